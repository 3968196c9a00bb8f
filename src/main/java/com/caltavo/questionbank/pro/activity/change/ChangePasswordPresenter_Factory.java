/*
 * Supplies presenters for injection. get() builds a new ChangePasswordPresenter on every call.
 * create() returns one shared factory held in InstanceHolder, which the JVM initialises on first
 * use.
 */
package com.caltavo.questionbank.pro.activity.change;

import dagger.internal.Factory;

public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
  @Override
  public ChangePasswordPresenter get() {
    return newInstance();
  }

  public static ChangePasswordPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChangePasswordPresenter newInstance() {
    return new ChangePasswordPresenter();
  }

  private static final class InstanceHolder {
    private static final ChangePasswordPresenter_Factory INSTANCE = new ChangePasswordPresenter_Factory();
  }
}
