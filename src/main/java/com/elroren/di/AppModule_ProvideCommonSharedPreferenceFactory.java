/*
 * Supplies a CommonSharedPreference for dependency injection. get fetches a Context from the held
 * provider and passes it to the static provide method, which delegates to AppModule.INSTANCE and
 * throws if the module returns null. No result is cached, so every get call reaches the module
 * again.
 */
package com.elroren.di;

import android.content.Context;

import com.elroren.common.utils.CommonSharedPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCommonSharedPreferenceFactory implements Factory<CommonSharedPreference> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideCommonSharedPreferenceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CommonSharedPreference get() {
    return provideCommonSharedPreference(contextProvider.get());
  }

  public static AppModule_ProvideCommonSharedPreferenceFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideCommonSharedPreferenceFactory(contextProvider);
  }

  public static CommonSharedPreference provideCommonSharedPreference(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCommonSharedPreference(context));
  }
}
