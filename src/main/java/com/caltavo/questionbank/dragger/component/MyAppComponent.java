/*
 * Declares the application-level component, whose only exposed binding is the MyApp object that
 * MyAppModule qualifies as Application.
 */
package com.caltavo.questionbank.dragger.component;

import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.dragger.ContextLife;
import com.caltavo.questionbank.dragger.module.MyAppModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = MyAppModule.class)
public interface MyAppComponent {

  /**
   * 如果Component（组件）依赖于其他的component（组件）, 则必须明确指定依赖
   * <p>
   * 虽然这种限定符的名字看起来很奇怪, 实际上它既不是“Application（应用） 也不是“context（上下文）， 而是我们想用于绑定的类型
   * <p>
   * 当多个实例类型相同时，这种方法适用
   */
  @ContextLife("Application")
  MyApp getContext();

}
