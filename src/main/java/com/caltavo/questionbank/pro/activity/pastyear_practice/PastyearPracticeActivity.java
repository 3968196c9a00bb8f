/*
 * Runs one past-year exam paper: it asks the presenter for the paper's questions, shows one
 * PastyearPracticeFragment per question in a ViewPager2, and keeps each question's answer,
 * favorite and analysis flags in `list`. testType 0 is practice, which has an answer-analysis
 * button and can save progress on exit. testType 1 is a timed test: a countdown runs in the
 * navigation bar and the paper is submitted when it ends. Fragments report back through
 * userAnswer, switchFavorites(Bundle) and showAnswerAnalysis(Bundle), each with an
 * "examItemEntity" in a Bundle. `currentItem` indexes both `list` and `fragmentList` and must
 * match the shown page. Leaving either saves the changed answers (initParameter) or scores and
 * submits the paper (initSubmit); the presenter's JSON results then open the report screen and
 * return a status to the caller.
 */
package com.caltavo.questionbank.pro.activity.pastyear_practice;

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
import com.caltavo.questionbank.pro.activity.PastyearAnswerActivity;
import com.caltavo.questionbank.pro.activity.PastyearReportActivity;
import com.caltavo.questionbank.pro.adapter.PagerFragmentStateAdapter;
import com.caltavo.questionbank.pro.entity.LnztListEntity;
import com.caltavo.questionbank.pro.entity.PastyearPracticeEntity;
import com.caltavo.questionbank.pro.entity.PastyearSubmitEntity;
import com.caltavo.questionbank.pro.entity.StateEntity;
import com.caltavo.questionbank.pro.fragment.PastyearPracticeFragment;
import com.caltavo.questionbank.util.CommonClassUtil;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * View side of the contract: every result callback receives the raw JSON string and parses it with
 * Gson before touching the UI.
 */
