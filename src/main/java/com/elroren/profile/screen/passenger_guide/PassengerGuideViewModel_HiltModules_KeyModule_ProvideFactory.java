/*
 * Provides PassengerGuideViewModel's key-module flag through Dagger's Factory interface. get()
 * boxes the constant true from KeyModule.provide(), and create() shares one stateless instance.
 */
package com.elroren.profile.screen.passenger_guide;

import dagger.internal.Factory;

public final class PassengerGuideViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PassengerGuideViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PassengerGuideViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating the single instance until create() is first called. Java
   * class initialization guarantees it is built only once.
   */
  private static final class InstanceHolder {
    private static final PassengerGuideViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PassengerGuideViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
