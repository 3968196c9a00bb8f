/*
 * Injects a VocabularyListPresenter into a VocabularyListActivity, deferring the lookup: the
 * Provider is stored by the constructor or create, then read on every injectMembers call and
 * handed with the activity to the shared BaseMvpActivity helper.
 */
package com.caltavo.questionbank.pro.activity.vocabulary_list;

import com.caltavo.questionbank.base.mvp.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VocabularyListActivity_MembersInjector implements MembersInjector<VocabularyListActivity> {
  private final Provider<VocabularyListPresenter> mPresenterProvider;

  public VocabularyListActivity_MembersInjector(
      Provider<VocabularyListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VocabularyListActivity> create(
      Provider<VocabularyListPresenter> mPresenterProvider) {
    return new VocabularyListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VocabularyListActivity instance) {
    // The activity instance is passed through unchanged, and this injector does no work beyond
    // that single presenter assignment.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
