/*
 * Builds the application-wide MyAppComponent from a MyAppModule, which the Builder requires and
 * which may not be null. The component serves the MyApp instance through one DoubleCheck provider,
 * so getContext() asks the module once and returns that object on every later call.
 */
package com.caltavo.questionbank.dragger.component;

import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.dragger.module.MyAppModule;
import com.caltavo.questionbank.dragger.module.MyAppModule_ProvideApplicationContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyAppComponent {
  private DaggerMyAppComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MyAppModule myAppModule;

    private Builder() {
    }

    public Builder myAppModule(MyAppModule myAppModule) {
      this.myAppModule = Preconditions.checkNotNull(myAppModule);
      return this;
    }

    public MyAppComponent build() {
      // Throws IllegalStateException if myAppModule(...) was never called.
      Preconditions.checkBuilderRequirement(myAppModule, MyAppModule.class);
      return new MyAppComponentImpl(myAppModule);
    }
  }

  private static final class MyAppComponentImpl implements MyAppComponent {
    private final MyAppComponentImpl myAppComponentImpl = this;

    private Provider<MyApp> provideApplicationContextProvider;

    private MyAppComponentImpl(MyAppModule myAppModuleParam) {

      initialize(myAppModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final MyAppModule myAppModuleParam) {
      // Wrapping the factory in DoubleCheck is what makes the @Singleton binding hold for this
      // component instance. A second component built elsewhere gets its own cache.
      this.provideApplicationContextProvider = DoubleCheck.provider(MyAppModule_ProvideApplicationContextFactory.create(myAppModuleParam));
    }

    @Override
    public MyApp getContext() {
      return provideApplicationContextProvider.get();
    }
  }
}
