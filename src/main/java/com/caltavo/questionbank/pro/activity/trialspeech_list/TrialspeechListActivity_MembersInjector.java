/*
 * Connects a TrialspeechListActivity to its presenter: the Provider is held from construction, and
 * each injectMembers call obtains a TrialspeechListPresenter and passes it with the activity to
 * the base MVP activity helper.
 */
package com.caltavo.questionbank.pro.activity.trialspeech_list;

import com.caltavo.questionbank.base.mvp.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrialspeechListActivity_MembersInjector implements MembersInjector<TrialspeechListActivity> {
  private final Provider<TrialspeechListPresenter> mPresenterProvider;

  public TrialspeechListActivity_MembersInjector(
      Provider<TrialspeechListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TrialspeechListActivity> create(
      Provider<TrialspeechListPresenter> mPresenterProvider) {
    return new TrialspeechListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TrialspeechListActivity instance) {
    // Nothing is obtained until this call, so a provider that is still unresolved while the
    // injector is being built causes no failure until injection time.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
