/*
 * Supplies ParagraphMatchPresenter objects for injection. get and newInstance each create a new
 * presenter. create returns a single factory instance kept in the holder class, which is built
 * only when create first touches it.
 */
package com.caltavo.questionbank.pro.activity.paragraph_match;

import dagger.internal.Factory;

public final class ParagraphMatchPresenter_Factory implements Factory<ParagraphMatchPresenter> {
  @Override
  public ParagraphMatchPresenter get() {
    return newInstance();
  }

  public static ParagraphMatchPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ParagraphMatchPresenter newInstance() {
    return new ParagraphMatchPresenter();
  }

  private static final class InstanceHolder {
    private static final ParagraphMatchPresenter_Factory INSTANCE = new ParagraphMatchPresenter_Factory();
  }
}
