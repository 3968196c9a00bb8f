/*
 * Shows the answer sheet for a mock or formal exam and hands in the paper. initData takes the
 * question list from the intent and groups it by question type, in the order each type first
 * appears. It names each group from the type table cached in SharedPreferences and appends one
 * card row per group, with one status entry per question, to chapterList. The adapter built in
 * initView holds that same list. initSubmit is reached from the submit button or when the
 * countdown ends. It tallies right, wrong and unanswered answers, asks for confirmation when some
 * are unanswered, and posts the result. On success it opens the report screen with the stored
 * totals and closes with a result code.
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
import com.google.gson.Gson;
import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.dialog.OnDialogViewClickListener;
import com.radish.baselibrary.dialog.RadishDialog;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.radish.baselibrary.utils.ToastUtil;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.caltavo.questionbank.pro.adapter.MockAnswerListAdapter;
import com.caltavo.questionbank.pro.entity.AnswerEntity;
import com.caltavo.questionbank.pro.entity.AnswerTypeEntity;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.pro.entity.MockExamEntity;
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

/**
 * Description：模拟考试答题卡
 */
public class MockAnswerActivity extends BaseGActivity {
    @BindView(R.id.tv_answered)
    TextView tvAnswered;//已答Tag
    @BindView(R.id.tv_unanswered)
    TextView tvUnanswered;//未答Tag
    @BindView(R.id.llAnswered)
    LinearLayout llAnswered;//已答和未答Tag容器
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//章节列表

    @BindView(R.id.tvAnswerSubmit)
    TextView tvAnswerSubmit;//交卷

