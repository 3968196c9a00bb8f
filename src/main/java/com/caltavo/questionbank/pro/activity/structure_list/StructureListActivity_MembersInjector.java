/*
 * Wires a StructureListPresenter into a StructureListActivity by keeping the given Provider and,
 * on each injectMembers call, taking a presenter from it and passing it with the activity to the
 * BaseMvpActivity injector helper.
 */
package com.caltavo.questionbank.pro.activity.structure_list;

import com.caltavo.questionbank.base.mvp.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StructureListActivity_MembersInjector implements MembersInjector<StructureListActivity> {
  private final Provider<StructureListPresenter> mPresenterProvider;

  public StructureListActivity_MembersInjector(
      Provider<StructureListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StructureListActivity> create(
      Provider<StructureListPresenter> mPresenterProvider) {
    return new StructureListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StructureListActivity instance) {
    // Injecting the same activity twice calls get twice, so whether it receives the same presenter
    // both times depends on how the provider's binding is scoped.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
