/*
 * Supplies a String derived from a Context. get takes the Context from the held provider and calls
 * provideHostSawasdee, which delegates to AppModule.INSTANCE and throws on a null result. Each get
 * call repeats the whole lookup.
 */
package com.elroren.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHostSawasdeeFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideHostSawasdeeFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideHostSawasdee(contextProvider.get());
  }

  public static AppModule_ProvideHostSawasdeeFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideHostSawasdeeFactory(contextProvider);
  }

  public static String provideHostSawasdee(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideHostSawasdee(context));
  }
}
