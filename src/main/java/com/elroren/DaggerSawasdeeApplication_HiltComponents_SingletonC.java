/*
 * Builds the app's dependency graph as a tree of Dagger/Hilt components, one per lifetime. The
 * singleton component is the root, with service and activity-retained components below it,
 * activities below retained components, fragments and plain views below activities, and
 * views-inside-fragments below fragments; each view model gets its own component under the
 * retained one. Every child keeps references to its ancestors and reads their cached providers, so
 * preferences, the HTTP stack, repositories and the database are built once and shared. Use cases,
 * managers and view models are rebuilt on each request. Each builder refuses to build until its
 * required Android object has been set.
 */
package com.elroren;

import android.app.Activity;
import android.app.Service;
import android.view.View;
import androidx.biometric.BiometricManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.elroren.auth.AuthenticationActivity;
import com.elroren.auth.AuthenticationViewModel;
import com.elroren.auth.AuthenticationViewModel_HiltModules;
import com.elroren.auth.biometric.FingerPrintFragment;
import com.elroren.auth.biometric.FingerPrintViewModel;
import com.elroren.auth.biometric.FingerPrintViewModel_HiltModules;
import com.elroren.auth.create_password.CreatePasswordFragment;
import com.elroren.auth.create_password.CreatePasswordFragment_MembersInjector;
import com.elroren.auth.create_password.CreatePasswordViewModel;
import com.elroren.auth.create_password.CreatePasswordViewModel_HiltModules;
import com.elroren.auth.forgot_password.ForgotPasswordMainFragment;
import com.elroren.auth.forgot_password.ForgotPasswordMainFragment_MembersInjector;
import com.elroren.auth.forgot_password.ForgotPasswordMainViewModel;
import com.elroren.auth.forgot_password.ForgotPasswordMainViewModel_HiltModules;
import com.elroren.auth.guest_login.GuestLoginMainFragment;
import com.elroren.auth.guest_login.GuestLoginMainViewModel;
import com.elroren.auth.guest_login.GuestLoginMainViewModel_HiltModules;
import com.elroren.auth.login.LoginMainFragment;
import com.elroren.auth.login.LoginMainFragment_MembersInjector;
import com.elroren.auth.login.LoginMainViewModel;
import com.elroren.auth.login.LoginMainViewModel_HiltModules;
import com.elroren.auth.login.LoginWithOtpFragment;
import com.elroren.auth.login.LoginWithOtpFragment_MembersInjector;
import com.elroren.auth.login.LoginWithOtpViewModel;
import com.elroren.auth.login.LoginWithOtpViewModel_HiltModules;
import com.elroren.auth.onboarding.OnboardingFragment;
import com.elroren.auth.onboarding.OnboardingViewModel;
import com.elroren.auth.onboarding.OnboardingViewModel_HiltModules;
import com.elroren.auth.otp.VerifyOTPFragment;
import com.elroren.auth.otp.VerifyOTPViewModel;
import com.elroren.auth.otp.VerifyOTPViewModel_HiltModules;
import com.elroren.auth.register.create_account.CreatingAccountFragment;
import com.elroren.auth.register.create_account.CreatingAccountViewModel;
import com.elroren.auth.register.create_account.CreatingAccountViewModel_HiltModules;
import com.elroren.auth.register.main.RegisterMainFragment;
import com.elroren.auth.register.main.RegisterMainFragment_MembersInjector;
import com.elroren.auth.register.main.RegisterMainViewModel;
import com.elroren.auth.register.main.RegisterMainViewModel_HiltModules;
import com.elroren.common.base.BaseActivity_MembersInjector;
import com.elroren.common.base.BaseFragment_MembersInjector;
import com.elroren.common.exception.ExceptionHandler;
import com.elroren.common.notification.PlatformManager;
import com.elroren.common.notification.di.NotificationsModule_ProvideTokenPlatformManagerImplFactory;
import com.elroren.common.share_viewmodel.CreatePasswordShardViewModel;
import com.elroren.common.share_viewmodel.CreatePasswordShardViewModel_HiltModules;
import com.elroren.common.utils.BiometricUtility;
import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.DeepLinkManager;
import com.elroren.common.utils.Localize;
import com.elroren.common.utils.RemoteConfigPreference;
import com.elroren.common.utils.SawasdeeSingleton;
import com.elroren.common.utils.WebViewManager;
import com.elroren.common.view_model.HomeSharedViewModel;
import com.elroren.common.view_model.HomeSharedViewModel_HiltModules;
import com.elroren.content.ContentActivity;
import com.elroren.content.screen.list.ContentListViewModel;
import com.elroren.content.screen.list.ContentListViewModel_HiltModules;
import com.elroren.deeplink.DeepLinkActivity;
import com.elroren.deeplink.DeepLinkActivity_MembersInjector;
import com.elroren.di.AppModule_ProvideBaseUrlFactory;
import com.elroren.di.AppModule_ProvideBiometricManagerFactory;
import com.elroren.di.AppModule_ProvideBiometricUtilityFactory;
import com.elroren.di.AppModule_ProvideCommonSharedPreferenceFactory;
import com.elroren.di.AppModule_ProvideDeeplinkSawasdeeFactory;
import com.elroren.di.AppModule_ProvideFlavorFactory;
import com.elroren.di.AppModule_ProvideGsonFactory;
import com.elroren.di.AppModule_ProvideHostAirportThaiFactory;
import com.elroren.di.AppModule_ProvideHostSawasdeeFactory;
import com.elroren.di.AppModule_ProvideLocalizeFactory;
import com.elroren.di.AppModule_ProvideSawasdeeSingletonFactory;
import com.elroren.flight.ui.dialog.BottomSheetFirstTimeAnotherFlight;
import com.elroren.flight.ui.dialog.BottomSheetFirstTimeAnotherFlight_MembersInjector;
import com.elroren.flight.ui.dialog.BottomSheetFirstTimeNotification;
import com.elroren.flight.ui.dialog.BottomSheetFirstTimeNotification_MembersInjector;
import com.elroren.flight.ui.dialog.BottomSheetShareFlight;
import com.elroren.flight.ui.dialog.BottomSheetShareFlight_MembersInjector;
import com.elroren.flight.ui.flight.FlightActivity;
import com.elroren.flight.ui.flight.FlightMainFragment;
import com.elroren.flight.ui.flight.FlightMainViewModel;
import com.elroren.flight.ui.flight.FlightMainViewModel_HiltModules;
import com.elroren.flight.ui.flight.FlightViewModel;
import com.elroren.flight.ui.flight.FlightViewModel_HiltModules;
import com.elroren.flight.ui.flight.check_flight.FlightCheckFragment;
import com.elroren.flight.ui.flight.check_flight.FlightCheckViewModel;
import com.elroren.flight.ui.flight.check_flight.FlightCheckViewModel_HiltModules;
import com.elroren.flight.ui.flight.flight_board.FlightBoardFragment;
import com.elroren.flight.ui.flight.flight_board.FlightBoardFragment_MembersInjector;
import com.elroren.flight.ui.flight.flight_board.FlightBoardViewModel;
import com.elroren.flight.ui.flight.flight_board.FlightBoardViewModel_HiltModules;
import com.elroren.flight.ui.flight.flight_detail.FlightDetailFragment;
import com.elroren.flight.ui.flight.flight_detail.FlightDetailViewModel;
import com.elroren.flight.ui.flight.flight_detail.FlightDetailViewModel_HiltModules;
import com.elroren.flight.ui.flight.flight_share.FlightShareFragment;
import com.elroren.flight.ui.flight.flight_share.FlightShareViewModel;
import com.elroren.flight.ui.flight.flight_share.FlightShareViewModel_HiltModules;
import com.elroren.flight.ui.flight.home_flight.HomeFlightFragment;
import com.elroren.flight.ui.flight.home_flight.HomeFlightViewModel;
import com.elroren.flight.ui.flight.home_flight.HomeFlightViewModel_HiltModules;
import com.elroren.flight.ui.flight.my_flight.MyFlightFragment;
import com.elroren.flight.ui.flight.my_flight.MyFlightViewModel;
import com.elroren.flight.ui.flight.my_flight.MyFlightViewModel_HiltModules;
import com.elroren.flight.ui.flight.qr_code.ScanBoardingPassFragment;
import com.elroren.flight.ui.flight.qr_code.ScanBoardingPassViewModel;
import com.elroren.flight.ui.flight.qr_code.ScanBoardingPassViewModel_HiltModules;
import com.elroren.flight.ui.flight.search_no.FlightSearchByNoFragment;
import com.elroren.flight.ui.flight.search_no.FlightSearchByNoViewModel;
import com.elroren.flight.ui.flight.search_no.FlightSearchByNoViewModel_HiltModules;
import com.elroren.flight.ui.flight.search_result.FlightSearchResultFragment;
import com.elroren.flight.ui.flight.search_result.FlightSearchResultViewModel;
import com.elroren.flight.ui.flight.search_result.FlightSearchResultViewModel_HiltModules;
import com.elroren.flight.ui.flight.search_route.FlightSearchByRouteFragment;
import com.elroren.flight.ui.flight.search_route.FlightSearchByRouteViewModel;
import com.elroren.flight.ui.flight.search_route.FlightSearchByRouteViewModel_HiltModules;
import com.elroren.game.GameActivity;
import com.elroren.game.GameViewModel;
import com.elroren.game.GameViewModel_HiltModules;
import com.elroren.game.screen.landing.GameLandingViewModel;
import com.elroren.game.screen.landing.GameLandingViewModel_HiltModules;
import com.elroren.game.screen.luncher.GameLauncherViewModel;
import com.elroren.game.screen.luncher.GameLauncherViewModel_HiltModules;
import com.elroren.home.ui.home.HomeActivity;
import com.elroren.home.ui.home.HomeViewModel;
import com.elroren.home.ui.home.HomeViewModel_HiltModules;
import com.elroren.home.ui.home.main.HomeMainFragment;
import com.elroren.home.ui.home.main.HomeMainViewModel;
import com.elroren.home.ui.home.main.HomeMainViewModel_HiltModules;
import com.elroren.local.SawasdeeDao;
import com.elroren.local.SawasdeeDatabase;
import com.elroren.local.di.DataBaseModule_ProvideDaoFactory;
import com.elroren.local.di.DataBaseModule_ProvideSawasdeeDataBaseFactory;
import com.elroren.network.GoogleTranslateService;
import com.elroren.network.HeaderInterceptor;
import com.elroren.network.OCRService;
import com.elroren.network.SawasdeeService;
import com.elroren.network.di.NetworkModule_ProvideChuckerInterceptorFactory;
import com.elroren.network.di.NetworkModule_ProvideGoogleTranslateServiceFactory;
import com.elroren.network.di.NetworkModule_ProvideHeaderInterceptorFactory;
import com.elroren.network.di.NetworkModule_ProvideOCRServiceFactory;
import com.elroren.network.di.NetworkModule_ProvideOkHttpClientFactory;
import com.elroren.network.di.NetworkModule_ProvideOkHttpLoggingInterceptorFactory;
import com.elroren.network.di.NetworkModule_ProvideRetrofitFactory;
import com.elroren.network.di.NetworkModule_ProvideSawasdeeServiceFactory;
import com.elroren.notification.NotificationActivity;
import com.elroren.notification.screen.list.NotificationListViewModel;
import com.elroren.notification.screen.list.NotificationListViewModel_HiltModules;
import com.elroren.privilege.HomePrivilegeFragment;
import com.elroren.privilege.PrivilegeActivity;
import com.elroren.point.screen.history.PointHistoryViewModel;
import com.elroren.point.screen.transfer.PointTransferViewModel;
import com.elroren.point.screen.landing.PointLandingViewModel;
import com.elroren.point.screen.ptmax.landing.PointDetailViewModel;
import com.elroren.point.screen.ptmax.verify.PointVerifyViewModel;
import com.elroren.privilege.screen.detail.PrivilegeDetailViewModel;
import com.elroren.privilege.screen.detail.PrivilegeDetailViewModel_HiltModules;
import com.elroren.privilege.screen.list.PrivilegeListViewModel;
import com.elroren.privilege.screen.list.PrivilegeListViewModel_HiltModules;
import com.elroren.privilege.screen.voucher.PrivilegeVoucherViewModel;
import com.elroren.privilege.screen.voucher.PrivilegeVoucherViewModel_HiltModules;
import com.elroren.profile.screen.airport_support.AirportSupportViewModel;
import com.elroren.profile.screen.airport_support.AirportSupportViewModel_HiltModules;
import com.elroren.profile.screen.change_email.ChangeEmailViewModel;
import com.elroren.profile.screen.change_email.ChangeEmailViewModel_HiltModules;
import com.elroren.profile.screen.delete.DeleteAccountViewModel;
import com.elroren.profile.screen.delete.DeleteAccountViewModel_HiltModules;
import com.elroren.profile.screen.delete_success.DeleteAccountSuccessViewModel;
import com.elroren.profile.screen.delete_success.DeleteAccountSuccessViewModel_HiltModules;
import com.elroren.profile.screen.information.ProfileInformationViewModel;
import com.elroren.profile.screen.information.ProfileInformationViewModel_HiltModules;
import com.elroren.profile.screen.passenger_guide.PassengerGuideViewModel;
import com.elroren.profile.screen.passenger_guide.PassengerGuideViewModel_HiltModules;
import com.elroren.profile.screen.setting.SettingViewModel;
import com.elroren.profile.screen.setting.SettingViewModel_HiltModules;
import com.elroren.profile.screen.setting_consent.ConsentSettingViewModel;
import com.elroren.profile.screen.setting_consent.ConsentSettingViewModel_HiltModules;
import com.elroren.profile.screen.setting_notification.NotificationSettingViewModel;
import com.elroren.profile.screen.setting_notification.NotificationSettingViewModel_HiltModules;
import com.elroren.profile.screen.update_profile.UpdateProfileViewModel;
import com.elroren.profile.screen.update_profile.UpdateProfileViewModel_HiltModules;
import com.elroren.profile.ui.ProfileActivity;
import com.elroren.profile.ui.ProfileViewModel;
import com.elroren.profile.ui.ProfileViewModel_HiltModules;
import com.elroren.profile.ui.me.MeFragment;
import com.elroren.profile.ui.me.MeViewModel;
import com.elroren.profile.ui.me.MeViewModel_HiltModules;
import com.elroren.repository.LocalRepository;
import com.elroren.repository.LocalRepositoryImpl;
import com.elroren.repository.RemoteRepository;
import com.elroren.repository.RemoteRepositoryImpl;
import com.elroren.repository.TranslateRepository;
import com.elroren.repository.TranslateRepositoryImpl;
import com.elroren.services.FirebaseCloudMessagingService;
import com.elroren.services.FirebaseCloudMessagingService_MembersInjector;
import com.elroren.services.HmsMessagingService;
import com.elroren.services.HmsMessagingService_MembersInjector;
import com.elroren.shared.bottomsheet.consent.ConsentManageDialog;
import com.elroren.shared.bottomsheet.consent.ConsentManageDialog_MembersInjector;
import com.elroren.taxi.TaxiActivity;
import com.elroren.taxi.TaxiViewModel;
import com.elroren.taxi.TaxiViewModel_HiltModules;
import com.elroren.taxi.screen.advance.TaxiAdvanceViewModel;
import com.elroren.taxi.screen.advance.TaxiAdvanceViewModel_HiltModules;
import com.elroren.taxi.screen.complete.TaxiCompleteViewModel;
import com.elroren.taxi.screen.complete.TaxiCompleteViewModel_HiltModules;
import com.elroren.taxi.screen.driver.TaxiDriverViewModel;
import com.elroren.taxi.screen.driver.TaxiDriverViewModel_HiltModules;
import com.elroren.taxi.screen.history.TaxiHistoryViewModel;
import com.elroren.taxi.screen.history.TaxiHistoryViewModel_HiltModules;
import com.elroren.taxi.screen.history_detail.TaxiHistoryDetailViewModel;
import com.elroren.taxi.screen.history_detail.TaxiHistoryDetailViewModel_HiltModules;
import com.elroren.taxi.screen.queue.TaxiQueueViewModel;
import com.elroren.taxi.screen.queue.TaxiQueueViewModel_HiltModules;
import com.elroren.taxi.screen.reservation.TaxiReservationViewModel;
import com.elroren.taxi.screen.reservation.TaxiReservationViewModel_HiltModules;
import com.elroren.taxi.screen.taxi_cancel.TaxiCancelViewModel;
import com.elroren.taxi.screen.taxi_cancel.TaxiCancelViewModel_HiltModules;
import com.elroren.taxi.screen.taxi_cancel_complete.TaxiCancelCompleteViewModel;
import com.elroren.taxi.screen.taxi_cancel_complete.TaxiCancelCompleteViewModel_HiltModules;
import com.elroren.translate.ui.translate.CameraTranslateActivity;
import com.elroren.translate.ui.translate.CameraTranslateActivityViewModel;
import com.elroren.translate.ui.translate.CameraTranslateActivityViewModel_HiltModules;
import com.elroren.translate.ui.translate.screen.camera.TranslateCameraViewModel;
import com.elroren.translate.ui.translate.screen.camera.TranslateCameraViewModel_HiltModules;
import com.elroren.translate.ui.translate.screen.result.TranslateResultViewModel;
import com.elroren.translate.ui.translate.screen.result.TranslateResultViewModel_HiltModules;
import com.elroren.ui.splashscreen.SplashScreenActivity;
import com.elroren.ui.splashscreen.SplashScreenViewModel;
import com.elroren.ui.splashscreen.SplashScreenViewModel_HiltModules;
import com.elroren.usecase.AppCheckAnotherDeviceUseCase;
import com.elroren.usecase.AppCheckEmailExistUseCase;
import com.elroren.usecase.AppCoreFetchLandingLayoutUseCase;
import com.elroren.usecase.AppCoreUpdateUserBannerUseCase;
import com.elroren.usecase.AppCreateBiometricTokenUseCase;
import com.elroren.usecase.AppCreateGuestUserUseCase;
import com.elroren.usecase.AppDeleteAccountSendOTPUseCase;
import com.elroren.usecase.AppDeleteAccountVerifyOTPUseCase;
import com.elroren.usecase.AppFetchAppBannerUseCase;
import com.elroren.usecase.AppFetchConsentProfileUseCase;
import com.elroren.usecase.AppFetchConsentUseCase;
import com.elroren.usecase.AppFetchContentByCategorySlugUseCase;
import com.elroren.usecase.AppFetchCountriesUseCase;
import com.elroren.usecase.AppFetchFlightBoardUseCase;
import com.elroren.usecase.AppFetchLanguageUseCase;
import com.elroren.usecase.AppFetchNotificationSubTypeUseCase;
import com.elroren.usecase.AppFetchNotificationTypeUseCase;
import com.elroren.usecase.AppFetchPrivilegeUseCase;
import com.elroren.usecase.AppFetchProfileUseCase;
import com.elroren.usecase.AppFetchRemoteConfigUseCase;
import com.elroren.usecase.AppFetchSupportLayoutUseCase;
import com.elroren.usecase.AppFetchTranslateUseCase;
import com.elroren.usecase.AppFetchUserNotificationUseCase;
import com.elroren.usecase.AppForgotPasswordWithEmailOTPUseCase;
import com.elroren.usecase.AppForgotPasswordWithMobileNumberOTPUseCase;
import com.elroren.usecase.AppLoginSocialUseCase;
import com.elroren.usecase.AppLoginWithBiometricUseCase;
import com.elroren.usecase.AppLoginWithEmailPasswordUseCase;
import com.elroren.usecase.AppLoginWithEmailSendOTPUseCase;
import com.elroren.usecase.AppLoginWithMobileNumberOTPUseCase;
import com.elroren.usecase.AppLoginWithMobileNumberPasswordUseCase;
import com.elroren.usecase.AppLogoutUseCase;
import com.elroren.usecase.AppMiscFetchNearestAirportUsecase;
import com.elroren.usecase.AppRegisterSendOTPUseCase;
import com.elroren.usecase.AppRegisterVerifyOTPUseCase;
import com.elroren.usecase.AppRevokeAnotherDeviceUseCase;
import com.elroren.usecase.AppRevokeBiometricTokenUseCase;
import com.elroren.usecase.AppRevokeUserTokenUseCase;
import com.elroren.usecase.AppSetAccountPasswordUseCase;
import com.elroren.usecase.AppSettingUserNotificationUseCase;
import com.elroren.usecase.AppSubmitForgotPasswordWithEmailOTPUseCase;
import com.elroren.usecase.AppSubmitForgotPasswordWithMobileNumberOTPUseCase;
import com.elroren.usecase.AppSubmitLoginWithEmailOTPUseCase;
import com.elroren.usecase.AppSubmitLoginWithMobileNumberOTPUseCase;
import com.elroren.usecase.AppUpdateConsentProfileUseCase;
import com.elroren.usecase.AppUpdateProfileUseCase;
import com.elroren.usecase.AppUserGenerateCustomerTokenUseCase;
import com.elroren.usecase.GenerateFirebaseCustomTokenUseCase;
import com.elroren.usecase.GoogleTranslateUseCase;
import com.elroren.usecase.UploadImageToOcrUseCase;
import com.elroren.usecase.content.AppFetchContentCategoryDetailUseCase;
import com.elroren.usecase.content.AppFetchContentSubCategoryV2UseCase;
import com.elroren.usecase.content.AppFetchContentUseCase;
import com.elroren.usecase.flight.AppAddUserFlightUseCase;
import com.elroren.usecase.flight.AppFetchFlightDetailUseCase;
import com.elroren.usecase.flight.AppFetchMyFlightUseCase;
import com.elroren.usecase.flight.AppFetchShareFlightTemplates;
import com.elroren.usecase.flight.AppGetAirportUseCase;
import com.elroren.usecase.flight.AppRemoveMyFlightUseCase;
import com.elroren.usecase.flight.AppScanBoardingPassUseCase;
import com.elroren.usecase.flight.AppSearchFlightUseCase;
import com.elroren.usecase.flight.DeleteRecentSearchFlightByIdUseCase;
import com.elroren.usecase.flight.DeleteRecentSearchFlightUseCase;
import com.elroren.usecase.flight.FetchRecentSearchFlightUseCase;
import com.elroren.usecase.flight.InsertRecentSearchFlightUseCase;
import com.elroren.usecase.home.AppFetchAirportFacilityUseCase;
import com.elroren.usecase.home.AppFetchAotSiteUseCase;
import com.elroren.usecase.home.AppFetchContentHighlightUseCase;
import com.elroren.usecase.home.AppFetchContentRecommendUseCase;
import com.elroren.usecase.home.AppFetchContentShortcutUseCase;
import com.elroren.usecase.me.AppFetchMeUseCase;
import com.elroren.usecase.notification.AppFetchNotificationHistoryUseCase;
import com.elroren.usecase.notification.AppFetchNotificationUnreadUseCase;
import com.elroren.usecase.notification.AppUpdateNotificationTokenUseCase;
import com.elroren.usecase.privilege.AppFetchPrivilegeDetailUseCase;
import com.elroren.usecase.privilege.AppPrivilegeRedeemUseCase;
import com.elroren.usecase.share_pref.FlightPrefUseCase;
import com.elroren.usecase.taxi.AppFetchMyTaxiReservationUseCase;
import com.elroren.usecase.taxi.AppFetchOriginAirportUseCase;
import com.elroren.usecase.taxi.AppFetchTaxiCancelReasonUseCase;
import com.elroren.usecase.taxi.AppFetchTaxiCarTypeUseCase;
import com.elroren.usecase.taxi.AppFetchTaxiReservationHistoryDetailUseCase;
import com.elroren.usecase.taxi.AppFetchTaxiReservationHistoryUseCase;
import com.elroren.usecase.taxi.AppTaxiCancelUseCase;
import com.elroren.usecase.taxi.AppTaxiConfirmDriverUseCase;
import com.elroren.usecase.taxi.AppTaxiRequestUseCase;
import com.elroren.usecase.taxi.AppTaxiUpdateCancelReasonUseCase;
import com.elroren.usecase.taxi.TaxiFirebaseUseCase;
import com.elroren.usecase.web_view.AppFetchTokenPassengerLostAndFoundUseCase;
import com.elroren.usecase.web_view.AppLoginSawasdeePassUseCase;
import com.elroren.webview.ui.AgentWebViewActivity;
import com.elroren.webview.ui.AgentWebViewViewModel;
import com.elroren.webview.ui.AgentWebViewViewModel_HiltModules;
import com.elroren.webview.ui.lost_and_found.LostAndFoundActivity;
import com.elroren.webview.ui.lost_and_found.LostAndFoundViewModel;
import com.elroren.webview.ui.lost_and_found.LostAndFoundViewModel_HiltModules;
import com.elroren.webview.ui.sawasdee_pass.SawasdeePassActivity;
import com.elroren.webview.ui.sawasdee_pass.SawasdeePassViewModel;
import com.elroren.webview.ui.sawasdee_pass.SawasdeePassViewModel_HiltModules;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Map;
import java.util.Set;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * Outer holder for every component and builder as nested classes; only builder() and Builder are
 * public. Callers obtain the root by calling builder(), passing an ApplicationContextModule, then
 * build(), and every other component is reached from that root through the parents' builder
 * methods.
 */
