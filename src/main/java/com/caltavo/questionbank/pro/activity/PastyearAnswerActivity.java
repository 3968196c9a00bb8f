/*
 * Shows an answer card for a past-year paper, built from the question list passed in the intent.
 * initData sorts the questions into one group per type, takes each group's display name from the
 * cached type list, and builds per-question status entries for PastyearAnswerListAdapter. In timed
 * mode (testType 1) a countdown runs, and its end or the submit button calls initSubmit.
 * initSubmit tallies right, wrong and unanswered answers and the score, asks for confirmation if
 * anything is unanswered, and posts the result. On a success code the report screen opens, a
 * result is set and the card closes.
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
import com.caltavo.questionbank.pro.adapter.PastyearAnswerListAdapter;
import com.caltavo.questionbank.pro.entity.AnswerEntity;
import com.caltavo.questionbank.pro.entity.AnswerTypeEntity;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.pro.entity.PastyearPracticeEntity;
import com.caltavo.questionbank.pro.entity.PastyearSubmitEntity;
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

public class PastyearAnswerActivity extends BaseGActivity {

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
    /**
     * Values passed in by the launching screen; as used below, countDownTime is in seconds and
     * testTime in minutes, and totalScore and nameDetail are only forwarded to the report screen.
     */
    @IntentData
    String totalScore, nameDetail, testTime;
    @IntentData
    int isAnalysis, isError, countDownTime, testType, pastExamPaperId;

    /**
     * Created lazily by start and cancelled in onDestroy; while it runs its finish triggers an
     * automatic submit.
     */
    private CountDownTimer timer;

    private List<PastyearPracticeEntity.DataBean.ListBean> mExamList;
    private AnswerEntity.ListBean mBean;
    private AnswerEntity.ListBean.StatusBean mStatusBean;
    private List<AnswerEntity.ListBean.StatusBean> mStatusList;
    private List<AnswerEntity.ListBean> chapterList = new ArrayList<>();
    private PastyearAnswerListAdapter mAdapter;

    /**
     * Last remaining-time text written by onTick and read by initSubmit to work out time used; it
     * stays null until the first tick and is never set when testType is not 1.
     */
    private String times;
    private String useTimesFinal = "";

    /**
     * Running offset that turns each group's local index into a flat position across the whole
     * paper; with groups of 5 and 3 questions, k runs 0..4 for the first and 5..7 for the second.
     */
    private int totalNumber;

    private CommonUtil utils = new CommonUtil();

    /**
     * Copies of the last initSubmit tallies, which addHandInPapersZtResult forwards to the report
     * screen instead of the request's own arguments.
     */
    private int rightNumTotal = 0, wrongNumTotal = 0, notAnswerNumTotal = 0;
    private double scoreTotal = 0;
    /**
     * Per-question values from the intent, indexed by flat position, used as each status entry's
     * member when both isAnalysis and isError are 0.
     */
    private List<Integer> itemList=new ArrayList<>();

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_pastyear_answer;
    }

    /**
     * Reuses an existing timer rather than building a new one, so a second call restarts the same
     * countdown; it ticks every 1000 ms.
     */
    private void start(int millisInFuture) {
        if (timer == null) {
            timer = new CountDownTimer(millisInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    times = utils.getDate(millisUntilFinished);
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
        // When isAnalysis is 0, the answered legend and submit button are hidden and no timer
        // runs. The timer only starts for testType 1; countDownTime is in seconds, for example 1800
        // gives 1800 * 1000 = 1,800,000 ms.
        if (isAnalysis == 0) {
            llAnswered.setVisibility(View.GONE);
            tvAnswerSubmit.setVisibility(View.GONE);
        } else {
            llAnswered.setVisibility(View.VISIBLE);
            tvAnswerSubmit.setVisibility(View.VISIBLE);
            if (testType == 1) {  //1-模拟考 0-刷题
                start(countDownTime * 1000);
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PastyearAnswerListAdapter(chapterList, isAnalysis, isError);
        recyclerView.setAdapter(mAdapter);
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
        // The caller must supply "list"; without it mExamList is null and the loop below throws.
        mExamList = (List<PastyearPracticeEntity.DataBean.ListBean>) getIntent().getSerializableExtra("list");
        LogUtils.e(new Gson().toJson(mExamList));

        List<AnswerTypeEntity> answerTypeList = new ArrayList<>();
        AnswerTypeEntity entity;

        // One type entry per question, duplicates included, so the next loop can reduce them to
        // distinct types in first-seen order.
        for (int i = 0; i < mExamList.size(); i++) {
            entity = new AnswerTypeEntity();
            entity.setType(mExamList.get(i).getType());
            answerTypeList.add(entity);
        }
        //获取去重后的type类型集合
        for (int i = 0; i < answerTypeList.size(); i++) {
            // j walks backwards so a removal never shifts an unchecked element under it; types
            // [1,0,1,29] become [1,0,29].
            for (int j = answerTypeList.size() - 1; j > i; j--) {
                if (answerTypeList.get(i).getType() == (answerTypeList.get(j).getType())) {
                    answerTypeList.remove(j);
                }
            }
        }
        //获取对应type类型的name，并对上面type类型的实体类添加上name信息
        GetAllTypeEntity typeEntity = new Gson().fromJson(SharedPreferencesHelper.getTypeEntity(), GetAllTypeEntity.class);
        // No match leaves a type without a name, and because the inner loop never breaks, a later
        // matching entry overwrites an earlier one.
        List<GetAllTypeEntity.DataBeanX.DataBean> tempList = typeEntity.getData().getData();
        for (AnswerTypeEntity answerType : answerTypeList) {
            for (GetAllTypeEntity.DataBeanX.DataBean dataBean : tempList) {
                if (answerType.getType() == dataBean.getIntValue()) {
                    answerType.setDataName(dataBean.getDataName());
                }
            }
        }
        // Groups the questions of each type in their original order; every type came from
        // mExamList, so every group gets at least one question.
        for (AnswerTypeEntity answerType : answerTypeList) {
            List<PastyearPracticeEntity.DataBean.ListBean> list = new ArrayList<>();
            for (PastyearPracticeEntity.DataBean.ListBean dataBean : mExamList) {
                if (answerType.getType() == dataBean.getType()) {
                    list.add(dataBean);
                    answerType.setExamPastyear(list);
                }
            }
        }
        LogUtils.e("=====合并后的数据集合=======" + new Gson().toJson(mExamList));
        // With both flags 0, member values come from the intent's itemList; otherwise each entry
        // uses the question's num and is marked answered or not from its user answer.
        if (isAnalysis == 0 && isError == 0) {
            itemList = (List<Integer>) getIntent().getSerializableExtra("itemList");
            for (int i = 0; i < answerTypeList.size(); i++) {
                mStatusList = new ArrayList<>();
                if (answerTypeList.get(i).getExamPastyear() != null && answerTypeList.get(i).getExamPastyear().size() != 0) {
                    // itemList must hold at least as many entries as mExamList, because k reaches
                    // the total question count minus one.
                    for (int k = totalNumber; k < answerTypeList.get(i).getExamPastyear().size() + totalNumber; k++) {
                        mStatusBean = new AnswerEntity.ListBean.StatusBean();
                        mStatusBean.setMember(itemList.get(k));
                        mStatusBean.setCurrentPos(k);
                        mStatusList.add(mStatusBean);
                        // A new bean is made for every question, but all of them share the group's
                        // mStatusList, so only the last one needs adding to chapterList, one per
                        // group.
                        mBean = new AnswerEntity.ListBean();
                        mBean.setType(answerTypeList.get(i).getExamPastyear().get(k - totalNumber).getType());
                        mBean.setQuestionNum(answerTypeList.get(i).getExamPastyear().size());
                        mBean.setTypeName(answerTypeList.get(i).getDataName());
                        mBean.setStatus(mStatusList);
                    }
                    chapterList.add(mBean);
                    // Advance the offset so the next group's flat positions start after this
                    // one's.
                    totalNumber = totalNumber + answerTypeList.get(i).getExamPastyear().size();
                }
            }
        } else {
            for (int i = 0; i < answerTypeList.size(); i++) {
                mStatusList = new ArrayList<>();
                if (answerTypeList.get(i).getExamPastyear() != null && answerTypeList.get(i).getExamPastyear().size() != 0) {

                    for (int k = totalNumber; k < answerTypeList.get(i).getExamPastyear().size() + totalNumber; k++) {
                        mStatusBean = new AnswerEntity.ListBean.StatusBean();
                        mStatusBean.setMember(answerTypeList.get(i).getExamPastyear().get(k - totalNumber).getNum());
                        // An empty user answer leaves the entry unselected. isWrong is 1 when the
                        // user answer equals the right answer under TextUtils.equals and 0 when it
                        // differs.
                        if (!TextUtils.isEmpty(answerTypeList.get(i).getExamPastyear().get(k - totalNumber).getUserAnswer())) {
                            if (TextUtils.equals(answerTypeList.get(i).getExamPastyear().get(k - totalNumber).getUserAnswer(), answerTypeList.get(i).getExamPastyear().get(k - totalNumber).getRightAnswer())) {
                                mStatusBean.setIsWrong(1);
                            } else {
                                mStatusBean.setIsWrong(0);
                            }
                            mStatusBean.setSelect(true);
                        } else {
                            mStatusBean.setSelect(false);
                        }
                        mStatusList.add(mStatusBean);
                        mBean = new AnswerEntity.ListBean();
                        mBean.setType(answerTypeList.get(i).getExamPastyear().get(k - totalNumber).getType());
                        mBean.setQuestionNum(answerTypeList.get(i).getExamPastyear().size());
                        mBean.setTypeName(answerTypeList.get(i).getDataName());
                        mBean.setStatus(mStatusList);
                    }
                    chapterList.add(mBean);
                    totalNumber = totalNumber + answerTypeList.get(i).getExamPastyear().size();
                }
            }
        }
        // chapterList now holds one entry per distinct type, each with a status per question in
        // that group.
        LogUtils.e("=====答题卡选中状态=======" + new Gson().toJson(chapterList));
    }

    @OnClick({R.id.tvAnswerSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAnswerSubmit:
                // Ignores a second tap in quick succession so one submit does not send two
                // requests.
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                initSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * Only questions of type 0, 29, 1 or -1 are counted; any other type adds to no tally and no
     * score. Wrong question ids are joined with commas, so wrong ids 12 and 40 give "12,40".
     * Correctness here uses CommonClassUtil.isItEqual, not the plain equality used for the card's
     * marks.
     */
    private void initSubmit() {
        List<String> strList = new ArrayList<>();
        StringBuilder strBuffer = new StringBuilder();
        int rightNum = 0, wrongNum = 0, notAnswerNum = 0;
        double score = 0;
        int typeEqOne = 0;
        for (PastyearPracticeEntity.DataBean.ListBean dataBean : mExamList) {
            // typeEqOne counts every question of these types, so it is the ceiling notAnswerNum is
            // compared with below.
            if (dataBean.getType() == 0 || dataBean.getType() == 29 || dataBean.getType() == 1 || dataBean.getType() == -1) {
                typeEqOne++;
                if (TextUtils.isEmpty(dataBean.getUserAnswer())) { //未答
                    notAnswerNum++;
                } else { //已答
                    if (CommonClassUtil.isItEqual(dataBean.getUserAnswer(), dataBean.getRightAnswer())) {
                        rightNum++;
                        score = score + dataBean.getScore();
                    } else {
                        wrongNum++;
                        if (wrongNum == 1) {
                            strBuffer.append(dataBean.getQuestionId());
                        } else {
                            strBuffer.append(",").append(dataBean.getQuestionId());
                        }
                    }
                }
            }
        }
        strList = CommonUtil.stringToList(strBuffer.toString());
        String useTimes = "";
        if (testType == 1) {
            // Time used in seconds is testTime minutes times 60 minus the remaining time; testTime
            // "30" with 600 seconds left gives 1800 - 600 = 1200. A non-numeric testTime makes
            // parseInt throw.
            int time = Integer.parseInt(testTime);
            int useTime = time * 60 - (int) CommonUtil.formatTurnSecond(times);
            useTimes = CommonUtil.secondToTimeText(useTime);
        }

        LogUtils.e(score + "===" + useTimes + "===" + rightNum + "===" + wrongNum + "===" + notAnswerNum + "===" + strList);

        // Nothing unanswered sends at once, some unanswered shows the partial dialog, and all
        // unanswered shows the other one. With no counted questions both counts are 0, so it
        // submits directly.
        if (notAnswerNum == 0) {
            addHandInPapersZt(score, pastExamPaperId + "", testType + "", useTimes, rightNum + "", wrongNum + "", notAnswerNum + "", strList);
        } else {
            if (notAnswerNum > 0 && notAnswerNum < typeEqOne)
                showSubmitPartDialog(score, useTimes, rightNum, wrongNum, notAnswerNum, strList);
            else
                showSubmitDialog(score, useTimes, rightNum, wrongNum, notAnswerNum, strList);
        }
        // Stored here because the result handler reads these fields when it builds the report
        // intent.
        rightNumTotal = rightNum;
        wrongNumTotal = wrongNum;
        notAnswerNumTotal = notAnswerNum;
        scoreTotal = score;
        useTimesFinal = useTimes;

    }

    /**
     * Neither outside touches nor back dismiss it. "Continue" only closes the dialog, leaving any
     * countdown running, while "submit" sends the tallies captured when the dialog opened.
     */
    public void showSubmitPartDialog(double score, String useTimes, int rightNum, int wrongNum, int notAnswerNum, List<String> questionIds) {
        RadishDialog.Builder builder = new RadishDialog.Builder(this);
        builder.setView(R.layout.dialog_alter)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnClickBack(false)
                .setWidth(ScreenUtils.getScreenWidth() * 2 / 3)
                .setText(R.id.dialog_message, "还有试题尚未完成，是否交卷？")
                .setText(R.id.dialog_cancel, "继续答题")
                .setClick(R.id.dialog_cancel, new OnDialogViewClickListener() {
                    public void onClick(RadishDialog radishDialog, View view) {
                        radishDialog.dismiss();
                    }
                })
                .setText(R.id.dialog_submit, "交卷")
                .setClick(R.id.dialog_submit, new OnDialogViewClickListener() {
                    public void onClick(RadishDialog radishDialog, View view) {
                        radishDialog.dismiss();
                        addHandInPapersZt(score, pastExamPaperId + "", testType + "", useTimes, rightNum + "", wrongNum + "", notAnswerNum + "", questionIds);
                    }
                }).show();
    }

    /**
     * Same dialog with a different message, used when every counted question is unanswered; its
     * buttons behave exactly as in the partial version.
     */
    public void showSubmitDialog(double score, String useTimes, int rightNum, int wrongNum, int notAnswerNum, List<String> questionIds) {
        RadishDialog.Builder builder = new RadishDialog.Builder(this);
        builder.setView(R.layout.dialog_alter)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnClickBack(false)
                .setWidth(ScreenUtils.getScreenWidth() * 2 / 3)
                .setText(R.id.dialog_message, "尚未作答，是否交卷？")
                .setText(R.id.dialog_cancel, "继续答题")
                .setClick(R.id.dialog_cancel, new OnDialogViewClickListener() {
                    public void onClick(RadishDialog radishDialog, View view) {
                        radishDialog.dismiss();
                    }
                })
                .setText(R.id.dialog_submit, "交卷")
                .setClick(R.id.dialog_submit, new OnDialogViewClickListener() {
                    public void onClick(RadishDialog radishDialog, View view) {
                        radishDialog.dismiss();
                        addHandInPapersZt(score, pastExamPaperId + "", testType + "", useTimes, rightNum + "", wrongNum + "", notAnswerNum + "", questionIds);

                    }
                }).show();
    }

    /**
     * Builds the request body. useTime and score are only sent when testType is "1", the question
     * ids go in as a list, and id carries pastExamPaperId as text.
     */
    public void addHandInPapersZt(double score, String id, String testType, String useTimes, String rightNum, String wrongNum, String notAnswerNum, List<String> questionIds) {
        Map<String, Object> mapMember = new HashMap<>();
        mapMember.put("id", id);
        mapMember.put("userId", SharedPreferencesHelper.getUserId() + "");
        mapMember.put("testType", testType);
        mapMember.put("userPhone", SharedPreferencesHelper.getUserPhone());
        if (testType.equals("1")) {
            mapMember.put("useTime", useTimes);
            mapMember.put("score", score);
        }
        mapMember.put("rightNum", rightNum);
        mapMember.put("wrongNum", wrongNum);
        mapMember.put("notAnswerNum", notAnswerNum);
        mapMember.put("questionId", questionIds);

        LogUtils.e(mapMember.toString());

        // The subscription is tied to this activity's lifecycle. Code 1 leads to the report, -2
        // and -3 show the token and logout dialogs, and any other code toasts the server's msg. A
        // body without "code" only prints the JSONException, and a network error goes to onFail.
        MyApp.apiService(ApiService.class).addHandInPapersZt(mapMember)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(v -> {
                })
                .doFinally(() -> {
                }) //请求结束时
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(body -> {
                    String json = body.string();
                    LogUtils.e("===addHandInPapersZt：" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        if (code == 1) {
                            addHandInPapersZtResult(json);
                        } else if (code == -2) {
                            CommonUtil.showTokenDialog(this);
                        } else if (code == -3) {
                            CommonUtil.showLogoutDialog(this);
                        } else {
                            String msg = jsonObject.getString("msg");
                            ToastUtils.showShort(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    LogUtils.e("联网失败：" + error.toString());
                    onFail();
                });

    }

    /**
     * Reads nowTime from the response, opens the report screen with the stored tallies and the
     * full question list, then returns isSubmit 1 under CommonUtil.result_pastyear_answer and
     * closes this screen.
     */
    public void addHandInPapersZtResult(String json) {
        PastyearSubmitEntity entity = new Gson().fromJson(json, PastyearSubmitEntity.class);
        String nowTime = entity.getData().getNowTime();

        IntentUtils.getInstance()
                .with(this, PastyearReportActivity.class)
                .putInt("testType", testType)
                .putInt("rightNum", rightNumTotal)
                .putInt("wrongNum", wrongNumTotal)
                .putInt("notAnswerNum", notAnswerNumTotal)
                .putString("nameDetail", nameDetail)
                .putString("useTimes", useTimesFinal)
                .putString("totalScore", totalScore)
                .putString("nowTime", nowTime)
                .putSerializable("list", (Serializable) mExamList)
                .start();

        Intent intent = new Intent();
        intent.putExtra("isSubmit", 1);
        setResult(CommonUtil.result_pastyear_answer, intent);
        finish();
    }

    /**
     * Cancelling stops a pending finish from calling initSubmit after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
