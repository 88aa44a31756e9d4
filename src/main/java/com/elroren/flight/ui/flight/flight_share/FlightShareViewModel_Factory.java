/*
 * Builds FlightShareViewModel instances for Dagger from three dependency providers. The providers
 * are stored at construction. Each get() asks every provider for a value and passes the results to
 * newInstance, which calls the view model constructor. create is the static way to obtain the
 * factory.
 */
package com.elroren.flight.ui.flight.flight_share;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.usecase.flight.AppFetchShareFlightTemplates;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightShareViewModel_Factory implements Factory<FlightShareViewModel> {
  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<Localize> localizeProvider;

  private final Provider<AppFetchShareFlightTemplates> appFetchShareFlightTemplatesProvider;

  public FlightShareViewModel_Factory(
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<Localize> localizeProvider,
      Provider<AppFetchShareFlightTemplates> appFetchShareFlightTemplatesProvider) {
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.localizeProvider = localizeProvider;
    this.appFetchShareFlightTemplatesProvider = appFetchShareFlightTemplatesProvider;
  }

  @Override
  public FlightShareViewModel get() {
    // Nothing is cached, so each call yields a new view model. Arguments follow the constructor
    // order: shared preferences, then Localize, then the share-template use case.
    return newInstance(commonSharedPreferenceProvider.get(), localizeProvider.get(), appFetchShareFlightTemplatesProvider.get());
  }

  public static FlightShareViewModel_Factory create(
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<Localize> localizeProvider,
      Provider<AppFetchShareFlightTemplates> appFetchShareFlightTemplatesProvider) {
    return new FlightShareViewModel_Factory(commonSharedPreferenceProvider, localizeProvider, appFetchShareFlightTemplatesProvider);
  }

  /**
   * Builds the view model directly from already-resolved dependencies, bypassing providers
   * entirely.
   */
  public static FlightShareViewModel newInstance(CommonSharedPreference commonSharedPreference,
      Localize localize, AppFetchShareFlightTemplates appFetchShareFlightTemplates) {
    return new FlightShareViewModel(commonSharedPreference, localize, appFetchShareFlightTemplates);
  }
}
