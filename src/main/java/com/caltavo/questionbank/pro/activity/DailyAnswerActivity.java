/*
 * Builds and shows an answer-sheet screen for a daily practice set, then submits it. initData
 * reads the question list passed in the launching intent, groups the questions by type in order of
 * first appearance, and turns each group into one AnswerEntity.ListBean of per-question statuses
 * in chapterList, which the adapter shows. The statuses come from the "itemList" extra when
 * isAnalysis and isError are both 0, or from each question's own answers otherwise. On submit,
 * initSubmit tallies right, wrong and unanswered questions, may ask for confirmation, and
 * handInPapers posts the counts. On success handInPapersResult opens DailyReportActivity and
 * finishes with a result.
 */
package com.caltavo.questionbank.pro.activity;

import android.content.Intent;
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
import com.caltavo.questionbank.pro.adapter.DailyAnswerListAdapter;
import com.caltavo.questionbank.pro.entity.AnswerEntity;
import com.caltavo.questionbank.pro.entity.AnswerTypeEntity;
import com.caltavo.questionbank.pro.entity.DailyExamEntity;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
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

public class DailyAnswerActivity extends BaseGActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvAnswerSubmit)
    TextView tvAnswerSubmit;

    @BindView(R.id.tv_answered)
    TextView tvAnswered;

    @BindView(R.id.tv_unanswered)
    TextView tvUnanswered;

    @BindView(R.id.llAnswered)
    LinearLayout llAnswered;

    private DailyAnswerListAdapter mAdapter;


    /**
     * One entry per question type; the adapter is built over this same list instance, so entries
     * added in initData are what it shows.
     */
    private List<AnswerEntity.ListBean> chapterList = new ArrayList<>();


    private AnswerEntity.ListBean.StatusBean mStatusBean;
    private AnswerEntity.ListBean mBean;
    private List<AnswerEntity.ListBean.StatusBean> mStatusList;
    /**
     * The questions received in the "list" extra; initData groups them and initSubmit counts
     * answers over them.
     */
    private List<DailyExamEntity.DataBean.QuestionListBean> mExamList;

    @IntentData
    String nameDetail;

    /**
     * Running offset of the first question of the current group within the grouped order, so
     * status positions continue across groups, e.g. group sizes 3 and 2 give positions 0..2 and
     * 3..4.
     */
    private int totalNumber;//记录总题下标

    /**
     * 0 hides the answered row and the submit button in initView; with isError 0 it also selects
     * the itemList branch in initData.
     */
    @IntentData
    int isAnalysis;

    @IntentData
    int isError;

    @IntentData
    int dailyId;

    /**
     * Copied from the locals of initSubmit so handInPapersResult can pass them to the report
     * screen.
     */
    private int rightNumTotal = 0;//对
    private int wrongNumTotal = 0;//错
    private int notAnswerNumTotal = 0;//未做

    private List<Integer> itemList = new ArrayList<>();//做题状态集合

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_daily_answer;
    }


    @Override
    protected void initView() {
        // The answered-count row and the submit button are shown together, only when isAnalysis is
        // not 0.
        if (isAnalysis == 0) {
            llAnswered.setVisibility(View.GONE);
            tvAnswerSubmit.setVisibility(View.GONE);
        } else {
            llAnswered.setVisibility(View.VISIBLE);
            tvAnswerSubmit.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DailyAnswerListAdapter(chapterList, isAnalysis, isError);
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void initListener() {
    }


    @Override
    protected void initData() {

        // The extra is cast unchecked; a missing "list" extra leaves this null and the loop below
        // throws.
        mExamList = (List) getIntent().getSerializableExtra("list");
        LogUtils.e(new Gson().toJson(mExamList));
        List<AnswerTypeEntity> answerTypeEntityList = new ArrayList<>();
        for (int i = 0; i < mExamList.size(); i++) {
            AnswerTypeEntity answerTypeEntity = new AnswerTypeEntity();
            answerTypeEntity.setType(mExamList.get(i).getType());
            answerTypeEntityList.add(answerTypeEntity);
        }
        //去重
        for (int i = 0; i < answerTypeEntityList.size(); i++) {
            for (int j = answerTypeEntityList.size() - 1; j > i; j--) {
                if (answerTypeEntityList.get(i).getType() == answerTypeEntityList.get(j).getType()) {
                    answerTypeEntityList.remove(j);
                }
            }
        }
        //设置章节名称
        List<GetAllTypeEntity.DataBeanX.DataBean> courseTypeList = new Gson().fromJson(SharedPreferencesHelper.getTypeEntity(), GetAllTypeEntity.class).getData().getData();
        for (AnswerTypeEntity answerTypeEntity : answerTypeEntityList) {
            for (GetAllTypeEntity.DataBeanX.DataBean courseTypeBean : courseTypeList) {
                if (answerTypeEntity.getType() == courseTypeBean.getIntValue()) {
                    answerTypeEntity.setDataName(courseTypeBean.getDataName());
                }
            }
        }

        // Collects each type's questions in their original order; because every remaining type
        // came from some question, each group gets at least one entry.
        for (AnswerTypeEntity answerTypeEntity : answerTypeEntityList) {
            List<DailyExamEntity.DataBean.QuestionListBean> examList = new ArrayList<>();
            for (DailyExamEntity.DataBean.QuestionListBean questionBean : mExamList) {
                if (answerTypeEntity.getType() == questionBean.getType()) {
                    examList.add(questionBean);
                    answerTypeEntity.setExamDaily(examList);
                }
            }
        }
        LogUtils.e("=====合并后的数据集合=======" + new Gson().toJson(answerTypeEntityList));


        // Both flags 0 take statuses from the "itemList" extra; any other combination derives them
        // from the questions' stored answers.
        if (isAnalysis == 0 && isError == 0) {
            itemList = (List<Integer>) getIntent().getSerializableExtra("itemList");
            for (int i = 0; i < answerTypeEntityList.size(); i++) {
                //章节下对应的题目集合
                mStatusList = new ArrayList<>();
                if (answerTypeEntityList.get(i).getExamDaily() == null || answerTypeEntityList.get(i).getExamDaily().size() == 0) {
                    // Groups without questions are skipped without advancing totalNumber.
                    continue;
                }
                // j runs over global positions, while j - totalNumber indexes within the current
                // group.
                for (int j = totalNumber; j < answerTypeEntityList.get(i).getExamDaily().size() + totalNumber; j++) {
                    //章节下每题对应的状态
                    mStatusBean = new AnswerEntity.ListBean.StatusBean();

                    // itemList is read at the global position j, so it needs at least as many
                    // entries as there are questions, in grouped order.
                    mStatusBean.setMember(itemList.get(j));
                    mStatusBean.setCurrentPos(j);
                    mStatusList.add(mStatusBean);
                    //每章下题目的集合的Bean类封装
                    mBean = new AnswerEntity.ListBean();
                    mBean.setType(answerTypeEntityList.get(i).getExamDaily().get(j - totalNumber).getType());
                    mBean.setQuestionNum(answerTypeEntityList.get(i).getExamDaily().size());
                    mBean.setTypeName(answerTypeEntityList.get(i).getDataName());
                    mBean.setStatus(mStatusList);
                }
                chapterList.add(mBean);

                // Advances the offset so the next group's positions follow on from this one.
                totalNumber = totalNumber + answerTypeEntityList.get(i).getExamDaily().size();
            }

        } else {
            for (int i = 0; i < answerTypeEntityList.size(); i++) {
                //章节下对应的题目集合
                mStatusList = new ArrayList<>();
                if (answerTypeEntityList.get(i).getExamDaily() == null || answerTypeEntityList.get(i).getExamDaily().size() == 0) {
                    continue;
                }
                for (int j = totalNumber; j < answerTypeEntityList.get(i).getExamDaily().size() + totalNumber; j++) {
                    //章节下每题对应的状态
                    mStatusBean = new AnswerEntity.ListBean.StatusBean();
                    // Here the status member is the question's num rather than an itemList value.
                    mStatusBean.setMember(answerTypeEntityList.get(i).getExamDaily().get(j - totalNumber).getNum());
                    if (!TextUtils.isEmpty(answerTypeEntityList.get(i).getExamDaily().get(j - totalNumber).getUserAnswer())) {
                        // isWrong is set to 1 when the user answer equals the right answer as
                        // text, and 0 when it differs.
                        if (TextUtils.equals(answerTypeEntityList.get(i).getExamDaily().get(j - totalNumber).getUserAnswer(), answerTypeEntityList.get(i).getExamDaily().get(j - totalNumber).getRightAnswer())) {
                            mStatusBean.setIsWrong(1);
                        } else {
                            mStatusBean.setIsWrong(0);
                        }
                        mStatusBean.setSelect(true);
                    } else {
                        // An empty or null user answer marks the question unselected and leaves
                        // isWrong unset.
                        mStatusBean.setSelect(false);
                    }
                    mStatusList.add(mStatusBean);
                    //每章下题目的集合的Bean类封装
                    mBean = new AnswerEntity.ListBean();
                    mBean.setType(answerTypeEntityList.get(i).getExamDaily().get(j - totalNumber).getType());
                    mBean.setQuestionNum(answerTypeEntityList.get(i).getExamDaily().size());
                    mBean.setTypeName(answerTypeEntityList.get(i).getDataName());
                    mBean.setStatus(mStatusList);
                }
                chapterList.add(mBean);

                totalNumber = totalNumber + answerTypeEntityList.get(i).getExamDaily().size();
            }
        }

        LogUtils.e("=====答题卡选中状态=======" + new Gson().toJson(chapterList));

    }

    @Override
    protected void initBundle() {


    }

    @Override
    protected void initTitle() {
        initTitle("答题卡");
    }


    @OnClick({R.id.tvAnswerSubmit})
    public void onClick(View view) {
        if (view.getId() == R.id.tvAnswerSubmit) {//交卷
            // Repeated taps within the helper's short interval are dropped, so one tap submits
            // once.
            if (SingleClickUtil.isFastDoubleClick(view)) {
                return;
            }

            initSubmit();
        }
    }

    /**
     * Counts answers, builds the wrong-question id list, and chooses between submitting at once
     * and asking first.
     */
    private void initSubmit() {
        List<String> questionIdList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        int rightNumTotal = 0;//对
        int wrongNumTotal = 0;//错
        int notAnswerNumTotal = 0;//未做
        //参与统计的题目数量（类型 0、1、-1）
        int singleMultipleSum = 0;
        boolean isOne = true;
        for (DailyExamEntity.DataBean.QuestionListBean examDailyBean : mExamList) {
            // Only types 0, 1 and -1 enter the tally; questions of other types affect none of the
            // counts.
            if (examDailyBean.getType() == 0 || examDailyBean.getType() == 1 || examDailyBean.getType() == -1) {
                singleMultipleSum++;
                if (!TextUtils.isEmpty(examDailyBean.getUserAnswer())) {//若该题有答案
                    if (CommonClassUtil.isItEqual(examDailyBean.getUserAnswer(), examDailyBean.getRightAnswer())) {
                        rightNumTotal++;
                    } else {
                        wrongNumTotal++;
                        // isOne puts a comma before every id but the first, e.g. wrong ids 7 and 9
                        // give "7,9", which stringToList turns into the list sent as questionId.
                        if (isOne) {
                            isOne = false;
                        } else {
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(examDailyBean.getId());
                    }
                } else {
                    notAnswerNumTotal++;
                }
            }
        }

        questionIdList = CommonUtil.stringToList(stringBuilder.toString());


        // With nothing unanswered the paper goes in directly; this also happens when no question
        // has type 0, 1 or -1, since all counts stay 0.
        if (notAnswerNumTotal == 0) {//未做为0（即完全做完）
            handInPapers(dailyId + "", rightNumTotal + "", wrongNumTotal + "", notAnswerNumTotal + "", questionIdList);
        } else {//没做完
            // A partial attempt, e.g. 5 counted questions with 2 unanswered, gets the "unfinished"
            // prompt; when every counted question is unanswered the else branch shows the "not yet
            // answered" prompt.
            if (notAnswerNumTotal > 0 && notAnswerNumTotal < singleMultipleSum) {//有未做的题无答案（做了部分）
                showSubmitPartDialog(rightNumTotal, wrongNumTotal, notAnswerNumTotal, questionIdList);
            } else {
                showSubmitDialog(rightNumTotal, wrongNumTotal, notAnswerNumTotal, questionIdList);
            }
        }
        // These fields feed handInPapersResult, which reads them instead of the values passed to
        // handInPapers.
        this.rightNumTotal = rightNumTotal;
        this.wrongNumTotal = wrongNumTotal;
        this.notAnswerNumTotal = notAnswerNumTotal;
    }

    /**
     * 有未做的题无答案（做了部分）
     *
     * @param rightNumTotal
     * @param wrongNumTotal
     * @param notAnswerNumTotal
     * @param questionIdList
     */
    public void showSubmitPartDialog(int rightNumTotal, int wrongNumTotal, int notAnswerNumTotal, List<String> questionIdList) {
        // The dialog cannot be dismissed by tapping outside or pressing back, so the user must
        // pick continue or submit; its width is two thirds of the screen.
        new RadishDialog.Builder(this)
                .setView(R.layout.dialog_alter)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnClickBack(false)
                .setWidth(ScreenUtils.getScreenWidth() * 2 / 3)
                .setText(R.id.dialog_message, "还有试题尚未完成，是否交卷？")
                .setText(R.id.dialog_cancel, "继续答题")
                .setClick(R.id.dialog_cancel, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        dialog.dismiss();
                    }
                }).setText(R.id.dialog_submit, "交卷")
                .setClick(R.id.dialog_submit, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        dialog.dismiss();
                        // The counts captured when the dialog was built are sent, not values
                        // recomputed at tap time.
                        handInPapers(dailyId + "", rightNumTotal + "", wrongNumTotal + "", notAnswerNumTotal + "", questionIdList);

                    }
                }).show();
    }

    /**
     * Same confirmation layout as showSubmitPartDialog, used when no counted question has an
     * answer.
     */
    public void showSubmitDialog(int rightNumTotal, int wrongNumTotal, int notAnswerNumTotal, List<String> questionIdList) {
        new RadishDialog.Builder(this)
                .setView(R.layout.dialog_alter)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnClickBack(false)
                .setWidth(ScreenUtils.getScreenWidth() * 2 / 3)
                .setText(R.id.dialog_message, "尚未作答，是否交卷？")
                .setText(R.id.dialog_cancel, "继续答题")
                .setClick(R.id.dialog_cancel, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        dialog.dismiss();
                    }
                }).setText(R.id.dialog_submit, "交卷")
                .setClick(R.id.dialog_submit, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        dialog.dismiss();
                        handInPapers(dailyId + "", rightNumTotal + "", wrongNumTotal + "", notAnswerNumTotal + "", questionIdList);
                    }
                }).show();
    }

    /**
     * 交卷
     */
    private void handInPapers(String dailyId, String rightNum, String wrongNum, String notAnswerNum, List<String> questionId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", dailyId);//做题id
        map.put("userId", SharedPreferencesHelper.getUserId() + "");
        map.put("userPhone", SharedPreferencesHelper.getUserPhone());
        map.put("rightNum", rightNum);//对的数量
        map.put("wrongNum", wrongNum);//错的数量
        map.put("notAnswerNum", notAnswerNum);//未做的数量
        map.put("questionId", questionId);//错的题id
        LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class)
                .handInPapers(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(responseBody -> {
                    String result = responseBody.string();
                    LogUtils.e("===handInPapers：" + result);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // Code 1 is success; -2 and -3 open the token and logout dialogs; any
                        // other code shows the server's msg as a toast.
                        if (code == 1) {
                            handInPapersResult(result);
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
                    // Network or stream errors go to the base activity's onFail.
                    onFail();
                });
    }

    /**
     * 交卷成功
     *
     * @param result
     */
    public void handInPapersResult(String result) {
        // Reads the submission time from the response's data to pass to the report screen.
        PastyearSubmitEntity pastyearSubmitEntity = new Gson().fromJson(result, PastyearSubmitEntity.class);
        //跳到考试结果界面
        IntentUtils.getInstance().with(this, DailyReportActivity.class)
                .putInt("dailyId", dailyId)
                .putInt("rightNum", rightNumTotal)
                .putInt("wrongNum", wrongNumTotal)
                .putInt("notAnswerNum", notAnswerNumTotal)
                .putString("nameDetail", nameDetail)
                .putString("nowTime", pastyearSubmitEntity.getData().getNowTime())
                .putSerializable("list", (Serializable) mExamList)//讲解每日一练列表数据
                .start();

        // Tells the caller through result code result_daily_answer and isSubmit 1 that the paper
        // was handed in, then closes this screen.
        Intent intent = new Intent();
        intent.putExtra("isSubmit", 1);
        setResult(CommonUtil.result_daily_answer, intent);
        finish();
    }
}
