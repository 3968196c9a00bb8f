/*
 * Provides EnMockExamPresenter instances for dependency injection. create() always returns the
 * single factory held in a lazily initialized holder class. Each get() call goes through
 * newInstance(), so every request yields a new presenter.
 */
package com.caltavo.questionbank.pro.activity.en_mock_exam;

import dagger.internal.Factory;

public final class EnMockExamPresenter_Factory implements Factory<EnMockExamPresenter> {
  @Override
  public EnMockExamPresenter get() {
    return newInstance();
  }

  public static EnMockExamPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EnMockExamPresenter newInstance() {
    return new EnMockExamPresenter();
  }

  private static final class InstanceHolder {
    private static final EnMockExamPresenter_Factory INSTANCE = new EnMockExamPresenter_Factory();
  }
}
