/*
 * Shows one already-answered daily question for review. onResume takes the current question from
 * the hosting DailyAnalysisActivity and marks which options the user picked. It then fills the
 * type label, stem, position, correct answer, the user's answer and the analysis, and builds a
 * fresh option adapter. Page index, page count and report flag are set by newInstance as arguments
 * and read in initView. The activity pushes later state through showAnswerAnalysis and
 * switchFavorites(Bundle), which both read the question under the "examItemEntity" key.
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
import com.caltavo.questionbank.pro.activity.DailyAnalysisActivity;
import com.caltavo.questionbank.pro.adapter.DailyAnalysisAdapter;
import com.caltavo.questionbank.pro.entity.DailyExamEntity;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 每日答题
 */
public class DailyAnalysisFragment extends BaseGLFragment {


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
    /**
     * The same Bundle instance is reused for every switchFavorites call, so the activity always
     * receives one object carrying the latest entity.
     */
    private Bundle bundle = new Bundle();
    /**
     * Zero-based index of this page. It is shown as index + 1 and is also the key in
     * mAllUserAnswerList.
     */
    private int pageFragment;
    private DailyAnalysisAdapter mAdapter;
    /**
     * Options whose text occurs in the user's answer. The list is rebuilt empty on each resume, so
     * entries never pile up.
     */
    private List<DailyExamEntity.DataBean.QuestionListBean.QuestionAnswerListBean> mSelectAnswerList;
    private int isShowAnswer;//1是显示答案解析
    private DailyExamEntity.DataBean.QuestionListBean entity;
    /**
     * 0 allows the user-answer line to show. Any other value hides it, and the value is also
     * passed to the adapter.
     */
    private int isReport;
    private int isFavorite;
    private int totalFragment;
    /**
     * Any nonzero value keeps llAnswer visible whatever isShowAnswer holds.
     */
    private int isAnalysis;
    private List<DailyExamEntity.DataBean.QuestionListBean> mNoUserAnswerList;
    /**
     * Maps page index to question. Each resume overwrites this page's entry.
     */
    private Map<Integer, DailyExamEntity.DataBean.QuestionListBean> mAllUserAnswerList = new HashMap<>();


    public static DailyAnalysisFragment newInstance(int pageFragment, int totalFragment, int isReport) {
        DailyAnalysisFragment newInstance = new DailyAnalysisFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("pageFragment", pageFragment);
        mBundle.putInt("totalFragment", totalFragment);
        mBundle.putInt("isReport", isReport);
        newInstance.setArguments(mBundle);
        return newInstance;
    }


    @Override
    protected int initLayout() {
        return R.layout.fragment_daily_analysis;
    }

    @Override
    protected void initView() {
        // Without arguments all three values stay 0. isReport then reads 0 and the position shows
        // as page 1.
        if (getArguments() != null) {
            pageFragment = getArguments().getInt("pageFragment");
            totalFragment = getArguments().getInt("totalFragment");
            isReport = getArguments().getInt("isReport");
        }
    }

