/*
 * Builds FlightPrefUseCase objects for Dagger from two injected providers, one for an Android
 * Context and one for CommonSharedPreference. create wraps both providers, get reads one value
 * from each and passes them to newInstance, and newInstance calls the constructor directly, so
 * code that already holds both values can use it without providers.
 */
package com.elroren.usecase.share_pref;

import android.content.Context;

import com.elroren.common.utils.CommonSharedPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightPrefUseCase_Factory implements Factory<FlightPrefUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  public FlightPrefUseCase_Factory(Provider<Context> contextProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    this.contextProvider = contextProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
  }

  @Override
  public FlightPrefUseCase get() {
    // Each call builds a new FlightPrefUseCase and asks both providers afresh, in the
    // constructor's argument order.
    return newInstance(contextProvider.get(), commonSharedPreferenceProvider.get());
  }

  public static FlightPrefUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    return new FlightPrefUseCase_Factory(contextProvider, commonSharedPreferenceProvider);
  }

  public static FlightPrefUseCase newInstance(Context context,
      CommonSharedPreference commonSharedPreference) {
    return new FlightPrefUseCase(context, commonSharedPreference);
  }
}
