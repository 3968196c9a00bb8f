package com.radish.framelibrary.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A strip of tabs linked to a ViewPager, with a track under the selected tab that follows the
 * pages as they are swiped. Tabs share the width equally when they fit, and scroll otherwise.
 */
public class TrackIndicatorView extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final FrameLayout wrapper;
    private final LinearLayout tabContainer;
    private final int trackHeight;
    /** Width of the track in px; 0 makes it as wide as the tab. */
    private int trackWidth;
    private View track;
    private BaseIndicatorAdapter adapter;
    private int selected = -1;
    private int scrollPosition;
    private float scrollOffset;

    public TrackIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        trackHeight = Math.round(2 * context.getResources().getDisplayMetrics().density);
        wrapper = new FrameLayout(context);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        wrapper.addView(tabContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(wrapper, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Width of the track in pixels; called before setAdapter.
     */
    public void setBottomTrackWidth(int width) {
        trackWidth = width;
    }

    /**
     * Builds one tab per page from the adapter; a click on a tab shows its page.
     */
    public void setAdapter(ViewPager viewPager, BaseIndicatorAdapter adapter) {
        this.adapter = adapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getView(i, tabContainer);
            tabContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            adapter.restoreIndicator(tab);
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
        }

        track = adapter.getBottomTrackView();
        if (track != null) {
            wrapper.addView(track, new FrameLayout.LayoutParams(trackWidth, trackHeight, Gravity.BOTTOM));
        }

        viewPager.addOnPageChangeListener(this);
        scrollPosition = viewPager.getCurrentItem();
        select(scrollPosition);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        moveTrack(scrollPosition, scrollOffset);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        moveTrack(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void select(int position) {
        View tab = tabContainer.getChildAt(position);
        if (tab == null || position == selected) {
            return;
        }
        View old = tabContainer.getChildAt(selected);
        if (old != null) {
            adapter.restoreIndicator(old);
        }
        adapter.highLightIndicator(tab);
        selected = position;
    }

    /**
     * Centres the track under the tab at position, moved by offset towards the next one, and
     * scrolls the strip so that point stays in view.
     */
    private void moveTrack(int position, float offset) {
        View current = tabContainer.getChildAt(position);
        if (current == null || current.getWidth() == 0) {
            return;
        }
        float center = current.getLeft() + current.getWidth() / 2f;
        float tabWidth = current.getWidth();
        View next = tabContainer.getChildAt(position + 1);
        if (next != null && offset > 0) {
            center += (next.getLeft() + next.getWidth() / 2f - center) * offset;
            tabWidth += (next.getWidth() - tabWidth) * offset;
        }
        if (track != null) {
            float width = trackWidth > 0 ? trackWidth : tabWidth;
            if (trackWidth <= 0 && track.getLayoutParams().width != Math.round(width)) {
                ViewGroup.LayoutParams params = track.getLayoutParams();
                params.width = Math.round(width);
                track.setLayoutParams(params);
            }
            track.setTranslationX(center - width / 2f);
        }
        if (tabContainer.getWidth() > getWidth()) {
            scrollTo(Math.round(center - getWidth() / 2f), 0);
        }
    }
}
