/*
 * Supplies TrialspeechListPresenter instances for injection: create returns one shared factory
 * held in a lazily loaded holder class, while get and newInstance build a new presenter on every
 * call.
 */
package com.caltavo.questionbank.pro.activity.trialspeech_list;

import dagger.internal.Factory;

public final class TrialspeechListPresenter_Factory implements Factory<TrialspeechListPresenter> {
  @Override
  public TrialspeechListPresenter get() {
    return newInstance();
  }

  public static TrialspeechListPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TrialspeechListPresenter newInstance() {
    return new TrialspeechListPresenter();
  }

  private static final class InstanceHolder {
    private static final TrialspeechListPresenter_Factory INSTANCE = new TrialspeechListPresenter_Factory();
  }
}
