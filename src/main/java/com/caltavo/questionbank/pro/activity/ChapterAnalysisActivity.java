/*
 * Shows a pager of analysis pages for a chapter practice session, with one ChapterAnalysisFragment
 * per question in the static list, plus previous/next buttons, an answer-sheet jump and a
 * favourite toggle. The questions either arrive preset in the static list from another screen,
 * optionally filtered down to wrongly answered ones, or are fetched from the server by level5 or
 * level4 when the list is null. currentItem is the shared cursor: the pager callback, the buttons
 * and the answer-sheet result move it, and initPager, getExamItemEntity and getCurrentFragment
 * read it. On leaving, the list is handed to ChapterReportActivity's static field and a result
 * code is set.
 */
package com.caltavo.questionbank.pro.activity;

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

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.caltavo.questionbank.pro.adapter.PagerFragmentStateAdapter;
import com.caltavo.questionbank.pro.entity.ChapterExamEntity;
import com.caltavo.questionbank.pro.entity.StateEntity;
import com.caltavo.questionbank.pro.fragment.ChapterAnalysisFragment;
import com.caltavo.questionbank.util.CommonClassUtil;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 章节练习试题解析
 */
public class ChapterAnalysisActivity extends BaseGActivity {

    /**
     * Shared through static fields. Another screen can fill list before this activity starts, and
     * this activity writes answers and favourite states back into the same entries. When list is
     * null on entry, initData resets both lists to empty ones and fills list from the server.
     */
    public static List<ChapterExamEntity.DataBean.ListBean> recordList;
    public static List<ChapterExamEntity.DataBean.ListBean> list;


