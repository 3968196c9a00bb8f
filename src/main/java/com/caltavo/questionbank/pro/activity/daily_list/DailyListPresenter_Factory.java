/*
 * Dagger factory for DailyListPresenter. One shared factory comes from a lazy holder, and each get
 * builds a new presenter through the injectable constructor.
 */
package com.caltavo.questionbank.pro.activity.daily_list;

import dagger.internal.Factory;

public final class DailyListPresenter_Factory implements Factory<DailyListPresenter> {
  @Override
  public DailyListPresenter get() {
    // Returns a fresh presenter on every call, so nothing is cached here.
    return newInstance();
  }

  public static DailyListPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DailyListPresenter newInstance() {
    return new DailyListPresenter();
  }

  /**
   * The holder class is initialized on the first create call, and the JVM builds INSTANCE exactly
   * once even across threads.
   */
  private static final class InstanceHolder {
    private static final DailyListPresenter_Factory INSTANCE = new DailyListPresenter_Factory();
  }
}
