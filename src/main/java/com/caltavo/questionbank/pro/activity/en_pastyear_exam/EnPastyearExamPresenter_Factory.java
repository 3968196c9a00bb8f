/*
 * Provides EnPastyearExamPresenter instances for dependency injection. create() always returns the
 * single factory held in a lazily initialized holder class. Each get() call goes through
 * newInstance(), so every request yields a new presenter, never a cached one.
 */
package com.caltavo.questionbank.pro.activity.en_pastyear_exam;

import dagger.internal.Factory;

public final class EnPastyearExamPresenter_Factory implements Factory<EnPastyearExamPresenter> {
  @Override
  public EnPastyearExamPresenter get() {
    return newInstance();
  }

  public static EnPastyearExamPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EnPastyearExamPresenter newInstance() {
    return new EnPastyearExamPresenter();
  }

  private static final class InstanceHolder {
    private static final EnPastyearExamPresenter_Factory INSTANCE = new EnPastyearExamPresenter_Factory();
  }
}
