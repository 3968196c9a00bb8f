/*
 * Injects a BooksPresenter into a BooksFragment by keeping the given Provider and, on each
 * injectMembers call, passing a freshly obtained presenter with the fragment to the
 * BaseMvpFragment helper rather than the activity one.
 */
package com.caltavo.questionbank.pro.fragment.books;

import com.caltavo.questionbank.base.mvp.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BooksFragment_MembersInjector implements MembersInjector<BooksFragment> {
  private final Provider<BooksPresenter> mPresenterProvider;

  public BooksFragment_MembersInjector(Provider<BooksPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BooksFragment> create(
      Provider<BooksPresenter> mPresenterProvider) {
    return new BooksFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BooksFragment instance) {
    // The fragment helper is used here because BooksFragment is a fragment, not an activity.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
