/*
 * Dagger factory for DailyExamPresenter: create returns one shared factory, built lazily through
 * the holder class, while get and newInstance build a new presenter on every call.
 */
package com.caltavo.questionbank.pro.activity.daily_exam;

import dagger.internal.Factory;

public final class DailyExamPresenter_Factory implements Factory<DailyExamPresenter> {
  @Override
  public DailyExamPresenter get() {
    return newInstance();
  }

  public static DailyExamPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DailyExamPresenter newInstance() {
    return new DailyExamPresenter();
  }

  private static final class InstanceHolder {
    private static final DailyExamPresenter_Factory INSTANCE = new DailyExamPresenter_Factory();
  }
}
