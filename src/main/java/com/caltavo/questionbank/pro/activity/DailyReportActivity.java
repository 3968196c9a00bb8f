/*
 * Shows the report for a finished daily practice. The counts, title and submit time arrive as
 * intent fields, and the question list arrives as the serializable "list" extra. initData groups
 * those questions under the question types cached in shared preferences. It fills chapterList, the
 * list the adapter was given, with one AnswerEntity.ListBean per non-empty type, and sums the
 * total, choice and earned scores on the way. Both analysis buttons hand the same question list to
 * DailyAnalysisActivity, and onActivityResult copies each returned question's state back into
 * mExamList by questionId.
 */
package com.caltavo.questionbank.pro.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.pro.adapter.ReportListAdapter;
import com.caltavo.questionbank.pro.entity.AnswerEntity;
import com.caltavo.questionbank.pro.entity.DailyExamEntity;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.caltavo.questionbank.view.AccuracyView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：每日一练报告
 */
public class DailyReportActivity extends BaseGActivity {
    @IntentData
    int dailyId;
    @IntentData
    int rightNum;
    @IntentData
    int wrongNum;
    @IntentData
    int notAnswerNum;
    @IntentData
    String nameDetail;
    @IntentData
    String nowTime;
    @BindView(R.id.tvExamReportTitle)
    TextView tvExamReportTitle;
    @BindView(R.id.tvExamReportDate)
    TextView tvExamReportDate;
    @BindView(R.id.accuracyView)
    AccuracyView accuracyView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvWrong)
    TextView tvWrong;
    @BindView(R.id.tvNoAnswer)
    TextView tvNoAnswer;
    @BindView(R.id.llAnswer)
    LinearLayout llAnswer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvErrorsAnalysis)
    TextView tvErrorsAnalysis;
    /**
     * Shared with mAdapter: one entry per question type that has at least one question, in the
     * order of the cached type list.
     */
    private List<AnswerEntity.ListBean> chapterList = new ArrayList<>();
    private ReportListAdapter mAdapter;
    //统计是第几题
    private int totalNumber;
    //每日一练的题目
    private List<DailyExamEntity.DataBean.QuestionListBean> mExamList;

    //答对的分数
    private double completeScore;
    //选择题总得分
    private double multipleChoiceScore;
    //答对选择题的得分
    private double mRightMultipleChoiceScore;
    /**
     * Rebuilt for each type in initData; holds one StatusBean per question of that type, in list
     * order.
     */
    private List<AnswerEntity.ListBean.StatusBean> mStatusList;
    /**
     * Replaced for every question of a type; only the last one built for each type is added to
     * chapterList.
     */
    private AnswerEntity.ListBean mBean;
    private AnswerEntity.ListBean.StatusBean mStatusBean;
    //选择题总数
    private int choiceQuestionNumTotal = 0;
    //总分
    private double totalScore;

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_daily_report;
    }

    @Override
    protected void initView() {
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ReportListAdapter(chapterList);
        recyclerView.setAdapter(mAdapter);
        tvExamReportTitle.setText(String.format("每日一练：%s", nameDetail));
        tvExamReportDate.setText(String.format("交卷时间：%s", nowTime));
        // SpanUtils applies the color to the span appended just before it, so only the number is
        // colored, e.g. "答对 " plain followed by a colored "3".
        SpanUtils.with(tvRight).append("答对 ").append(rightNum + "").setForegroundColor(Color.parseColor("#4B94F6")).create();
        SpanUtils.with(tvWrong).append("答错 ").append(wrongNum + "").setForegroundColor(Color.parseColor("#FF3939")).create();
        SpanUtils.with(tvNoAnswer).append("未答 ").append(notAnswerNum + "").setForegroundColor(Color.parseColor("#999999")).create();
    }
    @Override
    protected void initTitle() {
        initTitle("练习报告");
    }

    @Override
    protected void initData() {
        // The caller must supply this extra, because the loops below iterate it directly.
        mExamList = (List<DailyExamEntity.DataBean.QuestionListBean>) getIntent().getSerializableExtra("list");
        LogUtils.e(dailyId + "===" + rightNum + "===" + wrongNum + "===" + notAnswerNum + "===" + nameDetail + "===" + new Gson().toJson(mExamList));
        // The type list is cached as JSON; when it is missing or has no data, the whole body below
        // is skipped, leaving the list empty and the accuracy view unset.
        GetAllTypeEntity entity = new Gson().fromJson(SharedPreferencesHelper.getTypeEntity(), GetAllTypeEntity.class);
        if (entity != null && entity.getData() != null) {
            List<GetAllTypeEntity.DataBeanX.DataBean> data = entity.getData().getData();
            // A question joins a type when the type's int value equals the question's type.
            // setExamDaily runs only after a match, so a type with no matching question is not
            // given a list here and is passed over by the continue below.
            for (GetAllTypeEntity.DataBeanX.DataBean dataBean : data) {
                List<DailyExamEntity.DataBean.QuestionListBean> datas = new ArrayList<>();
                for (DailyExamEntity.DataBean.QuestionListBean questionListBean : mExamList) {
                    if (dataBean.getIntValue() == questionListBean.getType()) {
                        datas.add(questionListBean);
                        dataBean.setExamDaily(datas);
                    }
                }
            }
            LogUtils.e("=====合并后的数据集合=======" + new Gson().toJson(data));

            // Types 0, 1 and -1 are the ones counted as choice questions here and in the scoring
            // below, e.g. 10 questions of which 6 have these types give typeNum 6.
            int typeNum = 0;
            for (DailyExamEntity.DataBean.QuestionListBean questionListBean : mExamList) {
                if (questionListBean.getType() == 0 || questionListBean.getType() == 1 || questionListBean.getType() == -1) {
                    typeNum++;
                }
            }
            // With notAnswerNum 6 and typeNum 6, the error-analysis button is hidden.
            if (notAnswerNum == typeNum) {
                tvErrorsAnalysis.setVisibility(View.GONE);
            } else {
                tvErrorsAnalysis.setVisibility(View.VISIBLE);
            }

            choiceQuestionNumTotal = typeNum;

            for (int i = 0; i < data.size(); i++) {
                mStatusList = new ArrayList<>();
                if (data.get(i).getExamDaily() == null || data.get(i).getExamDaily().size() == 0) {
                    continue;
                } else {
                    // j is the question's position across all types and j - totalNumber its index
                    // within this type. For example, a first type with 3 questions gives j 0..2,
                    // totalNumber then becomes 3, and a second type with 2 gives j 3..4, read as
                    // indices 0..1.
                    for (int j = totalNumber; j < data.get(i).getExamDaily().size() + totalNumber; j++) {
                        totalScore += data.get(i).getExamDaily().get(j - totalNumber).getScore();
                        if (data.get(i).getExamDaily().get(j - totalNumber).getType() == 0 || data.get(i).getExamDaily().get(j - totalNumber).getType() == 1 || data.get(i).getExamDaily().get(j - totalNumber).getType() == -1) {
                            multipleChoiceScore += data.get(i).getExamDaily().get(j - totalNumber).getScore();
                        }
                        mStatusBean = new AnswerEntity.ListBean.StatusBean();
                        mStatusBean.setMember(data.get(i).getExamDaily().get(j - totalNumber).getNum());
                        // An empty user answer only marks the question as not selected: no isWrong
                        // value and no score. Otherwise an exact string match with the right
                        // answer sets isWrong 1 and adds the score, and any other answer sets
                        // isWrong 0.
                        if (!TextUtils.isEmpty(data.get(i).getExamDaily().get(j - totalNumber).getUserAnswer())) {
                            if (TextUtils.equals(data.get(i).getExamDaily().get(j - totalNumber).getUserAnswer(), data.get(i).getExamDaily().get(j - totalNumber).getRightAnswer())) {
                                mStatusBean.setIsWrong(1);
                                completeScore += data.get(i).getExamDaily().get(j - totalNumber).getScore();
                                if (data.get(i).getExamDaily().get(j - totalNumber).getType() == 0 || data.get(i).getExamDaily().get(j - totalNumber).getType() == 1 || data.get(i).getExamDaily().get(j - totalNumber).getType() == -1) {
                                    mRightMultipleChoiceScore += data.get(i).getExamDaily().get(j - totalNumber).getScore();
                                }
                            } else {
                                mStatusBean.setIsWrong(0);
                            }
                            mStatusBean.setSelect(true);
                        } else {
                            mStatusBean.setSelect(false);
                        }
                        mStatusList.add(mStatusBean);
                        // Every question rebuilds the bean with the same type-level values, so the
                        // one kept carries the last question's type, the type's question count and
                        // the full status list.
                        mBean = new AnswerEntity.ListBean();
                        mBean.setType(data.get(i).getExamDaily().get(j - totalNumber).getType());
                        mBean.setQuestionNum(data.get(i).getExamDaily().size());
                        mBean.setTypeName(data.get(i).getDataName());
                        mBean.setStatus(mStatusList);
                    }
                    chapterList.add(mBean);
                    // Advances the running position so the next type's j values continue after
                    // this one's.
                    totalNumber = totalNumber  + data.get(i).getExamDaily().size();
                }
            }
            // The accuracy view receives the right count out of the number of choice-type
            // questions.
            accuracyView.setCurrentCount(rightNum, typeNum);
        }
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tvErrorsAnalysis, R.id.tvAllAnalysis})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvErrorsAnalysis:
                // With no wrong answers there is nothing to review, so a toast is shown instead of
                // opening the analysis.
                if (wrongNum == 0) {
                    ToastUtils.showShort("太棒了，没有错题哦~");
                } else {
                    // isError 0 opens the error analysis and 1 the full analysis. The request code
                    // lets onActivityResult recognise the result.
                    IntentUtils.getInstance().with(this, DailyAnalysisActivity.class)
                            .putInt("isReport", 0)
                            .putInt("dailyId", dailyId)
                            .putString("nameDetail", nameDetail)
                            .putInt("isError", 0)
                            .putSerializable("list", (Serializable) mExamList)
                            .start(CommonUtil.request_daily_report);
                }
                break;
            case R.id.tvAllAnalysis:
                IntentUtils.getInstance().with(this, DailyAnalysisActivity.class)
                        .putInt("isReport", 0)
                        .putInt("dailyId", dailyId)
                        .putString("nameDetail", nameDetail)
                        .putInt("isError", 1)
                        .putSerializable("list", (Serializable) mExamList)
                        .start(CommonUtil.request_daily_report);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result returned with result_daily_analysis for this request is applied.
        if (requestCode == CommonUtil.request_daily_report && resultCode == CommonUtil.result_daily_analysis) {
            if (data != null && data.getExtras() != null) {
                List<DailyExamEntity.DataBean.QuestionListBean> list = (List<DailyExamEntity.DataBean.QuestionListBean>) data.getSerializableExtra("list");
                // Every question with an equal questionId gets the returned state, so duplicates
                // are all updated. Scores and the status list built in initData are not
                // recomputed.
                for (DailyExamEntity.DataBean.QuestionListBean item : list) {
                    for (DailyExamEntity.DataBean.QuestionListBean questionListBean : mExamList) {
                        if (item.getQuestionId() == questionListBean.getQuestionId()) {
                            questionListBean.setState(item.getState());
                        }
                    }
                }
            }
        }
    }

}
