/*
 * Shows an answer sheet for a practice paper: the questions passed in the "list" extra are grouped
 * by type and each one is marked, and the paper can then be graded and submitted. initData fills
 * chapterList with one entry per question type, and the adapter created in initView shows that
 * list. A timed exam ends by itself through initSubmit when the countdown runs out. initSubmit
 * counts the answers and either submits at once or asks first in a dialog. vipYaTiTheirPapers
 * posts the counts; on a success code, vipYaTiTheirPapersResult opens the report screen and closes
 * this one with a result flag.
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
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.dialog.OnDialogViewClickListener;
import com.radish.baselibrary.dialog.RadishDialog;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.caltavo.questionbank.pro.adapter.AnswerListAdapter;
import com.caltavo.questionbank.pro.entity.AnswerEntity;
import com.caltavo.questionbank.pro.entity.AnswerTypeEntity;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.pro.entity.PapersEntity;
import com.caltavo.questionbank.pro.entity.PastyearSubmitEntity;
import com.caltavo.questionbank.pro.entity.YatiExamEntity;
import com.caltavo.questionbank.util.CommonClassUtil;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YatiAnswerActivity extends BaseGActivity {

    private AnswerListAdapter mAdapter;
    /**
     * Questions read from the "list" intent extra; initData groups them, initSubmit grades them,
     * and the same list is forwarded to the report screen.
     */
    private List<YatiExamEntity.DataBean.ListBean> mExamList;

    /**
     * One entry per question type that has questions, filled in place by initData; the adapter is
     * given this same list instance.
     */
    private List<AnswerEntity.ListBean> chapterList = new ArrayList<>();
    private List<AnswerEntity.ListBean.StatusBean> mStatusList;
    private AnswerEntity.ListBean.StatusBean mStatusBean;
    private AnswerEntity.ListBean mBean;

    /**
     * Results of the most recent initSubmit, kept so vipYaTiTheirPapersResult can pass them to the
     * report screen.
     */
    private String useTimesFinal = "";
    private int rightNumTotal = 0;
    private int wrongNumTotal = 0;
    private int notAnswerNumTotal = 0;
    private double scoreTotal = 0;
    private CommonUtil utils = new CommonUtil();
    /**
     * Remaining time as text, rewritten on every timer tick; initSubmit turns it back into seconds
     * to work out the time used.
     */
    private String times;

    @BindView(R.id.tv_answered)
    TextView tvAnswered;
    @BindView(R.id.tv_unanswered)
    TextView tvUnanswered;
    @BindView(R.id.llAnswered)
    LinearLayout llAnswered;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvAnswerSubmit)
    TextView tvAnswerSubmit;

    @IntentData
    String nameDetail;
    @IntentData
    int totalScore;
    @IntentData
    int vipYaTiId;
    @IntentData
    int isAnalysis;
    @IntentData
    int testType;
    @IntentData
    int countDownTime;
    @IntentData
    int isError;
    @IntentData
    int testTime;

    /**
     * Running count of questions already placed, so each status bean gets a position across the
     * whole paper rather than within its type.
     */
    private int totalNumber = 0;
    private CountDownTimer timer;
    /**
     * Per-question values from the "itemList" extra, indexed by that paper-wide position; read
     * only when isAnalysis and isError are both 0.
     */
    private List<Integer> itemList = new ArrayList<>();

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_yati_answer;
    }

    /**
     * The timer is created only once, so a repeat call restarts the same timer with its first
     * length; it ticks every second, and when it expires it submits the paper without asking the
     * user.
     */
    private void start(int countDown) {
        if (timer == null) {
            timer = new CountDownTimer(countDown, 1000) {
                @Override
                public void onTick(long l) {
                    times = CommonUtil.getDate(l);
                }

                @Override
                public void onFinish() {
                    initSubmit();
                }
            };
        }
        timer.start();
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initView() {
        // When isAnalysis is 0, the answered/unanswered row and the submit button are hidden and
        // no timer runs; otherwise a timed exam (testType 1) starts counting down.
        if (isAnalysis == 0) {
            llAnswered.setVisibility(View.GONE);
            tvAnswerSubmit.setVisibility(View.GONE);
        } else {
            llAnswered.setVisibility(View.VISIBLE);
            tvAnswerSubmit.setVisibility(View.VISIBLE);
            if (testType == 1) {
                // countDownTime is in seconds: 5400 becomes 5400 × 1000 = 5,400,000 ms.
                start(countDownTime * 1000);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the chapterList instance itself, so the entries initData adds end
        // up in the list the adapter holds.
        mAdapter = new AnswerListAdapter(chapterList, isAnalysis, isError);
        recyclerView.setAdapter(mAdapter);

        LogUtils.e(countDownTime + "===");
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initTitle() {
        initTitle("答题卡");
    }

    @Override
    protected void initData() {
        // Unchecked cast: the extra must be a list of ListBean, and a missing extra makes the
        // size() call below throw.
        mExamList = (List) getIntent().getSerializableExtra("list");
        List<AnswerTypeEntity> answerTypeEntities = new ArrayList<>();
        for (int i = 0; i < mExamList.size(); i++) {
            AnswerTypeEntity answerTypeEntity = new AnswerTypeEntity();
            answerTypeEntity.setType(mExamList.get(i).getType());
            answerTypeEntities.add(answerTypeEntity);
        }

        //去除重复的type
        for (int i = 0; i < answerTypeEntities.size(); i++) {
            for (int j = answerTypeEntities.size() - 1; j > i; j--) {
                if (answerTypeEntities.get(i).getType() == answerTypeEntities.get(j).getType()) {
                    answerTypeEntities.remove(j);
                }
            }
        }
        // The type names come from JSON cached in shared preferences; if it parses to null,
        // getData() throws, and a type with no matching intValue gets no dataName here.
        String typeJson = SharedPreferencesHelper.getTypeEntity();
        Gson gson = new Gson();
        GetAllTypeEntity getAllTypeEntity = gson.fromJson(typeJson, GetAllTypeEntity.class);
        List<GetAllTypeEntity.DataBeanX.DataBean> data = getAllTypeEntity.getData().getData();
        //给每一个type赋值
        for (AnswerTypeEntity entity : answerTypeEntities) {
            for (GetAllTypeEntity.DataBeanX.DataBean type : data) {
                if (entity.getType() == type.getIntValue()) {
                    entity.setDataName(type.getDataName());
                }
            }
        }
        //给type赋全局list
        for (AnswerTypeEntity entity : answerTypeEntities) {
            // Collects every question of this type in its original order; setExamYati runs only
            // after a match, but each type was taken from mExamList, so there is always at least
            // one.
            List<YatiExamEntity.DataBean.ListBean> yatiExams = new ArrayList<>();
            for (YatiExamEntity.DataBean.ListBean yatiExam : mExamList) {
                if (entity.getType() == yatiExam.getType()) {
                    yatiExams.add(yatiExam);
                    entity.setExamYati(yatiExams);
                }
            }
        }
        LogUtils.e("=====合并后的数据集合=======" + new Gson().toJson(answerTypeEntities));
        //遍历组合答题卡
        if (isAnalysis == 0 && isError == 0) {
            itemList = (List<Integer>) getIntent().getSerializableExtra("itemList");
            for (int i = 0; i < answerTypeEntities.size(); i++) {

                mStatusList = new ArrayList<>();
                if (answerTypeEntities.get(i).getExamYati() == null || answerTypeEntities.get(i).getExamYati().size() == 0) {
                } else {
                    // k runs over the paper-wide positions of this type, from totalNumber to
                    // totalNumber + size − 1, and k − totalNumber is the index within the type;
                    // with types of 3 and 2 questions, the second type uses k = 3 and 4 and reads
                    // indexes 0 and 1.
                    for (int k = totalNumber; k < answerTypeEntities.get(i).getExamYati().size() + totalNumber; k++) {
                        mStatusBean = new AnswerEntity.ListBean.StatusBean();
                        // itemList must hold at least as many entries as mExamList, or get(k)
                        // throws.
                        mStatusBean.setMember(itemList.get(k));
                        mStatusBean.setCurrentPos(k);
                        mStatusList.add(mStatusBean);
                        // A new ListBean is built on every pass, but all of them share
                        // mStatusList, so the one added after the loop carries every status of
                        // this type.
                        mBean = new AnswerEntity.ListBean();
                        mBean.setType(answerTypeEntities.get(i).getExamYati().get(k - totalNumber).getType());
                        mBean.setQuestionNum(answerTypeEntities.get(i).getExamYati().size());
                        mBean.setTypeName(answerTypeEntities.get(i).getDataName());
                        mBean.setStatus(mStatusList);
                    }

                    // Only the last bean of each type is added, which gives one sheet row per
                    // type.
                    chapterList.add(mBean);
                    totalNumber += answerTypeEntities.get(i).getExamYati().size();
                }

            }

        } else {
            for (int i = 0; i < answerTypeEntities.size(); i++) {
                mStatusList = new ArrayList<>();
                if (answerTypeEntities.get(i).getExamYati() == null || answerTypeEntities.get(i).getExamYati().size() == 0) {
                } else {
                    for (int k = totalNumber; k < answerTypeEntities.get(i).getExamYati().size() + totalNumber; k++) {
                        mStatusBean = new AnswerEntity.ListBean.StatusBean();
                        mStatusBean.setMember(answerTypeEntities.get(i).getExamYati().get(k - totalNumber).getNum());
                        //已作答
                        if (!TextUtils.isEmpty(answerTypeEntities.get(i).getExamYati().get(k - totalNumber).getUserAnswer())) {
                            //对
                            if (TextUtils.equals(answerTypeEntities.get(i).getExamYati().get(k - totalNumber).getUserAnswer(), answerTypeEntities.get(i).getExamYati().get(k - totalNumber).getRightAnswer())) {
                                // The comparison here is exact string equality, unlike initSubmit,
                                // which grades with CommonClassUtil.isItEqual; a match stores 1, a
                                // mismatch 0, and an unanswered question leaves isWrong unset.
                                mStatusBean.setIsWrong(1);
                            }
                            //错
                            else {
                                mStatusBean.setIsWrong(0);
                            }
                            //已作答
                            mStatusBean.setSelect(true);
                        } else {
                            //未作答
                            mStatusBean.setSelect(false);
                        }
                        mStatusList.add(mStatusBean);
                        mBean = new AnswerEntity.ListBean();
                        mBean.setType(answerTypeEntities.get(i).getExamYati().get(k - totalNumber).getType());
                        mBean.setQuestionNum(answerTypeEntities.get(i).getExamYati().size());
                        mBean.setTypeName(answerTypeEntities.get(i).getDataName());
                        mBean.setStatus(mStatusList);
                    }

                    chapterList.add(mBean);
                    // Advances the offset so the next type's positions follow on from this one.
                    totalNumber += answerTypeEntities.get(i).getExamYati().size();
                }

            }
        }

        LogUtils.e("=====答题卡选中状态=======" + new Gson().toJson(chapterList));
    }

    @OnClick({R.id.tvAnswerSubmit})
    public void onClick(View view) {
        if (view.getId() == R.id.tvAnswerSubmit) {
            // Returns without submitting when SingleClickUtil reports a fast repeat click.
            if (SingleClickUtil.isFastDoubleClick(view)) {
                return;
            }
            initSubmit();
        }
    }

    /**
     * Grades the whole paper and chooses how to submit; only types 0, 29, 1 and −1 are counted, so
     * questions of any other type add nothing to the totals or the score.
     */
    private void initSubmit() {
        /**本次练习答错的题目*/
        List<PapersEntity.UserWrongListBean> mUserWrongList = new ArrayList<>();
        double score = 0;//得分
        int totalNum = 0;//总题数
        int rightNum = 0;//对题数
        int wrongNum = 0;//错题数
        int notAnswerNum = 0;//未答数
        for (YatiExamEntity.DataBean.ListBean entity : mExamList) {
            if (entity.getType() == 0 || entity.getType() == 29 || entity.getType() == 1 || entity.getType() == -1) {
                totalNum += 1;
                //已做
                if (!TextUtils.isEmpty(entity.getUserAnswer())) {
                    // A correct answer adds that question's own score; a wrong one records its
                    // questionId in userWrongList.
                    if (CommonClassUtil.isItEqual(entity.getUserAnswer(), entity.getRightAnswer())) {
                        score = score + entity.getScore();//答对了加上本题得分
                        rightNum += 1;
                    } else {
                        wrongNum += 1;
                        PapersEntity.UserWrongListBean userWrongListBean = new PapersEntity.UserWrongListBean();
                        userWrongListBean.setQuestionId(entity.getQuestionId());
                        mUserWrongList.add(userWrongListBean);
                    }
                } else {
                    notAnswerNum += 1;
                }
            }
        }

        String useTimes = "";//用时
        if (testType == 1) {
            // Time used in seconds is the exam length (testTime, in minutes) minus what the timer
            // has left; with testTime 90 and 3600 seconds left, that is 5400 − 3600 = 1800. An
            // untimed exam sends an empty useTimes.
            int second = testTime * 60 - (int) CommonUtil.formatTurnSecond(times);
            useTimes = CommonUtil.secondToTimeText(second);
        }
        LogUtils.e(useTimes + "=====" + rightNum + "====" + wrongNum + "=====" + notAnswerNum + "====" + mUserWrongList);
        // With no unanswered questions, which includes a paper with no counted questions, the
        // paper is submitted at once; a partly answered paper asks for confirmation, and a paper
        // with nothing answered gets a different prompt.
        if (notAnswerNum == 0) {//全部做完直接提交
            vipYaTiTheirPapers(score, vipYaTiId, testType, useTimes, rightNum, wrongNum, notAnswerNum, mUserWrongList);
        } else if (notAnswerNum > 0 && notAnswerNum < totalNum) {//有未做完
            showSubmitPartDialog(score, rightNum, wrongNum, notAnswerNum, useTimes, mUserWrongList);
        } else {//都没做
            showSubmitDialog(score, rightNum, wrongNum, notAnswerNum, useTimes, mUserWrongList);
        }
        // vipYaTiTheirPapersResult reads these fields, not the submitted parameters, to fill in
        // the report.
        rightNumTotal = rightNum;
        wrongNumTotal = wrongNum;
        notAnswerNumTotal = notAnswerNum;
        scoreTotal = score;
        useTimesFinal = useTimes;
    }//点击提交试卷按键

    /**
     * Asks before submitting a partly answered paper; the dialog closes only through its two
     * buttons, 继续答题 just dismisses it, and 交卷 submits the values captured when the dialog was
     * built.
     */
    public void showSubmitPartDialog(double score, int rightNum, int wrongNum, int notAnswerNum, String useTimes, List<PapersEntity.UserWrongListBean> mUserWrongList) {
        new RadishDialog.Builder(this).setView(R.layout.dialog_alter).setCanceledOnTouchOutside(false).setCanceledOnClickBack(false).setWidth(ScreenUtils.getScreenWidth() * 2 / 3).setText(R.id.dialog_message, "还有试题尚未完成，是否交卷？").setText(R.id.dialog_cancel, "继续答题").setClick(R.id.dialog_cancel, new OnDialogViewClickListener() {
            @Override
            public void onClick(RadishDialog radishDialog, View view) {
                radishDialog.dismiss();
            }
        }).setText(R.id.dialog_submit, "交卷").setClick(R.id.dialog_submit, new OnDialogViewClickListener() {
            @Override
            public void onClick(RadishDialog radishDialog, View view) {
                radishDialog.dismiss();
                vipYaTiTheirPapers(score, vipYaTiId, testType, useTimes, rightNum, wrongNum, notAnswerNum, mUserWrongList);
            }
        }).show();
    }

    /**
     * Same dialog for a paper with nothing answered; only the message differs.
     */
    public void showSubmitDialog(double score, int rightNum, int wrongNum, int notAnswerNum, String useTimes, List<PapersEntity.UserWrongListBean> mUserWrongList) {
        new RadishDialog.Builder(this).setView(R.layout.dialog_alter).setCanceledOnTouchOutside(false).setCanceledOnClickBack(false).setWidth(ScreenUtils.getScreenWidth() * 2 / 3).setText(R.id.dialog_message, "尚未作答，是否交卷？").setText(R.id.dialog_cancel, "继续答题").setClick(R.id.dialog_cancel, new OnDialogViewClickListener() {
            @Override
            public void onClick(RadishDialog radishDialog, View view) {
                radishDialog.dismiss();
            }
        }).setText(R.id.dialog_submit, "交卷").setClick(R.id.dialog_submit, new OnDialogViewClickListener() {
            @Override
            public void onClick(RadishDialog radishDialog, View view) {
                radishDialog.dismiss();
                vipYaTiTheirPapers(score, vipYaTiId, testType, useTimes, rightNum, wrongNum, notAnswerNum, mUserWrongList);
            }
        }).show();
    }

    /**
     * Posts the results, and useTime and score are sent only for a timed exam (testType 1); the
     * vipYaTiId parameter shadows the field of the same name, and callers pass that field.
     */
    public void vipYaTiTheirPapers(double score, int vipYaTiId, int testType, String useTimes, int rightNum, int wrongNum, int notAnswerNum, List<PapersEntity.UserWrongListBean> mUserWrongList) {
        Map<String, Object> map = new HashMap<>();
        map.put("vipYaTiId", vipYaTiId);
        map.put("userId", SharedPreferencesHelper.getUserId());
        map.put("testType", testType);
        if (testType == 1) {
            map.put("useTime", useTimes);  //做题时间
            map.put("score", score);  //得分
        }
        map.put("rightNum", rightNum);
        map.put("wrongNum", wrongNum);
        map.put("notAnswerNum", notAnswerNum);
        map.put("userWrongList", mUserWrongList);
        LogUtils.e(map.toString());
        // AutoDispose ties the subscription to this activity's lifecycle, so it is disposed when
        // the matching lifecycle event arrives.
        MyApp.apiService(ApiService.class).vipYaTiTheirPapers(map).compose(RxSchedulers.io_main()).doOnSubscribe(disposable -> {
        }).doFinally(() -> {
        }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(responseBody -> {
            String result = responseBody.string();
            LogUtils.e("===vipYaTiTheirPapers：" + result);
            JSONObject jsonObject;
            int code;
            try {
                jsonObject = new JSONObject(result);
                // 获取json的code和msg属性内的具体内容用于对接下来的操作进行判断
                code = jsonObject.getInt("code");
                // Code 1 means success, −2 opens the token dialog, −3 opens the logout dialog, and
                // any other code shows the server's msg; a body that is not JSON or has no code is
                // only printed.
                if (code == 1) {
                    vipYaTiTheirPapersResult(result);
                } else if (code == -2) {
                    CommonUtil.showTokenDialog(this);
                } else if (code == -3) {
                    CommonUtil.showLogoutDialog(this);
                } else {
                    ToastUtils.showShort(jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, throwable -> {
            LogUtils.e("联网失败：" + throwable.toString());
            // Network or transport errors go to onFail in the base class.
            onFail();
        });
    }

    /**
     * Opens the report with the totals saved by initSubmit and the nowTime from the response, then
     * returns isSubmit = 1 under CommonUtil.result_yati_answer and closes this screen.
     */
    public void vipYaTiTheirPapersResult(String result) {
        PastyearSubmitEntity pastyearSubmitEntity = new Gson().fromJson(result, PastyearSubmitEntity.class);
        IntentUtils.getInstance().with(this, YatiReportActivity.class
        ).putInt("testType", testType
        ).putInt("rightNum", rightNumTotal
        ).putInt("wrongNum", wrongNumTotal
        ).putInt("notAnswerNum", notAnswerNumTotal
        ).putInt("totalScore", totalScore
        ).putString("nameDetail", nameDetail
        ).putString("useTimes", useTimesFinal
        ).putString("nowTime", pastyearSubmitEntity.getData().getNowTime()
        ).putSerializable("list", (Serializable) mExamList //把list对象传过去
        ).start();
        Intent intent = new Intent();
        intent.putExtra("isSubmit", 1);//标记已提交
        setResult(CommonUtil.result_yati_answer, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from calling initSubmit after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
