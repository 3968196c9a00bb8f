/*
 * Gives a YatiListActivity its presenter: the stored Provider is asked for a YatiListPresenter on
 * each injectMembers call, and that presenter is passed with the activity to the shared
 * base-activity helper.
 */
package com.caltavo.questionbank.pro.activity.yati_list;

import com.caltavo.questionbank.base.mvp.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YatiListActivity_MembersInjector implements MembersInjector<YatiListActivity> {
  private final Provider<YatiListPresenter> mPresenterProvider;

  public YatiListActivity_MembersInjector(Provider<YatiListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<YatiListActivity> create(
      Provider<YatiListPresenter> mPresenterProvider) {
    return new YatiListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(YatiListActivity instance) {
    // Because the field is final and set once, one injector can serve many activity instances, one
    // get call each.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
