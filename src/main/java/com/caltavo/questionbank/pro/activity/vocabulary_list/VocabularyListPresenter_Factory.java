/*
 * Supplies VocabularyListPresenter instances to Dagger. create returns one shared factory held in
 * InstanceHolder, and each get call builds a new presenter through newInstance because the
 * injectable constructor takes no arguments.
 */
package com.caltavo.questionbank.pro.activity.vocabulary_list;

import dagger.internal.Factory;

public final class VocabularyListPresenter_Factory
    implements Factory<VocabularyListPresenter> {
  @Override
  public VocabularyListPresenter get() {
    return newInstance();
  }

  public static VocabularyListPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VocabularyListPresenter newInstance() {
    return new VocabularyListPresenter();
  }

  private static final class InstanceHolder {
    private static final VocabularyListPresenter_Factory INSTANCE = new VocabularyListPresenter_Factory();
  }
}
