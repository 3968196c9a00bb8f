/*
 * Supplies BindingPresenter instances: create returns one shared factory kept in a holder class
 * that loads lazily, and get builds a new presenter on each call through newInstance.
 */
package com.caltavo.questionbank.pro.activity.binding;

import dagger.internal.Factory;

public final class BindingPresenter_Factory implements Factory<BindingPresenter> {
  @Override
  public BindingPresenter get() {
    return newInstance();
  }

  public static BindingPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BindingPresenter newInstance() {
    return new BindingPresenter();
  }

  private static final class InstanceHolder {
    private static final BindingPresenter_Factory INSTANCE = new BindingPresenter_Factory();
  }
}
