package com.elroren;

import android.app.Activity;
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
import com.elroren.common.base.BaseActivity_MembersInjector;
import com.elroren.common.share_viewmodel.CreatePasswordShardViewModel;
import com.elroren.common.view_model.HomeSharedViewModel;
import com.elroren.content.ContentActivity;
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
import com.elroren.game.GameActivity;
import com.elroren.game.GameViewModel;
import com.elroren.game.screen.landing.GameLandingViewModel;
import com.elroren.game.screen.luncher.GameLauncherViewModel;
import com.elroren.home.ui.home.HomeViewModel;
import com.elroren.home.ui.home.main.HomeMainViewModel;
import com.elroren.notification.NotificationActivity;
import com.elroren.notification.screen.list.NotificationListViewModel;
import com.elroren.privilege.PrivilegeActivity;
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
import com.elroren.profile.ui.ProfileActivity;
import com.elroren.profile.ui.ProfileViewModel;
import com.elroren.profile.ui.me.MeViewModel;
import com.elroren.taxi.TaxiActivity;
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
import com.elroren.translate.ui.translate.CameraTranslateActivity;
import com.elroren.translate.ui.translate.CameraTranslateActivityViewModel;
import com.elroren.translate.ui.translate.screen.camera.TranslateCameraViewModel;
import com.elroren.translate.ui.translate.screen.result.TranslateResultViewModel;
import com.elroren.ui.splashscreen.SplashScreenViewModel;
import com.elroren.webview.ui.AgentWebViewViewModel;
import com.elroren.webview.ui.lost_and_found.LostAndFoundViewModel;
import com.elroren.webview.ui.sawasdee_pass.SawasdeePassActivity;
import com.elroren.webview.ui.sawasdee_pass.SawasdeePassViewModel;
import dagger.internal.Preconditions;

/**
 * Holds the component implementations for the application. The singleton component is the root,
 * and retained and activity components hang below it.
 */
public final class DaggerSawasdeeApplication_HiltComponents_SingletonC {
    /**
     * Component scoped to a single activity. Each activity gets its own instance, built by
     * ActivityCBuilder. Its inject methods are the entry points ActivityC declares for each
     * activity type.
     */
    private static final class ActivityCImpl extends SawasdeeApplication_HiltComponents.ActivityC {
        /**
         * This override exists to satisfy the abstract method in ActivityC. The body is empty, so
         * calling it leaves the activity unchanged. Any member injection this activity needs has
         * to be added here.
         */
        @Override
        public void injectGameActivity(GameActivity GameActivity) {
        }

        /**
         * Empty like the other activity overrides: the taxi activity receives nothing from this
         * component.
         */
        @Override
        public void injectTaxiActivity(TaxiActivity TaxiActivity) {
        }

        /**
         * Empty: the profile activity is left as passed in.
         */
        @Override
        public void injectProfileActivity(ProfileActivity ProfileActivity) {
        }

        /**
         * Empty: the camera translate activity gets no members from this component.
         */
        @Override
        public void injectCameraTranslateActivity(CameraTranslateActivity CameraTranslateActivity) {
        }

        /**
         * Empty: the notification activity gets no members from this component.
         */
        @Override
        public void injectNotificationActivity(NotificationActivity NotificationActivity) {
        }

        /**
         * Empty: the privilege activity gets no members from this component.
         */
        @Override
        public void injectPrivilegeActivity(PrivilegeActivity PrivilegeActivity) {
        }

        /**
         * Empty: the content activity gets no members from this component.
         */
        @Override
        public void injectContentActivity(ContentActivity ContentActivity) {
        }

        /**
         * The activity gets its exception handler through the shared base-activity injector. The
         * instance is returned so the call can be chained. This method is private, so only code
         * inside this component can call it.
         */
        private SawasdeePassActivity injectSawasdeePassActivity2(SawasdeePassActivity instance) {
            // This is the only member set on this activity, and it comes from this component's
            // exceptionHandler(). Any other field the base class expects to be injected is not set
            // here.
            BaseActivity_MembersInjector.injectExceptionHandler(instance, exceptionHandler());
            return instance;
        }

