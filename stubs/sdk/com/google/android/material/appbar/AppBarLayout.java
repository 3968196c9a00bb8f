// Stand-in for com.google.android.material.appbar.AppBarLayout of Material Components (not served here), which
// refresh-layout-kernel names (its DesignUtil looks for one inside a CoordinatorLayout). The app has no app bar,
// so only the members that code refers to are here.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public final int getTotalScrollRange() {
        return 0;
    }
}
