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
import com.elroren.common.utils.DeepLinkManager;
import com.elroren.common.utils.WebViewManager;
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
import com.elroren.usecase.AppCoreFetchLandingLayoutUseCase;
import com.elroren.usecase.AppCreateBiometricTokenUseCase;
import com.elroren.usecase.AppCreateGuestUserUseCase;
import com.elroren.usecase.AppFetchAppBannerUseCase;
import com.elroren.usecase.AppFetchConsentProfileUseCase;
import com.elroren.usecase.AppFetchConsentUseCase;
import com.elroren.usecase.AppFetchContentByCategorySlugUseCase;
import com.elroren.usecase.AppFetchCountriesUseCase;
import com.elroren.usecase.AppFetchFlightBoardUseCase;
import com.elroren.usecase.AppForgotPasswordWithEmailOTPUseCase;
import com.elroren.usecase.AppForgotPasswordWithMobileNumberOTPUseCase;
import com.elroren.usecase.AppRevokeBiometricTokenUseCase;
import com.elroren.usecase.AppSetAccountPasswordUseCase;
import com.elroren.usecase.AppUpdateConsentProfileUseCase;
import com.elroren.usecase.AppUserGenerateCustomerTokenUseCase;
import com.elroren.usecase.content.AppFetchContentCategoryDetailUseCase;
import com.elroren.usecase.content.AppFetchContentSubCategoryV2UseCase;
import com.elroren.usecase.content.AppFetchContentUseCase;
import com.elroren.usecase.flight.AppAddUserFlightUseCase;
import com.elroren.usecase.flight.AppFetchFlightDetailUseCase;
import com.elroren.usecase.flight.AppFetchMyFlightUseCase;
import com.elroren.usecase.flight.AppFetchShareFlightTemplates;
import com.elroren.usecase.flight.AppGetAirportUseCase;
import com.elroren.usecase.flight.AppRemoveMyFlightUseCase;
import com.elroren.usecase.flight.AppSearchFlightUseCase;
import com.elroren.usecase.flight.DeleteRecentSearchFlightByIdUseCase;
import com.elroren.usecase.flight.DeleteRecentSearchFlightUseCase;
import com.elroren.usecase.flight.FetchRecentSearchFlightUseCase;
import com.elroren.usecase.flight.InsertRecentSearchFlightUseCase;
import com.elroren.usecase.home.AppFetchAotSiteUseCase;
import com.elroren.usecase.share_pref.FlightPrefUseCase;
import com.elroren.webview.ui.AgentWebViewViewModel;
import com.elroren.webview.ui.lost_and_found.LostAndFoundViewModel;
import com.elroren.webview.ui.sawasdee_pass.SawasdeePassViewModel;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Root of the component tree: ViewModelCImpl and ViewWithFragmentCImpl both take a SingletonCImpl
 * and pull application-wide providers from it.
 */
public final class DaggerSawasdeeApplication_HiltComponents_SingletonC {
  /**
   * Private, so the only way in is builder().
   */
  private DaggerSawasdeeApplication_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a new Builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Component scoped to a View attached to a fragment. It keeps references to every ancestor
   * component so bindings from the singleton, retained, activity and fragment levels are reachable
   * from it.
   */
  private static final class ViewWithFragmentCImpl extends SawasdeeApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Always refers to this same instance.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Builder for ViewWithFragmentC; view(View) must be called before build().
   */
  private static final class ViewWithFragmentCBuilder implements SawasdeeApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Stays null until view() is called; build() rejects the null case.
     */
    private View view;

    /**
     * Parent components are fixed at construction. Only the View is supplied afterwards through
     * view().
     */
    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Dagger's checkNotNull throws NullPointerException on a null view here, so the failure
      // shows up where the View is supplied and not later in build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SawasdeeApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view() was never called, so a ViewWithFragmentC always
      // gets a View.
      Preconditions.checkBuilderRequirement(view, View.class);
      // Every build() call returns a new ViewWithFragmentCImpl. The builder's parent components
      // are passed through unchanged, so each child shares the same singleton, retained, activity
      // and fragment components.
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Holds one set of ViewModel bindings built for a given SavedStateHandle and ViewModelLifecycle.
   * It reaches repositories and preferences through singletonCImpl and keeps activityRetainedCImpl
   * as its parent.
   */
  private static final class ViewModelCImpl extends SawasdeeApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * The provider fields are not final because initialize assigns them after the constructor has
     * stored the parent components. They are null until initialize returns.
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

    private Provider<TranslateResultViewModel> translateResultViewModelProvider;

    private Provider<UpdateProfileViewModel> updateProfileViewModelProvider;

    private Provider<VerifyOTPViewModel> verifyOTPViewModelProvider;