    @BindView(R.id.tvTop)
    TextView tvTop;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.ivPre)
    ImageView ivPre;
    @BindView(R.id.tvPre)
    TextView tvPre;
    @BindView(R.id.rlPre)
    RelativeLayout rlPre;
    @BindView(R.id.rlAnswerSheet)
    RelativeLayout rlAnswerSheet;
    @BindView(R.id.ivFavorites)
    ImageView ivFavorites;
    @BindView(R.id.tvFavoritese)
    TextView tvFavoritese;
    @BindView(R.id.rlFavorites)
    RelativeLayout rlFavorites;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.rlNext)
    RelativeLayout rlNext;
    /**
     * Index into list, fragmentList and the pager at the same time. They stay aligned because
     * initPagerViews adds one fragment per list entry, in list order.
     */
    private int currentItem;//pager当前滑动的位置
    private PagerFragmentStateAdapter adapter;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ChapterExamEntity.DataBean.ListBean listBean;

    /**
     * This value is sent unchanged to addOrCancel, and the state in the response then replaces it.
     */
    private int isState;//收藏状态（0未收藏，其他已收藏）
    /**
     * These static inputs are set before launch. initData reads isError, isReport, chapterSet,
     * chapterId and isVip to choose the data path, and the answer-sheet button forwards several of
     * them.
     */
    @IntentData
    public static int isError;
    @IntentData
    public static String nameDetail;
    @IntentData
    public static int chapterId;
    @IntentData
    public static int testType;

    @IntentData
    public static int isVip;
    @IntentData
    public static int chapterSet;
    private String userAnswer;
    private int questionId;
    /**
     * Reused for every favourite update; each call overwrites its examItemEntity key.
     */
    private Bundle bundle = new Bundle();
    /**
     * totalItem is the pager size after any filtering, while totalSize is the list size counted
     * before filtering. For example, a filtered run of 2 wrong answers out of 5 questions has
     * totalItem 2 and totalSize 5.
     */
    private int totalItem;//总条数
    private int totalSize;//总试题数
    /**
     * Holds the original indexes of answered-but-wrong questions, recorded before any filtering;
     * item ends up as the last such index.
     */
    private List<Integer> itemList = new ArrayList<>();
    private int item;//集合的item
    @IntentData
    public static int isReport;
    @IntentData
    public static String title;

    @Override
    protected int initLayout() {
        // The status bar is styled before the layout id is returned.
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_chapter_analysis;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {

        // The navigation bar's back arrow does the same as the hardware back key in onKeyDown: it
        // hands list to ChapterReportActivity and finishes with result_chapter_analysis.
        new DefaultNavigationBar.Builder(this, llRoot).setTitle(title).setLefClick(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ChapterReportActivity.mExamResultList = list;
                Intent mIntent = new Intent();
                setResult(CommonUtil.result_chapter_analysis, mIntent);
                finish();
            }
        }).builder();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true to consume the back key, so the default handling does not run after the
        // list has been handed back. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ChapterReportActivity.mExamResultList = list;
            Intent mIntent = new Intent();
            setResult(CommonUtil.result_chapter_analysis, mIntent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {

        tvTop.setText(nameDetail);
        if (list != null) {
            // The total is taken before the filter below can shrink the list.
            totalSize = list.size();
            for (int i = 0; i < list.size(); i++) {
                // Uses plain equals, unlike the isItEqual check in the filter below. Example: with
                // five questions where entries 1 and 3 have a non-empty answer that differs from
                // the right one, itemList becomes [1, 3] and item becomes 3.
                if (!TextUtils.isEmpty(list.get(i).getUserAnswer()) && !list.get(i).getUserAnswer().equals(list.get(i).getRightAnswer())) {//已作答且答错
                    item = i;
                    itemList.add(i);
                }
            }
            // Runs only when neither report mode nor error mode is set. Removing through the
            // iterator avoids ConcurrentModificationException. An entry is dropped if its type is
            // not one of the four listed, if it is unanswered, or if isItEqual judges its answer
            // equal to the right one.
            if (isReport == 0 && isError == 0) {
                Iterator<ChapterExamEntity.DataBean.ListBean> itB = list.iterator();
                while (itB.hasNext()) {
                    ChapterExamEntity.DataBean.ListBean listBean = itB.next();
                    if (listBean.getType() == 0 || listBean.getType() == 29 || listBean.getType() == 1||listBean.getType() == -1) {
                        if (!TextUtils.isEmpty(listBean.getUserAnswer())) {
                            if (CommonClassUtil.isItEqual(listBean.getUserAnswer(), listBean.getRightAnswer())) {
                                itB.remove();
                            }
                        } else {//未做答
                            itB.remove();
                        }
                    } else {
                        itB.remove();
                    }
                }
                LogUtils.e(new Gson().toJson(list));
            }
            getExamItemEntity();
            initPagerViews();
            // This is the favourite state of page 0, because currentItem is still 0 here.
            isState = getExamItemEntity().getState();
        } else {
            // No preset list: start with empty lists and fetch the questions. chapterSet 0 queries
            // by level5 and 1 queries by level4; any other value fetches nothing and builds no
            // pager.
            list = new ArrayList<>();
            recordList = new ArrayList<>();
            if (chapterSet == 0) {//查询试题题目
                queryQuestion(chapterId, 3, isVip);
            } else if (chapterSet == 1) {
                queryQuestion4(chapterId, 3, isVip);
            }
        }
    }

    private void initPagerViews() {
        // One page per entry left in list.
        totalItem = list.size();

        for (int i = 0; i < totalItem; i++) {
            // In the default mode, each fragment gets its original index from itemList and the
            // unfiltered totalSize, so in the example above page 0 receives index 1 of 5. In the
            // error and report modes, each entry's num is set to its pager position and the
            // fragment receives that position, with totalSize or totalItem as the total.
            if (isReport == 0) {
                if (isError == 0) {
                    fragmentList.add(ChapterAnalysisFragment.newInstance(itemList.get(i), totalSize, isReport));
                } else {
                    list.get(i).setNum(i);
                    fragmentList.add(ChapterAnalysisFragment.newInstance(i, totalSize, isReport));
                }
            } else {
                list.get(i).setNum(i);
                fragmentList.add(ChapterAnalysisFragment.newInstance(i, totalItem, isReport));
            }
        }

        adapter = new PagerFragmentStateAdapter(this);
        adapter.setPagerData(fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0, false);
        // Asks the pager to keep every page attached rather than recreating pages as they leave
        // the screen.
        viewPager.setOffscreenPageLimit(totalItem);
        // The buttons are styled for page 0 before any page callback exists.
        currentItem = viewPager.getCurrentItem();

        initPager();
        // Keeps currentItem in step with swipes and with the setCurrentItem calls made by the
        // buttons and onActivityResult, then refreshes the arrow styling.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                LogUtils.e("" + position);
                currentItem = position;
                initPager();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initBundle() {

    }

    @OnClick({R.id.rlPre, R.id.rlAnswerSheet, R.id.rlFavorites, R.id.rlNext})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.rlPre:
                // Decrements only above page 0; on page 0 it just greys the previous button.
                // setCurrentItem runs in both cases with the resulting index.
                if (viewPager.getCurrentItem() > 0) {
                    currentItem--;
                    initPager();
                } else {
                    ivPre.setImageResource(R.mipmap.iv_left_hui);
                    tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));
                }
                viewPager.setCurrentItem(currentItem, false);
                break;
            case R.id.rlAnswerSheet:
                // Ignores rapid repeat taps so the answer sheet is not started twice.
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                // Passes state to ChapterAnswerActivity through its static fields before starting
                // it. itemList and list are passed as the same objects, so the answer sheet works
                // on this screen's entries.
                ChapterAnswerActivity.isAnalysis=0;
                ChapterAnswerActivity.isError=isError;
                ChapterAnswerActivity.chapterId=chapterId;
                ChapterAnswerActivity.testType=testType;
                ChapterAnswerActivity.nameDetail=nameDetail;
                ChapterAnswerActivity.itemList=itemList;
                ChapterAnswerActivity.mExamList=list;
                // The answer sheet's reply comes back through onActivityResult under
                // request_chapter_analysis.
                startActivityForResult(new Intent(this, ChapterAnswerActivity.class), CommonUtil.request_chapter_analysis);
                break;
            case R.id.rlFavorites:
                // switchFavorites first shows the current isState, stores it on the current entry
                // and passes that entry to the page's fragment. addOrCancel then sends this
                // pre-click state, and the state in the server response replaces isState.
                switchFavorites();
                questionId = list.get(currentItem).getQuestionId();
                addOrCancel(questionId, isState);
                break;
            case R.id.rlNext:
                // Stops at the last page; there is no wrap-around.
                if (currentItem != totalItem - 1) {
                    currentItem++;
                    initPager();
                    viewPager.setCurrentItem(currentItem, false);
                }
                break;
            default:
                break;
        }
    }

    private void initPager() {
        // Greys the previous arrow on the first page and the next arrow on the last page; any
        // middle page gets both arrows active.
        if (currentItem == 0) {
            ivPre.setImageResource(R.mipmap.iv_left_hui);
            tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));
            ivNext.setImageResource(R.mipmap.ic_exam_arrow_right);
            tvNext.setTextColor(getResources().getColor(R.color.gray9));
        } else if (currentItem == totalItem - 1) {
            ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
            tvPre.setTextColor(getResources().getColor(R.color.gray9));
            ivNext.setImageResource(R.mipmap.iv_right_hui);
            tvNext.setTextColor(getResources().getColor(R.color.c_D1D1D1));
        } else {
            ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
            tvPre.setTextColor(getResources().getColor(R.color.gray9));
            ivNext.setImageResource(R.mipmap.ic_exam_arrow_right);
            tvNext.setTextColor(getResources().getColor(R.color.gray9));
        }

        // A single question is both first and last page, but the chain above only takes its first
        // branch and leaves the next arrow active, so this block greys both arrows.
        if (list.size() == 1) {
            ivPre.setImageResource(R.mipmap.iv_left_hui);
            tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));
            ivNext.setImageResource(R.mipmap.iv_right_hui);
            tvNext.setTextColor(getResources().getColor(R.color.c_D1D1D1));
        }
    }

    //是否显示（收藏）
    private void isShowFavorites() {
        // 0 shows the not-favourited icon and text; any other value shows the favourited ones.
        if (isState == 0) {
            ivFavorites.setImageResource(R.mipmap.ic_exam_favorites);
            tvFavoritese.setText("收藏");
        } else {
            ivFavorites.setImageResource(R.mipmap.ic_exam_favorites_select);
            tvFavoritese.setText("已收藏");
        }
    }

    /**
     * 收藏/取消收藏
     */
    private void switchFavorites() {
        isShowFavorites();
        // Writes isState back into the shared list entry, then sends that entry under
        // examItemEntity to the fragment at currentItem.
        list.get(currentItem).setState(isState);
        bundle.putSerializable("examItemEntity", list.get(currentItem));
        getCurrentFragment().switchFavorites(bundle);
    }

    /**
     * 收藏状态
     */
    public void switchFavorites(final Bundle mBundle) {
        // A null bundle is ignored. Otherwise the state comes from the bundled entity, or from a
        // blank entity when the bundle holds none.
        if (mBundle == null) {
            return;
        }
        isState = getExamItemEntity(mBundle).getState();
        isShowFavorites();
    }

    /**
     * 用户作答
     */
    public void userAnswer(final Bundle mBundle) {
        // The current entry is read before the null check. When the bundled entity carries a
        // non-null answer, its answer and questionId are copied onto that entry, and list.set
        // stores the same object back at currentItem.
        listBean = list.get(currentItem);
        if (mBundle == null) {
            return;
        }
        if (getExamItemEntity(mBundle).getAnswer() != null) {
            questionId = getExamItemEntity(mBundle).getQuestionId();
            userAnswer = getExamItemEntity(mBundle).getAnswer();
            listBean.setUserAnswer(userAnswer);
            listBean.setQuestionId(questionId);
            //集合赋值
            list.set(currentItem, listBean);
        }

    }

    private ChapterExamEntity.DataBean.ListBean getExamItemEntity(final Bundle mBundle) {
        // Never returns null: a missing examItemEntity yields a new blank entity, so callers can
        // read fields without checking.
        ChapterExamEntity.DataBean.ListBean mListBean = (ChapterExamEntity.DataBean.ListBean) mBundle.getSerializable("examItemEntity");
        if (mListBean == null) {
            mListBean = new ChapterExamEntity.DataBean.ListBean();
        }
        return mListBean;
    }

    public ChapterExamEntity.DataBean.ListBean getExamItemEntity() {
        // Relies on currentItem being a valid index into list; with an empty list, get throws
        // IndexOutOfBoundsException.
        return list.get(currentItem);
    }

    public ChapterAnalysisFragment getCurrentFragment() {

        // The cast and the index hold because initPagerViews fills fragmentList with
        // ChapterAnalysisFragment instances in list order.
        return (ChapterAnalysisFragment) fragmentList.get(currentItem);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the answer sheet's result is handled, and it carries the chosen page in the extras
        // as currentPos. A missing intent or missing extras leaves the pager where it is.
        if (requestCode == CommonUtil.request_chapter_analysis && resultCode == CommonUtil.result_chapter_answer) {
            if (intent == null) {
                return;
            }
            if (intent.getExtras() == null) {
                return;
            }
            // Bundle.getInt returns 0, the first page, when currentPos is absent.
            currentItem = intent.getExtras().getInt("currentPos");
            viewPager.setCurrentItem(currentItem, false);
            initPager();
        }
    }

    /**
     * 查询试题题目(level5)
     */

    public void queryQuestion(final int level5, final int status, final int isVip) {
        // The request parameters are the level5 chapter id, the stored user id, status and isVip.
        Map<String, Object> map = new HashMap<>();
        map.put("level5", level5);
        map.put("userId", SharedPreferencesHelper.getUserId());
        map.put("status", status);
        map.put("isVip", isVip);
        LogUtils.e(map.toString());
        // RxSchedulers.io_main moves the work between threads. A loading indicator is shown from
        // subscription until the call finishes either way, and AutoDispose ends the subscription
        // with the activity's lifecycle.
        MyApp.apiService(ApiService.class).queryQuestion(map).compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(next -> {
                    String result = next.string();
                    LogUtils.e("===queryQuestion：" + result);
                    try {
                        JSONObject obj = new JSONObject(result);
                        int code = obj.getInt("code");
                        // Code 1 with a non-empty list appends the questions, builds the pager and
                        // shows the first page's favourite state. Code -2 opens the token dialog
                        // and -3 the logout dialog; any other code shows the server's msg.
                        // Malformed JSON is only printed.
                        if (code == 1) {
                            ChapterExamEntity entity = new Gson().fromJson(result, ChapterExamEntity.class);
                            if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                                list.addAll(entity.getData().getList());
                                getExamItemEntity();
                                initPagerViews();
                                isState = list.get(currentItem).getState();
                                switchFavorites();
                            } else {
                                ToastUtils.showShort("没有试题哦~");
                            }
                        } else if (code == -2) {
                            CommonUtil.showTokenDialog(this);
                        } else if (code == -3) {
                            CommonUtil.showLogoutDialog(this);
                        } else {
                            ToastUtils.showShort(obj.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    // Network and stream errors are logged and passed to onFail.
                    LogUtils.e("联网失败：" + error.toString());
                    onFail();
                });
    }

    /**
     * 查询试题题目(level4)
     */

    public void queryQuestion4(final int level4, final int status, final int isVip) {
        // Same flow as queryQuestion, but with level4 as the chapter key and the queryQuestion4
        // endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("level4", level4);
        map.put("userId", SharedPreferencesHelper.getUserId());
        map.put("status", status);
        map.put("isVip", isVip);
        LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class).queryQuestion4(map).compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(next -> {
                    String result = next.string();
                    LogUtils.e("===queryQuestion4：" + result);

                    try {
                        JSONObject obj = new JSONObject(result);
                        int code = obj.getInt("code");
                        if (code == 1) {
                            ChapterExamEntity entity = new Gson().fromJson(result, ChapterExamEntity.class);
                            if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                                list.addAll(entity.getData().getList());
                                getExamItemEntity();
                                initPagerViews();
                                isState = list.get(currentItem).getState();
                                switchFavorites();
                            } else {
                                ToastUtils.showShort("没有试题哦~");
                            }
                        } else if (code == -2) {
                            CommonUtil.showTokenDialog(this);
                        } else if (code == -3) {
                            CommonUtil.showLogoutDialog(this);
                        } else {
                            ToastUtils.showShort(obj.getString("msg"));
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
     * 加入/取消收藏
     */
    private void addOrCancel(int questionId, int isState) {
        // The isState parameter is the state before this click, not the toggled one.
        Map<String, Object> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("isState", isState);//收藏状态
        map.put("userId", SharedPreferencesHelper.getUserId());//用户id
        LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class).addOrCancel(map).compose(RxSchedulers.io_main())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(final Disposable disposable) throws Exception {

                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(next -> {
                    String result = next.string();
                    LogUtils.e("===addOrCancel：" + result);
                    // JSONException is not caught inside this lambda. RxJava routes an exception
                    // thrown in onNext to the error consumer, which calls onFail.
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("code");
                    if (code == 1) {
                        StateEntity stateEntity = new Gson().fromJson(result, StateEntity.class);
                        // The server's state becomes the field; switchFavorites then refreshes the
                        // button and pushes the entry with that state to the fragment.
                        this.isState = stateEntity.getData().getState();
                        switchFavorites();
                        ToastUtils.showShort(stateEntity.getMsg());
                    }  else if (code == -2) {
                        CommonUtil.showTokenDialog(this);
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(this);
                    } else {
                        ToastUtils.showShort(obj.getString("msg"));
                    }
                }, error -> {
                    LogUtils.e("联网失败：" + error.toString());
                    onFail();
                });
    }
}
