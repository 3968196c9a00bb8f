/*
 * Provides CollectListPresenter instances for dependency injection: the factory object is shared,
 * and every get() builds a new presenter.
 */
package com.caltavo.questionbank.pro.activity.collect_list;

import dagger.internal.Factory;

public final class CollectListPresenter_Factory implements Factory<CollectListPresenter> {
  @Override
  public CollectListPresenter get() {
    return newInstance();
  }

  public static CollectListPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CollectListPresenter newInstance() {
    return new CollectListPresenter();
  }

  /**
   * Holder class makes the shared factory only when create() is first called.
   */
  private static final class InstanceHolder {
    private static final CollectListPresenter_Factory INSTANCE = new CollectListPresenter_Factory();
  }
}
