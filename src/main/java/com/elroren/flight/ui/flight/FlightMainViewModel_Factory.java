/*
 * Builds FlightMainViewModel objects for Dagger from a Localize and a CommonSharedPreference, each
 * held as a Provider and resolved only at build time. create() wraps the providers, get() resolves
 * them, and newInstance() takes already resolved objects.
 */
package com.elroren.flight.ui.flight;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightMainViewModel_Factory implements Factory<FlightMainViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  public FlightMainViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
  }

  @Override
  public FlightMainViewModel get() {
    // Both providers are asked again on every call, so each get() returns a new view model, with
    // arguments in the FlightMainViewModel constructor order.
    return newInstance(localizeProvider.get(), commonSharedPreferenceProvider.get());
  }

  public static FlightMainViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    return new FlightMainViewModel_Factory(localizeProvider, commonSharedPreferenceProvider);
  }

  public static FlightMainViewModel newInstance(Localize localize,
      CommonSharedPreference commonSharedPreference) {
    return new FlightMainViewModel(localize, commonSharedPreference);
  }
}
