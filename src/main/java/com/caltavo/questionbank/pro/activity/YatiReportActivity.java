/*
 * Shows the report for a finished question set: the header, the right, wrong and unanswered
 * counts, the time used, the scores, and an answer sheet grouped by question category. Counts,
 * score and time text are held in fields marked @IntentData. initData reads the question list from
 * the "list" extra and groups it against category definitions stored as JSON in SharedPreferences.
 * It fills chapterList, the same list instance given to ReportListAdapter in initView, and adds up
 * choice and total scores along the way. The analysis buttons open YatiAnalysisActivity with the
 * list, and onActivityResult copies each returned question's state back into it.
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
import com.caltavo.questionbank.pro.entity.YatiExamEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.caltavo.questionbank.view.AccuracyView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 雅题报告界面
 */
public class YatiReportActivity extends BaseGActivity {

    @BindView(R.id.tvExamReportTitle)
    TextView tvExamReportTitle;
    @IntentData
    String nameDetail;
    @BindView(R.id.tvExamReportDate)
    TextView tvExamReportDate;
    @IntentData
    String nowTime;
    @BindView(R.id.accuracyView)
    AccuracyView accuracyView;
    @IntentData
    int rightNum;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @IntentData
    int wrongNum;
    @BindView(R.id.tvWrong)
    TextView tvWrong;
    @IntentData
    int notAnswerNum;
    @BindView(R.id.tvNoAnswer)
    TextView tvNoAnswer;
    @BindView(R.id.llAnswer)
    LinearLayout llAnswer;
    @IntentData
    int totalScore;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @IntentData
    String useTimes;
    @BindView(R.id.tvUseTime)
    TextView tvUseTime;
    @BindView(R.id.tvGetgrade)
    TextView tvGetgrade;
    @BindView(R.id.llExam)
    LinearLayout llExam;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ReportListAdapter mAdapter;
    private List<YatiExamEntity.DataBean.ListBean> mExamList;
    /**
     * Created at declaration because initView passes this same instance to the adapter; initData
     * later appends one entry for each category that has questions.
     */
    private List<AnswerEntity.ListBean> chapterList = new ArrayList<>();
    /**
     * Scratch objects that initData replaces for every question it walks.
     */
    private AnswerEntity.ListBean mBean;
    private AnswerEntity.ListBean.StatusBean mStatusBean;
    @BindView(R.id.tvErrorsAnalysis)
    TextView tvErrorsAnalysis;

