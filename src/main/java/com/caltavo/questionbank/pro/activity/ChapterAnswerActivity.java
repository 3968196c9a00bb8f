/*
 * Builds and shows the answer sheet for a set of practice or mock-test questions, and submits the
 * attempt. initData groups the questions in mExamList by type, looks up each type's display name
 * in the cached type list, and builds one status row per type for the adapter. In answering mode
 * the row marks come from itemList; otherwise they come from comparing each user answer with the
 * right answer. initSubmit tallies right, wrong and unanswered questions, confirms by dialog when
 * any are unanswered, and posts the result to one of three endpoints. On a success response the
 * tallies go into ChapterReportActivity's static fields, that screen starts, and this one finishes
 * with a result.
 */
package com.caltavo.questionbank.pro.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.dialog.OnDialogViewClickListener;
import com.radish.baselibrary.dialog.RadishDialog;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.caltavo.questionbank.pro.adapter.ChapterAnswerListAdapter;
import com.caltavo.questionbank.pro.entity.AnswerEntity;
import com.caltavo.questionbank.pro.entity.AnswerTypeEntity;
import com.caltavo.questionbank.pro.entity.ChapterExamEntity;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.pro.entity.PastyearSubmitEntity;
import com.caltavo.questionbank.pro.entity.SaveChapterScoreEntity;
import com.caltavo.questionbank.util.CommonClassUtil;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 答题卡界面
 */

