/*
 * Dagger factory for ChapterListPresenter: create hands out one shared factory, built on first use
 * by the nested holder class, while get and newInstance each build a new presenter.
 */
package com.caltavo.questionbank.pro.activity.chapter_list;

import dagger.internal.Factory;

public final class ChapterListPresenter_Factory
    implements Factory<ChapterListPresenter> {
  @Override
  public ChapterListPresenter get() {
    return newInstance();
  }

  public static ChapterListPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChapterListPresenter newInstance() {
    return new ChapterListPresenter();
  }

  private static final class InstanceHolder {
    private static final ChapterListPresenter_Factory INSTANCE = new ChapterListPresenter_Factory();
  }
}