public class PastyearPracticeActivity extends BaseMvpActivity<PastyearPracticePresenter> implements
        PastyearPracticeContract.View{
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.tvTop)
    TextView tvTop;
    /**
     * Not bound by ButterKnife; once set, it holds the countdown text that the answer-sheet click
     * and initSubmit parse back into remaining seconds.
     */
    public TextView tvRight;
    @BindView(R.id.ivPre)
    ImageView ivPre;
    @BindView(R.id.tvPre)
    TextView tvPre;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.rlAnswerSheet)
    RelativeLayout rlAnswerSheet;
    @BindView(R.id.rlAnswerAnalysis)
    RelativeLayout rlAnswerAnalysis;
    @BindView(R.id.ivFavorites)
    ImageView ivFavorites;
    @BindView(R.id.tvFavoritese)
    TextView tvFavoritese;
    @BindView(R.id.rlFavorites)
    RelativeLayout rlFavorites;
    @BindView(R.id.ivSubmit)
    ImageView ivSubmit;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.rlSubmit)
    RelativeLayout rlSubmit;
    @BindView(R.id.rlNext)
    RelativeLayout rlNext;
    @BindView(R.id.rlPre)
    RelativeLayout rlPre;

    private DefaultNavigationBar navigationBar;
    private PagerFragmentStateAdapter adapter;
    /**
     * One fragment per question, in the same order as `list`, so getCurrentFragment can cast the
     * entry at currentItem.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    /**
     * Replaced by the server's list in selectQuestionsResult. Entries are then changed in place
     * (number, favorite state, user answer, show-answer flag) and the whole list is serialized to
     * the answer sheet and the report.
     */
    private List<PastyearPracticeEntity.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Reused for every push to a fragment; the "examItemEntity" key is overwritten each time with
     * the current question.
     */
    private Bundle bundle = new Bundle();
    @IntentData
    int pastExamPaperId;
    @IntentData
    int testType;//0:练习测试;1:计时测试
    @IntentData
    int status;//0:从第一题开始,1：断续

    @IntentData
    String nameDetail;
    /**
     * Parsed with Integer.parseInt as whole minutes, both for the timer length and for the
     * time-used calculation.
     */
    @IntentData
    String testTime;
    @IntentData
    String totalScore;
    /**
     * Page index to resume on when status is 1; an index past the end falls back to the first
     * page.
     */
    @IntentData
    int jumpId;

    /**
     * Index of the page on screen, updated by swipes (onPageSelected), the previous/next buttons
     * and the answer-sheet result.
     */
    private int currentItem;
    private int totalItem;//总试题数
    private int isState, questionId;//收藏状态
    private CountDownTimer timer;//倒计计时器
    /**
     * Scratch bean rebuilt for each question while building the progress lists.
     */
    private LnztListEntity.UserLnZtListBean progressBean;
    /**
     * Answers as they stood when the paper loaded, with "" for unanswered; initParameter compares
     * against it and then replaces it with the latest snapshot.
     */
    private List<LnztListEntity.UserLnZtListBean> oldProgressList =new ArrayList<>();
    private List<LnztListEntity.UserLnZtListBean> progressList;
    /**
     * Only the answers that are new or changed; this is what addliztJump uploads.
     */
    private List<LnztListEntity.UserLnZtListBean> newProgressList;
    /**
     * Resume position sent back to the caller after saving progress; stays 0 unless an unanswered
     * question exists when saving.
     */
    private int jump;//跳转到该题数
    private PastyearPracticeEntity.DataBean.ListBean listBean;

    private String userAnswer;
    /**
     * Decides what addliztJumpResult and getServerTimeResult do next: return to the caller, or
     * fetch server time and open the report.
     */
    private int isSavePractice;//0：保存进度，1：结束练习
    private CommonUtil utils = new CommonUtil();
    /**
     * Copied from the locals at the end of initSubmit so the result callbacks can pass them to the
     * report screen.
     */
    private String useTimesFinal = "";
    private int rightNumTotal = 0;
    private int wrongNumTotal = 0;
    private int notAnswerNumTotal = 0;
    /**
     * Seconds left on the countdown, passed to the answer sheet; it stays 0 in practice mode.
     */
    private int countDownTime;
    private double scoreTotal = 0;

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);//状态栏深色字体
        StatusBarUtils.setStatusBarColor(this, R.color.c_fff);//顶部色值
        return R.layout.activity_pastyear_practice;
    }

    @Override
    protected void initBundle() {

    }

    /**
     * Sets the bottom bar before any question loads; initPager overrides it per page. Favorites
     * stay hidden in both modes until an analysis is shown.
     */
    @Override
    protected void initView() {
        if (testType == 0) {
            rlAnswerAnalysis.setVisibility(View.VISIBLE);
            rlFavorites.setVisibility(View.GONE);
            rlSubmit.setVisibility(View.GONE);
            rlNext.setVisibility(View.VISIBLE);
        }else if (testType == 1){
            rlAnswerAnalysis.setVisibility(View.GONE);
            rlFavorites.setVisibility(View.GONE);
            rlSubmit.setVisibility(View.VISIBLE);
            rlNext.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initTitle() {
        // The title's back arrow and the hardware back key run the same logic: confirm before
        // leaving only when questions were loaded, otherwise close at once.
        navigationBar = new DefaultNavigationBar.Builder(this, llRoot)
                .setTitle("历年真题")
                .setLefClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (testType == 0) {
                            //练习
                            if (list != null && list.size()>0) {
                                showDialogBackPractice();
                            }else {
                                finish();
                            }
                        }else if (testType == 1){
                            if (list != null && list.size()>0){
                                //考试
                                showDialogBackTest();
                            }else {
                                finish();
                            }

                        }

                    }
                })
                .builder();
    }

    /**
     * Returns true for back so the default handling never finishes the screen by itself; only the
     * dialogs or finish() do.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (testType == 0) {
                //练习
                if (list != null && list.size()>0) {
                    showDialogBackPractice();
                }else {
                    finish();
                }
            }else if (testType == 1){
                if (list != null && list.size()>0){
                    //考试
                    showDialogBackTest();
                }else {
                    finish();
                }

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * `day` is the total length in milliseconds; for example, testTime "90" gives 90*60*1000 =
     * 5,400,000. The timer is created only once, so a second call restarts the same timer. It
     * ticks every 1000 ms, writes the remaining time into tvTime, and on finish submits with act
     * 1, which skips the unanswered-question dialogs.
     */
    private void start(TextView tvTime, int day) {
        if (timer == null) {
            //带倒数计时的组件
            timer = new CountDownTimer(day, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    utils.getDate(millisUntilFinished, tvTime);
                }

                @Override
                public void onFinish() {
                    //倒计时结束执行事件
                    initSubmit(1);
                }
            };
        }
        timer.start();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        tvTop.setText(nameDetail);
        // The result comes back through selectQuestionsResult, which builds the pages.
        mPresenter .selectQuestions(status,pastExamPaperId);
        if (status == 3){
            //可查看试卷分析
            showAnswerAnalysis();
        }
    }
    /**
     * Called only when the server returned at least one question, so totalItem is at least 1,
     * which setOffscreenPageLimit requires.
     */
    private void initPagerViews() {
        totalItem = list.size();
        for (int i = 0; i < totalItem; i++) {
            // Stores each question's 0-based position on the bean so it travels with the
            // serialized list.
            list.get(i).setNum(i);
            fragmentList.add(PastyearPracticeFragment.newInstance(i, totalItem, testType,status));
        }
        adapter = new PagerFragmentStateAdapter(PastyearPracticeActivity.this);
        adapter.setPagerData(fragmentList);
        viewPager.setAdapter(adapter);

        if (status == 1) {
            //初始化页面断点续做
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
        //预加载全部页面
        viewPager.setOffscreenPageLimit(totalItem);

        // Reads the position back from the pager so currentItem matches what is on screen for both
        // the resume and the fresh-start paths.
        currentItem = viewPager.getCurrentItem();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LogUtils.e("" + position);
                currentItem = position;
                initPager();
            }
        });

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public void selectQuestionsResult(String result) {
        // Builds the old-answer snapshot with "" for missing answers, so initParameter can test
        // emptiness the same way for old and new answers.
        PastyearPracticeEntity bean = new Gson().fromJson(result, PastyearPracticeEntity.class);
        if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
            list = bean.getData().getList();
            //已做当前试题
            for (PastyearPracticeEntity.DataBean.ListBean bean1:list){
                progressBean = new LnztListEntity.UserLnZtListBean();
                progressBean.setQuestionId(bean1.getQuestionId());
                if (TextUtils.isEmpty(bean1.getUserAnswer())){
                    progressBean.setUserAnswer("");
                }else {
                    progressBean.setUserAnswer(bean1.getUserAnswer());
                }
                oldProgressList.add(progressBean);
            }

            getExamItemEntity();
            initPagerViews();
            // Uses currentItem as set by initPagerViews, which is the resume page when status is
            // 1.
            isState = list.get(currentItem).getState();
            // Shows the question's favorite state on the bar and pushes it to the current
            // fragment.
            switchFavorites();
        } else {
            // With no questions, the navigation buttons are hidden and the back paths finish
            // without a dialog.
            rlPre.setVisibility(View.GONE);
            rlAnswerSheet.setVisibility(View.GONE);
            rlAnswerAnalysis.setVisibility(View.GONE);
            rlNext.setVisibility(View.GONE);
            ToastUtils.showShort("没有试题哦~");
        }
        //计时考试操作
        if (testType == 1 && list.size() > 0){
            // tvRight is assigned only here, once questions have loaded, so it is null in practice
            // mode and is read only when testType is 1.
            tvRight = navigationBar.getRightTitle();
            tvRight.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.iv_countdowntimer),
                    null,null,null);

            // The countdown starts only after the pages exist, so onFinish's submission always has
            // questions to score.
            start(tvRight, Integer.parseInt(testTime)*60*1000);
        }
    }

    @OnClick({R.id.rlPre, R.id.rlNext, R.id.rlAnswerSheet, R.id.rlAnswerAnalysis, R.id.rlFavorites, R.id.rlSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlPre:
                //上一题
                showPre();
                break;
            case R.id.rlNext:
                //下一题
                if (currentItem != totalItem - 1) {
                    showNext();
                }
                break;
            case R.id.rlAnswerSheet:
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                //答题卡
                if (testType == 1) {
                    //计时考试,从计时中获取计时时间
                    if (tvRight == null) {
                        return;
                    }
                    // Converts the remaining time shown (for example 45:00) into seconds for the
                    // answer sheet.
                    countDownTime = (int) CommonUtil.formatTurnSecond(tvRight.getText().toString());
                }
                // The answer sheet gets the full list, serialized, and replies through
                // onActivityResult with either a page to open or a sign that the paper was
                // submitted.
                IntentUtils.getInstance().with(this, PastyearAnswerActivity.class)
                        .putInt("pastExamPaperId",pastExamPaperId)
                        .putInt("testType", testType)
                        .putString("nameDetail", nameDetail)
                        .putString("testTime", testTime)
                        .putString("totalScore",totalScore)
                        .putInt("isAnalysis", 1)
                        .putInt("countDownTime", countDownTime)
                        .putSerializable("list", (Serializable) list)
                        .start(CommonUtil.request_pastyear_practice);
                break;
            case R.id.rlAnswerAnalysis:
                //试卷分析
                showAnswerAnalysis();
                break;
            case R.id.rlFavorites:
                //收藏
                switchFavorites();
                questionId = list.get(currentItem).getQuestionId();
                mPresenter.addOrCancel(questionId, isState);
                break;
            case R.id.rlSubmit:
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                //交卷
                initSubmit(0);
                break;
        }

    }

    /**
     * 上一题
     */
    private void showPre() {
        // Checks the pager's own position. On the first page, only the arrow is greyed, and
        // setCurrentItem keeps it on page 0.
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

    /**
     * 下一题
     */
    private void showNext() {
        // Has no upper bound; it relies on onClick refusing to move past totalItem - 1.
        currentItem++;
        initPager();
        viewPager.setCurrentItem(currentItem, false);
    }

    /**
     * Chooses the bottom-bar layout from the position: first, last or middle page. With a single
     * question, currentItem 0 matches the first branch, so the last-page layout is not applied.
     */
    private void initPager() {
        rlFavorites.setVisibility(View.GONE);
        if (currentItem == 0) {
            if (testType == 0) {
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
        } else if (currentItem == totalItem - 1) {
                //最后一题
            ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
            tvPre.setTextColor(getResources().getColor(R.color.gray9));
            if (testType == 0) {
                rlNext.setVisibility(View.GONE);
                rlSubmit.setVisibility(View.VISIBLE);
                rlAnswerAnalysis.setVisibility(View.VISIBLE);
            }else if (testType==1){
                rlNext.setVisibility(View.VISIBLE);
                rlSubmit.setVisibility(View.VISIBLE);
                rlAnswerAnalysis.setVisibility(View.GONE);
                // In timed mode the next button stays visible on the last page but is greyed, and
                // onClick ignores presses there.
                ivNext.setImageResource(R.mipmap.iv_right_hui);
                tvNext.setTextColor(getResources().getColor(R.color.c_D1D1D1));
            }
        } else if (currentItem > 0 && currentItem < totalItem - 1) {
            if (testType == 0) {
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

    /**
     * 试卷分析
     */
    private void showAnswerAnalysis() {
        rlAnswerAnalysis.setVisibility(View.GONE);
        rlFavorites.setVisibility(View.VISIBLE);
        if (list != null && list.size() > 0) {
            // Sets the flag on the list entry so it travels to the answer sheet and the report.
            list.get(currentItem).setShowAnswer(1);
            bundle.putSerializable("examItemEntity", list.get(currentItem));
            getCurrentFragment().showAnswerAnalysis(bundle);
        }
    }

    /**
     * 试卷分析
     */
    public void showAnswerAnalysis(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Fragment callback: shows Favorites in place of Answer Analysis once that question's
        // answer is shown, and the reverse otherwise.
        rlAnswerAnalysis.setVisibility(getExamItemEntity(bundle).isShowAnswer() == 1 ? View.GONE : View.VISIBLE);
        rlFavorites.setVisibility(getExamItemEntity(bundle).isShowAnswer() == 1 ? View.VISIBLE : View.GONE);

    }

    /**判断是否收藏*/
    private void isShowFavorites() {
        // A state of 0 means not favorited; any other value shows the selected icon and text.
        if (isState == 0) {
            ivFavorites.setImageResource(R.mipmap.ic_exam_favorites);
            tvFavoritese.setText("收藏");
        } else {
            ivFavorites.setImageResource(R.mipmap.ic_exam_favorites_select);
            tvFavoritese.setText("已收藏");
        }
    }

    /**
     * 收藏状态变换
     */
    private void switchFavorites() {
        //初始化当前页面收藏状态
        this.isShowFavorites();
        // Writes isState onto the current question before sending it, so the list and the fragment
        // agree.
        list.get(currentItem).setState(isState);
        //初始化数据
        bundle.putSerializable("examItemEntity", list.get(currentItem));
        getCurrentFragment().switchFavorites(bundle);
    }

    /**收藏操作*/
    public void switchFavorites(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Takes the favorite state from the fragment's copy of the question when the fragment
        // changes pages or toggles.
        isState = getExamItemEntity(bundle).getState();
        this.isShowFavorites();
    }

    /**已做试题操作*/
    public void userAnswer(Bundle bundle){
        // Fragment callback: copies the fragment's `answer` into the list entry's `userAnswer`.
        // Only a non-null answer overwrites it, so an earlier answer is kept otherwise.
        listBean = list.get(currentItem);
        if (bundle == null) {
            return;
        }
        if (getExamItemEntity(bundle).getAnswer() != null){
            questionId = getExamItemEntity(bundle).getQuestionId();
            userAnswer = getExamItemEntity(bundle).getAnswer();
            listBean.setUserAnswer(userAnswer);
            listBean.setQuestionId(questionId);
            list.set(currentItem,listBean);
        }
    }

    /**
     * Never returns null; a missing entry gives a new empty bean, so callers can read fields
     * without checks.
     */
    private PastyearPracticeEntity.DataBean.ListBean getExamItemEntity(Bundle bundle) {
        PastyearPracticeEntity.DataBean.ListBean examItemEntity = (PastyearPracticeEntity.DataBean.ListBean) bundle.getSerializable("examItemEntity");
        if (examItemEntity == null) {
            examItemEntity = new PastyearPracticeEntity.DataBean.ListBean();
        }
        return examItemEntity;
    }

    /**
     * 获取当前页面数据
     */
    public PastyearPracticeEntity.DataBean.ListBean getExamItemEntity() {
        if (list != null && list.size() > 0) {
            return list.get(currentItem);
        }
        // Null when no questions were loaded.
        return null;
    }

    /**
     * 获取当前页面fragment
     */
    public PastyearPracticeFragment getCurrentFragment() {
        // Needs fragmentList to have been filled by initPagerViews; on an empty list, get throws
        // IndexOutOfBoundsException.
        return (PastyearPracticeFragment) fragmentList.get(currentItem);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //答题卡回调
        if (requestCode == CommonUtil.request_pastyear_practice && resultCode == CommonUtil.result_pastyear_answer) {
            if (data != null && data.getExtras() != null) {
                if (data.getExtras().getInt("isSubmit") == 0) {
                    currentItem = data.getExtras().getInt("currentPos");
                    viewPager.setCurrentItem(currentItem,false);
                    initPager();
                }else if (data.getExtras().getInt("isSubmit") == 1){
                    finish();
                }
            }
        }
    }

    @Override
    public void addliztJumpResult(String result) {
        // Save-progress path (0) returns the resume page and the server status to the caller;
        // end-practice path (1) fetches server time first so the report can show it.
        PastyearSubmitEntity bean = new Gson().fromJson(result, PastyearSubmitEntity.class);
        //保存进度，返回
        if (isSavePractice == 0){
            Intent intent = new Intent();
            intent.putExtra("jumpId", jump);
            intent.putExtra("status", bean.getData().getStatus());
            setResult(CommonUtil.result_pastyear_exam, intent);
            finish();
        }else if (isSavePractice == 1){
            //获取服务器时间
            mPresenter.getServerTime();
        }

    }

    @Override
    public void getServerTimeResult(String result) {
        // For the end-practice path, opens the report with the totals stored by the last
        // initSubmit and the server's nowTime, then returns the status to the caller.
        PastyearSubmitEntity bean = new Gson().fromJson(result, PastyearSubmitEntity.class);
        if (isSavePractice == 0){
            //保存继续操作
            Intent intent = new Intent();
            intent.putExtra("jumpId", jump);
            intent.putExtra("status", bean.getData().getStatus());
            setResult(CommonUtil.result_pastyear_exam, intent);
            finish();
        }else if (isSavePractice == 1){
            //结束练习
            IntentUtils.getInstance().with(PastyearPracticeActivity.this, PastyearReportActivity.class)
                    .putInt("pastExamPaperId", pastExamPaperId)
                    .putInt("testType", testType)
                    .putInt("rightNum", rightNumTotal)
                    .putInt("wrongNum", wrongNumTotal)
                    .putInt("notAnswerNum", notAnswerNumTotal)
                    .putString("nameDetail", nameDetail)
                    .putString("useTimes", useTimesFinal)
                    .putString("totalScore", totalScore)
                    .putString("nowTime",bean.getData().getNowTime())
                    .putSerializable("list", (Serializable) list)
                    .start();

            Intent intent = new Intent();
            intent.putExtra("status", bean.getData().getStatus());
            setResult(CommonUtil.result_pastyear_exam, intent);
            finish();
        }
    }

    @Override
    public void addHandInPapersZtResult(String result) {
        // After submission, opens the report with the totals stored by initSubmit, then returns
        // the server's status to the caller and closes.
        PastyearSubmitEntity bean = new Gson().fromJson(result, PastyearSubmitEntity.class);
        IntentUtils.getInstance().with(PastyearPracticeActivity.this, PastyearReportActivity.class)
                .putInt("pastExamPaperId", pastExamPaperId)
                .putInt("testType", testType)
                .putInt("rightNum", rightNumTotal)
                .putInt("wrongNum", wrongNumTotal)
                .putInt("notAnswerNum", notAnswerNumTotal)
                .putString("nameDetail", nameDetail)
                .putString("useTimes", useTimesFinal)
                .putString("totalScore", totalScore)
                .putString("nowTime",bean.getData().getNowTime())
                .putSerializable("list", (Serializable) list)
                .start();
        Intent intent = new Intent();
        intent.putExtra("status", bean.getData().getStatus());
        setResult(CommonUtil.result_pastyear_exam, intent);
        finish();
    }

    @Override
    public void addOrCancelResult(String result) {
        StateEntity bean = new Gson().fromJson(result, StateEntity.class);
        // Takes the state from the server rather than flipping it locally, then redraws and pushes
        // it to the current fragment.
        isState = bean.getData().getState();
        this.switchFavorites();
    }

    /**
     * 结束练习弹出框
     **/
    public void showDialogBackPractice() {
        // Neither an outside touch nor back closes the dialog, so the user must choose: "next
        // time" saves progress, "end practice" submits via initSubmit(1) with no further prompts.
        new RadishDialog.Builder(PastyearPracticeActivity.this)
                .setView(R.layout.dialog_alter)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnClickBack(false)
                .setWidth(ScreenUtils.getScreenWidth() * 2 / 3)
                .setText(R.id.dialog_message, "确定要结束练习吗？")
                .setText(R.id.dialog_cancel, "下次继续")
                .setClick(R.id.dialog_cancel, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog radishDialog, View view) {
                        //保存进度后退出当前页面
                        radishDialog.dismiss();
                        isSavePractice = 0;
                        initParameter();
                    }
                })
                .setText(R.id.dialog_submit, "结束练习")
                .setClick(R.id.dialog_submit, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog radishDialog, View view) {
                        Log.e("=====需要上传记录进度集合=======",new Gson().toJson(newProgressList));
                        radishDialog.dismiss();
                        isSavePractice = 1;
                        initSubmit(1);
                    }
                })
                .show();
    }

    /**
     * 提前交卷弹出框
     **/
    public void showDialogBackTest() {
        // "Continue" only dismisses, and the countdown keeps running; "end" submits at once with
        // act 1.
        new RadishDialog.Builder(PastyearPracticeActivity.this)
                .setView(R.layout.dialog_alter)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnClickBack(false)
                .setWidth(ScreenUtils.getScreenWidth() * 2 / 3)
                .setText(R.id.dialog_message, "确定要结束考试吗？")
                .setText(R.id.dialog_cancel, "继续考试")
                .setClick(R.id.dialog_cancel, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog radishDialog, View view) {
                        radishDialog.dismiss();
                    }
                })
                .setText(R.id.dialog_submit, "结束交卷")
                .setClick(R.id.dialog_submit, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog radishDialog, View view) {
                        radishDialog.dismiss();
                        initSubmit(1);
                    }
                })
                .show();
    }

    /**
     * 保存当前练习进度参数集合
     **/
    private void initParameter() {
        //保存练习集合
        progressList = new ArrayList<>();
        for (PastyearPracticeEntity.DataBean.ListBean bean : list) {
            progressBean = new LnztListEntity.UserLnZtListBean();
            progressBean.setQuestionId(bean.getQuestionId());
            if (!TextUtils.isEmpty(bean.getUserAnswer())) {
                progressBean.setUserAnswer(bean.getUserAnswer());
            } else {
                progressBean.setUserAnswer("");
            }
            progressList.add(progressBean);
        }
        LogUtils.e("====="+"之前"+"=======" + new Gson().toJson(oldProgressList));
        LogUtils.e("====="+"更新"+"=======" + new Gson().toJson(progressList));

        newProgressList = new ArrayList<>();
        // Decides which answers count as changed for upload.
        switch (status){
            case 0:
            case 2:
                //首次加入 ,自始至终
                for (LnztListEntity.UserLnZtListBean beanNew:progressList) {
                    if (!TextUtils.isEmpty(beanNew.getUserAnswer())) {
                        newProgressList.add(beanNew);
                    }
                }
                break;

            case 1:
                //断点续做使用
                for (LnztListEntity.UserLnZtListBean beanOld:oldProgressList) {
                    for (LnztListEntity.UserLnZtListBean beanNew:progressList) {
                        if (TextUtils.isEmpty(beanOld.getUserAnswer())){
                            //之前为空，新集合中要一起加入
                            if (!TextUtils.isEmpty(beanNew.getUserAnswer()) && beanOld.getQuestionId() == beanNew.getQuestionId()) {
                                newProgressList.add(beanNew);
                            }
                        }else {
                            //之前不为空，新集合中和之前相同的不加入
                            if (!TextUtils.isEmpty(beanNew.getUserAnswer())
                                    && !CommonClassUtil.isItEqual(beanOld.getUserAnswer(), beanNew.getUserAnswer())
                                    && beanOld.getQuestionId() == beanNew.getQuestionId()) {
                                newProgressList.add(beanNew);
                            }
                        }
                    }

                }
                // The snapshot becomes the new baseline, so a later save only compares against
                // what was just recorded.
                oldProgressList.clear();
                oldProgressList.addAll(progressList);
                break;
        }

        //存在未作答试题时记录当前进度
        for (PastyearPracticeEntity.DataBean.ListBean bean : list) {
            if (TextUtils.isEmpty(bean.getUserAnswer())) {
                jump = currentItem + 1;
                break;
            }
        }
        LogUtils.e(jump+"jump===");
        // With nothing changed, the screen closes without uploading and without setting a result.
        if (newProgressList != null &&newProgressList.size()>0){
            ((PastyearPracticePresenter) mPresenter).addliztJump("" + pastExamPaperId, "" + jump, newProgressList);
        }else {
            finish();
        }
    }

    /**
     * 提交试卷
     **/
    private void initSubmit(int act) {
        //计算统计信息
        List<String> questionId = new ArrayList<>();
        StringBuilder stringBuffer = new StringBuilder();
        double totalScore = 0;
        String useTimes = "";
        int allCount = 0;
        int rightNum = 0;
        int wrongNum = 0;
        int notAnswerNum = 0;

        boolean isFirst = true;
        for (PastyearPracticeEntity.DataBean.ListBean bean : list) {
            // Only types 0, 29, 1 and -1 are scored; other question types add nothing to any count
            // or to the score.
            if (bean.getType() == 0 || bean.getType() == 29||bean.getType() == 1||bean.getType() == -1) {
                allCount++;
                if (!TextUtils.isEmpty(bean.getUserAnswer())) {
                    // A correct answer adds that question's score; a wrong one adds its id to a
                    // comma list, for example ids 12 and 15 give "12,15".
                    if (CommonClassUtil.isItEqual(bean.getUserAnswer(), bean.getRightAnswer())) {
                        //答对了
                        rightNum++;
                        totalScore += bean.getScore();
                    } else {
                        //答错了
                        wrongNum++;
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            stringBuffer.append(",");
                        }
                        stringBuffer.append(bean.getQuestionId());
                    }
                } else {
                    notAnswerNum++;
                }
            }
        }
        questionId = CommonUtil.stringToList(stringBuffer.toString());
        
        // In timed mode, time used equals the full time minus the time shown. For example,
        // testTime "60" gives 3600 s; 45:00 left gives 2700 s, so 900 s was used. Without the
        // countdown text, nothing is submitted or stored.
        if (testType == 1){
            if (tvRight == null) {
                return;
            }
            int second = Integer.parseInt(testTime) * 60;
            int nowSecond = (int) CommonUtil.formatTurnSecond(tvRight.getText().toString());
            useTimes = CommonUtil.secondToTimeText(second - nowSecond);
        }else {
            useTimes = "";
        }
        LogUtils.e(totalScore+"==="+ useTimes + "===" + rightNum + "===" + wrongNum + "===" + notAnswerNum + "===" + questionId);
        if (act == 0) {
            // No unanswered: submit now. Some unanswered: ask. All unanswered: ask with a
            // different message. If no question is scorable, notAnswerNum is 0 and the paper is
            // submitted directly.
            if (notAnswerNum == 0) {
                ((PastyearPracticePresenter) mPresenter).addHandInPapersZt(totalScore, "" + pastExamPaperId, "" + testType,
                        useTimes, "" + rightNum, "" + wrongNum, "" + notAnswerNum, questionId);
            } else if (notAnswerNum > 0 && notAnswerNum < allCount) {
                //部分未答，可选择交卷
                this.showSubmitPartDialog(totalScore, useTimes, rightNum, wrongNum, notAnswerNum, questionId);
            } else {
                this.showSubmitDialog(totalScore, useTimes, rightNum, wrongNum, notAnswerNum, questionId);
            }
        } else if (act == 1) {
            ((PastyearPracticePresenter) mPresenter).addHandInPapersZt(totalScore, "" + pastExamPaperId, "" + testType,
                    useTimes, "" + rightNum, "" + wrongNum, "" + notAnswerNum, questionId);
        }
        // Stored for the result callbacks, which pass these totals to the report screen.
        rightNumTotal = rightNum;
        wrongNumTotal = wrongNum;
        notAnswerNumTotal = notAnswerNum;
        scoreTotal = totalScore;
        useTimesFinal = useTimes;
    }

    /**
     * 部分未答交卷弹出框
     **/
    public void showSubmitPartDialog(double score, String useTime, int rightNum, int wrongNum, int notAnswerNum, List<String> questionId) {
        new RadishDialog.Builder(PastyearPracticeActivity.this)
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
                        ((PastyearPracticePresenter) mPresenter).addHandInPapersZt(score, "" + pastExamPaperId, "" + testType,
                                useTime, "" + rightNum, "" + wrongNum, "" + notAnswerNum, questionId);
                    }
                }).show();
    }

    /**
     * 提交考试提示弹出框
     **/
    public void showSubmitDialog(double score, String useTime, int rightNum, int wrongNum, int notAnswerNum, List<String> questionId) {
        new RadishDialog.Builder(PastyearPracticeActivity.this)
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
                        ((PastyearPracticePresenter) mPresenter).addHandInPapersZt(score, "" + pastExamPaperId, "" + testType,
                                useTime, "" + rightNum, "" + wrongNum, "" + notAnswerNum, questionId);
                    }
                }).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot submit after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
