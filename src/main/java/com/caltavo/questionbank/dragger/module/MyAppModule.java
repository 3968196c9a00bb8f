package com.caltavo.questionbank.dragger.module;

import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.dragger.ContextLife;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * 使用注解
 * @Module , 告诉 Dagger 它是一个 Module 对象类。
 * @Provides 用于注解方法，从而告诉 Dagger 这个 method 是用于在 Dagger 需要一个这个类型的实例时，去创建对象实例用的
 */
@dagger.Module
public class MyAppModule {
  private final MyApp application;

  public MyAppModule(MyApp application) {
    this.application = application;
  }

  @ContextLife("Application")
  @Provides
  @Singleton
  MyApp provideApplicationContext() {
    return application;
  }

}