public class ChapterAnswerActivity extends BaseGActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llAnswered)
    LinearLayout llAnswered;
    /**
     * 已答
     */
    @BindView(R.id.tv_answered)
    TextView tvAnswered;
    /**
     * 未答
     */
    @BindView(R.id.tv_unanswered)
    TextView tvUnanswered;
    /**
     * 交卷按钮
     */
    @BindView(R.id.tvAnswerSubmit)
    TextView tvAnswerSubmit;

    /**
     *  为0时隐藏交卷按钮和已答/未答栏
     */
    @IntentData
    public static int isAnalysis;
    /**
     *  与isAnalysis都为0时按itemList显示答题卡，否则按作答情况显示对错
     */
    @IntentData
    public static int isError;
    /**
     * 传入的所有题目集合数据
     */
    public static List<ChapterExamEntity.DataBean.ListBean> mExamList;
    /**
     * 顺序练习/选题练习的章节ID，模拟测试时为测试ID
     */
    @IntentData
    public static int chapterId;
    /**
     * 级别5=0//级别4=1
     */
    @IntentData
    public static int chapterSet;
    /**
     * 模拟测试=1
     * 顺序练习/选题练习=0
     */
    @IntentData
    public static int testType;
    /**
     * Passed unchanged as "isVip" in both chapter submissions; the mock-test submission does not
     * send it.
     */
    @IntentData
    public static int isVip;
    /**
     * Built in initView around chapterList itself, so rows that initData appends land in the
     * adapter's list; this class never calls a notify method.
     */
    private ChapterAnswerListAdapter mAdapter;
    /**
     * 每种题型下各题的答题状态集合
     */
    private List<AnswerEntity.ListBean.StatusBean> mStatusList;
    /**
     * One entry per question type, in first-seen order, each holding that type's name, question
     * count and status list.
     */
    private List<AnswerEntity.ListBean> chapterList = new ArrayList<>();
    /**
     * Scratch references reused on every loop pass in initData; only the last bean of each type
     * group is kept.
     */
    private AnswerEntity.ListBean.StatusBean mStatusBean;
    private AnswerEntity.ListBean mBean;
    /**
     * 计时器
     */
    private CountDownTimer timer;
    /**
     * Latest remaining time from the countdown, as formatted by CommonUtil.getDate; initSubmit
     * turns it back into seconds to work out the time used.
     */
    private String times;
    private CommonUtil utils = new CommonUtil();
    /**
     * Copies of the last initSubmit tallies; the success handlers pass these to the report screen,
     * not their own parameters.
     */
    private String useTimesFinal = "";
    private int rightNumTotal = 0;
    private int wrongNumTotal = 0;
    private int notAnswerNumTotal = 0;
    private double scoreTotal = 0;
    /**
     * 计数
     */
    private int totalNumber;
    /**
     * 所有习题总分
     */
    private int totalScore;
    /**
     * 交卷总分
     */
    private int completeScore;
    /**
     * 用户答题选中的ID集合
     */
    public static List<Integer> itemList;

    /**
     * 模拟测试时间,以分钟为单位
     */
    @IntentData
    public static int testTime;
    /**
     * 模拟测试时间,以分钟为单位
     */
    @IntentData
    public static int countDownTime;
    /**
     * Forwarded to ChapterReportActivity on a successful submit; not read anywhere else here.
     */
    @IntentData
    public static String nameDetail;

    /**
     * Sets the status bar mode and a white status bar colour before returning the layout resource.
     */
    @Override
    protected int initLayout() {

        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_chapter_answer;
    }


    /**
     * Runs a countdown of duration milliseconds, ticking once per second.
     */
    private void start(int duration) {

        // The timer is created only once, so a second call restarts the existing timer with its
        // original duration and ignores the new argument.
        if (timer == null) {
            timer = new CountDownTimer(duration, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Stores the remaining time as text, so the time used can be derived from it
                    // when the user submits.
                    times = utils.getDate(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    // When time runs out this goes through the same path as the submit button, so
                    // unanswered questions still bring up a confirmation dialog rather than
                    // submitting at once.
                    initSubmit();
                }
            };
        }
        timer.start();
    }

    @Override
    protected void initView() {

        // isAnalysis 0 is review mode: the submit button and the answered/unanswered legend are
        // hidden, and no countdown runs.
        if (isAnalysis == 0) {
            tvAnswerSubmit.setVisibility(View.GONE);
            llAnswered.setVisibility(View.GONE);
        } else {
            tvAnswerSubmit.setVisibility(View.VISIBLE);
            llAnswered.setVisibility(View.VISIBLE);
            // Only a mock test in answering mode gets a countdown. countDownTime is in seconds, so
            // 750 becomes 750 * 1000 = 750,000 ms.
            if(testType==1){
                /**
                 * 模拟测试
                 */
                start(countDownTime * 1000);
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChapterAnswerListAdapter(chapterList, isAnalysis, isError);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initTitle() {
        initTitle("答题卡");
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {
        // One AnswerTypeEntity per question at first, so there are duplicates until the pass
        // below.
        List<AnswerTypeEntity> typeList = new ArrayList<>();
        for (int i = 0; i < mExamList.size(); i++) {
            //集合里面有几个TYPE,typeList里面就有几个对象
            AnswerTypeEntity answerBean = new AnswerTypeEntity();
            answerBean.setType(mExamList.get(i).getType());
            typeList.add(answerBean);
        }
        //typeList去重
        for (int i = 0; i < typeList.size(); i++) {
            // Scanning j from the end means a removal never shifts an index that is still to be
            // checked. Each type keeps its first occurrence: types [1,0,1,29,0] become [1,0,29].
            for (int j = typeList.size() - 1; j > i; j--) {
                if (typeList.get(i).getType() == (typeList.get(j).getType())) {
                    typeList.remove(j);
                }
            }
        }

        // The full list of question types is read as JSON from SharedPreferences; it must have
        // been stored before this screen opens, or there is nothing here to parse.
        GetAllTypeEntity mEntity = new Gson().fromJson(SharedPreferencesHelper.getTypeEntity(), GetAllTypeEntity.class);
        List<GetAllTypeEntity.DataBeanX.DataBean> data = mEntity.getData().getData();

        //全局题型数据与合并过的顺序排列好了的集合对比后获取到dataName
        for (AnswerTypeEntity answerBean : typeList) {
            for (GetAllTypeEntity.DataBeanX.DataBean dataBean : data) {
                // Matches the type against the cached intValue. A type with no match keeps no
                // name, and if two entries match, the later name wins.
                if (answerBean.getType() == dataBean.getIntValue()) {
                    answerBean.setDataName(dataBean.getDataName());
                }
            }
        }

        //把相同TYPE的题目归到对应题型下
        for (AnswerTypeEntity answerBean : typeList) {
            // Collects the questions of this type in mExamList order. The same list is set again
            // after each addition, so the entity ends up holding every question of the type.
            List<ChapterExamEntity.DataBean.ListBean> questionsOfType = new ArrayList<>();
            for (ChapterExamEntity.DataBean.ListBean chapterExam : mExamList) {
                if (answerBean.getType() == chapterExam.getType()) {
                    questionsOfType.add(chapterExam);
                    answerBean.setExamChapter(questionsOfType);
                }
            }
        }

        LogUtils.e("=====合并后的数据集合=======" + new Gson().toJson(typeList));

        // Both flags 0 means the marks come from itemList; any other combination grades each
        // question's stored answer.
        if (isAnalysis == 0 && isError == 0) {
            //按itemList标记每道题
            for (int i = 0; i < typeList.size(); i++) {
                // Each type gets a fresh list, so the status lists of different rows never share
                // entries.
                mStatusList = new ArrayList<>();
                if (typeList.get(i).getExamChapter() == null) {

                } else if (typeList.get(i).getExamChapter().size() == 0) {

                } else {
                    // j is a running index across all groups. With groups of sizes 3 and 2, the
                    // first row uses positions 0 to 2 and the second uses 3 to 4, so itemList
                    // needs at least as many entries as mExamList.
                    for (int j = totalNumber; j < totalNumber + typeList.get(i).getExamChapter().size(); j++) {
                        mStatusBean = new AnswerEntity.ListBean.StatusBean();
                        // The itemList value at running position j becomes the mark, and j is also
                        // saved as the question's position.
                        mStatusBean.setMember(itemList.get(j));
                        mStatusBean.setCurrentPos(j);
                        mStatusList.add(mStatusBean);
                        mBean = new AnswerEntity.ListBean();
                        mBean.setType(typeList.get(i).getExamChapter().get(j - totalNumber).getType());
                        mBean.setQuestionNum(typeList.get(i).getExamChapter().size());
                        mBean.setTypeName(typeList.get(i).getDataName());
                        mBean.setStatus(mStatusList);
                    }
                    // Only the bean from the final pass is added. Every pass sets the same type,
                    // count, name and shared status list, so that bean describes the whole group.
                    chapterList.add(mBean);
                    // Advances the offset so the next type's positions continue where this one
                    // stopped.
                    totalNumber += typeList.get(i).getExamChapter().size();
                }
            }
        } else {
            //按作答情况标记每道题的对错
            for (int i = 0; i < typeList.size(); i++) {
                mStatusList = new ArrayList<>();
                if (typeList.get(i).getExamChapter() == null) {

                } else if (typeList.get(i).getExamChapter().size() == 0) {

                } else {
                    // Same running-index walk as above, but each mark is derived from the
                    // question's own answer data.
                    for (int j = totalNumber; j < totalNumber + typeList.get(i).getExamChapter().size(); j++) {
                        mStatusBean = new AnswerEntity.ListBean.StatusBean();
                        // The question's own number is the label here, rather than an itemList
                        // entry.
                        mStatusBean.setMember(typeList.get(i).getExamChapter().get(j - totalNumber).getNum());
                        if (!TextUtils.isEmpty(typeList.get(i).getExamChapter().get(j - totalNumber).getUserAnswer())) {
                            // An exact text match sets the flag to 1 and any other non-empty
                            // answer sets 0. An empty answer leaves the flag unset and marks the
                            // cell as not selected.
                            if (TextUtils.equals(typeList.get(i).getExamChapter().get(j - totalNumber).getUserAnswer(), typeList.get(i).getExamChapter().get(j - totalNumber).getRightAnswer())) {
                                //完全正确
                                mStatusBean.setIsWrong(1);
                            } else {
                                //完全不正确
                                mStatusBean.setIsWrong(0);
                            }
                            //已经答题
                            mStatusBean.setSelect(true);
                        } else {
                            //未做答
                            mStatusBean.setSelect(false);
                        }
                        mStatusList.add(mStatusBean);
                        mBean = new AnswerEntity.ListBean();
                        mBean.setType(typeList.get(i).getExamChapter().get(j - totalNumber).getType());
                        mBean.setQuestionNum(typeList.get(i).getExamChapter().size());
                        mBean.setTypeName(typeList.get(i).getDataName());
                        mBean.setStatus(mStatusList);
                    }
                    // As in the other branch, one row per type, using the last bean built in the
                    // loop.
                    chapterList.add(mBean);
                    totalNumber += typeList.get(i).getExamChapter().size();
                }
            }
        }
        LogUtils.e("=====答题卡选中状态=======" + new Gson().toJson(chapterList));
        LogUtils.e("=====所有习题总分=======" + totalScore);
        LogUtils.e("=====交卷总分=======" + completeScore);

    }

    @Override
    protected void initListener() {

    }

    /**
     * Only the submit button is bound; the double-click guard drops a second tap that arrives too
     * soon after the first.
     */
    @OnClick({R.id.tvAnswerSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAnswerSubmit:/*<--------交卷按钮------------> */
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                initSubmit();
                break;
        }

    }

    /**
     * Recomputes the tallies from mExamList on every call, so answers changed after an earlier
     * attempt are counted again.
     */
    private void initSubmit() {
        List<SaveChapterScoreEntity.UserWrongListBean> userWrongList = new ArrayList<>();
        //已答对题数
        int rightNum = 0;
        //已答错题数
        int wrongNum = 0;
        //未做答题数
        int notAnswerNum = 0;
        //用户答对题的总分数
        double score = 0;

        //遍历题型为0、29、1、-1的题目
        int num = 0;
        for (int i = 0; i < mExamList.size(); i++) {

            // Only types 0, 29, 1 and -1 are counted. Questions of any other type add nothing to
            // right, wrong or unanswered, and are left out of num.
            if (mExamList.get(i).getType() == 0
                    || mExamList.get(i).getType() == 29
                    || mExamList.get(i).getType() == 1
                    || mExamList.get(i).getType() == -1) {
                num++;
                //已答题
                if (!TextUtils.isEmpty(mExamList.get(i).getUserAnswer())) {

                    //正确
                    if (CommonClassUtil.isItEqual(mExamList.get(i).getUserAnswer(), mExamList.get(i).getRightAnswer())) {
                        // A correct answer adds that question's score. A wrong one adds nothing
                        // and puts its question id on the wrong list sent to the server.
                        rightNum++;
                        score += mExamList.get(i).getScore();

                    } else {
                        //错误
                        wrongNum++;
                        SaveChapterScoreEntity.UserWrongListBean userWrongListBean = new SaveChapterScoreEntity.UserWrongListBean();
                        userWrongListBean.setQuestionId(mExamList.get(i).getQuestionId());
                        userWrongList.add(userWrongListBean);
                    }
                } else {//未作答题
                    // An empty or null user answer counts as unanswered.
                    notAnswerNum++;

                }
            }
        }
        // Stays empty outside mock tests, so chapter submissions send no time and the report
        // receives an empty time.
        String useTimes="";
        // Time used is the test length in seconds minus the seconds left. With testTime 90 (5400
        // s) and 20:00 remaining (1200 s), 4200 seconds are reported.
        if(testType==1){
            //用时 = 测试总时长 - 剩余时间
            useTimes = utils.secondToTimeText(testTime*60 - CommonUtil.formatTurnSecond(times));
        }

        LogUtils.e(useTimes+"=====" + rightNum+"====" + wrongNum + "=====" + notAnswerNum+"===="+userWrongList);

        // With no unanswered questions, the attempt is sent at once. If some are unanswered, the
        // partial-completion dialog is shown. If every counted question is unanswered, the "not
        // answered" dialog is shown. For example, with num 10: 3 unanswered gives the first
        // dialog, and 10 unanswered gives the second. When num is 0, notAnswerNum is also 0, so
        // the attempt is sent directly.
        if (notAnswerNum == 0) {
            //模拟测试
            if (testType == 1) {
                vipEndTestPapers(score,chapterId, useTimes, rightNum, wrongNum, notAnswerNum, userWrongList);

            } else if (testType == 0) {//章节练习
                if (chapterSet == 0) {
                    userChapterScore(chapterId, isVip, rightNum, wrongNum, notAnswerNum, userWrongList);
                } else if (chapterSet == 1) {
                    userChapterScore4(chapterId, isVip, rightNum, wrongNum, notAnswerNum, userWrongList);
                }
            }

        } else if (notAnswerNum > 0 && notAnswerNum < num) {
            //弹出对话框
            showSubmitPartDialog(score,useTimes, rightNum, wrongNum, notAnswerNum, userWrongList);
        } else {
            showSubmitDialog(score,useTimes, rightNum, wrongNum, notAnswerNum, userWrongList);
        }
        // These are saved after the request or dialog has started; the response handlers read
        // these fields when they build the report.
        rightNumTotal = rightNum;
        wrongNumTotal = wrongNum;
        notAnswerNumTotal = notAnswerNum;
        scoreTotal = score;
        useTimesFinal = useTimes;

    }

    /**
     * Confirms a partial submission. "Continue answering" only closes the dialog, and "Submit"
     * sends the tallies that were captured when initSubmit ran.
     */
    public void showSubmitPartDialog(double score,String useTimes, int rightNum, int wrongNum, int notAnswerNum,
                                     List<SaveChapterScoreEntity.UserWrongListBean> userWrongList) {
        // Tapping outside the dialog or pressing back does not close it, so the user must pick one
        // of the two buttons.
        new RadishDialog.Builder(this)
                .setView(R.layout.dialog_alter)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnClickBack(false)
                .setWidth(ScreenUtils.getScreenWidth() * 2 / 3)
                .setText(R.id.dialog_message, "还有试题尚未完成，是否交卷？")
                .setText(R.id.dialog_cancel, "继续答题")
                .setClick(R.id.dialog_cancel, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog radishDialog, View view) {
                        radishDialog.dismiss();
                    }
                })
                .setText(R.id.dialog_submit, "交卷")
                .setClick(R.id.dialog_submit, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog radishDialog, View view) {
                        radishDialog.dismiss();
                        // Same routing as initSubmit: testType 1 goes to the mock-test endpoint,
                        // testType 0 goes to the level-5 or level-4 endpoint by chapterSet, and
                        // any other value sends nothing.
                        if (testType == 1) {
                            vipEndTestPapers(score,chapterId, useTimes, rightNum, wrongNum, notAnswerNum, userWrongList);

                        } else if (testType == 0) {
                            if (chapterSet == 0) {
                                userChapterScore(chapterId, isVip, rightNum, wrongNum, notAnswerNum, userWrongList);
                            } else if (chapterSet == 1) {
                                userChapterScore4(chapterId, isVip, rightNum, wrongNum, notAnswerNum, userWrongList);
                            }
                        }
                    }
                })
                .show();
    }


    /**
     * Same flow as showSubmitPartDialog, with a message for an attempt where none of the counted
     * questions was answered.
     */
    public void showSubmitDialog(double score,String useTimes, int rightNum, int wrongNum, int notAnswerNum,
                                 List<SaveChapterScoreEntity.UserWrongListBean> userWrongList) {
        new RadishDialog.Builder(this)
                .setView(R.layout.dialog_alter)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnClickBack(false)
                .setWidth(ScreenUtils.getScreenWidth() * 2 / 3)
                .setText(R.id.dialog_message, "尚未作答，是否交卷？")
                .setText(R.id.dialog_cancel, "继续答题")
                .setClick(R.id.dialog_cancel, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog radishDialog, View view) {
                        radishDialog.dismiss();
                    }
                })
                .setText(R.id.dialog_submit, "交卷")
                .setClick(R.id.dialog_submit, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog radishDialog, View view) {
                        radishDialog.dismiss();
                        if (testType == 1) {
                            vipEndTestPapers(score,chapterId, useTimes, rightNum, wrongNum, notAnswerNum, userWrongList);

                        } else if (testType == 0) {
                            if (chapterSet == 0) {
                                userChapterScore(chapterId, isVip, rightNum, wrongNum, notAnswerNum, userWrongList);
                            } else if (chapterSet == 1) {
                                userChapterScore4(chapterId, isVip, rightNum, wrongNum, notAnswerNum, userWrongList);
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * 顺序练习记录&交卷接口
     */
    public void userChapterScore(int chapterId, int isVip, int rightNum, int wrongNum, int notAnswerNum,
                                 List<SaveChapterScoreEntity.UserWrongListBean> userWrongList) {
        // The chapter id is sent under the level-5 key; userChapterScore4 sends the same fields
        // under the level-4 key.
        Map<String, Object> params = new HashMap<>();
        params.put("subjectLevelFiveId", chapterId);
        params.put("userId", SharedPreferencesHelper.getUserId());
        params.put("isVip", isVip);
        params.put("rightNum", rightNum);
        params.put("wrongNum", wrongNum);
        params.put("notAnswerNum", notAnswerNum);
        params.put("userWrongList", userWrongList);

        LogUtils.e(params.toString());
        // A loading indicator covers the request and is closed in doFinally whether it succeeds or
        // fails. The subscription is tied to this activity's lifecycle scope through AutoDispose.
        MyApp.apiService(ApiService.class).userChapterScore(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .doFinally(() -> {
                    closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(responseBody -> {
                    // The raw body is read once into a string, then used both for the code check
                    // and for the Gson parse.
                    final String json = responseBody.string();
                    LogUtils.e("===userChapterScore：" + json);
                    JSONObject jsonObject1 = new JSONObject(json);
                    final int code = jsonObject1.getInt("code");
                    // 1 is success, -2 brings up the token dialog, -3 brings up the logout dialog,
                    // and any other code shows the server's msg as a toast.
                    if (code == 1) {
                        PastyearSubmitEntity mData = new Gson().fromJson(json, PastyearSubmitEntity.class);
                        //chapterId,testType,rightNum,wrongNum,notAnswerNum,nameDetail,useTimes,nowTime,mExamList
                        ChapterReportActivity.chapterId = ChapterAnswerActivity.chapterId;
                        ChapterReportActivity.testType = testType;
                        ChapterReportActivity.rightNum = rightNumTotal;
                        ChapterReportActivity.wrongNum = wrongNumTotal;
                        ChapterReportActivity.notAnswerNum = notAnswerNumTotal;
                        ChapterReportActivity.nameDetail = nameDetail;
                        ChapterReportActivity.useTimes = useTimesFinal;
                        ChapterReportActivity.nowTime = mData.getData().getNowTime();
                        // The report screen reads these statics, so they must all be set before
                        // startActivity runs.
                        ChapterReportActivity.mExamList = mExamList;
                        startActivity(new Intent(this, ChapterReportActivity.class));

                        // Sets "isSubmit" 1 under CommonUtil.result_chapter_answer so the calling
                        // screen can tell the attempt was submitted, then closes this screen.
                        Intent intent = new Intent();
                        intent.putExtra("isSubmit", 1);//1:代表交卷
                        setResult(CommonUtil.result_chapter_answer, intent);
                        finish();
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(this);
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(this);

                    } else {
                        ToastUtils.showShort(jsonObject1.getString("msg"));
                    }
                }, e -> {
                    // A network or stream failure is logged and handed to the base class's onFail.
                    LogUtils.e("联网失败：" + e.toString());
                    onFail();
                });
    }

    /**
     * 选题练习记录&交卷接口
     */
    public void userChapterScore4(int chapterId, int isVip, int rightNum, int wrongNum, int notAnswerNum,
                                  List<SaveChapterScoreEntity.UserWrongListBean> userWrongList) {
        // Level-4 submission. Apart from the id key and the endpoint, it matches userChapterScore,
        // including the success handling.
        Map<String, Object> params = new HashMap<>();
        params.put("subjectLevelFourId", chapterId);
        params.put("userId", SharedPreferencesHelper.getUserId());
        params.put("isVip", isVip);
        params.put("rightNum", rightNum);
        params.put("wrongNum", wrongNum);
        params.put("notAnswerNum", notAnswerNum);
        params.put("userWrongList", userWrongList);

        LogUtils.e(params.toString());
        // Like the level-5 call, it shows loading while running and reports success through the
        // same static hand-off to the report screen.
        MyApp.apiService(ApiService.class).userChapterScore4(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .doFinally(() -> {
                    closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(responseBody -> {
                    final String json = responseBody.string();
                    LogUtils.e("===userChapterScore4：" + json);

                    JSONObject jsonObject1 = new JSONObject(json);
                    final int code = jsonObject1.getInt("code");
                    if (code == 1) {
                        PastyearSubmitEntity mData = new Gson().fromJson(json, PastyearSubmitEntity.class);
                        ChapterReportActivity.chapterId = ChapterAnswerActivity.chapterId;
                        ChapterReportActivity.testType = testType;
                        ChapterReportActivity.rightNum = rightNumTotal;
                        ChapterReportActivity.wrongNum = wrongNumTotal;
                        ChapterReportActivity.notAnswerNum = notAnswerNumTotal;
                        ChapterReportActivity.nameDetail = nameDetail;
                        ChapterReportActivity.useTimes = useTimesFinal;
                        ChapterReportActivity.nowTime = mData.getData().getNowTime();
                        ChapterReportActivity.mExamList = mExamList;
                        startActivity(new Intent(this, ChapterReportActivity.class));

                        Intent intent = new Intent();
                        intent.putExtra("isSubmit", 1);//1:代表交卷
                        setResult(CommonUtil.result_chapter_answer, intent);
                        finish();
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(this);
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(this);
                    } else {
                        ToastUtils.showShort(jsonObject1.getString("msg"));
                    }
                }, e -> {
                    LogUtils.e("联网失败：" + e.toString());
                    onFail();
                });
    }
    /**<-------VIP-------->
     * 测试记录交卷(用户模拟测试交卷记录/更新模拟测试交卷记录接口)
     */
    private void vipEndTestPapers(double score,int vipEndTestId, String useTimes, int rightNum, int wrongNum, int notAnswerNum,
                                  List<SaveChapterScoreEntity.UserWrongListBean> userWrongList) {
        // Mock-test submission. Unlike the chapter calls it sends score and useTime, and it does
        // not send isVip.
        Map<String, Object> params = new HashMap<>();
        params.put("score", score);
        // vipEndTestId is the chapterId passed in by the callers. The success branch below reads
        // the static chapterId, because no parameter in this method has that name.
        params.put("vipEndTestId",vipEndTestId);
        params.put("userId", SharedPreferencesHelper.getUserId());
        params.put("useTime",useTimes);
        params.put("rightNum", rightNum);
        params.put("wrongNum", wrongNum);
        params.put("notAnswerNum", notAnswerNum);
        params.put("userWrongList", userWrongList);
        LogUtils.e(params.toString());
        // The subscribe and finally hooks are empty, so no loading indicator appears during this
        // request.
        MyApp.apiService(ApiService.class).vipEndTestPapers(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(responseBody -> {
                    final String json = responseBody.string();
                    LogUtils.e("===vipEndTestPapers：" + json);
                    JSONObject jsonObject1 = new JSONObject(json);
                    final int code = jsonObject1.getInt("code");
                    if (code == 1) {
                        PastyearSubmitEntity mData = new Gson().fromJson(json, PastyearSubmitEntity.class);
                        //chapterId,testType,rightNum,wrongNum,notAnswerNum,nameDetail,useTimes,nowTime,mExamList
                        ChapterReportActivity.chapterId = chapterId;
                        // Same static hand-off and result as the chapter submissions, with
                        // testType 1 telling the report it was a mock test.
                        ChapterReportActivity.testType = testType;
                        ChapterReportActivity.rightNum = rightNumTotal;
                        ChapterReportActivity.wrongNum = wrongNumTotal;
                        ChapterReportActivity.notAnswerNum = notAnswerNumTotal;
                        ChapterReportActivity.nameDetail = nameDetail;
                        ChapterReportActivity.useTimes = useTimesFinal;
                        ChapterReportActivity.nowTime = mData.getData().getNowTime();
                        ChapterReportActivity.mExamList = mExamList;
                        startActivity(new Intent(this, ChapterReportActivity.class));

                        Intent intent = new Intent();
                        intent.putExtra("isSubmit", 1);//1:代表交卷
                        setResult(CommonUtil.result_chapter_answer, intent);
                        finish();
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(this);
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(this);

                    } else {
                        ToastUtils.showShort(jsonObject1.getString("msg"));
                    }
                }, e -> {
                    LogUtils.e("联网失败：" + e.toString());
                    onFail();
                });

    }

    /**
     * Cancelling the countdown stops onFinish from calling initSubmit and showing dialogs after
     * the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