        /**
         * Maps each view model to a string key equal to its fully qualified class name. A key must
         * match the class name character for character. If a class is moved or renamed without
         * updating its string, the key no longer names that class.
         */
        private static final class LazyClassKeyProvider {
            /**
             * Key for the agent web view model. The string must stay equal to the class name
             * imported above.
             */
            static String com_elroren_webview_ui_AgentWebViewViewModel = "com.elroren.webview.ui.AgentWebViewViewModel";

            static String com_elroren_translate_ui_translate_screen_camera_TranslateCameraViewModel = "com.elroren.translate.ui.translate.screen.camera.TranslateCameraViewModel";

            static String com_elroren_translate_ui_translate_screen_result_TranslateResultViewModel = "com.elroren.translate.ui.translate.screen.result.TranslateResultViewModel";

            static String com_elroren_translate_ui_translate_CameraTranslateActivityViewModel = "com.elroren.translate.ui.translate.CameraTranslateActivityViewModel";

            static String com_elroren_profile_screen_information_ProfileInformationViewModel = "com.elroren.profile.screen.information.ProfileInformationViewModel";

            static String com_elroren_profile_screen_passenger_guide_PassengerGuideViewModel = "com.elroren.profile.screen.passenger_guide.PassengerGuideViewModel";

            static String com_elroren_profile_screen_airport_support_AirportSupportViewModel = "com.elroren.profile.screen.airport_support.AirportSupportViewModel";

            static String com_elroren_profile_screen_setting_notification_NotificationSettingViewModel = "com.elroren.profile.screen.setting_notification.NotificationSettingViewModel";

            static String com_elroren_profile_screen_setting_consent_ConsentSettingViewModel = "com.elroren.profile.screen.setting_consent.ConsentSettingViewModel";

            static String com_elroren_profile_screen_change_email_ChangeEmailViewModel = "com.elroren.profile.screen.change_email.ChangeEmailViewModel";

            static String com_elroren_profile_screen_setting_SettingViewModel = "com.elroren.profile.screen.setting.SettingViewModel";

            static String com_elroren_profile_screen_update_profile_UpdateProfileViewModel = "com.elroren.profile.screen.update_profile.UpdateProfileViewModel";

            static String com_elroren_profile_screen_delete_DeleteAccountViewModel = "com.elroren.profile.screen.delete.DeleteAccountViewModel";

            static String com_elroren_profile_screen_delete_success_DeleteAccountSuccessViewModel = "com.elroren.profile.screen.delete_success.DeleteAccountSuccessViewModel";

            static String com_elroren_profile_ui_me_MeViewModel = "com.elroren.profile.ui.me.MeViewModel";

            static String com_elroren_profile_ui_ProfileViewModel = "com.elroren.profile.ui.ProfileViewModel";

            static String com_elroren_game_GameViewModel = "com.elroren.game.GameViewModel";

            static String com_elroren_game_screen_landing_GameLandingViewModel = "com.elroren.game.screen.landing.GameLandingViewModel";

            /**
             * The package segment is spelled luncher. The key follows that spelling, so it matches
             * the import for GameLauncherViewModel.
             */
            static String com_elroren_game_screen_luncher_GameLauncherViewModel = "com.elroren.game.screen.luncher.GameLauncherViewModel";

            static String com_elroren_content_screen_list_ContentListViewModel = "com.elroren.content.screen.list.ContentListViewModel";

            static String com_elroren_auth_AuthenticationViewModel = "com.elroren.auth.AuthenticationViewModel";

            static String com_elroren_auth_biometric_FingerPrintViewModel = "com.elroren.auth.biometric.FingerPrintViewModel";

            static String com_elroren_auth_login_LoginMainViewModel = "com.elroren.auth.login.LoginMainViewModel";

