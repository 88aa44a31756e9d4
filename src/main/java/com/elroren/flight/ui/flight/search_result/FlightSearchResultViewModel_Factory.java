/*
 * Builds FlightSearchResultViewModel instances for Dagger from six providers, one per constructor
 * argument. The constructor, or the static create method that wraps it, stores the providers. Each
 * get call then pulls one value from every provider and passes them to newInstance, which calls
 * the view model constructor directly. The argument order is the same in all of these paths, so
 * adding or reordering a view model constructor parameter means changing each of them together.
 */
package com.elroren.flight.ui.flight.search_result;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.usecase.flight.AppAddUserFlightUseCase;
import com.elroren.usecase.flight.AppRemoveMyFlightUseCase;
import com.elroren.usecase.flight.AppSearchFlightUseCase;
import com.elroren.usecase.share_pref.FlightPrefUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightSearchResultViewModel_Factory implements Factory<FlightSearchResultViewModel> {
  /**
   * Providers are stored rather than their values, so nothing is resolved until get runs. Each get
   * asks every provider again, and whether that returns a shared or a fresh object depends on how
   * the provider is bound.
   */
  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<AppSearchFlightUseCase> appSearchFlightUseCaseProvider;

  private final Provider<AppAddUserFlightUseCase> appAddUserFlightUseCaseProvider;

  private final Provider<AppRemoveMyFlightUseCase> appRemoveMyFlightUseCaseProvider;

  private final Provider<FlightPrefUseCase> flightPrefUseCaseProvider;

  public FlightSearchResultViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppSearchFlightUseCase> appSearchFlightUseCaseProvider,
      Provider<AppAddUserFlightUseCase> appAddUserFlightUseCaseProvider,
      Provider<AppRemoveMyFlightUseCase> appRemoveMyFlightUseCaseProvider,
      Provider<FlightPrefUseCase> flightPrefUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.appSearchFlightUseCaseProvider = appSearchFlightUseCaseProvider;
    this.appAddUserFlightUseCaseProvider = appAddUserFlightUseCaseProvider;
    this.appRemoveMyFlightUseCaseProvider = appRemoveMyFlightUseCaseProvider;
    this.flightPrefUseCaseProvider = flightPrefUseCaseProvider;
  }

  @Override
  public FlightSearchResultViewModel get() {
    // Providers are called left to right in constructor order. If any of them throws, the
    // exception propagates and no view model is built.
    return newInstance(localizeProvider.get(), commonSharedPreferenceProvider.get(), appSearchFlightUseCaseProvider.get(), appAddUserFlightUseCaseProvider.get(), appRemoveMyFlightUseCaseProvider.get(), flightPrefUseCaseProvider.get());
  }

  /**
   * A static alternative to the constructor, with the same parameters and no extra logic.
   */
  public static FlightSearchResultViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppSearchFlightUseCase> appSearchFlightUseCaseProvider,
      Provider<AppAddUserFlightUseCase> appAddUserFlightUseCaseProvider,
      Provider<AppRemoveMyFlightUseCase> appRemoveMyFlightUseCaseProvider,
      Provider<FlightPrefUseCase> flightPrefUseCaseProvider) {
    return new FlightSearchResultViewModel_Factory(localizeProvider, commonSharedPreferenceProvider, appSearchFlightUseCaseProvider, appAddUserFlightUseCaseProvider, appRemoveMyFlightUseCaseProvider, flightPrefUseCaseProvider);
  }

  /**
   * Builds the view model from values that are already resolved, without touching any provider, so
   * callers that already hold the dependencies can use it directly.
   */
  public static FlightSearchResultViewModel newInstance(Localize localize,
      CommonSharedPreference commonSharedPreference, AppSearchFlightUseCase appSearchFlightUseCase,
      AppAddUserFlightUseCase appAddUserFlightUseCase,
      AppRemoveMyFlightUseCase appRemoveMyFlightUseCase, FlightPrefUseCase flightPrefUseCase) {
    return new FlightSearchResultViewModel(localize, commonSharedPreference, appSearchFlightUseCase, appAddUserFlightUseCase, appRemoveMyFlightUseCase, flightPrefUseCase);
  }
}
