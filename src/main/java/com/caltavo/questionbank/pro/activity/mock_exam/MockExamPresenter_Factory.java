/*
 * Supplies MockExamPresenter to Dagger: create() hands out a single factory instance made on first
 * use of its holder class, and get() or newInstance() builds a fresh presenter every time.
 */
package com.caltavo.questionbank.pro.activity.mock_exam;

import dagger.internal.Factory;

public final class MockExamPresenter_Factory implements Factory<MockExamPresenter> {
  @Override
  public MockExamPresenter get() {
    return newInstance();
  }

  public static MockExamPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MockExamPresenter newInstance() {
    return new MockExamPresenter();
  }

  private static final class InstanceHolder {
    private static final MockExamPresenter_Factory INSTANCE = new MockExamPresenter_Factory();
  }
}
