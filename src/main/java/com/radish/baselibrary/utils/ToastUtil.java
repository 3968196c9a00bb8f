/*
 * Shows toasts from any thread. Both public entry points pass an application-level context to
 * show, which builds the toast at once when already on the main looper and otherwise posts the
 * same work to a handler bound to it.
 */
package com.radish.baselibrary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.radish.baselibrary.base.BaseApplication;

/**
 * Toasts, shown on the main thread whatever thread asks (a page's JavaScript calls in on its own).
 */
public class ToastUtil {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showShort(String msg) {
        show(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            // Posting moves Toast creation onto the main thread, since a background thread without
            // a looper cannot create one.
            mainHandler.post(() -> Toast.makeText(context, msg, duration).show());
        }
    }
}
