/*
 * Runs a pre-exam question paper in one of two modes: practice when testType is 0, or a timed test
 * when it is 1. The paper is shown as a ViewPager2 with one YatiExamFragment page per question.
 * initData asks the presenter for the questions. selectQuestionByIdResult stores them in list,
 * snapshots the answers into oldProgressList, builds the pages and, in test mode, starts the
 * countdown. Fragments report back through userAnswer, switchFavorites(Bundle) and
 * showAnswerAnalysis(Bundle), each with an "examItemEntity" item, while list and currentItem hold
 * the shared state that every handler reads. Leaving either saves changed practice answers through
 * initParameter or scores the paper in initSubmit; the presenter callbacks then open the report
 * screen or return a result, and finish.
 */
package com.caltavo.questionbank.pro.activity.yati_exam;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.dialog.OnDialogViewClickListener;
import com.radish.baselibrary.dialog.RadishDialog;
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.radish.baselibrary.utils.LogUtils;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.pro.activity.YatiAnswerActivity;
import com.caltavo.questionbank.pro.activity.YatiReportActivity;
import com.caltavo.questionbank.pro.adapter.PagerFragmentStateAdapter;
import com.caltavo.questionbank.pro.entity.LnztListEntity;
import com.caltavo.questionbank.pro.entity.PapersEntity;
import com.caltavo.questionbank.pro.entity.PastyearSubmitEntity;
import com.caltavo.questionbank.pro.entity.StateEntity;
import com.caltavo.questionbank.pro.entity.YatiExamEntity;
import com.caltavo.questionbank.pro.fragment.YatiExamFragment;
import com.caltavo.questionbank.util.CommonClassUtil;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe 压题试卷
 */
