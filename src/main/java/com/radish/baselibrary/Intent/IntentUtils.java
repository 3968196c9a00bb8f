package com.radish.baselibrary.Intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Builds and starts an intent: {@code with} starts a new intent, the put methods add extras, and
 * {@code start} launches it.
 */
public class IntentUtils {

    private static volatile IntentUtils instance;

    private Context context;
    private Intent intent;

    private IntentUtils() {
    }

    public static IntentUtils getInstance() {
        if (instance == null) {
            synchronized (IntentUtils.class) {
                if (instance == null) {
                    instance = new IntentUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Starts afresh: the extras of any earlier call are dropped.
     */
    public IntentUtils with(Context context, Class<?> target) {
        this.context = context;
        this.intent = new Intent(context, target);
        return this;
    }

    public IntentUtils putString(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentUtils putInt(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentUtils putSerializable(String key, Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    public void start() {
        Context from = context;
        Intent toStart = intent;
        clear();
        if (!(from instanceof Activity)) {
            toStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(toStart);
    }

    /**
     * Starts for a result; the context given to {@link #with} must be an Activity.
     */
    public void start(int requestCode) {
        Context from = context;
        Intent toStart = intent;
        clear();
        ((Activity) from).startActivityForResult(toStart, requestCode);
    }

    // The singleton outlives the screens, so it keeps no context once the intent is sent.
    private void clear() {
        context = null;
        intent = null;
    }
}
