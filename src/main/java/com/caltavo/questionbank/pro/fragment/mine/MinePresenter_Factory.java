/*
 * Dagger factory that builds a new MinePresenter on each get call, while create always returns one
 * shared factory held in a lazily initialised holder class.
 */
package com.caltavo.questionbank.pro.fragment.mine;

import dagger.internal.Factory;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  @Override
  public MinePresenter get() {
    return newInstance();
  }

  public static MinePresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MinePresenter newInstance() {
    return new MinePresenter();
  }

  private static final class InstanceHolder {
    private static final MinePresenter_Factory INSTANCE = new MinePresenter_Factory();
  }
}
