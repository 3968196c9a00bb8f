/*
 * Supplies ErrorsListPresenter instances for Dagger injection. create returns one shared factory
 * kept in a lazily loaded holder class, while each get call builds a new presenter through the
 * no-argument constructor.
 */
package com.caltavo.questionbank.pro.activity.errors_list;

import dagger.internal.Factory;

public final class ErrorsListPresenter_Factory implements Factory<ErrorsListPresenter> {
  @Override
  public ErrorsListPresenter get() {
    return newInstance();
  }

  public static ErrorsListPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ErrorsListPresenter newInstance() {
    return new ErrorsListPresenter();
  }

  private static final class InstanceHolder {
    private static final ErrorsListPresenter_Factory INSTANCE = new ErrorsListPresenter_Factory();
  }
}
