/*
 * Shows a swipeable analysis page for each exam question and keeps the question list, the current
 * page and the favorite state in step. Questions come from the "list" intent extra, which is cut
 * down to wrongly answered questions when isError is 0, or, when that extra is absent, from
 * selectQuestionById. Every page change goes through currentItem and initPager, and the answer
 * sheet hands a position back through onActivityResult. The favorite toggle calls addOrCancel and
 * pushes the server's state to the current fragment through a bundle keyed "examItemEntity".
 * Leaving by the title bar or the back key returns the list, with any updated answers, as the
 * "list" result.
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
import com.radish.baselibrary.utils.ToastUtil;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.caltavo.questionbank.pro.adapter.PagerFragmentStateAdapter;
import com.caltavo.questionbank.pro.entity.StateEntity;
import com.caltavo.questionbank.pro.entity.YatiExamEntity;
import com.caltavo.questionbank.pro.fragment.YatiAnalysisFragment;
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

public class YatiAnalysisActivity extends BaseGActivity {
    @BindView(R.id.rlFavorites)
    RelativeLayout rlFavorites;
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
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.rlNext)
    RelativeLayout rlNext;
    @IntentData
    String nameDetail;
    @IntentData
    int vipYaTiId;
    @IntentData
    int testType;
    @IntentData
    int isReport;
    @IntentData
    int isError;
    /**
     * One fragment per entry of list, in the same order, so currentItem indexes both.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private PagerFragmentStateAdapter adapter;
    /**
     * Index of the shown page, shared by navigation, favorites, userAnswer and getCurrentFragment.
     */
    private int currentItem;
    private int item;
    private List<YatiExamEntity.DataBean.ListBean> list = new ArrayList<>();
    private Bundle bundle = new Bundle();
    /**
     * Set from the current question before addOrCancel, or from a fragment's bundle in userAnswer.
     */
    private int questionId;
    /**
     * Favorite state of the current question; isShowFavorites treats 0 as not favorited and any
     * other value as favorited.
     */
    private int isState;
    private int totalItem;
    private YatiExamEntity.DataBean.ListBean listBean;
    private String userAnswer;
    /**
     * Size of the incoming list before filtering, passed to each fragment as the total.
     */
    private int totalSize;
    /**
     * Original indices of answered questions whose answer differs from the right answer; for
     * answers "A", "", "B" against "A", "C", "C" this holds [2].
     */
    private List<Integer> itemList = new ArrayList<>();

    @Override
    protected int initLayout() {
        // Status bar is styled here so it is set before the layout is shown.
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_yati_analysis;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
        new DefaultNavigationBar
                .Builder(this, llRoot)
                .setTitle("考前分析")
                .setLefClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the current list back so the caller sees answers changed on these
                        // pages.
                        Intent intent = new Intent();
                        intent.putExtra("list", (Serializable) list);
                        setResult(CommonUtil.result_yati_analysis, intent);
                        finish();
                    }
                })
                .builder();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the result set just above is what the caller
        // receives.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Intent intent = new Intent();
            intent.putExtra("list", (Serializable) list);
            setResult(CommonUtil.result_yati_analysis, intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void initData() {
        tvTop.setText(nameDetail);
        // With a list extra the pages are built locally; without it they come from the server.
        if (getIntent().getSerializableExtra("list") != null) {
            list = (List<YatiExamEntity.DataBean.ListBean>) getIntent().getSerializableExtra("list");
            totalSize = list.size();
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).getUserAnswer())) {
                    // Plain string equality here, while the filter below compares with
                    // CommonClassUtil.isItEqual.
                    if (!list.get(i).getUserAnswer().equals(list.get(i).getRightAnswer())) {
                        item = i;
                        itemList.add(i);
                    }
                }
            }
            LogUtils.e("===itemlist" + new Gson().toJson(itemList));
            // Keeps a question only if its type is 0, 29, 1 or -1, it has an answer and isItEqual
            // does not match that answer to the right one; every other question is removed.
            if (isError == 0) {
                // Keep only answered, wrongly answered questions of the supported types
                Iterator<YatiExamEntity.DataBean.ListBean> it = list.iterator();
                while (it.hasNext()) {
                    YatiExamEntity.DataBean.ListBean bean = it.next();
                    if (bean.getType() == 0 || bean.getType() == 29 || bean.getType() == 1 || bean.getType() == -1) {
                        if (!TextUtils.isEmpty(bean.getUserAnswer())) {
                            if (CommonClassUtil.isItEqual(bean.getUserAnswer(), bean.getRightAnswer())) {
                                it.remove();
                            }
                        } else {
                            it.remove();
                        }
                    } else {
                        it.remove();
                    }
                }
            }
            LogUtils.e(new Gson().toJson(list));
            getExamItemEntity();
            initPagerViews();
            // currentItem is still 0 here, so this reads the first question's favorite state.
            isState = getExamItemEntity().getState();
        } else {
            // Status 3 is sent to the server together with this exam id.
            selectQuestionById(3, vipYaTiId);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initBundle() {

    }

    private void initPagerViews() {
        totalItem = list.size();
        for (int i = 0; i < totalItem; i++) {
            if (getIntent().getSerializableExtra("list") != null) {
                // In this mode each page is given its question's original position from itemList
                // and the pre-filter total.
                if (isError == 0) {
                    fragmentList.add(YatiAnalysisFragment.newInstance(itemList.get(i), totalSize, isReport));
                } else {
                    // Otherwise num is renumbered to the page index and the fragment receives that
                    // same index.
                    list.get(i).setNum(i);
                    fragmentList.add(YatiAnalysisFragment.newInstance(i, totalSize, isReport));
                }
            } else {
                list.get(i).setNum(i);
                // Server data uses its own size as the total, since no pre-filter count exists.
                fragmentList.add(YatiAnalysisFragment.newInstance(i, totalItem, isReport));
            }
        }
        adapter = new PagerFragmentStateAdapter(YatiAnalysisActivity.this);
        adapter.setPagerData(fragmentList);
        viewPager.setAdapter(adapter);

        viewPager.setCurrentItem(0, false);
        // The limit equals the page count, so fragments for all pages stay created and
        // getCurrentFragment can reach the shown one.
        viewPager.setOffscreenPageLimit(totalItem);
        currentItem = viewPager.getCurrentItem();
        // Swipes land here, so currentItem follows the pager and the arrows are restyled.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int index) {
                super.onPageSelected(index);
                LogUtils.e(index + "");
                currentItem = index;
                initPager();
            }
        });
    }

    @OnClick({R.id.rlPre, R.id.rlAnswerSheet, R.id.rlFavorites, R.id.rlNext})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlPre:
                showPre();
                break;
            case R.id.rlAnswerSheet:
                // Repeated fast taps are dropped so only one answer sheet opens.
                if (SingleClickUtil.isFastDoubleClick(v)) {
                    return;
                }
                // Sends itemList and list so the sheet can mark the pages; the chosen position
                // comes back in onActivityResult.
                IntentUtils.getInstance()
                        .with(this, YatiAnswerActivity.class)
                        .putInt("isAnalysis", 0)
                        .putInt("isError", isError)
                        .putInt("vipYaTiId", vipYaTiId)
                        .putInt("testType", testType)
                        .putString("nameDetail", nameDetail)
                        .putSerializable("itemList", (Serializable) itemList)
                        .putSerializable("list", (Serializable) list)
                        .start(CommonUtil.request_yati_analysis);
                break;
            case R.id.rlFavorites:
                // The current state is pushed to the fragment first, then sent to the server; the
                // server's reply sets the new state and calls switchFavorites again.
                switchFavorites();
                questionId = list.get(currentItem).getQuestionId();
                addOrCancel(questionId, isState);
                break;
            case R.id.rlNext:
                showNext();
                break;
        }

    }

    private void showPre() {
        // Decrements only above page 0; on page 0 it just greys the previous button and re-selects
        // the same page.
        if (viewPager.getCurrentItem() > 0) {
            currentItem--;
            initPager();
        } else {
            ivPre.setImageResource(R.mipmap.iv_left_hui);
            tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));
        }
        // Moving the pager fires onPageSelected, which runs initPager again with the same index.
        viewPager.setCurrentItem(currentItem, false);
    }

    private void showNext() {
        // Stops at the last page; nothing changes there.
        if (currentItem != totalItem - 1) {
            currentItem++;
            initPager();
            viewPager.setCurrentItem(currentItem, false);
        }
    }

    private void initPager() {
        // Greys whichever arrow cannot move: the previous arrow on the first page, the next arrow
        // on the last page, neither in between.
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
        // With a single page, the first-page branch above left the next arrow active, so both
        // arrows are greyed here.
        if (list.size() == 1) {
            ivPre.setImageResource(R.mipmap.iv_left_hui);
            tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));
            ivNext.setImageResource(R.mipmap.iv_right_hui);
            tvNext.setTextColor(getResources().getColor(R.color.c_D1D1D1));
        }
    }

    private void isShowFavorites() {
        if (isState == 0) {
            ivFavorites.setImageResource(R.mipmap.ic_exam_favorites);
            // "收藏" labels an unfavorited question and "已收藏" a favorited one.
            tvFavoritese.setText("收藏");
        } else {
            ivFavorites.setImageResource(R.mipmap.ic_exam_favorites_select);
            tvFavoritese.setText("已收藏");
        }
    }

    private void switchFavorites() {
        // Writes isState into the current question and hands that entity to the current fragment
        // through the reused bundle.
        isShowFavorites();
        list.get(currentItem).setState(isState);
        bundle.putSerializable("examItemEntity", list.get(currentItem));
        getCurrentFragment().switchFavorites(bundle);
    }

    /**
     * Lets a fragment report its question's favorite state; a null bundle changes nothing.
     */
    public void switchFavorites(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        isState = getExamItemEntity(bundle).getState();
        isShowFavorites();
    }

    public void userAnswer(Bundle bundle) {
        // Reads the current question before the null check, then copies the bundle's answer and
        // question id into it only when an answer is present.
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
     * Never returns null: a bundle without "examItemEntity" yields a new empty ListBean.
     */
    private YatiExamEntity.DataBean.ListBean getExamItemEntity(Bundle bundle) {
        YatiExamEntity.DataBean.ListBean examItemEntity = (YatiExamEntity.DataBean.ListBean) bundle.getSerializable("examItemEntity");
        if (examItemEntity == null) {
            examItemEntity = new YatiExamEntity.DataBean.ListBean();
        }
        return examItemEntity;
    }

    /**
     * Returns null when list is empty; otherwise the question at currentItem.
     */
    public YatiExamEntity.DataBean.ListBean getExamItemEntity() {
        if (list != null && list.size() > 0) {
            return list.get(currentItem);
        }
        return null;
    }

    public YatiAnalysisFragment getCurrentFragment() {
        // Casts because the pager holds only YatiAnalysisFragment pages.
        return (YatiAnalysisFragment) fragmentList.get(currentItem);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the answer sheet with its answer result code moves the pager;
        // "currentPos" becomes the new page.
        if (requestCode == CommonUtil.request_yati_analysis && resultCode == CommonUtil.result_yati_answer) {
            if (data != null && data.getExtras() != null) {
                currentItem = data.getExtras().getInt("currentPos");
                viewPager.setCurrentItem(currentItem, false);
                initPager();
            }
        }

    }

    /**
     * Loading is shown on subscribe and closed in doFinally, and AutoDispose ends the request with
     * the activity's lifecycle.
     */
    public void selectQuestionById(int status, int vipYaTiId) {
        Map<String, Object> map = new HashMap();
        map.put("status", status);
        map.put("vipYaTiId", vipYaTiId);
        map.put("userId", SharedPreferencesHelper.getUserId());
        LogUtils.e(map.toString());
        MyApp
                .apiService(ApiService.class)
                .selectQuestionById(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(YatiAnalysisActivity.this)))
                .subscribe(body -> {
                    String msg = body.string();
                    LogUtils.e("===selectQuestionById：" + msg);
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        int code = jsonObject.getInt("code");
                        // Code 1 is success; -2 opens the token dialog, -3 the logout dialog, and
                        // any other code shows the server's "msg".
                        if (code == 1) {
                            YatiExamEntity yatiExamEntity = new Gson().fromJson(msg, YatiExamEntity.class);
                            // An empty or missing list only shows a toast, so no pages are built.
                            if (yatiExamEntity.getData().getList() == null || yatiExamEntity.getData().getList().size() <= 0) {
                                ToastUtils.showShort("没有试题哦~");
                            } else {
                                list = yatiExamEntity.getData().getList();
                                getExamItemEntity();
                                initPagerViews();
                                // Reads the first question's state and then applies it to the icon
                                // and the fragment.
                                isState = list.get(currentItem).getState();
                                switchFavorites();
                            }
                        } else if (code == -2) {
                            CommonUtil.showTokenDialog(YatiAnalysisActivity.this);
                        } else if (code == -3) {
                            CommonUtil.showLogoutDialog(YatiAnalysisActivity.this);
                        } else {
                            ToastUtil.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON is only logged; the screen stays as it was.
                        e.printStackTrace();
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });
    }

    /**
     * The parameter shadows the field, so the reply is written through this.isState.
     */
    private void addOrCancel(int questionId, int isState) {
        Map<String, Object> map = new HashMap();
        map.put("questionId", questionId);
        map.put("isState", isState);
        map.put("userId", SharedPreferencesHelper.getUserId());
        LogUtils.e(map.toString());
        // Unlike selectQuestionById this shows no loading indicator.
        MyApp
                .apiService(ApiService.class)
                .addOrCancel(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                }).doFinally(() -> {
        })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(YatiAnalysisActivity.this)))
                .subscribe(body -> {
                    String msg = body.string();
                    LogUtils.e("===addOrCancel：" + msg);
                    // This parse is not caught here; RxJava passes an exception thrown in the
                    // consumer to the error handler below, which calls onFail.
                    JSONObject jsonObject = new JSONObject(msg);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        StateEntity stateEntity = new Gson().fromJson(msg, StateEntity.class);
                        // The server's reply, not the local guess, decides the new favorite state.
                        this.isState = stateEntity.getData().getState();
                        switchFavorites();
                        ToastUtil.showShort(stateEntity.getMsg());
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(YatiAnalysisActivity.this);
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(YatiAnalysisActivity.this);
                    } else {
                        ToastUtil.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });
    }
}
