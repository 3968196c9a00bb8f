/*
 * Shows one question of a reviewed exam as a single page: its type name, its position out of the
 * total, the HTML question stem, the answer options, the correct answer, the user's answer and the
 * analysis text. newInstance stores the page index, page count and report flag as arguments, and
 * initView reads them back. On every resume the question entity is fetched again from the hosting
 * YatiAnalysisActivity. Options are then marked selected from the user's answer, the views and
 * option list are rebuilt, and the entity is passed back to the activity in a Bundle under
 * "examItemEntity". The public showAnswerAnalysis and switchFavorites(Bundle) read an entity from
 * a Bundle under that same key.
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
import com.caltavo.questionbank.pro.activity.YatiAnalysisActivity;
import com.caltavo.questionbank.pro.adapter.YatiAnalysisAdapter;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.pro.entity.YatiExamEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YatiAnalysisFragment extends BaseGLFragment {

    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvContent)
    TextView tvContent; // 无选项的题型时替代选项recyclerView显示
    @BindView(R.id.tvAnswer)
    TextView tvAnswer;
    @BindView(R.id.tvYourAnswer)
    TextView tvYourAnswer;
    @BindView(R.id.tvAnswerAnalysis)
    TextView tvAnswerAnalysis;
    @BindView(R.id.llAnswer)
    LinearLayout llAnswer;

    private int pageFragment; // 第几页
    private int totalFragment; // 总页数
    private YatiAnalysisAdapter mAdapter;
    private YatiExamEntity.DataBean.ListBean entity; // 数据实体

    private int isShowAnswer; // 是否显示答案解析，1：显示
    private int isFavorite; // 是否选择收藏
    private Bundle bundle = new Bundle();
    private String selectAnswer = "";// 选中答案字符串
    private List<YatiExamEntity.DataBean.ListBean> mNoUserAnswerList; // 未做过的题集合
    private Map<Integer, YatiExamEntity.DataBean.ListBean> mAllUserAnswerList = new HashMap<>();
    private int isReport; // 为0时显示“您的答案”
    /**
     * Set by initViewData from the question type: 1 for type 0 or 29, 4 for types 1 and -1, and 0
     * for every other matched type.
     */
    private int maxNum;
    private List<YatiExamEntity.DataBean.ListBean.QuestionAnswerListBean> mQuestionAnswerList;
    /**
     * Rebuilt on each resume and holds only the options whose text appears in the user's answer
     * string.
     */
    private List<YatiExamEntity.DataBean.ListBean.QuestionAnswerListBean> mSelectAnswerList;
    private int oldPosition;

    /**
     * The values go into the fragment arguments so Android can restore them when it recreates the
     * fragment; initView reads them back under the same keys.
     */
    public static YatiAnalysisFragment newInstance(int pageFragment, int totalFragment, int isReport) {
        YatiAnalysisFragment fragment = new YatiAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageFragment", pageFragment);
        bundle.putInt("totalFragment", totalFragment);
        bundle.putInt("isReport", isReport);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_yati_analysis;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Without arguments all three fields stay 0, and isReport 0 means "您的答案" can be shown.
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
        // The entity comes from the host activity on each resume, not from the arguments, so the
        // page shows whatever question the activity returns at that moment.
        entity = getExamActivity().getExamItemEntity();
        isShowAnswer = entity.isShowAnswer();
        isFavorite = entity.getState();
        mSelectAnswerList = new ArrayList<>();
        mNoUserAnswerList = new ArrayList<>();
        if (entity.getQuestionAnswerList() != null && entity.getQuestionAnswerList().size() > 0) {
            for (int i = 0; i < entity.getQuestionAnswerList().size(); i++) {
                // Selection flags change only when a user answer exists; with an empty answer
                // every option keeps its earlier flag. The test is a substring check, so a user
                // answer "AC" selects options "A" and "C" and clears "B" and "D".
                if (!TextUtils.isEmpty(entity.getUserAnswer())) {
                    // 用户答案包含该选项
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
        // Order matters: initViewData sets list and text visibility by type, initRecyclerView then
        // builds the adapter from the flags updated above, and switchFavorites hands the finished
        // entity to the activity.
        initViewData();
        initRecyclerView(); // 更新显示选项
        switchFavorites(); // 判断收藏的状态
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.a("onPause", pageFragment);
    }

    private void initViewData() {
        Gson mGson = new Gson();
        // The type table is parsed again on each call from JSON kept in shared preferences, so
        // that JSON must already be saved before any page resumes.
        GetAllTypeEntity getAllTypeEntity = mGson.fromJson(SharedPreferencesHelper.getTypeEntity(), GetAllTypeEntity.class);
        for (GetAllTypeEntity.DataBeanX.DataBean dataBean : getAllTypeEntity.getData().getData()) {
            // Only the type entry that matches the question changes maxNum, the visibility and
            // tvType; if nothing matches, these keep their earlier values.
            if (dataBean.getIntValue() == entity.getType()) { // 判断是否对应的题目类型
                // Inside this branch getIntValue() equals getType(), so the first test means type
                // 0. For example, type 29 shows the list with maxNum 1, type 1 shows it with
                // maxNum 4, and a type such as 5 hides the list and shows tvContent.
                if (dataBean.getIntValue() == 0 || entity.getType() == 29) {
                    maxNum = 1;
                    recyclerView.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                } else if (entity.getType() == 1 || entity.getType() == -1) {
                    maxNum = 4;
                    recyclerView.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                } else {
                    maxNum = 0;
                    recyclerView.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                }
                tvType.setText(dataBean.getDataName());
            }
        }

        // 展示题干
        String questionStem = "";
        if (!TextUtils.isEmpty(entity.getQuestionStem())) {
            questionStem = entity.getQuestionStem();
            // Only the "</span>" closing an underline span becomes "</u>".
            if (questionStem.contains("<span style=\"text-decoration: underline;\">")) { // 有下划线
                // 把带下划线样式的span替换为<u>标签
                questionStem = CommonUtil.underlineSpansToU(questionStem);
            }
        }
        // MImageGetter and MyTagHandler handle images and custom tags inside the stem; an empty
        // stem renders as empty text.
        tvQuestion.setText(Html.fromHtml(questionStem, new MImageGetter
                (tvQuestion, getBaseActivity()),
                new MyTagHandler(getBaseActivity())));
        // Needed so that links inside the rendered HTML respond to taps.
        tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());

        // Displayed 1-based: pageFragment 0 with totalFragment 10 shows "1/10". The size and color
        // calls style the most recent append, "/10", and leave the page number unchanged.
        SpanUtils.with(tvPosition)
                .append(String.format("%s", pageFragment + 1))
                .append(String.format("/%s", totalFragment))
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#333333"))
                .create();

        // Only null hides the line; an empty right answer still shows the "正确答案：" label.
        if (entity.getRightAnswer() == null) {
            tvAnswer.setVisibility(View.GONE);
        } else {
            tvAnswer.setVisibility(View.VISIBLE);
            SpanUtils.with(tvAnswer)
                    .append("正确答案：")
                    .append(entity.getRightAnswer())
                    .setForegroundColor(Color.parseColor("#4B94F6"))
                    .setFontSize(18, true)
                    .create();
        }

        // "您的答案" is shown only when the report flag is 0 and the type is one that has options (0,
        // 29, 1 or -1).
        if (isReport == 0) {
            if (entity.getType() == 0 || entity.getType() == 29
                    || entity.getType() == 1 || entity.getType() == -1) {
                tvYourAnswer.setVisibility(View.VISIBLE);
                // 未作答时显示“未作答”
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
            } else {
                tvYourAnswer.setVisibility(View.GONE);
            }
        } else {
            tvYourAnswer.setVisibility(View.GONE);
        }

        // 解析内容
        String answerAnalysis = "";
        // Applies the same underline conversion as the question stem.
        if (!TextUtils.isEmpty(entity.getAnswerAnalysis())) {
            answerAnalysis = entity.getAnswerAnalysis();
            if (answerAnalysis.contains("<span style=\"text-decoration: underline;\">")) { // 有下划线
                // 把带下划线样式的span替换为<u>标签
                answerAnalysis = CommonUtil.underlineSpansToU(answerAnalysis);
            }
        }
        // The "答案解析：" prefix is added before the HTML, so the label shows even when the analysis
        // is empty.
        tvAnswerAnalysis.setText(Html.fromHtml("答案解析：" + answerAnalysis, new MImageGetter
                (tvAnswerAnalysis, getBaseActivity()),
                new MyTagHandler(getBaseActivity())));
        tvAnswerAnalysis.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 初始化recycleView 数据
     */
    private void initRecyclerView() {
        // A new layout manager and adapter are built on each resume, so the list always reflects
        // the selection flags set in onResume.
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mAdapter = new YatiAnalysisAdapter(entity.getRightAnswer(), entity.getUserAnswer(),
                isReport, entity.getType()); // 类型
        recyclerView.setAdapter(mAdapter);
        // Set before setNewData so the rows are first bound with the current answer visibility.
        mAdapter.setIsShowAnswer(isShowAnswer); // 是否显示答案
        mAdapter.setNewData(entity.getQuestionAnswerList());
    }

    /**
     * 是否显示答案解析
     */
    public void showAnswerAnalysis(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // getExamItemEntity never returns null; a Bundle without the key yields a blank entity,
        // and its isShowAnswer value is used.
        isShowAnswer =  getExamItemEntity(bundle).isShowAnswer();
        // Only 1 triggers setShowAnalysis; mAdapter is null until the first onResume, hence the
        // check below.
        if (isShowAnswer == 1) {
            setShowAnalysis();
        }
        if (mAdapter != null) {
            mAdapter.setIsShowAnswer(isShowAnswer);
        }
    }

    /**
     * 设置显示答案解析
     */
    private void setShowAnalysis() {
        // 有选项且未作答时隐藏“您的答案”
        if (entity.getQuestionAnswerList() != null
                && entity.getQuestionAnswerList().size() > 0) {
            // Only hides the line, and only for questions with options that have no user answer;
            // nothing here shows it again.
            if (TextUtils.isEmpty(entity.getUserAnswer())) {
                tvYourAnswer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 判断收藏
     */
    private void switchFavorites() {
        // The same field Bundle is reused, and its "examItemEntity" entry is replaced on each
        // call.
        bundle.putSerializable("examItemEntity", entity);
        getExamActivity().switchFavorites(bundle);
    }

    /**
     * 判断收藏
     */
    public void switchFavorites(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Falls back to the blank entity's state when the Bundle lacks the key.
        isFavorite =  getExamItemEntity(bundle).getState();
        LogUtils.a("isFavorite", isFavorite);

    }

    /**
     * Never returns null, so callers can read fields without checking.
     */
    private YatiExamEntity.DataBean.ListBean getExamItemEntity(Bundle bundle) {
        YatiExamEntity.DataBean.ListBean entity = (YatiExamEntity.DataBean.ListBean) bundle.getSerializable("examItemEntity");
        if (entity == null) {
            return new YatiExamEntity.DataBean.ListBean();
        }
        return entity;
    }

    public YatiAnalysisActivity getExamActivity() {
        // The cast throws ClassCastException if the fragment sits in another activity, and
        // getActivity() returns null while the fragment is detached.
        return (YatiAnalysisActivity) getActivity();
    }
}
