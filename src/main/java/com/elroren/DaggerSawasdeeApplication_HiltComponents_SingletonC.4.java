package com.elroren;
import com.elroren.auth.AuthenticationViewModel;
import com.elroren.auth.biometric.FingerPrintViewModel;
import com.elroren.auth.create_password.CreatePasswordViewModel;
import com.elroren.auth.forgot_password.ForgotPasswordMainViewModel;
import com.elroren.auth.guest_login.GuestLoginMainViewModel;
import com.elroren.auth.login.LoginMainViewModel;
import com.elroren.auth.login.LoginWithOtpViewModel;
import com.elroren.auth.onboarding.OnboardingViewModel;
import com.elroren.auth.otp.VerifyOTPViewModel;
import com.elroren.auth.register.create_account.CreatingAccountViewModel;
import com.elroren.auth.register.main.RegisterMainViewModel;
import com.elroren.common.share_viewmodel.CreatePasswordShardViewModel;
import com.elroren.common.view_model.HomeSharedViewModel;
import com.elroren.content.screen.list.ContentListViewModel;
import com.elroren.flight.ui.flight.FlightMainViewModel;
import com.elroren.flight.ui.flight.FlightViewModel;
import com.elroren.flight.ui.flight.check_flight.FlightCheckViewModel;
import com.elroren.flight.ui.flight.flight_board.FlightBoardViewModel;
import com.elroren.flight.ui.flight.flight_detail.FlightDetailViewModel;
import com.elroren.flight.ui.flight.flight_share.FlightShareViewModel;
import com.elroren.flight.ui.flight.home_flight.HomeFlightViewModel;
import com.elroren.flight.ui.flight.my_flight.MyFlightViewModel;
import com.elroren.flight.ui.flight.qr_code.ScanBoardingPassViewModel;
import com.elroren.flight.ui.flight.search_no.FlightSearchByNoViewModel;
import com.elroren.flight.ui.flight.search_result.FlightSearchResultViewModel;
import com.elroren.flight.ui.flight.search_route.FlightSearchByRouteViewModel;
import com.elroren.game.GameViewModel;
import com.elroren.game.screen.landing.GameLandingViewModel;
import com.elroren.game.screen.luncher.GameLauncherViewModel;
import com.elroren.home.ui.home.HomeViewModel;
import com.elroren.home.ui.home.main.HomeMainViewModel;
import com.elroren.notification.screen.list.NotificationListViewModel;
import com.elroren.privilege.screen.detail.PrivilegeDetailViewModel;
import com.elroren.privilege.screen.list.PrivilegeListViewModel;
import com.elroren.privilege.screen.voucher.PrivilegeVoucherViewModel;
import com.elroren.profile.screen.airport_support.AirportSupportViewModel;
import com.elroren.profile.screen.change_email.ChangeEmailViewModel;
import com.elroren.profile.screen.delete.DeleteAccountViewModel;
import com.elroren.profile.screen.delete_success.DeleteAccountSuccessViewModel;
import com.elroren.profile.screen.information.ProfileInformationViewModel;
import com.elroren.profile.screen.passenger_guide.PassengerGuideViewModel;
import com.elroren.profile.screen.setting.SettingViewModel;
import com.elroren.profile.screen.setting_consent.ConsentSettingViewModel;
import com.elroren.profile.screen.setting_notification.NotificationSettingViewModel;
import com.elroren.profile.screen.update_profile.UpdateProfileViewModel;
import com.elroren.profile.ui.ProfileViewModel;
import com.elroren.profile.ui.me.MeViewModel;
import com.elroren.taxi.TaxiViewModel;
import com.elroren.taxi.screen.advance.TaxiAdvanceViewModel;
import com.elroren.taxi.screen.complete.TaxiCompleteViewModel;
import com.elroren.taxi.screen.driver.TaxiDriverViewModel;
import com.elroren.taxi.screen.history.TaxiHistoryViewModel;
import com.elroren.taxi.screen.history_detail.TaxiHistoryDetailViewModel;
import com.elroren.taxi.screen.queue.TaxiQueueViewModel;
import com.elroren.taxi.screen.reservation.TaxiReservationViewModel;
import com.elroren.taxi.screen.taxi_cancel.TaxiCancelViewModel;
import com.elroren.taxi.screen.taxi_cancel_complete.TaxiCancelCompleteViewModel;
import com.elroren.translate.ui.translate.CameraTranslateActivityViewModel;
import com.elroren.translate.ui.translate.screen.camera.TranslateCameraViewModel;
import com.elroren.translate.ui.translate.screen.result.TranslateResultViewModel;
import com.elroren.ui.splashscreen.SplashScreenViewModel;
import com.elroren.webview.ui.AgentWebViewViewModel;
import com.elroren.webview.ui.lost_and_found.LostAndFoundViewModel;
import com.elroren.webview.ui.sawasdee_pass.SawasdeePassViewModel;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

