/*
 * Provides ExamTargetPresenter instances for dependency injection. A single factory object is held
 * in a lazily loaded holder class, and each get call returns a new presenter.
 */
package com.caltavo.questionbank.pro.activity.target;

import dagger.internal.Factory;

public final class ExamTargetPresenter_Factory implements Factory<ExamTargetPresenter> {
  @Override
  public ExamTargetPresenter get() {
    return newInstance();
  }

  public static ExamTargetPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExamTargetPresenter newInstance() {
    return new ExamTargetPresenter();
  }

  private static final class InstanceHolder {
    private static final ExamTargetPresenter_Factory INSTANCE = new ExamTargetPresenter_Factory();
  }
}
