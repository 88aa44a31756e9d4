package com.elroren;

import androidx.lifecycle.SavedStateHandle;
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
import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.Provider;

/**
 * Dagger's implementation of the Hilt singleton component. The nested components hang off it, so
 * the singleton instance outlives every view-model component it creates.
 */
public final class DaggerSawasdeeApplication_HiltComponents_SingletonC {
  /**
   * Hilt's view-model-level component keeps one instance for the lifetime of a single ViewModel.
   * Anything bound at this level is shared only within that ViewModel's dependency graph, never
   * between two ViewModels.
   */
  private static final class ViewModelCImpl extends SawasdeeApplication_HiltComponents.ViewModelC {
    /**
     * Held so that the SwitchingProviders made in initialize can reach application-wide bindings.
     * It must be set before initialize runs, since every provider receives it at creation.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * The provider fields are not final and stay null until initialize runs. Nothing may read them
     * before that call, and each one is assigned exactly once there.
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

    // Binds each view model provider to a switching provider with its fixed index.
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The integer is the only thing that tells a SwitchingProvider which view model to build, so
      // each number must match the branch that constructs exactly the type of the field it is
      // stored in. The diamond infers the type from the field, and the cast inside is unchecked. A
      // wrong number therefore compiles and only fails later, as a ClassCastException where a
      // caller uses the result as the declared type.
      this.agentWebViewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.airportSupportViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.authenticationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.cameraTranslateActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.changeEmailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.consentSettingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.contentListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.createPasswordShardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.createPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.creatingAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.deleteAccountSuccessViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.deleteAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.fingerPrintViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.flightBoardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.flightCheckViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.flightDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.flightMainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.flightSearchByNoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.flightSearchByRouteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.flightSearchResultViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.flightShareViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.flightViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.forgotPasswordMainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.gameLandingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.gameLauncherViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.gameViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.guestLoginMainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.homeFlightViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.homeMainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.homeSharedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.loginMainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.loginWithOtpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.lostAndFoundViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.meViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.myFlightViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.notificationListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.notificationSettingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.onboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.passengerGuideViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.privilegeDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.privilegeListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.privilegeVoucherViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.profileInformationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.registerMainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.sawasdeePassViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.scanBoardingPassViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.settingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.splashScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
      this.taxiAdvanceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.taxiCancelCompleteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.taxiCancelViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52);
      this.taxiCompleteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 53);
      this.taxiDriverViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 54);
      this.taxiHistoryDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 55);
      this.taxiHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 56);
      this.taxiQueueViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 57);
      this.taxiReservationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 58);
      this.taxiViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 59);
      // This is the last view model field declared in this class. The numbering continues past it
      // in the same order, and every number used must still map to exactly one view model type.
      this.translateCameraViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 60);
      this.translateResultViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 61);
      this.updateProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 62);
      this.verifyOTPViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 63);
    }

  }
}
