package com.radish.baselibrary.utils;

import android.util.Log;

/**
 * Error-level log under one tag.
 */
public class LogUtils {

    private static final String TAG = "radish";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
