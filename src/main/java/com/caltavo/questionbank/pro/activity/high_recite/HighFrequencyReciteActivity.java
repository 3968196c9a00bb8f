/*
 * Shows a horizontally swiped pager of recite pages, one per entry of the serialized "list" extra,
 * and opens it at the requested index. initData must load mList before initPagerViews, since the
 * page count and the current entry both come from it. currentItem is the shared position: it
 * starts as the requested index, is corrected to the page the pager actually shows, and then
 * follows each page selection, so getExamItemEntity returns the entry for the visible page.
 */
package com.caltavo.questionbank.pro.activity.high_recite;

import android.os.Bundle;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.utils.LogUtils;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.pro.adapter.PagerFragmentStateAdapter;
import com.caltavo.questionbank.pro.entity.HighFrequencyDetailsEntity;
import com.caltavo.questionbank.pro.fragment.HighFrequencyReciteFragment;
import com.caltavo.questionbank.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：高频背题
 */
public class HighFrequencyReciteActivity extends BaseMvpActivity<HighFrequencyRecitePresenter> implements HighFrequencyReciteContract.View {

    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.cardView)
    CardView cardView;

    /**
     * Requested start page, later kept equal to the selected page.
     */
    @IntentData
    int currentItem;
    @IntentData
    String title;
    private PagerFragmentStateAdapter adapter;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private int totalItem;
    /**
     * Entries backing the pages, with list index equal to page position.
     */
    private List<HighFrequencyDetailsEntity.DataBean.ListBean.VipHighFrequencyTestListBean> mList = new ArrayList();

    @Override
    protected int initLayout() {

        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_high_frequency_recite;
    }

    @Override
    protected void initTitle() {

        // Uses the title passed in with the intent.
        initTitle(title);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        mList = (List<HighFrequencyDetailsEntity.DataBean.ListBean.VipHighFrequencyTestListBean>) getIntent().getExtras().getSerializable("list");
        // Indexes mList with the requested currentItem, so the index must fall inside the list;
        // the returned entry is not kept.
        getExamItemEntity();
        initPagerViews();
    }

    @Override
    protected void initListener() {

    }

    private void initPagerViews() {

        totalItem = mList.size();
        // One fragment per entry, each told its own index and the total, for example indexes 0 to
        // 9 of 10.
        for (int i = 0; i < totalItem; i++) {

            fragmentList.add(HighFrequencyReciteFragment.newInstance(i, totalItem));
        }
        adapter = new PagerFragmentStateAdapter(this);
        adapter.setPagerData(fragmentList);
        viewPager.setAdapter(adapter);
        // Jumps without a scroll animation; ViewPager2 clamps the index to the adapter range.
        viewPager.setCurrentItem(currentItem, false);
        // A limit equal to the page count keeps every page alive instead of rebuilding pages as
        // they leave the screen.
        viewPager.setOffscreenPageLimit(totalItem);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Reads back the clamped position, so a request of 12 with 10 pages leaves currentItem at
        // 9.
        currentItem = viewPager.getCurrentItem();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {

                super.onPageSelected(position);
                LogUtils.e("" + position);
                // Keeps currentItem in step with swipes.
                currentItem = position;
            }
        });
    }

    private void showPre() {

        // Steps back only when the pager is not on page 0, so the index stays non-negative.
        if (viewPager.getCurrentItem() > 0) {
            currentItem--;
        }
        viewPager.setCurrentItem(currentItem, false);
    }

    private void showNext() {

        // The increment happens before the call, so the pager receives the next index.
        viewPager.setCurrentItem(++currentItem, false);
    }

    @Override
    protected void initBundle() {

    }

    private HighFrequencyDetailsEntity.DataBean.ListBean.VipHighFrequencyTestListBean getExamItemEntity(Bundle bundle) {

        HighFrequencyDetailsEntity.DataBean.ListBean.VipHighFrequencyTestListBean examItemEntity = (HighFrequencyDetailsEntity.DataBean.ListBean.VipHighFrequencyTestListBean) bundle.getSerializable("examItemEntity");
        // Returns an empty entry instead of null when the bundle has no "examItemEntity".
        if (examItemEntity == null)
            return new HighFrequencyDetailsEntity.DataBean.ListBean.VipHighFrequencyTestListBean();
        return examItemEntity;
    }

    public HighFrequencyDetailsEntity.DataBean.ListBean.VipHighFrequencyTestListBean getExamItemEntity() {

        // Result follows the page the user currently sees.
        return mList.get(currentItem);
    }

    @Override
    protected void initInject() {

        // Has the activity component fill this activity's injected members.
        getActivityComponent().inject(this);
    }
}
