/*
 * Shows the result of a past-year paper: the counts, time and scores passed in the launching
 * intent, an answer sheet grouped by question type, and links to the analysis screen. initView
 * fills the header, count labels and time text from the intent fields. initData reads the
 * serialized question list from the "list" extra and groups it under the question types stored in
 * SharedPreferences. It then builds one answer-sheet row per non-empty type for ReportListAdapter
 * while summing scores. Both analysis buttons send that same list to PastyearAnalysisActivity with
 * a request code, and onActivityResult copies each returned question's state back into it by
 * question id.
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
import com.caltavo.questionbank.pro.entity.PastyearPracticeEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.caltavo.questionbank.view.AccuracyView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 试卷报告页（练习报告、考试报告）
 */
public class PastyearReportActivity extends BaseGActivity {

    /**
     * Views below are bound by PastyearReportActivity_ViewBinding; each one must exist in the
     * layout with the declared type, or binding fails.
     */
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

    @IntentData//练习：0 ；考试：1 ；
    int testType;

    @IntentData//试卷id
    int pastExamPaperId;

    @IntentData//报告名称
    String nameDetail;

    @IntentData//交卷时间
    String nowTime;

    @IntentData//正确题数
    int rightNum;

    @IntentData//错误题数
    int wrongNum;

    @IntentData//未答题数
    int notAnswerNum;

    @IntentData//总分
    String totalScore;

    @IntentData//用时
    String useTimes;

    /**
     * Questions of the submitted paper, read from the "list" extra in initData; the list is also
     * sent to the analysis screen and updated in place from its result.
     */
    private List<PastyearPracticeEntity.DataBean.ListBean> mExamList;
    /**
     * Answer-sheet rows; the adapter receives this same list instance in initView, and initData
     * appends the rows to it.
     */
    private List<AnswerEntity.ListBean> chapterList = new ArrayList<>();
    private ReportListAdapter mAdapter;

    private int choiceQuestionNumTotal = 0;//选择题总数
    /**
     * Running count of questions already placed in earlier type groups, used as the start of the
     * inner loop in initData.
     */
    private int totalNumber = 0;

    /**
     * Parts of useTimes split around 分 and 秒 in initView.
     */
    private String minutes;
    private String second;

    /**
     * Working objects of the grouping loop in initData: mStatusList is renewed for each type
     * group, and mBean ends up as the row added for that group.
     */
    private List<AnswerEntity.ListBean.StatusBean> mStatusList;
    private AnswerEntity.ListBean.StatusBean mStatusBean;
    private AnswerEntity.ListBean mBean;

