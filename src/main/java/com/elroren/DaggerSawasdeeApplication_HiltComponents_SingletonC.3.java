package com.elroren;

import androidx.lifecycle.ViewModel;
import com.elroren.auth.AuthenticationViewModel;
import com.elroren.auth.biometric.FingerPrintViewModel;
import com.elroren.auth.create_password.CreatePasswordViewModel;
import com.elroren.auth.forgot_password.ForgotPasswordMainViewModel;
import com.elroren.auth.guest_login.GuestLoginMainViewModel;
import com.elroren.auth.login.LoginMainViewModel;
import com.elroren.auth.login.LoginWithOtpViewModel;
import com.elroren.auth.onboarding.OnboardingViewModel;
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
import com.elroren.ui.splashscreen.SplashScreenViewModel;
import com.elroren.webview.ui.AgentWebViewViewModel;
import com.elroren.webview.ui.lost_and_found.LostAndFoundViewModel;
import com.elroren.webview.ui.sawasdee_pass.SawasdeePassViewModel;
import com.google.common.collect.ImmutableMap;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

import java.util.Map;

public final class DaggerSawasdeeApplication_HiltComponents_SingletonC {

  /**
   * ViewModel-scoped component holding one provider per injectable ViewModel. The provider fields
   * are not final, so they are assigned after the object exists. Nothing in getHiltViewModelMap
   * may run before that assignment, or the map build fails on a null value.
   */
  private static final class ViewModelCImpl extends SawasdeeApplication_HiltComponents.ViewModelC {
    /**
     * Each provider field below pairs with exactly one put in getHiltViewModelMap. Renaming or
     * removing a field means changing that put as well.
     */
    private Provider<AgentWebViewViewModel> agentWebViewViewModelProvider;

    private Provider<AirportSupportViewModel> airportSupportViewModelProvider;

    private Provider<AuthenticationViewModel> authenticationViewModelProvider;

    private Provider<CameraTranslateActivityViewModel> cameraTranslateActivityViewModelProvider;

    private Provider<ChangeEmailViewModel> changeEmailViewModelProvider;

    private Provider<ConsentSettingViewModel> consentSettingViewModelProvider;

    private Provider<ContentListViewModel> contentListViewModelProvider;

    private Provider<CreatePasswordShardViewModel> createPasswordShardViewModelProvider;

    private Provider<CreatePasswordViewModel> createPasswordViewModelProvider;

    private Provider<CreatingAccountViewModel> creatingAccountViewModelProvider;

    private Provider<DeleteAccountSuccessViewModel> deleteAccountSuccessViewModelProvider;

    private Provider<DeleteAccountViewModel> deleteAccountViewModelProvider;

    private Provider<FingerPrintViewModel> fingerPrintViewModelProvider;

    private Provider<FlightBoardViewModel> flightBoardViewModelProvider;

    private Provider<FlightCheckViewModel> flightCheckViewModelProvider;

    private Provider<FlightDetailViewModel> flightDetailViewModelProvider;

    private Provider<FlightMainViewModel> flightMainViewModelProvider;

    private Provider<FlightSearchByNoViewModel> flightSearchByNoViewModelProvider;

    private Provider<FlightSearchByRouteViewModel> flightSearchByRouteViewModelProvider;

    private Provider<FlightSearchResultViewModel> flightSearchResultViewModelProvider;

    private Provider<FlightShareViewModel> flightShareViewModelProvider;

    private Provider<FlightViewModel> flightViewModelProvider;

    private Provider<ForgotPasswordMainViewModel> forgotPasswordMainViewModelProvider;

    private Provider<GameLandingViewModel> gameLandingViewModelProvider;

    private Provider<GameLauncherViewModel> gameLauncherViewModelProvider;

    private Provider<GameViewModel> gameViewModelProvider;

    private Provider<GuestLoginMainViewModel> guestLoginMainViewModelProvider;

    private Provider<HomeFlightViewModel> homeFlightViewModelProvider;

    private Provider<HomeMainViewModel> homeMainViewModelProvider;

    private Provider<HomeSharedViewModel> homeSharedViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LoginMainViewModel> loginMainViewModelProvider;

