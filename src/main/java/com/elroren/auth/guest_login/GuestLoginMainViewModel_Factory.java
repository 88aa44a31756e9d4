/*
 * Builds GuestLoginMainViewModel instances for Dagger. The constructor stores eight providers.
 * Each get() call asks every provider once for a value and passes all eight, in order, to
 * newInstance, which calls the view model constructor. create() builds the factory, and
 * newInstance lets a caller supply the dependencies directly without providers.
 */
package com.elroren.auth.guest_login;

import com.elroren.common.notification.PlatformManager;
import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.common.utils.RemoteConfigPreference;
import com.elroren.common.utils.WebViewManager;
import com.elroren.usecase.AppCreateGuestUserUseCase;
import com.elroren.usecase.notification.AppUpdateNotificationTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuestLoginMainViewModel_Factory implements Factory<GuestLoginMainViewModel> {
  private final Provider<Localize> localizeProvider;

  /**
   * Two providers share the CommonSharedPreference type; this one feeds the constructor's second
   * argument, sharedPreference.
   */
  private final Provider<CommonSharedPreference> sharedPreferenceProvider;

  private final Provider<AppCreateGuestUserUseCase> appCreateGuestUserUseCaseProvider;

  private final Provider<AppUpdateNotificationTokenUseCase> appUpdateNotificationTokenUseCaseProvider;

  private final Provider<RemoteConfigPreference> remoteConfigProvider;

  /**
   * Feeds the sixth constructor argument. It has the same type as sharedPreferenceProvider, so
   * swapping the two anywhere in the chain still compiles but gives each parameter the other's
   * value.
   */
  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<WebViewManager> webViewManagerProvider;

  private final Provider<PlatformManager> platformManagerProvider;

  public GuestLoginMainViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> sharedPreferenceProvider,
      Provider<AppCreateGuestUserUseCase> appCreateGuestUserUseCaseProvider,
      Provider<AppUpdateNotificationTokenUseCase> appUpdateNotificationTokenUseCaseProvider,
      Provider<RemoteConfigPreference> remoteConfigProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<WebViewManager> webViewManagerProvider,
      Provider<PlatformManager> platformManagerProvider) {
    this.localizeProvider = localizeProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
    this.appCreateGuestUserUseCaseProvider = appCreateGuestUserUseCaseProvider;
    this.appUpdateNotificationTokenUseCaseProvider = appUpdateNotificationTokenUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.webViewManagerProvider = webViewManagerProvider;
    this.platformManagerProvider = platformManagerProvider;
  }

  @Override
  public GuestLoginMainViewModel get() {
    // Provider order here must match the constructor's parameter order. Each call creates a new
    // view model, and each provider decides whether the dependency it returns is fresh.
    return newInstance(localizeProvider.get(), sharedPreferenceProvider.get(), appCreateGuestUserUseCaseProvider.get(), appUpdateNotificationTokenUseCaseProvider.get(), remoteConfigProvider.get(), commonSharedPreferenceProvider.get(), webViewManagerProvider.get(), platformManagerProvider.get());
  }

  /**
   * Parameters mirror the constructor. The two CommonSharedPreference arguments are told apart
   * only by position, so callers must pass sharedPreferenceProvider before remoteConfigProvider
   * and commonSharedPreferenceProvider after it.
   */
  public static GuestLoginMainViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> sharedPreferenceProvider,
      Provider<AppCreateGuestUserUseCase> appCreateGuestUserUseCaseProvider,
      Provider<AppUpdateNotificationTokenUseCase> appUpdateNotificationTokenUseCaseProvider,
      Provider<RemoteConfigPreference> remoteConfigProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<WebViewManager> webViewManagerProvider,
      Provider<PlatformManager> platformManagerProvider) {
    return new GuestLoginMainViewModel_Factory(localizeProvider, sharedPreferenceProvider, appCreateGuestUserUseCaseProvider, appUpdateNotificationTokenUseCaseProvider, remoteConfigProvider, commonSharedPreferenceProvider, webViewManagerProvider, platformManagerProvider);
  }

  /**
   * Passes all eight dependencies straight to the GuestLoginMainViewModel constructor in the same
   * order, so code holding ready-made instances can build the view model without any providers.
   */
  public static GuestLoginMainViewModel newInstance(Localize localize,
      CommonSharedPreference sharedPreference,
      AppCreateGuestUserUseCase appCreateGuestUserUseCase,
      AppUpdateNotificationTokenUseCase appUpdateNotificationTokenUseCase,
      RemoteConfigPreference remoteConfig, CommonSharedPreference commonSharedPreference,
      WebViewManager webViewManager, PlatformManager platformManager) {
    return new GuestLoginMainViewModel(localize, sharedPreference, appCreateGuestUserUseCase, appUpdateNotificationTokenUseCase, remoteConfig, commonSharedPreference, webViewManager, platformManager);
  }
}
