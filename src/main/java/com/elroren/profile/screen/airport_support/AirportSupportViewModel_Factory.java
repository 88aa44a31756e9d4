/*
 * Builds AirportSupportViewModel from five providers. create wraps them in a factory, and each get
 * pulls one value from every provider and passes them through newInstance to the view model
 * constructor. The factory holds only the five provider references, set once in the constructor.
 */
package com.elroren.profile.screen.airport_support;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.common.utils.RemoteConfigPreference;
import com.elroren.common.utils.WebViewManager;
import com.elroren.usecase.AppFetchContentByCategorySlugUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirportSupportViewModel_Factory implements Factory<AirportSupportViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<RemoteConfigPreference> remoteConfigPreferenceProvider;

  private final Provider<WebViewManager> webViewManagerProvider;

  /**
   * Last of the five providers; its value goes in as the final constructor argument.
   */
  private final Provider<AppFetchContentByCategorySlugUseCase> appFetchContentByCategorySlugUseCaseProvider;

  /**
   * Stores the providers without calling any of them, so nothing is resolved until get.
   */
  public AirportSupportViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<RemoteConfigPreference> remoteConfigPreferenceProvider,
      Provider<WebViewManager> webViewManagerProvider,
      Provider<AppFetchContentByCategorySlugUseCase> appFetchContentByCategorySlugUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.remoteConfigPreferenceProvider = remoteConfigPreferenceProvider;
    this.webViewManagerProvider = webViewManagerProvider;
    this.appFetchContentByCategorySlugUseCaseProvider = appFetchContentByCategorySlugUseCaseProvider;
  }

  @Override
  public AirportSupportViewModel get() {
    // Pulls the five values in constructor parameter order. Each call builds a new view model and
    // asks each provider again, so whether the dependencies are shared depends on how they are
    // bound.
    return newInstance(localizeProvider.get(), commonSharedPreferenceProvider.get(), remoteConfigPreferenceProvider.get(), webViewManagerProvider.get(), appFetchContentByCategorySlugUseCaseProvider.get());
  }

  public static AirportSupportViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<RemoteConfigPreference> remoteConfigPreferenceProvider,
      Provider<WebViewManager> webViewManagerProvider,
      Provider<AppFetchContentByCategorySlugUseCase> appFetchContentByCategorySlugUseCaseProvider) {
    // Forwards to the constructor and checks nothing about the providers.
    return new AirportSupportViewModel_Factory(localizeProvider, commonSharedPreferenceProvider, remoteConfigPreferenceProvider, webViewManagerProvider, appFetchContentByCategorySlugUseCaseProvider);
  }

  public static AirportSupportViewModel newInstance(Localize localize,
      CommonSharedPreference commonSharedPreference,
      RemoteConfigPreference remoteConfigPreference, WebViewManager webViewManager,
      AppFetchContentByCategorySlugUseCase appFetchContentByCategorySlugUseCase) {
    // Builds the view model directly when all five dependencies are already at hand.
    return new AirportSupportViewModel(localize, commonSharedPreference, remoteConfigPreference, webViewManager, appFetchContentByCategorySlugUseCase);
  }
}
