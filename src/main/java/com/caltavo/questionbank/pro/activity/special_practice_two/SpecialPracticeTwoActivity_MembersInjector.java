/*
 * Gives a SpecialPracticeTwoActivity its presenter: the Provider handed to the constructor or to
 * create is kept, and each injectMembers call takes one presenter from it and passes that
 * presenter, along with the activity, to the shared base MVP activity helper.
 */
package com.caltavo.questionbank.pro.activity.special_practice_two;

import com.caltavo.questionbank.base.mvp.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialPracticeTwoActivity_MembersInjector implements MembersInjector<SpecialPracticeTwoActivity> {
  private final Provider<SpecialPracticeTwoPresenter> mPresenterProvider;

  public SpecialPracticeTwoActivity_MembersInjector(
      Provider<SpecialPracticeTwoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SpecialPracticeTwoActivity> create(
      Provider<SpecialPracticeTwoPresenter> mPresenterProvider) {
    return new SpecialPracticeTwoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SpecialPracticeTwoActivity instance) {
    // The provider is queried here, once per injection, and not when the injector is built, so
    // building the injector never creates a presenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
