/*
 * Supplies YatiListPresenter instances for injection: get and newInstance build a fresh presenter
 * on each call, while create returns one shared factory kept in a lazily loaded holder class.
 */
package com.caltavo.questionbank.pro.activity.yati_list;

import dagger.internal.Factory;

public final class YatiListPresenter_Factory implements Factory<YatiListPresenter> {
  @Override
  public YatiListPresenter get() {
    return newInstance();
  }

  public static YatiListPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static YatiListPresenter newInstance() {
    return new YatiListPresenter();
  }

  private static final class InstanceHolder {
    private static final YatiListPresenter_Factory INSTANCE = new YatiListPresenter_Factory();
  }
}
