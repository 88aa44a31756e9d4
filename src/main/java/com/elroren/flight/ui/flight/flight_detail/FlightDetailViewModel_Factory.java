/*
 * Builds FlightDetailViewModel instances for Dagger from nine dependency providers. The
 * constructor only stores the providers. Each get() call asks every provider for a value and
 * passes the results to newInstance, which calls the view model constructor. create is the static
 * way to obtain the factory. newInstance lets a caller that already holds the dependencies build
 * the view model without going through providers.
 */
package com.elroren.flight.ui.flight.flight_detail;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.common.utils.RemoteConfigPreference;
import com.elroren.common.utils.WebViewManager;
import com.elroren.usecase.AppFetchAppBannerUseCase;
import com.elroren.usecase.flight.AppAddUserFlightUseCase;
import com.elroren.usecase.flight.AppFetchFlightDetailUseCase;
import com.elroren.usecase.flight.AppRemoveMyFlightUseCase;
import com.elroren.usecase.share_pref.FlightPrefUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightDetailViewModel_Factory implements Factory<FlightDetailViewModel> {
  /**
   * Each field holds a provider rather than an instance, so dependencies are resolved only when
   * get() runs, not when the factory is built. The binding's scope decides whether repeated calls
   * share one object.
   */
  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<AppFetchAppBannerUseCase> appFetchAppBannerUseCaseProvider;

  private final Provider<AppFetchFlightDetailUseCase> appFetchFlightDetailUseCaseProvider;

  private final Provider<AppAddUserFlightUseCase> appAddUserFlightUseCaseProvider;

  private final Provider<AppRemoveMyFlightUseCase> appRemoveMyFlightUseCaseProvider;

  private final Provider<FlightPrefUseCase> flightPrefUseCaseProvider;

  private final Provider<RemoteConfigPreference> remoteConfigProvider;

  private final Provider<WebViewManager> webViewManagerProvider;

  /**
   * Stores the nine providers without calling them, so building the factory creates none of the
   * dependencies.
   */
  public FlightDetailViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchAppBannerUseCase> appFetchAppBannerUseCaseProvider,
      Provider<AppFetchFlightDetailUseCase> appFetchFlightDetailUseCaseProvider,
      Provider<AppAddUserFlightUseCase> appAddUserFlightUseCaseProvider,
      Provider<AppRemoveMyFlightUseCase> appRemoveMyFlightUseCaseProvider,
      Provider<FlightPrefUseCase> flightPrefUseCaseProvider,
      Provider<RemoteConfigPreference> remoteConfigProvider,
      Provider<WebViewManager> webViewManagerProvider) {
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.appFetchAppBannerUseCaseProvider = appFetchAppBannerUseCaseProvider;
    this.appFetchFlightDetailUseCaseProvider = appFetchFlightDetailUseCaseProvider;
    this.appAddUserFlightUseCaseProvider = appAddUserFlightUseCaseProvider;
    this.appRemoveMyFlightUseCaseProvider = appRemoveMyFlightUseCaseProvider;
    this.flightPrefUseCaseProvider = flightPrefUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.webViewManagerProvider = webViewManagerProvider;
  }

  @Override
  public FlightDetailViewModel get() {
    // Every call builds a new FlightDetailViewModel and caches nothing. If any provider's get()
    // throws, no view model is made and the exception reaches the caller.
    return newInstance(localizeProvider.get(), commonSharedPreferenceProvider.get(), appFetchAppBannerUseCaseProvider.get(), appFetchFlightDetailUseCaseProvider.get(), appAddUserFlightUseCaseProvider.get(), appRemoveMyFlightUseCaseProvider.get(), flightPrefUseCaseProvider.get(), remoteConfigProvider.get(), webViewManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, used where the injection graph wires this factory. It
   * adds no checks, so a null provider shows up only when get() is called.
   */
  public static FlightDetailViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchAppBannerUseCase> appFetchAppBannerUseCaseProvider,
      Provider<AppFetchFlightDetailUseCase> appFetchFlightDetailUseCaseProvider,
      Provider<AppAddUserFlightUseCase> appAddUserFlightUseCaseProvider,
      Provider<AppRemoveMyFlightUseCase> appRemoveMyFlightUseCaseProvider,
      Provider<FlightPrefUseCase> flightPrefUseCaseProvider,
      Provider<RemoteConfigPreference> remoteConfigProvider,
      Provider<WebViewManager> webViewManagerProvider) {
    return new FlightDetailViewModel_Factory(localizeProvider, commonSharedPreferenceProvider, appFetchAppBannerUseCaseProvider, appFetchFlightDetailUseCaseProvider, appAddUserFlightUseCaseProvider, appRemoveMyFlightUseCaseProvider, flightPrefUseCaseProvider, remoteConfigProvider, webViewManagerProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved, skipping
   * providers. Arguments go to the FlightDetailViewModel constructor in the order declared here,
   * with remoteConfigPreference and webViewManager last.
   */
  public static FlightDetailViewModel newInstance(Localize localize,
      CommonSharedPreference commonSharedPreference,
      AppFetchAppBannerUseCase appFetchAppBannerUseCase,
      AppFetchFlightDetailUseCase appFetchFlightDetailUseCase,
      AppAddUserFlightUseCase appAddUserFlightUseCase,
      AppRemoveMyFlightUseCase appRemoveMyFlightUseCase, FlightPrefUseCase flightPrefUseCase,
      RemoteConfigPreference remoteConfigPreference, WebViewManager webViewManager) {
    return new FlightDetailViewModel(localize, commonSharedPreference, appFetchAppBannerUseCase, appFetchFlightDetailUseCase, appAddUserFlightUseCase, appRemoveMyFlightUseCase, flightPrefUseCase, remoteConfigPreference, webViewManager);
  }
}
