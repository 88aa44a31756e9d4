/*
 * Exposes the PlatformManager that NotificationsModule provides, built from a Context taken from
 * the injected provider each time get is called.
 */
package com.elroren.common.notification.di;

import android.content.Context;

import com.elroren.common.notification.PlatformManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsModule_ProvideTokenPlatformManagerImplFactory implements Factory<PlatformManager> {
  private final Provider<Context> contextProvider;

  public NotificationsModule_ProvideTokenPlatformManagerImplFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlatformManager get() {
    // The context is fetched from its provider on every call, so each get produces a fresh module
    // call.
    return provideTokenPlatformManagerImpl(contextProvider.get());
  }

  public static NotificationsModule_ProvideTokenPlatformManagerImplFactory create(
      Provider<Context> contextProvider) {
    return new NotificationsModule_ProvideTokenPlatformManagerImplFactory(contextProvider);
  }

  public static PlatformManager provideTokenPlatformManagerImpl(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so this method never
    // returns a null PlatformManager.
    return Preconditions.checkNotNullFromProvides(NotificationsModule.INSTANCE.provideTokenPlatformManagerImpl(context));
  }
}
