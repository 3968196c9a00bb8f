/*
 * Dagger factory for FeedbackPresenter: create returns one shared factory, built lazily through
 * the holder class, while get and newInstance build a new presenter on every call.
 */
package com.caltavo.questionbank.pro.activity.feedback;

import dagger.internal.Factory;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  @Override
  public FeedbackPresenter get() {
    return newInstance();
  }

  public static FeedbackPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeedbackPresenter newInstance() {
    return new FeedbackPresenter();
  }

  private static final class InstanceHolder {
    private static final FeedbackPresenter_Factory INSTANCE = new FeedbackPresenter_Factory();
  }
}
