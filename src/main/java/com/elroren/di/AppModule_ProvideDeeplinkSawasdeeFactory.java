/*
 * Supplies a String built from a Context. get fetches the Context from the provider and hands it
 * to provideDeeplinkSawasdee, which calls the AppModule singleton and throws on a null result.
 * Nothing is stored between calls.
 */
package com.elroren.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDeeplinkSawasdeeFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideDeeplinkSawasdeeFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideDeeplinkSawasdee(contextProvider.get());
  }

  public static AppModule_ProvideDeeplinkSawasdeeFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideDeeplinkSawasdeeFactory(contextProvider);
  }

  public static String provideDeeplinkSawasdee(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDeeplinkSawasdee(context));
  }
}
