/*
 * Assembles a FragmentComponent that gives the home, books and mine fragments a presenter each and
 * exposes the Activity from FragmentModule. The Builder must receive both a FragmentModule and a
 * MyAppComponent before build() succeeds, and each setter rejects null at once. The built
 * component keeps one cached Activity provider. Every inject call hands the fragment a newly
 * created presenter, so injecting the same fragment twice replaces its presenter.
 */
package com.caltavo.questionbank.dragger.component;

import android.app.Activity;

import com.caltavo.questionbank.base.mvp.BaseMvpFragment_MembersInjector;
import com.caltavo.questionbank.dragger.module.FragmentModule;
import com.caltavo.questionbank.dragger.module.FragmentModule_ProvideActivityFactory;
import com.caltavo.questionbank.pro.fragment.books.BooksFragment;
import com.caltavo.questionbank.pro.fragment.books.BooksPresenter;
import com.caltavo.questionbank.pro.fragment.home.HomeFragment;
import com.caltavo.questionbank.pro.fragment.home.HomePresenter;
import com.caltavo.questionbank.pro.fragment.mine.MineFragment;
import com.caltavo.questionbank.pro.fragment.mine.MinePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent {
  private DaggerFragmentComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private MyAppComponent myAppComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Null is rejected here with a NullPointerException, so a missing module shows up at the
      // setter call and not later inside the factory.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder myAppComponent(MyAppComponent myAppComponent) {
      this.myAppComponent = Preconditions.checkNotNull(myAppComponent);
      return this;
    }

    public FragmentComponent build() {
      // These throw IllegalStateException naming the missing class when its setter was never
      // called, so a half-configured Builder cannot produce a component.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(myAppComponent, MyAppComponent.class);
      return new FragmentComponentImpl(fragmentModule, myAppComponent);
    }
  }

  private static final class FragmentComponentImpl implements FragmentComponent {
    private final FragmentComponentImpl fragmentComponentImpl = this;

    private Provider<Activity> provideActivityProvider;

    private FragmentComponentImpl(FragmentModule fragmentModuleParam,
        MyAppComponent myAppComponentParam) {

      initialize(fragmentModuleParam, myAppComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentModule fragmentModuleParam,
        final MyAppComponent myAppComponentParam) {
      // DoubleCheck memoizes the factory. The first get() asks FragmentModule for the Activity,
      // and later calls on this component return that same instance under double-checked locking.
      this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
    }

    @Override
    public Activity getActivity() {
      return provideActivityProvider.get();
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectHomeFragment(fragment);
    }

    @Override
    public void inject(BooksFragment fragment) {
      injectBooksFragment(fragment);
    }

    @Override
    public void inject(MineFragment fragment) {
      injectMineFragment(fragment);
    }


    private HomeFragment injectHomeFragment(HomeFragment instance) {
      // The presenter is created with new on every call and is not cached, so no two fragments
      // share one. It is handed to the fragment through BaseMvpFragment_MembersInjector.
      BaseMvpFragment_MembersInjector.injectMPresenter(instance, new HomePresenter());
      return instance;
    }

    private BooksFragment injectBooksFragment(BooksFragment instance) {
      BaseMvpFragment_MembersInjector.injectMPresenter(instance, new BooksPresenter());
      return instance;
    }

    private MineFragment injectMineFragment(MineFragment instance) {
      BaseMvpFragment_MembersInjector.injectMPresenter(instance, new MinePresenter());
      return instance;
    }
  }
}
