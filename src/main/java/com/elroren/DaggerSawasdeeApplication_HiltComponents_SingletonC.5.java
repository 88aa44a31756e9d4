package com.elroren;

import android.view.View;
import androidx.lifecycle.SavedStateHandle;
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
import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.Preconditions;

/**
 * Holds the component implementations for the application. The nested classes are private and
 * static, so each one is built only from inside this class and receives its parents explicitly
 * instead of through an outer instance.
 */
public final class DaggerSawasdeeApplication_HiltComponents_SingletonC {
  /**
   * Component for a single view model instance. It sits under the activity-retained component,
   * which sits under the singleton component.
   */
  private static final class ViewModelCImpl extends SawasdeeApplication_HiltComponents.ViewModelC {
    /**
     * Each constant spells out the fully qualified name of the view model class whose name it
     * borrows, with dots turned into underscores for the field name. The string and the class must
     * stay in step. If a view model is renamed or moved to another package, its string here has to
     * change with it, or the two no longer match. Spellings such as "luncher" and "Shard" follow
     * the real package and class names, so keep them as they are.
     */
    private static final class LazyClassKeyProvider {
      static String com_elroren_auth_AuthenticationViewModel = "com.elroren.auth.AuthenticationViewModel";

      static String com_elroren_auth_biometric_FingerPrintViewModel = "com.elroren.auth.biometric.FingerPrintViewModel";

      static String com_elroren_auth_create_password_CreatePasswordViewModel = "com.elroren.auth.create_password.CreatePasswordViewModel";

      static String com_elroren_auth_forgot_password_ForgotPasswordMainViewModel = "com.elroren.auth.forgot_password.ForgotPasswordMainViewModel";

      static String com_elroren_auth_guest_login_GuestLoginMainViewModel = "com.elroren.auth.guest_login.GuestLoginMainViewModel";

      static String com_elroren_auth_login_LoginMainViewModel = "com.elroren.auth.login.LoginMainViewModel";

      static String com_elroren_auth_login_LoginWithOtpViewModel = "com.elroren.auth.login.LoginWithOtpViewModel";

      static String com_elroren_auth_onboarding_OnboardingViewModel = "com.elroren.auth.onboarding.OnboardingViewModel";

      static String com_elroren_auth_otp_VerifyOTPViewModel = "com.elroren.auth.otp.VerifyOTPViewModel";

      static String com_elroren_auth_register_create_account_CreatingAccountViewModel = "com.elroren.auth.register.create_account.CreatingAccountViewModel";

      static String com_elroren_auth_register_main_RegisterMainViewModel = "com.elroren.auth.register.main.RegisterMainViewModel";

      static String com_elroren_common_share_viewmodel_CreatePasswordShardViewModel = "com.elroren.common.share_viewmodel.CreatePasswordShardViewModel";

      static String com_elroren_common_view_model_HomeSharedViewModel = "com.elroren.common.view_model.HomeSharedViewModel";

      static String com_elroren_content_screen_list_ContentListViewModel = "com.elroren.content.screen.list.ContentListViewModel";

      static String com_elroren_flight_ui_flight_FlightMainViewModel = "com.elroren.flight.ui.flight.FlightMainViewModel";

      static String com_elroren_flight_ui_flight_FlightViewModel = "com.elroren.flight.ui.flight.FlightViewModel";

      static String com_elroren_flight_ui_flight_check_flight_FlightCheckViewModel = "com.elroren.flight.ui.flight.check_flight.FlightCheckViewModel";

      static String com_elroren_flight_ui_flight_flight_board_FlightBoardViewModel = "com.elroren.flight.ui.flight.flight_board.FlightBoardViewModel";

      static String com_elroren_flight_ui_flight_flight_detail_FlightDetailViewModel = "com.elroren.flight.ui.flight.flight_detail.FlightDetailViewModel";

