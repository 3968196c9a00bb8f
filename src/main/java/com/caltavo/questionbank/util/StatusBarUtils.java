package com.caltavo.questionbank.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.caltavo.questionbank.R;

/**
 * Status bar colour and icon tone. Called from initLayout(), before the content view is set.
 */
public class StatusBarUtils {

    /**
     * @param colored true: the status bar takes the title bar colour (colorPrimary) with light
     *                icons; false: dark icons, for a white bar (its colour is set by
     *                {@link #setStatusBarColor})
     */
    public static void setStatusBarMode(Activity activity, boolean colored) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (colored) {
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        }
        BarUtils.setStatusBarLightMode(window, !colored);
    }

    /**
     * @param colorRes a colour resource, e.g. R.color.white
     */
    public static void setStatusBarColor(Activity activity, @ColorRes int colorRes) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
