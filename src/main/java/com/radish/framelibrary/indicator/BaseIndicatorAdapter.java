package com.radish.framelibrary.indicator;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the tabs of a {@link TrackIndicatorView}: one view per page, how a tab looks when its
 * page is selected or not, and the track that moves under the selected tab.
 */
public abstract class BaseIndicatorAdapter {

    public abstract int getCount();

    public abstract View getView(int position, ViewGroup parent);

    /**
     * Shows a tab as the selected one.
     */
    public void highLightIndicator(View view) {
    }

    /**
     * Shows a tab as not selected.
     */
    public void restoreIndicator(View view) {
    }

    /**
     * The track under the selected tab, or null for none.
     */
    public View getBottomTrackView() {
        return null;
    }
}