public final class DaggerSawasdeeApplication_HiltComponents_SingletonC {
  /**
   * Private and empty, so no instance of the outer class ever exists; it serves only as a
   * namespace for the nested types and the static builder() factory.
   */
  private DaggerSawasdeeApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new Builder on every call with nothing cached. Building twice therefore yields two
   * independent singleton graphs, each with its own cached preferences, HTTP client, database and
   * repositories.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Innermost component, for a view hosted inside a fragment. It stores all four ancestors so any
   * binding it might need can be read from them, but it declares no inject methods of its own, so
   * nothing is injected through it here.
   */
  private static final class ViewWithFragmentCImpl extends SawasdeeApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self reference kept in the same shape as the ancestor fields, so code inside can pass this
     * component to helpers exactly as it passes its parents.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    /**
     * Stores only the ancestor references. The view argument has already been checked by
     * ViewWithFragmentCBuilder.build(), so it is never null when this constructor runs.
     */
    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }}

  /**
   * Collects the View needed for a view-inside-fragment component. The four ancestors are fixed
   * when FragmentCImpl.viewWithFragmentComponentBuilder() creates this builder; the view is
   * supplied afterwards through view() and verified in build().
   */
  private static final class ViewWithFragmentCBuilder implements SawasdeeApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Starts null and stays null until view() is called; build() relies on that null to detect
     * that the required view was never supplied.
     */
    private View view;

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
      // Rejects null at once with a NullPointerException, so a null view fails at the setter call
      // rather than later inside the component. Returns this so the call can be chained into
      // build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SawasdeeApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException naming View if view() was never called. The view is the only
      // required input, so a builder holding just its ancestors cannot produce a component.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }}

  /**
   * Component created once per view model. It owns one provider per view model class, assigned in
   * initialize(), and a set of private helpers that assemble use cases and managers from the
   * singleton component's cached objects. The Hilt factory builds this component, reads
   * getHiltViewModelMap(), and calls get() on the provider for the requested class.
   */
  private static final class ViewModelCImpl extends SawasdeeApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;
    /**
     * Self reference passed to every SwitchingProvider, so their cases can call this component's
     * private helpers such as webViewManager() or appFetchProfileUseCase().
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Provider fields are not final because initialize() assigns them after the constructor has
     * stored the ancestors. None is wrapped in DoubleCheck, so every get() on one of them
     * constructs a new view model instance.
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
     * Providers for the five point screens. Unlike the fields above, their view models are
     * assembled inline in SwitchingProvider.get, with repository and use-case objects built there
     * rather than through helper methods of this component.
     */
    private Provider<PointHistoryViewModel> pointHistoryViewModelProvider;
    private Provider<PointTransferViewModel> pointTransferViewModelProvider;
    private Provider<PointLandingViewModel> pointLandingViewModelProvider;
    private Provider<PointDetailViewModel> pointDetailViewModelProvider;
    private Provider<PointVerifyViewModel> pointVerifyViewModelProvider;

    /**
     * Receives the SavedStateHandle and ViewModelLifecycle from ViewModelCBuilder.build(), which
     * has already checked that both are non-null, so neither argument can be null here.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Must run after both ancestor fields are set. Each SwitchingProvider created in
      // initialize() captures the current values of singletonCImpl and activityRetainedCImpl, so
      // running it first would hand every provider null references and fail on its first get().
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds a new DeepLinkManager on every call from six singleton values: three cached strings,
     * the cached CommonSharedPreference, a freshly built RemoteConfigPreference and the cached
     * Localize. Two view models that both request it therefore receive distinct managers over the
     * same shared state.
     */
    private DeepLinkManager deepLinkManager() {
      return new DeepLinkManager(singletonCImpl.provideDeeplinkSawasdeeProvider.get(), singletonCImpl.provideHostSawasdeeProvider.get(), singletonCImpl.provideHostAirportThaiProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), singletonCImpl.remoteConfigPreference(), singletonCImpl.provideLocalizeProvider.get());
    }

    /**
     * Calls deepLinkManager() itself, so each WebViewManager wraps its own DeepLinkManager. A view
     * model that takes both, such as MeViewModel in case 34 or HomeMainViewModel in case 28,
     * receives two separate DeepLinkManager objects built from identical arguments.
     */
    private WebViewManager webViewManager() {
      return new WebViewManager(deepLinkManager(), singletonCImpl.remoteConfigPreference());
    }

    /**
     * Like every remote use-case helper below, this returns a new object per call, but the
     * repository it wraps comes from bindRemoteRepositoryProvider, which the singleton component
     * caches. All remote use cases across all view models therefore share one RemoteRepositoryImpl
     * and, through it, one service and HTTP client.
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
     * Unlike the remote use cases, this one needs the application Context and the cached
     * CommonSharedPreference. The Context is taken straight from ApplicationContextModule on each
     * call rather than through a cached provider; cases 14, 15 and 19 each receive their own
     * instance.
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
     * Recent-search helpers read through bindLocalRepositoryProvider, the singleton-cached
     * LocalRepositoryImpl backed by the database DAO. Cases 17 and 18 both request all four
     * recent-search use cases, and every one of them operates on that same repository instance.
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

    private AppCreateGuestUserUseCase appCreateGuestUserUseCase() {
      return new AppCreateGuestUserUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppCheckAnotherDeviceUseCase appCheckAnotherDeviceUseCase() {
      return new AppCheckAnotherDeviceUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppCheckEmailExistUseCase appCheckEmailExistUseCase() {
      return new AppCheckEmailExistUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppCoreUpdateUserBannerUseCase appCoreUpdateUserBannerUseCase() {
      return new AppCoreUpdateUserBannerUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppDeleteAccountSendOTPUseCase appDeleteAccountSendOTPUseCase() {
      return new AppDeleteAccountSendOTPUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppDeleteAccountVerifyOTPUseCase appDeleteAccountVerifyOTPUseCase() {
      return new AppDeleteAccountVerifyOTPUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchAirportFacilityUseCase appFetchAirportFacilityUseCase() {
      return new AppFetchAirportFacilityUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchContentHighlightUseCase appFetchContentHighlightUseCase() {
      return new AppFetchContentHighlightUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchContentRecommendUseCase appFetchContentRecommendUseCase() {
      return new AppFetchContentRecommendUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchContentShortcutUseCase appFetchContentShortcutUseCase() {
      return new AppFetchContentShortcutUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    /**
     * Needs the cached preferences as well as the remote repository. Cases 48, 49, 60 and 61 each
     * call this helper and so each holds its own instance, while all of them share the same
     * preferences object.
     */
    private AppFetchLanguageUseCase appFetchLanguageUseCase() {
      return new AppFetchLanguageUseCase(singletonCImpl.bindRemoteRepositoryProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get());
    }

    /**
     * Composes three other helpers, called through viewModelCImpl. Each call therefore also builds
     * new AppFetchProfileUseCase, AppFetchSupportLayoutUseCase and AppFetchConsentUseCase objects,
     * all backed by the one cached remote repository; only case 34 requests this composite.
     */
    private AppFetchMeUseCase appFetchMeUseCase() {
      return new AppFetchMeUseCase(viewModelCImpl.appFetchProfileUseCase(), viewModelCImpl.appFetchSupportLayoutUseCase(), viewModelCImpl.appFetchConsentUseCase());
    }

    private AppFetchMyTaxiReservationUseCase appFetchMyTaxiReservationUseCase() {
      return new AppFetchMyTaxiReservationUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchNotificationHistoryUseCase appFetchNotificationHistoryUseCase() {
      return new AppFetchNotificationHistoryUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchNotificationSubTypeUseCase appFetchNotificationSubTypeUseCase() {
      return new AppFetchNotificationSubTypeUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchNotificationTypeUseCase appFetchNotificationTypeUseCase() {
      return new AppFetchNotificationTypeUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchNotificationUnreadUseCase appFetchNotificationUnreadUseCase() {
      return new AppFetchNotificationUnreadUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchOriginAirportUseCase appFetchOriginAirportUseCase() {
      return new AppFetchOriginAirportUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchPrivilegeDetailUseCase appFetchPrivilegeDetailUseCase() {
      return new AppFetchPrivilegeDetailUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchPrivilegeUseCase appFetchPrivilegeUseCase() {
      return new AppFetchPrivilegeUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    /**
     * Also takes the cached preferences. Cases 28, 31, 43, 45, 49, 63, 64 and 68 request it
     * directly and case 34 reaches it through appFetchMeUseCase(), so a constructor change here
     * affects every one of those view models.
     */
    private AppFetchProfileUseCase appFetchProfileUseCase() {
      return new AppFetchProfileUseCase(singletonCImpl.bindRemoteRepositoryProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get());
    }

    private AppFetchRemoteConfigUseCase appFetchRemoteConfigUseCase() {
      return new AppFetchRemoteConfigUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchTaxiCancelReasonUseCase appFetchTaxiCancelReasonUseCase() {
      return new AppFetchTaxiCancelReasonUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchTaxiCarTypeUseCase appFetchTaxiCarTypeUseCase() {
      return new AppFetchTaxiCarTypeUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchTaxiReservationHistoryDetailUseCase appFetchTaxiReservationHistoryDetailUseCase() {
      return new AppFetchTaxiReservationHistoryDetailUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchTaxiReservationHistoryUseCase appFetchTaxiReservationHistoryUseCase() {
      return new AppFetchTaxiReservationHistoryUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchTokenPassengerLostAndFoundUseCase appFetchTokenPassengerLostAndFoundUseCase() {
      return new AppFetchTokenPassengerLostAndFoundUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchTranslateUseCase appFetchTranslateUseCase() {
      return new AppFetchTranslateUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppFetchUserNotificationUseCase appFetchUserNotificationUseCase() {
      return new AppFetchUserNotificationUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppLoginSawasdeePassUseCase appLoginSawasdeePassUseCase() {
      return new AppLoginSawasdeePassUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppLoginSocialUseCase appLoginSocialUseCase() {
      return new AppLoginSocialUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppLoginWithBiometricUseCase appLoginWithBiometricUseCase() {
      return new AppLoginWithBiometricUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppLoginWithEmailPasswordUseCase appLoginWithEmailPasswordUseCase() {
      return new AppLoginWithEmailPasswordUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppLoginWithEmailSendOTPUseCase appLoginWithEmailSendOTPUseCase() {
      return new AppLoginWithEmailSendOTPUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppLoginWithMobileNumberOTPUseCase appLoginWithMobileNumberOTPUseCase() {
      return new AppLoginWithMobileNumberOTPUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppLoginWithMobileNumberPasswordUseCase appLoginWithMobileNumberPasswordUseCase() {
      return new AppLoginWithMobileNumberPasswordUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppLogoutUseCase appLogoutUseCase() {
      return new AppLogoutUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppMiscFetchNearestAirportUsecase appMiscFetchNearestAirportUsecase() {
      return new AppMiscFetchNearestAirportUsecase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppPrivilegeRedeemUseCase appPrivilegeRedeemUseCase() {
      return new AppPrivilegeRedeemUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppRegisterSendOTPUseCase appRegisterSendOTPUseCase() {
      return new AppRegisterSendOTPUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppRegisterVerifyOTPUseCase appRegisterVerifyOTPUseCase() {
      return new AppRegisterVerifyOTPUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppRevokeAnotherDeviceUseCase appRevokeAnotherDeviceUseCase() {
      return new AppRevokeAnotherDeviceUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppRevokeUserTokenUseCase appRevokeUserTokenUseCase() {
      return new AppRevokeUserTokenUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppScanBoardingPassUseCase appScanBoardingPassUseCase() {
      return new AppScanBoardingPassUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppSettingUserNotificationUseCase appSettingUserNotificationUseCase() {
      return new AppSettingUserNotificationUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppSubmitForgotPasswordWithEmailOTPUseCase appSubmitForgotPasswordWithEmailOTPUseCase() {
      return new AppSubmitForgotPasswordWithEmailOTPUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppSubmitForgotPasswordWithMobileNumberOTPUseCase appSubmitForgotPasswordWithMobileNumberOTPUseCase() {
      return new AppSubmitForgotPasswordWithMobileNumberOTPUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppSubmitLoginWithEmailOTPUseCase appSubmitLoginWithEmailOTPUseCase() {
      return new AppSubmitLoginWithEmailOTPUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppSubmitLoginWithMobileNumberOTPUseCase appSubmitLoginWithMobileNumberOTPUseCase() {
      return new AppSubmitLoginWithMobileNumberOTPUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppTaxiCancelUseCase appTaxiCancelUseCase() {
      return new AppTaxiCancelUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppTaxiConfirmDriverUseCase appTaxiConfirmDriverUseCase() {
      return new AppTaxiConfirmDriverUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppTaxiRequestUseCase appTaxiRequestUseCase() {
      return new AppTaxiRequestUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppTaxiUpdateCancelReasonUseCase appTaxiUpdateCancelReasonUseCase() {
      return new AppTaxiUpdateCancelReasonUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppUpdateNotificationTokenUseCase appUpdateNotificationTokenUseCase() {
      return new AppUpdateNotificationTokenUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private AppUpdateProfileUseCase appUpdateProfileUseCase() {
      return new AppUpdateProfileUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    private GenerateFirebaseCustomTokenUseCase generateFirebaseCustomTokenUseCase() {
      return new GenerateFirebaseCustomTokenUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    /**
     * Reads bindTranslateRepositoryProvider, the cached TranslateRepositoryImpl.
     * uploadImageToOcrUseCase() below wraps the same repository, so the OCR use case in case 60
     * and the translation use case in case 61 work against one shared object.
     */
    private GoogleTranslateUseCase googleTranslateUseCase() {
      return new GoogleTranslateUseCase(singletonCImpl.bindTranslateRepositoryProvider.get());
    }

    /**
     * Takes only the cached preferences, with no repository. Cases 50, 54 and 57 each call this
     * helper and receive their own instance.
     */
    private TaxiFirebaseUseCase taxiFirebaseUseCase() {
      return new TaxiFirebaseUseCase(singletonCImpl.provideCommonSharedPreferenceProvider.get());
    }

    private UploadImageToOcrUseCase uploadImageToOcrUseCase() {
      return new UploadImageToOcrUseCase(singletonCImpl.bindTranslateRepositoryProvider.get());
    }

    private AppFetchSupportLayoutUseCase appFetchSupportLayoutUseCase() {
      return new AppFetchSupportLayoutUseCase(singletonCImpl.bindRemoteRepositoryProvider.get());
    }

    // Binds each view model provider to a switching provider with its fixed index.
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Each integer selects the switch case that builds this field's view model, so id 0 must
      // stay paired with the case that constructs AgentWebViewViewModel. Giving a field an id
      // whose case builds a different class would compile, because the cast in get() is unchecked,
      // and fail only where the wrong object is used.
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
      this.translateCameraViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 60);
      this.translateResultViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 61);
      this.updateProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 62);
      this.verifyOTPViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 63);
      // The point providers receive ids 65, 68, 64, 66 and 67 in field order rather than ascending
      // order. Only the pairing matters: pointHistoryViewModelProvider gets 65, whose case builds
      // PointHistoryViewModel, and pointTransferViewModelProvider gets 68, whose case builds
      // PointTransferViewModel.
      this.pointHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 65);
      this.pointTransferViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 68);
      this.pointLandingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 64);
      this.pointDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 66);
      this.pointVerifyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 67);
    }

    /**
     * Supplies the class-to-provider table the Hilt factory consults after creating this
     * component. The providers are unscoped, so each lookup followed by get() yields a new view
     * model; keeping a single instance alive is up to whoever stores the result.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Builds a new map on each call, keyed by class-name strings from LazyClassKeyProvider;
      // LazyClassKeyMap then answers a lookup by Class by matching that class's name. A key string
      // that differs from the real fully qualified name leaves that view model unreachable. The
      // raw Provider casts widen each typed provider to Provider<ViewModel>. The builder's size
      // argument is only a capacity hint, and build() throws if the same key is put twice.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(64).put(LazyClassKeyProvider.com_elroren_webview_ui_AgentWebViewViewModel, ((Provider) agentWebViewViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_screen_airport_support_AirportSupportViewModel, ((Provider) airportSupportViewModelProvider)).put(LazyClassKeyProvider.com_elroren_auth_AuthenticationViewModel, ((Provider) authenticationViewModelProvider)).put(LazyClassKeyProvider.com_elroren_translate_ui_translate_CameraTranslateActivityViewModel, ((Provider) cameraTranslateActivityViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_screen_change_email_ChangeEmailViewModel, ((Provider) changeEmailViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_screen_setting_consent_ConsentSettingViewModel, ((Provider) consentSettingViewModelProvider)).put(LazyClassKeyProvider.com_elroren_content_screen_list_ContentListViewModel, ((Provider) contentListViewModelProvider)).put(LazyClassKeyProvider.com_elroren_common_share_viewmodel_CreatePasswordShardViewModel, ((Provider) createPasswordShardViewModelProvider)).put(LazyClassKeyProvider.com_elroren_auth_create_password_CreatePasswordViewModel, ((Provider) createPasswordViewModelProvider)).put(LazyClassKeyProvider.com_elroren_auth_register_create_account_CreatingAccountViewModel, ((Provider) creatingAccountViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_screen_delete_success_DeleteAccountSuccessViewModel, ((Provider) deleteAccountSuccessViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_screen_delete_DeleteAccountViewModel, ((Provider) deleteAccountViewModelProvider)).put(LazyClassKeyProvider.com_elroren_auth_biometric_FingerPrintViewModel, ((Provider) fingerPrintViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_flight_board_FlightBoardViewModel, ((Provider) flightBoardViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_check_flight_FlightCheckViewModel, ((Provider) flightCheckViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_flight_detail_FlightDetailViewModel, ((Provider) flightDetailViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_FlightMainViewModel, ((Provider) flightMainViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_search_no_FlightSearchByNoViewModel, ((Provider) flightSearchByNoViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_search_route_FlightSearchByRouteViewModel, ((Provider) flightSearchByRouteViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_search_result_FlightSearchResultViewModel, ((Provider) flightSearchResultViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_flight_share_FlightShareViewModel, ((Provider) flightShareViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_FlightViewModel, ((Provider) flightViewModelProvider)).put(LazyClassKeyProvider.com_elroren_auth_forgot_password_ForgotPasswordMainViewModel, ((Provider) forgotPasswordMainViewModelProvider)).put(LazyClassKeyProvider.com_elroren_game_screen_landing_GameLandingViewModel, ((Provider) gameLandingViewModelProvider)).put(LazyClassKeyProvider.com_elroren_game_screen_luncher_GameLauncherViewModel, ((Provider) gameLauncherViewModelProvider)).put(LazyClassKeyProvider.com_elroren_game_GameViewModel, ((Provider) gameViewModelProvider)).put(LazyClassKeyProvider.com_elroren_auth_guest_login_GuestLoginMainViewModel, ((Provider) guestLoginMainViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_home_flight_HomeFlightViewModel, ((Provider) homeFlightViewModelProvider)).put(LazyClassKeyProvider.com_elroren_home_ui_home_main_HomeMainViewModel, ((Provider) homeMainViewModelProvider)).put(LazyClassKeyProvider.com_elroren_common_view_model_HomeSharedViewModel, ((Provider) homeSharedViewModelProvider)).put(LazyClassKeyProvider.com_elroren_home_ui_home_HomeViewModel, ((Provider) homeViewModelProvider)).put(LazyClassKeyProvider.com_elroren_auth_login_LoginMainViewModel, ((Provider) loginMainViewModelProvider)).put(LazyClassKeyProvider.com_elroren_auth_login_LoginWithOtpViewModel, ((Provider) loginWithOtpViewModelProvider)).put(LazyClassKeyProvider.com_elroren_webview_ui_lost_and_found_LostAndFoundViewModel, ((Provider) lostAndFoundViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_ui_me_MeViewModel, ((Provider) meViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_my_flight_MyFlightViewModel, ((Provider) myFlightViewModelProvider)).put(LazyClassKeyProvider.com_elroren_notification_screen_list_NotificationListViewModel, ((Provider) notificationListViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_screen_setting_notification_NotificationSettingViewModel, ((Provider) notificationSettingViewModelProvider)).put(LazyClassKeyProvider.com_elroren_auth_onboarding_OnboardingViewModel, ((Provider) onboardingViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_screen_passenger_guide_PassengerGuideViewModel, ((Provider) passengerGuideViewModelProvider)).put(LazyClassKeyProvider.com_elroren_privilege_screen_detail_PrivilegeDetailViewModel, ((Provider) privilegeDetailViewModelProvider)).put(LazyClassKeyProvider.com_elroren_privilege_screen_list_PrivilegeListViewModel, ((Provider) privilegeListViewModelProvider)).put(LazyClassKeyProvider.com_elroren_privilege_screen_voucher_PrivilegeVoucherViewModel, ((Provider) privilegeVoucherViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_screen_information_ProfileInformationViewModel, ((Provider) profileInformationViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_ui_ProfileViewModel, ((Provider) profileViewModelProvider)).put(LazyClassKeyProvider.com_elroren_auth_register_main_RegisterMainViewModel, ((Provider) registerMainViewModelProvider)).put(LazyClassKeyProvider.com_elroren_webview_ui_sawasdee_pass_SawasdeePassViewModel, ((Provider) sawasdeePassViewModelProvider)).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_qr_code_ScanBoardingPassViewModel, ((Provider) scanBoardingPassViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_screen_setting_SettingViewModel, ((Provider) settingViewModelProvider)).put(LazyClassKeyProvider.com_elroren_ui_splashscreen_SplashScreenViewModel, ((Provider) splashScreenViewModelProvider)).put(LazyClassKeyProvider.com_elroren_taxi_screen_advance_TaxiAdvanceViewModel, ((Provider) taxiAdvanceViewModelProvider)).put(LazyClassKeyProvider.com_elroren_taxi_screen_taxi_cancel_complete_TaxiCancelCompleteViewModel, ((Provider) taxiCancelCompleteViewModelProvider)).put(LazyClassKeyProvider.com_elroren_taxi_screen_taxi_cancel_TaxiCancelViewModel, ((Provider) taxiCancelViewModelProvider)).put(LazyClassKeyProvider.com_elroren_taxi_screen_complete_TaxiCompleteViewModel, ((Provider) taxiCompleteViewModelProvider)).put(LazyClassKeyProvider.com_elroren_taxi_screen_driver_TaxiDriverViewModel, ((Provider) taxiDriverViewModelProvider)).put(LazyClassKeyProvider.com_elroren_taxi_screen_history_detail_TaxiHistoryDetailViewModel, ((Provider) taxiHistoryDetailViewModelProvider)).put(LazyClassKeyProvider.com_elroren_taxi_screen_history_TaxiHistoryViewModel, ((Provider) taxiHistoryViewModelProvider)).put(LazyClassKeyProvider.com_elroren_taxi_screen_queue_TaxiQueueViewModel, ((Provider) taxiQueueViewModelProvider)).put(LazyClassKeyProvider.com_elroren_taxi_screen_reservation_TaxiReservationViewModel, ((Provider) taxiReservationViewModelProvider)).put(LazyClassKeyProvider.com_elroren_taxi_TaxiViewModel, ((Provider) taxiViewModelProvider)).put(LazyClassKeyProvider.com_elroren_translate_ui_translate_screen_camera_TranslateCameraViewModel, ((Provider) translateCameraViewModelProvider)).put(LazyClassKeyProvider.com_elroren_translate_ui_translate_screen_result_TranslateResultViewModel, ((Provider) translateResultViewModelProvider)).put(LazyClassKeyProvider.com_elroren_profile_screen_update_profile_UpdateProfileViewModel, ((Provider) updateProfileViewModelProvider)).put(LazyClassKeyProvider.com_elroren_auth_otp_VerifyOTPViewModel, ((Provider) verifyOTPViewModelProvider)).put(LazyClassKeyProvider.com_elroren_point_screen_history_PointHistoryViewModel, ((Provider) pointHistoryViewModelProvider)).put(LazyClassKeyProvider.com_elroren_point_screen_transfer_PointTransferViewModel, ((Provider) pointTransferViewModelProvider)).put(LazyClassKeyProvider.com_elroren_point_screen_landing_PointLandingViewModel, ((Provider) pointLandingViewModelProvider)).put(LazyClassKeyProvider.com_elroren_point_screen_ptmax_landing_PointDetailViewModel, ((Provider) pointDetailViewModelProvider)).put(LazyClassKeyProvider.com_elroren_point_screen_ptmax_verify_PointVerifyViewModel, ((Provider) pointVerifyViewModelProvider)).build());
    }

    /**
     * Returns an empty map on every call: no view model here is registered for assisted creation,
     * so all of them come only from getHiltViewModelMap().
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * One provider class serves every view model binding. Each instance carries an id and, when
     * get() runs, switches on it to construct the matching view model from the three captured
     * components, so adding a view model means adding a field, an id in initialize(), a case here
     * and a key in both key holders.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Set once from initialize(). Valid values are 0 through 68; any other value reaches the
       * default branch.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case returns a brand-new object. Dependencies come either from singleton providers,
        // which are cached, or from this component's helpers, which rebuild on each call. The
        // unchecked (T) cast relies on the field type matching the class the case builds.
        switch (id) {
          case 0: // com.elroren.webview.ui.AgentWebViewViewModel 
          // Case 0 needs only the cached preferences. Cases range from no arguments, as in case 2,
          // to twenty-two arguments in case 63, and each argument list must follow its
          // constructor's parameter order exactly.
          return (T) new AgentWebViewViewModel(singletonCImpl.provideCommonSharedPreferenceProvider.get());

          case 1: // com.elroren.profile.screen.airport_support.AirportSupportViewModel 
          // Mixes both sources: Localize and preferences are shared singletons,
          // RemoteConfigPreference is freshly built by the singleton component, and
          // webViewManager() plus the content use case are new objects belonging to this view
          // model alone.
          return (T) new AirportSupportViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), singletonCImpl.remoteConfigPreference(), viewModelCImpl.webViewManager(), viewModelCImpl.appFetchContentByCategorySlugUseCase());

          case 2: // com.elroren.auth.AuthenticationViewModel 
          // No constructor arguments. The case is still needed so the class can be looked up
          // through getHiltViewModelMap() like any other; cases 3, 7, 21, 29 and 44 take the same
          // empty form.
          return (T) new AuthenticationViewModel();

          case 3: // com.elroren.translate.ui.translate.CameraTranslateActivityViewModel 
          return (T) new CameraTranslateActivityViewModel();

          case 4: // com.elroren.profile.screen.change_email.ChangeEmailViewModel 
          return (T) new ChangeEmailViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get());

          case 5: // com.elroren.profile.screen.setting_consent.ConsentSettingViewModel 
          return (T) new ConsentSettingViewModel(singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.webViewManager(), viewModelCImpl.appFetchConsentProfileUseCase(), viewModelCImpl.appUpdateConsentProfileUseCase());

          case 6: // com.elroren.content.screen.list.ContentListViewModel 
          // Receives the cached object from provideSawasdeeSingletonProvider, the same instance
          // handed to cases 13, 22 and 28 and to several fragments injected in FragmentCImpl. Four
          // content use cases, a fresh RemoteConfigPreference and a fresh WebViewManager complete
          // the argument list.
          return (T) new ContentListViewModel(viewModelCImpl.appFetchAotSiteUseCase(), viewModelCImpl.appFetchContentCategoryDetailUseCase(), viewModelCImpl.appFetchContentSubCategoryV2UseCase(), viewModelCImpl.appFetchContentUseCase(), singletonCImpl.remoteConfigPreference(), singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.webViewManager(), singletonCImpl.provideSawasdeeSingletonProvider.get());

          case 7: // com.elroren.common.share_viewmodel.CreatePasswordShardViewModel 
          return (T) new CreatePasswordShardViewModel();

          case 8: // com.elroren.auth.create_password.CreatePasswordViewModel 
          // The BiometricUtility here is cached in the singleton component and itself wraps the
          // cached BiometricManager, so every view model taking it (cases 8, 12, 31, 45, 48 and
          // 63) shares one instance.
          return (T) new CreatePasswordViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideBiometricUtilityProvider.get(), viewModelCImpl.appSetAccountPasswordUseCase(), singletonCImpl.provideCommonSharedPreferenceProvider.get());

          case 9: // com.elroren.auth.register.create_account.CreatingAccountViewModel 
          return (T) new CreatingAccountViewModel(singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.appFetchAppBannerUseCase());

          case 10: // com.elroren.profile.screen.delete_success.DeleteAccountSuccessViewModel 
          return (T) new DeleteAccountSuccessViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get());

          case 11: // com.elroren.profile.screen.delete.DeleteAccountViewModel 
          return (T) new DeleteAccountViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get());

          case 12: // com.elroren.auth.biometric.FingerPrintViewModel 
          // Receives both the create and the revoke biometric token use cases, each a new object
          // over the shared remote repository; case 48 receives the same pair in the opposite
          // order.
          return (T) new FingerPrintViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), singletonCImpl.provideBiometricUtilityProvider.get(), viewModelCImpl.appRevokeBiometricTokenUseCase(), viewModelCImpl.appCreateBiometricTokenUseCase());

          case 13: // com.elroren.flight.ui.flight.flight_board.FlightBoardViewModel 
          return (T) new FlightBoardViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchFlightBoardUseCase(), viewModelCImpl.appFetchAotSiteUseCase(), singletonCImpl.provideSawasdeeSingletonProvider.get());

          case 14: // com.elroren.flight.ui.flight.check_flight.FlightCheckViewModel 
          // Seven arguments, with the preferences first and Localize second, the reverse of most
          // cases; the order here follows FlightCheckViewModel's constructor, so a mistake would
          // only show if the two parameter types were interchangeable.
          return (T) new FlightCheckViewModel(singletonCImpl.provideCommonSharedPreferenceProvider.get(), singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.appFetchAppBannerUseCase(), viewModelCImpl.appFetchMyFlightUseCase(), viewModelCImpl.flightPrefUseCase(), singletonCImpl.remoteConfigPreference(), viewModelCImpl.webViewManager());

          case 15: // com.elroren.flight.ui.flight.flight_detail.FlightDetailViewModel 
          return (T) new FlightDetailViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchAppBannerUseCase(), viewModelCImpl.appFetchFlightDetailUseCase(), viewModelCImpl.appAddUserFlightUseCase(), viewModelCImpl.appRemoveMyFlightUseCase(), viewModelCImpl.flightPrefUseCase(), singletonCImpl.remoteConfigPreference(), viewModelCImpl.webViewManager());

          case 16: // com.elroren.flight.ui.flight.FlightMainViewModel 
          return (T) new FlightMainViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get());

          case 17: // com.elroren.flight.ui.flight.search_no.FlightSearchByNoViewModel 
          // Cases 17 and 18 share the same four recent-search use cases; each view model gets its
          // own instances, but all reach the same cached LocalRepository and database.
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
          // The cached preferences are passed twice, in the second and sixth positions. Both
          // arguments are the same object because provideCommonSharedPreferenceProvider is wrapped
          // in DoubleCheck. The PlatformManager is also cached and shared with cases 28, 31, 34,
          // 45, 49 and 63.
          return (T) new GuestLoginMainViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appCreateGuestUserUseCase(), viewModelCImpl.appUpdateNotificationTokenUseCase(), singletonCImpl.remoteConfigPreference(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.webViewManager(), singletonCImpl.provideTokenPlatformManagerImplProvider.get());

          case 27: // com.elroren.flight.ui.flight.home_flight.HomeFlightViewModel 
          // Receives the application Context from ApplicationContextModule rather than any
          // activity context, as do cases 34, 46, 48, 49 and 63.
          return (T) new HomeFlightViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchMyFlightUseCase(), viewModelCImpl.appRemoveMyFlightUseCase());

          case 28: // com.elroren.home.ui.home.main.HomeMainViewModel 
          // HomeMainViewModel takes nineteen dependencies. deepLinkManager() and webViewManager()
          // here produce two unrelated DeepLinkManager objects, and twelve of the arguments are
          // new use cases. Adding, removing or reordering a constructor parameter requires the
          // same change in this argument list.
          return (T) new HomeMainViewModel(singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.deepLinkManager(), singletonCImpl.provideTokenPlatformManagerImplProvider.get(), viewModelCImpl.webViewManager(), singletonCImpl.provideSawasdeeSingletonProvider.get(), singletonCImpl.remoteConfigPreference(), viewModelCImpl.appFetchAppBannerUseCase(), viewModelCImpl.appFetchContentShortcutUseCase(), viewModelCImpl.appFetchAotSiteUseCase(), viewModelCImpl.appFetchAirportFacilityUseCase(), viewModelCImpl.appFetchMyFlightUseCase(), viewModelCImpl.appFetchContentRecommendUseCase(), viewModelCImpl.appFetchContentHighlightUseCase(), viewModelCImpl.appMiscFetchNearestAirportUsecase(), viewModelCImpl.appCoreUpdateUserBannerUseCase(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appUpdateNotificationTokenUseCase(), viewModelCImpl.appFetchNotificationUnreadUseCase(), viewModelCImpl.appFetchProfileUseCase());

          case 29: // com.elroren.common.view_model.HomeSharedViewModel 
          return (T) new HomeSharedViewModel();

          case 30: // com.elroren.home.ui.home.HomeViewModel 
          return (T) new HomeViewModel(singletonCImpl.provideLocalizeProvider.get());

          case 31: // com.elroren.auth.login.LoginMainViewModel 
          // LoginMainViewModel takes seventeen dependencies. The device and token helpers
          // appCheckAnotherDeviceUseCase, appRevokeAnotherDeviceUseCase and
          // appRevokeUserTokenUseCase are also requested by cases 45 and 63, and each of those
          // view models gets its own instances of them.
          return (T) new LoginMainViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), singletonCImpl.provideBiometricUtilityProvider.get(), viewModelCImpl.appFetchCountriesUseCase(), viewModelCImpl.appLoginWithEmailPasswordUseCase(), viewModelCImpl.appLoginWithMobileNumberPasswordUseCase(), viewModelCImpl.appCheckAnotherDeviceUseCase(), viewModelCImpl.appRevokeAnotherDeviceUseCase(), viewModelCImpl.appRevokeUserTokenUseCase(), viewModelCImpl.appLoginWithBiometricUseCase(), viewModelCImpl.appFetchConsentUseCase(), viewModelCImpl.appUpdateConsentProfileUseCase(), viewModelCImpl.appLoginSocialUseCase(), viewModelCImpl.appUpdateNotificationTokenUseCase(), viewModelCImpl.appFetchProfileUseCase(), singletonCImpl.provideTokenPlatformManagerImplProvider.get(), viewModelCImpl.webViewManager());

          case 32: // com.elroren.auth.login.LoginWithOtpViewModel 
          return (T) new LoginWithOtpViewModel(singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.appFetchConsentUseCase(), viewModelCImpl.appLoginWithEmailSendOTPUseCase(), viewModelCImpl.appLoginWithMobileNumberOTPUseCase(), viewModelCImpl.appFetchCountriesUseCase());

          case 33: // com.elroren.webview.ui.lost_and_found.LostAndFoundViewModel 
          return (T) new LostAndFoundViewModel(singletonCImpl.provideCommonSharedPreferenceProvider.get(), singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.appFetchTokenPassengerLostAndFoundUseCase());

          case 34: // com.elroren.profile.ui.me.MeViewModel 
          // appFetchMeUseCase() internally builds three more use cases, and
          // deleteRecentSearchFlightUseCase() reaches the database through the cached
          // LocalRepository, so this view model touches both the remote and the local repository.
          return (T) new MeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchMeUseCase(), viewModelCImpl.appLogoutUseCase(), viewModelCImpl.deleteRecentSearchFlightUseCase(), singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.webViewManager(), singletonCImpl.provideTokenPlatformManagerImplProvider.get(), viewModelCImpl.deepLinkManager(), singletonCImpl.remoteConfigPreference());

          case 35: // com.elroren.flight.ui.flight.my_flight.MyFlightViewModel 
          return (T) new MyFlightViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchMyFlightUseCase(), viewModelCImpl.appRemoveMyFlightUseCase());

          case 36: // com.elroren.notification.screen.list.NotificationListViewModel 
          // Receives a fresh RemoteConfigPreference and a fresh DeepLinkManager alongside three
          // notification use cases, each new for this view model.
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
          // RegisterMainViewModel takes fourteen dependencies and shares its consent,
          // social-login, device and token helpers with case 31, again as separate instances over
          // the same repository.
          return (T) new RegisterMainViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideBiometricUtilityProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appCheckEmailExistUseCase(), viewModelCImpl.appFetchConsentUseCase(), viewModelCImpl.appUpdateConsentProfileUseCase(), viewModelCImpl.appLoginSocialUseCase(), viewModelCImpl.appCheckAnotherDeviceUseCase(), viewModelCImpl.appRevokeAnotherDeviceUseCase(), viewModelCImpl.appRevokeUserTokenUseCase(), viewModelCImpl.appRegisterSendOTPUseCase(), viewModelCImpl.appUpdateNotificationTokenUseCase(), viewModelCImpl.appFetchProfileUseCase(), singletonCImpl.provideTokenPlatformManagerImplProvider.get());

          case 46: // com.elroren.webview.ui.sawasdee_pass.SawasdeePassViewModel 
          return (T) new SawasdeePassViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.appLoginSawasdeePassUseCase(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), singletonCImpl.provideLocalizeProvider.get());

          case 47: // com.elroren.flight.ui.flight.qr_code.ScanBoardingPassViewModel 
          return (T) new ScanBoardingPassViewModel(singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.appScanBoardingPassUseCase());

          case 48: // com.elroren.profile.screen.setting.SettingViewModel 
          // Takes the create and revoke biometric use cases in the order create, revoke, the
          // reverse of case 12; both share the cached BiometricUtility given as the third
          // argument.
          return (T) new SettingViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideBiometricUtilityProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchTranslateUseCase(), viewModelCImpl.appCreateBiometricTokenUseCase(), viewModelCImpl.appRevokeBiometricTokenUseCase(), viewModelCImpl.appFetchLanguageUseCase());

          case 49: // com.elroren.ui.splashscreen.SplashScreenViewModel 
          // SplashScreenViewModel takes thirteen dependencies, including both the remote-config
          // use case and a new RemoteConfigPreference, and three consent-related helpers that each
          // build a new object over the shared remote repository.
          return (T) new SplashScreenViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchLanguageUseCase(), viewModelCImpl.appFetchTranslateUseCase(), viewModelCImpl.appFetchRemoteConfigUseCase(), singletonCImpl.remoteConfigPreference(), viewModelCImpl.appFetchProfileUseCase(), viewModelCImpl.appUpdateNotificationTokenUseCase(), viewModelCImpl.appFetchConsentProfileUseCase(), viewModelCImpl.appUpdateConsentProfileUseCase(), viewModelCImpl.appFetchConsentUseCase(), singletonCImpl.provideTokenPlatformManagerImplProvider.get());

          case 50: // com.elroren.taxi.screen.advance.TaxiAdvanceViewModel 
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
          return (T) new TaxiViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchMyTaxiReservationUseCase(), viewModelCImpl.generateFirebaseCustomTokenUseCase());

          case 60: // com.elroren.translate.ui.translate.screen.camera.TranslateCameraViewModel 
          return (T) new TranslateCameraViewModel(singletonCImpl.provideCommonSharedPreferenceProvider.get(), singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.appFetchLanguageUseCase(), viewModelCImpl.uploadImageToOcrUseCase());

          case 61: // com.elroren.translate.ui.translate.screen.result.TranslateResultViewModel 
          return (T) new TranslateResultViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchLanguageUseCase(), viewModelCImpl.googleTranslateUseCase());

          case 62: // com.elroren.profile.screen.update_profile.UpdateProfileViewModel 
          return (T) new UpdateProfileViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appUpdateProfileUseCase(), viewModelCImpl.appFetchCountriesUseCase());

          case 63: // com.elroren.auth.otp.VerifyOTPViewModel 
          // VerifyOTPViewModel takes twenty-two dependencies. Every one of its seventeen use cases
          // is a new object built for this view model alone, while all of them hold the one cached
          // remote repository.
          return (T) new VerifyOTPViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), singletonCImpl.provideBiometricUtilityProvider.get(), viewModelCImpl.appRegisterSendOTPUseCase(), viewModelCImpl.appRegisterVerifyOTPUseCase(), viewModelCImpl.appLoginWithEmailSendOTPUseCase(), viewModelCImpl.appLoginWithMobileNumberOTPUseCase(), viewModelCImpl.appSubmitLoginWithEmailOTPUseCase(), viewModelCImpl.appSubmitLoginWithMobileNumberOTPUseCase(), viewModelCImpl.appForgotPasswordWithEmailOTPUseCase(), viewModelCImpl.appForgotPasswordWithMobileNumberOTPUseCase(), viewModelCImpl.appSubmitForgotPasswordWithEmailOTPUseCase(), viewModelCImpl.appSubmitForgotPasswordWithMobileNumberOTPUseCase(), viewModelCImpl.appDeleteAccountSendOTPUseCase(), viewModelCImpl.appDeleteAccountVerifyOTPUseCase(), viewModelCImpl.appCheckAnotherDeviceUseCase(), viewModelCImpl.appRevokeAnotherDeviceUseCase(), viewModelCImpl.appRevokeUserTokenUseCase(), viewModelCImpl.appUpdateNotificationTokenUseCase(), viewModelCImpl.appFetchProfileUseCase(), singletonCImpl.provideTokenPlatformManagerImplProvider.get());
          case 64: // com.elroren.point.screen.landing.PointLandingViewModel 
          // Point cases build their chain inline: a new GraphQlClient around the cached service, a
          // new PointRemoteRepositoryImpl around that client, then the use case. Unlike
          // RemoteRepositoryImpl, these repositories are shared neither between view models nor
          // between two get() calls.
          return (T) new PointLandingViewModel(singletonCImpl.provideLocalizeProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), viewModelCImpl.appFetchProfileUseCase(), new com.elroren.usecase.point.AppFetchPointPartnersUseCase(new com.elroren.repository.PointRemoteRepositoryImpl(new service.GraphQlClient(singletonCImpl.provideSawasdeeServiceProvider.get()))));
          case 65: // com.elroren.point.screen.history.PointHistoryViewModel 
          // PointHistoryViewModel receives the repository itself, with no use case in between,
          // built fresh for this call.
          return (T) new PointHistoryViewModel(singletonCImpl.provideLocalizeProvider.get(), new com.elroren.repository.PointRemoteRepositoryImpl(new service.GraphQlClient(singletonCImpl.provideSawasdeeServiceProvider.get())));
          case 68: // com.elroren.point.screen.transfer.PointTransferViewModel 
          // Case 68 sits between 65 and 66 in the source; a switch matches by label, so placement
          // has no effect. Transfer uses its own repository chain plus the shared profile use-case
          // helper.
          return (T) new PointTransferViewModel(singletonCImpl.provideLocalizeProvider.get(), viewModelCImpl.appFetchProfileUseCase(), new com.elroren.usecase.point.AppPointTransferToPartnerUseCase(new com.elroren.repository.PointRemoteRepositoryImpl(new service.GraphQlClient(singletonCImpl.provideSawasdeeServiceProvider.get()))));
          case 66: // com.elroren.point.screen.ptmax.landing.PointDetailViewModel 
          // The detail use case comes from the package usecase rather than
          // com.elroren.usecase.point; it still receives a new repository chain built around the
          // cached service.
          return (T) new PointDetailViewModel(singletonCImpl.provideLocalizeProvider.get(), new usecase.AppFetchPointPartnerDetailUseCase(new com.elroren.repository.PointRemoteRepositoryImpl(new service.GraphQlClient(singletonCImpl.provideSawasdeeServiceProvider.get()))));
          case 67: // com.elroren.point.screen.ptmax.verify.PointVerifyViewModel 
          // Builds two independent repository chains, one for the verify use case and one for the
          // partners use case nested inside it, so these two use cases do not share a repository
          // or a GraphQlClient.
          return (T) new PointVerifyViewModel(singletonCImpl.provideLocalizeProvider.get(), new com.elroren.usecase.point.AppPointPartnerVerifyIdentityUseCase(new com.elroren.repository.PointRemoteRepositoryImpl(new service.GraphQlClient(singletonCImpl.provideSawasdeeServiceProvider.get())), new com.elroren.usecase.point.AppFetchPointPartnersUseCase(new com.elroren.repository.PointRemoteRepositoryImpl(new service.GraphQlClient(singletonCImpl.provideSawasdeeServiceProvider.get())))));



          // Reached only when a provider was created with an id outside 0 to 68. The id is put in
          // the error so the bad value can be seen.
          default: throw new AssertionError(id);
        }
      }}
    /**
     * Holds the class-name strings used as keys in getHiltViewModelMap(). Each string must equal
     * its class's fully qualified name exactly, because LazyClassKeyMap matches a Class key by
     * name.
     */
    private static final class LazyClassKeyProvider {
      /**
       * Must stay identical to the string for the same class in ActivityCImpl's key holder, since
       * getViewModelKeys() and getHiltViewModelMap() are queried with the same Class and both must
       * hit for the view model to be created.
       */
      static String com_elroren_auth_AuthenticationViewModel = "com.elroren.auth.AuthenticationViewModel";

      static String com_elroren_auth_biometric_FingerPrintViewModel = "com.elroren.auth.biometric.FingerPrintViewModel";

      static String com_elroren_auth_create_password_CreatePasswordViewModel = "com.elroren.auth.create_password.CreatePasswordViewModel";

      static String com_elroren_auth_forgot_password_ForgotPasswordMainViewModel = "com.elroren.auth.forgot_password.ForgotPasswordMainViewModel";

      static String com_elroren_auth_guest_login_GuestLoginMainViewModel = "com.elroren.auth.guest_login.GuestLoginMainViewModel";

      static String com_elroren_auth_login_LoginMainViewModel = "com.elroren.auth.login.LoginMainViewModel";

      static String com_elroren_auth_login_LoginWithOtpViewModel = "com.elroren.auth.login.LoginWithOtpViewModel";

      static String com_elroren_auth_onboarding_OnboardingViewModel = "com.elroren.auth.onboarding.OnboardingViewModel";

      static String com_elroren_auth_otp_VerifyOTPViewModel = "com.elroren.auth.otp.VerifyOTPViewModel";

      /**
       * The five point keys sit inside the alphabetical run; order inside this holder does not
       * matter because each field is read by name.
       */
      static String com_elroren_point_screen_history_PointHistoryViewModel = "com.elroren.point.screen.history.PointHistoryViewModel";

      static String com_elroren_point_screen_transfer_PointTransferViewModel = "com.elroren.point.screen.transfer.PointTransferViewModel";

      static String com_elroren_point_screen_landing_PointLandingViewModel = "com.elroren.point.screen.landing.PointLandingViewModel";

      static String com_elroren_point_screen_ptmax_landing_PointDetailViewModel = "com.elroren.point.screen.ptmax.landing.PointDetailViewModel";

      static String com_elroren_point_screen_ptmax_verify_PointVerifyViewModel = "com.elroren.point.screen.ptmax.verify.PointVerifyViewModel";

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

      SawasdeePassViewModel com_elroren_webview_ui_sawasdee_pass_SawasdeePassViewModel2;}}

  /**
   * Builds a ViewModelCImpl once both required handles are set. New builders come from
   * ActivityCImpl.getHiltInternalFactoryFactory() and getViewModelComponentBuilder(), each call
   * creating one bound to the same singleton and retained components.
   */
  private static final class ViewModelCBuilder implements SawasdeeApplication_HiltComponents.ViewModelC.Builder {
    /**
     * Null until savedStateHandle() is called; build() treats null as missing.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects null at once with a NullPointerException, so a missing handle is caught at the
      // setter instead of inside a view model.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Same null check as the handle setter; returns this for chaining.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public SawasdeeApplication_HiltComponents.ViewModelC build() {
      // Checks run before construction. A missing handle or lifecycle throws IllegalStateException
      // naming the type, and the SavedStateHandle is checked first, so it is the one reported when
      // both are missing.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }}

  /**
   * Component for a view hosted directly in an activity. It keeps its three ancestors but declares
   * no inject methods, so no view receives members through it.
   */
  private static final class ViewCImpl extends SawasdeeApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }}
  /**
   * Fragment-level component. Most fragments receive an ExceptionHandler from the activity
   * component, some also the cached singleton object, and bottom sheets and the consent dialog
   * receive Localize, preferences or a WebViewManager instead.
   */
  private static final class FragmentCImpl extends SawasdeeApplication_HiltComponents.FragmentC {

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Each public inject method only forwards to a private injectX2 method, which performs the
     * field assignments and returns the same instance.
     */
    @Override
    public void injectFingerPrintFragment(FingerPrintFragment fingerPrintFragment) {
      injectFingerPrintFragment2(fingerPrintFragment);
    }

    @Override
    public void injectCreatePasswordFragment(CreatePasswordFragment createPasswordFragment) {
      injectCreatePasswordFragment2(createPasswordFragment);
    }

    @Override
    public void injectForgotPasswordMainFragment(
        ForgotPasswordMainFragment forgotPasswordMainFragment) {
      injectForgotPasswordMainFragment2(forgotPasswordMainFragment);
    }

    @Override
    public void injectGuestLoginMainFragment(GuestLoginMainFragment guestLoginMainFragment) {
      injectGuestLoginMainFragment2(guestLoginMainFragment);
    }

    @Override
    public void injectLoginMainFragment(LoginMainFragment loginMainFragment) {
      injectLoginMainFragment2(loginMainFragment);
    }

    @Override
    public void injectLoginWithOtpFragment(LoginWithOtpFragment loginWithOtpFragment) {
      injectLoginWithOtpFragment2(loginWithOtpFragment);
    }

    @Override
    public void injectOnboardingFragment(OnboardingFragment onboardingFragment) {
      injectOnboardingFragment2(onboardingFragment);
    }

    @Override
    public void injectVerifyOTPFragment(VerifyOTPFragment verifyOTPFragment) {
      injectVerifyOTPFragment2(verifyOTPFragment);
    }

    @Override
    public void injectCreatingAccountFragment(CreatingAccountFragment creatingAccountFragment) {
      injectCreatingAccountFragment2(creatingAccountFragment);
    }

    @Override
    public void injectRegisterMainFragment(RegisterMainFragment registerMainFragment) {
      injectRegisterMainFragment2(registerMainFragment);
    }

    /**
     * Builds its WebViewManager from the activity component's deepLinkManager() rather than
     * ViewModelCImpl's copy; both construct DeepLinkManager from the same singleton values,
     * yielding separate objects.
     */
    private WebViewManager webViewManager() {
      return new WebViewManager(activityCImpl.deepLinkManager(), singletonCImpl.remoteConfigPreference());
    }

    @Override
    public void injectBottomSheetFirstTimeAnotherFlight(BottomSheetFirstTimeAnotherFlight arg0) {
      injectBottomSheetFirstTimeAnotherFlight2(arg0);
    }

    @Override
    public void injectBottomSheetFirstTimeNotification(BottomSheetFirstTimeNotification arg0) {
      injectBottomSheetFirstTimeNotification2(arg0);
    }

    @Override
    public void injectBottomSheetShareFlight(BottomSheetShareFlight arg0) {
      injectBottomSheetShareFlight2(arg0);
    }

    @Override
    public void injectFlightMainFragment(FlightMainFragment arg0) {
      injectFlightMainFragment2(arg0);
    }

    @Override
    public void injectFlightCheckFragment(FlightCheckFragment arg0) {
      injectFlightCheckFragment2(arg0);
    }

    @Override
    public void injectFlightBoardFragment(FlightBoardFragment arg0) {
      injectFlightBoardFragment2(arg0);
    }

    @Override
    public void injectFlightDetailFragment(FlightDetailFragment arg0) {
      injectFlightDetailFragment2(arg0);
    }

    @Override
    public void injectHomeFlightFragment(HomeFlightFragment arg0) {
      injectHomeFlightFragment2(arg0);
    }

    @Override
    public void injectMyFlightFragment(MyFlightFragment arg0) {
      injectMyFlightFragment2(arg0);
    }

    @Override
    public void injectScanBoardingPassFragment(ScanBoardingPassFragment arg0) {
      injectScanBoardingPassFragment2(arg0);
    }

    @Override
    public void injectFlightSearchByNoFragment(FlightSearchByNoFragment arg0) {
      injectFlightSearchByNoFragment2(arg0);
    }

    @Override
    public void injectFlightSearchResultFragment(FlightSearchResultFragment arg0) {
      injectFlightSearchResultFragment2(arg0);
    }

    @Override
    public void injectFlightSearchByRouteFragment(FlightSearchByRouteFragment arg0) {
      injectFlightSearchByRouteFragment2(arg0);
    }

    @Override
    public void injectHomeMainFragment(HomeMainFragment arg0) {
      injectHomeMainFragment2(arg0);
    }

    @Override
    public void injectHomePrivilegeFragment(HomePrivilegeFragment arg0) {
      injectHomePrivilegeFragment2(arg0);
    }

    @Override
    public void injectConsentManageDialog(ConsentManageDialog arg0) {
      injectConsentManageDialog2(arg0);
    }

    /**
     * Delegates to the enclosing activity, so view models requested from a fragment are created
     * with the activity's key table and a builder tied to the same retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this fragment component as the parent, so a view inside the fragment gets a component
     * that can reach all four ancestors.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Each call to activityCImpl.exceptionHandler() constructs a new ExceptionHandler, so every
     * fragment instance gets its own handler over the shared Localize, preferences and
     * PlatformManager.
     */
    private FingerPrintFragment injectFingerPrintFragment2(FingerPrintFragment instance) {
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      return instance;
    }

    /**
     * BaseFragment members are set first, then the fragment's own field; the singleton object
     * comes from a cached provider, so every fragment receiving it shares one instance.
     */
    private CreatePasswordFragment injectCreatePasswordFragment2(CreatePasswordFragment instance) {
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      CreatePasswordFragment_MembersInjector.injectSingleton(instance, singletonCImpl.provideSawasdeeSingletonProvider.get());
      return instance;
    }

    private ForgotPasswordMainFragment injectForgotPasswordMainFragment2(
        ForgotPasswordMainFragment instance) {
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      ForgotPasswordMainFragment_MembersInjector.injectSingleton(instance, singletonCImpl.provideSawasdeeSingletonProvider.get());
      return instance;
    }

    private GuestLoginMainFragment injectGuestLoginMainFragment2(GuestLoginMainFragment instance) {
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      return instance;
    }

    private LoginMainFragment injectLoginMainFragment2(LoginMainFragment instance) {
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      LoginMainFragment_MembersInjector.injectSingleton(instance, singletonCImpl.provideSawasdeeSingletonProvider.get());
      return instance;
    }

    private LoginWithOtpFragment injectLoginWithOtpFragment2(LoginWithOtpFragment instance) {
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      LoginWithOtpFragment_MembersInjector.injectSingleton(instance, singletonCImpl.provideSawasdeeSingletonProvider.get());
      return instance;
    }

    private OnboardingFragment injectOnboardingFragment2(OnboardingFragment instance) {
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      return instance;
    }

    private VerifyOTPFragment injectVerifyOTPFragment2(VerifyOTPFragment instance) {
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      return instance;
    }

    private CreatingAccountFragment injectCreatingAccountFragment2(CreatingAccountFragment instance) {
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      return instance;
    }

    private RegisterMainFragment injectRegisterMainFragment2(RegisterMainFragment instance) {
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      RegisterMainFragment_MembersInjector.injectSingleton(instance, singletonCImpl.provideSawasdeeSingletonProvider.get());
      return instance;
    }

    /**
     * Bottom sheets get no BaseFragment_MembersInjector call and therefore no ExceptionHandler;
     * this one receives only the cached Localize.
     */
    private BottomSheetFirstTimeAnotherFlight injectBottomSheetFirstTimeAnotherFlight2(
        BottomSheetFirstTimeAnotherFlight instance) {
      BottomSheetFirstTimeAnotherFlight_MembersInjector.injectLocalize(instance, singletonCImpl.provideLocalizeProvider.get());
      return instance;
    }

    private BottomSheetFirstTimeNotification injectBottomSheetFirstTimeNotification2(
        BottomSheetFirstTimeNotification instance) {
      BottomSheetFirstTimeNotification_MembersInjector.injectLocalize(instance, singletonCImpl.provideLocalizeProvider.get());
      return instance;
    }

    /**
     * Receives two cached singletons, Localize and preferences, so repeated injections of new
     * sheets share the same objects.
     */
    private BottomSheetShareFlight injectBottomSheetShareFlight2(BottomSheetShareFlight instance) {
      BottomSheetShareFlight_MembersInjector.injectLocalize(instance, singletonCImpl.provideLocalizeProvider.get());
      BottomSheetShareFlight_MembersInjector.injectCommonSharedPreference(instance, singletonCImpl.provideCommonSharedPreferenceProvider.get());
      return instance;
    }

    private FlightMainFragment injectFlightMainFragment2(FlightMainFragment instance) {
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      return instance;
    }

    private FlightCheckFragment injectFlightCheckFragment2(FlightCheckFragment instance) {
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      return instance;
    }

    private FlightBoardFragment injectFlightBoardFragment2(FlightBoardFragment instance) {
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      FlightBoardFragment_MembersInjector.injectSingleton(instance, singletonCImpl.provideSawasdeeSingletonProvider.get());
      return instance;
    }

    private FlightDetailFragment injectFlightDetailFragment2(FlightDetailFragment instance) {
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      return instance;
    }

    private HomeFlightFragment injectHomeFlightFragment2(HomeFlightFragment instance) {
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      return instance;
    }

    private MyFlightFragment injectMyFlightFragment2(MyFlightFragment instance) {
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      return instance;
    }

    private ScanBoardingPassFragment injectScanBoardingPassFragment2(ScanBoardingPassFragment instance) {
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      return instance;
    }

    private FlightSearchByNoFragment injectFlightSearchByNoFragment2(FlightSearchByNoFragment instance) {
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      return instance;
    }

    private FlightSearchResultFragment injectFlightSearchResultFragment2(
        FlightSearchResultFragment instance) {
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      return instance;
    }

    private FlightSearchByRouteFragment injectFlightSearchByRouteFragment2(
        FlightSearchByRouteFragment instance) {
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      return instance;
    }

    private HomeMainFragment injectHomeMainFragment2(HomeMainFragment instance) {
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      return instance;
    }

    private HomePrivilegeFragment injectHomePrivilegeFragment2(HomePrivilegeFragment instance) {
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      return instance;
    }

    /**
     * The consent dialog receives a fresh WebViewManager from this component's helper and the
     * cached Localize; like the bottom sheets, it gets no ExceptionHandler.
     */
    private ConsentManageDialog injectConsentManageDialog2(ConsentManageDialog instance) {
      ConsentManageDialog_MembersInjector.injectWebViewManager(instance, webViewManager());
      ConsentManageDialog_MembersInjector.injectLocalize(instance, singletonCImpl.provideLocalizeProvider.get());
      return instance;
    }

    /**
     * Empty body: FlightShareFragment receives no members from this component.
     */
    @Override
    public void injectFlightShareFragment(FlightShareFragment arg0) {
    }

    /**
     * Empty body: MeFragment likewise receives no members here.
     */
    @Override
    public void injectMeFragment(MeFragment arg0) {
    }}

  /**
   * Builds a ViewCImpl for a view hosted directly in an activity. It mirrors the fragment variant
   * but its parents stop at the activity component, created by
   * ActivityCImpl.viewComponentBuilder().
   */
  private static final class ViewCBuilder implements SawasdeeApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // Rejects a null view at once with a NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SawasdeeApplication_HiltComponents.ViewC build() {
      // Throws IllegalStateException if view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }}

  /**
   * Builds a ServiceCImpl for one Android Service. Created by
   * SingletonCImpl.serviceComponentBuilder(), so services hang directly off the root and share its
   * cached objects.
   */
  private static final class ServiceCBuilder implements SawasdeeApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Rejects a null service at once with a NullPointerException.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public SawasdeeApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }}

  /**
   * Service-level component. It injects the two push-messaging services and caches nothing itself;
   * every object it hands out is either a singleton from the root or built fresh here.
   */
  private static final class ServiceCImpl extends SawasdeeApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectFirebaseCloudMessagingService(
        FirebaseCloudMessagingService firebaseCloudMessagingService) {
      injectFirebaseCloudMessagingService2(firebaseCloudMessagingService);
    }

    @Override
    public void injectHmsMessagingService(HmsMessagingService hmsMessagingService) {
      injectHmsMessagingService2(hmsMessagingService);
    }

    /**
     * Both messaging services receive the same two members: the cached preferences and a
     * DeepLinkManager built fresh by this component.
     */
    private FirebaseCloudMessagingService injectFirebaseCloudMessagingService2(
        FirebaseCloudMessagingService instance) {
      FirebaseCloudMessagingService_MembersInjector.injectCommonSharedPreference(instance, singletonCImpl.provideCommonSharedPreferenceProvider.get());
      FirebaseCloudMessagingService_MembersInjector.injectDeepLinkManager(instance, deepLinkManager());
      return instance;
    }

    private HmsMessagingService injectHmsMessagingService2(HmsMessagingService instance) {
      HmsMessagingService_MembersInjector.injectCommonSharedPreference(instance, singletonCImpl.provideCommonSharedPreferenceProvider.get());
      HmsMessagingService_MembersInjector.injectDeepLinkManager(instance, deepLinkManager());
      return instance;
    }

    /**
     * Same construction as in ViewModelCImpl and ActivityCImpl. A change to DeepLinkManager's
     * constructor must be repeated in all three helpers, or one of them will no longer compile.
     */
    private DeepLinkManager deepLinkManager() {
      return new DeepLinkManager(singletonCImpl.provideDeeplinkSawasdeeProvider.get(), singletonCImpl.provideHostSawasdeeProvider.get(), singletonCImpl.provideHostAirportThaiProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), singletonCImpl.remoteConfigPreference(), singletonCImpl.provideLocalizeProvider.get());
    }}

  /**
   * Root component for the whole app lifetime. It owns a provider for every shared object and
   * creates the service and activity-retained component builders that all other components descend
   * from.
   */
  private static final class SingletonCImpl extends SawasdeeApplication_HiltComponents.SingletonC {
    /**
     * Three String providers differ only by field name. Because they share a type, swapping two
     * ids in initialize() would pass the wrong string to DeepLinkManager with no compile error.
     */
    private Provider<String> provideDeeplinkSawasdeeProvider;

    private Provider<String> provideHostSawasdeeProvider;

    private Provider<String> provideHostAirportThaiProvider;

    private Provider<CommonSharedPreference> provideCommonSharedPreferenceProvider;

    private Provider<PlatformManager> provideTokenPlatformManagerImplProvider;

    private Provider<Localize> provideLocalizeProvider;

    private Provider<SawasdeeSingleton> provideSawasdeeSingletonProvider;

    private Provider<String> provideBaseUrlProvider;

    private Provider<String> provideFlavorProvider;

    private Provider<HttpLoggingInterceptor> provideOkHttpLoggingInterceptorProvider;

    private Provider<HeaderInterceptor> provideHeaderInterceptorProvider;

    private Provider<ChuckerInterceptor> provideChuckerInterceptorProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<SawasdeeService> provideSawasdeeServiceProvider;

    private Provider<RemoteRepositoryImpl> remoteRepositoryImplProvider;

    private Provider<RemoteRepository> bindRemoteRepositoryProvider;

    private Provider<BiometricManager> provideBiometricManagerProvider;

    private Provider<BiometricUtility> provideBiometricUtilityProvider;

    private Provider<SawasdeeDatabase> provideSawasdeeDataBaseProvider;

    private Provider<SawasdeeDao> provideDaoProvider;

    private Provider<LocalRepositoryImpl> localRepositoryImplProvider;

    private Provider<LocalRepository> bindLocalRepositoryProvider;

    private Provider<OCRService> provideOCRServiceProvider;

    private Provider<GoogleTranslateService> provideGoogleTranslateServiceProvider;

    private Provider<TranslateRepositoryImpl> translateRepositoryImplProvider;

    private Provider<TranslateRepository> bindTranslateRepositoryProvider;

    /**
     * The only object stored at construction. Switching-provider cases read it whenever they need
     * the application Context.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * The module is stored before initialize() runs, and initialize() only creates providers, so
     * no binding is computed during construction; real work begins on the first get().
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Returns a new RemoteConfigPreference on each call, uncached. It is passed to
     * DeepLinkManager, WebViewManager, many view models and the application, each receiving its
     * own instance over the application Context.
     */
    private RemoteConfigPreference remoteConfigPreference() {
      return new RemoteConfigPreference(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck.provider wraps each switching provider, so the first get() computes the value
      // under a lock and later calls return the cached one. Cases read sibling providers from
      // singletonCImpl only when get() runs, so every field must be assigned here before any get()
      // call happens.
      this.provideDeeplinkSawasdeeProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      this.provideHostSawasdeeProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
      this.provideHostAirportThaiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 5));
      this.provideCommonSharedPreferenceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 1));
      this.provideTokenPlatformManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
      this.provideLocalizeProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 0));
      this.provideSawasdeeSingletonProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
      this.provideBaseUrlProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
      this.provideFlavorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 13));
      this.provideOkHttpLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 12));
      this.provideHeaderInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 14));
      this.provideChuckerInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 15));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 11));
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 16));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
      this.provideSawasdeeServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 8));
      // The implementation provider is left unscoped and wrapped once in
      // bindRemoteRepositoryProvider, so only the interface-typed provider caches; a direct get()
      // on remoteRepositoryImplProvider would build a new repository each time. The raw cast
      // bridges Provider<RemoteRepositoryImpl> to Provider<RemoteRepository>.
      this.remoteRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 7);
      this.bindRemoteRepositoryProvider = DoubleCheck.provider((Provider) remoteRepositoryImplProvider);
      this.provideBiometricManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 18));
      this.provideBiometricUtilityProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 17));
      this.provideSawasdeeDataBaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 21));
      this.provideDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 20));
      // Same split as the remote repository: an unscoped LocalRepositoryImpl provider, cached only
      // through bindLocalRepositoryProvider.
      this.localRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 19);
      this.bindLocalRepositoryProvider = DoubleCheck.provider((Provider) localRepositoryImplProvider);
      this.provideOCRServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 23));
      this.provideGoogleTranslateServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 24));
      // Same split again for translation: TranslateRepositoryImpl is cached only through
      // bindTranslateRepositoryProvider.
      this.translateRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 22);
      this.bindTranslateRepositoryProvider = DoubleCheck.provider((Provider) translateRepositoryImplProvider);
    }

    /**
     * Called once the application object exists; it sets the application's RemoteConfigPreference
     * field.
     */
    @Override
    public void injectSawasdeeApplication(SawasdeeApplication sawasdeeApplication) {
      injectSawasdeeApplication2(sawasdeeApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Empty set: no binding contributes a value to this set here.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Returns a new builder each call; sharing happens through the singletonCImpl reference
      // every builder carries.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // New ServiceCBuilder per call; each service gets its own component under this root.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * The application receives its own RemoteConfigPreference instance, separate from the ones
     * given to view models and managers.
     */
    private SawasdeeApplication injectSawasdeeApplication2(SawasdeeApplication instance) {
      SawasdeeApplication_MembersInjector.injectRemoteConfig(instance, remoteConfigPreference());
      return instance;
    }

    /**
     * Switching provider for the singleton bindings, ids 0 through 24. Every id is reached through
     * a DoubleCheck wrapper, directly or via a bind provider, so each case body runs once per
     * singleton component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case reads its inputs from sibling providers at call time, so asking for one
        // binding can trigger a cascade of first-time constructions.
        switch (id) {
          case 0: // com.elroren.common.utils.Localize 
          // Localize is built from the cached preferences, so the first request for Localize also
          // creates the preferences if nothing has asked for them yet.
          return (T) AppModule_ProvideLocalizeFactory.provideLocalize(singletonCImpl.provideCommonSharedPreferenceProvider.get());

          case 1: // com.elroren.common.utils.CommonSharedPreference 
          // Built from the application Context. It sits under Localize, HeaderInterceptor, every
          // DeepLinkManager, ExceptionHandler and most view models, all sharing this one instance.
          return (T) AppModule_ProvideCommonSharedPreferenceFactory.provideCommonSharedPreference(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.elroren.common.notification.PlatformManager 
          return (T) NotificationsModule_ProvideTokenPlatformManagerImplFactory.provideTokenPlatformManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // java.lang.String 
          // Ids 3, 4 and 5 each yield a String derived from the Context; only the field names they
          // are assigned to in initialize() tell them apart.
          return (T) AppModule_ProvideDeeplinkSawasdeeFactory.provideDeeplinkSawasdee(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // java.lang.String 
          return (T) AppModule_ProvideHostSawasdeeFactory.provideHostSawasdee(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // java.lang.String 
          return (T) AppModule_ProvideHostAirportThaiFactory.provideHostAirportThai(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.elroren.common.utils.SawasdeeSingleton 
          // Takes no inputs; the result is cached like every other binding here.
          return (T) AppModule_ProvideSawasdeeSingletonFactory.provideSawasdeeSingleton();

          case 7: // com.elroren.repository.RemoteRepositoryImpl 
          // First use of the remote repository triggers a chain: case 7 asks for the service (8),
          // which asks for Retrofit (9), which needs the base URL (10), OkHttpClient (11) and Gson
          // (16). The client needs the logging (12, which needs flavor 13), header (14) and
          // Chucker (15) interceptors. Each result is cached, so later requests skip the chain.
          return (T) new RemoteRepositoryImpl(singletonCImpl.provideSawasdeeServiceProvider.get());

          case 8: // com.elroren.network.SawasdeeService 
          return (T) NetworkModule_ProvideSawasdeeServiceFactory.provideSawasdeeService(singletonCImpl.provideRetrofitProvider.get());

          case 9: // retrofit2.Retrofit 
          // The base URL, client and Gson are all cached, so the OCR and translate services built
          // in cases 23 and 24 reuse this same client and Gson.
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideBaseUrlProvider.get(), singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.provideGsonProvider.get());

          case 10: // java.lang.String 
          return (T) AppModule_ProvideBaseUrlFactory.provideBaseUrl();

          case 11: // okhttp3.OkHttpClient 
          // The three interceptors are passed in fixed positions: logging, header, Chucker. The
          // order in which they run is decided inside provideOkHttpClient, not here.
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.provideOkHttpLoggingInterceptorProvider.get(), singletonCImpl.provideHeaderInterceptorProvider.get(), singletonCImpl.provideChuckerInterceptorProvider.get());

          case 12: // okhttp3.logging.HttpLoggingInterceptor 
          // Configured from the flavor string of case 13, which is requested only here.
          return (T) NetworkModule_ProvideOkHttpLoggingInterceptorFactory.provideOkHttpLoggingInterceptor(singletonCImpl.provideFlavorProvider.get());

          case 13: // java.lang.String 
          return (T) AppModule_ProvideFlavorFactory.provideFlavor();

          case 14: // com.elroren.network.HeaderInterceptor 
          // Reads the cached preferences together with the application Context.
          return (T) NetworkModule_ProvideHeaderInterceptorFactory.provideHeaderInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCommonSharedPreferenceProvider.get());

          case 15: // com.chuckerteam.chucker.api.ChuckerInterceptor 
          return (T) NetworkModule_ProvideChuckerInterceptorFactory.provideChuckerInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 16: // com.google.gson.Gson 
          return (T) AppModule_ProvideGsonFactory.provideGson();

          case 17: // com.elroren.common.utils.BiometricUtility 
          // Depends on the cached BiometricManager of case 18, which is built from the application
          // Context.
          return (T) AppModule_ProvideBiometricUtilityFactory.provideBiometricUtility(singletonCImpl.provideBiometricManagerProvider.get());

          case 18: // androidx.biometric.BiometricManager 
          return (T) AppModule_ProvideBiometricManagerFactory.provideBiometricManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 19: // com.elroren.repository.LocalRepositoryImpl 
          // Local chain: the repository asks for the DAO (20), which asks for the database (21)
          // built from the Context, so the database object is created only when a local repository
          // is first requested.
          return (T) new LocalRepositoryImpl(singletonCImpl.provideDaoProvider.get());

          case 20: // com.elroren.local.SawasdeeDao 
          return (T) DataBaseModule_ProvideDaoFactory.provideDao(singletonCImpl.provideSawasdeeDataBaseProvider.get());

          case 21: // com.elroren.local.SawasdeeDatabase 
          return (T) DataBaseModule_ProvideSawasdeeDataBaseFactory.provideSawasdeeDataBase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 22: // com.elroren.repository.TranslateRepositoryImpl 
          // Needs the Context plus the OCR (23) and translate (24) services, both of which reuse
          // the cached OkHttpClient and Gson rather than building their own.
          return (T) new TranslateRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideOCRServiceProvider.get(), singletonCImpl.provideGoogleTranslateServiceProvider.get());

          case 23: // com.elroren.network.OCRService 
          return (T) NetworkModule_ProvideOCRServiceFactory.provideOCRService(singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.provideGsonProvider.get());

          case 24: // com.elroren.network.GoogleTranslateService 
          return (T) NetworkModule_ProvideGoogleTranslateServiceFactory.provideGoogleTranslateService(singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.provideGsonProvider.get());

          // initialize() only assigns ids 0 through 24, so this branch is reached only if a new id
          // is added without a matching case; it throws with the id as the message.
          default: throw new AssertionError(id);
        }
      }}}

  /**
   * Builds a FragmentCImpl for one fragment. Created by ActivityCImpl.fragmentComponentBuilder(),
   * which fixes the three ancestors; the fragment itself is set later through fragment().
   */
  private static final class FragmentCBuilder implements SawasdeeApplication_HiltComponents.FragmentC.Builder {
    private Fragment fragment;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Rejects a null fragment at once with a NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public SawasdeeApplication_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }}

  /**
   * The only public way to create the graph; the ApplicationContextModule is its sole required
   * input.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Rejects null at once, so a missing Context module fails at this call.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Throws IllegalStateException if no module was set. Each successful call creates an
     * independent SingletonCImpl with its own cached objects.
     */
    public SawasdeeApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }}

  /**
   * Component shared by an activity's successive instances. It holds only the retained-lifecycle
   * provider and is the parent of both the activity components and the view-model components.
   */
  private static final class ActivityRetainedCImpl extends SawasdeeApplication_HiltComponents.ActivityRetainedC {
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      initialize(savedStateHandleHolderParam);
    }

    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck ensures one ActivityRetainedLifecycle per retained component, so
      // getActivityRetainedLifecycle() returns the same object on every call.
      provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder bound to this retained component, so every activity built
      // under it sees the same retained lifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    // Supplies the binding selected by id; only id 0 (the retained lifecycle) exists here.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Any id other than 0 throws AssertionError carrying the id.
        if (id != 0) {
          throw new AssertionError(id);
        }
        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }}}

  /**
   * Builds an ActivityRetainedCImpl once a SavedStateHandleHolder is set; created by
   * SingletonCImpl.retainedComponentBuilder().
   */
  private static final class ActivityRetainedCBuilder implements SawasdeeApplication_HiltComponents.ActivityRetainedC.Builder {
    private SavedStateHandleHolder savedStateHandleHolder;

    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Rejects a null holder at once with a NullPointerException.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public SawasdeeApplication_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if the holder was never set.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }}
  /**
   * Activity-level component. It injects activities, supplies the key table and view-model builder
   * to the Hilt factory, and creates fragment and view builders, while its ExceptionHandler and
   * DeepLinkManager helpers are reused by FragmentCImpl.
   */
  private static final class ActivityCImpl extends SawasdeeApplication_HiltComponents.ActivityC {
    private final ActivityCImpl activityCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Builds a new ExceptionHandler per call from three cached singletons. It is called once for
     * each injected activity and, through FragmentCImpl, once for each injected fragment.
     */
    private ExceptionHandler exceptionHandler() {
      return new ExceptionHandler(singletonCImpl.provideLocalizeProvider.get(),
          singletonCImpl.provideCommonSharedPreferenceProvider.get(),
          singletonCImpl.provideTokenPlatformManagerImplProvider.get());
    }

    /**
     * A third copy of the DeepLinkManager construction, used by DeepLinkActivity and by
     * FragmentCImpl.webViewManager().
     */
    private DeepLinkManager deepLinkManager() {
      return new DeepLinkManager(singletonCImpl.provideDeeplinkSawasdeeProvider.get(),
          singletonCImpl.provideHostSawasdeeProvider.get(),
          singletonCImpl.provideHostAirportThaiProvider.get(),
          singletonCImpl.provideCommonSharedPreferenceProvider.get(),
          singletonCImpl.remoteConfigPreference(),
          singletonCImpl.provideLocalizeProvider.get());
    }

    /**
     * As in FragmentCImpl, each public inject method forwards to a private injectX2 method that
     * sets the fields.
     */
    @Override
    public void injectAuthenticationActivity(AuthenticationActivity arg0) {
      injectAuthenticationActivity2(arg0);
    }

    @Override
    public void injectDeepLinkActivity(DeepLinkActivity arg0) {
      injectDeepLinkActivity2(arg0);
    }

    @Override
    public void injectFlightActivity(FlightActivity arg0) {
      injectFlightActivity2(arg0);
    }

    @Override
    public void injectHomeActivity(HomeActivity arg0) {
      injectHomeActivity2(arg0);
    }

    @Override
    public void injectSplashScreenActivity(SplashScreenActivity arg0) {
      injectSplashScreenActivity2(arg0);
    }

    @Override
    public void injectAgentWebViewActivity(AgentWebViewActivity arg0) {
      injectAgentWebViewActivity2(arg0);
    }

    @Override
    public void injectLostAndFoundActivity(LostAndFoundActivity arg0) {
      injectLostAndFoundActivity2(arg0);
    }

    @Override
    public void injectSawasdeePassActivity(SawasdeePassActivity arg0) {
      injectSawasdeePassActivity2(arg0);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Hands the Hilt factory the key table and a new ViewModelCBuilder; the factory uses that
      // builder to create a fresh ViewModelCImpl for each Hilt-backed view model it makes for this
      // activity.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }
    /**
     * Empty body: GameActivity receives no members; the other empty inject methods below mean the
     * same for their activities.
     */
    @Override
    public void injectGameActivity(GameActivity GameActivity) {
    }

    @Override
    public void injectTaxiActivity(TaxiActivity TaxiActivity) {
    }

    /**
    * Empty: the point activity gets no members from this component.
    */
    @Override
    public void injectPointActivity(com.elroren.point.PointActivity PointActivity) {
    }

    @Override
    public void injectProfileActivity(ProfileActivity ProfileActivity) {
    }

    @Override
    public void injectCameraTranslateActivity(CameraTranslateActivity CameraTranslateActivity) {
    }

    @Override
    public void injectNotificationActivity(NotificationActivity NotificationActivity) {
    }

    @Override
    public void injectPrivilegeActivity(PrivilegeActivity PrivilegeActivity) {
    }

    @Override
    public void injectContentActivity(ContentActivity ContentActivity) {
    }

    /**
     * The five point entries put the literal true where every other entry calls its
     * KeyModule.provide(); the factory sees a Boolean value either way.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Same 64 keys as ViewModelCImpl.getHiltViewModelMap(); a class is served by the Hilt
      // factory only when its key is here.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(64).put(LazyClassKeyProvider.com_elroren_webview_ui_AgentWebViewViewModel, AgentWebViewViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_profile_screen_airport_support_AirportSupportViewModel, AirportSupportViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_auth_AuthenticationViewModel, AuthenticationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_translate_ui_translate_CameraTranslateActivityViewModel, CameraTranslateActivityViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_profile_screen_change_email_ChangeEmailViewModel, ChangeEmailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_profile_screen_setting_consent_ConsentSettingViewModel, ConsentSettingViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_content_screen_list_ContentListViewModel, ContentListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_common_share_viewmodel_CreatePasswordShardViewModel, CreatePasswordShardViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_auth_create_password_CreatePasswordViewModel, CreatePasswordViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_auth_register_create_account_CreatingAccountViewModel, CreatingAccountViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_profile_screen_delete_success_DeleteAccountSuccessViewModel, DeleteAccountSuccessViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_profile_screen_delete_DeleteAccountViewModel, DeleteAccountViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_auth_biometric_FingerPrintViewModel, FingerPrintViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_flight_board_FlightBoardViewModel, FlightBoardViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_check_flight_FlightCheckViewModel, FlightCheckViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_flight_detail_FlightDetailViewModel, FlightDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_FlightMainViewModel, FlightMainViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_search_no_FlightSearchByNoViewModel, FlightSearchByNoViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_search_route_FlightSearchByRouteViewModel, FlightSearchByRouteViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_search_result_FlightSearchResultViewModel, FlightSearchResultViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_flight_share_FlightShareViewModel, FlightShareViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_FlightViewModel, FlightViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_auth_forgot_password_ForgotPasswordMainViewModel, ForgotPasswordMainViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_game_screen_landing_GameLandingViewModel, GameLandingViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_game_screen_luncher_GameLauncherViewModel, GameLauncherViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_game_GameViewModel, GameViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_auth_guest_login_GuestLoginMainViewModel, GuestLoginMainViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_home_flight_HomeFlightViewModel, HomeFlightViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_home_ui_home_main_HomeMainViewModel, HomeMainViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_common_view_model_HomeSharedViewModel, HomeSharedViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_home_ui_home_HomeViewModel, HomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_auth_login_LoginMainViewModel, LoginMainViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_auth_login_LoginWithOtpViewModel, LoginWithOtpViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_webview_ui_lost_and_found_LostAndFoundViewModel, LostAndFoundViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_profile_ui_me_MeViewModel, MeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_my_flight_MyFlightViewModel, MyFlightViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_notification_screen_list_NotificationListViewModel, NotificationListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_profile_screen_setting_notification_NotificationSettingViewModel, NotificationSettingViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_auth_onboarding_OnboardingViewModel, OnboardingViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_profile_screen_passenger_guide_PassengerGuideViewModel, PassengerGuideViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_privilege_screen_detail_PrivilegeDetailViewModel, PrivilegeDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_privilege_screen_list_PrivilegeListViewModel, PrivilegeListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_privilege_screen_voucher_PrivilegeVoucherViewModel, PrivilegeVoucherViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_profile_screen_information_ProfileInformationViewModel, ProfileInformationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_profile_ui_ProfileViewModel, ProfileViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_auth_register_main_RegisterMainViewModel, RegisterMainViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_webview_ui_sawasdee_pass_SawasdeePassViewModel, SawasdeePassViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_flight_ui_flight_qr_code_ScanBoardingPassViewModel, ScanBoardingPassViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_profile_screen_setting_SettingViewModel, SettingViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_ui_splashscreen_SplashScreenViewModel, SplashScreenViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_taxi_screen_advance_TaxiAdvanceViewModel, TaxiAdvanceViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_taxi_screen_taxi_cancel_complete_TaxiCancelCompleteViewModel, TaxiCancelCompleteViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_taxi_screen_taxi_cancel_TaxiCancelViewModel, TaxiCancelViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_taxi_screen_complete_TaxiCompleteViewModel, TaxiCompleteViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_taxi_screen_driver_TaxiDriverViewModel, TaxiDriverViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_taxi_screen_history_detail_TaxiHistoryDetailViewModel, TaxiHistoryDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_taxi_screen_history_TaxiHistoryViewModel, TaxiHistoryViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_taxi_screen_queue_TaxiQueueViewModel, TaxiQueueViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_taxi_screen_reservation_TaxiReservationViewModel, TaxiReservationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_taxi_TaxiViewModel, TaxiViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_translate_ui_translate_screen_camera_TranslateCameraViewModel, TranslateCameraViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_translate_ui_translate_screen_result_TranslateResultViewModel, TranslateResultViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_profile_screen_update_profile_UpdateProfileViewModel, UpdateProfileViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_auth_otp_VerifyOTPViewModel, VerifyOTPViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elroren_point_screen_history_PointHistoryViewModel, true).put(LazyClassKeyProvider.com_elroren_point_screen_transfer_PointTransferViewModel, true).put(LazyClassKeyProvider.com_elroren_point_screen_landing_PointLandingViewModel, true).put(LazyClassKeyProvider.com_elroren_point_screen_ptmax_landing_PointDetailViewModel, true).put(LazyClassKeyProvider.com_elroren_point_screen_ptmax_verify_PointVerifyViewModel, true).build());
    }

    /**
     * New builder on each call, with the same inputs as the one passed in
     * getHiltInternalFactoryFactory().
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * New fragment builder whose ancestors are this activity and its retained and singleton
     * components.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * New view builder for views hosted directly in this activity.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Activities built on the base class receive a new ExceptionHandler on each injection.
     */
    private AuthenticationActivity injectAuthenticationActivity2(AuthenticationActivity instance) {
      BaseActivity_MembersInjector.injectExceptionHandler(instance, exceptionHandler());
      return instance;
    }

    private DeepLinkActivity injectDeepLinkActivity2(DeepLinkActivity instance) {
      // DeepLinkActivity receives only a fresh DeepLinkManager and no ExceptionHandler.
      DeepLinkActivity_MembersInjector.injectDeepLinkManager(instance, deepLinkManager());
      return instance;
    }

    private FlightActivity injectFlightActivity2(FlightActivity instance) {
      BaseActivity_MembersInjector.injectExceptionHandler(instance, exceptionHandler());
      return instance;
    }

    private HomeActivity injectHomeActivity2(HomeActivity instance) {
      BaseActivity_MembersInjector.injectExceptionHandler(instance, exceptionHandler());
      return instance;
    }

    private SplashScreenActivity injectSplashScreenActivity2(SplashScreenActivity instance) {
      BaseActivity_MembersInjector.injectExceptionHandler(instance, exceptionHandler());
      return instance;
    }

    private AgentWebViewActivity injectAgentWebViewActivity2(AgentWebViewActivity instance) {
      BaseActivity_MembersInjector.injectExceptionHandler(instance, exceptionHandler());
      return instance;
    }

    private LostAndFoundActivity injectLostAndFoundActivity2(LostAndFoundActivity instance) {
      BaseActivity_MembersInjector.injectExceptionHandler(instance, exceptionHandler());
      return instance;
    }

    private SawasdeePassActivity injectSawasdeePassActivity2(SawasdeePassActivity instance) {
      BaseActivity_MembersInjector.injectExceptionHandler(instance, exceptionHandler());
      return instance;
    }

    /**
     * Key holder read by getViewModelKeys(). Its order differs from ViewModelCImpl's copy, but
     * each string must equal its counterpart there, since both maps are queried with the same
     * Class.
     */
    private static final class LazyClassKeyProvider {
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

      static String com_elroren_point_screen_history_PointHistoryViewModel = "com.elroren.point.screen.history.PointHistoryViewModel";

      static String com_elroren_point_screen_transfer_PointTransferViewModel = "com.elroren.point.screen.transfer.PointTransferViewModel";

      static String com_elroren_point_screen_landing_PointLandingViewModel = "com.elroren.point.screen.landing.PointLandingViewModel";

      static String com_elroren_point_screen_ptmax_landing_PointDetailViewModel = "com.elroren.point.screen.ptmax.landing.PointDetailViewModel";

      static String com_elroren_point_screen_ptmax_verify_PointVerifyViewModel = "com.elroren.point.screen.ptmax.verify.PointVerifyViewModel";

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

      static String com_elroren_common_share_viewmodel_CreatePasswordShardViewModel = "com.elroren.common.share_viewmodel.CreatePasswordShardViewModel";

      static String com_elroren_home_ui_home_HomeViewModel = "com.elroren.home.ui.home.HomeViewModel";

      static String com_elroren_home_ui_home_main_HomeMainViewModel = "com.elroren.home.ui.home.main.HomeMainViewModel";

      static String com_elroren_common_view_model_HomeSharedViewModel = "com.elroren.common.view_model.HomeSharedViewModel";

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

      SawasdeePassViewModel com_elroren_webview_ui_sawasdee_pass_SawasdeePassViewModel2;}}

  /**
   * Builds an ActivityCImpl once the Activity is set; created by
   * ActivityRetainedCImpl.activityComponentBuilder().
   */
  private static final class ActivityCBuilder implements SawasdeeApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Rejects a null activity at once with a NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public SawasdeeApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }}}
