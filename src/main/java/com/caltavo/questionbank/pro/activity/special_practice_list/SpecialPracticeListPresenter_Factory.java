package com.caltavo.questionbank.pro.activity.special_practice_list;

import dagger.internal.Factory;

/**
 * Dagger factory for the presenter. create returns one shared factory instance held in
 * InstanceHolder, and each get builds a fresh presenter through the no-argument constructor.
 */
public final class SpecialPracticeListPresenter_Factory implements Factory<SpecialPracticeListPresenter> {
  @Override
  public SpecialPracticeListPresenter get() {
    return newInstance();
  }

  public static SpecialPracticeListPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SpecialPracticeListPresenter newInstance() {
    return new SpecialPracticeListPresenter();
  }

  private static final class InstanceHolder {
    private static final SpecialPracticeListPresenter_Factory INSTANCE = new SpecialPracticeListPresenter_Factory();
  }
}
