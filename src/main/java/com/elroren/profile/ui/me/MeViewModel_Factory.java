/*
 * Builds MeViewModel instances for Dagger from ten dependencies, each held as its own Provider.
 * The get method asks every provider for a value on each call and passes the ten results, in
 * constructor order, to newInstance. The newInstance method performs the actual construction,
 * while create only wraps a set of providers into a new factory. Nothing is cached here, so each
 * get returns a new view model.
 */
package com.elroren.profile.ui.me;

import android.content.Context;

import com.elroren.common.notification.PlatformManager;
import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.DeepLinkManager;
import com.elroren.common.utils.Localize;
import com.elroren.common.utils.RemoteConfigPreference;
import com.elroren.common.utils.WebViewManager;
import com.elroren.usecase.AppLogoutUseCase;
import com.elroren.usecase.flight.DeleteRecentSearchFlightUseCase;
import com.elroren.usecase.me.AppFetchMeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeViewModel_Factory implements Factory<MeViewModel> {
  /**
   * Supplies the Android Context that becomes the first constructor argument.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<AppFetchMeUseCase> appFetchMeUseCaseProvider;

  private final Provider<AppLogoutUseCase> appLogoutUseCaseProvider;

  /**
   * The field name differs from its type, DeleteRecentSearchFlightUseCase; the value it supplies
   * fills the fifth constructor argument.
   */
  private final Provider<DeleteRecentSearchFlightUseCase> recentSearchFlightUseCaseProvider;

  private final Provider<Localize> localizeProvider;

  private final Provider<WebViewManager> webViewManagerProvider;

  private final Provider<PlatformManager> platformManagerProvider;

  private final Provider<DeepLinkManager> deepLinkManagerProvider;

  private final Provider<RemoteConfigPreference> remoteConfigPreferenceProvider;

  /**
   * The providers arrive in the same order in which newInstance takes its values, so any
   * reordering here must be matched in get and create.
   */
  public MeViewModel_Factory(Provider<Context> contextProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchMeUseCase> appFetchMeUseCaseProvider,
      Provider<AppLogoutUseCase> appLogoutUseCaseProvider,
      Provider<DeleteRecentSearchFlightUseCase> recentSearchFlightUseCaseProvider,
      Provider<Localize> localizeProvider, Provider<WebViewManager> webViewManagerProvider,
      Provider<PlatformManager> platformManagerProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<RemoteConfigPreference> remoteConfigPreferenceProvider) {
    this.contextProvider = contextProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.appFetchMeUseCaseProvider = appFetchMeUseCaseProvider;
    this.appLogoutUseCaseProvider = appLogoutUseCaseProvider;
    this.recentSearchFlightUseCaseProvider = recentSearchFlightUseCaseProvider;
    this.localizeProvider = localizeProvider;
    this.webViewManagerProvider = webViewManagerProvider;
    this.platformManagerProvider = platformManagerProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
    this.remoteConfigPreferenceProvider = remoteConfigPreferenceProvider;
  }

  @Override
  public MeViewModel get() {
    // The providers are called left to right in parameter order, and an exception from any of them
    // stops construction before a view model exists. Because they are read on every call, whether
    // a value such as CommonSharedPreference is shared between view models depends on how each
    // provider is bound.
    return newInstance(contextProvider.get(), commonSharedPreferenceProvider.get(), appFetchMeUseCaseProvider.get(), appLogoutUseCaseProvider.get(), recentSearchFlightUseCaseProvider.get(), localizeProvider.get(), webViewManagerProvider.get(), platformManagerProvider.get(), deepLinkManagerProvider.get(), remoteConfigPreferenceProvider.get());
  }

  public static MeViewModel_Factory create(Provider<Context> contextProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchMeUseCase> appFetchMeUseCaseProvider,
      Provider<AppLogoutUseCase> appLogoutUseCaseProvider,
      Provider<DeleteRecentSearchFlightUseCase> recentSearchFlightUseCaseProvider,
      Provider<Localize> localizeProvider, Provider<WebViewManager> webViewManagerProvider,
      Provider<PlatformManager> platformManagerProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<RemoteConfigPreference> remoteConfigPreferenceProvider) {
    // Each call returns a fresh factory around the given providers; no factory is reused.
    return new MeViewModel_Factory(contextProvider, commonSharedPreferenceProvider, appFetchMeUseCaseProvider, appLogoutUseCaseProvider, recentSearchFlightUseCaseProvider, localizeProvider, webViewManagerProvider, platformManagerProvider, deepLinkManagerProvider, remoteConfigPreferenceProvider);
  }

  /**
   * Constructs the view model directly from values already in hand, skipping the providers; its
   * parameter order mirrors the MeViewModel constructor.
   */
  public static MeViewModel newInstance(Context context,
      CommonSharedPreference commonSharedPreference, AppFetchMeUseCase appFetchMeUseCase,
      AppLogoutUseCase appLogoutUseCase, DeleteRecentSearchFlightUseCase deleteRecentSearchFlightUseCase, Localize localize,
      WebViewManager webViewManager, PlatformManager platformManager,
      DeepLinkManager deepLinkManager, RemoteConfigPreference remoteConfigPreference) {
    return new MeViewModel(context, commonSharedPreference, appFetchMeUseCase, appLogoutUseCase, deleteRecentSearchFlightUseCase, localize, webViewManager, platformManager, deepLinkManager, remoteConfigPreference);
  }
}
