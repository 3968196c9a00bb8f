/*
 * Base activity that pairs a ViewPager of subclass-supplied fragments with a TrackIndicatorView
 * tab strip. Subclasses return the fragment array and the tab titles; initData stores the array,
 * gives the pager an adapter that reads it, attaches the indicator to the pager and finally
 * selects currentPosition. The array is kept in a field and read on every getItem and getCount
 * call.
 */
package com.caltavo.questionbank.base;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.radish.framelibrary.indicator.BaseIndicatorAdapter;
import com.radish.framelibrary.indicator.IndicatorAdapter;
import com.radish.framelibrary.indicator.TrackIndicatorView;
import com.caltavo.questionbank.R;

/**
 * @Describe：viewpager + indicator
 */
public abstract class BaseTabActivity extends BaseGActivity {
    /**
     * If a subclass sets this to false before initData runs, none of the pager or indicator setup
     * happens.
     */
    protected boolean isLoad = true;
    /**
     * Page selected once setup is done; 0 opens the first fragment in the array.
     */
    protected int currentPosition = 0; // 初始打开页面位置
    /**
     * Converted from 20 dp to pixels when the activity is constructed; a subclass can change it
     * before initData passes it to the indicator.
     */
    protected int bottomTrackWidth = SizeUtils.dp2px(20);

    @BindView(R.id.track_indicator)
    protected TrackIndicatorView trackIndicator;
    @BindView(R.id.viewPager)
    protected ViewPager viewPager;
    @BindView(R.id.ll)
    protected LinearLayout ll;
    @BindView(R.id.ll_tab)
    protected LinearLayout llTab;

    private Fragment[] fragmentList;


    @Override
    public void initData() {
        if (isLoad) {
            trackIndicator.setBottomTrackWidth(bottomTrackWidth);
            // Assigned before initViewPager because the adapter's getItem and getCount read this
            // field.
            fragmentList = getFragmentList();
            initViewPager();
            initIndicator();
            // 加载页面
            viewPager.setCurrentItem(currentPosition);
        }
    }

    private void initViewPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragmentList[i];
            }

            @Override
            public int getCount() {
                return fragmentList.length;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }
        });
    }


    /**
     * indicator
     */
    private void initIndicator() {
        BaseIndicatorAdapter adapter = initAdapter();
        trackIndicator.setAdapter(viewPager, adapter);
    }

    /**
     * Subclasses can override this to supply another indicator adapter; the default builds one
     * from getItems.
     */
    protected BaseIndicatorAdapter initAdapter(){
        return new IndicatorAdapter(this, getItems());
    }

    protected abstract Fragment[] getFragmentList();

    protected abstract String[] getItems();

    @Override protected int initLayout() {
        return R.layout.activity_base_tab;
    }
}