      static String com_elroren_flight_ui_flight_flight_share_FlightShareViewModel = "com.elroren.flight.ui.flight.flight_share.FlightShareViewModel";

      static String com_elroren_flight_ui_flight_home_flight_HomeFlightViewModel = "com.elroren.flight.ui.flight.home_flight.HomeFlightViewModel";

      static String com_elroren_flight_ui_flight_my_flight_MyFlightViewModel = "com.elroren.flight.ui.flight.my_flight.MyFlightViewModel";

      static String com_elroren_flight_ui_flight_qr_code_ScanBoardingPassViewModel = "com.elroren.flight.ui.flight.qr_code.ScanBoardingPassViewModel";

      static String com_elroren_flight_ui_flight_search_no_FlightSearchByNoViewModel = "com.elroren.flight.ui.flight.search_no.FlightSearchByNoViewModel";

      static String com_elroren_flight_ui_flight_search_result_FlightSearchResultViewModel = "com.elroren.flight.ui.flight.search_result.FlightSearchResultViewModel";

      static String com_elroren_flight_ui_flight_search_route_FlightSearchByRouteViewModel = "com.elroren.flight.ui.flight.search_route.FlightSearchByRouteViewModel";

      static String com_elroren_game_GameViewModel = "com.elroren.game.GameViewModel";

      static String com_elroren_game_screen_landing_GameLandingViewModel = "com.elroren.game.screen.landing.GameLandingViewModel";

      static String com_elroren_game_screen_luncher_GameLauncherViewModel = "com.elroren.game.screen.luncher.GameLauncherViewModel";

      static String com_elroren_home_ui_home_HomeViewModel = "com.elroren.home.ui.home.HomeViewModel";

      static String com_elroren_home_ui_home_main_HomeMainViewModel = "com.elroren.home.ui.home.main.HomeMainViewModel";

      static String com_elroren_notification_screen_list_NotificationListViewModel = "com.elroren.notification.screen.list.NotificationListViewModel";

      static String com_elroren_privilege_screen_detail_PrivilegeDetailViewModel = "com.elroren.privilege.screen.detail.PrivilegeDetailViewModel";

      static String com_elroren_privilege_screen_list_PrivilegeListViewModel = "com.elroren.privilege.screen.list.PrivilegeListViewModel";

      static String com_elroren_privilege_screen_voucher_PrivilegeVoucherViewModel = "com.elroren.privilege.screen.voucher.PrivilegeVoucherViewModel";

      static String com_elroren_profile_screen_airport_support_AirportSupportViewModel = "com.elroren.profile.screen.airport_support.AirportSupportViewModel";

      static String com_elroren_profile_screen_change_email_ChangeEmailViewModel = "com.elroren.profile.screen.change_email.ChangeEmailViewModel";

      static String com_elroren_profile_screen_delete_DeleteAccountViewModel = "com.elroren.profile.screen.delete.DeleteAccountViewModel";

      static String com_elroren_profile_screen_delete_success_DeleteAccountSuccessViewModel = "com.elroren.profile.screen.delete_success.DeleteAccountSuccessViewModel";

      static String com_elroren_profile_screen_information_ProfileInformationViewModel = "com.elroren.profile.screen.information.ProfileInformationViewModel";

      static String com_elroren_profile_screen_passenger_guide_PassengerGuideViewModel = "com.elroren.profile.screen.passenger_guide.PassengerGuideViewModel";

      static String com_elroren_profile_screen_setting_SettingViewModel = "com.elroren.profile.screen.setting.SettingViewModel";

      static String com_elroren_profile_screen_setting_consent_ConsentSettingViewModel = "com.elroren.profile.screen.setting_consent.ConsentSettingViewModel";

      static String com_elroren_profile_screen_setting_notification_NotificationSettingViewModel = "com.elroren.profile.screen.setting_notification.NotificationSettingViewModel";

      static String com_elroren_profile_screen_update_profile_UpdateProfileViewModel = "com.elroren.profile.screen.update_profile.UpdateProfileViewModel";

