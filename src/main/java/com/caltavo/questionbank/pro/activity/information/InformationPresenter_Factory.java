/*
 * Supplies InformationPresenter instances for dependency injection: create returns one shared
 * factory held lazily by InstanceHolder, while get and newInstance build a new presenter on every
 * call.
 */
package com.caltavo.questionbank.pro.activity.information;

import dagger.internal.Factory;

public final class InformationPresenter_Factory implements Factory<InformationPresenter> {

  @Override
  public InformationPresenter get() {
    return newInstance();
  }

  public static InformationPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InformationPresenter newInstance() {
    return new InformationPresenter();
  }

  private static final class InstanceHolder {

    private static final InformationPresenter_Factory INSTANCE = new InformationPresenter_Factory();
  }
}
