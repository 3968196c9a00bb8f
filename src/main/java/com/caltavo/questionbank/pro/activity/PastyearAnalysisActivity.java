/*
 * Shows a paged review of past-exam questions in a ViewPager2, one PastyearAnalysisFragment per
 * question, with previous/next, answer-sheet and favourite controls underneath. The questions
 * either arrive in the launching intent's "list" extra, narrowed to wrong answers when isError is
 * 0, or are fetched by paper id through selectQuestions; initPagerViews then builds the pages.
 * currentItem is the shared cursor. Page swipes, the prev/next buttons and the answer-sheet result
 * all move it and call initPager to restyle the arrows, and list.get(currentItem) supplies the
 * entity for favourites and answers. Leaving through the back key or the title's left button hands
 * the list, with any changed states and answers, back to the caller.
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
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.caltavo.questionbank.pro.adapter.PagerFragmentStateAdapter;
import com.caltavo.questionbank.pro.entity.PastyearPracticeEntity;
import com.caltavo.questionbank.pro.entity.StateEntity;
import com.caltavo.questionbank.pro.fragment.PastyearAnalysisFragment;
import com.caltavo.questionbank.util.CommonClassUtil;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PastyearAnalysisActivity extends BaseGActivity {
    //APP顶部标题
    @BindView(R.id.tvTop)
    TextView tvTop;
    //ViewPager2，滑动页面
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    //上一题，下一题，收藏按钮
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.ivPre)
    ImageView ivPre;
    @BindView(R.id.tvPre)
    TextView tvPre;
    @BindView(R.id.rlPre)
    RelativeLayout rlPre;
    @BindView(R.id.rlAnswerSheet)
    RelativeLayout rlAnswerSheet;//答题卡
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
     * Created once per initPagerViews call and fed the whole fragmentList, so page index and
     * fragmentList index always match.
     */
    private PagerFragmentStateAdapter adapter;
    //试题pageViews
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    //试题id
    private int questionId;
    //用户答案
    private String userAnswer;
    //试题实体
    private PastyearPracticeEntity.DataBean.ListBean listBean;
    //当前试题位置
    private int currentItem;
    //总题数
    private int totalSize;
    //页面传入数据
    @IntentData
    int isError;
    @IntentData
    int pastExamPaperId;
    @IntentData
    int testType;
    @IntentData
    int isReport;
    @IntentData
    String testTime;
    @IntentData
    String nameDetail;
    //收藏、未收藏状态
    private int isState;
    //试题列表
    private List<PastyearPracticeEntity.DataBean.ListBean> list = new ArrayList<>();
    //传递给fragment的数据
    private Bundle b = new Bundle();
    /**
     * Scratch holder for the index being recorded while initData scans for wrong answers; its
     * final value is not read afterwards.
     */
    private int item;//错误下标
    /**
     * Indices into the unfiltered incoming list whose user answer is non-empty and differs from
     * the right answer, in ascending order. For example, answers wrong at positions 1 and 3 of
     * four give [1, 3]. Passed to fragments in wrong-question mode and to the answer sheet.
     */
    private List<Integer> itemList = new ArrayList<>();
    /**
     * Number of pages actually built, which is the list size after any filtering; the navigation
     * bounds use it, while totalSize keeps the size before filtering.
     */
    private int totalItem;

    @Override
    protected void initBundle() {

    }

    /**
     * The back key returns the current list under result code result_pastyear_analysis and
     * finishes, so favourite and answer changes made here reach the caller; other keys get the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            // The cast only succeeds if the concrete list object implements Serializable; the same
            // requirement applies to every place that puts list or itemList into an intent.
            intent.putExtra("list", (Serializable) list);
            setResult(CommonUtil.result_pastyear_analysis, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_pastyear_analysis;
    }

    @Override
    protected void initTitle() {
        // The left-click handler repeats the back-key path so both ways out deliver the same
        // result to the caller.
        new DefaultNavigationBar.Builder(this, llRoot)
                .setTitle("历年真题")
                .setLefClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("list", (Serializable) list);
                        setResult(CommonUtil.result_pastyear_analysis, intent);
                        finish();
                    }
                }).builder();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        tvTop.setText(nameDetail);
        // A "list" extra means the questions came from the caller; without it the paper is loaded
        // from the server in the else branch.
        if (getIntent().getSerializableExtra("list") != null) {
            list = (List<PastyearPracticeEntity.DataBean.ListBean>) getIntent().getSerializableExtra("list");
            // Captured before any filtering, so fragments in intent mode always receive the full
            // paper size even when fewer pages are shown.
            totalSize = list.size();
            LogUtils.e("===" + new Gson().toJson(list));
            for (int i = 0; i < list.size(); i++) {
                //记录错误题下标
                if (!TextUtils.isEmpty(list.get(i).getUserAnswer()) && !list.get(i).getUserAnswer().equals(list.get(i).getRightAnswer())) {
                    this.item = i;
                    itemList.add(item);
                }
            }
            //删除非错误题目
            if (isError == 0) {
                for (Iterator<PastyearPracticeEntity.DataBean.ListBean> iterator = list.iterator(); iterator.hasNext(); ) {
                    PastyearPracticeEntity.DataBean.ListBean question = iterator.next();
                    if (question.getType() == 0 || question.getType() == 29 || question.getType() == 1 || question.getType() == -1) {
                        if (!TextUtils.isEmpty(question.getUserAnswer())) {
                            if (CommonClassUtil.isItEqual(question.getUserAnswer(), question.getRightAnswer())) {
                                iterator.remove();
                            }
                        } else {
                            iterator.remove();
                        }
                    } else {
                        iterator.remove();
                    }
                }
            }
            LogUtils.e(new Gson().toJson(list));
            getExamItemEntity();
            initPagerViews();
            // currentItem is still 0 here, so the initial favourite state is that of the first
            // shown question.
            isState = getExamItemEntity().getState();
        } else {
            // The entity list, the pages and the first state are set up in the success branch of
            // the request.
            selectQuestions(3, pastExamPaperId);
        }
    }

    /*
     * 初始化试题列表数据
     * */
    private void initPagerViews() {
        totalItem = list.size();
        for (int i = 0; i < totalItem; i++) {
            if (getIntent().getSerializableExtra("list") != null) {
                if (isError == 0) {
                    // In wrong-question mode each page gets its original index from itemList and
                    // the unfiltered totalSize rather than its page position. This requires
                    // itemList to hold at least totalItem entries, that is, at least as many
                    // recorded wrong answers as questions kept by the filter.
                    fragmentList.add(PastyearAnalysisFragment.newInstance(itemList.get(i), totalSize, isReport));
                } else {
                    // Stamps the page position on the entity itself, so it travels with the list
                    // that is returned and passed on.
                    list.get(i).setNum(i);
                    fragmentList.add(PastyearAnalysisFragment.newInstance(i, totalSize, isReport));
                }
            } else {
                list.get(i).setNum(i);
                // Server-loaded lists are never filtered, so the page count doubles as the total
                // here.
                fragmentList.add(PastyearAnalysisFragment.newInstance(i, totalItem, isReport));
            }
        }
        adapter = new PagerFragmentStateAdapter(this);
        adapter.setPagerData(fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0, false);
        //限制页面数量
        viewPager.setOffscreenPageLimit(totalItem);
        //获取当前页面
        currentItem = viewPager.getCurrentItem();
        // Fires for swipes and also for the setCurrentItem calls made by the buttons and the
        // answer-sheet result, keeping currentItem and the arrow styling in step with the visible
        // page.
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

    @OnClick({R.id.rlPre, R.id.rlAnswerSheet, R.id.rlFavorites, R.id.rlNext})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlPre://点击上一页
                showPre();
                break;
            case R.id.rlAnswerSheet://跳转到答题卡
                // Repeated quick taps are dropped so the answer sheet is not opened twice.
                if (SingleClickUtil.isFastDoubleClick(v)) {
                    return;
                }
                // Started for a result with request_pastyear_analysis; onActivityResult reads the
                // chosen position back from it.
                IntentUtils.getInstance()
                        .with(this, PastyearAnswerActivity.class)
                        .putInt("isAnalysis", 0)
                        .putInt("isError", isError)
                        .putInt("pastExamPaperId", pastExamPaperId)
                        .putInt("testType", testType)
                        .putString("nameDetail", nameDetail)
                        .putString("testTime", testTime)
                        .putSerializable("itemList", (Serializable) itemList)
                        .putSerializable("list", (Serializable) list)
                        .start(CommonUtil.request_pastyear_analysis);
                break;
            case R.id.rlFavorites://收藏试题并切换界面图标样式
                // First restyles the button and pushes the current isState into the entity and the
                // fragment. It then sends that state with the question id, and the response
                // handler applies the toggled state the server returns.
                switchFavorites();
                questionId = list.get(currentItem).getQuestionId();
                addOrCancel(questionId, isState);
                break;
            case R.id.rlNext://点击下一页
                showNext();
                break;
        }
    }

    /*
     * 最左边，无法点击上一页
     * 第一页禁止点击上一页切换
     * */
    private void showPre() {
        // On the first page only the greyed arrow is reapplied; the final setCurrentItem then
        // re-selects the same page.
        if (viewPager.getCurrentItem() > 0) {
            currentItem--;
            initPager();
        } else {
            ivPre.setImageResource(R.mipmap.iv_left_hui);
            tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));
        }
        viewPager.setCurrentItem(currentItem, false);
    }

    /*
     * 最右边，无法点击下一页
     * 最后一页禁止点击下一页切换
     * */
    private void showNext() {
        // On the last page nothing changes; otherwise the cursor, the arrows and the pager advance
        // together.
        if (currentItem == totalItem - 1) {
            return;
        }
        currentItem++;
        initPager();
        viewPager.setCurrentItem(currentItem, false);
    }

    /*
     * 上一页与下一页文字样式切换
     * */
    private void initPager() {
        // Greys the previous arrow on the first page and the next arrow on the last page. For
        // example, with 5 pages, page 0 greys previous, page 4 greys next, and pages 1 to 3 leave
        // both active.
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
        } else if (currentItem > 0 && currentItem < totalItem - 1) {
            ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
            tvPre.setTextColor(getResources().getColor(R.color.gray9));
            ivNext.setImageResource(R.mipmap.ic_exam_arrow_right);
            tvNext.setTextColor(getResources().getColor(R.color.gray9));
        }
        // A single page is both first and last, but the first branch only greys the previous
        // arrow, so this check greys both.
        if (list.size() == 1) {
            ivPre.setImageResource(R.mipmap.iv_left_hui);
            tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));
            ivNext.setImageResource(R.mipmap.iv_right_hui);
            tvNext.setTextColor(getResources().getColor(R.color.c_D1D1D1));
        }
    }

    @Override
    protected void initListener() {

    }

    /*
     * 根据状态isState来控制收藏样式
     * */
    private void isShowFavorites() {
        // 0 means not favourited; any other value is shown as favourited.
        if (isState == 0) {
            //未收藏
            ivFavorites.setImageResource(R.mipmap.ic_exam_favorites);
            tvFavoritese.setText("收藏");
        } else {
            //已收藏
            ivFavorites.setImageResource(R.mipmap.ic_exam_favorites_select);
            tvFavoritese.setText("已收藏");
        }
    }

    /*
     * 切换收藏样式
     * */
    private void switchFavorites() {
        // Writes isState into the current entity and sends it to the visible fragment under
        // "examItemEntity". The shared Bundle b is reused, so each call overwrites the previous
        // entry.
        isShowFavorites();
        list.get(currentItem).setState(isState);
        b.putSerializable("examItemEntity", list.get(currentItem));
        getCurrentFragment().switchFavorites(b);
    }

    /*
     * 收藏样式切换
     * */
    public void switchFavorites(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        //获取收藏状态
        isState = getExamItemEntity(bundle).getState();
        isShowFavorites();
    }

    /*
     * 用户答题
     * */
    public void userAnswer(Bundle bundle) {
        // Taken before the null check; the answer and id are written back only when the bundled
        // entity carries a non-null answer, so the returned list records the answer.
        listBean = list.get(currentItem);
        if (bundle == null) {
            return;
        }
        boolean b = getExamItemEntity(bundle).getAnswer() != null;
        if (b) {
            //获取试题id
            questionId = getExamItemEntity(bundle).getQuestionId();
            //获取用户答案
            userAnswer = getExamItemEntity(bundle).getAnswer();
            listBean.setUserAnswer(userAnswer);
            listBean.setQuestionId(questionId);
            list.set(currentItem, listBean);
        }
    }

    /*
     * 获取试题实体类
     * */
    private PastyearPracticeEntity.DataBean.ListBean getExamItemEntity(Bundle bundle) {
        PastyearPracticeEntity.DataBean.ListBean dataBean =
                (PastyearPracticeEntity.DataBean.ListBean)
                        bundle.getSerializable("examItemEntity");
        if (dataBean == null) {
            dataBean = new PastyearPracticeEntity.DataBean.ListBean();
        }
        return dataBean;
    }

    /*
     * 获取当前试题实体类
     * */
    public PastyearPracticeEntity.DataBean.ListBean getExamItemEntity() {
        PastyearPracticeEntity.DataBean.ListBean dataBean = null;
        if (list != null && list.size() > 0) {
            dataBean = list.get(currentItem);
        }
        return dataBean;
    }

    /*
     * 获得当前fragment对象
     * */
    public PastyearAnalysisFragment getCurrentFragment() {
        // Relies on fragmentList being indexed the same way as the pager pages.
        PastyearAnalysisFragment fragment = null;
        fragment = (PastyearAnalysisFragment) fragmentList.get(currentItem);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the answer sheet's result_pastyear_answer is handled; missing extras leave the
        // current page unchanged, and otherwise the pager jumps to "currentPos".
        if (requestCode == CommonUtil.request_pastyear_analysis && resultCode == CommonUtil.result_pastyear_answer) {
            if (data == null || data.getExtras() == null) {
                return;
            }
            currentItem = data.getExtras().getInt("currentPos");
            viewPager.setCurrentItem(currentItem, false);
            initPager();
        }
    }

    /**
     * @param status          查询状态
     * @param pastExamPaperId 试卷id
     */
    public void selectQuestions(int status, int pastExamPaperId) {
        // The loading indicator shows on subscribe and closes in doFinally on both success and
        // failure. Code 1 builds the pages, -2 and -3 open the token and logout dialogs, other
        // codes toast the server's "msg", and a JSONException is only printed. AutoDispose ends
        // the subscription with this activity's lifecycle.
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("userId", SharedPreferencesHelper.getUserId());
        map.put("pastExamPaperId", pastExamPaperId);

        LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class)
                .selectQuestions(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .doFinally(() -> {
                    closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(body -> {
                    String string = body.string();
                    LogUtils.e("===selectQuestions：" + string);
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        int code = jsonObject.getInt("code");
                        if (code == 1) {
                            PastyearPracticeEntity entity = new Gson().fromJson(string, PastyearPracticeEntity.class);
                            // An empty or missing list only shows a toast; no pages are built, so
                            // the pager stays empty.
                            if (entity.getData().getList() == null || entity.getData().getList().size() <= 0) {
                                ToastUtils.showShort("没有试题哦~");
                            } else {
                                list = entity.getData().getList();
                                getExamItemEntity();
                                initPagerViews();
                            }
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
                    onFail();
                });
    }

    /**
     * @param questionId 试题id
     * @param isState    试题收藏状态，0为未收藏
     */
    private void addOrCancel(int questionId, int isState) {
        // Shows no loading indicator. The server reply carries the new state, which is applied to
        // the button, the fragment and every list entry with the same questionId. A parsing
        // exception thrown in the success handler ends in the error handler, which calls onFail.
        Map<String, Object> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("isState", isState);
        map.put("userId", SharedPreferencesHelper.getUserId());

        LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class)
                .addOrCancel(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(body -> {
                    String string = body.string();
                    LogUtils.e("===addOrCancel：" + string);
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        StateEntity entity = new Gson().fromJson(string, StateEntity.class);
                        // Qualified with this because the isState parameter shadows the field;
                        // without it the server's state would not be stored.
                        this.isState = entity.getData().getState();
                        switchFavorites();
                        for (int i = 0; i < list.size(); i++) {
                            if (questionId == list.get(i).getQuestionId()) {
                                list.get(i).setState(this.isState);
                            }
                        }
                        ToastUtils.showShort(entity.getMsg());
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(this);
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(this);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });
    }
}
