/*
 * Runs a daily practice session: it loads the question set for dailyId from the presenter, shows
 * one DailyExamFragment per question in a ViewPager2, and drives the bottom bar (previous,
 * analysis, favorite, next, submit, answer sheet) around the shared currentItem index. Fragments
 * report back through the public showAnswerAnalysis, switchFavorites and userAnswer methods, which
 * write into list, the single copy of question state for the session. Submitting tallies right,
 * wrong and unanswered questions of types 0, 1 and -1, may ask for confirmation, and on the
 * presenter's reply opens DailyReportActivity with those totals and closes. currentItem, list and
 * fragmentList share indices, so they must stay aligned with the pager's pages.
 */
package com.caltavo.questionbank.pro.activity.daily_exam;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.caltavo.questionbank.pro.activity.DailyAnswerActivity;
import com.caltavo.questionbank.pro.activity.DailyReportActivity;
import com.caltavo.questionbank.pro.adapter.PagerFragmentStateAdapter;
import com.caltavo.questionbank.pro.entity.DailyExamEntity;
import com.caltavo.questionbank.pro.entity.PastyearSubmitEntity;
import com.caltavo.questionbank.pro.entity.StateEntity;
import com.caltavo.questionbank.pro.fragment.DailyExamFragment;
import com.caltavo.questionbank.util.CommonClassUtil;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view side of DailyExamContract: the presenter's ...Result callbacks bring data
 * in, and calls on mPresenter send requests out.
 */
public class DailyExamActivity extends BaseMvpActivity<DailyExamPresenter> implements DailyExamContract.View {

