/*
 * Wraps AppModule's BiometricManager provider as a Dagger factory. Each get() pulls a Context from
 * the injected provider and asks the module again.
 */
package com.elroren.di;

import android.content.Context;

import androidx.biometric.BiometricManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBiometricManagerFactory implements Factory<BiometricManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideBiometricManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometricManager get() {
    // No caching here: each call fetches the context and builds a result anew.
    return provideBiometricManager(contextProvider.get());
  }

  public static AppModule_ProvideBiometricManagerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideBiometricManagerFactory(contextProvider);
  }

  public static BiometricManager provideBiometricManager(Context context) {
    // A null from AppModule throws at once instead of being returned.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBiometricManager(context));
  }
}
