/*
 * Fragment counterpart of the tab activity. initView runs a subclass hook, sets a 10 dp indicator
 * track, stores the subclass's fragment array, gives the pager an adapter over it built on the
 * child fragment manager, and attaches an IndicatorAdapter made from the tab titles. There is no
 * switch to skip setup and no initial page choice.
 */
package com.caltavo.questionbank.base;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.radish.framelibrary.indicator.IndicatorAdapter;
import com.radish.framelibrary.indicator.TrackIndicatorView;
import com.caltavo.questionbank.R;

/**
 * @Describe：viewpager + indicator
 */
public abstract class BaseTabFragment extends BaseGLFragment {

    @BindView(R.id.track_indicator)
    protected TrackIndicatorView trackIndicator;
    @BindView(R.id.viewPager)
    protected ViewPager viewPager;
    @BindView(R.id.ll)
    protected LinearLayout ll;


    private Fragment[] fragmentList;


    @Override protected void initView() {
        // Runs before the indicator and pager are touched, so a subclass can prepare state that
        // getFragmentList or getItems read.
        initTabBefore();

        trackIndicator.setBottomTrackWidth(SizeUtils.dp2px(10));

        fragmentList = getFragmentList();
        initViewPager();
        initIndicator();
    }

    protected void initTabBefore(){}

    private void initViewPager() {
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // host activity.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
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
        trackIndicator.setAdapter(viewPager, new IndicatorAdapter(getActivity(), getItems()));
    }

    protected abstract Fragment[] getFragmentList();
    protected abstract String[] getItems();
    /**
     * Reuses the activity's tab layout, which supplies the track_indicator, viewPager and ll ids
     * bound here.
     */
    @Override protected int initLayout() {
        return R.layout.activity_base_tab;
    }
}
