/*
 * Exposes KeyModule's true flag as a Factory<Boolean>. Both get() and the static provide()
 * delegate to VerifyOTPViewModel_HiltModules.KeyModule.provide(), and create() returns one shared
 * instance.
 */
package com.elroren.auth.otp;

import dagger.internal.Factory;

public final class VerifyOTPViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VerifyOTPViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VerifyOTPViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Holder-class idiom: the JVM creates INSTANCE on first access through create(), and class
     * initialization makes that creation thread-safe.
     */
    private static final VerifyOTPViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VerifyOTPViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
