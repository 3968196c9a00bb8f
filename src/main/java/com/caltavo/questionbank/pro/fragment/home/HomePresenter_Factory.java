/*
 * Dagger factory for HomePresenter. Each get call builds a new presenter through newInstance,
 * while create returns one shared factory held in a lazily loaded holder class.
 */
package com.caltavo.questionbank.pro.fragment.home;

import dagger.internal.Factory;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  @Override
  public HomePresenter get() {
    return newInstance();
  }

  public static HomePresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomePresenter newInstance() {
    return new HomePresenter();
  }

  private static final class InstanceHolder {
    private static final HomePresenter_Factory INSTANCE = new HomePresenter_Factory();
  }
}