    private Provider<LoginWithOtpViewModel> loginWithOtpViewModelProvider;

    private Provider<LostAndFoundViewModel> lostAndFoundViewModelProvider;

    private Provider<MeViewModel> meViewModelProvider;

    private Provider<MyFlightViewModel> myFlightViewModelProvider;

    private Provider<NotificationListViewModel> notificationListViewModelProvider;

    private Provider<NotificationSettingViewModel> notificationSettingViewModelProvider;

    private Provider<OnboardingViewModel> onboardingViewModelProvider;

    private Provider<PassengerGuideViewModel> passengerGuideViewModelProvider;

    private Provider<PrivilegeDetailViewModel> privilegeDetailViewModelProvider;

    private Provider<PrivilegeListViewModel> privilegeListViewModelProvider;

    private Provider<PrivilegeVoucherViewModel> privilegeVoucherViewModelProvider;

    private Provider<ProfileInformationViewModel> profileInformationViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<RegisterMainViewModel> registerMainViewModelProvider;

    private Provider<SawasdeePassViewModel> sawasdeePassViewModelProvider;

    private Provider<ScanBoardingPassViewModel> scanBoardingPassViewModelProvider;

    private Provider<SettingViewModel> settingViewModelProvider;

    private Provider<SplashScreenViewModel> splashScreenViewModelProvider;

    private Provider<TaxiAdvanceViewModel> taxiAdvanceViewModelProvider;

    private Provider<TaxiCancelCompleteViewModel> taxiCancelCompleteViewModelProvider;

    private Provider<TaxiCancelViewModel> taxiCancelViewModelProvider;

    private Provider<TaxiCompleteViewModel> taxiCompleteViewModelProvider;

    private Provider<TaxiDriverViewModel> taxiDriverViewModelProvider;

    private Provider<TaxiHistoryDetailViewModel> taxiHistoryDetailViewModelProvider;

    private Provider<TaxiHistoryViewModel> taxiHistoryViewModelProvider;

    private Provider<TaxiQueueViewModel> taxiQueueViewModelProvider;

    private Provider<TaxiReservationViewModel> taxiReservationViewModelProvider;

    private Provider<TaxiViewModel> taxiViewModelProvider;

    private Provider<TranslateCameraViewModel> translateCameraViewModelProvider;