    @BindView(R.id.tvTop)
    TextView tvTop;
    @BindView(R.id.tvPre)
    TextView tvPre;
    @BindView(R.id.tvAnswerAnalysis)
    TextView tvAnswerAnalysis;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvFavoritese)
    TextView tvFavoritese;
    @BindView(R.id.rlPre)
    RelativeLayout rlPre;
    @BindView(R.id.rlAnswerAnalysis)
    RelativeLayout rlAnswerAnalysis;
    @BindView(R.id.rlFavorites)
    RelativeLayout rlFavorites;
    @BindView(R.id.rlNext)
    RelativeLayout rlNext;
    @BindView(R.id.rlSubmit)
    RelativeLayout rlSubmit;
    @BindView(R.id.rlAnswerSheet)
    RelativeLayout rlAnswerSheet;
    @BindView(R.id.ivFavorites)
    ImageView ivFavorites;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.ivPre)
    ImageView ivPre;
    @BindView(R.id.ivAnswerSheet)
    ImageView ivAnswerSheet;
    @BindView(R.id.ivAnswerAnalysis)
    ImageView ivAnswerAnalysis;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.ivSubmit)
    ImageView ivSubmit;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    /**
     * Favorite state of the current question, as last read from list or the server; 0 shows the
     * plain icon and the "favorite" label, any other value shows the selected icon and
     * "favorited".
     */
    private int isState;
    /**
     * Question count, set when the pages are built; initPager and showNext use it to find the last
     * page.
     */
    private int totalItem;
    private PagerFragmentStateAdapter adapter;
    /**
     * Holds one fragment per question in the same order as list, so getCurrentFragment can index
     * it by currentItem.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index of the shown page, kept in step with the pager by onPageSelected and by the button and
     * result handlers; it also indexes list and fragmentList.
     */
    private int currentItem;
    /**
     * Question state for the whole session: replaced by the loaded list, then updated in place
     * with favorites, shown-analysis flags and user answers, and sent whole to the answer sheet
     * and the report.
     */
    private List<DailyExamEntity.DataBean.QuestionListBean> list = new ArrayList<>();
    private String userAnswer;
    private int questionId;
    private DailyExamEntity.DataBean.QuestionListBean listBean;
    /**
     * One Bundle is reused for every hand-off to a fragment; each call overwrites its
     * examItemEntity entry with the current question before passing it on.
     */
    private Bundle bundle = new Bundle();
    /**
     * Counts from the latest initSubmit, kept so handInPapersResult can pass them to the report
     * screen.
     */
    private int rightNumTotal = 0, wrongNumTotal = 0, notAnswerNumTotal = 0;

    /**
     * Title shown in tvTop and forwarded to the answer sheet and the report.
     */
    @IntentData
    String nameDetail;
    /**
     * Id of the daily set, sent as a string with every presenter request.
     */
    @IntentData
    int dailyId;
    /**
     * Mode flag: 2 loads questions through heavy, any other value through selectAnalysis; it is
     * also handed to each fragment.
     */
    @IntentData
    int status;

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_daily_exam;
    }

    @Override
    protected void initTitle() {
        // The left button goes through the same exit confirmation as the hardware back key.
        new DefaultNavigationBar.Builder(this, llRoot)
                .setTitle("每日一练")
                .setLefClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAbortDialog();
                    }
                })
                .builder();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
    {
        // Returning true consumes the back press, so the activity only closes when the user
        // confirms in showAbortDialog.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            showAbortDialog();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void initView() {
        tvTop.setText(nameDetail);
        // Either request answers in heavyResult or selectAnalysisResult, and that callback builds
        // the pages.
        if (status == 2) {
            //重背模式
            mPresenter.heavy(dailyId + "");
        } else {
            mPresenter.selectAnalysis(dailyId + "");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    private void initPagerViews() {
        // Numbers each question by its position, so the num stored in an item matches its page
        // index.
        totalItem = list.size();
        for (int i = 0; i < totalItem; i++) {
            list.get(i).setNum(i);
            fragmentList.add(DailyExamFragment.newInstance(i, totalItem, 0, status));
        }
        adapter = new PagerFragmentStateAdapter(this);
        adapter.setPagerData(fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0, false);
        // Keeps up to totalItem pages on each side alive, so every fragment keeps its answer and
        // its shown analysis while the user pages. totalItem is at least 1 here because both
        // callers check that the list is not empty.
        viewPager.setOffscreenPageLimit(totalItem);
        currentItem = viewPager.getCurrentItem();
        // Swipes and setCurrentItem calls both end here, so currentItem and the bottom bar follow
        // any page change.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback()
        {
            @Override
            public void onPageSelected(int position)
            {
                super.onPageSelected(position);
                LogUtils.e(position + "");
                currentItem = position;
                initPager();
            }
        });
    }

    @OnClick({R.id.rlPre, R.id.rlAnswerAnalysis, R.id.rlFavorites, R.id.rlNext, R.id.rlSubmit, R.id.rlAnswerSheet})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlPre:
                showPre();
                break;
            case R.id.rlAnswerAnalysis:
                showAnswerAnalysis();
                break;
            case R.id.rlFavorites:
                // The icon is first redrawn from the stored state, then the question id and that
                // state go to addOrCancel; addOrCancelResult applies the state the server returns.
                isState = list.get(currentItem).getState();
                switchFavorites();
                questionId = list.get(currentItem).getId();
                mPresenter.addOrCancel(questionId, isState);
                break;
            case R.id.rlNext:
                showNext();
                break;
            case R.id.rlSubmit:
                // Fast repeated taps are dropped, so a double tap cannot count and submit twice.
                if (SingleClickUtil.isFastDoubleClick(v)) return;
                initSubmit();
                break;
            case R.id.rlAnswerSheet:
                if (SingleClickUtil.isFastDoubleClick(v)) return;
                // The answer sheet gets the full list and is opened with a request code; its reply
                // is handled in onActivityResult.
                IntentUtils.getInstance().with(this, DailyAnswerActivity.class)
                        .putInt("dailyId", dailyId)
                        .putString("nameDetail", nameDetail)
                        .putInt("isAnalysis", 1)
                        .putSerializable("list", (Serializable) list)
                        .start(CommonUtil.request_daily_exam);
                break;
            default:
                break;
        }

    }

    private void showPre() {
        // Checks the pager's own index rather than currentItem. On the first page it only greys
        // the previous button, and the setCurrentItem below re-selects the same page.
        if (viewPager.getCurrentItem() > 0) {
            currentItem = --currentItem;
            initPager();
            rlNext.setVisibility(View.VISIBLE);
            rlSubmit.setVisibility(View.GONE);
        } else {
                ivPre.setImageResource(R.mipmap.iv_left_hui);
                tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));
        }
        // Moves without animation; onPageSelected then runs initPager again for the new index.
        viewPager.setCurrentItem(currentItem, false);
    }

    private void showNext() {
        // On the last page nothing happens, so currentItem never passes totalItem - 1.
        if (currentItem >= totalItem - 1) {
            return;
        }
        currentItem = ++currentItem;
        initPager();
        viewPager.setCurrentItem(currentItem, false);
    }

    /**
     * Resets the bottom bar for a newly shown page: the analysis button comes back and the
     * favorite button hides until the analysis is opened.
     */
    private void initPager() {
        rlAnswerAnalysis.setVisibility(View.VISIBLE);
        rlFavorites.setVisibility(View.GONE);
        // A single question is both first and last, so with totalItem 1 this branch shows submit
        // instead of next.
        if (currentItem == 0) {
            rlNext.setVisibility(totalItem > 1 ? View.VISIBLE : View.GONE);
            rlSubmit.setVisibility(totalItem > 1 ? View.GONE : View.VISIBLE);
            ivPre.setImageResource(R.mipmap.iv_left_hui);
            tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));

            ivNext.setImageResource(R.mipmap.ic_exam_arrow_right);
            tvNext.setTextColor(getResources().getColor(R.color.gray9));
        } else if (currentItem == totalItem - 1) {
            ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
            tvPre.setTextColor(getResources().getColor(R.color.gray9));

            rlNext.setVisibility(View.GONE);
            rlSubmit.setVisibility(View.VISIBLE);
        } else {
            rlNext.setVisibility(View.VISIBLE);
            rlSubmit.setVisibility(View.GONE);
            ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
            tvPre.setTextColor(getResources().getColor(R.color.gray9));

            ivNext.setImageResource(R.mipmap.ic_exam_arrow_right);
            tvNext.setTextColor(getResources().getColor(R.color.gray9));
        }
    }

    private void showAnswerAnalysis() {
        // Showing the analysis swaps the analysis button for the favorite button.
        rlAnswerAnalysis.setVisibility(View.GONE);
        rlFavorites.setVisibility(View.VISIBLE);

        if (list != null && list.size() > 0) {
            // The flag is stored on the list item, so it travels with the list to the answer sheet
            // and the report.
            list.get(currentItem).setShowAnswer(1);
            bundle.putSerializable("examItemEntity", list.get(currentItem));
            getCurrentFragment().showAnswerAnalysis(bundle);
        }
    }

    /**
     * Called with a fragment's item to sync the bar: isShowAnswer 1 shows favorites, any other
     * value shows the analysis button. A null bundle changes nothing.
     */
    public void showAnswerAnalysis(Bundle bundle) {
        if (bundle == null) return;
        rlAnswerAnalysis.setVisibility(getExamItemEntity(bundle).isShowAnswer() == 1 ? View.GONE :
                View.VISIBLE);
        rlFavorites.setVisibility(getExamItemEntity(bundle).isShowAnswer() == 1 ? View.VISIBLE :
                View.GONE);
    }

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
        // Redraws the icon from isState, writes that state into the current item, then passes the
        // item to the current fragment.
        isShowFavorites();
        list.get(currentItem).setState(isState);
        bundle.putSerializable("examItemEntity", list.get(currentItem));
        getCurrentFragment().switchFavorites(bundle);
    }

    /**
     * Fragment callback: it takes the state from the item in the bundle and only redraws the icon;
     * list is not changed here.
     */
    public void switchFavorites(Bundle bundle) {
        if (bundle == null) return;
        isState = getExamItemEntity(bundle).getState();
        isShowFavorites();
    }

    /**
     * Fragment callback that records an answer on the current question. listBean is taken before
     * the null check, and an item with a null answer leaves the question untouched.
     */
    public void userAnswer(Bundle bundle) {
        listBean = list.get(currentItem);
        if (bundle == null) return;
        if (getExamItemEntity(bundle).getAnswer() != null) {
            questionId = getExamItemEntity(bundle).getQuestionId();
            userAnswer = getExamItemEntity(bundle).getAnswer();
            listBean.setUserAnswer(userAnswer);
            listBean.setQuestionId(questionId);
            list.set(currentItem, listBean);
        }
    }

    /**
     * Falls back to a new empty bean when the key is missing, so callers can read fields without a
     * null check.
     */
    private DailyExamEntity.DataBean.QuestionListBean getExamItemEntity(Bundle bundle) {
        DailyExamEntity.DataBean.QuestionListBean item = (DailyExamEntity.DataBean.QuestionListBean) bundle.getSerializable("examItemEntity");
        return item == null ? new DailyExamEntity.DataBean.QuestionListBean() : item;
    }

    /**
     * Returns the question under currentItem, or null when no questions are loaded.
     */
    public DailyExamEntity.DataBean.QuestionListBean getExamItemEntity() {
        if (list != null && list.size() > 0) {
            return list.get(currentItem);
        }
        return null;
    }


    /**
     * Relies on fragmentList and currentItem sharing page indices; the list lookup throws if this
     * is called before the pages are built.
     */
    public DailyExamFragment getCurrentFragment() {
        return (DailyExamFragment) fragmentList.get(currentItem);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only replies from the answer sheet are handled: isSubmit 0 jumps to the page picked
        // there (currentPos), and isSubmit 1 closes this screen.
        if (requestCode == CommonUtil.request_daily_exam && resultCode == CommonUtil.result_daily_answer) {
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
     * Counts only questions of type 0, 1 or -1; other types add nothing to any count or to
     * listNum.
     */
    private void initSubmit() {
        List<String> list2 = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        int rightNum = 0, wrongNum = 0, notAnswerNum = 0, listNum = 0;
        boolean isFirst = true;
        for (DailyExamEntity.DataBean.QuestionListBean bean : list) {
            LogUtils.e(new Gson().toJson(bean));
            if (bean.getType() == 0 || bean.getType() == 1 || bean.getType() == -1) {
                listNum++;
                // An empty or null answer counts as unanswered; otherwise
                // CommonClassUtil.isItEqual decides right or wrong.
                if (!TextUtils.isEmpty(bean.getUserAnswer())) {
                    if (CommonClassUtil.isItEqual(bean.getUserAnswer(), bean.getRightAnswer())) {
                        rightNum++;
                    } else {
                        wrongNum++;
                        // isFirst keeps a comma off the front: wrong ids 12 and 40 build "12,40".
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            builder.append(",");
                        }
                        builder.append(bean.getId());
                    }
                } else {
                    notAnswerNum++;
                }
            }
        }
        // The comma-separated wrong ids become the list passed to handInPapers.
        list2 = CommonUtil.stringToList(builder.toString());
        LogUtils.e(dailyId + "===" + rightNum + "===" + wrongNum + "===" + notAnswerNum + "===" + list2);
        // With 5 counted questions: 0 unanswered submits at once, 2 unanswered asks through
        // showSubmitPartDialog, and 5 unanswered asks through showSubmitDialog. With no counted
        // questions notAnswerNum is 0, so it submits at once.
        if (notAnswerNum == 0) {
            mPresenter.handInPapers(dailyId + "", rightNum + "", wrongNum + "", notAnswerNum + "", list2);
        } else if (notAnswerNum > 0 && notAnswerNum < listNum) {
            showSubmitPartDialog(rightNum, wrongNum, notAnswerNum, list2);
        } else {
            showSubmitDialog(rightNum, wrongNum, notAnswerNum, list2);
        }
        // The totals are saved whether or not the user confirms, and handInPapersResult reads
        // these fields rather than the dialog's arguments.
        rightNumTotal = rightNum;
        wrongNumTotal = wrongNum;
        notAnswerNumTotal = notAnswerNum;
    }

    /**
     * Asks when some counted questions are unanswered; "continue answering" only closes the
     * dialog, "hand in" submits the counts it was given.
     */
    public void showSubmitPartDialog(int rightNum, int wrongNum, int notAnswerNum, List<String> list2) {
        // Back and outside taps are disabled, so only the two buttons close it; it is two thirds
        // of the screen wide.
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
                        mPresenter.handInPapers(dailyId + "", rightNum + "", wrongNum + "", notAnswerNum + "", list2);
                    }
                })
                .show();
    }

    /**
     * Same dialog for the case where no counted question has an answer; only the message differs.
     */
    public void showSubmitDialog(int rightNum, int wrongNum, int notAnswerNum, List<String> list2) {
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
                        mPresenter.handInPapers(dailyId + "", rightNum + "", wrongNum + "", notAnswerNum + "", list2);
                    }
                })
                .show();
    }

    /**
     * Exit confirmation used by the title bar and the back key; confirming closes the screen
     * without submitting anything.
     */
    public void showAbortDialog() {
        new RadishDialog.Builder(this)
                .setView(R.layout.dialog_alter)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnClickBack(false)
                .setWidth(ScreenUtils.getScreenWidth() * 2 / 3)
                .setText(R.id.dialog_message, "确定要退出练习吗？")
                .setText(R.id.dialog_cancel, "取消")
                .setClick(R.id.dialog_cancel, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .setText(R.id.dialog_submit, "确定")
                .setClick(R.id.dialog_submit, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public void selectAnalysisResult(String result) {
        // Parses the question set; a missing or empty list hides the navigation buttons and shows
        // a no-questions toast instead of building pages.
        DailyExamEntity data = new Gson().fromJson(result, DailyExamEntity.class);
        if (data.getData().getQuestionList() != null && data.getData().getQuestionList().size() > 0) {
            // The loaded list replaces the field before initPagerViews, which numbers these items.
            list = data.getData().getQuestionList();
            getExamItemEntity();
            initPagerViews();
            // Once the pages exist, the first question's favorite state is shown and pushed to its
            // fragment.
            isState = list.get(currentItem).getState();
            switchFavorites();
        } else {
            rlPre.setVisibility(View.GONE);
            rlAnswerSheet.setVisibility(View.GONE);
            rlAnswerAnalysis.setVisibility(View.GONE);
            rlNext.setVisibility(View.GONE);
            rlSubmit.setVisibility(View.GONE);
            ToastUtils.showShort("没有试题哦~");
        }
    }

    @Override
    public void heavyResult(String result) {
        // Reply to the heavy request, handled like selectAnalysisResult, except that the empty
        // case leaves rlSubmit as it was.
        DailyExamEntity data = new Gson().fromJson(result, DailyExamEntity.class);
        if (data.getData().getQuestionList() != null && data.getData().getQuestionList().size() > 0) {
            list = data.getData().getQuestionList();
            getExamItemEntity();
            initPagerViews();
            isState = list.get(currentItem).getState();
            switchFavorites();
        } else {
            rlPre.setVisibility(View.GONE);
            rlAnswerSheet.setVisibility(View.GONE);
            rlAnswerAnalysis.setVisibility(View.GONE);
            rlNext.setVisibility(View.GONE);
            ToastUtils.showShort("没有试题哦~");
        }
    }

    @Override
    public void handInPapersResult(String result) {
        // Only nowTime is read from the reply; the counts come from the totals saved by
        // initSubmit, and the list goes along as well.
        PastyearSubmitEntity data = new Gson().fromJson(result, PastyearSubmitEntity.class);
        IntentUtils.getInstance().with(this, DailyReportActivity.class)
                .putInt("dailyId", dailyId)
                .putInt("rightNum", rightNumTotal)
                .putInt("wrongNum", wrongNumTotal)
                .putInt("notAnswerNum", notAnswerNumTotal)
                .putString("nameDetail", nameDetail)
                .putString("nowTime", data.getData().getNowTime())
                .putSerializable("list", (Serializable) list)
                .start();
        // The report is started first, then this screen closes, so back does not return to the
        // finished paper.
        finish();
        LogUtils.e(dailyId + "===" + rightNumTotal + "===" + wrongNumTotal + "===" + notAnswerNumTotal + "===" + nameDetail + new Gson().toJson(list));
    }

    @Override
    public void addOrCancelResult(String result) {
        // The server's state overrides the local one, so the icon and the item end up matching
        // what was saved.
        StateEntity data = new Gson().fromJson(result, StateEntity.class);
        isState = data.getData().getState();
        switchFavorites();
    }
}
