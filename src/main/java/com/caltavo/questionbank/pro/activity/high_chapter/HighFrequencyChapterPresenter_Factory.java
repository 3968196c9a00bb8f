/*
 * Supplies HighFrequencyChapterPresenter instances for dependency injection: a single shared
 * factory, held in InstanceHolder, creates a new presenter on every get call.
 */
package com.caltavo.questionbank.pro.activity.high_chapter;

import dagger.internal.Factory;

public final class HighFrequencyChapterPresenter_Factory
    implements Factory<HighFrequencyChapterPresenter> {
  @Override
  public HighFrequencyChapterPresenter get() {
    return newInstance();
  }

  public static HighFrequencyChapterPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HighFrequencyChapterPresenter newInstance() {
    return new HighFrequencyChapterPresenter();
  }

  private static final class InstanceHolder {
    private static final HighFrequencyChapterPresenter_Factory INSTANCE = new HighFrequencyChapterPresenter_Factory();
  }
}