    // 总选择题（单选/多选）分数
    private double multipleChoiceScore;
    // 获取到的总得分
    private double completeScore;
    // 回答的正确选择题（单选/多选）分数
    private double mRightMultipleChoiceScore;
    @IntentData
    int vipYaTiId;
    @IntentData
    int testType;
    /**
     * Minutes and seconds split out of useTimes in initView, kept only as text.
     */
    private String minutes;
    private String second;
    /**
     * Running count of questions in the categories already walked; initData uses it as the
     * starting offset of the inner loop index.
     */
    private int totalNumber;
    /**
     * Answer-sheet states for the category being walked, replaced with a new list at the start of
     * each category.
     */
    private List<AnswerEntity.ListBean.StatusBean> mStatusList;
    private int choiceQuestionNumTotal = 0;


    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_yati_report;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void initView() {
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ReportListAdapter(chapterList);
        recyclerView.setAdapter(mAdapter);


        tvExamReportTitle.setText("考前分析：" + nameDetail);
        tvExamReportDate.setText("交卷时间：" + nowTime);

        // SpanUtils styles the span appended just before the style call, so only the count is
        // colored and the label keeps the default color.
        SpanUtils.with(tvRight)
                .append("答对 ").append(rightNum + "")
                .setForegroundColor(Color.parseColor("#4B94F6"))
                .create();

        SpanUtils.with(tvWrong)
                .append("答错 ").append(wrongNum + "")
                .setForegroundColor(Color.parseColor("#FF3939"))
                .create();

        SpanUtils.with(tvNoAnswer)
                .append("未答 ").append(notAnswerNum + "")
                .setForegroundColor(Color.parseColor("#999999"))
                .create();


        // Splits text such as "3分25秒": minutes is the part before 分, giving "3". The rest from 分
        // onward is "分25秒", and the text between its first character and 秒 gives "25".
        if (!TextUtils.isEmpty(useTimes)) {
            if (useTimes.contains("分")) {
                minutes = useTimes.substring(0, useTimes.indexOf("分"));

                String substring = useTimes.substring(useTimes.indexOf("分"));
                // A 秒 must follow the 分, because indexOf returns -1 without it and substring then
                // throws.
                second = substring.substring(1, substring.indexOf("秒"));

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
                // Text without 分 is read as seconds only, so "45秒" gives "45"; it must still
                // contain 秒.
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
        // Type 0 shows the answer block as a practice report, and type 1 shows the exam block as
        // an exam report. Any other value leaves both blocks as the layout sets them and sets no
        // title.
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
    protected void initData() {
        // The list comes from the "list" extra and must be non-null, since the loops below and the
        // click handlers use it.
        mExamList = (List<YatiExamEntity.DataBean.ListBean>) getIntent().getSerializableExtra("list");
        LogUtils.e(new Gson().toJson(mExamList));


        // Category definitions are read from JSON kept in SharedPreferences. Without them the
        // method returns at once, so no scores are summed, the answer sheet stays empty and the
        // grade views are never set.
        GetAllTypeEntity entity = new Gson().fromJson(SharedPreferencesHelper.getTypeEntity(), GetAllTypeEntity.class);
        if (entity == null || entity.getData() == null) {
            return;
        }
        List<GetAllTypeEntity.DataBeanX.DataBean> data = entity.getData().getData();

        // For each category, the questions whose type equals its int value are gathered into a new
        // list and stored on the category.
        for (GetAllTypeEntity.DataBeanX.DataBean bean : data) {
            List<YatiExamEntity.DataBean.ListBean> list = new ArrayList<>();
            for (YatiExamEntity.DataBean.ListBean bean1 : mExamList) {
                if (bean.getIntValue() == bean1.getType()) {
                    list.add(bean1);
                    // This runs only after a match, so a category with no questions keeps whatever
                    // examYati it had; the loop below skips it when that is null or empty.
                    bean.setExamYati(list);
                }
            }
        }
        LogUtils.e("=====合并后的数据集合=======" + new Gson().toJson(data));

        // Type codes 0, 29, 1 and -1 are the ones this class counts as choice questions, both here
        // and in the score sums below.
        int choiceNum = 0;
        for (YatiExamEntity.DataBean.ListBean bean : mExamList) {
            if (bean.getType() == 0 || bean.getType() == 29 || bean.getType() == 1 || bean.getType() == -1) {
                choiceNum++;
            }
        }
        // The error-analysis button is hidden when every choice question went unanswered; for
        // example, 10 choice questions with notAnswerNum 10 hide it, and 9 show it.
        if (notAnswerNum == choiceNum) {
            tvErrorsAnalysis.setVisibility(View.GONE);
        } else {
            tvErrorsAnalysis.setVisibility(View.VISIBLE);
        }

        choiceQuestionNumTotal = choiceNum;

        for (int i = 0; i < data.size(); i++) {
            mStatusList = new ArrayList<>();
            if (data.get(i).getExamYati() == null) {
                continue;
            }
            if (data.get(i).getExamYati().size() == 0) {
                continue;
            }
            // The index j starts at the offset of questions already walked, and j - totalNumber is
            // the position inside this category. For example, with a first category of 5 questions
            // and a second of 3, j runs 0 to 4 and then 5 to 7, each time reading positions 0
            // onward.
            for (int j = totalNumber; j < data.get(i).getExamYati().size() + totalNumber; j++) {

                if (data.get(i).getExamYati().get(j - totalNumber).getType() == 0
                        || data.get(i).getExamYati().get(j - totalNumber).getType() == 29
                        || data.get(i).getExamYati().get(j - totalNumber).getType() == 1
                        || data.get(i).getExamYati().get(j - totalNumber).getType() == -1) {
                    // Adds the score of every choice question, answered or not, to the choice
                    // total.
                    multipleChoiceScore += data.get(i).getExamYati().get(j - totalNumber).getScore();
                }

                mStatusBean = new AnswerEntity.ListBean.StatusBean();
                mStatusBean.setMember(data.get(i).getExamYati().get(j - totalNumber).getNum());

                // An empty user answer counts as unanswered: select is false and isWrong is left
                // unset. A non-empty one is marked selected and checked against the right answer.
                if (!TextUtils.isEmpty(data.get(i).getExamYati().get(j - totalNumber).getUserAnswer())) {
                    // 答对时计入总得分
                    if (TextUtils.equals(data.get(i).getExamYati().get(j - totalNumber).getUserAnswer(), data.get(i).getExamYati().get(j - totalNumber).getRightAnswer())) {
                        // Here isWrong is 1 for a correct answer and 0 for a wrong one. Only
                        // correct answers add their score to completeScore, and correct choice
                        // questions also add it to mRightMultipleChoiceScore.
                        mStatusBean.setIsWrong(1);
                        completeScore += data.get(i).getExamYati().get(j - totalNumber).getScore();
                        if (data.get(i).getExamYati().get(j - totalNumber).getType() == 0
                                || data.get(i).getExamYati().get(j - totalNumber).getType() == 29
                                || data.get(i).getExamYati().get(j - totalNumber).getType() == 1
                                || data.get(i).getExamYati().get(j - totalNumber).getType() == -1) {
                            mRightMultipleChoiceScore += data.get(i).getExamYati().get(j - totalNumber).getScore();
                        }
                    } else {
                        mStatusBean.setIsWrong(0);
                    }
                    mStatusBean.setSelect(true);
                } else {
                    mStatusBean.setSelect(false);
                }
                mStatusList.add(mStatusBean);

                // A new entry is built for every question, but only the last one built for a
                // category is added below. It carries the category size as its question count, the
                // category name, and the category's full status list.
                mBean = new AnswerEntity.ListBean();
                mBean.setType(data.get(i).getExamYati().get(j - totalNumber).getType());
                mBean.setQuestionNum(data.get(i).getExamYati().size());
                mBean.setTypeName(data.get(i).getDataName());
                mBean.setStatus(mStatusList);
            }
            chapterList.add(mBean);
            // Moves the offset past this category so the next category's j values continue from
            // here.
            totalNumber += data.get(i).getExamYati().size();
        }

        LogUtils.e("=====答题卡选中状态=======" + new Gson().toJson(chapterList));
        LogUtils.e("=====交卷总分=======" + completeScore);
        LogUtils.e("=====选择题（单选/多选）总分=======" + multipleChoiceScore);
        LogUtils.e("=====正确的选择题（单选/多选）总分=======" + mRightMultipleChoiceScore);


        // The grade view shows totalScore from the intent. The earned view shows the summed
        // completeScore, a double, so 85 displays as "85.0".
        tvGrade.setText(totalScore + "");
        tvGetgrade.setText(completeScore + "");


        // Accuracy is passed as the right count out of the number of choice questions counted
        // above.
        accuracyView.setCurrentCount(rightNum, choiceNum);

    }


    @OnClick({R.id.tvErrorsAnalysis, R.id.tvAllAnalysis})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvErrorsAnalysis:
                // With no wrong answers only a toast appears. Otherwise both buttons open the same
                // screen with the same extras, and isError is 0 for wrong answers only and 1 for
                // all questions.
                if (wrongNum == 0) {
                    ToastUtils.showShort("太棒了，没有错题哦~");
                } else {
                    IntentUtils.getInstance().with(this, YatiAnalysisActivity.class)
                            .putInt("isReport", 0)
                            .putInt("testType", testType)
                            .putInt("vipYaTiId", vipYaTiId)
                            .putString("nameDetail", nameDetail)
                            .putInt("isError", 0)//错题
                            .putSerializable("list", (Serializable) mExamList)
                            .start(CommonUtil.request_yati_report);
                }
                break;
            case R.id.tvAllAnalysis:
                IntentUtils.getInstance().with(this, YatiAnalysisActivity.class)
                        .putInt("isReport", 0)
                        .putInt("testType", testType)
                        .putInt("vipYaTiId", vipYaTiId)
                        .putString("nameDetail", nameDetail)
                        .putInt("isError", 1)//全部
                        .putSerializable("list", (Serializable) mExamList)
                        .start(CommonUtil.request_yati_report);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the analysis screen started here, with its result code, is applied.
        if (requestCode == CommonUtil.request_yati_report && resultCode == CommonUtil.result_yati_analysis) {
            if (data != null) {
                if (data.getExtras() != null) {
                    List<YatiExamEntity.DataBean.ListBean> list = (List<YatiExamEntity.DataBean.ListBean>) data.getSerializableExtra("list");
                    // Each returned question is matched by questionId against every local
                    // question, and its state is copied over. The local list then carries the
                    // updated state the next time an analysis screen is opened.
                    for (YatiExamEntity.DataBean.ListBean bean : list) {
                        for (YatiExamEntity.DataBean.ListBean b : mExamList) {
                            if (bean.getQuestionId() == b.getQuestionId()){
                                b.setState(bean.getState());
                            }
                        }
                    }
                }
            }
        }
    }

}
