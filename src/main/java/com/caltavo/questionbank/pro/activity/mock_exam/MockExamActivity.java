/*
 * Runs a mock exam screen. It loads questions through the presenter and builds one
 * MockExamFragment per question in a ViewPager2. It keeps the bottom bar (previous, next, submit,
 * analysis, favorite) in step with the current page. testType 0 runs a practice flow with answer
 * analysis and a save-for-later exit; testType 1 runs a timed test whose countdown in the
 * navigation bar submits on its own when it ends. Fragments report answers and favorite state back
 * through the public Bundle methods, which write into the shared question list. Submission scores
 * that list locally, sends the totals to the presenter, and the presenter callbacks either open
 * the report screen or hand a resume position back to the caller.
 */
package com.caltavo.questionbank.pro.activity.mock_exam;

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
import com.caltavo.questionbank.pro.activity.MockAnswerActivity;
import com.caltavo.questionbank.pro.activity.MockReportActivity;
import com.caltavo.questionbank.pro.adapter.PagerFragmentStateAdapter;
import com.caltavo.questionbank.pro.entity.LnztListEntity;
import com.caltavo.questionbank.pro.entity.MockExamEntity;
import com.caltavo.questionbank.pro.entity.PastyearSubmitEntity;
import com.caltavo.questionbank.pro.entity.StateEntity;
import com.caltavo.questionbank.pro.fragment.MockExamFragment;
import com.caltavo.questionbank.util.CommonClassUtil;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc: 模拟试题
 */
public class MockExamActivity extends BaseMvpActivity<MockExamPresenter> implements MockExamContract.View {

