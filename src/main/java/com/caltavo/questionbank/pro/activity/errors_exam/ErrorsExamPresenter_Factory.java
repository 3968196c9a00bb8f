/*
 * Supplies ErrorsExamPresenter for dependency injection: create() returns one shared factory,
 * while get() and newInstance() build a new presenter on each call.
 */
package com.caltavo.questionbank.pro.activity.errors_exam;

import dagger.internal.Factory;

public final class ErrorsExamPresenter_Factory implements Factory<ErrorsExamPresenter> {
  @Override
  public ErrorsExamPresenter get() {
    return newInstance();
  }

  public static ErrorsExamPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ErrorsExamPresenter newInstance() {
    return new ErrorsExamPresenter();
  }

  /**
   * The holder class defers building the shared factory until create() first runs.
   */
  private static final class InstanceHolder {
    private static final ErrorsExamPresenter_Factory INSTANCE = new ErrorsExamPresenter_Factory();
  }
}
