/*
 * Supplies TaxiFirebaseUseCase to Dagger from a CommonSharedPreference provider, the only
 * dependency held here. create keeps the provider, get reads one preference object from it and
 * passes it to newInstance, and newInstance calls the constructor directly.
 */
package com.elroren.usecase.taxi;

import com.elroren.common.utils.CommonSharedPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaxiFirebaseUseCase_Factory implements Factory<TaxiFirebaseUseCase> {
  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  public TaxiFirebaseUseCase_Factory(
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
  }

  @Override
  public TaxiFirebaseUseCase get() {
    // Each get asks the provider again and builds a new TaxiFirebaseUseCase, so nothing is cached
    // in this factory.
    return newInstance(commonSharedPreferenceProvider.get());
  }

  public static TaxiFirebaseUseCase_Factory create(
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    return new TaxiFirebaseUseCase_Factory(commonSharedPreferenceProvider);
  }

  public static TaxiFirebaseUseCase newInstance(
      CommonSharedPreference commonSharedPreference) {
    return new TaxiFirebaseUseCase(commonSharedPreference);
  }
}