    /**
     * 初始化数据
     * */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.a("onResume", pageFragment);
        entity = getExamActivity().getExamItemEntity();
        // Review always starts with answers shown, so the adapter gets 1 on every resume until
        // showAnswerAnalysis changes it.
        isShowAnswer = 1;
        isFavorite = entity.getState();//收藏状态
        mSelectAnswerList = new ArrayList<>();
        mNoUserAnswerList = new ArrayList<>();
        if (entity.getQuestionAnswerList() != null && entity.getQuestionAnswerList().size() > 0) {
            for (int i = 0; i < entity.getQuestionAnswerList().size(); i++) {
                // When the user answer is empty, the flags are left untouched, so each option
                // keeps whatever selected state it already had.
                if (!TextUtils.isEmpty(entity.getUserAnswer())) {
                    // The match is a substring test on the option text. With user answer "AC",
                    // options "A" and "C" are selected and "B" is cleared.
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
        // The selection flags are set above before the adapter is built, so the list it receives
        // already carries them.
        initViewData();
        initRecyclerView();
        switchFavorites();//收藏
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.a("onPause", pageFragment);
    }

    /**
     * 题目信息
     */
    private void initViewData() {

        Gson gson = new Gson();
        GetAllTypeEntity jsonBean = gson.fromJson(SharedPreferencesHelper.getTypeEntity(), GetAllTypeEntity.class);

        // The type list comes from JSON saved in SharedPreferences. Only an entry whose intValue
        // equals the question type changes the views. With no match, the label and visibilities
        // keep their previous state.
        for (GetAllTypeEntity.DataBeanX.DataBean datum : jsonBean.getData().getData()) {
            if (datum.getIntValue() == entity.getType()) {

                // Types 0, 1 and -1 show the option list, and any other matched type shows
                // tvContent instead.
                if (datum.getIntValue() == 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                } else if (entity.getType() == 1 || entity.getType() == -1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                }
                tvType.setText(datum.getDataName());

            }
        }

        String mQuestionStem = "";
        if (!TextUtils.isEmpty(entity.getQuestionStem())) {
            // Underline spans become <u>, and only their matching </span> closes become </u>.
            if (entity.getQuestionStem().contains("<span style=\"text-decoration: underline;\">")) {
                mQuestionStem = CommonUtil.underlineSpansToU(entity.getQuestionStem());
            } else {
                mQuestionStem = entity.getQuestionStem();
            }
        }
        // An empty stem still clears the text. Images go through MImageGetter and extra tags
        // through MyTagHandler, and the movement method makes links tappable.
        tvQuestion.setText(Html.fromHtml(mQuestionStem, new MImageGetter(tvQuestion, getBaseActivity()), new MyTagHandler(getBaseActivity())));
        tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());

        // For index 2 of 10 this shows "3/10". SpanUtils styles the last appended piece, so only
        // "/10" gets the 12sp size and the colour.
        SpanUtils.with(tvPosition)
                .append(String.format("%s", pageFragment + 1))
                .append(String.format("/%s", totalFragment)).setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#333333"))
                .create();

        // Only a null correct answer hides the line. An empty string still shows the label.
        if (entity.getRightAnswer() != null) {
            tvAnswer.setVisibility(View.VISIBLE);
            SpanUtils.with(tvAnswer)
                    .append("正确答案：").append(entity.getRightAnswer()).setForegroundColor(Color.parseColor("#4B94F6")).setFontSize(18, true)
                    .create();
        } else {
            tvAnswer.setVisibility(View.GONE);
        }
        // The user's answer shows only outside report mode and only for types 0, 1 and -1. An
        // empty answer shows the not-answered placeholder.
        if (isReport == 0) {
            if (entity.getType() == 0 || entity.getType() == 1 || entity.getType() == -1) {
                tvYourAnswer.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(entity.getUserAnswer())) {
                    SpanUtils.with(tvYourAnswer)
                            .append("您的答案：").append(entity.getUserAnswer()).setForegroundColor(Color.parseColor("#FF3939")).setFontSize(18, true)
                            .create();
                } else {
                    SpanUtils.with(tvYourAnswer)
                            .append("您的答案：").append("未作答").setForegroundColor(Color.parseColor("#FF3939")).setFontSize(18, true)
                            .create();
                }
            } else {
                tvYourAnswer.setVisibility(View.GONE);
            }
        } else {
            tvYourAnswer.setVisibility(View.GONE);
        }


        String mAnswerAnalysis = "";
        if (!TextUtils.isEmpty(entity.getAnswerAnalysis())) {
            if (entity.getAnswerAnalysis().contains("<span style=\"text-decoration: underline;\">")) {
                mAnswerAnalysis = CommonUtil.underlineSpansToU(entity.getAnswerAnalysis());
            } else {
                mAnswerAnalysis = entity.getAnswerAnalysis();
            }
        }
        // The label is prepended before parsing, so an empty analysis still shows the label alone.
        tvAnswerAnalysis.setText(Html.fromHtml("答案解析：" + mAnswerAnalysis, new MImageGetter(tvAnswerAnalysis, getBaseActivity()), new MyTagHandler(getBaseActivity())));
        tvAnswerAnalysis.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * A new adapter replaces the old one on every resume. The show flag is set before the data so
     * the first bind already uses it.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mAdapter = new DailyAnalysisAdapter(entity.getRightAnswer(), entity.getUserAnswer(), isReport,entity.getType());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setIsShowAnswer(isShowAnswer);
        mAdapter.setNewData(entity.getQuestionAnswerList());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void initBundle() {

    }

    /**
     * Takes the show flag from the bundled question. A bundle without a question yields a blank
     * entity whose default flag applies. The adapter is updated only once initRecyclerView has
     * created it.
     */
    public void showAnswerAnalysis(Bundle bundle) {
        if (bundle == null) return;
        isShowAnswer = getExamItemEntity(bundle).isShowAnswer();
        isShowAnswerAnalysis();
        if (isShowAnswer == 1) {
            setShowAnalysis();
        }
        if (mAdapter != null) {
            mAdapter.setIsShowAnswer(isShowAnswer);
        }
    }

    /**
     * 显示或隐藏答案解析
     */
    private void isShowAnswerAnalysis() {

        if (isAnalysis == 0) {
            llAnswer.setVisibility(isShowAnswer == 1 ? View.VISIBLE : View.GONE);
        } else {
            llAnswer.setVisibility(View.VISIBLE);
        }

    }

    private void setShowAnalysis() {
        if (entity.getQuestionAnswerList() == null) return;
        entity.getQuestionAnswerList().size();
    }

    /**
     * 暂存题目信息
     */
    private void switchFavorites() {
        // Sends the current question under "examItemEntity", the same key that getExamItemEntity
        // reads back.
        bundle.putSerializable("examItemEntity", entity);
        getExamActivity().switchFavorites(bundle);
    }

    public void switchFavorites(Bundle bundle) {
        if (bundle == null) return;
        // Records the favourite state carried by the bundled question and logs it.
        isFavorite = getExamItemEntity(bundle).getState();
        LogUtils.a("isFavorite", isFavorite);
    }


    /**
     * The result is never null: a missing entry yields a new empty question, so callers need no
     * null check on the entity itself.
     */
    private DailyExamEntity.DataBean.QuestionListBean getExamItemEntity(Bundle bundle) {
        DailyExamEntity.DataBean.QuestionListBean entity = (DailyExamEntity.DataBean.QuestionListBean) bundle.getSerializable("examItemEntity");
        if (entity == null)
            entity = new DailyExamEntity.DataBean.QuestionListBean();
        return entity;
    }

    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity.
     */
    public DailyAnalysisActivity getExamActivity() {
        return ((DailyAnalysisActivity) getActivity());
    }
}
