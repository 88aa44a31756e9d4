/*
 * Builds HomeMainViewModel instances for Dagger from nineteen dependencies. The constructor, and
 * the static create that wraps it, only store one Provider per dependency, so nothing is resolved
 * until get() runs. Each get() call asks every provider for an instance in parameter order. It
 * hands the results to newInstance, which passes them to the HomeMainViewModel constructor in the
 * same order. newInstance can also be called directly by code that already holds the resolved
 * objects.
 */
package com.elroren.home.ui.home.main;

import com.elroren.common.notification.PlatformManager;
import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.DeepLinkManager;
import com.elroren.common.utils.Localize;
import com.elroren.common.utils.RemoteConfigPreference;
import com.elroren.common.utils.SawasdeeSingleton;
import com.elroren.common.utils.WebViewManager;
import com.elroren.usecase.AppCoreUpdateUserBannerUseCase;
import com.elroren.usecase.AppFetchAppBannerUseCase;
import com.elroren.usecase.AppFetchProfileUseCase;
import com.elroren.usecase.AppMiscFetchNearestAirportUsecase;
import com.elroren.usecase.flight.AppFetchMyFlightUseCase;
import com.elroren.usecase.home.AppFetchAirportFacilityUseCase;
import com.elroren.usecase.home.AppFetchAotSiteUseCase;
import com.elroren.usecase.home.AppFetchContentHighlightUseCase;
import com.elroren.usecase.home.AppFetchContentRecommendUseCase;
import com.elroren.usecase.home.AppFetchContentShortcutUseCase;
import com.elroren.usecase.notification.AppFetchNotificationUnreadUseCase;
import com.elroren.usecase.notification.AppUpdateNotificationTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * These names silence javac's unchecked and raw-type warnings and the two Kotlin-internal warning
 * kinds for this class. They only affect diagnostics, not behavior.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeMainViewModel_Factory implements Factory<HomeMainViewModel> {
  // Each field keeps a Provider rather than a resolved object, so building the factory creates
  // none of the dependencies. The same providers are reused on every get() call.
  private final Provider<Localize> localizeProvider;

  private final Provider<DeepLinkManager> deepLinkManagerProvider;

  private final Provider<PlatformManager> platformManagerProvider;

  private final Provider<WebViewManager> webViewManagerProvider;

  private final Provider<SawasdeeSingleton> sawasdeeSingletonProvider;

  // Supplies the RemoteConfigPreference that reaches the ViewModel as its remoteConfig argument,
  // the sixth constructor parameter.
  private final Provider<RemoteConfigPreference> remoteConfigProvider;

  private final Provider<AppFetchAppBannerUseCase> appFetchAppBannerUseCaseProvider;

  // Supplies AppFetchContentShortcutUseCase. The field name drops the prefix the type carries, so
  // search by type when tracing it.
  private final Provider<AppFetchContentShortcutUseCase> contentShortcutUseCaseProvider;

  // Supplies AppFetchAotSiteUseCase under the name airportSiteUseCaseProvider, as the ninth
  // argument passed on.
  private final Provider<AppFetchAotSiteUseCase> airportSiteUseCaseProvider;

  private final Provider<AppFetchAirportFacilityUseCase> airportFacilityUseCaseProvider;

  private final Provider<AppFetchMyFlightUseCase> appFetchMyFlightUseCaseProvider;

  private final Provider<AppFetchContentRecommendUseCase> appFetchContentRecommendUseCaseProvider;

  private final Provider<AppFetchContentHighlightUseCase> appFetchContentHighlightUseCaseProvider;

  private final Provider<AppMiscFetchNearestAirportUsecase> appMiscFetchNearestAirportUsecaseProvider;

  private final Provider<AppCoreUpdateUserBannerUseCase> appCoreUpdateUserBannerUseCaseProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<AppUpdateNotificationTokenUseCase> appUpdateNotificationTokenUseCaseProvider;

  private final Provider<AppFetchNotificationUnreadUseCase> appFetchNotificationUnreadUseCaseProvider;

  // Supplies the nineteenth and final argument of newInstance and of the ViewModel constructor.
  private final Provider<AppFetchProfileUseCase> appFetchProfileUseCaseProvider;

  // Stores the nineteen providers unchanged, with no null checks. A null provider is accepted here
  // and only throws a NullPointerException when get() dereferences it. The parameter order matches
  // create.
  public HomeMainViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<PlatformManager> platformManagerProvider,
      Provider<WebViewManager> webViewManagerProvider,
      Provider<SawasdeeSingleton> sawasdeeSingletonProvider,
      Provider<RemoteConfigPreference> remoteConfigProvider,
      Provider<AppFetchAppBannerUseCase> appFetchAppBannerUseCaseProvider,
      Provider<AppFetchContentShortcutUseCase> contentShortcutUseCaseProvider,
      Provider<AppFetchAotSiteUseCase> airportSiteUseCaseProvider,
      Provider<AppFetchAirportFacilityUseCase> airportFacilityUseCaseProvider,
      Provider<AppFetchMyFlightUseCase> appFetchMyFlightUseCaseProvider,
      Provider<AppFetchContentRecommendUseCase> appFetchContentRecommendUseCaseProvider,
      Provider<AppFetchContentHighlightUseCase> appFetchContentHighlightUseCaseProvider,
      Provider<AppMiscFetchNearestAirportUsecase> appMiscFetchNearestAirportUsecaseProvider,
      Provider<AppCoreUpdateUserBannerUseCase> appCoreUpdateUserBannerUseCaseProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppUpdateNotificationTokenUseCase> appUpdateNotificationTokenUseCaseProvider,
      Provider<AppFetchNotificationUnreadUseCase> appFetchNotificationUnreadUseCaseProvider,
      Provider<AppFetchProfileUseCase> appFetchProfileUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
    this.platformManagerProvider = platformManagerProvider;
    this.webViewManagerProvider = webViewManagerProvider;
    this.sawasdeeSingletonProvider = sawasdeeSingletonProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.appFetchAppBannerUseCaseProvider = appFetchAppBannerUseCaseProvider;
    this.contentShortcutUseCaseProvider = contentShortcutUseCaseProvider;
    this.airportSiteUseCaseProvider = airportSiteUseCaseProvider;
    this.airportFacilityUseCaseProvider = airportFacilityUseCaseProvider;
    this.appFetchMyFlightUseCaseProvider = appFetchMyFlightUseCaseProvider;
    this.appFetchContentRecommendUseCaseProvider = appFetchContentRecommendUseCaseProvider;
    this.appFetchContentHighlightUseCaseProvider = appFetchContentHighlightUseCaseProvider;
    this.appMiscFetchNearestAirportUsecaseProvider = appMiscFetchNearestAirportUsecaseProvider;
    this.appCoreUpdateUserBannerUseCaseProvider = appCoreUpdateUserBannerUseCaseProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.appUpdateNotificationTokenUseCaseProvider = appUpdateNotificationTokenUseCaseProvider;
    this.appFetchNotificationUnreadUseCaseProvider = appFetchNotificationUnreadUseCaseProvider;
    this.appFetchProfileUseCaseProvider = appFetchProfileUseCaseProvider;
  }

  // Produces a new HomeMainViewModel on every call, because newInstance always invokes the
  // constructor. Whether the dependencies themselves are new or shared depends on how each
  // provider is bound; this factory does not decide that.
  @Override
  public HomeMainViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in order from
    // localizeProvider to appFetchProfileUseCaseProvider. If one throws, the later ones are never
    // asked and no ViewModel is built. Because all nineteen types differ, a mismatched order here
    // fails to compile instead of wiring the wrong object.
    return newInstance(localizeProvider.get(), deepLinkManagerProvider.get(), platformManagerProvider.get(), webViewManagerProvider.get(), sawasdeeSingletonProvider.get(), remoteConfigProvider.get(), appFetchAppBannerUseCaseProvider.get(), contentShortcutUseCaseProvider.get(), airportSiteUseCaseProvider.get(), airportFacilityUseCaseProvider.get(), appFetchMyFlightUseCaseProvider.get(), appFetchContentRecommendUseCaseProvider.get(), appFetchContentHighlightUseCaseProvider.get(), appMiscFetchNearestAirportUsecaseProvider.get(), appCoreUpdateUserBannerUseCaseProvider.get(), commonSharedPreferenceProvider.get(), appUpdateNotificationTokenUseCaseProvider.get(), appFetchNotificationUnreadUseCaseProvider.get(), appFetchProfileUseCaseProvider.get());
  }

  // Static equivalent of the constructor. It takes the same nineteen providers in the same order
  // and returns a new factory on each call, with no caching.
  public static HomeMainViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<PlatformManager> platformManagerProvider,
      Provider<WebViewManager> webViewManagerProvider,
      Provider<SawasdeeSingleton> sawasdeeSingletonProvider,
      Provider<RemoteConfigPreference> remoteConfigProvider,
      Provider<AppFetchAppBannerUseCase> appFetchAppBannerUseCaseProvider,
      Provider<AppFetchContentShortcutUseCase> contentShortcutUseCaseProvider,
      Provider<AppFetchAotSiteUseCase> airportSiteUseCaseProvider,
      Provider<AppFetchAirportFacilityUseCase> airportFacilityUseCaseProvider,
      Provider<AppFetchMyFlightUseCase> appFetchMyFlightUseCaseProvider,
      Provider<AppFetchContentRecommendUseCase> appFetchContentRecommendUseCaseProvider,
      Provider<AppFetchContentHighlightUseCase> appFetchContentHighlightUseCaseProvider,
      Provider<AppMiscFetchNearestAirportUsecase> appMiscFetchNearestAirportUsecaseProvider,
      Provider<AppCoreUpdateUserBannerUseCase> appCoreUpdateUserBannerUseCaseProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppUpdateNotificationTokenUseCase> appUpdateNotificationTokenUseCaseProvider,
      Provider<AppFetchNotificationUnreadUseCase> appFetchNotificationUnreadUseCaseProvider,
      Provider<AppFetchProfileUseCase> appFetchProfileUseCaseProvider) {
    // Forwards the providers by position, so this list must mirror the constructor parameters one
    // for one.
    return new HomeMainViewModel_Factory(localizeProvider, deepLinkManagerProvider, platformManagerProvider, webViewManagerProvider, sawasdeeSingletonProvider, remoteConfigProvider, appFetchAppBannerUseCaseProvider, contentShortcutUseCaseProvider, airportSiteUseCaseProvider, airportFacilityUseCaseProvider, appFetchMyFlightUseCaseProvider, appFetchContentRecommendUseCaseProvider, appFetchContentHighlightUseCaseProvider, appMiscFetchNearestAirportUsecaseProvider, appCoreUpdateUserBannerUseCaseProvider, commonSharedPreferenceProvider, appUpdateNotificationTokenUseCaseProvider, appFetchNotificationUnreadUseCaseProvider, appFetchProfileUseCaseProvider);
  }

  // Builds the ViewModel straight from already resolved objects, without providers. get() also
  // routes through this method, so construction happens in one place.
  public static HomeMainViewModel newInstance(Localize localize,
      DeepLinkManager deepLinkManager, PlatformManager platformManager, WebViewManager webViewManager,
      SawasdeeSingleton sawasdeeSingleton, RemoteConfigPreference remoteConfig,
      AppFetchAppBannerUseCase appFetchAppBannerUseCase,
      AppFetchContentShortcutUseCase contentShortcutUseCase,
      AppFetchAotSiteUseCase airportSiteUseCase,
      AppFetchAirportFacilityUseCase airportFacilityUseCase,
      AppFetchMyFlightUseCase appFetchMyFlightUseCase,
      AppFetchContentRecommendUseCase appFetchContentRecommendUseCase,
      AppFetchContentHighlightUseCase appFetchContentHighlightUseCase,
      AppMiscFetchNearestAirportUsecase appMiscFetchNearestAirportUsecase,
      AppCoreUpdateUserBannerUseCase appCoreUpdateUserBannerUseCase,
      CommonSharedPreference commonSharedPreference,
      AppUpdateNotificationTokenUseCase appUpdateNotificationTokenUseCase,
      AppFetchNotificationUnreadUseCase appFetchNotificationUnreadUseCase,
      AppFetchProfileUseCase appFetchProfileUseCase) {
    // Passes the arguments through unchanged in declaration order. If HomeMainViewModel gains,
    // loses or reorders a constructor parameter, this call must be updated together with the
    // parameter lists above, the fields and get().
    return new HomeMainViewModel(localize, deepLinkManager, platformManager, webViewManager, sawasdeeSingleton, remoteConfig, appFetchAppBannerUseCase, contentShortcutUseCase, airportSiteUseCase, airportFacilityUseCase, appFetchMyFlightUseCase, appFetchContentRecommendUseCase, appFetchContentHighlightUseCase, appMiscFetchNearestAirportUsecase, appCoreUpdateUserBannerUseCase, commonSharedPreference, appUpdateNotificationTokenUseCase, appFetchNotificationUnreadUseCase, appFetchProfileUseCase);
  }
}
