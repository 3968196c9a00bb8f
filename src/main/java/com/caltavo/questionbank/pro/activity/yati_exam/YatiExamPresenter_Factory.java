/*
 * Supplies YatiExamPresenter instances through Dagger's Factory interface: create returns one
 * shared factory, while get and newInstance each build a new presenter.
 */
package com.caltavo.questionbank.pro.activity.yati_exam;

import dagger.internal.Factory;

public final class YatiExamPresenter_Factory implements Factory<YatiExamPresenter> {
  @Override
  public YatiExamPresenter get() {
    return newInstance();
  }

  public static YatiExamPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static YatiExamPresenter newInstance() {
    return new YatiExamPresenter();
  }

  private static final class InstanceHolder {
    private static final YatiExamPresenter_Factory INSTANCE = new YatiExamPresenter_Factory();
  }
}