    /**
     * Sum of the scores of every question answered exactly right, shown in tvGetgrade.
     */
    private double completeScore;
    private double multipleChoiceScore;//选择题（单选/多选）总分
    private double mRightMultipleChoiceScore;//正确的选择题（单选/多选）总分

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_pastyear_report;
    }

    @Override
    protected void initTitle() {
        // testType 0 shows the answer-count block and hides the exam block, and 1 does the
        // reverse; any other value sets no title here and leaves both blocks as the layout has
        // them.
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
    protected void initBundle() {
    }

    @Override
    protected void initView() {
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds chapterList itself, so the rows that initData appends belong to this
        // adapter.
        mAdapter = new ReportListAdapter(chapterList);
        recyclerView.setAdapter(mAdapter);

        tvExamReportTitle.setText(String.format("历年真题：%s", nameDetail));
        tvExamReportDate.setText(String.format("交卷时间：%s", nowTime));

        // Each count label is plain text followed by the number in its own coloured span.
        SpanUtils.with(tvRight)
                .append("答对 ")
                .append("" + rightNum)
                .setForegroundColor(Color.parseColor("#4B94F6"))
                .create();

        SpanUtils.with(tvWrong)
                .append("答错 ")
                .append("" + wrongNum)
                .setForegroundColor(Color.parseColor("#FF3939"))
                .create();

        SpanUtils.with(tvNoAnswer)
                .append("未答 ")
                .append("" + notAnswerNum)
                .setForegroundColor(Color.parseColor("#999999"))
                .create();


        // useTimes is expected as "<m>分<s>秒" or "<s>秒"; e.g. "12分30秒" gives minutes "12", and from
        // the tail "分30秒" it gives second "30". Both branches need 秒 in the string for the
        // substring bounds to be valid.
        if (!TextUtils.isEmpty(useTimes)) {
            if (useTimes.contains("分")) {
                minutes = useTimes.substring(0, useTimes.indexOf("分"));

                String seconds = useTimes.substring(useTimes.indexOf("分"));
                second = seconds.substring(1, seconds.indexOf("秒"));

                // Digits are drawn large and bold, and unit characters small and grey.
                SpanUtils.with(tvUseTime)
                        .append(minutes).setFontSize(18, true).setBold().setForegroundColor(Color.parseColor("#333333"))
                        .append("分").setFontSize(12, true).setForegroundColor(Color.parseColor("#999999"))
                        .append(second).setFontSize(18, true).setBold().setForegroundColor(Color.parseColor("#333333"))
                        .append("秒").setFontSize(12, true).setForegroundColor(Color.parseColor("#999999"))
                        .create();
            } else {
                // Without 分, e.g. "45秒" gives second "45", and only the seconds part is drawn.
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
        mExamList = (List<PastyearPracticeEntity.DataBean.ListBean>) getIntent().getSerializableExtra("list");

        LogUtils.e(new Gson().toJson(mExamList));

        // Question types come from a JSON string kept by SharedPreferencesHelper; if it is missing
        // or has no data, none of the sheet, scores or accuracy below is filled.
        GetAllTypeEntity getAllTypeEntity = new Gson().fromJson(SharedPreferencesHelper.getTypeEntity(), GetAllTypeEntity.class);
        if (getAllTypeEntity != null && getAllTypeEntity.getData() != null) {
            List<GetAllTypeEntity.DataBeanX.DataBean> list = getAllTypeEntity.getData().getData();
            // Groups the questions by type: each type entity gets the questions whose getType
            // equals its getIntValue. setExamPastyear is only called when at least one question
            // matches, so a type with no questions keeps its earlier value.
            for (GetAllTypeEntity.DataBeanX.DataBean entity : list) {
                List<PastyearPracticeEntity.DataBean.ListBean> typeList = new ArrayList<>();
                for (PastyearPracticeEntity.DataBean.ListBean mBean : mExamList) {
                    if (entity.getIntValue() == mBean.getType()) {
                        typeList.add(mBean);
                        entity.setExamPastyear(typeList);
                    }
                }
            }

            LogUtils.e("=====合并后的数据集合=======" + new Gson().toJson(list));

            // Types 0, 29, 1 and -1 are the ones counted as choice questions, here and in the
            // score loop below.
            int choiceQuestionNum = 0;
            for (PastyearPracticeEntity.DataBean.ListBean mBean : mExamList) {
                if (mBean.getType() == 0 || mBean.getType() == 29 || mBean.getType() == 1 || mBean.getType() == -1) {
                    choiceQuestionNum += 1;
                }
            }

            // The wrong-answer analysis button is hidden when every choice question is unanswered,
            // e.g. 5 choice questions with notAnswerNum 5.
            if (notAnswerNum == choiceQuestionNum) {
                tvErrorsAnalysis.setVisibility(View.GONE);
            } else {
                tvErrorsAnalysis.setVisibility(View.VISIBLE);
            }

            choiceQuestionNumTotal = choiceQuestionNum;

            // Builds one answer-sheet row for each type group that has questions, in the order of
            // the stored type list.
            for (int i = 0; i < list.size(); i++) {
                mStatusList = new ArrayList<>();
                if (list.get(i).getExamPastyear() != null && list.get(i).getExamPastyear().size() != 0) {
                    // j starts at totalNumber, so j - totalNumber is the index inside the group.
                    // With a first group of 3 and a second of 2, j runs 0..2 and then 3..4,
                    // reading indices 0..2 and then 0..1.
                    for (int j = totalNumber; j < list.get(i).getExamPastyear().size() + totalNumber; j++) {

                        if (list.get(i).getExamPastyear().get(j - totalNumber).getType() == 0 || list.get(i).getExamPastyear().get(j - totalNumber).getType() == 29 ||
                                list.get(i).getExamPastyear().get(j - totalNumber).getType() == 1 || list.get(i).getExamPastyear().get(j - totalNumber).getType() == -1) {
                            multipleChoiceScore += list.get(i).getExamPastyear().get(j - totalNumber).getScore();
                        }

                        mStatusBean = new AnswerEntity.ListBean.StatusBean();
                        mStatusBean.setMember(list.get(i).getExamPastyear().get(j - totalNumber).getNum());
                        // A question counts as answered only when its user answer is non-empty;
                        // answered questions get select true and the rest get false.
                        if (!TextUtils.isEmpty(list.get(i).getExamPastyear().get(j - totalNumber).getUserAnswer())) {
                            if (TextUtils.equals(list.get(i).getExamPastyear().get(j - totalNumber).getUserAnswer(), list.get(i).getExamPastyear().get(j - totalNumber).getRightAnswer())) {
                                // setIsWrong(1) is set when the user answer equals the right
                                // answer as a whole string, and only then is the score added to
                                // completeScore.
                                mStatusBean.setIsWrong(1);

                                completeScore += list.get(i).getExamPastyear().get(j - totalNumber).getScore();
                                if (list.get(i).getExamPastyear().get(j - totalNumber).getType() == 0 || list.get(i).getExamPastyear().get(j - totalNumber).getType() == 29 ||
                                        list.get(i).getExamPastyear().get(j - totalNumber).getType() == 1 || list.get(i).getExamPastyear().get(j - totalNumber).getType() == -1) {
                                    mRightMultipleChoiceScore += list.get(i).getExamPastyear().get(j - totalNumber).getScore();
                                }
                            } else {
                                // Any difference in the strings gives 0, including the same
                                // options written in another order.
                                mStatusBean.setIsWrong(0);
                            }

                            mStatusBean.setSelect(true);
                        } else {
                            mStatusBean.setSelect(false);
                        }
                        mStatusList.add(mStatusBean);

                        // A new row bean is made for every question, but all of them share
                        // mStatusList; only the last one is added below, and its type is that of
                        // the group's last question.
                        mBean = new AnswerEntity.ListBean();
                        mBean.setType(list.get(i).getExamPastyear().get(j - totalNumber).getType());
                        mBean.setQuestionNum(list.get(i).getExamPastyear().size());
                        mBean.setTypeName(list.get(i).getDataName());
                        mBean.setStatus(mStatusList);
                    }
                    chapterList.add(mBean);
                    // Advances the offset by this group's size, so the next group's j continues
                    // from there.
                    totalNumber += list.get(i).getExamPastyear().size();
                }
            }

            LogUtils.e("=====答题卡选中状态=======" + new Gson().toJson(chapterList));
            LogUtils.e("=====交卷总分=======" + completeScore);
            LogUtils.e("=====选择题（单选/多选）总分=======" + multipleChoiceScore);
            LogUtils.e("=====正确的选择题（单选/多选）总分=======" + mRightMultipleChoiceScore);

            // tvGrade shows the total passed in the intent, and tvGetgrade shows the summed score
            // formatted by CommonUtil.numFormat.
            tvGrade.setText(totalScore);
            tvGetgrade.setText(CommonUtil.numFormat(completeScore));

            // Accuracy is given as right answers over the number of choice questions, not over all
            // questions.
            accuracyView.setCurrentCount(rightNum, choiceQuestionNum);
        }
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.tvErrorsAnalysis, R.id.tvAllAnalysis})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvErrorsAnalysis://错题解析
                // With no wrong answers only a toast is shown; otherwise the analysis screen opens
                // in wrong-only mode (isError 0).
                if (wrongNum == 0) {
                    ToastUtils.showShort("太棒了，没有错题哦~");
                } else {
                    IntentUtils.getInstance().with(this, PastyearAnalysisActivity.class)
                            .putInt("isReport", 0)//报告页进入解析页
                            .putInt("testType", testType)//练习：0 ；考试：1
                            .putInt("pastExamPaperId", pastExamPaperId)
                            .putString("nameDetail", nameDetail)
                            .putInt("isError", 0)//错题：0 ；全部：1 ；
                            .putSerializable("list", (Serializable) mExamList)
                            .start(CommonUtil.request_pastyear_report);
                }
                break;
            case R.id.tvAllAnalysis://全部解析
                // Opens the same screen with isError 1 for all questions; its result comes back
                // under CommonUtil.request_pastyear_report.
                IntentUtils.getInstance().with(this, PastyearAnalysisActivity.class)
                        .putInt("isReport", 0)//报告页进入解析页
                        .putInt("testType", testType)//练习：0 ；考试：1
                        .putInt("pastExamPaperId", pastExamPaperId)
                        .putString("nameDetail", nameDetail)
                        .putInt("isError", 1)//错题：0 ；全部：1 ；
                        .putSerializable("list", (Serializable) mExamList)
                        .start(CommonUtil.request_pastyear_report);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the analysis screen that carries extras is used.
        if (requestCode == CommonUtil.request_pastyear_report && resultCode == CommonUtil.result_pastyear_analysis && data != null && data.getExtras() != null) {
            List<PastyearPracticeEntity.DataBean.ListBean> list = (List<PastyearPracticeEntity.DataBean.ListBean>) data.getSerializableExtra("list");
            // Each returned question's state is copied onto every question in mExamList with the
            // same question id; questions absent from the result keep their state.
            for (PastyearPracticeEntity.DataBean.ListBean mBean : list) {
                for (PastyearPracticeEntity.DataBean.ListBean listBean : mExamList) {
                    if (mBean.getQuestionId() == listBean.getQuestionId()) {
                        listBean.setState(mBean.getState());
                    }
                }
            }
        }

    }
}
