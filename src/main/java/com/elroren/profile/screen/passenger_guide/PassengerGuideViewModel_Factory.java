/*
 * Builds PassengerGuideViewModel for Dagger from five dependencies: Localize,
 * RemoteConfigPreference, WebViewManager, CommonSharedPreference and AppFetchAppBannerUseCase. The
 * factory stores a Provider for each. Each get() call resolves all five and passes them to
 * newInstance, which calls the constructor. create() is the static way to make a factory from the
 * providers. Because the providers are read on each get(), a new view model picks up the current
 * value of every dependency.
 */
package com.elroren.profile.screen.passenger_guide;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.common.utils.RemoteConfigPreference;
import com.elroren.common.utils.WebViewManager;
import com.elroren.usecase.AppFetchAppBannerUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassengerGuideViewModel_Factory implements Factory<PassengerGuideViewModel> {
  /**
   * The five provider fields are listed in the same order as the constructor parameters. get()
   * reads them in that order, so adding or moving a dependency means updating the fields, both
   * constructors, create() and newInstance together.
   */
  private final Provider<Localize> localizeProvider;

  private final Provider<RemoteConfigPreference> remoteConfigPreferenceProvider;

  private final Provider<WebViewManager> webViewManagerProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<AppFetchAppBannerUseCase> appFetchAppBannerUseCaseProvider;

  public PassengerGuideViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<RemoteConfigPreference> remoteConfigPreferenceProvider,
      Provider<WebViewManager> webViewManagerProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchAppBannerUseCase> appFetchAppBannerUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.remoteConfigPreferenceProvider = remoteConfigPreferenceProvider;
    this.webViewManagerProvider = webViewManagerProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.appFetchAppBannerUseCaseProvider = appFetchAppBannerUseCaseProvider;
  }

  @Override
  public PassengerGuideViewModel get() {
    // Resolves all five providers left to right: localize, remote config preference, web view
    // manager, shared preference, banner use case. This matches newInstance's parameter list
    // exactly, and a wrong order would pass a dependency into the wrong slot, or fail to compile
    // where the types differ.
    return newInstance(localizeProvider.get(), remoteConfigPreferenceProvider.get(), webViewManagerProvider.get(), commonSharedPreferenceProvider.get(), appFetchAppBannerUseCaseProvider.get());
  }

  /**
   * Only builds the factory. No provider is read until get() is called.
   */
  public static PassengerGuideViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<RemoteConfigPreference> remoteConfigPreferenceProvider,
      Provider<WebViewManager> webViewManagerProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchAppBannerUseCase> appFetchAppBannerUseCaseProvider) {
    return new PassengerGuideViewModel_Factory(localizeProvider, remoteConfigPreferenceProvider, webViewManagerProvider, commonSharedPreferenceProvider, appFetchAppBannerUseCaseProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already has, with no provider
   * lookups.
   */
  public static PassengerGuideViewModel newInstance(Localize localize,
      RemoteConfigPreference remoteConfigPreference, WebViewManager webViewManager,
      CommonSharedPreference commonSharedPreference, AppFetchAppBannerUseCase appFetchAppBannerUseCase) {
    return new PassengerGuideViewModel(localize, remoteConfigPreference, webViewManager, commonSharedPreference, appFetchAppBannerUseCase);
  }
}
