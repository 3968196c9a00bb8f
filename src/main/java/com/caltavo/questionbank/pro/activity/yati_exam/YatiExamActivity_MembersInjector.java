/*
 * Gives a YatiExamActivity its presenter by holding a Provider of YatiExamPresenter and, on each
 * injectMembers call, pulling a presenter from it and passing it with the activity to the base MVP
 * activity helper.
 */
package com.caltavo.questionbank.pro.activity.yati_exam;

import com.caltavo.questionbank.base.mvp.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YatiExamActivity_MembersInjector implements MembersInjector<YatiExamActivity> {
  private final Provider<YatiExamPresenter> mPresenterProvider;

  public YatiExamActivity_MembersInjector(Provider<YatiExamPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<YatiExamActivity> create(
      Provider<YatiExamPresenter> mPresenterProvider) {
    return new YatiExamActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(YatiExamActivity instance) {
    // One get per call means each injection asks the provider again instead of reusing an earlier
    // presenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