    /**
     * The SavedStateHandle and ViewModelLifecycle are not stored as fields. They reach only
     * initialize, so anything needing them has to be wired there.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Both parent component fields are assigned before initialize runs, so anything initialize
      // reads from them is already non-null. Keep this call after those two assignments.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Returns a new DeepLinkManager on every call; nothing here caches it. Five inputs come from
     * providers on singletonCImpl and one from singletonCImpl.remoteConfigPreference(). Any
     * instance sharing comes from those providers, not from this method. Add or reorder arguments
     * to match the DeepLinkManager constructor exactly.
     */
    private DeepLinkManager deepLinkManager() {
      return new DeepLinkManager(singletonCImpl.provideDeeplinkSawasdeeProvider.get(), singletonCImpl.provideHostSawasdeeProvider.get(), singletonCImpl.provideHostAirportThaiProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), singletonCImpl.remoteConfigPreference(), singletonCImpl.provideLocalizeProvider.get());
    }

    /**
     * Each call builds its own DeepLinkManager through deepLinkManager(). Two WebViewManagers made
     * in this component never share a DeepLinkManager instance, though both read the same remote
     * config preference.
     */
    private WebViewManager webViewManager() {
      return new WebViewManager(deepLinkManager(), singletonCImpl.remoteConfigPreference());
    }

    /**
     * Each repository-backed use case below is created fresh per call, wrapping whatever
     * bindRemoteRepositoryProvider.get() returns. Calling a factory twice gives two use-case
     * objects over the same provider's result.
     */
    private AppFetchContentByCategorySlugUseCase appFetchContentByCategorySlugUseCase() {
      return new AppFetchContentByCategorySlugUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchConsentProfileUseCase appFetchConsentProfileUseCase() {
      return new AppFetchConsentProfileUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppUpdateConsentProfileUseCase appUpdateConsentProfileUseCase() {
      return new AppUpdateConsentProfileUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchAotSiteUseCase appFetchAotSiteUseCase() {
      return new AppFetchAotSiteUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchContentCategoryDetailUseCase appFetchContentCategoryDetailUseCase() {
      return new AppFetchContentCategoryDetailUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchContentSubCategoryV2UseCase appFetchContentSubCategoryV2UseCase() {
      return new AppFetchContentSubCategoryV2UseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchContentUseCase appFetchContentUseCase() {
      return new AppFetchContentUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppSetAccountPasswordUseCase appSetAccountPasswordUseCase() {
      return new AppSetAccountPasswordUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchAppBannerUseCase appFetchAppBannerUseCase() {
      return new AppFetchAppBannerUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppRevokeBiometricTokenUseCase appRevokeBiometricTokenUseCase() {
      return new AppRevokeBiometricTokenUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppCreateBiometricTokenUseCase appCreateBiometricTokenUseCase() {
      return new AppCreateBiometricTokenUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchFlightBoardUseCase appFetchFlightBoardUseCase() {
      return new AppFetchFlightBoardUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchMyFlightUseCase appFetchMyFlightUseCase() {
      return new AppFetchMyFlightUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    /**
     * The only factory here that takes the application context and the common shared preference
     * instead of a repository. The context comes from the ApplicationContextModule held by
     * singletonCImpl.
     */
    private FlightPrefUseCase flightPrefUseCase() {
      return new FlightPrefUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCommonSharedPreferenceProvider.get());
    }

    private AppFetchFlightDetailUseCase appFetchFlightDetailUseCase() {
      return new AppFetchFlightDetailUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppAddUserFlightUseCase appAddUserFlightUseCase() {
      return new AppAddUserFlightUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppRemoveMyFlightUseCase appRemoveMyFlightUseCase() {
      return new AppRemoveMyFlightUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppSearchFlightUseCase appSearchFlightUseCase() {
      return new AppSearchFlightUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    /**
     * This use case and the three recent-search ones below read bindLocalRepositoryProvider. Every
     * other repository-backed use case here reads bindRemoteRepositoryProvider. Pointing one at
     * the other provider changes which repository that use case reads and writes.
     */
    private FetchRecentSearchFlightUseCase fetchRecentSearchFlightUseCase() {
      return new FetchRecentSearchFlightUseCase(singletonCImpl.bindLocalRepositoryProvider.get());
    }

    private InsertRecentSearchFlightUseCase insertRecentSearchFlightUseCase() {
      return new InsertRecentSearchFlightUseCase(singletonCImpl.bindLocalRepositoryProvider.get());
    }

    private DeleteRecentSearchFlightByIdUseCase deleteRecentSearchFlightByIdUseCase() {
      return new DeleteRecentSearchFlightByIdUseCase(singletonCImpl.bindLocalRepositoryProvider.get());
    }

    private DeleteRecentSearchFlightUseCase deleteRecentSearchFlightUseCase() {
      return new DeleteRecentSearchFlightUseCase(singletonCImpl.bindLocalRepositoryProvider.get());
    }

    private AppGetAirportUseCase appGetAirportUseCase() {
      return new AppGetAirportUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchShareFlightTemplates appFetchShareFlightTemplates() {
      return new AppFetchShareFlightTemplates(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchCountriesUseCase appFetchCountriesUseCase() {
      return new AppFetchCountriesUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppForgotPasswordWithEmailOTPUseCase appForgotPasswordWithEmailOTPUseCase() {
      return new AppForgotPasswordWithEmailOTPUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    /**
     * Same pattern as the email variant above: a new instance per call over the remote repository.
     */
    private AppForgotPasswordWithMobileNumberOTPUseCase appForgotPasswordWithMobileNumberOTPUseCase(
        ) {
      return new AppForgotPasswordWithMobileNumberOTPUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchConsentUseCase appFetchConsentUseCase() {
      return new AppFetchConsentUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppCoreFetchLandingLayoutUseCase appCoreFetchLandingLayoutUseCase() {
      return new AppCoreFetchLandingLayoutUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppUserGenerateCustomerTokenUseCase appUserGenerateCustomerTokenUseCase() {
      return new AppUserGenerateCustomerTokenUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    /**
     * Like the other remote-backed factories, this creates a new use case each call and holds no
     * state of its own.
     */
    private AppCreateGuestUserUseCase appCreateGuestUserUseCase() {
      return new AppCreateGuestUserUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

  }

}
