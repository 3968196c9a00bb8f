/*
 * Gives a HomeFragment its presenter: the Provider from the constructor or create is held, and
 * injectMembers takes a HomePresenter from it and passes it with the fragment to the shared base
 * MVP fragment helper.
 */
package com.caltavo.questionbank.pro.fragment.home;

import com.caltavo.questionbank.base.mvp.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> mPresenterProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomePresenter> mPresenterProvider) {
    return new HomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // The presenter is fetched only when injection runs, so building this injector creates no
    // presenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
