/*
 * Provides EnPastyearListPresenter instances for dependency injection. create() always returns the
 * single factory held in a lazily initialized holder class. Each get() call goes through
 * newInstance(), so every request yields a new presenter, never a cached one.
 */
package com.caltavo.questionbank.pro.activity.en_pastyear_list;

import dagger.internal.Factory;

public final class EnPastyearListPresenter_Factory implements Factory<EnPastyearListPresenter> {
  @Override
  public EnPastyearListPresenter get() {
    return newInstance();
  }

  public static EnPastyearListPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EnPastyearListPresenter newInstance() {
    return new EnPastyearListPresenter();
  }

  private static final class InstanceHolder {
    private static final EnPastyearListPresenter_Factory INSTANCE = new EnPastyearListPresenter_Factory();
  }
}