      static String com_elroren_profile_ui_ProfileViewModel = "com.elroren.profile.ui.ProfileViewModel";

      static String com_elroren_profile_ui_me_MeViewModel = "com.elroren.profile.ui.me.MeViewModel";

      static String com_elroren_taxi_TaxiViewModel = "com.elroren.taxi.TaxiViewModel";

      static String com_elroren_taxi_screen_advance_TaxiAdvanceViewModel = "com.elroren.taxi.screen.advance.TaxiAdvanceViewModel";

      static String com_elroren_taxi_screen_complete_TaxiCompleteViewModel = "com.elroren.taxi.screen.complete.TaxiCompleteViewModel";

      static String com_elroren_taxi_screen_driver_TaxiDriverViewModel = "com.elroren.taxi.screen.driver.TaxiDriverViewModel";

      static String com_elroren_taxi_screen_history_TaxiHistoryViewModel = "com.elroren.taxi.screen.history.TaxiHistoryViewModel";

      static String com_elroren_taxi_screen_history_detail_TaxiHistoryDetailViewModel = "com.elroren.taxi.screen.history_detail.TaxiHistoryDetailViewModel";

      static String com_elroren_taxi_screen_queue_TaxiQueueViewModel = "com.elroren.taxi.screen.queue.TaxiQueueViewModel";

      static String com_elroren_taxi_screen_reservation_TaxiReservationViewModel = "com.elroren.taxi.screen.reservation.TaxiReservationViewModel";

      static String com_elroren_taxi_screen_taxi_cancel_TaxiCancelViewModel = "com.elroren.taxi.screen.taxi_cancel.TaxiCancelViewModel";

      static String com_elroren_taxi_screen_taxi_cancel_complete_TaxiCancelCompleteViewModel = "com.elroren.taxi.screen.taxi_cancel_complete.TaxiCancelCompleteViewModel";

      static String com_elroren_translate_ui_translate_CameraTranslateActivityViewModel = "com.elroren.translate.ui.translate.CameraTranslateActivityViewModel";

      static String com_elroren_translate_ui_translate_screen_camera_TranslateCameraViewModel = "com.elroren.translate.ui.translate.screen.camera.TranslateCameraViewModel";

      static String com_elroren_translate_ui_translate_screen_result_TranslateResultViewModel = "com.elroren.translate.ui.translate.screen.result.TranslateResultViewModel";

      static String com_elroren_ui_splashscreen_SplashScreenViewModel = "com.elroren.ui.splashscreen.SplashScreenViewModel";

      static String com_elroren_webview_ui_AgentWebViewViewModel = "com.elroren.webview.ui.AgentWebViewViewModel";

      static String com_elroren_webview_ui_lost_and_found_LostAndFoundViewModel = "com.elroren.webview.ui.lost_and_found.LostAndFoundViewModel";

      static String com_elroren_webview_ui_sawasdee_pass_SawasdeePassViewModel = "com.elroren.webview.ui.sawasdee_pass.SawasdeePassViewModel";

      // Typed fields keep the view model classes referenced so they survive shrinking.
      AuthenticationViewModel com_elroren_auth_AuthenticationViewModel2;

      FingerPrintViewModel com_elroren_auth_biometric_FingerPrintViewModel2;

      CreatePasswordViewModel com_elroren_auth_create_password_CreatePasswordViewModel2;

      ForgotPasswordMainViewModel com_elroren_auth_forgot_password_ForgotPasswordMainViewModel2;

      GuestLoginMainViewModel com_elroren_auth_guest_login_GuestLoginMainViewModel2;

      LoginMainViewModel com_elroren_auth_login_LoginMainViewModel2;

      LoginWithOtpViewModel com_elroren_auth_login_LoginWithOtpViewModel2;

      OnboardingViewModel com_elroren_auth_onboarding_OnboardingViewModel2;

