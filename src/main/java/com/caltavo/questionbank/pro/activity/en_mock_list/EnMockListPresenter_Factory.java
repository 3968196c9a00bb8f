/*
 * Provides EnMockListPresenter instances for dependency injection. create() always returns the
 * single factory held in a lazily initialized holder class. Each get() call goes through
 * newInstance(), so every request yields a new presenter.
 */
package com.caltavo.questionbank.pro.activity.en_mock_list;

import dagger.internal.Factory;

public final class EnMockListPresenter_Factory implements Factory<EnMockListPresenter> {
  @Override
  public EnMockListPresenter get() {
    return newInstance();
  }

  public static EnMockListPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EnMockListPresenter newInstance() {
    return new EnMockListPresenter();
  }

  private static final class InstanceHolder {
    private static final EnMockListPresenter_Factory INSTANCE = new EnMockListPresenter_Factory();
  }
}
