/*
 * Dagger factory for CollectExamPresenter: create returns one shared factory, built lazily by the
 * nested holder, and get and newInstance each construct a new presenter through its injected
 * constructor.
 */
package com.caltavo.questionbank.pro.activity.collect_exam;

import dagger.internal.Factory;

public final class CollectExamPresenter_Factory
    implements Factory<CollectExamPresenter> {
  @Override
  public CollectExamPresenter get() {
    return newInstance();
  }

  public static CollectExamPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CollectExamPresenter newInstance() {
    return new CollectExamPresenter();
  }

  private static final class InstanceHolder {
    private static final CollectExamPresenter_Factory INSTANCE = new CollectExamPresenter_Factory();
  }
}
