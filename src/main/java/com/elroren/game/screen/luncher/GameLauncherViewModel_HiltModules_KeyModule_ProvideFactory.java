/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, so get and the static provide both
 * return the module's constant true. create returns one shared instance, which the nested holder
 * class builds on first access.
 */
package com.elroren.game.screen.luncher;

import dagger.internal.Factory;

public final class GameLauncherViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GameLauncherViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GameLauncherViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final GameLauncherViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GameLauncherViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
