/*
 * Drives the home screen of the question bank: it shows the chosen exam target, the user's
 * practice statistics and a grid of practice entries, and it routes taps to other screens. On each
 * onResume it rewrites the title from SharedPreferencesHelper, then asks the presenter for user
 * info (only when a token exists), all types and the member-module flag for the first target id.
 * The presenter answers through the *Result callbacks, which fill the statistic views or, for the
 * member flag, set isVipmoudle and rebuild the quick-entry grid. The exam-target dialog, opened
 * from onActivityResult, either copies the current target into the "last" preference keys or
 * copies the "last" keys back over the current ones.
 */
package com.caltavo.questionbank.pro.fragment.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.dialog.OnDialogViewClickListener;
import com.radish.baselibrary.dialog.RadishDialog;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpFragment;
import com.caltavo.questionbank.pro.activity.MemberActivity;
import com.caltavo.questionbank.pro.activity.chapter_list.ChapterListActivity;
import com.caltavo.questionbank.pro.activity.collect_list.CollectListActivity;
import com.caltavo.questionbank.pro.activity.daily_list.DailyListActivity;
import com.caltavo.questionbank.pro.activity.en_mock_list.EnMockListActivity;
import com.caltavo.questionbank.pro.activity.en_pastyear_list.EnPastyearListActivity;
import com.caltavo.questionbank.pro.activity.errors_list.ErrorsListActivity;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.pro.activity.mock_list.MockListActivity;
import com.caltavo.questionbank.pro.activity.pastyear_list.PastyearListActivity;
import com.caltavo.questionbank.pro.activity.special_practice_list.SpecialPracticeListActivity;
import com.caltavo.questionbank.pro.activity.target.ExamTargetActivity;
import com.caltavo.questionbank.pro.activity.vocabulary_list.VocabularyListActivity;
import com.caltavo.questionbank.pro.adapter.MainPageQuickTabListAdapter;
import com.caltavo.questionbank.pro.adapter.MainPageTabListAdapter;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.pro.entity.GetVipMoudleEntity;
import com.caltavo.questionbank.pro.entity.HomeTabEntity;
import com.caltavo.questionbank.pro.entity.NoticeEntity;
import com.caltavo.questionbank.pro.entity.UserInfoEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.SpUtils;
import com.caltavo.questionbank.versionmanager.CustomDialog;
import com.caltavo.questionbank.versionmanager.VersionManagerChecker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvMainPageTitle)
    TextView tvMainPageTitle;
    @BindView(R.id.tvMainPageCorrectRate)
    TextView tvMainPageCorrectRate;
    @BindView(R.id.tvMainPageDoExercisesToday)
    TextView tvMainPageDoExercisesToday;
    @BindView(R.id.tvMainPageDoExercisesTotal)
    TextView tvMainPageDoExercisesTotal;

    /**
     * onResume makes rl1 visible and hides rl2 and llPractice every time the screen comes back; no
     * other method here changes them.
     */
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.llPractice)
    LinearLayout llPractice;
    /**
     * Shared by initTabs and initQuickTabs; each sets its own 3-column layout manager and adapter,
     * so whichever ran last decides what the grid shows.
     */
    @BindView(R.id.rvMainPageTab)
    RecyclerView rvMainPageTab;

    /**
     * quickTabList holds only the positions 0..size-1; the adapter receives isVipmoudle and
     * decides from it what each cell shows, while the click handler maps the same positions to
     * screens.
     */
    private MainPageQuickTabListAdapter quickTabAdapter;
    private List<Integer> quickTabList = new ArrayList<>();
    private MainPageTabListAdapter tabAdapter;
    /**
     * The same list is passed to tabAdapter, so the position given to the item click indexes
     * straight into it to read the tab name.
     */
    private List<HomeTabEntity> tabList = new ArrayList<>();
    /**
     * Created lazily on the first showExamTargetDialog and reused afterwards; its click and key
     * listeners are set again on every show.
     */
    private CustomDialog examTargetDialog;

    /**
     * 版本更新检查
     */
    private VersionManagerChecker managerChecker;

    //会员模块标识（"0" 或 "1"）
    private String isVipmoudle;

    private String description;

    @Override
    protected int initLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * Sizes the toolbar first, then starts the version check, then wires pull-to-refresh, which
     * reloads only the user statistics.
     */
    @Override
    protected void initView() {
        initTitle();
        showDialogs();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.selectUserInfo();
                // The refresh indicator is closed as soon as the request is issued, without
                // waiting for selectUserInfoResult to arrive.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void loadData() {
    }

    /**
     * The whereFrom value stored here is read again in onActivityResult; only a non-empty value
     * lets the exam-target dialog open.
     */
    public static HomeFragment newInstance(String whereFrom) {
        Bundle arguments = new Bundle();
        arguments.putString("whereFrom", whereFrom);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * 更新正确率
     */
    private void updateCorrectRate(int correctRate) {
        // SpanUtils styles the span appended just before the style call, so the 18dp size lands on
        // the "%" span; for 75 the text reads "75%".
        SpanUtils.with(tvMainPageCorrectRate)
                .append(String.format("%s", correctRate)).append("%").setFontSize(18, true)
                .create();
    }

    /**
     * 更新今日做题数量
     */
    private void updateDoExercisesToday(int number) {
        // A "+" is appended only above 99998, so 99998 shows as "99998" and 100000 as "100000+";
        // the size and superscript styles apply to that "+" span, which is empty below the limit.
        SpanUtils.with(tvMainPageDoExercisesToday)
                .append(String.format("%s", number)).append(number > 99998 ? "+" : "").setFontSize(18, true).setSuperscript()
                .create();
    }

    /**
     * 更新累计做题数量
     */
    private void updateDoExercisesTotal(int number) {
        // Same rule as the daily count: 100000 shows as "100000+", 42 shows as "42".
        SpanUtils.with(tvMainPageDoExercisesTotal)
                .append(String.format("%s", number)).append(number > 99998 ? "+" : "").setFontSize(18, true).setSuperscript()
                .create();
    }

    /**
     * 检查版本更新
     */
    private void showDialogs() {
        // A new checker is created on every call; initView calls this once per view creation,
        // using the global update tag.
        managerChecker = new VersionManagerChecker();
        managerChecker.checkUpdate(CommonUtil.TAGS_VERSION_UPDATE_GLOBAL_UPADTE, getBaseActivity());
    }

    /**
     * 设置适配沉浸式状态栏
     */
    private void initTitle() {
        // 重新设置 toolbar 高度
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(40) + BarUtils.getStatusBarHeight());
        // The toolbar height is 40dp plus the status bar height, and the top padding equals the
        // status bar height, so the toolbar content sits below the status bar; at density 3 with a
        // 72px status bar that is 120 + 72 = 192px tall.
        toolbar.setLayoutParams(params);
        // 重新设置 toolbar padding
        toolbar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Equal names show once and different names as "name1-name2", e.g. "A" and "B" give "A-B";
        // when both are empty they are equal, the format has no placeholder and the prompt text is
        // shown instead.
        if (SharedPreferencesHelper.getTargetName1().equals(SharedPreferencesHelper.getTargetName2())) {
            tvMainPageTitle.setText(String.format((!TextUtils.isEmpty(SharedPreferencesHelper.getTargetName1()) || !TextUtils.isEmpty(SharedPreferencesHelper.getTargetName2())) ? "%s" : "请选择做题的科目", SharedPreferencesHelper.getTargetName1()));
        } else {
            tvMainPageTitle.setText(String.format((!TextUtils.isEmpty(SharedPreferencesHelper.getTargetName1()) || !TextUtils.isEmpty(SharedPreferencesHelper.getTargetName2())) ? "%s-%s" : "请选择做题的科目", SharedPreferencesHelper.getTargetName1(), SharedPreferencesHelper.getTargetName2()));
        }

        // Without a token no request is made and the three statistics are reset to 0 so stale
        // numbers from a previous login do not remain.
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())) {
            mPresenter.selectUserInfo();
        } else {
            updateCorrectRate(0);
            updateDoExercisesToday(0);
            updateDoExercisesTotal(0);
        }
        rl1.setVisibility(View.VISIBLE);
        rl2.setVisibility(View.GONE);
        llPractice.setVisibility(View.GONE);
        // Both requests run on every resume; the member-flag answer rebuilds the quick-entry grid
        // each time, so a changed first target id takes effect after returning to this screen.
        mPresenter.getAllType();
        //是否是会员
        mPresenter.getVipModuleById(SharedPreferencesHelper.getTargetId1());
    }

    @OnClick({R.id.rlMainPagePracticeDaily, R.id.llMainPageVocabulary, R.id.llMainPageTitle, R.id.llMainPageMockTest, R.id.llMainPagePastYearExam, R.id.rlMainPageChapterExercises})
    public void onClick(View view) {
        // Repeated fast taps on the same view are dropped before any navigation happens.
        if (SingleClickUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            // 做题方式
            case R.id.rlMainPageChapterExercises:
                if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())) {
                    // Target ids 1 and 2230 open the chapter list directly with isVip 1; any other
                    // target asks the presenter for a switch first, and
                    // getZiKaoChapterSwitchResult decides whether the list opens.
                    if ((SharedPreferencesHelper.getTargetId1() == 1) || (SharedPreferencesHelper.getTargetId1() == 2230)) {
                        IntentUtils.getInstance().with(getBaseActivity(), ChapterListActivity.class).putInt("isVip",1).start();
                    } else {
                        // 自考进入章节列表的开关
                        mPresenter.getZiKaoChapterSwitch();
                    }
                } else {
                    IntentUtils.getInstance().with(getBaseActivity(), LoginActivity.class).start();
                }
                break;
            case R.id.rlMainPagePracticeDaily:
                if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())) {
                    IntentUtils.getInstance().with(getBaseActivity(), DailyListActivity.class).start();
                } else {
                    IntentUtils.getInstance().with(getBaseActivity(), LoginActivity.class).start();
                }
                break;
            // The mock test, vocabulary and past-year entries open without checking for a token,
            // unlike the other cases.
            case R.id.llMainPageMockTest:
                IntentUtils.getInstance().with(getBaseActivity(), EnMockListActivity.class).start();
                break;
            case R.id.llMainPageVocabulary:
                IntentUtils.getInstance().with(getBaseActivity(), VocabularyListActivity.class).start();
                break;
            case R.id.llMainPagePastYearExam:
                IntentUtils.getInstance().with(getBaseActivity(), EnPastyearListActivity.class).start();
                break;
            case R.id.llMainPageTitle:
                if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())) {
                    // The "home" extra tells the target screen where it was opened from; a
                    // logged-out user is sent to login instead.
                    IntentUtils.getInstance().with(getBaseActivity(), ExamTargetActivity.class).putString("whereFrom", "home").start();
                } else {
                    IntentUtils.getInstance().with(getBaseActivity(), LoginActivity.class).start();
                }
                break;
        }
    }

    /**
     * 初始化专项练习标签
     */
    private void initTabs() {
        // Builds six fixed tabs in a 3-column grid (two rows); a tap opens the special practice
        // list with the tapped tab's name as specialTitle.
        rvMainPageTab.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        tabList.clear();
        tabList.add(new HomeTabEntity("听力", R.mipmap.iv_home_hearing));
        tabList.add(new HomeTabEntity("写作", R.mipmap.iv_home_writing));
        tabList.add(new HomeTabEntity("翻译", R.mipmap.iv_home_translation));
        tabList.add(new HomeTabEntity("选词填空", R.mipmap.iv_home_gap_filling));
        tabList.add(new HomeTabEntity("段落匹配", R.mipmap.iv_home_paragraph_match));
        tabList.add(new HomeTabEntity("仔细阅读", R.mipmap.iv_home_read_carefully));
        tabAdapter = new MainPageTabListAdapter();
        tabAdapter.setNewData(tabList);
        rvMainPageTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                IntentUtils.getInstance()
                        .with(getActivity(), SpecialPracticeListActivity.class)
                        .putString("specialTitle",tabList.get(position).getName())
                        .start();
            }
        });
    }

    /**
     * 初始化快速做题方式
     */
    private void initQuickTabs() {
        // The cell count depends on isVipmoudle: "0" gives 5 cells and anything else 4, so this
        // must run only after getVipModuleByIdResult has set the flag, which is where it is
        // called.
        rvMainPageTab.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        quickTabAdapter = new MainPageQuickTabListAdapter(isVipmoudle);
        quickTabList.clear();
        // With "0" the positions map to past years, mock, member page, errors, collection; with
        // "1" they map to past years, mock, errors, collection, so the same position 2 opens
        // different screens.
        int size = isVipmoudle.equals("0") ? 5 : 4;
        for (int index = 0; index < size; index++) {

            quickTabList.add(index);
        }
        quickTabAdapter.setNewData(quickTabList);
        quickTabAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The guard checks the tapped cell view, so fast repeated taps on one cell start
                // only one screen.
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                switch (position) {
                    case 0:

                        if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())) {
                            IntentUtils.getInstance().with(getActivity(), PastyearListActivity.class).start();
                        } else {
                            IntentUtils.getInstance().with(getActivity(), LoginActivity.class).start();
                        }
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())) {
                            IntentUtils.getInstance().with(getActivity(), MockListActivity.class).start();
                        } else {
                            IntentUtils.getInstance().with(getBaseActivity(), LoginActivity.class).start();
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())) {
                            // Position 2 is the member page only in the 5-cell layout; in the
                            // 4-cell layout it is the error list.
                            if (isVipmoudle.equals("0")) {
                                IntentUtils.getInstance().with(getActivity(), MemberActivity.class).start();
                            } else {
                                IntentUtils.getInstance().with(getActivity(), ErrorsListActivity.class).start();
                            }
                        } else {
                            IntentUtils.getInstance().with(getBaseActivity(), LoginActivity.class).start();
                        }
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())) {
                            // Position 3 shifts by one entry between the two layouts, opening
                            // errors for "0" and the collection otherwise.
                            if (isVipmoudle.equals("0")) {
                                IntentUtils.getInstance().with(getActivity(), ErrorsListActivity.class).start();
                            } else {
                                IntentUtils.getInstance().with(getActivity(), CollectListActivity.class).start();
                            }
                        } else {
                            IntentUtils.getInstance().with(getBaseActivity(), LoginActivity.class).start();
                        }
                        break;
                    case 4:
                        if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())) {
                            IntentUtils.getInstance().with(getActivity(), CollectListActivity.class).start();
                        } else {
                            IntentUtils.getInstance().with(getBaseActivity(), LoginActivity.class).start();
                        }
                        break;
                }
            }
        });
        // A fresh adapter is attached on every call, replacing whatever the grid showed before,
        // including the special-practice tabs.
        rvMainPageTab.setAdapter(quickTabAdapter);
    }

    /**
     * 更新考试目标显示
     */
    private void updateExamTarget() {

        // Current names take priority; an empty current name falls back to its saved "last" value,
        // e.g. current name1 "" with last name1 "X" shows "X".
        String targetName1 =SharedPreferencesHelper.getTargetName1();
        String targetName2 =SharedPreferencesHelper.getTargetName2();

        if(TextUtils.isEmpty(targetName1)){
            targetName1=SharedPreferencesHelper.getLastTargetName1();
        }else{
            targetName1=SharedPreferencesHelper.getTargetName1();
        }

        if(TextUtils.isEmpty(targetName2)){
            targetName2=SharedPreferencesHelper.getLastTargetName2();
        }else{
            targetName2=SharedPreferencesHelper.getTargetName2();
        }
        // Uses the same display rule as onResume, but on the resolved names, so a fallback value
        // can appear in the title.
        if (targetName1.equals(targetName2)) {
            tvMainPageTitle.setText(String.format((!TextUtils.isEmpty(targetName1) || !TextUtils.isEmpty(targetName2)) ? "%s" : "请选择做题的科目", targetName1));
        } else {
            tvMainPageTitle.setText(String.format((!TextUtils.isEmpty(targetName1) || !TextUtils.isEmpty(targetName2)) ? "%s-%s" : "请选择做题的科目", targetName1, targetName2));
        }
    }

    /**
     * 回滚改变的考试目标
     */
    private void rollbackExamTarget() {
        // Restores all three target levels from the "last" keys, undoing an unconfirmed change; it
        // is used by "not now" and by the back or search key.
        SharedPreferencesHelper.saveTargetId1(SharedPreferencesHelper.getLastTargetId1());
        SharedPreferencesHelper.saveTargetName1(SharedPreferencesHelper.getLastTargetName1());
        SharedPreferencesHelper.saveTargetId2(SharedPreferencesHelper.getLastTargetId2());
        SharedPreferencesHelper.saveTargetName2(SharedPreferencesHelper.getLastTargetName2());
        SharedPreferencesHelper.saveTargetId3(SharedPreferencesHelper.getLastTargetId3());
        SharedPreferencesHelper.saveTargetName3(SharedPreferencesHelper.getLastTargetName3());
    }

    /**
     * 备份改变的考试目标
     */
    private void backupExamTarget() {
        // Commits the current three target levels as the new "last" values, so a later rollback
        // returns to this choice instead of the older one.
        SharedPreferencesHelper.saveLastTargetId1(SharedPreferencesHelper.getTargetId1());
        SharedPreferencesHelper.saveLastTargetName1(SharedPreferencesHelper.getTargetName1());
        SharedPreferencesHelper.saveLastTargetId2(SharedPreferencesHelper.getTargetId2());
        SharedPreferencesHelper.saveLastTargetName2(SharedPreferencesHelper.getTargetName2());
        SharedPreferencesHelper.saveLastTargetId3(SharedPreferencesHelper.getTargetId3());
        SharedPreferencesHelper.saveLastTargetName3(SharedPreferencesHelper.getTargetName3());
    }

    /**
     * 显示考试目标切换对话框
     */
    private void showExamTargetDialog() {
        // The changed flag is cleared before showing, whichever button the user then picks.
        SharedPreferencesHelper.saveTargetChanged(false);
        // These ids are passed to the dialog; the click handler below acts only on the "not now"
        // and "change now" ids.
        final int[] viewIds = {
                R.id.tvExamTargetDialog,
                R.id.tvExamTargetDialogLevel,
                R.id.tvExamTargetDialogNotNow,
                R.id.tvExamTargetDialogChangeNow};
        if (examTargetDialog == null) {
            examTargetDialog = new CustomDialog(getBaseActivity(), R.layout.main_exam_target_dialog, viewIds, -1, true, true, 0);
        }
        // "Change now" commits the new target and reloads statistics for it, "not now" restores
        // the previous target; every click, including taps on the two text views, ends by
        // redrawing the title.
        examTargetDialog.setOnDialogItemClickListener((dialog, view) -> {
            if (SingleClickUtil.isFastDoubleClick(view)) {
                return;
            }
            switch (view.getId()) {
                case R.id.tvExamTargetDialogChangeNow:
                    dialog.safetyHideDialog();
                    backupExamTarget();
                    mPresenter.selectUserInfo();
                    break;
                case R.id.tvExamTargetDialogNotNow:
                    dialog.safetyHideDialog();
                    rollbackExamTarget();
                    break;
                default:
                    break;
            }
            updateExamTarget();
        });
        // Back or search while the dialog is open rolls the target back, the same as "not now".
        examTargetDialog.setOnKeyListener(examKeyListener);
        examTargetDialog.safetyShowDialog();
        // The first two views from getViews() are used as the title and level text; they are
        // filled after the dialog is shown.
        TextView tvTitle = (TextView) examTargetDialog.getViews().get(0);
        TextView tvLevel = (TextView) examTargetDialog.getViews().get(1);
        // When both names match, only the title is shown and the level line is hidden; otherwise
        // the second name goes into the level line.
        if (SharedPreferencesHelper.getTargetName1().equals(SharedPreferencesHelper.getTargetName2())) {
            tvTitle.setText(SharedPreferencesHelper.getTargetName1());
            tvLevel.setVisibility(View.GONE);
        } else {
            tvTitle.setText(SharedPreferencesHelper.getTargetName1());
            tvLevel.setVisibility(View.VISIBLE);
            tvLevel.setText(SharedPreferencesHelper.getTargetName2());
        }
    }

    /**
     * The event action is not checked, so the rollback can run for both key down and key up;
     * copying the same "last" values twice leaves the same result. Returning false leaves the key
     * unconsumed.
     */
    private DialogInterface.OnKeyListener examKeyListener = (dialog, keyCode, event) -> {
        if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
            rollbackExamTarget();
        }
        return false;
    };

    /**
     * Back or search clears the first-agreement flag and closes the app through MyApp.close;
     * returning false leaves the event unconsumed.
     */
    private DialogInterface.OnKeyListener agreeKeyListener = (dialog, keyCode, event) -> {
        if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPreferencesHelper.saveFirstAgreement(false);
            MyApp.close();
        }
        return false;
    };

    private void noticeDialog(String url) {
        // The dialog takes three quarters of the screen width and two thirds of its height, e.g.
        // 810 x 1280 on a 1080 x 1920 screen; outside taps and back do not close it, so only
        // ivClose dismisses it.
        View view = new RadishDialog.Builder(getBaseActivity())
                .setView(R.layout.dialog_notice)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnClickBack(false)
                .setWidthAndHeight(ScreenUtils.getScreenWidth() * 3 / 4, ScreenUtils.getScreenHeight() * 2 / 3)
                .setClick(R.id.ivClose, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .show()
                .findViewById(R.id.ivNotice);
        // The view found above is the notice image, loaded as a bitmap from the given url.
        Glide.with(getActivity()).asBitmap().load(url).into((ImageView) view);
    }

    @Override
    public void noticeResult(String result) {
        // The notice dialog opens only when the parsed response has a data object.
        NoticeEntity entity = new Gson().fromJson(result, NoticeEntity.class);
        if (entity.getData() != null) {
            noticeDialog(entity.getData().getUrl());
        }
    }

    @Override
    public void selectUserInfoResult(String result) {
        // The rate is right * 100 / total as a float, rounded to a whole number by
        // DecimalFormat("0") with its default half-even rounding: 2 of 3 gives 66.67 and "67", and
        // 1 of 8 gives 12.5 and "12". A total of 0 skips the division and shows 0.
        UserInfoEntity entity = new Gson().fromJson(result, UserInfoEntity.class);
        if (entity.getData().getTotalQuestionNum() > 0) {
            float corretRate = (entity.getData().getTotalRightQuestionNum() * 100.0F) / entity.getData().getTotalQuestionNum();
            DecimalFormat decimalFormat = new DecimalFormat("0");
            String format = decimalFormat.format(corretRate);
            updateCorrectRate(Integer.parseInt(format));
        } else {
            updateCorrectRate(0);
        }
        updateDoExercisesToday(entity.getData().getDayQuestionNum());
        updateDoExercisesTotal(entity.getData().getTotalQuestionNum());
    }

    @Override
    public void getAllTypeResult(String result) {
        // The raw JSON string is stored as it arrived, so other screens can read the type list
        // from preferences.
        GetAllTypeEntity entity = new Gson().fromJson(result, GetAllTypeEntity.class);
        SharedPreferencesHelper.saveTypeEntity(result);
    }

    @Override
    public void getVipModuleByIdResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            // Code 1 carries the flag, -2 and -3 clear the token and user id before showing the
            // token or logout dialog, and any other code shows the server message as a toast.
            if (code == 1) {
                GetVipMoudleEntity entity = new Gson().fromJson(result, GetVipMoudleEntity.class);
                if (entity.getData().getDictionaryData() != null) {
                    // A value other than "0" or "1" leaves isVipmoudle as it was; a missing
                    // dictionary entry is treated as "1", giving the 4-cell layout.
                    if (entity.getData().getDictionaryData().getDataValue().equals("0")) {
                        isVipmoudle = "0";
                    } else if (entity.getData().getDictionaryData().getDataValue().equals("1")) {
                        isVipmoudle = "1";
                    }
                } else {
                    isVipmoudle = "1";
                }
                // The quick-entry grid is rebuilt only for code 1; for other codes or a JSON error
                // it keeps its previous content.
                initQuickTabs();
            } else if (code == -2) {
                SharedPreferencesHelper.clearTokenAndUserId();
                CommonUtil.showTokenDialog(getBaseActivity());
            } else if (code == -3) {
                SharedPreferencesHelper.clearTokenAndUserId();
                CommonUtil.showLogoutDialog(getBaseActivity());
            } else {
                ToastUtils.showShort(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getZiKaoChapterSwitchResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            // Code 1 is the only answer that opens the chapter list, with isVip 1 just as the
            // direct case for target ids 1 and 2230; the other codes follow the same token, logout
            // and toast handling as the member-flag callback.
            if (code == 1) {
                IntentUtils.getInstance().with(getBaseActivity(), ChapterListActivity.class).putInt("isVip",1).start();
            } else if (code == -2) {
                SharedPreferencesHelper.clearTokenAndUserId();
                CommonUtil.showTokenDialog(getBaseActivity());
            } else if (code == -3) {
                SharedPreferencesHelper.clearTokenAndUserId();
                CommonUtil.showLogoutDialog(getBaseActivity());
            } else {
                ToastUtils.showShort(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code, not the request code, is compared; the dialog also needs a non-empty
        // whereFrom argument and non-empty stored exam goals, so an instance made without
        // newInstance never shows it.
        if (resultCode == SpUtils.RESULT_EXAM_GOALS
                && getArguments() != null && !TextUtils.isEmpty(getArguments().getString("whereFrom")) && !TextUtils.isEmpty(SharedPreferencesHelper.getExamGoals())) {
            showExamTargetDialog();
        }
    }
}