/**
 * A generated component for Hilt.
 */
public final class DaggerSawasdeeApplication_HiltComponents_SingletonC {
  /**
   * View-model-level component. Bindings that live for the whole app are reached through
   * singletonCImpl, and per-view-model bindings are reached through this class's own methods.
   * Every view model built here pulls from both sources.
   */
  private static final class ViewModelCImpl extends SawasdeeApplication_HiltComponents.ViewModelC {
    /**
     * Self-reference, so providers created from this component can be handed the component as a
     * plain field.
     */
    private final ViewModelCImpl viewModelCImpl = this;
    /**
     * Fixed at construction. Every case in SwitchingProvider reads app-wide dependencies from it,
     * so it must be set before any get() call.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * One provider class serves all 64 view models and picks what to build by id. Adding a view
     * model means adding a case here and using the same id wherever the provider is created for
     * it.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;
      private final ViewModelCImpl viewModelCImpl;
      /**
       * Selects the switch case. Valid values are 0 to 63. Any other value reaches the default
       * branch and throws.
       */
      private final int id;

      /**
       * The cast to T is only correct when each provider was created with the id that matches the
       * type it is asked for. A mismatched id would return the wrong class and fail later at the
       * caller's cast, not here.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each call runs a constructor, so every get() yields a new view model. Reuse across
        // configuration changes has to come from whoever holds the provider, not from this switch.
        // Cases are numbered in alphabetical order of the view model's simple class name.
        switch (id) {
          case 0: // com.elroren.webview.ui.AgentWebViewViewModel 
          // Reaches the shared-preference wrapper through its provider's get().
          // Singleton-component dependencies are always fetched this way, or through a
          // singletonCImpl method as with remoteConfigPreference().
          return (T) new AgentWebViewViewModel(singletonCImpl.provideCommonSharedPreferenceProvider.get());

          case 1: // com.elroren.profile.screen.airport_support.AirportSupportViewModel 
          // Arguments are positional and must follow the constructor's parameter order. Several
          // parameters have unrelated types, so a reorder in the constructor fails to compile here
          // rather than silently swapping values.
          return (T) new AirportSupportViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), singletonCImpl.remoteConfigPreference(), viewModelCImpl.webViewManager(), viewModelCImpl.appFetchContentByCategorySlugUseCase());

          case 2: // com.elroren.auth.AuthenticationViewModel 
          // Takes no dependencies. Cases 2, 3, 7, 21, 29 and 44 build their view models with no
          // arguments at all.
          return (T) new AuthenticationViewModel();

          case 3: // com.elroren.translate.ui.translate.CameraTranslateActivityViewModel 
          return (T) new CameraTranslateActivityViewModel();

          case 4: // com.elroren.profile.screen.change_email.ChangeEmailViewModel 
          return (T) new ChangeEmailViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get());

          case 5: // com.elroren.profile.screen.setting_consent.ConsentSettingViewModel 
          return (T) new ConsentSettingViewModel(singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.webViewManager(), viewModelCImpl.appFetchConsentProfileUseCase(), viewModelCImpl.appUpdateConsentProfileUseCase());

          case 6: // com.elroren.content.screen.list.ContentListViewModel 
          // Eight dependencies. Use cases come from viewModelCImpl, while remote config,
          // localization and the Sawasdee singleton come from singletonCImpl.
          return (T) new ContentListViewModel(viewModelCImpl.appFetchAotSiteUseCase(), viewModelCImpl.appFetchContentCategoryDetailUseCase(), viewModelCImpl.appFetchContentSubCategoryV2UseCase(), viewModelCImpl.appFetchContentUseCase(), singletonCImpl.remoteConfigPreference(), singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.webViewManager(), singletonCImpl.provideSawasdeeSingletonProvider.get());

          case 7: // com.elroren.common.share_viewmodel.CreatePasswordShardViewModel 
          return (T) new CreatePasswordShardViewModel();

          case 8: // com.elroren.auth.create_password.CreatePasswordViewModel 
          return (T) new CreatePasswordViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideBiometricUtilityProvider.get(), viewModelCImpl.appSetAccountPasswordUseCase(), singletonCImpl.provideCommonSharedPreferenceProvider.get());

          case 9: // com.elroren.auth.register.create_account.CreatingAccountViewModel 
          return (T) new CreatingAccountViewModel(singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.appFetchAppBannerUseCase());

          case 10: // com.elroren.profile.screen.delete_success.DeleteAccountSuccessViewModel 
          return (T) new DeleteAccountSuccessViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get());

          case 11: // com.elroren.profile.screen.delete.DeleteAccountViewModel 
          return (T) new DeleteAccountViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get());

          case 12: // com.elroren.auth.biometric.FingerPrintViewModel 
          return (T) new FingerPrintViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), singletonCImpl.provideBiometricUtilityProvider.get(), viewModelCImpl.appRevokeBiometricTokenUseCase(), viewModelCImpl.appCreateBiometricTokenUseCase());

          case 13: // com.elroren.flight.ui.flight.flight_board.FlightBoardViewModel 
          return (T) new FlightBoardViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchFlightBoardUseCase(), viewModelCImpl.appFetchAotSiteUseCase(), singletonCImpl.provideSawasdeeSingletonProvider.get());

          case 14: // com.elroren.flight.ui.flight.check_flight.FlightCheckViewModel 
          // Passes shared preferences before localization, the reverse of most cases. Cases 20,
          // 24, 33 and 60 use the same reversed order, so the order cannot be copied between cases
          // without checking each constructor.
          return (T) new FlightCheckViewModel(singletonCImpl.provideCommonSharedPreferenceProvider.get(), singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.appFetchAppBannerUseCase(), viewModelCImpl.appFetchMyFlightUseCase(), viewModelCImpl.flightPrefUseCase(), singletonCImpl.remoteConfigPreference(), viewModelCImpl.webViewManager());

          case 15: // com.elroren.flight.ui.flight.flight_detail.FlightDetailViewModel 
          return (T) new FlightDetailViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchAppBannerUseCase(), viewModelCImpl.appFetchFlightDetailUseCase(), viewModelCImpl.appAddUserFlightUseCase(), viewModelCImpl.appRemoveMyFlightUseCase(), viewModelCImpl.flightPrefUseCase(), singletonCImpl.remoteConfigPreference(), viewModelCImpl.webViewManager());

          case 16: // com.elroren.flight.ui.flight.FlightMainViewModel 
          return (T) new FlightMainViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get());

          case 17: // com.elroren.flight.ui.flight.search_no.FlightSearchByNoViewModel 
          // Cases 17 and 18 share the same four recent-search use cases: fetch, insert, delete by
          // id, and delete all. Only their first use case differs, which is flight search here and
          // airport lookup in case 18.
          return (T) new FlightSearchByNoViewModel(singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.appSearchFlightUseCase(), viewModelCImpl.fetchRecentSearchFlightUseCase(), viewModelCImpl.insertRecentSearchFlightUseCase(), viewModelCImpl.deleteRecentSearchFlightByIdUseCase(), viewModelCImpl.deleteRecentSearchFlightUseCase());

          case 18: // com.elroren.flight.ui.flight.search_route.FlightSearchByRouteViewModel 
          return (T) new FlightSearchByRouteViewModel(singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.appGetAirportUseCase(), viewModelCImpl.fetchRecentSearchFlightUseCase(), viewModelCImpl.insertRecentSearchFlightUseCase(), viewModelCImpl.deleteRecentSearchFlightByIdUseCase(), viewModelCImpl.deleteRecentSearchFlightUseCase());

          case 19: // com.elroren.flight.ui.flight.search_result.FlightSearchResultViewModel 
          return (T) new FlightSearchResultViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appSearchFlightUseCase(), viewModelCImpl.appAddUserFlightUseCase(), viewModelCImpl.appRemoveMyFlightUseCase(), viewModelCImpl.flightPrefUseCase());

          case 20: // com.elroren.flight.ui.flight.flight_share.FlightShareViewModel 
          return (T) new FlightShareViewModel(singletonCImpl.provideCommonSharedPreferenceProvider.get(), singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.appFetchShareFlightTemplates());

          case 21: // com.elroren.flight.ui.flight.FlightViewModel 
          return (T) new FlightViewModel();

          case 22: // com.elroren.auth.forgot_password.ForgotPasswordMainViewModel 
          return (T) new ForgotPasswordMainViewModel(singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.appFetchCountriesUseCase(), viewModelCImpl.appForgotPasswordWithEmailOTPUseCase(), viewModelCImpl.appForgotPasswordWithMobileNumberOTPUseCase(), viewModelCImpl.appFetchConsentUseCase(), singletonCImpl.provideSawasdeeSingletonProvider.get());

          case 23: // com.elroren.game.screen.landing.GameLandingViewModel 
          return (T) new GameLandingViewModel(singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.deepLinkManager(), singletonCImpl.provideCommonSharedPreferenceProvider.get());

          case 24: // com.elroren.game.screen.luncher.GameLauncherViewModel 
          return (T) new GameLauncherViewModel(singletonCImpl.provideCommonSharedPreferenceProvider.get(), singletonCImpl.provideLocalizeProvider.get());

          case 25: // com.elroren.game.GameViewModel 
          return (T) new GameViewModel(singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.appCoreFetchLandingLayoutUseCase(), viewModelCImpl.appUserGenerateCustomerTokenUseCase());

          case 26: // com.elroren.auth.guest_login.GuestLoginMainViewModel 
          // Shared preferences are passed twice, as the second and sixth arguments, and both come
          // from the same provider. Whether the two arguments refer to one object depends on how
          // that provider is scoped.
          return (T) new GuestLoginMainViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appCreateGuestUserUseCase(), viewModelCImpl.appUpdateNotificationTokenUseCase(), singletonCImpl.remoteConfigPreference(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.webViewManager(), singletonCImpl.provideTokenPlatformManagerImplProvider.get());

          case 27: // com.elroren.flight.ui.flight.home_flight.HomeFlightViewModel 
          // Passes the application context taken from applicationContextModule, not an Activity. A
          // view model holding it therefore keeps no screen alive. Cases 34, 46, 48, 49 and 63
          // pass the same context.
          return (T) new HomeFlightViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchMyFlightUseCase(), viewModelCImpl.appRemoveMyFlightUseCase());

          case 28: // com.elroren.home.ui.home.main.HomeMainViewModel 
          // Nineteen dependencies, the second-longest list here. Shared preferences come late, as
          // the sixteenth argument, after most use cases. Inserting a parameter in the constructor
          // means inserting the matching argument at the same position here.
          return (T) new HomeMainViewModel(singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.deepLinkManager(), singletonCImpl.provideTokenPlatformManagerImplProvider.get(), viewModelCImpl.webViewManager(), singletonCImpl.provideSawasdeeSingletonProvider.get(), singletonCImpl.remoteConfigPreference(), viewModelCImpl.appFetchAppBannerUseCase(), viewModelCImpl.appFetchContentShortcutUseCase(), viewModelCImpl.appFetchAotSiteUseCase(), viewModelCImpl.appFetchAirportFacilityUseCase(), viewModelCImpl.appFetchMyFlightUseCase(), viewModelCImpl.appFetchContentRecommendUseCase(), viewModelCImpl.appFetchContentHighlightUseCase(), viewModelCImpl.appMiscFetchNearestAirportUsecase(), viewModelCImpl.appCoreUpdateUserBannerUseCase(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appUpdateNotificationTokenUseCase(), viewModelCImpl.appFetchNotificationUnreadUseCase(), viewModelCImpl.appFetchProfileUseCase());

          case 29: // com.elroren.common.view_model.HomeSharedViewModel 
          return (T) new HomeSharedViewModel();

          case 30: // com.elroren.home.ui.home.HomeViewModel 
          return (T) new HomeViewModel(singletonCImpl.provideLocalizeProvider.get());

          case 31: // com.elroren.auth.login.LoginMainViewModel 
          // Seventeen arguments covering email and mobile password login, biometric login, social
          // login, another-device check and revoke, consent, and the notification token update.
          // All of them must stay in constructor order.
          return (T) new LoginMainViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), singletonCImpl.provideBiometricUtilityProvider.get(), viewModelCImpl.appFetchCountriesUseCase(), viewModelCImpl.appLoginWithEmailPasswordUseCase(), viewModelCImpl.appLoginWithMobileNumberPasswordUseCase(), viewModelCImpl.appCheckAnotherDeviceUseCase(), viewModelCImpl.appRevokeAnotherDeviceUseCase(), viewModelCImpl.appRevokeUserTokenUseCase(), viewModelCImpl.appLoginWithBiometricUseCase(), viewModelCImpl.appFetchConsentUseCase(), viewModelCImpl.appUpdateConsentProfileUseCase(), viewModelCImpl.appLoginSocialUseCase(), viewModelCImpl.appUpdateNotificationTokenUseCase(), viewModelCImpl.appFetchProfileUseCase(), singletonCImpl.provideTokenPlatformManagerImplProvider.get(), viewModelCImpl.webViewManager());

          case 32: // com.elroren.auth.login.LoginWithOtpViewModel 
          return (T) new LoginWithOtpViewModel(singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.appFetchConsentUseCase(), viewModelCImpl.appLoginWithEmailSendOTPUseCase(), viewModelCImpl.appLoginWithMobileNumberOTPUseCase(), viewModelCImpl.appFetchCountriesUseCase());

          case 33: // com.elroren.webview.ui.lost_and_found.LostAndFoundViewModel 
          return (T) new LostAndFoundViewModel(singletonCImpl.provideCommonSharedPreferenceProvider.get(), singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.appFetchTokenPassengerLostAndFoundUseCase());

          case 34: // com.elroren.profile.ui.me.MeViewModel 
          // Receives deleteRecentSearchFlightUseCase alongside the logout use case. The same use
          // case is also given to the flight search view models in cases 17 and 18.
          return (T) new MeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchMeUseCase(), viewModelCImpl.appLogoutUseCase(), viewModelCImpl.deleteRecentSearchFlightUseCase(), singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.webViewManager(), singletonCImpl.provideTokenPlatformManagerImplProvider.get(), viewModelCImpl.deepLinkManager(), singletonCImpl.remoteConfigPreference());

          case 35: // com.elroren.flight.ui.flight.my_flight.MyFlightViewModel 
          return (T) new MyFlightViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchMyFlightUseCase(), viewModelCImpl.appRemoveMyFlightUseCase());

          case 36: // com.elroren.notification.screen.list.NotificationListViewModel 
          return (T) new NotificationListViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), singletonCImpl.remoteConfigPreference(), viewModelCImpl.deepLinkManager(), viewModelCImpl.appFetchNotificationTypeUseCase(), viewModelCImpl.appFetchNotificationSubTypeUseCase(), viewModelCImpl.appFetchNotificationHistoryUseCase());

          case 37: // com.elroren.profile.screen.setting_notification.NotificationSettingViewModel 
          return (T) new NotificationSettingViewModel(singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.appFetchUserNotificationUseCase(), viewModelCImpl.appSettingUserNotificationUseCase());

          case 38: // com.elroren.auth.onboarding.OnboardingViewModel 
          return (T) new OnboardingViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchTranslateUseCase(), viewModelCImpl.appFetchAppBannerUseCase());

          case 39: // com.elroren.profile.screen.passenger_guide.PassengerGuideViewModel 
          return (T) new PassengerGuideViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.remoteConfigPreference(), viewModelCImpl.webViewManager(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchAppBannerUseCase());

          case 40: // com.elroren.privilege.screen.detail.PrivilegeDetailViewModel 
          return (T) new PrivilegeDetailViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchPrivilegeDetailUseCase(), viewModelCImpl.appPrivilegeRedeemUseCase());

          case 41: // com.elroren.privilege.screen.list.PrivilegeListViewModel 
          return (T) new PrivilegeListViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchPrivilegeUseCase());

          case 42: // com.elroren.privilege.screen.voucher.PrivilegeVoucherViewModel 
          return (T) new PrivilegeVoucherViewModel(singletonCImpl.provideLocalizeProvider.get());

          case 43: // com.elroren.profile.screen.information.ProfileInformationViewModel 
          return (T) new ProfileInformationViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchProfileUseCase());

          case 44: // com.elroren.profile.ui.ProfileViewModel 
          return (T) new ProfileViewModel();

          case 45: // com.elroren.auth.register.main.RegisterMainViewModel 
          // Fourteen arguments. Biometric utility comes before shared preferences here, while case
          // 181 passes shared preferences first.
          return (T) new RegisterMainViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideBiometricUtilityProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appCheckEmailExistUseCase(), viewModelCImpl.appFetchConsentUseCase(), viewModelCImpl.appUpdateConsentProfileUseCase(), viewModelCImpl.appLoginSocialUseCase(), viewModelCImpl.appCheckAnotherDeviceUseCase(), viewModelCImpl.appRevokeAnotherDeviceUseCase(), viewModelCImpl.appRevokeUserTokenUseCase(), viewModelCImpl.appRegisterSendOTPUseCase(), viewModelCImpl.appUpdateNotificationTokenUseCase(), viewModelCImpl.appFetchProfileUseCase(), singletonCImpl.provideTokenPlatformManagerImplProvider.get());

          case 46: // com.elroren.webview.ui.sawasdee_pass.SawasdeePassViewModel 
          return (T) new SawasdeePassViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.appLoginSawasdeePassUseCase(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), singletonCImpl.provideLocalizeProvider.get());

          case 47: // com.elroren.flight.ui.flight.qr_code.ScanBoardingPassViewModel 
          return (T) new ScanBoardingPassViewModel(singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.appScanBoardingPassUseCase());

          case 48: // com.elroren.profile.screen.setting.SettingViewModel 
          return (T) new SettingViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideBiometricUtilityProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchTranslateUseCase(), viewModelCImpl.appCreateBiometricTokenUseCase(), viewModelCImpl.appRevokeBiometricTokenUseCase(), viewModelCImpl.appFetchLanguageUseCase());

          case 49: // com.elroren.ui.splashscreen.SplashScreenViewModel 
          // Thirteen arguments spanning language, translation, remote config, profile,
          // notification token, consent and the token platform manager. remoteConfigPreference()
          // is passed next to appFetchRemoteConfigUseCase(), so this view model gets both the
          // stored preference and the fetch use case.
          return (T) new SplashScreenViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchLanguageUseCase(), viewModelCImpl.appFetchTranslateUseCase(), viewModelCImpl.appFetchRemoteConfigUseCase(), singletonCImpl.remoteConfigPreference(), viewModelCImpl.appFetchProfileUseCase(), viewModelCImpl.appUpdateNotificationTokenUseCase(), viewModelCImpl.appFetchConsentProfileUseCase(), viewModelCImpl.appUpdateConsentProfileUseCase(), viewModelCImpl.appFetchConsentUseCase(), singletonCImpl.provideTokenPlatformManagerImplProvider.get());

          case 50: // com.elroren.taxi.screen.advance.TaxiAdvanceViewModel 
          // Cases 50, 54 and 57 all take taxiFirebaseUseCase, deepLinkManager and
          // remoteConfigPreference, but in different positions. Each case has to match its own
          // constructor.
          return (T) new TaxiAdvanceViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.taxiFirebaseUseCase(), viewModelCImpl.appTaxiCancelUseCase(), viewModelCImpl.deepLinkManager(), singletonCImpl.remoteConfigPreference());

          case 51: // com.elroren.taxi.screen.taxi_cancel_complete.TaxiCancelCompleteViewModel 
          return (T) new TaxiCancelCompleteViewModel(singletonCImpl.provideLocalizeProvider.get());

          case 52: // com.elroren.taxi.screen.taxi_cancel.TaxiCancelViewModel 
          return (T) new TaxiCancelViewModel(singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.deepLinkManager(), viewModelCImpl.appFetchTaxiCancelReasonUseCase(), viewModelCImpl.appTaxiUpdateCancelReasonUseCase());

          case 53: // com.elroren.taxi.screen.complete.TaxiCompleteViewModel 
          return (T) new TaxiCompleteViewModel(singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.deepLinkManager());

          case 54: // com.elroren.taxi.screen.driver.TaxiDriverViewModel 
          return (T) new TaxiDriverViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appTaxiConfirmDriverUseCase(), viewModelCImpl.appTaxiCancelUseCase(), viewModelCImpl.deepLinkManager(), singletonCImpl.remoteConfigPreference(), viewModelCImpl.taxiFirebaseUseCase());

          case 55: // com.elroren.taxi.screen.history_detail.TaxiHistoryDetailViewModel 
          return (T) new TaxiHistoryDetailViewModel(singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.deepLinkManager(), viewModelCImpl.appFetchTaxiReservationHistoryDetailUseCase());

          case 56: // com.elroren.taxi.screen.history.TaxiHistoryViewModel 
          return (T) new TaxiHistoryViewModel(singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.appFetchTaxiReservationHistoryUseCase());

          case 57: // com.elroren.taxi.screen.queue.TaxiQueueViewModel 
          return (T) new TaxiQueueViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.taxiFirebaseUseCase(), viewModelCImpl.deepLinkManager(), singletonCImpl.remoteConfigPreference(), viewModelCImpl.appTaxiCancelUseCase());

          case 58: // com.elroren.taxi.screen.reservation.TaxiReservationViewModel 
          return (T) new TaxiReservationViewModel(singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.appFetchOriginAirportUseCase(), viewModelCImpl.appFetchTaxiCarTypeUseCase(), viewModelCImpl.appTaxiRequestUseCase(), viewModelCImpl.deepLinkManager(), singletonCImpl.remoteConfigPreference());

          case 59: // com.elroren.taxi.TaxiViewModel 
          // Uses generateFirebaseCustomTokenUseCase. This is a separate binding from the
          // appUserGenerateCustomerTokenUseCase passed to case 25.
          return (T) new TaxiViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchMyTaxiReservationUseCase(), viewModelCImpl.generateFirebaseCustomTokenUseCase());

          case 60: // com.elroren.translate.ui.translate.screen.camera.TranslateCameraViewModel 
          return (T) new TranslateCameraViewModel(singletonCImpl.provideCommonSharedPreferenceProvider.get(), singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.appFetchLanguageUseCase(), viewModelCImpl.uploadImageToOcrUseCase());

          case 61: // com.elroren.translate.ui.translate.screen.result.TranslateResultViewModel 
          return (T) new TranslateResultViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchLanguageUseCase(), viewModelCImpl.googleTranslateUseCase());

          case 62: // com.elroren.profile.screen.update_profile.UpdateProfileViewModel 
          return (T) new UpdateProfileViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appUpdateProfileUseCase(), viewModelCImpl.appFetchCountriesUseCase());

          case 63: // com.elroren.auth.otp.VerifyOTPViewModel 
          // Twenty-two arguments, the longest list here. It bundles send and verify OTP use cases
          // for registration, email and mobile login, email and mobile forgot password, and
          // account deletion, plus device check and revoke, token revoke, the notification token
          // update and profile fetch. Email and mobile pairs always sit next to each other, email
          // first.
          return (T) new VerifyOTPViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), singletonCImpl.provideBiometricUtilityProvider.get(), viewModelCImpl.appRegisterSendOTPUseCase(), viewModelCImpl.appRegisterVerifyOTPUseCase(), viewModelCImpl.appLoginWithEmailSendOTPUseCase(), viewModelCImpl.appLoginWithMobileNumberOTPUseCase(), viewModelCImpl.appSubmitLoginWithEmailOTPUseCase(), viewModelCImpl.appSubmitLoginWithMobileNumberOTPUseCase(), viewModelCImpl.appForgotPasswordWithEmailOTPUseCase(), viewModelCImpl.appForgotPasswordWithMobileNumberOTPUseCase(), viewModelCImpl.appSubmitForgotPasswordWithEmailOTPUseCase(), viewModelCImpl.appSubmitForgotPasswordWithMobileNumberOTPUseCase(), viewModelCImpl.appDeleteAccountSendOTPUseCase(), viewModelCImpl.appDeleteAccountVerifyOTPUseCase(), viewModelCImpl.appCheckAnotherDeviceUseCase(), viewModelCImpl.appRevokeAnotherDeviceUseCase(), viewModelCImpl.appRevokeUserTokenUseCase(), viewModelCImpl.appUpdateNotificationTokenUseCase(), viewModelCImpl.appFetchProfileUseCase(), singletonCImpl.provideTokenPlatformManagerImplProvider.get());

          // Reached only when a provider was created with an id outside 0 to 63. The id is put in
          // the error so the bad value can be seen.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
