/*
 * Supplies StructureListPresenter instances for dependency injection. A single factory object is
 * created lazily through the holder class, and each get call builds a new presenter.
 */
package com.caltavo.questionbank.pro.activity.structure_list;

import dagger.internal.Factory;

public final class StructureListPresenter_Factory implements Factory<StructureListPresenter> {
  @Override
  public StructureListPresenter get() {
    return newInstance();
  }

  public static StructureListPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StructureListPresenter newInstance() {
    return new StructureListPresenter();
  }

  private static final class InstanceHolder {
    private static final StructureListPresenter_Factory INSTANCE = new StructureListPresenter_Factory();
  }
}