    /**
     * Reference to the singleton component this ViewModel component hangs off. It is final and
     * shared, not owned, so it outlives this object.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Builds a new map on every call. It reads the provider fields at call time, so it sees
     * whatever values they hold then.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are class-name strings rather than Class objects, so building the map does not load
      // each ViewModel class. LazyClassKeyMap lets callers still look entries up by Class,
      // matching on the class name. The 64 passed to builderWithExpectedSize equals the number of
      // put calls here, and it only presizes the builder. A second put with the same key string
      // makes build() throw instead of keeping one entry. ImmutableMap also rejects null values,
      // so every provider field read here must already be assigned when this runs. The raw
      // (Provider) casts are needed because Provider<AgentWebViewViewModel> and the other typed
      // providers are not subtypes of javax.inject.Provider<ViewModel> under Java generics.
      // Entries follow alphabetical order of the ViewModel simple names. ImmutableMap keeps
      // insertion order, so iteration follows this list. A new ViewModel needs a key constant, a
      // provider field and a put call here, and the expected size should be raised to match.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(64).put(LazyClassKeyProvider.com_elroren_webview_ui_AgentWebViewViewModel, ((Provider) agentWebViewViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_screen_airport_support_AirportSupportViewModel, ((Provider) airportSupportViewModelProvider)).put(LazyClassKeyProvider.com_elroren_auth_AuthenticationViewModel, ((Provider) authenticationViewModelProvider)).put(LazyClassKeyProvider.com_elroren_translate_ui_translate_CameraTranslateActivityViewModel, ((Provider) cameraTranslateActivityViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_screen_change_email_ChangeEmailViewModel, ((Provider) changeEmailViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_screen_setting_consent_ConsentSettingViewModel, ((Provider) consentSettingViewModelProvider)).put(LazyClassKeyProvider.com_elroren_content_screen_list_ContentListViewModel, ((Provider) contentListViewModelProvider)).put(LazyClassKeyProvider.com_elroren_common_share_viewmodel_CreatePasswordShardViewModel, ((Provider) createPasswordShardViewModelProvider)).put(LazyClassKeyProvider.com_elroren_auth_create_password_CreatePasswordViewModel, ((Provider) createPasswordViewModelProvider)).put(LazyClassKeyProvider.com_elroren_auth_register_create_account_CreatingAccountViewModel, ((Provider) creatingAccountViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_screen_delete_success_DeleteAccountSuccessViewModel, ((Provider) deleteAccountSuccessViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_screen_delete_DeleteAccountViewModel, ((Provider) deleteAccountViewModelProvider)).put(LazyClassKeyProvider.com_elroren_auth_biometric_FingerPrintViewModel, ((Provider) fingerPrintViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_flight_board_FlightBoardViewModel, ((Provider) flightBoardViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_check_flight_FlightCheckViewModel, ((Provider) flightCheckViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_flight_detail_FlightDetailViewModel, ((Provider) flightDetailViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_FlightMainViewModel, ((Provider) flightMainViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_search_no_FlightSearchByNoViewModel, ((Provider) flightSearchByNoViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_search_route_FlightSearchByRouteViewModel, ((Provider) flightSearchByRouteViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_search_result_FlightSearchResultViewModel, ((Provider) flightSearchResultViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_flight_share_FlightShareViewModel, ((Provider) flightShareViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_FlightViewModel, ((Provider) flightViewModelProvider)).put(LazyClassKeyProvider.com_elroren_auth_forgot_password_ForgotPasswordMainViewModel, ((Provider) forgotPasswordMainViewModelProvider)).put(LazyClassKeyProvider.com_elroren_game_screen_landing_GameLandingViewModel, ((Provider) gameLandingViewModelProvider)).put(LazyClassKeyProvider.com_elroren_game_screen_luncher_GameLauncherViewModel, ((Provider) gameLauncherViewModelProvider)).put(LazyClassKeyProvider.com_elroren_game_GameViewModel, ((Provider) gameViewModelProvider)).put(LazyClassKeyProvider.com_elroren_auth_guest_login_GuestLoginMainViewModel, ((Provider) guestLoginMainViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_home_flight_HomeFlightViewModel, ((Provider) homeFlightViewModelProvider)).put(LazyClassKeyProvider.com_elroren_home_ui_home_main_HomeMainViewModel, ((Provider) homeMainViewModelProvider)).put(LazyClassKeyProvider.com_elroren_common_view_model_HomeSharedViewModel, ((Provider) homeSharedViewModelProvider)).put(LazyClassKeyProvider.com_elroren_home_ui_home_HomeViewModel, ((Provider) homeViewModelProvider)).put(LazyClassKeyProvider.com_elroren_auth_login_LoginMainViewModel, ((Provider) loginMainViewModelProvider)).put(LazyClassKeyProvider.com_elroren_auth_login_LoginWithOtpViewModel, ((Provider) loginWithOtpViewModelProvider)).put(LazyClassKeyProvider.com_elroren_webview_ui_lost_and_found_LostAndFoundViewModel, ((Provider) lostAndFoundViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_ui_me_MeViewModel, ((Provider) meViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_my_flight_MyFlightViewModel, ((Provider) myFlightViewModelProvider)).put(LazyClassKeyProvider.com_elroren_notification_screen_list_NotificationListViewModel, ((Provider) notificationListViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_screen_setting_notification_NotificationSettingViewModel, ((Provider) notificationSettingViewModelProvider)).put(LazyClassKeyProvider.com_elroren_auth_onboarding_OnboardingViewModel, ((Provider) onboardingViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_screen_passenger_guide_PassengerGuideViewModel, ((Provider) passengerGuideViewModelProvider)).put(LazyClassKeyProvider.com_elroren_privilege_screen_detail_PrivilegeDetailViewModel, ((Provider) privilegeDetailViewModelProvider)).put(LazyClassKeyProvider.com_elroren_privilege_screen_list_PrivilegeListViewModel, ((Provider) privilegeListViewModelProvider)).put(LazyClassKeyProvider.com_elroren_privilege_screen_voucher_PrivilegeVoucherViewModel, ((Provider) privilegeVoucherViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_screen_information_ProfileInformationViewModel, ((Provider) profileInformationViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_ui_ProfileViewModel, ((Provider) profileViewModelProvider)).put(LazyClassKeyProvider.com_elroren_auth_register_main_RegisterMainViewModel, ((Provider) registerMainViewModelProvider)).put(LazyClassKeyProvider.com_elroren_webview_ui_sawasdee_pass_SawasdeePassViewModel, ((Provider) sawasdeePassViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_qr_code_ScanBoardingPassViewModel, ((Provider) scanBoardingPassViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_screen_setting_SettingViewModel, ((Provider) settingViewModelProvider)).put(LazyClassKeyProvider.com_elroren_ui_splashscreen_SplashScreenViewModel, ((Provider) splashScreenViewModelProvider)).put(LazyClassKeyProvider.com_elroren_taxi_screen_advance_TaxiAdvanceViewModel, ((Provider) taxiAdvanceViewModelProvider)).put(LazyClassKeyProvider.com_elroren_taxi_screen_taxi_cancel_complete_TaxiCancelCompleteViewModel, ((Provider) taxiCancelCompleteViewModelProvider)).put(LazyClassKeyProvider.com_elroren_taxi_screen_taxi_cancel_TaxiCancelViewModel, ((Provider) taxiCancelViewModelProvider)).put(LazyClassKeyProvider.com_elroren_taxi_screen_complete_TaxiCompleteViewModel, ((Provider) taxiCompleteViewModelProvider)).put(LazyClassKeyProvider.com_elroren_taxi_screen_driver_TaxiDriverViewModel, ((Provider) taxiDriverViewModelProvider)).put(LazyClassKeyProvider.com_elroren_taxi_screen_history_detail_TaxiHistoryDetailViewModel, ((Provider) taxiHistoryDetailViewModelProvider)).put(LazyClassKeyProvider.com_elroren_taxi_screen_history_TaxiHistoryViewModel, ((Provider) taxiHistoryViewModelProvider)).put(LazyClassKeyProvider.com_elroren_taxi_screen_queue_TaxiQueueViewModel, ((Provider) taxiQueueViewModelProvider)).put(LazyClassKeyProvider.com_elroren_taxi_screen_reservation_TaxiReservationViewModel, ((Provider) taxiReservationViewModelProvider)).put(LazyClassKeyProvider.com_elroren_taxi_TaxiViewModel, ((Provider) taxiViewModelProvider)).put(LazyClassKeyProvider.com_elroren_translate_ui_translate_screen_camera_TranslateCameraViewModel, ((Provider) translateCameraViewModelProvider)).put(LazyClassKeyProvider.com_elroren_translate_ui_translate_screen_result_TranslateResultViewModel, ((Provider) translateResultViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_screen_update_profile_UpdateProfileViewModel, ((Provider) updateProfileViewModelProvider)).put(LazyClassKeyProvider.com_elroren_auth_otp_VerifyOTPViewModel, ((Provider) verifyOTPViewModelProvider)).build());
    }

    /**
     * Returns an empty map, meaning no ViewModel in this component is registered for assisted
     * creation. Every ViewModel here is reached only through getHiltViewModelMap.
     * ImmutableMap.of() with no arguments returns an immutable empty map, so callers cannot add
     * entries to it.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * A single provider class serves many bindings. Instances differ only by the id they carry, so
     * adding a binding adds a new id rather than a new class. It keeps references to all three
     * component levels so that whichever binding the id selects can reach dependencies at
     * singleton, activity-retained or ViewModel scope.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Chooses which binding this instance stands for. It is fixed at construction and never
       * changes. Two instances with the same id and the same components stand for the same
       * binding.
       */
      private final int id;

      /**
       * Stores the references as given, without null checks. A null component passed here fails
       * only later, when a binding that needs it is used.
       */
      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }
    }
  }
}