    /**
     * Countdown label taken from the navigation bar's right title. It is only assigned in
     * mnstResult when testType is 1 and questions exist, and its text is parsed back into seconds
     * by the answer sheet click and initSubmit.
     */
    public TextView tvRight;
    /**
     * Fields marked IntentData are filled from the launching intent's extras. mnStId identifies
     * the mock exam in every presenter call and is passed on to the answer sheet and report
     * screens.
     */
    @IntentData
    int mnStId;
    @IntentData
    String nameDetail;
    @IntentData
    String testTime;
    /**
     * Test length in minutes, as text. It goes through Integer.parseInt for the countdown and for
     * the used time, so in test mode it must hold only digits.
     */
    @IntentData
    String totalScore;
    /**
     * 0 selects the practice flow and 1 the timed test. Any other value leaves the bottom bar as
     * laid out, and the back key is then consumed without doing anything.
     */
    @IntentData
    int testType;
    /**
     * Sent to the presenter and to each fragment. 1 resumes at jumpId and makes initParameter save
     * only changed answers; 0 and 2 save every answered question.
     */
    @IntentData
    int status;
    /**
     * Page to open when status is 1; a value at or past the number of questions falls back to page
     * 0.
     */
    @IntentData
    int jumpId;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.tvTop)
    TextView tvTop;
    @BindView(R.id.rlAnswerSheet)
    RelativeLayout rlAnswerSheet;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.rlAnswerAnalysis)
    RelativeLayout rlAnswerAnalysis;
    @BindView(R.id.rlFavorites)
    RelativeLayout rlFavorites;
    @BindView(R.id.rlSubmit)
    RelativeLayout rlSubmit;
    @BindView(R.id.rlNext)
    RelativeLayout rlNext;
    @BindView(R.id.rlPre)
    RelativeLayout rlPre;

    @BindView(R.id.ivFavorites)
    ImageView ivFavorites;
    @BindView(R.id.tvFavoritese)
    TextView tvFavoritese;

    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.tvNext)
    TextView tvNext;

    @BindView(R.id.tvPre)
    TextView tvPre;
    @BindView(R.id.ivPre)
    ImageView ivPre;

    @BindView(R.id.ivSubmit)
    ImageView ivSubmit;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * fragmentList, list and the pager share indexes: page i shows fragmentList entry i, which
     * belongs to list entry i.
     */
    private PagerFragmentStateAdapter adapter;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private int totalItem;
    /**
     * Shared page index used by every button handler and by the fragment callbacks to pick the
     * question and fragment to act on.
     */
    private int currentItem;
    /**
     * Questions from the server, changed in place as the user works (answer, favorite state, shown
     * analysis, position). Scoring, saving and the answer sheet and report screens all read this
     * list.
     */
    private List<MockExamEntity.DataBean.ListBean> list = new ArrayList<>();

    private DefaultNavigationBar navigationBar;
    /**
     * One Bundle reused for every message to a fragment; its "examItemEntity" entry is overwritten
     * before each call.
     */
    private Bundle bundle = new Bundle();

    private MockExamEntity.DataBean.ListBean listBean;
    private String userAnswer;//用户的答案
    private int questionId;

    private int isState;//0未收藏，1已收藏
    /**
     * Read by mnstJumpResult to choose between returning to the caller and opening the report.
     */
    private int isSavePractice;//0下次继续 1结束练习

    private List<LnztListEntity.UserLnZtListBean> progressList;
    private List<LnztListEntity.UserLnZtListBean> newProgressList;
    private LnztListEntity.UserLnZtListBean progressBean;
    /**
     * Answers as last known to the server: filled when the questions load and replaced after each
     * resumed-session save. initParameter compares against it so only new or changed answers are
     * sent.
     */
    private List<LnztListEntity.UserLnZtListBean> oldProgressList = new ArrayList<>();

    private CommonUtil utils = new CommonUtil();

    /**
     * Only refreshed in test mode; in practice mode the answer sheet always receives 0.
     */
    private int countDownTime;

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(MockExamActivity.this, R.color.white);
        return R.layout.activity_mock_exam;
    }

    @Override
    protected void initView() {
        System.out.println("===totalScore:=" + totalScore);

        // Starting layout of the bottom bar; initPager recomputes it for each page afterwards.
        if (testType == 0) {
            rlAnswerAnalysis.setVisibility(View.VISIBLE);
            rlFavorites.setVisibility(View.GONE);
            rlSubmit.setVisibility(View.GONE);
            rlNext.setVisibility(View.VISIBLE);
        } else if (testType == 1) {
            rlAnswerAnalysis.setVisibility(View.GONE);
            rlFavorites.setVisibility(View.GONE);
            rlSubmit.setVisibility(View.VISIBLE);
            rlNext.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initTitle() {

        // The title bar's back arrow uses the same rules as the hardware back key in onKeyDown:
        // confirm when questions are loaded, otherwise close.
        navigationBar = new DefaultNavigationBar.Builder(MockExamActivity.this, llRoot)
                .setTitle("模拟试题").setLefClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (testType == 0) {
                            if (list != null && list.size() > 0) {
                                showDialogBackPractice();
                            } else {
                                MockExamActivity.this.finish();
                            }
                        } else if (testType == 1) {
                            if (list != null && list.size() > 0) {
                                showDialogBackTest();
                            } else {
                                MockExamActivity.this.finish();
                            }
                        }
                    }
                }).builder();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here. With questions loaded it opens the matching
        // confirm dialog instead of closing, so answers are saved or submitted first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (testType == 0) {
                if (list != null && list.size() > 0) {
                    showDialogBackPractice();
                } else {
                    MockExamActivity.this.finish();
                }
            } else if (testType == 1) {
                if (list != null && list.size() > 0) {
                    showDialogBackTest();
                } else {
                    MockExamActivity.this.finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created once and reused; a second call to start restarts the same timer with its original
     * duration.
     */
    private CountDownTimer timer;

    /**
     * time is in milliseconds, with a tick each second that formats the remaining time into
     * tvTime. When time runs out it submits with type 1, which skips the unanswered-question
     * dialogs. Example: testTime "90" arrives as 90*60*1000 = 5400000 ms.
     */
    private void start(TextView tvTime, int time) {
        if (timer == null) {
            timer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long timer) {
                    CommonUtil.getDate(timer, tvTime);
                }

                @Override
                public void onFinish() {
                    initSubmit(1);
                }
            };
        }
        timer.start();
    }

    @Override
    protected void initData() {
        tvTop.setText(nameDetail);

        // Questions arrive asynchronously in mnstResult; until then code stays 0 and the
        // navigation buttons ignore clicks.
        mPresenter.selectQuestionsMnst(status, mnStId);
    }

    private void initPagerViews() {

        totalItem = list.size();

        for (int i = 0; i < totalItem; i++) {
            // Stores each question's page index on the entity itself, so the entity carries its
            // position into fragments and later screens.
            list.get(i).setNum(i);
            fragmentList.add(MockExamFragment.newInstance(i, totalItem, testType, status));
        }

        adapter = new PagerFragmentStateAdapter(this);
        adapter.setPagerData(fragmentList);
        viewPager.setAdapter(adapter);

        // Only a resumed session starts away from page 0. Example with 5 questions: jumpId 3 opens
        // page 3, jumpId 7 opens page 0.
        if (status == 1) {
            if (jumpId >= list.size()) {
                currentItem = 0;
            } else {
                currentItem = jumpId;
            }

            viewPager.setCurrentItem(currentItem, false);
            // The non-resume branch skips initPager and keeps the bar set in initView, which
            // already matches page 0.
            initPager();
        } else {
            viewPager.setCurrentItem(0, false);
        }
        // Keeps every question page alive instead of only its neighbours, so all fragments stay in
        // memory together.
        viewPager.setOffscreenPageLimit(totalItem);//提前预加载页面
        // Re-reads the page from the pager so currentItem is set in both branches.
        currentItem = viewPager.getCurrentItem();

        // Swipes and setCurrentItem calls both arrive here, keeping currentItem and the bottom bar
        // in step with the visible page.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentItem = position;
                initPager();
            }
        });

    }


    @OnClick({R.id.rlPre, R.id.rlNext, R.id.rlSubmit, R.id.rlFavorites, R.id.rlAnswerSheet, R.id.rlAnswerAnalysis})
    public void onClick(View view) {
        // Previous, next, answer sheet and analysis are ignored while code is 0, that is before a
        // server reply sets it. Submit and favorite are not gated by code.
        switch (view.getId()) {
            case R.id.rlPre://上一题
                if (code == 0) {
                    return;
                }
                showPre();
                break;
            case R.id.rlNext://下一题
                if (code == 0) {
                    return;
                }
                // On the last page Next does nothing, even where it stays visible in test mode.
                if (currentItem != totalItem - 1) {
                    showNext();
                }
                break;
            case R.id.rlSubmit://交卷
                // SingleClickUtil drops a rapid second tap so the paper is not scored and sent
                // twice.
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                initSubmit(0);
                break;
            case R.id.rlFavorites://收藏
                // The local favorite state is shown and pushed to the fragment first. addOrCancel
                // then sends it, and addOrCancelResult applies whatever state the server returns.
                switchFavorites();
                questionId = list.get(currentItem).getQuestionId();
                mPresenter.addOrCancel(questionId, isState);
                break;
            case R.id.rlAnswerSheet://答题卡
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                if (code == 0) {
                    return;
                }
                if (testType == 1) {
                    // Passes the remaining countdown in seconds. Example: 125 seconds left gives 125.
                    countDownTime = (int) CommonUtil.formatTurnSecond(tvRight.getText().toString());
                }

                // The answer sheet gets the whole list with the user's answers so far and the
                // remaining seconds. Its result comes back to onActivityResult under
                // request_mock_exam.
                IntentUtils.getInstance().with(MockExamActivity.this, MockAnswerActivity.class)
                        .putInt("mnStId", mnStId)
                        .putInt("testType", testType)
                        .putString("nameDetail", nameDetail)
                        .putString("testTime", testTime)
                        .putString("totalScore", totalScore)
                        .putInt("isAnalysis", 1)
                        .putInt("countDownTime", countDownTime)
                        .putSerializable("list", (Serializable) list)
                        .start(CommonUtil.request_mock_exam);
                break;
            case R.id.rlAnswerAnalysis://答案解析
                if (code == 0) {
                    return;
                }
                showAnswerAnalysis();
                break;
        }
    }


    private void showPre() {
        // Steps back only when not on the first page; on the first page it just greys out
        // Previous. setCurrentItem runs either way.
        if (viewPager.getCurrentItem() > 0) {
            currentItem--;
            initPager();
            // These override what initPager just set, but the page change below fires
            // onPageSelected, which runs initPager again for the new page.
            rlNext.setVisibility(View.VISIBLE);
            rlSubmit.setVisibility(View.GONE);
        } else {
            ivPre.setImageResource(R.mipmap.iv_left_hui);
            tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));
        }
        viewPager.setCurrentItem(currentItem, false);
    }


    /**
     * Callers check that this is not the last page, so currentItem stays inside the list.
     */
    private void showNext() {
        currentItem++;
        initPager();
        viewPager.setCurrentItem(currentItem, false);
    }

    /**
     * Picks one of three bar layouts by position: first, last or middle. With a single question,
     * index 0 is also the last index, and the first-page branch wins. The favorite button is
     * hidden on every page change until analysis is shown.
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
        } else {
            if (currentItem > 0 && currentItem < totalItem - 1) {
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
    }


    /**
     * Marks the question as having its analysis shown, so the flag stays in the list, then hands
     * the question to the current fragment to display.
     */
    private void showAnswerAnalysis() {
        rlAnswerAnalysis.setVisibility(View.GONE);
        rlFavorites.setVisibility(View.VISIBLE);
        list.get(currentItem).setShowAnswer(1);
        bundle.putSerializable("examItemEntity", list.get(currentItem));
        getCurrentFragment().showAnswerAnalysis(bundle);
    }

    /**
     * Sets the bar from a question's analysis flag: analysis shown means the analysis button hides
     * and the favorite button appears.
     */
    public void showAnswerAnalysis(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        rlAnswerAnalysis.setVisibility(getExamItemEntity(bundle).isShowAnswer() == 1 ? View.GONE : View.VISIBLE);
        rlFavorites.setVisibility(getExamItemEntity(bundle).isShowAnswer() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Updates only the favorite icon and label from isState; it sends nothing.
     */
    private void isShowFavorites() {

        if (isState == 0) {
            ivFavorites.setImageResource(R.mipmap.ic_exam_favorites);
            tvFavoritese.setText("收藏");
        } else {
            ivFavorites.setImageResource(R.mipmap.ic_exam_favorites_select);
            tvFavoritese.setText("已收藏");
        }
    }

    /**
     * Copies isState onto the current question and forwards the question to its fragment, so the
     * page and the list agree.
     */
    private void switchFavorites() {
        isShowFavorites();
        list.get(currentItem).setState(isState);
        bundle.putSerializable("examItemEntity", list.get(currentItem));
        getCurrentFragment().switchFavorites(bundle);
    }

    /**
     * Takes the favorite state carried by the given question and updates the icon; null is
     * ignored.
     */
    public void switchFavorites(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        isState = getExamItemEntity(bundle).getState();
        isShowFavorites();
    }


    /**
     * Records an answer reported by a fragment into the question at currentItem, so it must be
     * called while that question's page is current. A null answer leaves the question unchanged.
     */
    public void userAnswer(Bundle bundle) {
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
     * Returns an empty ListBean when the key is missing, so callers can read fields without a null
     * check.
     */
    private MockExamEntity.DataBean.ListBean getExamItemEntity(Bundle bundle) {
        MockExamEntity.DataBean.ListBean examItemEntity = (MockExamEntity.DataBean.ListBean) bundle.getSerializable("examItemEntity");
        return examItemEntity == null ? new MockExamEntity.DataBean.ListBean() : examItemEntity;
    }

    /**
     * Returns null when no questions are loaded; callers must check.
     */
    public MockExamEntity.DataBean.ListBean getExamItemEntity() {
        if (list != null && list.size() > 0) {
            return list.get(currentItem);
        }
        return null;
    }

    /**
     * Relies on every entry of fragmentList being a MockExamFragment at the same index as its
     * page.
     */
    public MockExamFragment getCurrentFragment() {
        return (MockExamFragment) fragmentList.get(currentItem);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From the answer sheet, isSubmit 0 means the user picked a question, so jump to it;
        // isSubmit 1 means the paper is finished, so close this screen as well.
        if (requestCode == CommonUtil.request_mock_exam && resultCode == CommonUtil.result_mock_answer) {
            if (data != null && data.getExtras() != null) {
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
     * Resume position sent to the server and returned to the caller; it keeps its previous value
     * when every question is answered.
     */
    private int jump;

    /**
     * Builds the progress save for the "continue next time" path. It first snapshots every
     * question's answer, using an empty string when there is none.
     */
    private void initParameter() {

        progressList = new ArrayList<>();
        for (MockExamEntity.DataBean.ListBean bean : list) {
            progressBean = new LnztListEntity.UserLnZtListBean();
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


        // For status 0 or 2 every answered question is sent. For status 1 only answers that are
        // new or changed since oldProgressList are sent, matched by questionId. Example: empty
        // then "B" is sent, "B" then "B" is skipped, "B" then "C" is sent, and "B" then empty is
        // skipped.
        switch (status) {
            case 0:
            case 2:
                for (LnztListEntity.UserLnZtListBean bean : progressList) {
                    if (!TextUtils.isEmpty(bean.getUserAnswer())) {
                        newProgressList.add(bean);
                    }
                }
                break;
            case 1://断点
                for (LnztListEntity.UserLnZtListBean oldBean : oldProgressList) {
                    for (LnztListEntity.UserLnZtListBean newBean : progressList) {
                        if (TextUtils.isEmpty(oldBean.getUserAnswer())) {
                            if (!TextUtils.isEmpty(newBean.getUserAnswer())) {

                                if (oldBean.getQuestionId() == newBean.getQuestionId()) {
                                    newProgressList.add(newBean);

                                }
                            }

                        } else {
                            if (!TextUtils.isEmpty(newBean.getUserAnswer()) && !CommonClassUtil.isItEqual(oldBean.getUserAnswer(), newBean.getUserAnswer())) {
                                if (oldBean.getQuestionId() == newBean.getQuestionId()) {
                                    newProgressList.add(newBean);

                                }
                            }
                        }
                    }
                }
                // The snapshot becomes the baseline for the next save in this session.
                oldProgressList.clear();
                oldProgressList.addAll(progressList);
                break;
        }

        Log.e("=====之前=======", new Gson().toJson(oldProgressList));
        LogUtils.e("=====更新=======" + new Gson().toJson(progressList));

        // Any unanswered question sets jump to currentItem + 1. Example: leaving from index 4 with
        // a gap anywhere gives jump 5.
        for (MockExamEntity.DataBean.ListBean bean : list) {
            if (TextUtils.isEmpty(bean.getUserAnswer())) {
                jump = currentItem + 1;
                break;
            }
        }

        LogUtils.e(jump + "jump===");

        // With nothing to save the screen closes without a presenter call, so mnstJumpResult does
        // not run and no result is set for the caller.
        if (newProgressList != null && newProgressList.size() > 0) {
            mPresenter.addMnstJump(mnStId + "", jump + "", newProgressList);
        } else {
            finish();
        }

    }

    /**
     * Practice exit: "下次继续" saves progress through initParameter, and "结束练习" submits at once with
     * type 1. Each sets isSavePractice first because mnstJumpResult reads it.
     */
    public void showDialogBackPractice() {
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
                        isSavePractice = 0;
                        initParameter();
                    }
                })
                .setText(R.id.dialog_submit, "结束练习")
                .setClick(R.id.dialog_submit, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        dialog.dismiss();
                        isSavePractice = 1;
                        initSubmit(1);
                    }
                }).show();
    }

    /**
     * Test exit: continuing only closes the dialog, while ending submits at once with type 1,
     * skipping the unanswered checks.
     */
    public void showDialogBackTest() {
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
                }).show();
    }


    /**
     * Totals of the latest scoring run, kept so the presenter callbacks can pass them to the
     * report screen.
     */
    private int rightNumTotal = 0;
    private int wrongNumTotal = 0;
    private int notAnswerNumTotal = 0;
    private double scoreTotal = 0;
    private String useTimesFinal = "";

    /**
     * Scores the list locally. type 0 is the Submit button and may ask for confirmation; type 1
     * comes from the timer end or an exit dialog and sends immediately.
     */
    private void initSubmit(int type) {

        List<String> questionId = new ArrayList<>();

        int rightNum = 0;
        double score = 0;
        int wrongNum = 0;
        int notAnswerNum = 0;
        int totalCount = 0;
        boolean isFirst = true;
        StringBuilder stringBuilder = new StringBuilder();

        for (MockExamEntity.DataBean.ListBean bean : list) {
            // only question types 0, 29, 1 and -1 are scored
            if (bean.getType() == 0 || bean.getType() == 29
                    || bean.getType() == 1 || bean.getType() == -1) {
                totalCount++;

                // An answered question is compared with its right answer. A match adds its score;
                // a miss adds its id to a comma list. Example: wrong ids 12 and 40 give "12,40".
                if (!TextUtils.isEmpty(bean.getUserAnswer())) {

                    if (CommonClassUtil.isItEqual(bean.getUserAnswer(), bean.getRightAnswer())) {
                        rightNum++;
                        if (!TextUtils.isEmpty(bean.getScore() + "")) {
                            score += bean.getScore();
                        }
                    } else {
                        wrongNum++;

                        if (isFirst) {
                            isFirst = false;
                        } else {
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(bean.getQuestionId());

                    }

                } else {
                    notAnswerNum++;
                }
            }
        }

        // Turns the comma list into the List<String> the presenter call expects.
        questionId = CommonUtil.stringToList(stringBuilder.toString());

        String useTimes = "";


        // Used time is the full test length minus what the label still shows. Example: testTime
        // "60" with 900 seconds left gives 3600 - 900 = 2700 seconds. Practice mode sends an empty
        // string.
        if (testType == 1) {
            if (!TextUtils.isEmpty(testTime)) {
                long timer = Integer.parseInt(testTime) * 60 - CommonUtil.formatTurnSecond(tvRight.getText().toString());
                useTimes = CommonUtil.secondToTimeText(timer);
            }
        }
        LogUtils.e(useTimes + "=====" + rightNum + "====" + wrongNum + "=====" + notAnswerNum + "====" + questionId);


        // All answered submits straight away, some answered asks with the partial dialog, and none
        // answered asks with the empty dialog. When no question has a scored type, totalCount and
        // notAnswerNum are both 0, so the paper submits directly.
        if (type == 0) {
            if (notAnswerNum == 0) {
                mPresenter.addHandInPapersZtMnst(score, mnStId + "", testType + "", useTimes, rightNum + "", wrongNum + "", notAnswerNum + "", questionId);

            } else if (notAnswerNum > 0 && notAnswerNum < totalCount) {
                showSubmitPartDialog(score, useTimes, rightNum, wrongNum, notAnswerNum, questionId);
            } else {
                showSubmitDialog(score, useTimes, rightNum, wrongNum, notAnswerNum, questionId);
            }

        } else if (type == 1) {
            mPresenter.addHandInPapersZtMnst(score, mnStId + "", testType + "", useTimes, rightNum + "", wrongNum + "", notAnswerNum + "", questionId);
        }


        // Stored even when a dialog is still open or later dismissed; the next scoring run
        // overwrites them.
        rightNumTotal = rightNum;
        wrongNumTotal = wrongNum;
        notAnswerNumTotal = notAnswerNum;
        scoreTotal = score;
        useTimesFinal = useTimes;
    }

    /**
     * Sends the already computed totals only if the user confirms; "继续答题" just closes the dialog.
     */
    public void showSubmitPartDialog(double score, String useTimes, int rightNum, int wrongNum, int notAnswerNum, List<String> questionId) {
        new RadishDialog.Builder(this).setView(R.layout.dialog_alter)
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
                        mPresenter.addHandInPapersZtMnst(score, mnStId + "", testType + "", useTimes, rightNum + "", wrongNum + "", notAnswerNum + "", questionId);
                    }
                }).show();
    }

    /**
     * Same confirm step as showSubmitPartDialog, shown when no scored question has an answer.
     */
    public void showSubmitDialog(double score, String useTimes, int rightNum, int wrongNum, int notAnswerNum, List<String> questionId) {
        new RadishDialog.Builder(this).setView(R.layout.dialog_alter)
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
                        mPresenter.addHandInPapersZtMnst(score, mnStId + "", testType + "", useTimes, rightNum + "", wrongNum + "", notAnswerNum + "", questionId);


                    }
                }).show();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    /**
     * Reply code of the last parsed question load; stays 0 until the first reply is read and also
     * when a JSON error stops parsing early.
     */
    private int code;

    /**
     * Handles the question load. Code 1 builds the pages, code -2 shows the token dialog, code -3
     * the logout dialog, and any other code toasts the server message. A JSON error is only
     * printed.
     */
    @Override
    public void mnstResult(String result) {

        try {
            JSONObject o = new JSONObject(result);
            code = o.getInt("code");
            if (code == 1) {
                MockExamEntity bean = new Gson().fromJson(result, MockExamEntity.class);

                if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                    list = bean.getData().getList();

                    // Records the answers already stored on the server as the baseline for later
                    // resumed-session saves.
                    for (MockExamEntity.DataBean.ListBean listBean : list) {
                        progressBean = new LnztListEntity.UserLnZtListBean();
                        progressBean.setQuestionId(listBean.getQuestionId());
                        progressBean.setUserAnswer(listBean.getUserAnswer());

                        if (TextUtils.isEmpty(listBean.getUserAnswer())) {
                            progressBean.setUserAnswer("");
                        } else {
                            progressBean.setUserAnswer(listBean.getUserAnswer());
                        }
                        oldProgressList.add(progressBean);
                    }

                    getExamItemEntity();
                    initPagerViews();


                    // Takes the opening page's favorite state and applies it to the icon and the
                    // fragment.
                    isState = list.get(currentItem).getState();
                    switchFavorites();

                } else {
                    // With no questions every action button is hidden, leaving only the title
                    // bar's back arrow and the back key.
                    rlPre.setVisibility(View.GONE);
                    rlAnswerSheet.setVisibility(View.GONE);
                    rlAnswerAnalysis.setVisibility(View.GONE);
                    rlSubmit.setVisibility(View.GONE);
                    rlNext.setVisibility(View.GONE);
                    ToastUtils.showShort("没有试题哦~");
                }

                // The countdown always starts from the full test length of testTime minutes, and
                // only in test mode with at least one question.
                if (testType == 1 && list.size() > 0) {
                    tvRight = navigationBar.getRightTitle();
                    tvRight.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.iv_countdowntimer), null, null, null);
                    start(tvRight, Integer.parseInt(testTime) * 60 * 1000);
                }

            } else if (code == -2) {
                CommonUtil.showTokenDialog(this);
            } else if (code == -3) {
                CommonUtil.showLogoutDialog(this);
            } else {
                ToastUtils.showShort(o.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * After a progress save: for isSavePractice 0 the resume page and the server's status go back
     * to the caller. For 1 the report opens with the stored totals, and the status is still
     * returned to the caller.
     */
    @Override
    public void mnstJumpResult(String result) {
        PastyearSubmitEntity bean = new Gson().fromJson(result, PastyearSubmitEntity.class);

        if (isSavePractice == 0) {
            Intent intent = new Intent();
            intent.putExtra("jumpId", jump);
            intent.putExtra("status", bean.getData().getStatus());
            setResult(CommonUtil.result_mock_exam, intent);
            finish();

        } else if (isSavePractice == 1) {
            IntentUtils.getInstance().with(MockExamActivity.this, MockReportActivity.class)
                    .putInt("mnStId", mnStId)
                    .putInt("testType", testType)
                    .putInt("rightNum", rightNumTotal)
                    .putInt("wrongNum", wrongNumTotal)
                    .putInt("notAnswerNum", notAnswerNumTotal)
                    .putString("nameDetail", nameDetail)
                    .putString("useTimes", useTimesFinal)
                    .putString("nowTime", bean.getData().getNowTime())
                    .putSerializable("list", (Serializable) list)
                    .start();
            Intent intent = new Intent();
            intent.putExtra("status", bean.getData().getStatus());
            setResult(CommonUtil.result_mock_exam, intent);
            finish();
        }
    }

    /**
     * After the paper is handed in, opens the report with the totals from the latest scoring run
     * and the answered list, then closes this screen.
     */
    @Override
    public void papersZtMnstResult(String result) {
        PastyearSubmitEntity bean = new Gson().fromJson(result, PastyearSubmitEntity.class);

        IntentUtils.getInstance().with(MockExamActivity.this, MockReportActivity.class)
                .putInt("mnStId", mnStId)
                .putInt("testType", testType)
                .putInt("rightNum", rightNumTotal)
                .putInt("wrongNum", wrongNumTotal)
                .putInt("notAnswerNum", notAnswerNumTotal)
                .putString("nameDetail", nameDetail)
                .putString("useTimes", useTimesFinal)
                .putString("totalScore", totalScore)
                .putString("nowTime", bean.getData().getNowTime())
                .putSerializable("list", (Serializable) list)
                .start();

        finish();
    }

    /**
     * The server's reply decides the favorite state, and it is shown and pushed to the current
     * fragment.
     */
    @Override
    public void addOrCancelResult(String result) {
        StateEntity entity = new Gson().fromJson(result, StateEntity.class);
        isState = entity.getData().getState();
        switchFavorites();
    }


    /**
     * Cancels the countdown so its onFinish cannot submit after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {

    }
}
