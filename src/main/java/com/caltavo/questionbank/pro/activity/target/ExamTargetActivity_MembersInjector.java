/*
 * Gives an ExamTargetActivity its presenter: create and the constructor only store the Provider,
 * and injectMembers later takes an ExamTargetPresenter from it and passes it with the activity to
 * the common base-activity helper.
 */
package com.caltavo.questionbank.pro.activity.target;

import com.caltavo.questionbank.base.mvp.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExamTargetActivity_MembersInjector implements MembersInjector<ExamTargetActivity> {
  private final Provider<ExamTargetPresenter> mPresenterProvider;

  public ExamTargetActivity_MembersInjector(
      Provider<ExamTargetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ExamTargetActivity> create(
      Provider<ExamTargetPresenter> mPresenterProvider) {
    return new ExamTargetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ExamTargetActivity instance) {
    // Presenter setup is left to the base-class helper, so the presenter field that the activity
    // inherits is filled in one place for all these screens.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
