/*
 * Dagger module that keeps the activity given to its constructor and provides it under
 * ActivityScope, so one component returns that same instance.
 */
package com.caltavo.questionbank.dragger.module;

import android.app.Activity;

import com.caltavo.questionbank.dragger.ActivityScope;

import dagger.Provides;

/**
 * Supplies the activity an ActivityComponent is built for.
 */
@dagger.Module
public class ActivityModule {
  private final Activity activity;

  public ActivityModule(Activity activity) {
    this.activity = activity;
  }

  @Provides
  @ActivityScope
  Activity provideActivity() {
    return activity;
  }

}