            static String com_elroren_auth_login_LoginWithOtpViewModel = "com.elroren.auth.login.LoginWithOtpViewModel";

            static String com_elroren_auth_create_password_CreatePasswordViewModel = "com.elroren.auth.create_password.CreatePasswordViewModel";

            static String com_elroren_auth_register_main_RegisterMainViewModel = "com.elroren.auth.register.main.RegisterMainViewModel";

            static String com_elroren_auth_register_create_account_CreatingAccountViewModel = "com.elroren.auth.register.create_account.CreatingAccountViewModel";

            static String com_elroren_auth_guest_login_GuestLoginMainViewModel = "com.elroren.auth.guest_login.GuestLoginMainViewModel";

            static String com_elroren_auth_forgot_password_ForgotPasswordMainViewModel = "com.elroren.auth.forgot_password.ForgotPasswordMainViewModel";

            static String com_elroren_auth_otp_VerifyOTPViewModel = "com.elroren.auth.otp.VerifyOTPViewModel";

            static String com_elroren_auth_onboarding_OnboardingViewModel = "com.elroren.auth.onboarding.OnboardingViewModel";

            static String com_elroren_flight_ui_flight_qr_code_ScanBoardingPassViewModel = "com.elroren.flight.ui.flight.qr_code.ScanBoardingPassViewModel";

            static String com_elroren_flight_ui_flight_FlightMainViewModel = "com.elroren.flight.ui.flight.FlightMainViewModel";

            static String com_elroren_flight_ui_flight_flight_board_FlightBoardViewModel = "com.elroren.flight.ui.flight.flight_board.FlightBoardViewModel";

            static String com_elroren_flight_ui_flight_check_flight_FlightCheckViewModel = "com.elroren.flight.ui.flight.check_flight.FlightCheckViewModel";

            static String com_elroren_flight_ui_flight_my_flight_MyFlightViewModel = "com.elroren.flight.ui.flight.my_flight.MyFlightViewModel";

            static String com_elroren_flight_ui_flight_flight_share_FlightShareViewModel = "com.elroren.flight.ui.flight.flight_share.FlightShareViewModel";

            static String com_elroren_flight_ui_flight_home_flight_HomeFlightViewModel = "com.elroren.flight.ui.flight.home_flight.HomeFlightViewModel";

            static String com_elroren_flight_ui_flight_FlightViewModel = "com.elroren.flight.ui.flight.FlightViewModel";

            static String com_elroren_flight_ui_flight_search_no_FlightSearchByNoViewModel = "com.elroren.flight.ui.flight.search_no.FlightSearchByNoViewModel";

            static String com_elroren_flight_ui_flight_search_result_FlightSearchResultViewModel = "com.elroren.flight.ui.flight.search_result.FlightSearchResultViewModel";

            static String com_elroren_flight_ui_flight_search_route_FlightSearchByRouteViewModel = "com.elroren.flight.ui.flight.search_route.FlightSearchByRouteViewModel";

            static String com_elroren_flight_ui_flight_flight_detail_FlightDetailViewModel = "com.elroren.flight.ui.flight.flight_detail.FlightDetailViewModel";

            static String com_elroren_notification_screen_list_NotificationListViewModel = "com.elroren.notification.screen.list.NotificationListViewModel";

            static String com_elroren_privilege_screen_voucher_PrivilegeVoucherViewModel = "com.elroren.privilege.screen.voucher.PrivilegeVoucherViewModel";

            static String com_elroren_privilege_screen_list_PrivilegeListViewModel = "com.elroren.privilege.screen.list.PrivilegeListViewModel";

            static String com_elroren_privilege_screen_detail_PrivilegeDetailViewModel = "com.elroren.privilege.screen.detail.PrivilegeDetailViewModel";

            static String com_elroren_taxi_screen_driver_TaxiDriverViewModel = "com.elroren.taxi.screen.driver.TaxiDriverViewModel";

            static String com_elroren_taxi_screen_reservation_TaxiReservationViewModel = "com.elroren.taxi.screen.reservation.TaxiReservationViewModel";

