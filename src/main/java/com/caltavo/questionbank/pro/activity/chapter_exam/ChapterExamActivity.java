/*
 * Runs a chapter question session, either as practice (testType 0) with answer analysis per
 * question or as a timed test (testType 1) with a countdown and a submit button. Launch parameters
 * arrive through static fields. initView asks the presenter for the questions, and the query
 * callback fills list and builds one ChapterExamFragment per question in the ViewPager2.
 * currentItem and the bottom bar follow the visible page, and the public Bundle methods copy
 * answer, favorite and analysis state from the current question into list. Leaving early saves
 * changed progress through initParameter, while submitting scores list in initSubmit, sends the
 * result, fetches the server time and opens ChapterReportActivity with the totals.
 */
package com.caltavo.questionbank.pro.activity.chapter_exam;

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
import com.radish.baselibrary.dialog.OnDialogViewClickListener;
import com.radish.baselibrary.dialog.RadishDialog;
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.radish.baselibrary.utils.LogUtils;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.pro.activity.ChapterAnswerActivity;
import com.caltavo.questionbank.pro.activity.ChapterReportActivity;
import com.caltavo.questionbank.pro.adapter.PagerFragmentStateAdapter;
import com.caltavo.questionbank.pro.entity.ChapterExamEntity;
import com.caltavo.questionbank.pro.entity.PastyearSubmitEntity;
import com.caltavo.questionbank.pro.entity.SaveChapterRecordEntity;
import com.caltavo.questionbank.pro.entity.SaveChapterScoreEntity;
import com.caltavo.questionbank.pro.entity.StateEntity;
import com.caltavo.questionbank.pro.fragment.ChapterExamFragment;
import com.caltavo.questionbank.util.CommonClassUtil;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each presenter request made here is answered through one of the *Result callbacks further down,
 * and each callback receives the raw JSON string and parses it itself.
 */
