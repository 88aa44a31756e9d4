/*
 * Builds TaxiReservationViewModel objects for Dagger from six dependency providers: localization,
 * origin-airport lookup, car-type lookup, taxi request, deep links and remote config. The
 * constructor stores the providers, and get() resolves each one in constructor order and calls
 * newInstance, which runs the view model's constructor. create() wraps the same providers in a new
 * factory. Nothing besides these six provider references is kept between calls.
 */
package com.elroren.taxi.screen.reservation;

import com.elroren.common.utils.DeepLinkManager;
import com.elroren.common.utils.Localize;
import com.elroren.common.utils.RemoteConfigPreference;
import com.elroren.usecase.taxi.AppFetchOriginAirportUseCase;
import com.elroren.usecase.taxi.AppFetchTaxiCarTypeUseCase;
import com.elroren.usecase.taxi.AppTaxiRequestUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaxiReservationViewModel_Factory implements Factory<TaxiReservationViewModel> {
  /**
   * Every dependency is kept as a Provider, so nothing is resolved until a view model is actually
   * requested.
   */
  private final Provider<Localize> localizeProvider;

  private final Provider<AppFetchOriginAirportUseCase> appFetchOriginAirportUseCaseProvider;

  private final Provider<AppFetchTaxiCarTypeUseCase> appFetchTaxiCarTypeUseCaseProvider;

  private final Provider<AppTaxiRequestUseCase> appTaxiRequestUseCaseProvider;

  private final Provider<DeepLinkManager> deepLinkManagerProvider;

  private final Provider<RemoteConfigPreference> remoteConfigPreferenceProvider;

  /**
   * The argument order matches create() and newInstance(). Reordering any one of the three without
   * the others would silently pass providers or values to the wrong parameters whenever two of
   * them share a type.
   */
  public TaxiReservationViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<AppFetchOriginAirportUseCase> appFetchOriginAirportUseCaseProvider,
      Provider<AppFetchTaxiCarTypeUseCase> appFetchTaxiCarTypeUseCaseProvider,
      Provider<AppTaxiRequestUseCase> appTaxiRequestUseCaseProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<RemoteConfigPreference> remoteConfigPreferenceProvider) {
    this.localizeProvider = localizeProvider;
    this.appFetchOriginAirportUseCaseProvider = appFetchOriginAirportUseCaseProvider;
    this.appFetchTaxiCarTypeUseCaseProvider = appFetchTaxiCarTypeUseCaseProvider;
    this.appTaxiRequestUseCaseProvider = appTaxiRequestUseCaseProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
    this.remoteConfigPreferenceProvider = remoteConfigPreferenceProvider;
  }

  @Override
  public TaxiReservationViewModel get() {
    // Each call resolves all six providers afresh. Whether a view model gets a new use case or a
    // shared one depends on how that provider is scoped elsewhere, not on this factory.
    return newInstance(localizeProvider.get(), appFetchOriginAirportUseCaseProvider.get(), appFetchTaxiCarTypeUseCaseProvider.get(), appTaxiRequestUseCaseProvider.get(), deepLinkManagerProvider.get(), remoteConfigPreferenceProvider.get());
  }

  /**
   * Returns a new factory on every call. Nothing here caches factories or the view models they
   * produce.
   */
  public static TaxiReservationViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<AppFetchOriginAirportUseCase> appFetchOriginAirportUseCaseProvider,
      Provider<AppFetchTaxiCarTypeUseCase> appFetchTaxiCarTypeUseCaseProvider,
      Provider<AppTaxiRequestUseCase> appTaxiRequestUseCaseProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<RemoteConfigPreference> remoteConfigPreferenceProvider) {
    return new TaxiReservationViewModel_Factory(localizeProvider, appFetchOriginAirportUseCaseProvider, appFetchTaxiCarTypeUseCaseProvider, appTaxiRequestUseCaseProvider, deepLinkManagerProvider, remoteConfigPreferenceProvider);
  }

  /**
   * Lets a caller build the view model from dependencies it already holds, bypassing the providers
   * entirely. No checks run here, so null values pass straight through to the
   * TaxiReservationViewModel constructor.
   */
  public static TaxiReservationViewModel newInstance(Localize localize,
      AppFetchOriginAirportUseCase appFetchOriginAirportUseCase,
      AppFetchTaxiCarTypeUseCase appFetchTaxiCarTypeUseCase,
      AppTaxiRequestUseCase appTaxiRequestUseCase, DeepLinkManager deepLinkManager,
      RemoteConfigPreference remoteConfigPreference) {
    return new TaxiReservationViewModel(localize, appFetchOriginAirportUseCase, appFetchTaxiCarTypeUseCase, appTaxiRequestUseCase, deepLinkManager, remoteConfigPreference);
  }
}
