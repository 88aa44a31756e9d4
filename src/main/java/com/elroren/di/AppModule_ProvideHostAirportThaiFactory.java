/*
 * Supplies a String derived from a Context. get fetches the Context from the provider and passes
 * it to provideHostAirportThai, which asks the AppModule singleton and throws if it returns null.
 * The value is not cached, so each get call recomputes it.
 */
package com.elroren.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHostAirportThaiFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideHostAirportThaiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideHostAirportThai(contextProvider.get());
  }

  public static AppModule_ProvideHostAirportThaiFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideHostAirportThaiFactory(contextProvider);
  }

  public static String provideHostAirportThai(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideHostAirportThai(context));
  }
}