      VerifyOTPViewModel com_elroren_auth_otp_VerifyOTPViewModel2;

      CreatingAccountViewModel com_elroren_auth_register_create_account_CreatingAccountViewModel2;

      RegisterMainViewModel com_elroren_auth_register_main_RegisterMainViewModel2;

      CreatePasswordShardViewModel com_elroren_common_share_viewmodel_CreatePasswordShardViewModel2;

      HomeSharedViewModel com_elroren_common_view_model_HomeSharedViewModel2;

      ContentListViewModel com_elroren_content_screen_list_ContentListViewModel2;

      FlightMainViewModel com_elroren_flight_ui_flight_FlightMainViewModel2;

      FlightViewModel com_elroren_flight_ui_flight_FlightViewModel2;

      FlightCheckViewModel com_elroren_flight_ui_flight_check_flight_FlightCheckViewModel2;

      FlightBoardViewModel com_elroren_flight_ui_flight_flight_board_FlightBoardViewModel2;

      FlightDetailViewModel com_elroren_flight_ui_flight_flight_detail_FlightDetailViewModel2;

      FlightShareViewModel com_elroren_flight_ui_flight_flight_share_FlightShareViewModel2;

      HomeFlightViewModel com_elroren_flight_ui_flight_home_flight_HomeFlightViewModel2;

      MyFlightViewModel com_elroren_flight_ui_flight_my_flight_MyFlightViewModel2;

      ScanBoardingPassViewModel com_elroren_flight_ui_flight_qr_code_ScanBoardingPassViewModel2;

      FlightSearchByNoViewModel com_elroren_flight_ui_flight_search_no_FlightSearchByNoViewModel2;

      FlightSearchResultViewModel com_elroren_flight_ui_flight_search_result_FlightSearchResultViewModel2;

      FlightSearchByRouteViewModel com_elroren_flight_ui_flight_search_route_FlightSearchByRouteViewModel2;

      GameViewModel com_elroren_game_GameViewModel2;

      GameLandingViewModel com_elroren_game_screen_landing_GameLandingViewModel2;

      GameLauncherViewModel com_elroren_game_screen_luncher_GameLauncherViewModel2;

      HomeViewModel com_elroren_home_ui_home_HomeViewModel2;

      HomeMainViewModel com_elroren_home_ui_home_main_HomeMainViewModel2;

      NotificationListViewModel com_elroren_notification_screen_list_NotificationListViewModel2;

      PrivilegeDetailViewModel com_elroren_privilege_screen_detail_PrivilegeDetailViewModel2;

      PrivilegeListViewModel com_elroren_privilege_screen_list_PrivilegeListViewModel2;

      PrivilegeVoucherViewModel com_elroren_privilege_screen_voucher_PrivilegeVoucherViewModel2;

      AirportSupportViewModel com_elroren_profile_screen_airport_support_AirportSupportViewModel2;

      ChangeEmailViewModel com_elroren_profile_screen_change_email_ChangeEmailViewModel2;

      DeleteAccountViewModel com_elroren_profile_screen_delete_DeleteAccountViewModel2;

      DeleteAccountSuccessViewModel com_elroren_profile_screen_delete_success_DeleteAccountSuccessViewModel2;

      ProfileInformationViewModel com_elroren_profile_screen_information_ProfileInformationViewModel2;

      PassengerGuideViewModel com_elroren_profile_screen_passenger_guide_PassengerGuideViewModel2;

      SettingViewModel com_elroren_profile_screen_setting_SettingViewModel2;

      ConsentSettingViewModel com_elroren_profile_screen_setting_consent_ConsentSettingViewModel2;

      NotificationSettingViewModel com_elroren_profile_screen_setting_notification_NotificationSettingViewModel2;

      UpdateProfileViewModel com_elroren_profile_screen_update_profile_UpdateProfileViewModel2;

      ProfileViewModel com_elroren_profile_ui_ProfileViewModel2;

