/*
 * Builds TaxiCancelCompleteViewModel objects for Dagger. The factory keeps one Localize provider,
 * and get passes that provider's current value to newInstance. The create method wraps a given
 * provider in a new factory.
 */
package com.elroren.taxi.screen.taxi_cancel_complete;

import com.elroren.common.utils.Localize;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaxiCancelCompleteViewModel_Factory implements Factory<TaxiCancelCompleteViewModel> {
  private final Provider<Localize> localizeProvider;

  public TaxiCancelCompleteViewModel_Factory(Provider<Localize> localizeProvider) {
    this.localizeProvider = localizeProvider;
  }

  @Override
  public TaxiCancelCompleteViewModel get() {
    // The provider is asked on every call, so whether view models share one Localize depends on
    // how that provider is scoped, not on this factory.
    return newInstance(localizeProvider.get());
  }

  public static TaxiCancelCompleteViewModel_Factory create(Provider<Localize> localizeProvider) {
    return new TaxiCancelCompleteViewModel_Factory(localizeProvider);
  }

  public static TaxiCancelCompleteViewModel newInstance(Localize localize) {
    return new TaxiCancelCompleteViewModel(localize);
  }
}
