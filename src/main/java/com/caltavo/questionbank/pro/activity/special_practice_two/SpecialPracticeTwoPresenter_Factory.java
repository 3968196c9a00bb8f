/*
 * Supplies SpecialPracticeTwoPresenter instances to Dagger. get and newInstance build a new
 * presenter on every call, while create always returns the same factory.
 */
package com.caltavo.questionbank.pro.activity.special_practice_two;

import dagger.internal.Factory;

public final class SpecialPracticeTwoPresenter_Factory implements Factory<SpecialPracticeTwoPresenter> {
  @Override
  public SpecialPracticeTwoPresenter get() {
    return newInstance();
  }

  public static SpecialPracticeTwoPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SpecialPracticeTwoPresenter newInstance() {
    return new SpecialPracticeTwoPresenter();
  }

  /**
   * The holder class is loaded on first use of create, which makes INSTANCE a lazily built single
   * factory.
   */
  private static final class InstanceHolder {
    private static final SpecialPracticeTwoPresenter_Factory INSTANCE =
        new SpecialPracticeTwoPresenter_Factory();
  }
}
