/*
 * Assembles a FlightCheckViewModel from seven dependencies: shared preferences, Localize, the
 * banner and my-flight use cases, a FlightPrefUseCase, a RemoteConfigPreference and a
 * WebViewManager. Each one is held as a Provider, so building the factory builds none of them. The
 * constructor and create() only store the providers, get() resolves them, and newInstance() holds
 * the single call to the view model constructor.
 */
package com.elroren.flight.ui.flight.check_flight;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.common.utils.RemoteConfigPreference;
import com.elroren.common.utils.WebViewManager;
import com.elroren.usecase.AppFetchAppBannerUseCase;
import com.elroren.usecase.flight.AppFetchMyFlightUseCase;
import com.elroren.usecase.share_pref.FlightPrefUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightCheckViewModel_Factory implements Factory<FlightCheckViewModel> {
  /**
   * Fields follow the constructor's parameter order; prefUseCaseProvider holds the
   * FlightPrefUseCase provider and remoteConfigProfileProvider holds the RemoteConfigPreference
   * provider.
   */
  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<Localize> localizeProvider;

  private final Provider<AppFetchAppBannerUseCase> appFetchAppBannerUseCaseProvider;

  private final Provider<AppFetchMyFlightUseCase> appFetchMyFlightUseCaseProvider;

  private final Provider<FlightPrefUseCase> prefUseCaseProvider;

  private final Provider<RemoteConfigPreference> remoteConfigProfileProvider;

  private final Provider<WebViewManager> webViewManagerProvider;

  public FlightCheckViewModel_Factory(
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<Localize> localizeProvider,
      Provider<AppFetchAppBannerUseCase> appFetchAppBannerUseCaseProvider,
      Provider<AppFetchMyFlightUseCase> appFetchMyFlightUseCaseProvider,
      Provider<FlightPrefUseCase> prefUseCaseProvider,
      Provider<RemoteConfigPreference> remoteConfigProfileProvider,
      Provider<WebViewManager> webViewManagerProvider) {
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.localizeProvider = localizeProvider;
    this.appFetchAppBannerUseCaseProvider = appFetchAppBannerUseCaseProvider;
    this.appFetchMyFlightUseCaseProvider = appFetchMyFlightUseCaseProvider;
    this.prefUseCaseProvider = prefUseCaseProvider;
    this.remoteConfigProfileProvider = remoteConfigProfileProvider;
    this.webViewManagerProvider = webViewManagerProvider;
  }

  @Override
  public FlightCheckViewModel get() {
    // All seven providers are called in field order on every call, so two get() calls yield two
    // separate view models, and if any provider throws, no view model is built.
    return newInstance(commonSharedPreferenceProvider.get(), localizeProvider.get(), appFetchAppBannerUseCaseProvider.get(), appFetchMyFlightUseCaseProvider.get(), prefUseCaseProvider.get(), remoteConfigProfileProvider.get(), webViewManagerProvider.get());
  }

  public static FlightCheckViewModel_Factory create(
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<Localize> localizeProvider,
      Provider<AppFetchAppBannerUseCase> appFetchAppBannerUseCaseProvider,
      Provider<AppFetchMyFlightUseCase> appFetchMyFlightUseCaseProvider,
      Provider<FlightPrefUseCase> prefUseCaseProvider,
      Provider<RemoteConfigPreference> remoteConfigProfileProvider,
      Provider<WebViewManager> webViewManagerProvider) {
    // Static entry point that only passes the seven providers through to the constructor
    // unchanged.
    return new FlightCheckViewModel_Factory(commonSharedPreferenceProvider, localizeProvider, appFetchAppBannerUseCaseProvider, appFetchMyFlightUseCaseProvider, prefUseCaseProvider, remoteConfigProfileProvider, webViewManagerProvider);
  }

  public static FlightCheckViewModel newInstance(
      CommonSharedPreference commonSharedPreference, Localize localize,
      AppFetchAppBannerUseCase appFetchAppBannerUseCase,
      AppFetchMyFlightUseCase appFetchMyFlightUseCase, FlightPrefUseCase prefUseCase,
      RemoteConfigPreference remoteConfigProfile, WebViewManager webViewManager) {
    // Arguments go in the constructor's parameter order, so a change to the constructor means
    // updating this call, get(), create() and the fields together.
    return new FlightCheckViewModel(commonSharedPreference, localize, appFetchAppBannerUseCase, appFetchMyFlightUseCase, prefUseCase, remoteConfigProfile, webViewManager);
  }
}
