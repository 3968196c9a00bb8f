package com.radish.baselibrary.base;

import android.app.Application;
import android.content.Context;

/**
 * Application base that makes itself reachable without a Context parameter. The instance is set in
 * attachBaseContext, before any onCreate runs, so preferences can be read from then on.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }
}
