/*
 * Shows the user's collected questions one per page in a ViewPager2 and lets the user step through
 * them, collect each one or remove it from the collection. The static list, currentItem and
 * currPage hold the questions, the shown index and the next page to fetch. The pager keeps one
 * CollectExamFragment per list entry, and initPagerViews rebuilds it after each page loads. Swipes
 * and the previous and next buttons update currentItem. Reaching the last item of a full block of
 * 10 asks the presenter for the next page, and the replies arrive in getUserCollectPageResult and
 * addOrCancelResult. The public Bundle-taking methods read the entry stored under the key
 * examItemEntity.
 */
package com.caltavo.questionbank.pro.activity.collect_exam;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.radish.baselibrary.utils.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.pro.adapter.PagerFragmentStateAdapter;
import com.caltavo.questionbank.pro.entity.CollectEntity;
import com.caltavo.questionbank.pro.entity.StateEntity;
import com.caltavo.questionbank.pro.fragment.CollectExamFragment;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 我的收藏
 */
public class CollectExamActivity extends BaseMvpActivity<CollectExamPresenter> implements CollectExamContract.View {


    /**
     * Static, so a position set before this screen opens is read by initData. Both values outlive
     * the activity and carry over to the next one. currPage is the next page to ask for: the list
     * passes the page after the ones it loaded, and each page that arrives advances it.
     */
    public static int currPage;
    /**
     * Index of the shown item in list and in fragmentList; swipes, the buttons and each favourite
     * or answer update act on this index.
     */
    public static int currentItem;

    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.ivPre)
    ImageView ivPre; //上一题
    @BindView(R.id.tvPre)
    TextView tvPre;
    @BindView(R.id.rlPre)
    RelativeLayout rlPre;

    @BindView(R.id.ivFavorites)
    ImageView ivFavorites; //收藏
    @BindView(R.id.tvFavoritese)
    TextView tvFavoritese;
    @BindView(R.id.rlFavorites)
    RelativeLayout rlFavorites;

    @BindView(R.id.ivNext)
    ImageView ivNext; //下一题
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.rlNext)
    RelativeLayout rlNext;

    @BindView(R.id.viewPager)
    ViewPager2 viewPager; //题目
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private PagerFragmentStateAdapter adapter;
    /**
     * One fragment per list entry, in list order, so index i here is the question at list index i.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * The pager's one page callback; initPagerViews runs again after each page load.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * True while a getUserCollectPage request is awaiting its result.
     */
    private boolean pageLoading;

    private CollectEntity.DataBean.UserCollectVoListBean listBean;
    /**
     * List size when the pager was last built; showNext compares against this rather than
     * list.size().
     */
    private int totalItem;
    private int questionId;
    private String userAnswer;
    private int isState; //收藏 1 不收藏 0

    /**
     * Must be non-null when initData runs, since initPagerViews reads its size; loaded pages,
     * collect states and the user's answers are all written back into it.
     */
    public static List<CollectEntity.DataBean.UserCollectVoListBean> list; //全局数据

    /**
     * One Bundle reused for every hand-off to a fragment; each hand-off overwrites the
     * examItemEntity key with the current entry.
     */
    private Bundle bundle = new Bundle();

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, true);
        return R.layout.activity_collect_exam;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        DefaultNavigationBar bar = initTitle("收藏");
        bar.getRl().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        bar.getTitle().setTextColor(getResources().getColor(R.color.c_fff));
        bar.getLeftIcon().setImageResource(R.mipmap.iv_back_white);
    }

    @Override
    protected void initData() {
        // Opening on any item but the first shows the previous button as active.
        if (currentItem != 0) {
            ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
            tvPre.setTextColor(getResources().getColor(R.color.gray9));
        }
        initPagerViews();
        getExamItemEntity();
        // isState starts from the stored state of the shown entry.
        isState = getExamItemEntity().getState();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * 获取ViewPage数据
     */
    private void initPagerViews() {
        totalItem = list.size();
        fragmentList = new ArrayList<>();
        for (int i = 0; i < totalItem; i++) {
            fragmentList.add(CollectExamFragment.newInstance(i, totalItem, 0));
        }
        adapter = new PagerFragmentStateAdapter(this);
        adapter.setPagerData(fragmentList);
        // A fresh adapter replaces the old one, so the pager starts over from the rebuilt fragment
        // list and is put back at currentItem.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentItem, false);
        // Keeps every page alive off screen; ViewPager2 rejects a limit of 0, so list must not be
        // empty here.
        viewPager.setOffscreenPageLimit(totalItem);

        System.out.println("===currPage:==" + currPage);
        System.out.println("===currentItem%:=" + (currentItem + 1) % 10);

        // Drops the callback from the previous build so each page selection runs only one handler.
        if (pageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LogUtils.e("" + position);
                // Keeps currentItem in step with swipes as well as with button taps.
                currentItem = position;
                isState = list.get(position).getState();
                isShowFavorites();
                if (currentItem == list.size() - 1) {
                    // Asks for more only from the last loaded item, and only when it is index 0 or
                    // ends a block of 10. With 10 items, index 9 gives (9 + 1) % 10 = 0 and page
                    // currPage is requested; with 15 items, index 14 gives 5, so nothing is
                    // requested after a short page.
                    if (currentItem == 0 || (currentItem + 1) % 10 == 0) {
                        if (currentItem + 1 >= list.size()) {
                            requestNextPage();
                        }
                    }
                } else if (currentItem == 0) {
                    // First item: previous is greyed, next is active.
                    ivPre.setImageResource(R.mipmap.iv_left_hui);
                    tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));
                    ivNext.setImageResource(R.mipmap.ic_exam_arrow_right);
                    tvNext.setTextColor(getResources().getColor(R.color.gray9));
                } else if (currentItem > 0 && currentItem < list.size() - 1) {
                    ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
                    tvPre.setTextColor(getResources().getColor(R.color.gray9));
                    ivNext.setImageResource(R.mipmap.ic_exam_arrow_right);
                    tvNext.setTextColor(getResources().getColor(R.color.gray9));
                }
            }
        };
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    @OnClick({R.id.rlPre, R.id.rlFavorites, R.id.rlNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlPre: //上一题
                showPre();
                break;
            case R.id.rlFavorites: //收藏
                // Redraws the icon and copies isState into the entry and its fragment before the
                // request goes out.
                switchFavorites();
                // The request sends the current question's id with isState as it stands;
                // addOrCancelResult then replaces isState with the server's value.
                questionId = list.get(currentItem).getQuestionId();
                mPresenter.addOrCancel(questionId, isState);
                break;
            case R.id.rlNext: //下一题
                showNext();
                break;
        }
    }

    private void showPre() {
        // At index 0 nothing moves and previous stays grey; stepping from 1 to 0 greys it, while
        // stepping from 5 to 4 keeps it active.
        if (currentItem > 0) {
            currentItem -= 1;
            if (currentItem == 0) {
                ivPre.setImageResource(R.mipmap.iv_left_hui);
                tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));
            } else {
                ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
                tvPre.setTextColor(getResources().getColor(R.color.gray9));
            }
        } else {
            ivPre.setImageResource(R.mipmap.iv_left_hui);
            tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));
        }
        // Jumps without animation; when the index changes, the page callback then refreshes the
        // favourite icon for the new item.
        viewPager.setCurrentItem(currentItem, false);
    }

    private void showNext() {
        // On the last loaded item the button may fetch the next page instead of moving, by the
        // same block-of-10 rule as the page callback.
        if (currentItem == totalItem - 1) { //当前是最后一页
            System.out.println("===currentItem%:=" + (currentItem + 1) % 10);
            if (currentItem == 0 || (currentItem + 1) % 10 == 0) {
                if (currentItem + 1 >= list.size()) {
                    requestNextPage();
                }
            }
        } else {
            // Moving onto any item before the last re-enables the previous button.
            currentItem += 1;
            if (currentItem < totalItem - 1) {
                ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
                tvPre.setTextColor(getResources().getColor(R.color.gray9));
            } else {
                currentItem = totalItem - 1;
            }
            viewPager.setCurrentItem(currentItem, false);
        }
    }

    /**
     * Requests page currPage unless a page request is still awaiting its result.
     */
    private void requestNextPage() {
        // pageLoading is cleared only in getUserCollectPageResult and onFail.
        if (pageLoading) return;
        pageLoading = true;
        mPresenter.getUserCollectPage(currPage);
    }

    @Override
    public void onFail() {
        // Runs on a network error from either presenter request; clearing the flag lets the next
        // page be asked for again.
        pageLoading = false;
        super.onFail();
    }

    /**
     * 根据当前位置更新翻页按钮，或加载下一页
     */
    private void initPager() {
        if (currentItem == list.size() - 1) {
            if (currentItem == 0 || (currentItem + 1) % 10 == 0) {
                requestNextPage();
            }
        } else if (currentItem == 0) {
            ivPre.setImageResource(R.mipmap.iv_left_hui);
            tvPre.setTextColor(getResources().getColor(R.color.c_D1D1D1));
            ivNext.setImageResource(R.mipmap.ic_exam_arrow_right);
            tvNext.setTextColor(getResources().getColor(R.color.gray9));
        } else if (currentItem > 0 && currentItem < list.size() - 1) {
            ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
            tvPre.setTextColor(getResources().getColor(R.color.gray9));
            ivNext.setImageResource(R.mipmap.ic_exam_arrow_right);
            tvNext.setTextColor(getResources().getColor(R.color.gray9));
        }
    }

    /**
     * 显示答卷分析
     */
    public void showAnswerAnalysis() {
        rlFavorites.setVisibility(View.VISIBLE); //显示收藏
        // Marks the entry in the shared list, then hands it to the shown fragment through the
        // reused bundle.
        list.get(currentItem).setShowAnswer(1); //显示答案
        bundle.putSerializable("examItemEntity", list.get(currentItem));
        getCurrentFragment().showAnswerAnalysis(bundle);
    }

    /**
     * 收藏状态
     */
    private void isShowFavorites() {
        // 1 means collected; any other value shows the plain icon and the collect label.
        if (isState == 1) { //收藏
            ivFavorites.setImageResource(R.mipmap.ic_exam_favorites_select);
            tvFavoritese.setText("取消收藏");
        } else { //未收藏
            ivFavorites.setImageResource(R.mipmap.ic_exam_favorites);
            tvFavoritese.setText("收藏");
        }
    }

    /**
     * 切换收藏
     */
    private void switchFavorites() {
        isShowFavorites();
        // Storing isState in the entry keeps the state with the question when the pager is rebuilt
        // or the item is revisited, and the fragment gets the updated entry.
        list.get(currentItem).setState(isState);
        bundle.putSerializable("examItemEntity", list.get(currentItem));
        getCurrentFragment().switchFavorites(bundle);
    }

    /**
     * 切换收藏
     */
    public void switchFavorites(Bundle bundle) {
        if (bundle == null) return;
        // A bundle without an entry falls back to a new empty bean, so the state then comes from
        // that bean's default.
        isState = getExamItemEntity(bundle).getState();
        isShowFavorites();
    }

    /**
     * 用户选择答案
     */
    public void userAnswer(Bundle bundle) {
        listBean = list.get(currentItem);
        if (bundle == null) return;
        // Only a non-null answer is stored, together with the question id carried in the bundle.
        if (getExamItemEntity(bundle).getAnswer() != null) {
            questionId = getExamItemEntity(bundle).getQuestionId();
            userAnswer = getExamItemEntity(bundle).getAnswer();
            listBean.setUserAnswer(userAnswer);
            listBean.setQuestionId(questionId);
            list.set(currentItem, listBean);
        }
    }

    /**
     * 获取Bundle中的收藏题目
     */
    private CollectEntity.DataBean.UserCollectVoListBean getExamItemEntity(Bundle bundle) {
        CollectEntity.DataBean.UserCollectVoListBean entity = (CollectEntity.DataBean.UserCollectVoListBean) bundle.getSerializable("examItemEntity");
        // A missing entry becomes a new empty bean, so this overload never returns null.
        if (entity == null) {
            entity = new CollectEntity.DataBean.UserCollectVoListBean();
        }
        return entity;
    }

    /**
     * 获取当前收藏题目
     */
    public CollectEntity.DataBean.UserCollectVoListBean getExamItemEntity() {
        // Unlike the Bundle overload, this returns null when list is null or empty.
        if (list != null && list.size() > 0) {
            return list.get(currentItem);
        }
        return null;
    }

    /**
     * 获取当前Fragment
     */
    public CollectExamFragment getCurrentFragment() {
        // Relies on fragmentList being built one-to-one with list, in the same order.
        return (CollectExamFragment) fragmentList.get(currentItem);
    }

    @Override
    public void getUserCollectPageResult(String result) {
        // Cleared first so a further page can be requested even if this reply is empty.
        pageLoading = false;
        CollectEntity entity = new Gson().fromJson(result, CollectEntity.class);
        // Page 1 starts the list over; later pages append to it.
        if (currPage == 1) {
            list.clear();
        }
        // A non-empty page is appended, advances currPage and rebuilds the pager at the same
        // currentItem. Example: with 10 items, currPage 2 and index 9, 10 more arrive, list holds
        // 20, currPage becomes 3 and the pager reopens on index 9.
        if (entity.getData().getUserCollectVoList() != null && entity.getData().getUserCollectVoList().size() > 0) {
            list.addAll(entity.getData().getUserCollectVoList());
            currPage++;
            getExamItemEntity();
            switchFavorites();
            initPagerViews();
        } else {
            // An empty page means there are no more questions: next is greyed and previous is left
            // active.
            ivPre.setImageResource(R.mipmap.ic_exam_arrow_left);
            tvPre.setTextColor(getResources().getColor(R.color.gray9));
            ivNext.setImageResource(R.mipmap.iv_right_hui);
            tvNext.setTextColor(getResources().getColor(R.color.c_D1D1D1));
        }
    }

    @Override
    public void addOrCancelResult(String result) {
        StateEntity entity = new Gson().fromJson(result, StateEntity.class);
        // The server's reply decides the final collect state.
        isState = entity.getData().getState();
        switchFavorites();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }

    public void showAnswerAnalysis(Bundle bundle) {

    }
}
