/*
 * Builds TaxiQueueViewModel objects for Dagger from six dependency providers. The constructor
 * keeps one Provider per dependency, and get() resolves every provider and hands the values to
 * newInstance, which calls the view model's constructor. create() wraps the same six providers in
 * a new factory, so callers never name the constructor directly. The stored providers are the only
 * state, and they are never reassigned after construction.
 */
package com.elroren.taxi.screen.queue;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.DeepLinkManager;
import com.elroren.common.utils.Localize;
import com.elroren.common.utils.RemoteConfigPreference;
import com.elroren.usecase.taxi.AppTaxiCancelUseCase;
import com.elroren.usecase.taxi.TaxiFirebaseUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaxiQueueViewModel_Factory implements Factory<TaxiQueueViewModel> {
  /**
   * Providers are held instead of resolved values, so each dependency is looked up only when get()
   * runs, not when the factory is built.
   */
  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<TaxiFirebaseUseCase> taxiFirebaseUseCaseProvider;

  private final Provider<DeepLinkManager> deepLinkManagerProvider;

  private final Provider<RemoteConfigPreference> remoteConfigPreferenceProvider;

  private final Provider<AppTaxiCancelUseCase> appTaxiCancelUseCaseProvider;

  /**
   * The parameter order here, in create() and in newInstance() must stay the same, because all
   * three pass the providers or values through by position.
   */
  public TaxiQueueViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<TaxiFirebaseUseCase> taxiFirebaseUseCaseProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<RemoteConfigPreference> remoteConfigPreferenceProvider,
      Provider<AppTaxiCancelUseCase> appTaxiCancelUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.taxiFirebaseUseCaseProvider = taxiFirebaseUseCaseProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
    this.remoteConfigPreferenceProvider = remoteConfigPreferenceProvider;
    this.appTaxiCancelUseCaseProvider = appTaxiCancelUseCaseProvider;
  }

  @Override
  public TaxiQueueViewModel get() {
    // Every get() call asks all six providers again. Whether two view models share a dependency
    // therefore depends on each provider's own scope, not on this factory.
    return newInstance(localizeProvider.get(), commonSharedPreferenceProvider.get(), taxiFirebaseUseCaseProvider.get(), deepLinkManagerProvider.get(), remoteConfigPreferenceProvider.get(), appTaxiCancelUseCaseProvider.get());
  }

  /**
   * Static so callers can build the factory from providers without using the constructor. It adds
   * no caching, so each call returns a separate factory object.
   */
  public static TaxiQueueViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<TaxiFirebaseUseCase> taxiFirebaseUseCaseProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<RemoteConfigPreference> remoteConfigPreferenceProvider,
      Provider<AppTaxiCancelUseCase> appTaxiCancelUseCaseProvider) {
    return new TaxiQueueViewModel_Factory(localizeProvider, commonSharedPreferenceProvider, taxiFirebaseUseCaseProvider, deepLinkManagerProvider, remoteConfigPreferenceProvider, appTaxiCancelUseCaseProvider);
  }

  /**
   * Builds the view model from values that are already resolved, with no providers involved.
   * Nothing is checked here, so any argument, null included, reaches the TaxiQueueViewModel
   * constructor unchanged.
   */
  public static TaxiQueueViewModel newInstance(Localize localize,
      CommonSharedPreference commonSharedPreference, TaxiFirebaseUseCase taxiFirebaseUseCase,
      DeepLinkManager deepLinkManager, RemoteConfigPreference remoteConfigPreference,
      AppTaxiCancelUseCase appTaxiCancelUseCase) {
    return new TaxiQueueViewModel(localize, commonSharedPreference, taxiFirebaseUseCase, deepLinkManager, remoteConfigPreference, appTaxiCancelUseCase);
  }
}
