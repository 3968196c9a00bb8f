/*
 * Shows one mock-exam question in review mode: its type name, an "n/total" position, the stem, the
 * option list with the correct and user answers, and the answer analysis. The page index, the
 * total and the isReport flag come from the arguments that newInstance sets. On each onResume the
 * item is fetched from the hosting MockAnalysisActivity, and options contained in the user's
 * answer are marked selected. Then the views, the option adapter and the favourite state are
 * rebuilt, in that order. The item travels to the activity in a Bundle, and
 * switchFavorites(Bundle) reads its state back into isFavorite.
 */
package com.caltavo.questionbank.pro.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.Gson;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGLFragment;
import com.caltavo.questionbank.pro.activity.MockAnalysisActivity;
import com.caltavo.questionbank.pro.adapter.MockAnalysisAdapter;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.pro.entity.MockExamEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MockAnalysisFragment extends BaseGLFragment {

    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvAnswer)
    TextView tvAnswer;
    @BindView(R.id.tvYourAnswer)
    TextView tvYourAnswer;
    @BindView(R.id.tvAnswerAnalysis)
    TextView tvAnswerAnalysis;
    @BindView(R.id.llAnswer)
    LinearLayout llAnswer;

    private MockExamEntity.DataBean.ListBean entity;

    private int pageFragment;
    private int totalFragment;
    /**
     * Always set to 1 in onResume before the adapter receives it.
     */
    private int isShowAnswer;
    /**
     * Copies the item's state value, both in onResume and in switchFavorites(Bundle).
     */
    private int isFavorite;
    /**
     * When this is 0 the "your answer" line may be shown; any other value hides it.
     */
    private int isReport;

    private List<MockExamEntity.DataBean.ListBean.QuestionAnswerListBean> mSelectAnswerList; // 已选择（多选）的答案

    private MockAnalysisAdapter mAdapter;

    /**
     * The same bundle is reused for every switchFavorites call, and each call overwrites its
     * examItemEntity entry.
     */
    private Bundle bundle = new Bundle();

    //存放用户答案 key: pageFragment
    private Map<Integer, MockExamEntity.DataBean.ListBean> mAllUserAnswerList = new HashMap<>();

    @Override
    protected int initLayout() {
        return R.layout.fragment_mock_analysis;
    }

    /**
     * These argument keys must match the ones read back in initView.
     */
    public static MockAnalysisFragment newInstance(int pageFragment, int totalFragment, int isReport) {
        MockAnalysisFragment MockAnalysisFragment = new MockAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageFragment", pageFragment);
        bundle.putInt("totalFragment", totalFragment);
        bundle.putInt("isReport", isReport);
        MockAnalysisFragment.setArguments(bundle);
        return MockAnalysisFragment;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            pageFragment = getArguments().getInt("pageFragment");
            totalFragment = getArguments().getInt("totalFragment");
            isReport = getArguments().getInt("isReport");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.a("onResume", pageFragment);
        entity = getExamActivity().getExamItemEntity();
        isShowAnswer = 1;
        isFavorite = entity.getState();

        // Rebuilt on every resume so that selections from an earlier pass are not collected twice.
        mSelectAnswerList = new ArrayList<>();
        //初始化答案列表
        if (entity.getQuestionAnswerList() != null && entity.getQuestionAnswerList().size() > 0) {
            for (int i = 0; i < entity.getQuestionAnswerList().size(); i++) {
                // 用户回选答案
                if (!TextUtils.isEmpty(entity.getUserAnswer())) {
                    if (entity.getUserAnswer().contains(entity.getQuestionAnswerList().get(i).getOptions())) {
                        entity.getQuestionAnswerList().get(i).setSelected(true);
                        mSelectAnswerList.add(entity.getQuestionAnswerList().get(i));
                    } else {
                        entity.getQuestionAnswerList().get(i).setSelected(false);
                    }
                }
            }
        }

        mAllUserAnswerList.put(pageFragment, entity);

        // initRecyclerView gives a new adapter the option list with the flags set above.
        // switchFavorites runs last and sends the item now on display to the activity.
        initViewData();
        initRecyclerView();
        switchFavorites();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.a("onPause", pageFragment);
    }

    private void initViewData() {
        Gson gson = new Gson();
        // The type table is JSON kept in SharedPreferences, parsed again on every redraw.
        GetAllTypeEntity typeEntity = gson.fromJson(SharedPreferencesHelper.getTypeEntity(), GetAllTypeEntity.class);
        for (GetAllTypeEntity.DataBeanX.DataBean type : typeEntity.getData().getData()) {
            // Only the entry whose value equals the item's type changes anything. If no entry
            // matches, tvType and the visibility of both views are left as they were.
            if (type.getIntValue() == entity.getType()) {
                // 选项类题型显示选项列表，其余显示文本内容
                if (type.getIntValue() == 0 || entity.getType() == 29 || entity.getType() == 1 || entity.getType() == -1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                }
                tvType.setText(type.getDataName());
            }
        }


        // A missing stem becomes "" so that Html.fromHtml never receives null.
        String strQuestionStem = TextUtils.isEmpty(entity.getQuestionStem()) ? "" : entity.getQuestionStem();
        if (!TextUtils.isEmpty(entity.getQuestionStem()) && entity.getQuestionStem().contains("<span style=\"text-decoration: underline;\">")) {
            strQuestionStem = CommonUtil.underlineSpansToU(entity.getQuestionStem());
        }
        tvQuestion.setText(Html.fromHtml(strQuestionStem, new MImageGetter(tvQuestion, getBaseActivity()), new MyTagHandler(getBaseActivity())));
        tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());

        // pageFragment 0 with 50 questions shows "1/50". The size and colour apply to the "/50"
        // part.
        SpanUtils.with(tvPosition)
                .append(String.format("%s", pageFragment + 1))
                .append(String.format("/%s", totalFragment))
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#333333"))
                .create();

        // Only a null right answer hides the line; an empty string still shows the label.
        if (entity.getRightAnswer() != null) {
            tvAnswer.setVisibility(View.VISIBLE);
            SpanUtils.with(tvAnswer)
                    .append("正确答案：")
                    .append(entity.getRightAnswer())
                    .setForegroundColor(Color.parseColor("#4B94F6"))
                    .setFontSize(18, true)
                    .create();
        }else {
            tvAnswer.setVisibility(View.GONE);
        }

        // Only when isReport is 0 and the question is one of the option types does the line
        // appear, showing the user's answer or a not-answered text if that is empty.
        if (isReport == 0) {
            // 仅以下题型显示用户答案
            if (entity.getType() == 0 || entity.getType() == 29 || entity.getType() == 1 || entity.getType() == -1){
                tvYourAnswer.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(entity.getUserAnswer())) {
                    SpanUtils.with(tvYourAnswer)
                            .append("您的答案：")
                            .append(entity.getUserAnswer())
                            .setForegroundColor(Color.parseColor("#FF3939"))
                            .setFontSize(18, true)
                            .create();
                } else {
                    SpanUtils.with(tvYourAnswer)
                            .append("您的答案：")
                            .append("未作答")
                            .setForegroundColor(Color.parseColor("#FF3939"))
                            .setFontSize(18, true)
                            .create();
                }
            }else {
                tvYourAnswer.setVisibility(View.GONE);
            }


        } else {
            tvYourAnswer.setVisibility(View.GONE);
        }
        // 答案解析
        String strAnswerAnalysis = TextUtils.isEmpty(entity.getAnswerAnalysis()) ? "" : entity.getAnswerAnalysis();
        if (!TextUtils.isEmpty(entity.getAnswerAnalysis()) && entity.getAnswerAnalysis().contains("<span style=\"text-decoration: underline;\">")) {
            strAnswerAnalysis = CommonUtil.underlineSpansToU(entity.getAnswerAnalysis());
        }
        // The label is joined on before parsing, so it is rendered as part of the same HTML text.
        tvAnswerAnalysis.setText(Html.fromHtml("答案解析：" + strAnswerAnalysis, new MImageGetter(tvAnswerAnalysis, getBaseActivity()), new MyTagHandler(getBaseActivity())));
        tvAnswerAnalysis.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initRecyclerView() {
        // A new layout manager and a new adapter are created on every resume. The show-answer flag
        // is set before the option data is supplied.
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mAdapter = new MockAnalysisAdapter(entity.getRightAnswer(), entity.getUserAnswer(),isReport,entity.getType());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setIsShowAnswer(isShowAnswer);
        mAdapter.setNewData(entity.getQuestionAnswerList());
    }

    /**
     * 切换收藏状态，传值到activity
     */
    private void switchFavorites() {
        bundle.putSerializable("examItemEntity", entity);
        getExamActivity().switchFavorites(bundle);
    }

    public void switchFavorites(Bundle bundle) {
        // A null bundle is ignored. A bundle without an item gives a fresh bean, and that bean's
        // state becomes isFavorite.
        if (bundle == null) return;
        MockExamEntity.DataBean.ListBean examItemEntity = getExamItemEntity(bundle);
        isFavorite = examItemEntity.getState();
        LogUtils.a("isFavorite", isFavorite);
    }

    private MockExamEntity.DataBean.ListBean getExamItemEntity(Bundle bundle) {
        // A missing key gives a new default bean instead of null, so callers can always read its
        // state.
        MockExamEntity.DataBean.ListBean examItemEntity = (MockExamEntity.DataBean.ListBean) bundle.getSerializable("examItemEntity");
        if (examItemEntity == null) {
            return new MockExamEntity.DataBean.ListBean();
        }
        return examItemEntity;
    }

    /**
     * The cast throws if the host is any activity other than MockAnalysisActivity.
     */
    public MockAnalysisActivity getExamActivity() {
        return (MockAnalysisActivity) getActivity();
    }
}
