/*
 * Dagger factory for RegisterPresenter. create returns one shared factory, held lazily by
 * InstanceHolder, while get and newInstance build a new presenter on every call.
 */
package com.caltavo.questionbank.pro.activity.register;

import dagger.internal.Factory;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  @Override
  public RegisterPresenter get() {
    return newInstance();
  }

  public static RegisterPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RegisterPresenter newInstance() {
    return new RegisterPresenter();
  }

  private static final class InstanceHolder {
    private static final RegisterPresenter_Factory INSTANCE = new RegisterPresenter_Factory();
  }
}