      MeViewModel com_elroren_profile_ui_me_MeViewModel2;

      TaxiViewModel com_elroren_taxi_TaxiViewModel2;

      TaxiAdvanceViewModel com_elroren_taxi_screen_advance_TaxiAdvanceViewModel2;

      TaxiCompleteViewModel com_elroren_taxi_screen_complete_TaxiCompleteViewModel2;

      TaxiDriverViewModel com_elroren_taxi_screen_driver_TaxiDriverViewModel2;

      TaxiHistoryViewModel com_elroren_taxi_screen_history_TaxiHistoryViewModel2;

      TaxiHistoryDetailViewModel com_elroren_taxi_screen_history_detail_TaxiHistoryDetailViewModel2;

      TaxiQueueViewModel com_elroren_taxi_screen_queue_TaxiQueueViewModel2;

      TaxiReservationViewModel com_elroren_taxi_screen_reservation_TaxiReservationViewModel2;

      TaxiCancelViewModel com_elroren_taxi_screen_taxi_cancel_TaxiCancelViewModel2;

      TaxiCancelCompleteViewModel com_elroren_taxi_screen_taxi_cancel_complete_TaxiCancelCompleteViewModel2;

      CameraTranslateActivityViewModel com_elroren_translate_ui_translate_CameraTranslateActivityViewModel2;

      TranslateCameraViewModel com_elroren_translate_ui_translate_screen_camera_TranslateCameraViewModel2;

      TranslateResultViewModel com_elroren_translate_ui_translate_screen_result_TranslateResultViewModel2;

      SplashScreenViewModel com_elroren_ui_splashscreen_SplashScreenViewModel2;

      AgentWebViewViewModel com_elroren_webview_ui_AgentWebViewViewModel2;

      LostAndFoundViewModel com_elroren_webview_ui_lost_and_found_LostAndFoundViewModel2;

      SawasdeePassViewModel com_elroren_webview_ui_sawasdee_pass_SawasdeePassViewModel2;
    }

    /**
     * Receives the parent components and the inputs checked by ViewModelCBuilder.build(). When
     * reached through that builder, the handle and lifecycle are never null.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
    }
  }

  /**
   * Collects the per-view-model inputs, the SavedStateHandle and the ViewModelLifecycle, on top of
   * two parents fixed at construction. The two inputs are not final because they arrive through
   * setters after the builder exists.
   */
  private static final class ViewModelCBuilder implements SawasdeeApplication_HiltComponents.ViewModelC.Builder {
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The singleton and activity-retained parents are stored as given, with no null check. Unlike
     * the setter inputs, they are never validated in build().
     */
    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle is rejected here with a NullPointerException, not later in build(), so the
      // stack trace points at the caller that passed it. Calling this again replaces the earlier
      // handle, and the last value set is the one build() uses.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Same null rule as the handle: fail at the setter and let the last call win. The parameter
      // shadows the field, so the explicit this. is needed for the assignment.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public SawasdeeApplication_HiltComponents.ViewModelC build() {
      // Fails if savedStateHandle(...) was never called, so a component is never built without its
      // handle. When both setters were skipped, this check runs first and reports SavedStateHandle
      // before ViewModelLifecycle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      // Same rule for the lifecycle. Both inputs are required, and the order of the two setter
      // calls before build() does not matter.
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Every call builds a new component from whatever the setters last stored. Nothing is
      // cached, so reusing a builder gives a second, separate ViewModelCImpl.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Component scoped to one View. It holds the singleton, activity-retained and activity
   * components it was built under, so each wider scope stays reachable from here.
   */
  private static final class ViewCImpl extends SawasdeeApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * A named reference to this component, in the same form as the parent fields, so code in this
     * class can refer to every level of the chain the same way.
     */
    private final ViewCImpl viewCImpl = this;

    /**
     * The three parent references are assigned as given, with no null check.
     */
    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }
}
