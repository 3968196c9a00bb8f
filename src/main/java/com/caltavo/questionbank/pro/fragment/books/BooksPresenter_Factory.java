/*
 * Dagger-style factory that builds a new BooksPresenter on every get() call, while create() always
 * returns one shared factory instance.
 */
package com.caltavo.questionbank.pro.fragment.books;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class BooksPresenter_Factory implements Factory<BooksPresenter> {
  @Override
  public BooksPresenter get() {
    return newInstance();
  }

  public static BooksPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BooksPresenter newInstance() {
    return new BooksPresenter();
  }

  /**
   * The holder class defers creating the singleton until create() first touches it, and class
   * loading makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final BooksPresenter_Factory INSTANCE = new BooksPresenter_Factory();
  }
}