            static String com_elroren_taxi_screen_history_detail_TaxiHistoryDetailViewModel = "com.elroren.taxi.screen.history_detail.TaxiHistoryDetailViewModel";

            static String com_elroren_taxi_screen_queue_TaxiQueueViewModel = "com.elroren.taxi.screen.queue.TaxiQueueViewModel";

            static String com_elroren_taxi_screen_taxi_cancel_complete_TaxiCancelCompleteViewModel = "com.elroren.taxi.screen.taxi_cancel_complete.TaxiCancelCompleteViewModel";

            static String com_elroren_taxi_screen_history_TaxiHistoryViewModel = "com.elroren.taxi.screen.history.TaxiHistoryViewModel";

            static String com_elroren_taxi_screen_advance_TaxiAdvanceViewModel = "com.elroren.taxi.screen.advance.TaxiAdvanceViewModel";

            static String com_elroren_taxi_screen_complete_TaxiCompleteViewModel = "com.elroren.taxi.screen.complete.TaxiCompleteViewModel";

            static String com_elroren_taxi_screen_taxi_cancel_TaxiCancelViewModel = "com.elroren.taxi.screen.taxi_cancel.TaxiCancelViewModel";

            static String com_elroren_taxi_TaxiViewModel = "com.elroren.taxi.TaxiViewModel";

            static String com_elroren_ui_splashscreen_SplashScreenViewModel = "com.elroren.ui.splashscreen.SplashScreenViewModel";

            static String com_elroren_webview_ui_lost_and_found_LostAndFoundViewModel = "com.elroren.webview.ui.lost_and_found.LostAndFoundViewModel";

            static String com_elroren_webview_ui_sawasdee_pass_SawasdeePassViewModel = "com.elroren.webview.ui.sawasdee_pass.SawasdeePassViewModel";

            /**
             * The package segment is named share_viewmodel and the class
             * CreatePasswordShardViewModel. The key uses both exactly as spelled, so it matches
             * the import.
             */
            static String com_elroren_common_share_viewmodel_CreatePasswordShardViewModel = "com.elroren.common.share_viewmodel.CreatePasswordShardViewModel";

            static String com_elroren_home_ui_home_HomeViewModel = "com.elroren.home.ui.home.HomeViewModel";

            static String com_elroren_home_ui_home_main_HomeMainViewModel = "com.elroren.home.ui.home.main.HomeMainViewModel";

            static String com_elroren_common_view_model_HomeSharedViewModel = "com.elroren.common.view_model.HomeSharedViewModel";

            /**
             * One field per view model, each typed with the class its string above names. Any view
             * model added to or removed from the string keys needs the matching field added or
             * removed here too, so the two lists stay in step.
             */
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
    }

    /**
     * Collects the one required input, the activity, before the activity component is created. The
     * singleton and retained-scope parents are fixed when the builder is constructed, so a builder
     * can only produce components under those parents.
     */
    private static final class ActivityCBuilder implements SawasdeeApplication_HiltComponents.ActivityC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private Activity activity;

        /**
         * The two parent references are stored without a null check. Callers must pass the live
         * parent components, because every component built here depends on them.
         */
        private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            // Null is rejected here with a NullPointerException, so a stored activity is never
            // null. Calling this again replaces the earlier activity, and only the last one
            // reaches build().
            this.activity = Preconditions.checkNotNull(activity);
            // Returns the builder so calls can be chained before build().
            return this;
        }

        @Override
        public SawasdeeApplication_HiltComponents.ActivityC build() {
            // Fails with an IllegalStateException when activity(...) was never called. This puts
            // the failure here, at build time, rather than as a null activity inside the new
            // component. The earlier non-null check only runs if the setter is actually called, so
            // this check is still needed.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // Each call creates a new ActivityCImpl, even on the same builder. The two parent
            // components are passed through unchanged, so every activity component built here
            // shares the same singleton and retained-scope objects.
            return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
        }
    }
}