public class YatiExamActivity extends BaseMvpActivity<YatiExamPresenter> implements YatiExamContract.View {
    @BindView(R.id.cardView)
    CardView cardView;
    /**
     * Not bound by ButterKnife; it is set to the navigation bar's right title only in test mode
     * once questions have loaded, and holds the countdown text that initSubmit and the answer
     * sheet parse back into seconds.
     */
    public TextView tvRight;
    @BindView(R.id.ivFavorites)
    ImageView ivFavorites;
    @BindView(R.id.tvFavoritese)
    TextView tvFavoritese;
    @BindView(R.id.tvTop)
    TextView tvTop;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.rlSubmit)
    RelativeLayout rlSubmit;
    @BindView(R.id.rlNext)
    RelativeLayout rlNext;
    @BindView(R.id.rlAnswerAnalysis)
    RelativeLayout rlAnswerAnalysis;
    @BindView(R.id.rlFavorites)
    RelativeLayout rlFavorites;
    @BindView(R.id.rlAnswerSheet)
    RelativeLayout rlAnswerSheet;
    @BindView(R.id.rlPre)
    RelativeLayout rlPre;
    @BindView(R.id.ivPre)
    ImageView ivPre;
    @BindView(R.id.tvPre)
    TextView tvPre;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.ivSubmit)
    ImageView ivSubmit;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * status 1 means a resumed attempt, which starts on page jumpId and saves only changed
     * answers; testType 0 is practice and 1 is test; testTime is in minutes, since it is
     * multiplied by 60 for seconds in initSubmit and by 60000 for the timer.
     */
    @IntentData
    int vipYaTiId;
    @IntentData
    int jumpId;
    @IntentData
    String nameDetail;
    @IntentData
    int status;
    @IntentData
    int testType;
    @IntentData
    int testTime;
    @IntentData
    int totalScore;
    /**
     * currentItem is the index of the shown page and is used directly to index list and
     * fragmentList, so it must stay within 0 to totalItem - 1.
     */
    private int totalItem;
    private int currentItem;
    /**
     * Favorite flag of the current question: 0 shows the plain favorite icon, any other value
     * shows the selected one.
     */
    private int isState;
    /**
     * Page index sent with saved practice progress and returned to the caller as jumpId.
     */
    private int jump;
    /**
     * Set by the exit dialog before saving: 0 for "continue next time", 1 for "end practice";
     * saveRecordResult branches on it.
     */
    private int isSavePractice;
    private int questionId;
    private String userAnswer;
    private DefaultNavigationBar navigationBar;
    private CommonUtil utils = new CommonUtil();
    private CountDownTimer timer;
    private YatiExamEntity.DataBean.ListBean listBean;
    private List<YatiExamEntity.DataBean.ListBean> list = new ArrayList<>();
    private PagerFragmentStateAdapter adapter;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Answers as loaded from the server; with status 1, initParameter compares against it and then
     * replaces it, so each save sends only changes since the previous one.
     */
    private List<LnztListEntity.UserLnZtListBean> oldProgressList = new ArrayList<>();
    private List<LnztListEntity.UserLnZtListBean> progressList;
    private List<LnztListEntity.UserLnZtListBean> newProgressList;
    private LnztListEntity.UserLnZtListBean progressBean;
    private int countDownTime;
    private String useTimesFinal="";
    /**
     * Tallies from the last initSubmit run, kept because the presenter callbacks that open the
     * report screen do not receive them.
     */
    private int rightNumTotal=0;
    private int wrongNumTotal=0;
    private int notAnswerNumTotal=0;
    private double scoreTotal=0;
    /**
     * One Bundle reused for every hand-off to a fragment; its "examItemEntity" entry is
     * overwritten each time.
     */
    private Bundle bundle = new Bundle();

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        // Status bar mode and colour are applied before the layout id is returned for inflation.
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_yati_exam;
    }

    @Override
    protected void initView() {
        // Sets the bottom bar before any question has loaded; initPager recomputes it per page
        // later, and for any other testType the layout's own visibilities stay.
        if (testType == 0) {//练习
            rlAnswerAnalysis.setVisibility(View.VISIBLE);
            rlFavorites.setVisibility(View.GONE);
            rlSubmit.setVisibility(View.GONE);
            rlNext.setVisibility(View.VISIBLE);

        } else {//测试

            if (testType == 1) {
                rlAnswerAnalysis.setVisibility(View.GONE);
                rlFavorites.setVisibility(View.GONE);
                rlSubmit.setVisibility(View.VISIBLE);
                rlNext.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        // The back arrow follows the same rules as the hardware back key in onKeyDown: with
        // questions loaded it asks for confirmation, otherwise it just closes.
        navigationBar = new DefaultNavigationBar.Builder(this, llRoot).setTitle("考前分析")
                .setLefClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (testType == 0) {//练习
                            if (list != null && list.size() > 0) {
                                showDialogBackPractice();
                            } else {
                                finish();
                            }
                        } else {//测试

                            if (testType == 1) {
                                if (list != null && list.size() > 0) {
                                    showDialogBackTest();
                                } else {
                                    finish();
                                }

                            }
                        }

                    }
                }).builder();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the system never closes the activity directly while it
        // is handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (testType == 0) {//练习
                if (list != null && list.size() > 0) {
                    showDialogBackPractice();
                } else {
                    finish();
                }
            } else {//测试

                if (testType == 1) {
                    if (list != null && list.size() > 0) {
                        showDialogBackTest();
                    } else {
                        finish();
                    }

                }
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The timer object is created only on the first call; later calls restart the same instance
     * with its original duration, ticking once per second.
     */
    private void start(final TextView tvTime, int time) {
        if (timer == null) {
            timer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    utils.getDate(millisUntilFinished,tvTime);
                }

                @Override
                public void onFinish() {
                    // When time runs out, the paper is submitted with isSubmit 1, which skips the
                    // unanswered-question dialogs.
                    initSubmit(1);
                }
            };
        }
        timer.start();
    }


    @Override
    protected void initData() {
        tvTop.setText(nameDetail);
        // The question list arrives asynchronously in selectQuestionByIdResult.
        mPresenter.selectQuestionById(status, vipYaTiId);
    }

    /**
     * ------------------------ViewPage------------------------
     */
    private void initPagerViews() {
        // Each question is numbered by its position, and its fragment gets that index plus the
        // total, the mode and the status, so fragmentList and list share the same order.
        totalItem = list.size();
        for (int i = 0; i < totalItem; i++) {
            list.get(i).setNum(i);
            fragmentList.add(YatiExamFragment.newInstance(i, totalItem, testType, status));
        }
        adapter = new PagerFragmentStateAdapter(this);
        adapter.setPagerData(fragmentList);
        viewPager.setAdapter(adapter);
        // A resumed attempt opens at jumpId when it is a valid index; for example, with 10
        // questions and jumpId 12 it falls back to page 0.
        if (status == 1) {
            if (jumpId >= list.size()) {
                currentItem = 0;
            } else {
                currentItem = jumpId;
            }
            viewPager.setCurrentItem(currentItem, false);
            initPager();
        } else {
            viewPager.setCurrentItem(0, false);
        }
        // Keeps every page on both sides loaded, so fragments reached through getCurrentFragment
        // stay alive while the user moves between pages.
        viewPager.setOffscreenPageLimit(totalItem);
        // Re-reads the pager's position so that currentItem matches the page actually shown.
        currentItem = viewPager.getCurrentItem();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LogUtils.e(position + "");
                // Swipes update currentItem and the bottom bar the same way the Previous and Next
                // buttons do.
                currentItem = position;
                initPager();
            }
        });

    }

    @OnClick({R.id.rlAnswerSheet, R.id.rlSubmit, R.id.rlNext, R.id.rlPre, R.id.rlFavorites, R.id.rlAnswerAnalysis})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlAnswerSheet://答题卡
                // A rapid second tap is ignored so that the answer sheet or the submit flow does
                // not start twice.
                if (SingleClickUtil.isFastDoubleClick(view)) {//双击事件
                    return;
                }
                if (testType == 1) {//测试传递剩余时间
                    // Remaining seconds are parsed from the countdown title; for example 12:30 left
                    // gives 750. tvRight is only assigned in test mode once questions have loaded.
                    if (tvRight == null) {
                        return;
                    }
                    countDownTime = (int) CommonUtil.formatTurnSecond(tvRight.getText().toString());
                }
                // The answer sheet gets the whole list plus the remaining seconds; its result
                // comes back to onActivityResult under request_yati_exam.
                IntentUtils.getInstance().with(this, YatiAnswerActivity.class)
                        .putInt("isAnalysis", 1)//1=考前分析
                        .putInt("vipYaTiId", vipYaTiId)
                        .putInt("testType", testType)
                        .putString("nameDetail", nameDetail)
                        .putInt("testTime", testTime)
                        .putInt("totalScore", totalScore)
                        .putInt("countDownTime", countDownTime)
                        .putSerializable("list", (Serializable) list)
                        .start(CommonUtil.request_yati_exam);
                break;
            case R.id.rlFavorites://收藏
                // The current isState is pushed to the page first; the presenter toggles it on the
                // server, and addOrCancelResult applies the state it returns.
                switchFavorites();
                questionId = list.get(currentItem).getQuestionId();
                mPresenter.addOrCancel(questionId, isState);
                break;
            case R.id.rlSubmit://提交
                if (SingleClickUtil.isFastDoubleClick(view)) {//双击事件
                    return;
                }
                initSubmit(0);
                break;
            case R.id.rlAnswerAnalysis://答案解析
                showAnswerAnalysis();
                break;
            case R.id.rlNext://下一题
                // Next does nothing on the last page, so showNext never moves past the final
                // index.
                if (currentItem != totalItem - 1) {
                    showNext();
                }
                break;
            case R.id.rlPre://上一题
                showPre();
                break;
        }
    }

    //上一题
    private void showPre() {
        // The two visibility calls run after initPager and override it: after going back, Next is
        // shown and Submit hidden in both modes.
        if (viewPager.getCurrentItem() > 0) {
            currentItem--;
            initPager();
            rlNext.setVisibility(View.VISIBLE);
            rlSubmit.setVisibility(View.GONE);
        } else {
            ivPre.setImageResource(R.mipmap.iv_left_hui);
            tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));
        }
        viewPager.setCurrentItem(currentItem, false);
    }

    //下一题
    private void showNext() {
        // Callers make sure this is not the last page, so the increment stays within range.
        currentItem++;
        initPager();
        viewPager.setCurrentItem(currentItem, false);
    }

    /**
     * Rebuilds the bottom bar from currentItem and testType, in three cases: first page, last
     * page, and pages in between. Favorites is hidden on every page until the analysis is shown.
     * With a single question, index 0 matches the first-page branch before the last-page one, so
     * the last-page layout never applies.
     */
    private void initPager() {
        rlFavorites.setVisibility(View.GONE);
        if (currentItem == 0) {//第一题
            if (testType == 0) {//练习
                rlAnswerAnalysis.setVisibility(View.VISIBLE);
                rlNext.setVisibility(View.VISIBLE);
                rlSubmit.setVisibility(View.GONE);
            } else {

                rlAnswerAnalysis.setVisibility(View.GONE);
                rlNext.setVisibility(View.VISIBLE);
                rlSubmit.setVisibility(View.VISIBLE);

            }
            ivPre.setImageResource(R.mipmap.iv_left_hui);
            tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));
            ivNext.setImageResource(R.mipmap.ic_exam_arrow_right);
            tvNext.setTextColor(getResources().getColor(R.color.gray9));
        } else if (currentItem == totalItem - 1) {//最后一题
            ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
            tvPre.setTextColor(getResources().getColor(R.color.gray9));

            if (testType == 0) {//练习
                rlNext.setVisibility(View.GONE);
                rlSubmit.setVisibility(View.VISIBLE);
                rlAnswerAnalysis.setVisibility(View.VISIBLE);

            } else {//测试

                // On the last test page, Next stays visible but greyed out, and Submit is offered.
                if (testType == 1) {
                    rlNext.setVisibility(View.VISIBLE);
                    rlSubmit.setVisibility(View.VISIBLE);
                    rlAnswerAnalysis.setVisibility(View.GONE);
                    ivNext.setImageResource(R.mipmap.iv_right_hui);
                    tvNext.setTextColor(getResources().getColor(R.color.c_D1D1D1));
                }
            }
        } else if (currentItem > 0 && currentItem < totalItem - 1) {

            if (testType == 0) {//练习
                rlAnswerAnalysis.setVisibility(View.VISIBLE);
                rlNext.setVisibility(View.VISIBLE);
                rlSubmit.setVisibility(View.GONE);

            } else {

                rlNext.setVisibility(View.VISIBLE);
                rlAnswerAnalysis.setVisibility(View.GONE);
                rlSubmit.setVisibility(View.VISIBLE);
            }
            ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
            tvPre.setTextColor(getResources().getColor(R.color.gray9));
            ivNext.setImageResource(R.mipmap.ic_exam_arrow_right);
            tvNext.setTextColor(getResources().getColor(R.color.gray9));
        }
    }


    //答案解析
    private void showAnswerAnalysis() {
        // Marks the current item as having its answer shown and passes the item to its fragment,
        // which displays the analysis; Favorites replaces the Analysis button.
        rlAnswerAnalysis.setVisibility(View.GONE);
        rlFavorites.setVisibility(View.VISIBLE);
        if(list!=null&&list.size()>0){
            list.get(currentItem).setShowAnswer(1);
            bundle.putSerializable("examItemEntity", list.get(currentItem));
            getCurrentFragment().showAnswerAnalysis(bundle);
        }
    }

    /**
     * Callback from a fragment: an item with isShowAnswer 1 shows Favorites and hides Analysis,
     * and any other value shows Analysis.
     */
    public void showAnswerAnalysis(Bundle bundle) {
        if (bundle == null)
            return;
        rlAnswerAnalysis.setVisibility(getExamItemEntity(bundle).isShowAnswer()==1?View.GONE:View.VISIBLE);
        rlFavorites.setVisibility(getExamItemEntity(bundle).isShowAnswer()==1?View.VISIBLE:View.GONE);
    }

    //收藏
    private void isShowFavorites() {
        if (isState == 0) {
            ivFavorites.setImageResource(R.mipmap.ic_exam_favorites);
            tvFavoritese.setText("收藏");
        } else {
            ivFavorites.setImageResource(R.mipmap.ic_exam_favorites_select);
            tvFavoritese.setText("已收藏");
        }
    }

    private void switchFavorites() {
        // Updates the icon from isState, writes the state into the current item and forwards the
        // item to the page, so the list and the fragment agree.
        isShowFavorites();
        list.get(currentItem).setState(isState);
        bundle.putSerializable("examItemEntity", list.get(currentItem));
        getCurrentFragment().switchFavorites(bundle);
    }

    public void switchFavorites(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Callback from a fragment: adopts the favorite state carried by its item and refreshes
        // the icon.
        isState = getExamItemEntity(bundle).getState();
        isShowFavorites();
    }

    //答案
    public void userAnswer(Bundle bundle) {
        // Called by the fragment with the current answer. The target item is taken from
        // currentItem, and only a non-null answer is copied into it together with its question id;
        // an empty string is still stored.
        listBean = list.get(currentItem);
        if (bundle == null)
            return;
        if (getExamItemEntity(bundle).getAnswer() != null) {
            questionId = getExamItemEntity(bundle).getQuestionId();
            userAnswer = getExamItemEntity(bundle).getAnswer();
            LogUtils.e("===userAnswer:" + userAnswer);
            listBean.setUserAnswer(userAnswer);
            listBean.setQuestionId(questionId);
            list.set(currentItem, listBean);
        }
    }

    /**
     * Returns an empty item instead of null when the bundle has no "examItemEntity", so callers
     * read default field values rather than failing.
     */
    private YatiExamEntity.DataBean.ListBean getExamItemEntity(Bundle bundle) {
        YatiExamEntity.DataBean.ListBean item = (YatiExamEntity.DataBean.ListBean) bundle.getSerializable("examItemEntity");
        if (item == null)
            item = new YatiExamEntity.DataBean.ListBean();
        return item;
    }

    /**
     * Current question, or null when nothing has loaded.
     */
    public YatiExamEntity.DataBean.ListBean getExamItemEntity(){
        if(list!=null&&list.size()>0){
          return list.get(currentItem);
        }
        return null;
    }
    public YatiExamFragment getCurrentFragment() {
        // The cast relies on fragmentList holding only YatiExamFragment pages built in list order.
        return (YatiExamFragment) fragmentList.get(currentItem);
    }


