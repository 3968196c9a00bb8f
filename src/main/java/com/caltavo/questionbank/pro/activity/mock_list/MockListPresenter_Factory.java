/*
 * Supplies MockListPresenter objects for injection: get and newInstance each build a new
 * presenter, while create returns one shared factory held by a lazily loaded holder class.
 */
package com.caltavo.questionbank.pro.activity.mock_list;

import dagger.internal.Factory;

public final class MockListPresenter_Factory implements Factory<MockListPresenter> {
  @Override
  public MockListPresenter get() {
    return newInstance();
  }

  public static MockListPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MockListPresenter newInstance() {
    return new MockListPresenter();
  }

  private static final class InstanceHolder {
    private static final MockListPresenter_Factory INSTANCE = new MockListPresenter_Factory();
  }
}
