/*
 * Shows the result page of a finished mock test. The counts, time taken and total score come from
 * intent extras, and the question list from the "list" extra is grouped by question type to build
 * the answer-card list and to sum the scores. initTitle picks the practice or exam layout from
 * testType, initView fills the header texts and splits the time taken, and initData does the
 * grouping and scoring into fields and into chapterList, which the RecyclerView adapter is given.
 * Two buttons open MockAnalysisActivity with the same question list, and onActivityResult copies
 * each question's state back from that page into mExamList.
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
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.pro.entity.MockExamEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.caltavo.questionbank.view.AccuracyView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MockReportActivity extends BaseGActivity {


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
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.tvUseTime)
    TextView tvUseTime;
    @BindView(R.id.tvGetgrade)
    TextView tvGetgrade;
    @BindView(R.id.llExam)
    LinearLayout llExam;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvErrorsAnalysis)
    TextView tvErrorsAnalysis;

    /**
     * These values are shown as passed in; the right, wrong and unanswered counts are not
     * recomputed from the question list.
     */
    @IntentData
    String nameDetail;
    @IntentData
    String nowTime;
    @IntentData
    int notAnswerNum;
    @IntentData
    int rightNum;
    @IntentData
    int wrongNum;
    @IntentData
    String useTimes;
    @IntentData
    String totalScore;

    /**
     * Pieces of useTimes split at 分 and 秒 in initView, e.g. "3分25秒" gives "3" and "25".
     */
    private String minutes, second;

    private ReportListAdapter mAdapter;
    /**
     * Gets one entry per question type that has questions, and each entry holds the answer status
     * of all that type's questions.
     */
    private List<AnswerEntity.ListBean> chapterList = new ArrayList<>();
    private AnswerEntity.ListBean mBean;
    private AnswerEntity.ListBean.StatusBean mStatusBean;

    private List<AnswerEntity.ListBean.StatusBean> mStatusList;

    private int choiceQuestionNumTotal = 0;
    /**
     * Works as a running offset: before each type it equals the number of questions in all earlier
     * non-empty types.
     */
    private int totalNumber;//累计题目数量

    private List<MockExamEntity.DataBean.ListBean> mExamList;
    /**
     * 0 selects the practice layout and 1 the exam layout; any other value leaves the title and
     * both layouts as they are.
     */
    @IntentData
    int testType;
    /**
     * Passed on unchanged to the analysis page.
     */
    @IntentData
    int mnStId;

    /**
     * Sums the score of every question whose answer matches exactly, whatever its type, so it can
     * be larger than mRightMultipleChoiceScore.
     */
    private double completeScore;//交卷总分
    private double multipleChoiceScore;//总选择题分数
    private double mRightMultipleChoiceScore;//所有正确的选择题（单选/多选）总分数

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);

        return R.layout.activity_mock_report;
    }

    @Override
    protected void initTitle() {

        if (testType == 0) {
            initTitle("练习报告");
            llAnswer.setVisibility(View.VISIBLE);
            llExam.setVisibility(View.GONE);
        } else if (testType == 1) {
            initTitle("考试报告");
            llAnswer.setVisibility(View.GONE);
            llExam.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initView() {
        recyclerView.setFocusableInTouchMode(false);//设置是否可以获取焦点
        recyclerView.requestFocus();//开启RecyclerView的焦点请求
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given chapterList, the list that initData appends one entry per question
        // type to.
        mAdapter = new ReportListAdapter(chapterList);
        recyclerView.setAdapter(mAdapter);

        tvExamReportTitle.setText("模拟试题：" + nameDetail);
        tvExamReportDate.setText("交卷时间：" + nowTime);

        // Only the number after each label gets a colour: blue for right, red for wrong, grey for
        // unanswered.
        SpanUtils.with(tvRight)
                .append("答对 ").append("" + rightNum).setForegroundColor(Color.parseColor("#4B94F6"))
                .create();
        SpanUtils.with(tvWrong)
                .append("答错 ").append("" + wrongNum).setForegroundColor(Color.parseColor("#FF3939"))
                .create();
        SpanUtils.with(tvNoAnswer)
                .append("未答 ").append("" + notAnswerNum).setForegroundColor(Color.parseColor("#999999"))
                .create();

        if (!TextUtils.isEmpty(useTimes)) {
            // Splits "M分S秒": for "3分25秒", minutes is "3", secondTemp is "分25秒" and second is the
            // text from index 1 up to 秒, "25". Numbers are drawn large and bold, units small and
            // grey.
            if (useTimes.contains("分")) {
                minutes = useTimes.substring(0, useTimes.indexOf("分"));
                String secondTemp = useTimes.substring(useTimes.indexOf("分"));
                second = secondTemp.substring(1, secondTemp.indexOf("秒"));
                SpanUtils.with(tvUseTime)
                        .append(minutes).setFontSize(18, true).setBold().setForegroundColor(Color.parseColor("#333333"))
                        .append("分").setFontSize(12, true).setForegroundColor(Color.parseColor("#999999"))
                        .append(second).setFontSize(18, true).setBold().setForegroundColor(Color.parseColor("#333333"))
                        .append("秒").setFontSize(12, true).setForegroundColor(Color.parseColor("#999999"))
                        .create();
            } else {
                // Without 分 the time is seconds only, so "40秒" gives second "40".
                second = useTimes.substring(0, useTimes.indexOf("秒"));
                SpanUtils.with(tvUseTime)
                        .append(second).setFontSize(18, true).setBold().setForegroundColor(Color.parseColor("#333333"))
                        .append("秒").setFontSize(12, true).setForegroundColor(Color.parseColor("#999999"))
                        .create();
            }
        }
    }

    @Override
    protected void initData() {
        // The test's question list; every later step in this method reads it, and both analysis
        // buttons pass it on.
        mExamList = (List<MockExamEntity.DataBean.ListBean>) getIntent().getSerializableExtra("list");
        LogUtils.e(new Gson().toJson(mExamList));//模拟试题列表

        // Question types come from JSON kept in shared preferences; with no stored types or no
        // data, none of the grouping, scores or accuracy below are computed.
        GetAllTypeEntity mTypeEntity = new Gson().fromJson(SharedPreferencesHelper.getTypeEntity(), GetAllTypeEntity.class);

        if (mTypeEntity != null && mTypeEntity.getData() != null) {
            List<GetAllTypeEntity.DataBeanX.DataBean> mType = mTypeEntity.getData().getData();//所有题型集合

            //题型与具体题目合并
            for (GetAllTypeEntity.DataBeanX.DataBean typeBean : mType) {
                List<MockExamEntity.DataBean.ListBean> mBeanList = new ArrayList<>();
                for (MockExamEntity.DataBean.ListBean mockBean : mExamList) {
                    if (typeBean.getIntValue() == mockBean.getType()) {
                        mBeanList.add(mockBean);
                        typeBean.setExamMock(mBeanList);
                    }
                }
            }
            LogUtils.e("=====合并后的数据集合=======" + new Gson().toJson(mType));

            int choiceQuestionNum = 0;//选择题数量
            // Types 0, 29, 1 and -1 are the ones counted as choice questions, here and in both
            // choice score totals below.
            for (MockExamEntity.DataBean.ListBean mockBean : mExamList) {
                //选择题类型
                if (mockBean.getType() == 0 || mockBean.getType() == 29 || mockBean.getType() == 1 || mockBean.getType() == -1) {
                    choiceQuestionNum++;
                }
            }

            // The wrong-answer analysis button is hidden when every choice question is unanswered,
            // e.g. 10 choice questions with notAnswerNum 10.
            if (notAnswerNum == choiceQuestionNum) {
                tvErrorsAnalysis.setVisibility(View.GONE);
            } else {
                tvErrorsAnalysis.setVisibility(View.VISIBLE);
            }

            choiceQuestionNumTotal = choiceQuestionNum;//总共的选择题数量

            // Walks the types in stored order. j runs from totalNumber for size steps, so j -
            // totalNumber is the index within the type: with 5 questions in the first type and 3
            // in the next, j goes 0..4 and then 5..7, and the index goes 0..4 and then 0..2.
            for (int i = 0; i < mType.size(); i++) {
                mStatusList = new ArrayList<>();//每次重新循环为新的集合数据
                if (mType.get(i).getExamMock() != null && mType.get(i).getExamMock().size() != 0) {
                    for (int j = totalNumber; j < mType.get(i).getExamMock().size() + totalNumber; j++) {

                        //累计所有选择题的分数
                        if (mType.get(i).getExamMock().get(j - totalNumber).getType() == 0 || mType.get(i).getExamMock().get(j - totalNumber).getType() == 29
                                || mType.get(i).getExamMock().get(j - totalNumber).getType() == 1
                                || mType.get(i).getExamMock().get(j - totalNumber).getType() == -1) {
                            multipleChoiceScore = multipleChoiceScore + mType.get(i).getExamMock().get(j - totalNumber).getScore();
                        }

                        mStatusBean = new AnswerEntity.ListBean.StatusBean();//每次重新循环为新的集合数据
                        mStatusBean.setMember(mType.get(i).getExamMock().get(j - totalNumber).getNum());

                        //判断是否选中，是否答对
                        if (!TextUtils.isEmpty(mType.get(i).getExamMock().get(j - totalNumber).getUserAnswer())) {
                            //用户答案与正确答案对比
                            if (TextUtils.equals(mType.get(i).getExamMock().get(j - totalNumber).getUserAnswer(), mType.get(i).getExamMock().get(j - totalNumber).getRightAnswer())) {
                                mStatusBean.setIsWrong(1);//正确
                                completeScore += mType.get(i).getExamMock().get(j - totalNumber).getScore();//答对累计分数
                                //正确的选择题总分统计
                                if (mType.get(i).getExamMock().get(j - totalNumber).getType() == 0 || mType.get(i).getExamMock().get(j - totalNumber).getType() == 29
                                        || mType.get(i).getExamMock().get(j - totalNumber).getType() == 1
                                        || mType.get(i).getExamMock().get(j - totalNumber).getType() == -1) {
                                    mRightMultipleChoiceScore += mType.get(i).getExamMock().get(j - totalNumber).getScore();
                                }
                            } else {
                                mStatusBean.setIsWrong(0);//错误
                            }
                            mStatusBean.setSelect(true);//选中状态
                        } else {
                            mStatusBean.setSelect(false);//未选中
                        }
                        mStatusList.add(mStatusBean);

                        // mBean is rebuilt for each question with the same type, count and name,
                        // and every one shares mStatusList. Only the last one, added after the
                        // loop, is kept, and it carries the status of every question of this type.
                        mBean = new AnswerEntity.ListBean();
                        mBean.setType(mType.get(i).getExamMock().get(j - totalNumber).getType());
                        //该题型的题目数量
                        mBean.setQuestionNum(mType.get(i).getExamMock().size());
                        //题型名称
                        mBean.setTypeName(mType.get(i).getDataName());
                        mBean.setStatus(mStatusList);
                    }
                    chapterList.add(mBean);
                    // Moves the offset past this type so the next type's j starts where this one
                    // ended.
                    totalNumber += mType.get(i).getExamMock().size();
                }
            }
            LogUtils.e("=====答题卡选中状态=======" + new Gson().toJson(chapterList));

            LogUtils.e("=====所有习题总分=======" + totalScore);

            LogUtils.e("=====交卷总分=======" + completeScore);//累计每道正确的题目分数

            LogUtils.e("=====选择题（单选/多选）总分=======" + multipleChoiceScore);

            LogUtils.e("=====正确的选择题（单选/多选）总分=======" + mRightMultipleChoiceScore);

            // tvGrade shows the totalScore extra as passed; tvGetgrade shows the sum above,
            // formatted by CommonUtil.numFormat.
            tvGrade.setText(totalScore);//模拟考试总分
            tvGetgrade.setText(CommonUtil.numFormat(completeScore));//交卷总分

            // Accuracy uses rightNum from the extras against the choice question count, e.g. 6
            // right of 10.
            accuracyView.setCurrentCount(rightNum, choiceQuestionNum);
        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initBundle() {

    }

    @OnClick({R.id.tvErrorsAnalysis, R.id.tvAllAnalysis})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvErrorsAnalysis:
                // With no wrong answers only a toast shows; otherwise the analysis page opens with
                // isError 0, for wrong answers only.
                if (wrongNum == 0) {
                    ToastUtils.showShort("太棒了，没有错题哦~");
                } else {
                    IntentUtils.getInstance()
                            .with(this, MockAnalysisActivity.class)
                            .putInt("isReport", 0)//0模拟考试
                            .putInt("testType", testType)
                            .putInt("mnStId", mnStId)
                            .putString("nameDetail", nameDetail)
                            .putInt("isError", 0)//0错题解析 1全部解析
                            .putSerializable("list", (Serializable) mExamList)
                            .start(CommonUtil.request_mock_report);
                }
                break;
            case R.id.tvAllAnalysis:
                // Same extras as the wrong-answer case but with isError 1, for all questions; both
                // cases use request_mock_report so onActivityResult can match the reply.
                IntentUtils.getInstance()
                        .with(this, MockAnalysisActivity.class)
                        .putInt("isReport", 0)//0模拟考试
                        .putInt("testType", testType)
                        .putInt("mnStId", mnStId)
                        .putString("nameDetail", nameDetail)
                        .putInt("isError", 1)//0错题解析 1全部解析
                        .putSerializable("list", (Serializable) mExamList)
                        .start(CommonUtil.request_mock_report);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to request_mock_report that carries result_mock_analysis is handled.
        if (requestCode == CommonUtil.request_mock_report && resultCode == CommonUtil.result_mock_analysis) {
            if (data != null && data.getExtras() != null) {
                //同步解析页返回的题目状态
                List<MockExamEntity.DataBean.ListBean> result = (List<MockExamEntity.DataBean.ListBean>) data.getSerializableExtra("list");
                // Each returned question updates every question in mExamList with the same
                // questionId. Only state is copied, and the list passed on the next launch carries
                // it.
                for (MockExamEntity.DataBean.ListBean resultBean : result) {
                    for (MockExamEntity.DataBean.ListBean mockBean : mExamList) {
                        if (resultBean.getQuestionId() == mockBean.getQuestionId()) {
                            mockBean.setState(resultBean.getState());
                        }
                    }
                }
            }
        }
    }
}
