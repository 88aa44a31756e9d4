/*
 * Builds TaxiAdvanceViewModel instances for Dagger from six providers: localization, shared and
 * remote-config preferences, a Firebase use case, a cancel use case and a deep link manager.
 * create only stores the providers; each get call pulls one value from every provider and passes
 * them to newInstance in constructor order. Whether those values are shared or reused depends on
 * each provider's binding, not on this factory.
 */
package com.elroren.taxi.screen.advance;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.DeepLinkManager;
import com.elroren.common.utils.Localize;
import com.elroren.common.utils.RemoteConfigPreference;
import com.elroren.usecase.taxi.AppTaxiCancelUseCase;
import com.elroren.usecase.taxi.TaxiFirebaseUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaxiAdvanceViewModel_Factory implements Factory<TaxiAdvanceViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<TaxiFirebaseUseCase> taxiFirebaseUseCaseProvider;

  private final Provider<AppTaxiCancelUseCase> appTaxiCancelUseCaseProvider;

  private final Provider<DeepLinkManager> deepLinkManagerProvider;

  private final Provider<RemoteConfigPreference> remoteConfigPreferenceProvider;

  /**
   * Takes providers rather than values, so the dependencies are not resolved until get runs.
   */
  public TaxiAdvanceViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<TaxiFirebaseUseCase> taxiFirebaseUseCaseProvider,
      Provider<AppTaxiCancelUseCase> appTaxiCancelUseCaseProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<RemoteConfigPreference> remoteConfigPreferenceProvider) {
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.taxiFirebaseUseCaseProvider = taxiFirebaseUseCaseProvider;
    this.appTaxiCancelUseCaseProvider = appTaxiCancelUseCaseProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
    this.remoteConfigPreferenceProvider = remoteConfigPreferenceProvider;
  }

  /**
   * Produces a new view model on every call without caching. If a provider throws, construction
   * stops before the constructor runs, and the providers after it are not queried.
   */
  @Override
  public TaxiAdvanceViewModel get() {
    return newInstance(localizeProvider.get(), commonSharedPreferenceProvider.get(), taxiFirebaseUseCaseProvider.get(), appTaxiCancelUseCaseProvider.get(), deepLinkManagerProvider.get(), remoteConfigPreferenceProvider.get());
  }

  /**
   * Creates a separate factory each time; the providers are held by reference and not resolved
   * here.
   */
  public static TaxiAdvanceViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<TaxiFirebaseUseCase> taxiFirebaseUseCaseProvider,
      Provider<AppTaxiCancelUseCase> appTaxiCancelUseCaseProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<RemoteConfigPreference> remoteConfigPreferenceProvider) {
    return new TaxiAdvanceViewModel_Factory(localizeProvider, commonSharedPreferenceProvider, taxiFirebaseUseCaseProvider, appTaxiCancelUseCaseProvider, deepLinkManagerProvider, remoteConfigPreferenceProvider);
  }

  /**
   * Static entry point for building the view model from dependencies that are already resolved.
   * The six arguments must keep the TaxiAdvanceViewModel constructor order.
   */
  public static TaxiAdvanceViewModel newInstance(Localize localize,
      CommonSharedPreference commonSharedPreference, TaxiFirebaseUseCase taxiFirebaseUseCase,
      AppTaxiCancelUseCase appTaxiCancelUseCase, DeepLinkManager deepLinkManager,
      RemoteConfigPreference remoteConfigPreference) {
    return new TaxiAdvanceViewModel(localize, commonSharedPreference, taxiFirebaseUseCase, appTaxiCancelUseCase, deepLinkManager, remoteConfigPreference);
  }
}
