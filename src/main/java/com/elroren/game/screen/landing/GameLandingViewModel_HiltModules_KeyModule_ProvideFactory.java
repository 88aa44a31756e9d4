/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, so get and the static provide both
 * return the module's constant true. create returns one shared instance, which the nested holder
 * class builds on first access.
 */
package com.elroren.game.screen.landing;

import dagger.internal.Factory;

public final class GameLandingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GameLandingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GameLandingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final GameLandingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GameLandingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
