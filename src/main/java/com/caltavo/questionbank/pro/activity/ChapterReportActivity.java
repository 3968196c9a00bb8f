/*
 * Shows the result report after a chapter practice or exam: right, wrong and unanswered counts,
 * time used, scores, and a list of answer states grouped by question type. Its inputs are static
 * fields that the caller assigns before starting it, chiefly the counts and mExamList. initData
 * sorts mExamList into the question types read as JSON from shared preferences and sums scores. It
 * then fills chapterList, which is the same list instance given to ReportListAdapter in initView.
 * The two analysis buttons pass the questions to ChapterAnalysisActivity through its static fields
 * and start it for a result. On return, onActivityResult copies each question's state from
 * mExamResultList back onto mExamList by question id.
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
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.pro.adapter.ReportListAdapter;
import com.caltavo.questionbank.pro.entity.AnswerEntity;
import com.caltavo.questionbank.pro.entity.ChapterExamEntity;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.caltavo.questionbank.view.AccuracyView;

import java.util.ArrayList;
import java.util.List;

public class ChapterReportActivity extends BaseGActivity {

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
    private ReportListAdapter mAdapter;
    /**
     * These static inputs keep their values across instances until a caller overwrites them, so
     * every report opened afterwards sees the last values assigned.
     */
    @IntentData
    public static String nowTime;
    @IntentData
    public static String useTimes;

    @IntentData
    public static int wrongNum;
    @IntentData
    public static int rightNum;
    @IntentData
    public static int notAnswerNum;
    @IntentData
    public static int testType;
    @IntentData
    public static String nameDetail;
    @IntentData
    public static int chapterId;
    /**
     * Must be non-null before initData runs whenever type data exists, because it is iterated
     * without a null check.
     */
    public static List<ChapterExamEntity.DataBean.ListBean> mExamList;//用于分析进入的集合
    /**
     * Read only in onActivityResult and matched against mExamList by question id, so it must be
     * non-null when the analysis screen returns with the expected result code.
     */
    public static List<ChapterExamEntity.DataBean.ListBean> mExamResultList;//分析后更改之后的结果集
    private List<AnswerEntity.ListBean> chapterList = new ArrayList<>();
    private List<AnswerEntity.ListBean.StatusBean> mStatusList;
    private AnswerEntity.ListBean.StatusBean mStatusBean;
    private AnswerEntity.ListBean mBean;
    /**
     * Score totals are accumulated in initData and never reset there, so each call adds to the
     * previous sums.
     */
    private double totalScore;
    private double multipleChoiceScore;//多选题总分
    private double mRightMultipleChoiceScore;//多选题正确题总分
    private double completeScore;
    /**
     * Running count of questions already placed in earlier type groups, used as the start offset
     * of the index loop in initData.
     */
    private int totalNumber;
    private String second;
    private String minutes;
    /**
     * Number of questions in mExamList whose type is 0, 29, 1 or -1; this is the denominator for
     * the accuracy view and the test for hiding error analysis.
     */
    private int choiceQuestionNumTotal=0;


    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);//白底深色字体
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_chapter_report;
    }

    @Override
    protected void initBundle() {

    }


    @Override
    protected void initView() {
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds chapterList itself, so the groups that initData adds later appear in
        // this same list.
        mAdapter = new ReportListAdapter(chapterList);
        recyclerView.setAdapter(mAdapter);
        tvExamReportTitle.setText(String.format("章节练习：%s", nameDetail));
        tvExamReportDate.setText(String.format("交卷时间：%s", nowTime));

        SpanUtils.with(tvRight)
                .append("答对 ")
                .append(rightNum + "")
                .setForegroundColor(Color.parseColor("#4B94F6"))
                .create();
        SpanUtils.with(tvWrong)
                .append("答错 ")
                .append(wrongNum + "").
                setForegroundColor(Color.parseColor("#FF3939"))
                .create();
        SpanUtils.with(tvNoAnswer)
                .append("未答 ")
                .append(notAnswerNum + "")
                .setForegroundColor(Color.parseColor("#999999"))
                .create();
        // Splits a duration such as "3分20秒" into minutes "3" and seconds "20". The seconds come
        // from cutting at "分" and then taking the text between that character and "秒". "45秒" takes
        // the else branch and yields "45". A string with no "秒" makes indexOf return -1, and
        // substring then throws. An empty or null value leaves tvUseTime as the layout set it.
        if (!TextUtils.isEmpty(useTimes)) {
            if (useTimes.contains("分")) {
                minutes = useTimes.substring(0, useTimes.indexOf("分"));
                second = useTimes.substring(useTimes.indexOf("分"));
                second = second.substring(1, second.indexOf("秒"));
                SpanUtils.with(tvUseTime)
                        .append(minutes)
                        .setFontSize(18, true)
                        .setBold()
                        .setForegroundColor(Color.parseColor("#333333"))
                        .append("分")
                        .setFontSize(12, true)
                        .setForegroundColor(Color.parseColor("#999999"))
                        .append(second)
                        .setFontSize(18, true)
                        .setBold()
                        .setForegroundColor(Color.parseColor("#333333"))
                        .append("秒")
                        .setFontSize(12, true)
                        .setForegroundColor(Color.parseColor("#999999"))
                        .create();
            } else {
                second = useTimes.substring(0, useTimes.indexOf("秒"));
                SpanUtils.with(tvUseTime)
                        .append(second)
                        .setFontSize(18, true)
                        .setBold()
                        .setForegroundColor(Color.parseColor("#333333"))
                        .append("秒")
                        .setFontSize(12, true)
                        .setForegroundColor(Color.parseColor("#999999"))
                        .create();
            }
        }

    }

    @Override
    protected void initTitle() {
        // Type 0 shows the practice block and type 1 the exam block. Any other value leaves the
        // title and both blocks as the layout defines them.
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
    protected void initListener() {

    }

    @Override
    protected void initData() {
        Gson gson = new Gson();
        // If the stored JSON is absent or has no data, the whole method does nothing, and grades,
        // accuracy and list stay empty.
        GetAllTypeEntity typeEntity = gson.fromJson(SharedPreferencesHelper.getTypeEntity(), GetAllTypeEntity.class);
        if (typeEntity != null && typeEntity.getData() != null) {
            List<GetAllTypeEntity.DataBeanX.DataBean> data = typeEntity.getData().getData();
            List<ChapterExamEntity.DataBean.ListBean> mlist;
            // Each type gets a fresh list holding the questions whose type equals its int value.
            // setExamChapter is called only when at least one question matches, so a type with no
            // match keeps whatever examChapter it had. A question whose type matches no entry
            // appears in no group.
            for (GetAllTypeEntity.DataBeanX.DataBean type : data) {
                mlist = new ArrayList<>();
                for (ChapterExamEntity.DataBean.ListBean examBean : mExamList) {
                    if (type.getIntValue() == (examBean.getType())) {
                        mlist.add(examBean);
                        type.setExamChapter(mlist);
                    }
                }
            }
            //多选题和判断题的总量
            choiceQuestionNumTotal=0;
            // Counted over all of mExamList, including questions that fell into no type group.
            for (ChapterExamEntity.DataBean.ListBean mExamBean : mExamList){
                if(mExamBean.getType()==0||mExamBean.getType()==29||mExamBean.getType()==1||mExamBean.getType()==-1){
                    choiceQuestionNumTotal++;
                }
            }
            // Type groups are processed in the stored order. The status list is rebuilt for each
            // group.
            for (int j = 0; j < data.size(); j++) {
                mStatusList = new ArrayList<>();
                if (data.get(j).getExamChapter() != null && data.get(j).getExamChapter().size() != 0) {
                    //循环小题实现
                    int size = totalNumber + data.get(j).getExamChapter().size();
                    for (int i = totalNumber; i < size; i++) {
                        totalScore += data.get(j).getExamChapter().get(i - totalNumber).getScore();//处理考试成绩
                        if(data.get(j).getExamChapter().get(i - totalNumber).getType()==0||
                                data.get(j).getExamChapter().get(i - totalNumber).getType()==29||
                                data.get(j).getExamChapter().get(i - totalNumber).getType()==1||
                                data.get(j).getExamChapter().get(i - totalNumber).getType()==-1){
                            //处理多选题的总分
                            multipleChoiceScore += data.get(j).getExamChapter().get(i - totalNumber).getScore();
                        }
                        mStatusBean = new AnswerEntity.ListBean.StatusBean();
                        mStatusBean.setMember(data.get(j).getExamChapter().get(i - totalNumber).getNum());
                        // An empty user answer marks the status as not selected and leaves isWrong
                        // at its default. Otherwise the answer is compared as an exact string, so
                        // "AB" and "BA" differ. A match sets isWrong to 1 and adds the score to
                        // completeScore; a mismatch sets it to 0.
                        if (!TextUtils.isEmpty(data.get(j).getExamChapter().get(i - totalNumber).getUserAnswer())) {
                            if (TextUtils.equals(data.get(j).getExamChapter().get(i - totalNumber).getUserAnswer(), data.get(j).getExamChapter().get(i - totalNumber).getRightAnswer())) {
                                mStatusBean.setIsWrong(1);
                                completeScore += data.get(j).getExamChapter().get(i - totalNumber).getScore();//处理全对分数
                                if(data.get(j).getExamChapter().get(i - totalNumber).getType()==0||
                                        data.get(j).getExamChapter().get(i - totalNumber).getType()==29||
                                        data.get(j).getExamChapter().get(i - totalNumber).getType()==1||
                                        data.get(j).getExamChapter().get(i - totalNumber).getType()==-1){
                                    //处理多选题获得的总分
                                    mRightMultipleChoiceScore+=data.get(j).getExamChapter().get(i - totalNumber).getScore();
                                }
                            } else {
                                mStatusBean.setIsWrong(0);
                            }
                            mStatusBean.setSelect(true);
                        } else {
                            mStatusBean.setSelect(false);
                        }
                        mStatusList.add(mStatusBean);
                        // A new bean is built for every question, but only the one from the
                        // group's last question is added below. Its type comes from that last
                        // question, and its status list holds the whole group.
                        mBean = new AnswerEntity.ListBean();
                        mBean.setType(data.get(j).getExamChapter().get(i - totalNumber).getType());
                        mBean.setQuestionNum(data.get(j).getExamChapter().size());
                        mBean.setTypeName(data.get(j).getDataName());
                        mBean.setStatus(mStatusList);

                    }
                    chapterList.add(mBean);
                    // Advances the offset so the next group's global indices continue after this
                    // one.
                    totalNumber += data.get(j).getExamChapter().size();
                }
            }
            LogUtils.e("=====正确======="+rightNum+"==="+choiceQuestionNumTotal);
            tvGrade.setText(CommonUtil.numFormat(totalScore));
            tvGetgrade.setText(CommonUtil.numFormat(completeScore));
            // rightNum comes from the caller rather than from the comparisons above. It is drawn
            // against the count of type 0, 29, 1 and -1 questions.
            accuracyView.setCurrentCount(rightNum, choiceQuestionNumTotal);
            // Hides error analysis when every counted question is unanswered. For example, 5
            // counted questions with notAnswerNum 5 hides it, and 0 and 0 also hides it.
            if (notAnswerNum == choiceQuestionNumTotal) {
                tvErrorsAnalysis.setVisibility(View.GONE);
            } else {
                tvErrorsAnalysis.setVisibility(View.VISIBLE);
            }
        }
    }


    @OnClick({R.id.tvErrorsAnalysis, R.id.tvAllAnalysis})
    public void onClick(View view) {
        switch (view.getId()) {
            // Full analysis passes mExamList itself, with isError 1, so the analysis screen works
            // on the very list this report holds.
            case R.id.tvAllAnalysis:
                ChapterAnalysisActivity.isReport = 0;
                ChapterAnalysisActivity.testType = testType;
                ChapterAnalysisActivity.chapterId = chapterId;
                ChapterAnalysisActivity.nameDetail = nameDetail;
                ChapterAnalysisActivity.isError = 1;
                ChapterAnalysisActivity.list = mExamList;
                startActivityForResult(new Intent(this, ChapterAnalysisActivity.class), CommonUtil.request_chapter_report);
                break;
            case R.id.tvErrorsAnalysis:
                // With no wrong answers only a toast appears. Otherwise the analysis gets a new
                // list holding the same question objects as list, and the original as recordList.
                // Changes to the question objects therefore show in mExamList, while adding or
                // removing items in the copy does not.
                if (wrongNum == 0) {
                    ToastUtils.showShort("太棒了，没有错题哦~");
                } else {
                    ChapterAnalysisActivity.isReport = 0;
                    ChapterAnalysisActivity.testType = testType;
                    ChapterAnalysisActivity.chapterId = chapterId;
                    ChapterAnalysisActivity.nameDetail = nameDetail;
                    ChapterAnalysisActivity.isError = 0;
                    ChapterAnalysisActivity.list = new ArrayList<>(mExamList);
                    ChapterAnalysisActivity.recordList = mExamList;
                    startActivityForResult(new Intent(this, ChapterAnalysisActivity.class), CommonUtil.request_chapter_report);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only for this screen's request code together with the analysis result code, and
        // only when the returned intent carries extras. Each result is matched against every
        // original question, so the cost is the product of the two list sizes.
        if (requestCode == CommonUtil.request_chapter_report && resultCode == CommonUtil.result_chapter_analysis) {
            if (data != null && data.getExtras() != null) {
                for (ChapterExamEntity.DataBean.ListBean resultBean : mExamResultList) {
                    for (ChapterExamEntity.DataBean.ListBean initBean : mExamList) {
                        if (resultBean.getQuestionId() == initBean.getQuestionId()) {
                            initBean.setState(resultBean.getState());
                        }
                    }
                }
            }
        }
    }
}