public class ChapterExamActivity extends BaseMvpActivity<ChapterExamPresenter> implements ChapterExamContract.View {
    @BindView(R.id.ivPre)
    ImageView ivPre;
    @BindView(R.id.tvPre)
    TextView tvPre;
    @BindView(R.id.rlPre)
    RelativeLayout rlPre;
    @BindView(R.id.rlAnswerSheet)
    RelativeLayout rlAnswerSheet;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.rlNext)
    RelativeLayout rlNext;
    @BindView(R.id.rlAnswerAnalysis)
    RelativeLayout rlAnswerAnalysis;
    @BindView(R.id.rlSubmit)
    RelativeLayout rlSubmit;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.ivFavorites)
    ImageView ivFavorites;
    @BindView(R.id.rlFavorites)
    RelativeLayout rlFavorites;
    @BindView(R.id.tvFavoritese)
    TextView tvFavoritese;
    @BindView(R.id.ivSubmit)
    ImageView ivSubmit;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvTop)
    TextView tvTop;
    /**
     * Launch parameters are held in static fields and are read by initTitle and initView, so they
     * must be set before the activity is created. Because they are static, they keep their values
     * after this instance is finished.
     */
    public static int status;
    public static int chapterId;
    public static String nameDetail;
    public static String title;
    public static int testType;
    public static int testTime;
    public static int totalScore;
    private DefaultNavigationBar navigationBar;
    private PagerFragmentStateAdapter adapter;
    /**
     * totalItem is fixed to the question count in initPagerViews. currentItem is the 0-based index
     * of the shown page and indexes both list and fragmentList, so it must stay in the range 0 to
     * totalItem - 1.
     */
    private int totalItem;
    private int currentItem;
    /**
     * Holds one ChapterExamFragment per entry of list, in the same order, so a page index selects
     * both the question and its fragment.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private List<ChapterExamEntity.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Resume position sent with saved progress. It is set to currentItem + 1 only when some
     * question is still unanswered; otherwise it keeps its previous value, which starts at 0.
     */
    private int jump;
    private String userAnswer;
    /**
     * Favorite state of the current question: 0 means not favorited, any other value means
     * favorited. It drives the icon and label in isShowFavorites.
     */
    private int isState;
    private int questionId;
    /**
     * One shared Bundle is reused for every hand-off to a fragment, and each use overwrites the
     * examItemEntity entry with the current question.
     */
    private Bundle bundle = new Bundle();
    private ChapterExamEntity.DataBean.ListBean listBean;
    /**
     * Baseline of answers as loaded from the server, with "" for unanswered questions. For status
     * 1 the next save sends only the entries that differ from this baseline, and the baseline is
     * then replaced by the current answers.
     */
    private List<SaveChapterRecordEntity.ProgressBean> oldProgressList = new ArrayList<>();
    private List<SaveChapterRecordEntity.ProgressBean> progressList;
    private SaveChapterRecordEntity.ProgressBean progressBean;
    private CommonUtil utils = new CommonUtil();
    private CountDownTimer timer;
    /**
     * Remaining test seconds, parsed from the countdown text, which is handed to
     * ChapterAnswerActivity.
     */
    private int countDownTime;
    /**
     * Chooses what the save-record callbacks do next: 0 closes the screen, 1 opens the report.
     */
    private int isSavePractice;
    /**
     * Last counts, score and used time computed by initSubmit, kept so the report screen can be
     * filled once the server replies.
     */
    private int rightNumTotal = 0;
    private int wrongNumTotal = 0;
    private int notAnswerNumTotal = 0;
    private double scoreTotal = 0;
    private String useTimesFinal = "";
    /**
     * Server response code of the question query. It stays 0 until a response is parsed, and while
     * it is 0 the navigation buttons do nothing and back closes the screen directly.
     */
    private int code;
    /**
     * The navigation bar's right title, used as the countdown display in test mode. Its text is
     * read back to work out the remaining and used time.
     */
    public TextView tvRight;
    private List<SaveChapterRecordEntity.ProgressBean> newProgressList;
    public static int chapterSet;
    public static int isVip;
    public static int jumpId;

    @Override
    protected int initLayout() {
        // Sets up a white status bar before the layout id is returned to the base activity.
        StatusBarUtils.setStatusBarMode(com.caltavo.questionbank.pro.activity.chapter_exam.ChapterExamActivity.this, false);
        StatusBarUtils.setStatusBarColor(com.caltavo.questionbank.pro.activity.chapter_exam.ChapterExamActivity.this, R.color.white);
        return R.layout.activity_chapter_exam;
    }


    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        // The left button of the navigation bar applies the same exit rules as the hardware back
        // key in onKeyDown.
        navigationBar = new DefaultNavigationBar.Builder(this, llRoot).setTitle(title)
                .setLefClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (code != 0) {
                            if (testType == 0) {
                                // With questions loaded, practice asks whether to save or finish
                                // and a test asks whether to hand in. With no questions, the
                                // screen just closes.
                                if (list != null && list.size() > 0) {
                                    showDialogBackPractice();
                                } else {
                                    finish();
                                }
                            } else if (testType == 1) {
                                if (list != null && list.size() > 0) {
                                    showDialogBackTest();
                                } else {
                                    finish();
                                }
                            }
                        } else {
                            finish();
                        }
                    }
                }).builder();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        tvTop.setText(nameDetail);
        // Practice shows the analysis and next buttons and loads questions by chapterSet: 0 uses
        // queryQuestion and 1 uses queryQuestion4. A test shows the submit button and loads
        // through findByVipEndTestId, whose reply starts the countdown.
        if (testType == 0) {
            rlAnswerAnalysis.setVisibility(View.VISIBLE);
            rlFavorites.setVisibility(View.GONE);
            rlSubmit.setVisibility(View.GONE);
            rlNext.setVisibility(View.VISIBLE);
            if (chapterSet==0){
                mPresenter.queryQuestion(chapterId, status,isVip);
            }else if (chapterSet==1){
                mPresenter.queryQuestion4(chapterId,status,isVip);
            }
        } else if (testType == 1) {
            rlAnswerAnalysis.setVisibility(View.GONE);
            rlFavorites.setVisibility(View.GONE);
            rlSubmit.setVisibility(View.VISIBLE);
            rlNext.setVisibility(View.VISIBLE);
            mPresenter.findByVipEndTestId(status, chapterId);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the exit dialogs once a response has arrived and questions exist. It returns
        // true so the system does not also finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (code != 0) {
                if (testType == 0) {
                    if (list != null && list.size() > 0) {
                        showDialogBackPractice();
                    } else {
                        finish();
                    }
                } else if (testType == 1) {
                    if (list != null && list.size() > 0) {
                        showDialogBackTest();
                    } else {
                        finish();
                    }
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 启动倒计时
     */
    private void start(TextView tvTime, int time) {
        // The timer is built only once. A later call restarts the same timer with its original
        // duration instead of the new time argument.
        if (timer == null) {
            // time is in milliseconds and the timer ticks once a second. For example, a 30 minute
            // test gives 1,800,000 ms and 1,800 ticks.
            timer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    CommonUtil.getDate(millisUntilFinished, tvTime);
                }

                @Override
                public void onFinish() {
                    // When time runs out, the paper is submitted without asking the user, even if
                    // answers are missing.
                    initSubmit(1);
                }
            };
        }
        timer.start();
    }

    /**
     * 初始化View
     */
    private void initPagerViews() {
        // Gives each question its page index and creates its fragment with the index, the total
        // and the mode, so list, fragmentList and pages share one order.
        totalItem = list.size();
        for (int i = 0; i < totalItem; i++) {
            list.get(i).setNum(i);
            fragmentList.add(ChapterExamFragment.newInstance(i, totalItem, testType));
        }
        adapter = new PagerFragmentStateAdapter(com.caltavo.questionbank.pro.activity.chapter_exam.ChapterExamActivity.this);
        adapter.setPagerData(fragmentList);
        viewPager.setAdapter(adapter);
        // For status 1 the saved position jumpId is opened if it is not larger than the question
        // count. For example, with 10 questions and jumpId 12 the pager starts at page 0.
        if (status == 1) {
            if (jumpId > list.size()) {
                currentItem = 0;
            } else {
                currentItem = jumpId;
            }
            viewPager.setCurrentItem(currentItem, false);
            initPager();
        } else {
            viewPager.setCurrentItem(0, false);
        }
        // Keeps every page alive so fragments keep their state while the user moves between
        // questions. list is never empty here, which keeps the limit at 1 or more.
        viewPager.setOffscreenPageLimit(totalItem);
        // Re-reads the position actually shown so currentItem matches the pager in both branches.
        currentItem = viewPager.getCurrentItem();
        //页面改变回调
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LogUtils.e(position + "");
                currentItem = position;
                initPager();

            }
        });
    }

    @OnClick({R.id.rlPre, R.id.rlAnswerSheet, R.id.rlNext, R.id.rlAnswerAnalysis, R.id.rlFavorites, R.id.rlSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            // 上一题
            case R.id.rlPre:
                // Navigation stays inert until a query response has set code.
                if (code != 0) {
                    showPre();
                }
                break;
            // 下一题
            case R.id.rlNext:
                if (code != 0) {
                    // Next is ignored on the last page, so showNext never moves currentItem past
                    // totalItem - 1.
                    if (currentItem != totalItem - 1) {
                        showNext();
                    }
                }
                break;
            // 显示答案解析
            case R.id.rlAnswerAnalysis:
                if (code != 0) {
                    showAnswerAnalysis();
                }
                break;
            // 开启收藏
            case R.id.rlFavorites:
                // The local state is applied first for immediate feedback. The server reply to
                // addOrCancel then overwrites isState in addOrCancelResult.
                switchFavorites();
                questionId = list.get(currentItem).getQuestionId();
                mPresenter.addOrCancel(questionId, isState);
                break;
            // 答题卡
            case R.id.rlAnswerSheet:
                // Ignores a second tap that comes too soon, so the answer sheet is not opened
                // twice.
                if (SingleClickUtil.isFastDoubleClick(view)) return;
                if (code != 0) {
                    if (testType == 1) {
                        // Hands the remaining seconds shown on the timer to the answer sheet.
                        countDownTime = (int) CommonUtil.formatTurnSecond(tvRight.getText().toString());
                    }
                    // ChapterAnswerActivity takes its inputs through static fields, including this
                    // same list instance, so answers stay shared with this screen.
                    ChapterAnswerActivity.chapterSet=chapterSet;
                    ChapterAnswerActivity.chapterId = chapterId;
                    ChapterAnswerActivity.testType = testType;
                    ChapterAnswerActivity.nameDetail = nameDetail;
                    ChapterAnswerActivity.countDownTime = countDownTime;
                    ChapterAnswerActivity.testTime = testTime;
                    ChapterAnswerActivity.isAnalysis = 1;
                    ChapterAnswerActivity.isVip=isVip;
                    ChapterAnswerActivity.mExamList = list;
                    // The answer sheet replies through onActivityResult, either with a page to
                    // jump to or with a note that it submitted the paper.
                    startActivityForResult(new Intent(com.caltavo.questionbank.pro.activity.chapter_exam.ChapterExamActivity.this, ChapterAnswerActivity.class), CommonUtil.request_chapter_exam);
                }
                break;
            // 提交试卷
            case R.id.rlSubmit:
                if (SingleClickUtil.isFastDoubleClick(view)) return;
                // Passing 0 means the user asked to submit, so initSubmit may ask for confirmation
                // when questions are unanswered.
                initSubmit(0);
                break;
            default:
                break;
        }
    }

    /**
     * 上一页
     */
    private void showPre() {
        // On the first page only the previous arrow is greyed. The pager is then set to
        // currentItem either way.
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
     * 下一页
     */
    private void showNext() {
        // Callers make sure this is not the last page. Changing the page also fires
        // onPageSelected, which calls initPager again.
        currentItem++;
        initPager();
        viewPager.setCurrentItem(currentItem, false);
    }

    /**
     * 根据页面配置底部
     */
    private void initPager() {
        // Sets the bottom bar for first, last or middle page and mode. It hides favorites each
        // time, because favorites only reappear after the analysis is opened. With one question
        // the first-page branch wins, since currentItem 0 is tested before totalItem - 1.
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
            ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
            tvPre.setTextColor(getResources().getColor(R.color.gray9));
            if (testType == 0) {
                rlNext.setVisibility(View.GONE);
                rlSubmit.setVisibility(View.VISIBLE);
                rlAnswerAnalysis.setVisibility(View.VISIBLE);
            } else if (testType == 1) {
                rlNext.setVisibility(View.VISIBLE);
                rlSubmit.setVisibility(View.VISIBLE);
                rlAnswerAnalysis.setVisibility(View.GONE);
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
     * 答案解析
     */
    private void showAnswerAnalysis() {
        // Opening the analysis replaces its button with the favorite button. The flag is stored on
        // the question so the choice survives page changes and reaches the fragment through the
        // shared bundle.
        rlAnswerAnalysis.setVisibility(View.GONE);
        rlFavorites.setVisibility(View.VISIBLE);
        list.get(currentItem).setShowAnswer(1);
        bundle.putSerializable("examItemEntity", list.get(currentItem));
        getCurrentFragment().showAnswerAnalysis(bundle);
    }

    /**
     * 答案解析
     */
    public void showAnswerAnalysis(Bundle bundle) {
        // Updates the bar from the question in the bundle: showAnswer 1 shows favorites and hides
        // the analysis button, and any other value does the opposite.
        if (bundle == null) {
            return;
        }
        rlAnswerAnalysis.setVisibility(getExamItemEntity(bundle).isShowAnswer() == 1 ? View.GONE : View.VISIBLE);
        rlFavorites.setVisibility(getExamItemEntity(bundle).isShowAnswer() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否收藏(0:未收藏,1:收藏)
     */
    private void isShowFavorites() {
        // 0 shows the plain favorite icon and label, and any other state shows the selected icon
        // and label.
        if (isState == 0) {
            ivFavorites.setImageResource(R.mipmap.ic_exam_favorites);
            tvFavoritese.setText("收藏");
        } else {
            ivFavorites.setImageResource(R.mipmap.ic_exam_favorites_select);
            tvFavoritese.setText("已收藏");
        }
    }

    /**
     * 开启收藏
     */
    private void switchFavorites() {
        // Refreshes the button, writes isState onto the current question and hands that question
        // to its fragment, so the page and the bar agree.
        isShowFavorites();
        list.get(currentItem).setState(isState);
        bundle.putSerializable("examItemEntity", list.get(currentItem));
        getCurrentFragment().switchFavorites(bundle);
    }

    /**
     * 开启收藏
     */
    public void switchFavorites(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Takes the favorite state from the question in the bundle as the new isState, then
        // redraws the button without calling the server.
        isState = getExamItemEntity(bundle).getState();
        isShowFavorites();
    }

    /**
     * 获取用户选项
     */
    public void userAnswer(Bundle bundle) {
        // Copies the answer and question id from the bundle into the current entry of list, which
        // initSubmit and initParameter later read. A bundle whose answer is null leaves the entry
        // unchanged.
        listBean = list.get(currentItem);
        if (bundle == null) {
            return;
        }
        if (getExamItemEntity(bundle).getAnswer() != null) {
            questionId = getExamItemEntity(bundle).getQuestionId();
            userAnswer = getExamItemEntity(bundle).getAnswer();
            listBean.setUserAnswer(userAnswer);
            listBean.setQuestionId(questionId);
            list.set(currentItem, listBean);
        }
    }

    /**
     * 通过(Bundle:Key)获取Value值
     */
    private ChapterExamEntity.DataBean.ListBean getExamItemEntity(Bundle bundle) {
        // A missing entry gives a new empty question rather than null, so callers can call its
        // getters without a null check.
        ChapterExamEntity.DataBean.ListBean examItemEntity = (ChapterExamEntity.DataBean.ListBean) bundle.getSerializable("examItemEntity");
        if (examItemEntity == null) {
            return new ChapterExamEntity.DataBean.ListBean();
        }
        return examItemEntity;
    }

    /**
     * 获取当前Item实体
     */
    public ChapterExamEntity.DataBean.ListBean getExamItemEntity() {
        // Returns null when nothing is loaded, otherwise the question at currentItem.
        if (list != null && list.size() > 0) {
            return list.get(currentItem);
        }
        return null;
    }

    /**
     * 获取当前Item的Fragment
     *
     * @return ChapterExamFragment
     */
    public ChapterExamFragment getCurrentFragment() {
        // Depends on initPagerViews having filled fragmentList and on currentItem being in range.
        return (ChapterExamFragment) fragmentList.get(currentItem);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies from the answer sheet that carry extras are handled.
        if (requestCode == CommonUtil.request_chapter_exam && resultCode == CommonUtil.result_chapter_answer && data != null) {
            if (data.getExtras() != null) {
                // isSubmit 0 means a question was chosen, so that page is opened and the bar
                // refreshed. isSubmit 1 means the sheet already submitted, so this screen closes.
                if (data.getExtras().getInt("isSubmit") == 0) {
                    currentItem = data.getExtras().getInt("currentPos");
                    viewPager.setCurrentItem(currentItem, false);
                    initPager();
                } else if (data.getExtras().getInt("isSubmit") == 1) {
                    finish();
                }
            }
        }
    }

    /**
     * 上传进度参数
     */
    private void initParameter() {
        // Builds a snapshot of every question's answer, using "" in place of an empty answer, then
        // picks the entries worth saving according to status.
        progressList = new ArrayList<>();
        for (ChapterExamEntity.DataBean.ListBean bean : list) {
            progressBean = new SaveChapterRecordEntity.ProgressBean();
            progressBean.setQuestionId(bean.getQuestionId());
            progressBean.setUserAnswer(bean.getUserAnswer());
            if (TextUtils.isEmpty(bean.getUserAnswer())) {
                progressBean.setUserAnswer("");
            } else {
                progressBean.setUserAnswer(bean.getUserAnswer());
            }
            progressList.add(progressBean);

        }
        newProgressList = new ArrayList<>();
        // Status 0 and 2 send every answered question. Status 1 sends only answers changed since
        // the baseline in oldProgressList.
        switch (status) {
            case 0:
                for (SaveChapterRecordEntity.ProgressBean progressBean : progressList) {
                    if (!TextUtils.isEmpty(progressBean.getUserAnswer())) {
                        newProgressList.add(progressBean);
                    }
                }
                break;
            case 1:
                // Old and new entries are paired by questionId. For example, old "A" and new "B"
                // is sent, old "" and new "C" is sent, old "A" and new "A" is skipped, and a
                // cleared answer is never sent.
                for (SaveChapterRecordEntity.ProgressBean oldBean : oldProgressList) {
                    for (SaveChapterRecordEntity.ProgressBean newBean : progressList) {
                        if (TextUtils.isEmpty(oldBean.getUserAnswer())) {
                            if (!TextUtils.isEmpty(newBean.getUserAnswer()) && oldBean.getQuestionId() == newBean.getQuestionId()) {
                                newProgressList.add(newBean);
                            }
                        } else {
                            if (!TextUtils.isEmpty(newBean.getUserAnswer()) && !CommonClassUtil.isItEqual(oldBean.getUserAnswer(), newBean.getUserAnswer()) && oldBean.getQuestionId() == newBean.getQuestionId()) {
                                newProgressList.add(newBean);
                            }
                        }
                    }
                }
                // The current snapshot becomes the new baseline, so a later save sends only what
                // changed after this one.
                oldProgressList.clear();
                oldProgressList.addAll(progressList);
                break;
            case 2:
                for (SaveChapterRecordEntity.ProgressBean bean : progressList) {
                    if (!TextUtils.isEmpty(bean.getUserAnswer())) {
                        newProgressList.add(bean);
                    }
                }
                break;
            default:
                break;
        }
        // If any question is unanswered, the resume position becomes the page after the current
        // one. For example, on index 4 it becomes 5.
        for (ChapterExamEntity.DataBean.ListBean bean : list) {
            if (TextUtils.isEmpty(bean.getUserAnswer())) {
                jump = currentItem + 1;
                break;
            }
        }
        LogUtils.e(jump + "jump===");
        Log.e("=====之前=======", new Gson().toJson(oldProgressList));
        LogUtils.e("=====更新=======" + new Gson().toJson(progressList));
        // Nothing to save means the screen just closes. Otherwise the save call is chosen by isVip
        // and chapterSet, and its result callback decides whether to close or open the report.
        if (newProgressList != null && newProgressList.size() > 0) {
            if (isVip == 0) {
                if (chapterSet==0){
                    mPresenter.saveVipChapterRecord(chapterId, jump, newProgressList);
                }else if (chapterSet==1){
                    mPresenter.saveVipChapterRecord4(chapterId,jump,newProgressList);
                }
            } else if (isVip == 1) {
                if (chapterSet==0){
                    mPresenter.saveCommonPracticeRecord(chapterId, jump, newProgressList);
                }else if (chapterSet==1){
                    mPresenter.saveCommonPracticeRecord4(chapterId,jump,newProgressList);
                }

            }
        } else {
            finish();
        }
    }

    /**
     * 弹框
     */
    public void showDialogBackPractice() {
        // The practice exit dialog can only be closed with its buttons, because outside taps and
        // back are disabled.
        new RadishDialog.Builder(com.caltavo.questionbank.pro.activity.chapter_exam.ChapterExamActivity.this).setView(R.layout.dialog_alter)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnClickBack(false)
                .setWidth(ScreenUtils.getScreenWidth() * 2 / 3)
                .setText(R.id.dialog_message, "确定要结束练习吗？")
                .setText(R.id.dialog_cancel, "下次继续")
                .setClick(R.id.dialog_cancel, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        dialog.dismiss();
                        // Keeping the practice for later saves progress and then closes in the
                        // save-record callback, because isSavePractice is 0.
                        isSavePractice = 0;
                        initParameter();
                    }
                })
                .setText(R.id.dialog_submit, "结束练习")
                .setClick(R.id.dialog_submit, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        dialog.dismiss();
                        // Ending the practice scores and submits at once, skipping the
                        // unanswered-question prompts that initSubmit(0) would show.
                        isSavePractice = 1;
                        initSubmit(1);
                    }
                }).show();
    }

    private void showDialogBackTest() {
        // In a test, cancel just closes the dialog and the countdown keeps running. Handing in
        // calls initSubmit(1).
        new RadishDialog.Builder(com.caltavo.questionbank.pro.activity.chapter_exam.ChapterExamActivity.this).setView(R.layout.dialog_alter)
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
                }).show();
    }

    /**
     * 上交试卷
     */
    private void initSubmit(int submit) {
        // Scores list and reports the result. submit 0 comes from the submit button and may ask
        // for confirmation; submit 1 comes from an exit dialog or the timer and sends at once.
        List<SaveChapterScoreEntity.UserWrongListBean> userWrongList = new ArrayList<>();
        int rightNum = 0;
        int wrongNum = 0;
        int notAnswerNum = 0;
        int total = 0;
        double scoreTotal = 0;
        for (ChapterExamEntity.DataBean.ListBean bean : list) {
            // Only question types 0, 29, 1 and -1 are counted or scored, and other types do not
            // change any total.
            if (bean.getType() == 0 || bean.getType() == 29 || bean.getType() == 1 || bean.getType() == -1) {
                total++;
                if (!TextUtils.isEmpty(bean.getUserAnswer())) {
                    // A matching answer adds that question's score. A wrong one adds its id to the
                    // wrong list, and an empty one counts as not answered.
                    if (CommonClassUtil.isItEqual(bean.getUserAnswer(), bean.getRightAnswer())) {
                        rightNum++;
                        scoreTotal += bean.getScore();
                    } else {
                        wrongNum++;
                        SaveChapterScoreEntity.UserWrongListBean wrongListBean = new SaveChapterScoreEntity.UserWrongListBean();
                        wrongListBean.setQuestionId(bean.getQuestionId());
                        userWrongList.add(wrongListBean);
                    }
                } else {
                    notAnswerNum++;
                }
            }
        }
        String useTime = "";
        if (testType == 1) {
            // In a test with no countdown view, the method stops here and nothing is sent or
            // stored.
            if (tvRight == null) {
                return;
            }
            // Used time is the full test length minus the time left. For example, 30 minutes is
            // 1,800 s, and with 600 s left 1,200 s is formatted as text.
            useTime = CommonUtil.secondToTimeText(testTime * 60 - CommonUtil.formatTurnSecond(tvRight.getText().toString()));
        } else if (testType == 0) {
            useTime = "";
        }
        LogUtils.e(useTime + "=====" + rightNum + "====" + wrongNum + "=====" + notAnswerNum + "====" + userWrongList);
        if (submit == 0) {
            // With every counted question answered, the result is sent without a prompt. A test
            // goes to vipEndTestPapers, and practice goes to userChapterScore or userChapterScore4
            // by chapterSet.
            if (notAnswerNum == 0) {
                if (testType == 1) {
                    mPresenter.vipEndTestPapers(scoreTotal, chapterId, useTime, rightNum, wrongNum, notAnswerNum, userWrongList);
                } else if (testType == 0) {
                    if (chapterSet==0){
                        mPresenter.userChapterScore(chapterId, isVip, rightNum, wrongNum, notAnswerNum, userWrongList);
                    }else if (chapterSet==1){
                        mPresenter.userChapterScore4(chapterId, isVip, rightNum, wrongNum, notAnswerNum, userWrongList);
                    }
                }
            } else if (notAnswerNum > 0 && notAnswerNum < total) {
                // Some, but not all, counted questions are unanswered, so the user is asked before
                // sending.
                showSubmitPartDialog(scoreTotal, useTime, rightNum, wrongNum, notAnswerNum, userWrongList);
            } else {
                // Here every counted question is unanswered, for example 5 of 5, so a stronger
                // prompt is shown.
                showSubmitDialog(scoreTotal, useTime, rightNum, wrongNum, notAnswerNum, userWrongList);
            }
        } else if (submit == 1) {
            // Forced submit from an exit dialog or the timer sends the same request as the
            // no-prompt path above.
            if (testType == 1) {
                mPresenter.vipEndTestPapers(scoreTotal, chapterId, useTime, rightNum, wrongNum, notAnswerNum, userWrongList);
            } else if (testType == 0) {
                if (chapterSet==0){
                    mPresenter.userChapterScore(chapterId, isVip, rightNum, wrongNum, notAnswerNum, userWrongList);
                }else if (chapterSet==1){
                    mPresenter.userChapterScore4(chapterId, isVip, rightNum, wrongNum, notAnswerNum, userWrongList);
                }

            }
        }
        // The totals are stored even while a prompt is still open, so the report later shows the
        // values computed here.
        this.rightNumTotal = rightNum;
        this.wrongNumTotal = wrongNum;
        this.notAnswerNumTotal = notAnswerNum;
        this.scoreTotal = scoreTotal;
        this.useTimesFinal = useTime;
    }

    /**
     * 弹框
     */
    public void showSubmitPartDialog(double scoreTotal, String useTime, int rightNum, int wrongNum, int notAnswerNum, List<SaveChapterScoreEntity.UserWrongListBean> userWrongList) {
        // The counts are fixed when the dialog opens. Confirming sends them through the same
        // request the direct path uses, and cancel leaves the session running.
        new RadishDialog.Builder(com.caltavo.questionbank.pro.activity.chapter_exam.ChapterExamActivity.this).setView(R.layout.dialog_alter)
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
                        if (testType == 1) {
                            mPresenter.vipEndTestPapers(scoreTotal, chapterId, useTime, rightNum, wrongNum, notAnswerNum, userWrongList);
                        } else if (testType == 0) {
                            if (chapterSet==0){
                                mPresenter.userChapterScore(chapterId, isVip, rightNum, wrongNum, notAnswerNum, userWrongList);
                            }else if (chapterSet==1){
                                mPresenter.userChapterScore4(chapterId, isVip, rightNum, wrongNum, notAnswerNum, userWrongList);
                            }
                        }
                    }
                }).show();
    }

    /**
     * 弹框
     */
    public void showSubmitDialog(double scoreTotal, String useTime, int rightNum, int wrongNum, int notAnswerNum, List<SaveChapterScoreEntity.UserWrongListBean> userWrongList) {
        // Same flow as showSubmitPartDialog, but with the message for a paper in which no counted
        // question is answered.
        new RadishDialog.Builder(com.caltavo.questionbank.pro.activity.chapter_exam.ChapterExamActivity.this).setView(R.layout.dialog_alter)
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
                        if (testType == 1) {
                            mPresenter.vipEndTestPapers(scoreTotal, chapterId, useTime, rightNum, wrongNum, notAnswerNum, userWrongList);
                        } else if (testType == 0) {
                            if (chapterSet==0){
                                mPresenter.userChapterScore(chapterId, isVip, rightNum, wrongNum, notAnswerNum, userWrongList);
                            }else if (chapterSet==1){
                                mPresenter.userChapterScore4(chapterId, isVip, rightNum, wrongNum, notAnswerNum, userWrongList);
                            }
                        }
                    }
                }).show();
    }

    @Override
    protected void initInject() {
        // Injects mPresenter, which initView and every button handler rely on.
        getActivityComponent().inject(com.caltavo.questionbank.pro.activity.chapter_exam.ChapterExamActivity.this);
    }

    @Override
    public void queryQuestionResult(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // code is stored before it is checked, so even error codes turn on the navigation
            // handlers.
            code = object.getInt("code");
            if (code == 1) {
                ChapterExamEntity chapterExamEntity = new Gson().fromJson(json, ChapterExamEntity.class);
                if (chapterExamEntity.getData() != null) {
                    if (chapterExamEntity.getData().getList() != null && chapterExamEntity.getData().getList().size() > 0) {
                        // The server list replaces the empty list, and any answers it already
                        // holds are carried into the baseline below.
                        list = chapterExamEntity.getData().getList();
                        // Records the loaded answers as the baseline that initParameter compares
                        // against when status is 1.
                        for (ChapterExamEntity.DataBean.ListBean bean : list) {
                            progressBean = new SaveChapterRecordEntity.ProgressBean();
                            progressBean.setQuestionId(bean.getQuestionId());
                            progressBean.setUserAnswer(bean.getUserAnswer());
                            if (TextUtils.isEmpty(bean.getUserAnswer())) {
                                progressBean.setUserAnswer("");
                            } else {
                                progressBean.setUserAnswer(bean.getUserAnswer());
                            }
                            oldProgressList.add(progressBean);
                        }
                        getExamItemEntity();
                        initPagerViews();
                        // The favorite state of the opening page is pushed to its fragment and to
                        // the bar.
                        isState = list.get(currentItem).getState();
                        switchFavorites();
                    } else {
                        // No questions: every bottom button is hidden and a short notice is shown.
                        rlPre.setVisibility(View.GONE);
                        rlAnswerSheet.setVisibility(View.GONE);
                        rlAnswerAnalysis.setVisibility(View.GONE);
                        rlNext.setVisibility(View.GONE);
                        rlSubmit.setVisibility(View.GONE);
                        ToastUtils.showShort("没有试题哦~");
                    }
                }
            } else if (code == -2) {
                // -2 and -3 hand off to the shared token and logout dialogs.
                CommonUtil.showTokenDialog(com.caltavo.questionbank.pro.activity.chapter_exam.ChapterExamActivity.this);
            } else if (code == -3) {
                CommonUtil.showLogoutDialog(com.caltavo.questionbank.pro.activity.chapter_exam.ChapterExamActivity.this);
            } else {
                // Any other code hides the navigation buttons and shows the server message.
                rlPre.setVisibility(View.GONE);
                rlAnswerSheet.setVisibility(View.GONE);
                rlAnswerAnalysis.setVisibility(View.GONE);
                rlNext.setVisibility(View.GONE);
                ToastUtils.showShort(object.getString("msg"));
            }
        } catch (JSONException e) {
            // A reply without a code is only logged, and the screen keeps its empty state.
            e.printStackTrace();
        }
    }

    @Override
    public void savePracticeRecordResult(String json) {
        PastyearSubmitEntity saveScore = new Gson().fromJson(json, PastyearSubmitEntity.class);
        // 0 comes from keeping the practice for later, so the screen just closes.
        if (isSavePractice == 0) {
            finish();
        } else if (isSavePractice == 1) {
            ChapterReportActivity.chapterId = chapterId;
            ChapterReportActivity.testType = testType;
            ChapterReportActivity.rightNum = rightNumTotal;
            ChapterReportActivity.wrongNum = wrongNumTotal;
            ChapterReportActivity.notAnswerNum = notAnswerNumTotal;
            ChapterReportActivity.nameDetail = nameDetail;
            ChapterReportActivity.useTimes = useTimesFinal;
            // The report is stamped with the server time taken from the save reply.
            ChapterReportActivity.nowTime = saveScore.getData().getNowTime();
            ChapterReportActivity.mExamList = list;
            startActivity(new Intent(com.caltavo.questionbank.pro.activity.chapter_exam.ChapterExamActivity.this, ChapterReportActivity.class));
            finish();
        }
    }

    @Override
    public void saveVipRecordResult(String json) {
        // Same handling as savePracticeRecordResult, used for the other save request.
        PastyearSubmitEntity saveScore = new Gson().fromJson(json, PastyearSubmitEntity.class);
        if (isSavePractice == 0) {
            finish();
        } else if (isSavePractice == 1) {
            ChapterReportActivity.chapterId = chapterId;
            ChapterReportActivity.testType = testType;
            ChapterReportActivity.rightNum = rightNumTotal;
            ChapterReportActivity.wrongNum = wrongNumTotal;
            ChapterReportActivity.notAnswerNum = notAnswerNumTotal;
            ChapterReportActivity.nameDetail = nameDetail;
            ChapterReportActivity.useTimes = useTimesFinal;
            ChapterReportActivity.nowTime = saveScore.getData().getNowTime();
            ChapterReportActivity.mExamList = list;
            startActivity(new Intent(com.caltavo.questionbank.pro.activity.chapter_exam.ChapterExamActivity.this, ChapterReportActivity.class));
            finish();
        }
    }

    @Override
    public void userScoreResult(String json) {
        // After the score is stored, the server time is fetched, and getServerTimeResult opens the
        // report.
        mPresenter.getServerTime();
    }

    @Override
    public void queryVipTestResult(String json) {
        try {
            JSONObject object = new JSONObject(json);
            code = object.getInt("code");
            if (code == 1) {
                ChapterExamEntity chapterExamEntity = new Gson().fromJson(json, ChapterExamEntity.class);
                // This test reply is handled like queryQuestionResult, but it also starts the
                // countdown once the pages exist.
                if (chapterExamEntity.getData().getList() != null && chapterExamEntity.getData().getList().size() > 0) {
                    list = chapterExamEntity.getData().getList();
                    for (ChapterExamEntity.DataBean.ListBean bean : list) {
                        progressBean = new SaveChapterRecordEntity.ProgressBean();
                        progressBean.setQuestionId(bean.getQuestionId());
                        progressBean.setUserAnswer(bean.getUserAnswer());
                        if (TextUtils.isEmpty(bean.getUserAnswer())) {
                            progressBean.setUserAnswer("");
                        } else {
                            progressBean.setUserAnswer(bean.getUserAnswer());
                        }
                        oldProgressList.add(progressBean);
                    }
                    getExamItemEntity();
                    initPagerViews();
                    isState = list.get(currentItem).getState();
                    switchFavorites();
                    if (testType == 1) {
                        // The countdown uses the navigation bar's right title, with a timer icon,
                        // and runs for testTime minutes converted to milliseconds.
                        tvRight = navigationBar.getRightTitle();
                        tvRight.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.iv_countdowntimer), null, null, null);
                        start(tvRight, testTime * 60 * 1000);
                    }
                } else {
                    rlPre.setVisibility(View.GONE);
                    rlAnswerSheet.setVisibility(View.GONE);
                    rlAnswerAnalysis.setVisibility(View.GONE);
                    rlNext.setVisibility(View.GONE);
                    ToastUtils.showShort("没有试题哦~");
                }
            } else if (code == -2) {
                CommonUtil.showTokenDialog(this);
            } else if (code == -3) {
                CommonUtil.showLogoutDialog(this);
            } else {
                rlPre.setVisibility(View.GONE);
                rlAnswerSheet.setVisibility(View.GONE);
                rlAnswerAnalysis.setVisibility(View.GONE);
                rlNext.setVisibility(View.GONE);
                ToastUtils.showShort(object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void vipTestPapersResult(String json) {
        // After the test paper is stored, the server time is fetched before the report opens.
        mPresenter.getServerTime();
    }

    @Override
    public void addOrCancelResult(String json) {
        // The server's favorite state is authoritative and replaces the state set before the
        // request.
        StateEntity stateEntity = new Gson().fromJson(json, StateEntity.class);
        isState = stateEntity.getData().getState();
        switchFavorites();
        ToastUtils.showShort(stateEntity.getMsg());
    }

    @Override
    public void getServerTimeResult(String json) {
        // Final step of a submit: the report receives the totals cached by initSubmit, the shared
        // question list and the server time, and this screen closes.
        PastyearSubmitEntity serverTime = new Gson().fromJson(json, PastyearSubmitEntity.class);
        ChapterReportActivity.chapterId = chapterId;
        ChapterReportActivity.testType = testType;
        ChapterReportActivity.rightNum = rightNumTotal;
        ChapterReportActivity.wrongNum = wrongNumTotal;
        ChapterReportActivity.notAnswerNum = notAnswerNumTotal;
        ChapterReportActivity.nameDetail = nameDetail;
        ChapterReportActivity.useTimes = useTimesFinal;
        ChapterReportActivity.nowTime = serverTime.getData().getNowTime();
        ChapterReportActivity.mExamList = list;
        startActivity(new Intent(com.caltavo.questionbank.pro.activity.chapter_exam.ChapterExamActivity.this, ChapterReportActivity.class));
        finish();
    }

    @Override
    public void queryQuestion4Result(String json) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so onFinish cannot submit after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
