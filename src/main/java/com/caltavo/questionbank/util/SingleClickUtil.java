package com.caltavo.questionbank.util;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Drops a second tap on the same view (or the same list position of it) within a short interval.
 */
public class SingleClickUtil {

    /** The guard's interval in ms, on SystemClock.elapsedRealtime(). */
    private static final long INTERVAL = 500;

    private static WeakReference<View> lastView = new WeakReference<>(null);
    private static int lastPosition = -1;
    private static long lastClickTime;

    /**
     * @return true when the click should be ignored
     */
    public static boolean isFastDoubleClick(View v) {
        return isFastDoubleClick(v, -1);
    }

    /**
     * Same as {@link #isFastDoubleClick(View)} for an item of a list: a tap on another position is
     * never dropped.
     */
    public static boolean isFastDoubleClick(View v, int position) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = v != null && v == lastView.get() && position == lastPosition
                && now - lastClickTime >= 0 && now - lastClickTime < INTERVAL;
        lastView = new WeakReference<>(v);
        lastPosition = position;
        lastClickTime = now;
        return fast;
    }
}
