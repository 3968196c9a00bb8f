/*
 * Wraps one MyAppModule so that its provideApplicationContext() can be called on demand, either
 * through get() or through the static helper.
 */
package com.caltavo.questionbank.dragger.module;

import com.caltavo.questionbank.MyApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyAppModule_ProvideApplicationContextFactory implements Factory<MyApp> {
  private final MyAppModule module;

  public MyAppModule_ProvideApplicationContextFactory(MyAppModule module) {
    this.module = module;
  }

  @Override
  public MyApp get() {
    return provideApplicationContext(module);
  }

  public static MyAppModule_ProvideApplicationContextFactory create(MyAppModule module) {
    return new MyAppModule_ProvideApplicationContextFactory(module);
  }

  public static MyApp provideApplicationContext(MyAppModule instance) {
    // A null return throws NullPointerException here, which happens when the module was built with
    // a null MyApp.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext());
  }
}
