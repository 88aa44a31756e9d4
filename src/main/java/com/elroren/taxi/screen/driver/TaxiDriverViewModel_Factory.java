/*
 * Builds a TaxiDriverViewModel from seven dependencies: localisation, shared preferences, the
 * confirm-driver and cancel use cases, a DeepLinkManager, remote-config preferences and a
 * TaxiFirebaseUseCase. A factory made by create or the constructor only stores the seven
 * providers, and nothing is fetched until get, which reads every provider and passes the results
 * to newInstance. newInstance is the single place that calls the view model constructor, so a
 * change to that constructor's parameters has to be repeated in the fields, the factory
 * constructor, create and newInstance, in the same order.
 */
package com.elroren.taxi.screen.driver;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.DeepLinkManager;
import com.elroren.common.utils.Localize;
import com.elroren.common.utils.RemoteConfigPreference;
import com.elroren.usecase.taxi.AppTaxiCancelUseCase;
import com.elroren.usecase.taxi.AppTaxiConfirmDriverUseCase;
import com.elroren.usecase.taxi.TaxiFirebaseUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaxiDriverViewModel_Factory implements Factory<TaxiDriverViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<AppTaxiConfirmDriverUseCase> appFetchTaxiConfirmDriverUseCaseProvider;

  private final Provider<AppTaxiCancelUseCase> appTaxiCancelUseCaseProvider;

  private final Provider<DeepLinkManager> deepLinkManagerProvider;

  private final Provider<RemoteConfigPreference> remoteConfigPreferenceProvider;

  private final Provider<TaxiFirebaseUseCase> taxiFirebaseUseCaseProvider;

  /**
   * Stores the providers without calling them, so building the factory creates none of the
   * dependencies.
   */
  public TaxiDriverViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppTaxiConfirmDriverUseCase> appFetchTaxiConfirmDriverUseCaseProvider,
      Provider<AppTaxiCancelUseCase> appTaxiCancelUseCaseProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<RemoteConfigPreference> remoteConfigPreferenceProvider,
      Provider<TaxiFirebaseUseCase> taxiFirebaseUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.appFetchTaxiConfirmDriverUseCaseProvider = appFetchTaxiConfirmDriverUseCaseProvider;
    this.appTaxiCancelUseCaseProvider = appTaxiCancelUseCaseProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
    this.remoteConfigPreferenceProvider = remoteConfigPreferenceProvider;
    this.taxiFirebaseUseCaseProvider = taxiFirebaseUseCaseProvider;
  }

  @Override
  public TaxiDriverViewModel get() {
    // Each call asks all seven providers again and constructs a fresh view model, reading them in
    // constructor-parameter order; whether the dependencies are shared between calls depends on
    // how each provider is scoped.
    return newInstance(localizeProvider.get(), commonSharedPreferenceProvider.get(), appFetchTaxiConfirmDriverUseCaseProvider.get(), appTaxiCancelUseCaseProvider.get(), deepLinkManagerProvider.get(), remoteConfigPreferenceProvider.get(), taxiFirebaseUseCaseProvider.get());
  }

  public static TaxiDriverViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppTaxiConfirmDriverUseCase> appFetchTaxiConfirmDriverUseCaseProvider,
      Provider<AppTaxiCancelUseCase> appTaxiCancelUseCaseProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<RemoteConfigPreference> remoteConfigPreferenceProvider,
      Provider<TaxiFirebaseUseCase> taxiFirebaseUseCaseProvider) {
    return new TaxiDriverViewModel_Factory(localizeProvider, commonSharedPreferenceProvider, appFetchTaxiConfirmDriverUseCaseProvider, appTaxiCancelUseCaseProvider, deepLinkManagerProvider, remoteConfigPreferenceProvider, taxiFirebaseUseCaseProvider);
  }

  /**
   * Lets a caller that already holds the dependencies build the view model without providers; no
   * argument is checked here, so nulls go straight to the constructor.
   */
  public static TaxiDriverViewModel newInstance(Localize localize,
      CommonSharedPreference commonSharedPreference,
      AppTaxiConfirmDriverUseCase appFetchTaxiConfirmDriverUseCase,
      AppTaxiCancelUseCase appTaxiCancelUseCase, DeepLinkManager deepLinkManager,
      RemoteConfigPreference remoteConfigPreference, TaxiFirebaseUseCase taxiFirebaseUseCase) {
    return new TaxiDriverViewModel(localize, commonSharedPreference, appFetchTaxiConfirmDriverUseCase, appTaxiCancelUseCase, deepLinkManager, remoteConfigPreference, taxiFirebaseUseCase);
  }
}
