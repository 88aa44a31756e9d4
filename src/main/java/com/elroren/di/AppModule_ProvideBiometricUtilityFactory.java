/*
 * Supplies a BiometricUtility for dependency injection. get obtains a BiometricManager from the
 * held provider and passes it to provideBiometricUtility, which delegates to the AppModule
 * singleton and rejects a null result. Nothing is cached here, so each get call asks both the
 * provider and the module again.
 */
package com.elroren.di;

import androidx.biometric.BiometricManager;

import com.elroren.common.utils.BiometricUtility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBiometricUtilityFactory implements Factory<BiometricUtility> {
  private final Provider<BiometricManager> biometricManagerProvider;

  public AppModule_ProvideBiometricUtilityFactory(
      Provider<BiometricManager> biometricManagerProvider) {
    this.biometricManagerProvider = biometricManagerProvider;
  }

  @Override
  public BiometricUtility get() {
    return provideBiometricUtility(biometricManagerProvider.get());
  }

  public static AppModule_ProvideBiometricUtilityFactory create(
      Provider<BiometricManager> biometricManagerProvider) {
    return new AppModule_ProvideBiometricUtilityFactory(biometricManagerProvider);
  }

  public static BiometricUtility provideBiometricUtility(BiometricManager biometricManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so this path never yields null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBiometricUtility(biometricManager));
  }
}