    /**
     * Formats the remaining milliseconds of the countdown into the text kept in times.
     */
    private CommonUtil utils = new CommonUtil();

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_mock_answer;
    }
    /**
     * Written on every tick; initSubmit parses it back into seconds to work out the time used.
     */
    private String times;//记录剩余时间

    /**
     * Built lazily by start and cancelled in onDestroy.
     */
    private CountDownTimer timer;

    /**
     * 倒计时分钟数
     */
    @IntentData
    int countDownTime;
    /**
     * 为0时隐藏交卷按钮与已答、未答Tag
     */
    @IntentData
    int isAnalysis;
    /**
     * 解析报告
     * 0--全部解析，1--错题解析
     */
    @IntentData
    int isError;
    /**
     * 模拟考试id
     */
    @IntentData
    int mnStId;
    /**
     * 考试类型
     * 1、模拟考试，2、正式考试
     */
    @IntentData
    int testType;
    /**
     * 试卷名称
     */
    @IntentData
    String nameDetail;
    /**
     * 考试时间
     */
    @IntentData
    String testTime;
    /**
     * 考试总分
     */
    @IntentData
    String totalScore;
    /**
     * 解析报告传过来的数据
     */
    private List<MockExamEntity.DataBean.ListBean> mExamList;
    /**
     * 所有的习题列表
     */
    private List<AnswerEntity.ListBean> chapterList = new ArrayList<>();
    /**
     * Adapter
     */
    private MockAnswerListAdapter mAdapter;
    /**
     * 所有的选项状态
     */
    private List<AnswerEntity.ListBean.StatusBean> mStatusList;
    /**
     * 选项状态
     */
    private AnswerEntity.ListBean.StatusBean mStatusBean;
    /**
     * 习题数据bean
     */
    private AnswerEntity.ListBean mBean;
    /**
     * 所有数量
     */
    private int totalNumber;//总数量
    private int completeScore;
    /**
     * 正确题数总数
     */
    private int rightNumTotal = 0;
    /**
     * 错误题数总数
     */
    private int wrongNumTotal = 0;
    /**
     * 未作答题数总数
     */
    private int notAnswerNumTotal = 0;
    /**
     * 得分总数
     */
    private double scoreTotal = 0.0;

    /**
     * 所有选项的数据集合
     */
    private List<Integer> itemList = new ArrayList<>();
    /**
     * 总用时
     */
    private String useTimesFinal = "";

    /**
     * The argument is in milliseconds. The timer object is only created on the first call, so a
     * later call restarts it with the first duration. Ticks every second only refresh times. When
     * it runs out, initSubmit runs and submits or asks for confirmation exactly as the submit
     * button does.
     */
    private void start(int timer) {
        if (null == this.timer) {
            this.timer = new CountDownTimer(timer, 1000) {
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
        this.timer.start();
    }

    @Override
    protected void initView() {
        // Review mode (isAnalysis 0) hides the tags and the submit button and starts no countdown.
        if (isAnalysis == 0) {
            llAnswered.setVisibility(View.GONE);
            tvAnswerSubmit.setVisibility(View.GONE);
        } else {
            llAnswered.setVisibility(View.VISIBLE);
            tvAnswerSubmit.setVisibility(View.VISIBLE);
            // Only testType 1 gets a countdown, and only outside review mode.
            if (testType == 1) {
                //模拟考试需要倒计时
                start(countDownTime * 1000);
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps the same chapterList instance that initData fills, so rows appended
        // there are what it displays.
        mAdapter = new MockAnswerListAdapter(chapterList, isAnalysis, isError);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initTitle() {
        initTitle("答题卡");

    }

    @Override
    protected void initData() {
        // The whole paper arrives as the serializable "list" extra. The same list is scored in
        // initSubmit and passed on to the report screen.
        mExamList = (List<MockExamEntity.DataBean.ListBean>) getIntent()
                .getSerializableExtra("list");

        LogUtils.e(new Gson().toJson(mExamList));

        //收集所有题目的type
        List<AnswerTypeEntity> typeList = new ArrayList<>();
        // One entry per question at first; duplicates are removed next.
        for (int i = 0; i < mExamList.size(); i++) {
            AnswerTypeEntity bean = new AnswerTypeEntity();
            bean.setType(mExamList.get(i).getType());
            typeList.add(bean);
        }
        //去除重复的type
        for (int i = 0; i < typeList.size(); i++) {
            // j walks from the end down towards i, so a removal never shifts an index still to be
            // checked, and the first occurrence of each type survives. Example: types [1,0,1,29,0]
            // become [1,0,29].
            for (int j = typeList.size() - 1; j > i; j--) {
                if (typeList.get(i).getType() == typeList.get(j).getType()) {
                    typeList.remove(j);
                }
            }
        }
        // Type table cached in SharedPreferences. A type with no matching intValue keeps no
        // dataName.
        List<GetAllTypeEntity.DataBeanX.DataBean> beans = new Gson().fromJson(SharedPreferencesHelper
                .getTypeEntity(), GetAllTypeEntity.class).getData().getData();
        //获取type对应的dataName值
        for (AnswerTypeEntity typeBean : typeList) {
            for (GetAllTypeEntity.DataBeanX.DataBean bean : beans) {
                if (typeBean.getType() == (bean.getIntValue())) {
                    typeBean.setDataName(bean.getDataName());
                }
            }
        }
        //添加每种type对应的集合
        for (AnswerTypeEntity typeBean : typeList) {
            // Questions keep their original order inside each group. setExamMock receives the same
            // list on each match, so the group ends up holding every match. Each type came from
            // mExamList, so every group gets at least one question.
            List<MockExamEntity.DataBean.ListBean> list = new ArrayList<>();
            for (MockExamEntity.DataBean.ListBean bean : mExamList) {
                if (typeBean.getType() == (bean.getType())) {
                    list.add(bean);
                    typeBean.setExamMock(list);
                }
            }
        }
        LogUtils.e("=====合并后的数据集合=======" + new Gson().toJson(typeList));


        // Full review (isAnalysis 0 and isError 0) numbers the cells from the "itemList" extra by
        // running position. Every other case numbers them with each question's getNum and marks
        // whether it was answered and matched.
        if (isAnalysis == 0 && isError == 0) {
            itemList = (List<Integer>) getIntent()
                    .getSerializableExtra("itemList");
            for (int position = 0; position < typeList.size(); position++) {
                mStatusList = new ArrayList<>();
                if (typeList.get(position).getExamMock() == null || typeList.get(position).getExamMock().size() == 0)
                    continue;
                // i is a position across the whole paper, because totalNumber counts the questions
                // in earlier groups, and i - totalNumber is the index inside this group. Example:
                // groups of 3 and 2 give i 0..2, then i 3..4 mapped to 0..1. itemList must hold an
                // entry for every question.
                for (int i = totalNumber; i < (typeList.get(position).getExamMock().size() + totalNumber); i++) {
                    //添加答题卡状态
                    mStatusBean = new AnswerEntity.ListBean.StatusBean();
                    mStatusBean.setMember(itemList.get(i));
                    mStatusBean.setCurrentPos(i);
                    mStatusList.add(mStatusBean);

                    //添加返回数据
                    mBean = new AnswerEntity.ListBean();
                    //模拟考试获取相应的type
                    mBean.setType(typeList.get(position).getExamMock().get(i - totalNumber).getType());
                    mBean.setQuestionNum(typeList.get(position).getExamMock().size());
                    mBean.setTypeName(typeList.get(position).getDataName());
                    mBean.setStatus(mStatusList);
                }
                // Exactly one row per non-empty group.
                chapterList.add(mBean);
                //累加所有题数
                totalNumber += typeList.get(position).getExamMock().size();
            }
        } else {
            for (int position = 0; position < typeList.size(); position++) {
                mStatusList = new ArrayList<>();
                if (typeList.get(position).getExamMock() == null || typeList.get(position).getExamMock().size() == 0)
                    continue;
                for (int i = totalNumber; i < (typeList.get(position).getExamMock().size() + totalNumber); i++) {
                    //添加答题卡状态
                    mStatusBean = new AnswerEntity.ListBean.StatusBean();
                    mStatusBean.setMember(typeList.get(position).getExamMock().get(i - totalNumber).getNum());
                    // Empty user answer: cell not selected and isWrong left unset. Otherwise
                    // isWrong is 1 when the answer equals the right answer by exact string
                    // comparison, and 0 when it differs.
                    if (!TextUtils.isEmpty(typeList.get(position).getExamMock().get(i - totalNumber).getUserAnswer())) {
                        if (TextUtils.equals(typeList.get(position).getExamMock().get(i - totalNumber).getUserAnswer(),
                                typeList.get(position).getExamMock().get(i - totalNumber).getRightAnswer())) {
                            //判断是否正确
                            mStatusBean.setIsWrong(1);
                        } else {
                            mStatusBean.setIsWrong(0);
                        }
                        mStatusBean.setSelect(true);
                    } else {
                        //未选中
                        mStatusBean.setSelect(false);
                    }
                    mStatusList.add(mStatusBean);

                    //添加返回数据
                    mBean = new AnswerEntity.ListBean();
                    //模拟考试获取相应的type
                    mBean.setType(typeList.get(position).getExamMock().get(i - totalNumber).getType());
                    mBean.setQuestionNum(typeList.get(position).getExamMock().size());
                    mBean.setTypeName(typeList.get(position).getDataName());
                    mBean.setStatus(mStatusList);
                }
                chapterList.add(mBean);
                //累加所有题数
                totalNumber += typeList.get(position).getExamMock().size();
            }
        }

        LogUtils.e("=====答题卡选中状态=======" + new Gson().toJson(chapterList));
        LogUtils.e("=====所有习题总分=======" + totalScore);
        LogUtils.e("=====交卷总分=======" + completeScore);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tvAnswerSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAnswerSubmit://交卷提交
                // Drops a second tap that follows too quickly, so the paper is not submitted
                // twice.
                if (SingleClickUtil.isFastDoubleClick(view)) return;
                initSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * Score adds getScore of every correct answer. Wrong answers' question ids are joined with
     * commas and then split into questionIdList by CommonUtil.stringToList. Unlike initData,
     * correctness here comes from CommonClassUtil.isItEqual.
     */
    private void initSubmit() {
        List<String> questionIdList = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        boolean isHasNotAnswer = false;
        boolean isFirst = true;
        double score = 0;
        //所有题数
        int allQuestionNumber = 0;
        int rightNum = 0;
        int wrongNum = 0;
        int notAnswerNum = 0;
        for (MockExamEntity.DataBean.ListBean listBean : mExamList) {
            int type = listBean.getType();
            // Only these four type values are counted; questions of any other type add nothing to
            // the counts, score or wrong-id list.
            if (type == 0 || type == 29 || type == 1 || type == -1) {
                //选择题和填空题
                allQuestionNumber++;
                if (TextUtils.isEmpty(listBean.getUserAnswer())) {
                    isHasNotAnswer = true;
                    notAnswerNum += 1;
                } else {
                    boolean isRight = CommonClassUtil.isItEqual(listBean.getUserAnswer(), listBean.getRightAnswer());
                    if (isRight) {
                        rightNum += 1;
                        score += listBean.getScore();
                    } else {
                        wrongNum += 1;
                        // The comma goes only between ids, so wrong ids 12 and 15 give "12,15".
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            sb.append(",");
                        }
                        sb.append(listBean.getQuestionId());
                    }
                }
            }
        }
        questionIdList = CommonUtil.stringToList(sb.toString());
        //计算用时
        String useTime = "";
        // Time used = testTime minutes × 60 minus the seconds left. Example: testTime "90" with
        // 1800 s left gives 5400 − 1800 = 3600 s, formatted as text. testTime must parse as an
        // integer.
        if (testType == 1) {
            //模拟考试需要计算用时
            useTime = CommonUtil.secondToTimeText(Integer.parseInt(testTime) * 60 - CommonUtil.formatTurnSecond(times));
        }
        LogUtils.e(useTime + "=====" + rightNum + "====" + wrongNum + "=====" + notAnswerNum + "====" + questionIdList);
        // Submits directly when nothing counted is unanswered; this includes a paper with no
        // counted questions at all.
        if (!isHasNotAnswer) {
            //已完成，直接出报告
            addHandInPapersZtMnst(score, "" + mnStId, "" + testType, useTime, "" + rightNum, "" + wrongNum, "" + notAnswerNum, questionIdList);
        } else {
            // Some answered and some not gives the "not finished" dialog; none answered gives the
            // "not answered yet" dialog.
            if (notAnswerNum > 0 && notAnswerNum < allQuestionNumber) {
                //还有做题未完成，是否交卷
                showSubmitPartDialog(score, useTime, rightNum, wrongNum, notAnswerNum, questionIdList);
            } else {
                //尚未作答，是否交卷
                showSubmitDialog(score, useTime, rightNum, wrongNum, notAnswerNum, questionIdList);
            }
        }
        // The report is opened only after the request answers, and it reads these fields rather
        // than parameters. So this call's tallies are kept here.
        rightNumTotal = rightNum;
        wrongNumTotal = wrongNum;
        notAnswerNumTotal = notAnswerNum;
        scoreTotal = score;
        useTimesFinal = useTime;
    }

    /**
     * Neither an outside touch nor back closes the dialog. "Continue" only dismisses it; "hand in"
     * sends the values computed when initSubmit ran.
     */
    public void showSubmitPartDialog(final double score, final String useTime, final int rightNum,
                                     final int wrongNum, final int notAnswerNum,
                                     final List<String> questionIdList) {
        new RadishDialog.Builder(this)
                .setView(R.layout.dialog_alter)
                .setCanceledOnTouchOutside(false)//点击周边不取消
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
                        addHandInPapersZtMnst(score, mnStId + "", testType + "", useTime, rightNum + "", wrongNum + "", notAnswerNum + "", questionIdList);
                    }
                })
                .show();

    }

    /**
     * Same flow as showSubmitPartDialog, with the message for a paper where no counted question
     * was answered.
     */
    public void showSubmitDialog(final double score, final String useTime, final int rightNum,
                                 final int wrongNum, final int notAnswerNum,
                                 final List<String> questionIdList) {
        new RadishDialog.Builder(this)
                .setView(R.layout.dialog_alter)
                .setCanceledOnTouchOutside(false)//点击周边不取消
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
                        addHandInPapersZtMnst(score, mnStId + "", testType + "", useTime, rightNum + "", wrongNum + "", notAnswerNum + "", questionIdList);
                    }
                })
                .show();

    }

    /**
     * useTime and score are sent only when testType is "1". questionId carries the ids of wrongly
     * answered questions. User id and phone come from SharedPreferencesHelper.
     */
    public void addHandInPapersZtMnst(double score, String testId, String testType,
                                      String useTime, String rightNum, String wrongNum,
                                      String notAnswerNum, List<String> questionIdList) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", testId);
        map.put("userId", "" + SharedPreferencesHelper.getUserId());
        map.put("testType", testType);
        map.put("userPhone", SharedPreferencesHelper.getUserPhone());
        if (testType.equals("1")) {
            map.put("useTime", useTime);
            map.put("score", score);
        }
        map.put("rightNum", rightNum);
        map.put("wrongNum", wrongNum);
        map.put("notAnswerNum", notAnswerNum);
        map.put("questionId", questionIdList);

        LogUtils.e(map.toString());

        // AutoDispose ties the subscription to this activity's lifecycle, so no callback arrives
        // after it is torn down.
        MyApp.apiService(ApiService.class)
                .addHandInPapersZtMnst(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(MockAnswerActivity.this)))
                .subscribe(responseBody -> {
                    String string = responseBody.string();
                    LogUtils.e("===addHandInPapersZt：" + string);

                    try {
                        JSONObject object = new JSONObject(string);
                        // code 1 opens the report; −2 shows the token dialog; −3 shows the logout
                        // dialog; anything else shows the server's msg. A body that is not JSON or
                        // lacks "code" is only printed.
                        int code = object.getInt("code");
                        if (code == 1) {
                            addHandInPapersZtResult(string);
                        } else if (code == -2) {
                            CommonUtil.showTokenDialog(this);
                        } else if (code == -3) {
                            CommonUtil.showLogoutDialog(this);
                        } else {
                            ToastUtil.showShort(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    // Network errors go to the base class's onFail.
                    onFail();
                });
    }

    /**
     * Only nowTime is used from the response. The counts, time used and full question list come
     * from this activity's fields.
     */
    private void addHandInPapersZtResult(String string) {
        PastyearSubmitEntity result = new Gson().fromJson(string, PastyearSubmitEntity.class);
        //模拟考试或者正式考试，出现答案报告界面
        IntentUtils.getInstance()
                .with(this, MockReportActivity.class)
                .putInt("mnStId", mnStId)
                .putInt("testType", testType)
                .putInt("rightNum", rightNumTotal)//正确题数
                .putInt("wrongNum", wrongNumTotal)//错误数量
                .putInt("notAnswerNum", notAnswerNumTotal)//未做题数量
                .putString("nameDetail", nameDetail)//试卷名称
                .putString("useTimes", useTimesFinal)
                .putString("totalScore", totalScore)
                .putString("nowTime", result.getData().getNowTime())
                .putSerializable("list", (Serializable) mExamList)
                .start();
        // The caller gets result_mock_answer with isSubmit 1 to learn the paper was handed in, and
        // this screen closes.
        Intent intent = new Intent();
        intent.putExtra("isSubmit", 1);//交卷成功
        setResult(CommonUtil.result_mock_answer, intent);
        finish();
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from submitting after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