/**
 * ------------------------答案提交------------------------
 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CommonUtil.request_yati_exam && resultCode == CommonUtil.result_yati_answer) {
            if (data != null && data.getExtras() != null) {
                // isSubmit 0 means the user picked a question on the answer sheet, so the pager
                // jumps there; 1 means the paper was already submitted from that screen, so this
                // one closes.
                if (data.getExtras().getInt("isSubmit") == 0) {//不是提交
                    currentItem = data.getExtras().getInt("currentPos");
                    viewPager.setCurrentItem(currentItem, false);
                    initPager();
                } else if (data.getExtras().getInt("isSubmit") == 1) {//是提交
                    finish();
                }
            }
        }
    }
    //初始化参数
    private void initParameter() {
        // Builds the current answers as progress entries, mapping a missing answer to an empty
        // string so the comparisons below treat it as unanswered.
        progressList=new ArrayList<>();
        for (YatiExamEntity.DataBean.ListBean listBean1 : list) {
            progressBean=new LnztListEntity.UserLnZtListBean();
            progressBean.setQuestionId(listBean1.getQuestionId());
            progressBean.setUserAnswer(listBean1.getUserAnswer());
            if(TextUtils.isEmpty(listBean1.getUserAnswer())){
                progressBean.setUserAnswer("");
            }else{
                progressBean.setUserAnswer(listBean1.getUserAnswer());
            }
            progressList.add(progressBean);
        }
        LogUtils.e(jump+"jump===");
        Gson gson = new Gson();
        Log.e("=====之前=======", gson.toJson(oldProgressList));
        LogUtils.e("=====更新=======" + gson.toJson(progressList));
        newProgressList = new ArrayList<>();
        // With status 0 or 2, every answered question is sent. With status 1, each old and new
        // entry pair with the same questionId is compared, and the new entry is sent if the old
        // answer was empty and the new one is not, or if both are non-empty and differ. For
        // example, old "A" and new "B" is sent, "A" and "A" is not, and a new empty answer never
        // is.
        switch (status){
            case 0:
            case 2:
                //第一次做
                for (LnztListEntity.UserLnZtListBean newProgressBean : progressList) {
                    if(!TextUtils.isEmpty(newProgressBean.getUserAnswer())){
                        newProgressList.add(newProgressBean);
                    }
                }
                break;
            case 1:
                //大于一次
                for (LnztListEntity.UserLnZtListBean oldProgressBean : oldProgressList) {
                    for (LnztListEntity.UserLnZtListBean newProgressBean : progressList) {

                        if(TextUtils.isEmpty(oldProgressBean.getUserAnswer())){
                            if(!TextUtils.isEmpty(newProgressBean.getUserAnswer())){
                                if(oldProgressBean.getQuestionId()==newProgressBean.getQuestionId()){
                                    newProgressList.add(newProgressBean);
                                }
                            }
                        }else {
                            if(!TextUtils.isEmpty(newProgressBean.getUserAnswer())){
                                if(!CommonClassUtil.isItEqual(oldProgressBean.getUserAnswer(),newProgressBean.getUserAnswer())){
                                    if(oldProgressBean.getQuestionId()==newProgressBean.getQuestionId()){
                                        newProgressList.add(newProgressBean);
                                    }
                                }
                            }
                        }

                    }
                }

                // The snapshot is replaced so that the next save compares against what was just
                // sent.
                oldProgressList.clear();
                oldProgressList.addAll(progressList);
                break;
        }

        // If any question is still unanswered, the resume point becomes the page after the current
        // one; for example, on index 2 it is 3. Otherwise jump keeps its previous value.
        for (YatiExamEntity.DataBean.ListBean listBean1 : list) {
            if (TextUtils.isEmpty(listBean1.getUserAnswer())) {
                jump = currentItem + 1;
                break;
            }
        }
        // When nothing changed there is nothing to save, so the activity closes without setting a
        // result.
        if (newProgressList != null && newProgressList.size() > 0) {
            mPresenter.savePracticeRecord(vipYaTiId, jump, newProgressList);
        } else {
            finish();
        }
    }

    //结束练习
    public void showDialogBackPractice() {
        // The dialog cannot be dismissed by tapping outside or pressing back, so the user must
        // pick one option. "Continue next time" saves progress through initParameter; "End
        // practice" scores and submits immediately.
        new RadishDialog.Builder(this)
                .setView(R.layout.dialog_alter)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnClickBack(false)
                .setWidth(ScreenUtils.getScreenWidth() * 2 / 3)
                .setText(R.id.dialog_message, "确定要结束练习吗？")
                .setText(R.id.dialog_cancel, "下次继续")
                .setClick(R.id.dialog_cancel, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        dialog.dismiss();
                        isSavePractice=0;
                        initParameter();
                    }
                })
                .setText(R.id.dialog_submit, "结束练习")
                .setClick(R.id.dialog_submit, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        dialog.dismiss();
                        isSavePractice=1;
                        initSubmit(1);
                    }
                })
                .show();

    }

    //取消考试
    public void showDialogBackTest() {
        // "Continue" only closes the dialog; "End and submit" scores and submits without any
        // further prompt.
        new RadishDialog.Builder(this)
                .setView(R.layout.dialog_alter)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnClickBack(false)
                .setWidth(ScreenUtils.getScreenWidth() * 2 / 3)
                .setText(R.id.dialog_message, "确定要结束考试吗？")
                .setText(R.id.dialog_cancel, "继续考试")
                .setClick(R.id.dialog_cancel, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .setText(R.id.dialog_submit, "结束交卷")
                .setClick(R.id.dialog_submit, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        dialog.dismiss();
                        initSubmit(1);
                    }
                })
                .show();

    }

    /**
     * ------------------------答案提交------------------------
     */
    private void initSubmit(int isSubmit) {
        // Scores the loaded questions and sends them through vipYaTiTheirPapers. Only items whose
        // type is 0, 29, 1 or -1 are counted; all other items are left out of totalCount and every
        // tally. A correct answer adds that item's score, and a wrong one adds its questionId to
        // userWrongList.
        PapersEntity.UserWrongListBean bean;
        List<PapersEntity.UserWrongListBean> userWrongList = new ArrayList<>();
        double score = 0;
        int rightNum = 0;
        int wrongNum = 0;
        int notAnswerNum = 0;
        int totalCount = 0;
        //做题用时
        String useTimes = "";
        for (YatiExamEntity.DataBean.ListBean e : list) {
            if (e.getType() == 0 || e.getType() == 29 || e.getType() == 1 || e.getType() == -1) {
                totalCount++;
                if (!TextUtils.isEmpty(e.getUserAnswer())) {
                    // Worked example: 5 counted items, 3 right at 2 points each, 1 wrong and 1
                    // blank gives score 6, rightNum 3, wrongNum 1, notAnswerNum 1 and totalCount
                    // 5, which leads to the partial-submission dialog.
                    if (CommonClassUtil.isItEqual(e.getUserAnswer(), e.getRightAnswer())) {//正确
                        ++rightNum;
                        score += e.getScore();
                    } else {//错误
                        ++wrongNum;
                        bean = new PapersEntity.UserWrongListBean();
                        bean.setQuestionId(e.getQuestionId());
                        userWrongList.add(bean);
                    }
                } else {
                    ++notAnswerNum;
                }
            }
        }

        if (testType == 1) {
            // Time used is the total test seconds minus the seconds left on the countdown; for
            // example, a 30-minute test with 12:30 left gives 1800 - 750 = 1050 seconds, formatted
            // as text.
            useTimes =CommonUtil.secondToTimeText((testTime*60)-CommonUtil.formatTurnSecond(tvRight.getText().toString()));
        }
            LogUtils.e(useTimes+"====="+rightNum + "====" + wrongNum + "=====" + notAnswerNum + "====" + new Gson().toJson(userWrongList));

            // The Submit button (isSubmit 0) sends at once when every counted question is
            // answered, which also holds when totalCount is 0. It asks for confirmation when some
            // or all questions are blank. The timer and the exit dialogs pass 1 and always send.
            if (isSubmit == 0) {
                if (notAnswerNum == 0) {
                    mPresenter.vipYaTiTheirPapers(score, rightNum, wrongNum, notAnswerNum, vipYaTiId, testType, useTimes, userWrongList);
                } else if (notAnswerNum > 0 && notAnswerNum < totalCount) {
                    showSubmitPartDialog(score, rightNum, wrongNum, notAnswerNum, useTimes, userWrongList);
                } else {
                    showSubmitDialog(score, rightNum, wrongNum, notAnswerNum, useTimes, userWrongList);
                }
            } else {
                mPresenter.vipYaTiTheirPapers(score, rightNum, wrongNum, notAnswerNum, vipYaTiId, testType, useTimes, userWrongList);
            }


        // Kept so that the report screen opened from the save callbacks can show these numbers.
        rightNumTotal=rightNum;
        wrongNumTotal=wrongNum;
        notAnswerNumTotal=notAnswerNum;
        scoreTotal=score;
        useTimesFinal=useTimes;
    }

    /**
     * Only the submit button sends the paper; cancelling returns to the questions without sending
     * anything.
     */
    public void showSubmitPartDialog(double score, int rightNum, int wrongNum, int notAnswerNum, String useTimes, List<PapersEntity.UserWrongListBean> userWrongList) {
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
                })
                .setText(R.id.dialog_submit, "交卷")
                .setClick(R.id.dialog_submit, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        dialog.dismiss();
                        mPresenter.vipYaTiTheirPapers(score, rightNum, wrongNum, notAnswerNum, vipYaTiId, testType, useTimes, userWrongList);
                    }
                })
                .show();
    }

    /**
     * Same as showSubmitPartDialog, used when no counted question has an answer.
     */
    public void showSubmitDialog(double score, int rightNum, int wrongNum, int notAnswerNum, String useTimes, List<PapersEntity.UserWrongListBean> userWrongList) {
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
                })
                .setText(R.id.dialog_submit, "交卷")
                .setClick(R.id.dialog_submit, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        dialog.dismiss();
                        mPresenter.vipYaTiTheirPapers(score, rightNum, wrongNum, notAnswerNum, vipYaTiId, testType, useTimes, userWrongList);
                    }
                })
                .show();
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void selectQuestionByIdResult(String entity) {
        // Parses the question list. Each question's loaded answer is copied into oldProgressList,
        // with missing answers stored as empty strings, so later saves can tell what changed.
        YatiExamEntity baseEntity = new Gson().fromJson(entity, YatiExamEntity.class);
        if (baseEntity.getData().getList() != null && baseEntity.getData().getList().size() > 0) {
            list = baseEntity.getData().getList();
                for (YatiExamEntity.DataBean.ListBean listBean1 : list) {
                    progressBean=new LnztListEntity.UserLnZtListBean();
                    progressBean.setQuestionId(listBean1.getQuestionId());
                    progressBean.setUserAnswer(listBean1.getUserAnswer());
                    if(TextUtils.isEmpty(listBean1.getUserAnswer())){
                        progressBean.setUserAnswer("");
                    }else{
                        progressBean.setUserAnswer(listBean1.getUserAnswer());
                    }
                    oldProgressList.add(progressBean);
                }
                getExamItemEntity();
                initPagerViews();
                // Takes the favorite state from the starting question and pushes it to that page
                // and to the icon.
                isState = list.get(currentItem).getState();
                switchFavorites();
        } else {
            // With no questions, every navigation and submit control is hidden, and list stays
            // empty, so back simply closes the screen.
            rlPre.setVisibility(View.GONE);
            rlAnswerSheet.setVisibility(View.GONE);
            rlAnswerAnalysis.setVisibility(View.GONE);
            rlSubmit.setVisibility(View.GONE);
            rlNext.setVisibility(View.GONE);
            ToastUtils.showShort("没有试题哦~");
        }
        if (testType == 1 && list.size() > 0) {
            // The countdown starts only in test mode with questions loaded. For example, testTime
            // 30 gives 30 * 60 * 1000 = 1,800,000 ms.
            tvRight = navigationBar.getRightTitle();
            tvRight.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.iv_countdowntimer), null, null, null);
            start(tvRight, testTime * 60 * 1000);
        }
    }

    @Override
    public void saveRecordResult(String entity) {
        PastyearSubmitEntity baseEntity = new Gson().fromJson(entity, PastyearSubmitEntity.class);
        // Mode 0 hands jumpId and the server's status back to the caller and closes. Mode 1 opens
        // the report with the stored tallies, then also returns the status and closes.
        if (isSavePractice==0) {
            Intent intent = new Intent();
            intent.putExtra("jumpId", jump);
            intent.putExtra("status", baseEntity.getData().getStatus());
            setResult(CommonUtil.result_yati_exam, intent);
            finish();
        }else if (isSavePractice==1){
            IntentUtils.getInstance().with(this, YatiReportActivity.class)
                    .putInt("vipYaTiId", vipYaTiId)//试卷Id
                    .putInt("testType", testType)//考试类型 0=练习 1=测试
                    .putInt("rightNum", rightNumTotal)
                    .putInt("wrongNum", wrongNumTotal)
                    .putInt("notAnswerNum", notAnswerNumTotal)
                    .putString("nameDetail", nameDetail)
                    .putString("useTimes",useTimesFinal)
                    .putString("nowTime", baseEntity.getData().getNowTime())
                    .putSerializable("list", (Serializable) list)
                    .start();
            Intent intent = new Intent();
            intent.putExtra("status", baseEntity.getData().getStatus());
            setResult(CommonUtil.result_yati_exam, intent);

            finish();
        }
    }

    @Override
    public void savePapersResult(String entity) {
        // Opens the report with the tallies and time stored by initSubmit, plus totalScore and the
        // server's time, then closes without setting a result.
        PastyearSubmitEntity baseEntity = new Gson().fromJson(entity, PastyearSubmitEntity.class);
        IntentUtils.getInstance().with(this, YatiReportActivity.class)
                .putInt("vipYaTiId", vipYaTiId)//试卷Id
                .putInt("testType", testType)//考试类型 0=练习 1=测试
                .putInt("rightNum", rightNumTotal)
                .putInt("wrongNum", wrongNumTotal)
                .putInt("notAnswerNum", notAnswerNumTotal)
                .putInt("totalScore", totalScore)
                .putString("nameDetail", nameDetail)
                .putString("useTimes",useTimesFinal)
                .putString("nowTime", baseEntity.getData().getNowTime())
                .putSerializable("list", (Serializable) list)
                .start();

        finish();
    }

    @Override
    public void addOrCancelResult(String entity) {
        StateEntity stateEntity = new Gson().fromJson(entity, StateEntity.class);
        // The state returned by the server replaces the local flag, and switchFavorites pushes it
        // to the current page and the icon.
        isState = stateEntity.getData().getState();
        switchFavorites();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from submitting the paper after the screen has been destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
