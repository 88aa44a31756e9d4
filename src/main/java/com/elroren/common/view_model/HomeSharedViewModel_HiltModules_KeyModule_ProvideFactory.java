/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. get and the static provide both
 * forward to it, so each call yields true. create returns one shared instance from a lazily
 * initialized holder.
 */
package com.elroren.common.view_model;

import dagger.internal.Factory;

public final class HomeSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeSharedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeSharedViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final HomeSharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeSharedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
