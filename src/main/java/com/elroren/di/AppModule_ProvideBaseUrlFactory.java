/*
 * Supplies the base URL string from AppModule as a Dagger factory. It has no inputs, so one shared
 * factory instance serves every request.
 */
package com.elroren.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideBaseUrl();
  }

  public static AppModule_ProvideBaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideBaseUrl() {
    // Throws if AppModule returns null, rather than passing a null String on.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBaseUrl());
  }

  /**
   * The holder class is loaded on the first create(), which builds the single instance then.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideBaseUrlFactory INSTANCE = new AppModule_ProvideBaseUrlFactory();
  }
}
