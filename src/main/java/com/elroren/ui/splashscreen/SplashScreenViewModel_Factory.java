/*
 * Creates SplashScreenViewModel objects for Dagger from thirteen injected providers, one for each
 * constructor dependency. The constructor and create() only store the providers. Nothing is
 * resolved until get() runs, which asks each provider for a value and hands the values to
 * newInstance(). newInstance() is the one place that calls the view model's constructor, so get()
 * and any caller holding ready-made dependencies build it the same way. Adding, removing or
 * reordering a view model constructor parameter means updating the fields, both provider parameter
 * lists and both argument lists together.
 */
package com.elroren.ui.splashscreen;

import android.content.Context;

import com.elroren.common.notification.PlatformManager;
import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.common.utils.RemoteConfigPreference;
import com.elroren.usecase.AppFetchConsentProfileUseCase;
import com.elroren.usecase.AppFetchConsentUseCase;
import com.elroren.usecase.AppFetchLanguageUseCase;
import com.elroren.usecase.AppFetchProfileUseCase;
import com.elroren.usecase.AppFetchRemoteConfigUseCase;
import com.elroren.usecase.AppFetchTranslateUseCase;
import com.elroren.usecase.AppUpdateConsentProfileUseCase;
import com.elroren.usecase.notification.AppUpdateNotificationTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashScreenViewModel_Factory implements Factory<SplashScreenViewModel> {
  /**
   * Each provider field is final and set once in the constructor. Holding providers rather than
   * values means dependencies are resolved when get() builds a view model, not when the factory is
   * created.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<AppFetchLanguageUseCase> appFetchLanguageUseCaseProvider;

  private final Provider<AppFetchTranslateUseCase> appFetchTranslateUseCaseProvider;

  private final Provider<AppFetchRemoteConfigUseCase> appFetchRemoteConfigUseCaseProvider;

  private final Provider<RemoteConfigPreference> remoteConfigPreferenceProvider;

  private final Provider<AppFetchProfileUseCase> appFetchProfileUseCaseProvider;

  private final Provider<AppUpdateNotificationTokenUseCase> appUpdateNotificationTokenUseCaseProvider;

  private final Provider<AppFetchConsentProfileUseCase> appFetchConsentProfileUseCaseProvider;

  private final Provider<AppUpdateConsentProfileUseCase> appUpdateConsentProfileUseCaseProvider;

  private final Provider<AppFetchConsentUseCase> appFetchConsentUseCaseProvider;

  private final Provider<PlatformManager> platformManagerProvider;

  /**
   * Stores the providers without calling any of them, so building the factory never triggers
   * dependency creation. A null provider is not checked here and would only surface as a
   * NullPointerException when get() dereferences it.
   */
  public SplashScreenViewModel_Factory(Provider<Context> contextProvider,
      Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchLanguageUseCase> appFetchLanguageUseCaseProvider,
      Provider<AppFetchTranslateUseCase> appFetchTranslateUseCaseProvider,
      Provider<AppFetchRemoteConfigUseCase> appFetchRemoteConfigUseCaseProvider,
      Provider<RemoteConfigPreference> remoteConfigPreferenceProvider,
      Provider<AppFetchProfileUseCase> appFetchProfileUseCaseProvider,
      Provider<AppUpdateNotificationTokenUseCase> appUpdateNotificationTokenUseCaseProvider,
      Provider<AppFetchConsentProfileUseCase> appFetchConsentProfileUseCaseProvider,
      Provider<AppUpdateConsentProfileUseCase> appUpdateConsentProfileUseCaseProvider,
      Provider<AppFetchConsentUseCase> appFetchConsentUseCaseProvider,
      Provider<PlatformManager> platformManagerProvider) {
    // The fields are final, so these assignments are the only writes and the providers are never
    // replaced afterwards.
    this.contextProvider = contextProvider;
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.appFetchLanguageUseCaseProvider = appFetchLanguageUseCaseProvider;
    this.appFetchTranslateUseCaseProvider = appFetchTranslateUseCaseProvider;
    this.appFetchRemoteConfigUseCaseProvider = appFetchRemoteConfigUseCaseProvider;
    this.remoteConfigPreferenceProvider = remoteConfigPreferenceProvider;
    this.appFetchProfileUseCaseProvider = appFetchProfileUseCaseProvider;
    this.appUpdateNotificationTokenUseCaseProvider = appUpdateNotificationTokenUseCaseProvider;
    this.appFetchConsentProfileUseCaseProvider = appFetchConsentProfileUseCaseProvider;
    this.appUpdateConsentProfileUseCaseProvider = appUpdateConsentProfileUseCaseProvider;
    this.appFetchConsentUseCaseProvider = appFetchConsentUseCaseProvider;
    this.platformManagerProvider = platformManagerProvider;
  }

  /**
   * Calls every provider once per invocation, left to right in the constructor's parameter order,
   * and passes the results straight to newInstance. Whether two calls share a dependency instance
   * depends on how that provider is bound, not on this factory.
   */
  @Override
  public SplashScreenViewModel get() {
    return newInstance(contextProvider.get(), localizeProvider.get(), commonSharedPreferenceProvider.get(), appFetchLanguageUseCaseProvider.get(), appFetchTranslateUseCaseProvider.get(), appFetchRemoteConfigUseCaseProvider.get(), remoteConfigPreferenceProvider.get(), appFetchProfileUseCaseProvider.get(), appUpdateNotificationTokenUseCaseProvider.get(), appFetchConsentProfileUseCaseProvider.get(), appUpdateConsentProfileUseCaseProvider.get(), appFetchConsentUseCaseProvider.get(), platformManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor with no caching, so each call yields a separate factory
   * around the same providers.
   */
  public static SplashScreenViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchLanguageUseCase> appFetchLanguageUseCaseProvider,
      Provider<AppFetchTranslateUseCase> appFetchTranslateUseCaseProvider,
      Provider<AppFetchRemoteConfigUseCase> appFetchRemoteConfigUseCaseProvider,
      Provider<RemoteConfigPreference> remoteConfigPreferenceProvider,
      Provider<AppFetchProfileUseCase> appFetchProfileUseCaseProvider,
      Provider<AppUpdateNotificationTokenUseCase> appUpdateNotificationTokenUseCaseProvider,
      Provider<AppFetchConsentProfileUseCase> appFetchConsentProfileUseCaseProvider,
      Provider<AppUpdateConsentProfileUseCase> appUpdateConsentProfileUseCaseProvider,
      Provider<AppFetchConsentUseCase> appFetchConsentUseCaseProvider,
      Provider<PlatformManager> platformManagerProvider) {
    return new SplashScreenViewModel_Factory(contextProvider, localizeProvider, commonSharedPreferenceProvider, appFetchLanguageUseCaseProvider, appFetchTranslateUseCaseProvider, appFetchRemoteConfigUseCaseProvider, remoteConfigPreferenceProvider, appFetchProfileUseCaseProvider, appUpdateNotificationTokenUseCaseProvider, appFetchConsentProfileUseCaseProvider, appUpdateConsentProfileUseCaseProvider, appFetchConsentUseCaseProvider, platformManagerProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, bypassing the providers.
   * Callers must pass them in the constructor's parameter order.
   */
  public static SplashScreenViewModel newInstance(Context context, Localize localize,
      CommonSharedPreference commonSharedPreference,
      AppFetchLanguageUseCase appFetchLanguageUseCase,
      AppFetchTranslateUseCase appFetchTranslateUseCase,
      AppFetchRemoteConfigUseCase appFetchRemoteConfigUseCase,
      RemoteConfigPreference remoteConfigPreference,
      AppFetchProfileUseCase appFetchProfileUseCase,
      AppUpdateNotificationTokenUseCase appUpdateNotificationTokenUseCase,
      AppFetchConsentProfileUseCase appFetchConsentProfileUseCase,
      AppUpdateConsentProfileUseCase appUpdateConsentProfileUseCase,
      AppFetchConsentUseCase appFetchConsentUseCase, PlatformManager platformManager) {
    // Forwards every argument unchanged and in the same order; this factory performs no checks of
    // its own on them.
    return new SplashScreenViewModel(context, localize, commonSharedPreference, appFetchLanguageUseCase, appFetchTranslateUseCase, appFetchRemoteConfigUseCase, remoteConfigPreference, appFetchProfileUseCase, appUpdateNotificationTokenUseCase, appFetchConsentProfileUseCase, appUpdateConsentProfileUseCase, appFetchConsentUseCase, platformManager);
  }
}
