/*
 * Supplies KeyModule's Boolean binding to Dagger through one shared factory. create returns the
 * INSTANCE held by a nested holder class, which the JVM initializes once, on first use. get()
 * boxes the result of provide(), which delegates to KeyModule.provide() and so always yields true.
 */
package com.elroren.home.ui.home.main;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HomeMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeMainViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final HomeMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
