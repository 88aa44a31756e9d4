/*
 * Declares the Dagger component tree that Hilt uses to inject this app's activities, fragments,
 * views, services and view models. SingletonC is the root. Each nested @Module names one child
 * subcomponent and binds that child's Builder to Hilt's matching builder interface. The tree runs
 * SingletonC to ActivityRetainedC and ServiceC, ActivityRetainedC to ActivityC and ViewModelC,
 * ActivityC to FragmentC and ViewC, and FragmentC to ViewWithFragmentC. A child sees every binding
 * of its ancestors. A view model needs a key module in ActivityRetainedC and a binds module in
 * ViewModelC.
 */
package com.elroren;

import com.elroren.auth.AuthenticationActivity_GeneratedInjector;
import com.elroren.auth.AuthenticationViewModel_HiltModules;
import com.elroren.auth.biometric.FingerPrintFragment_GeneratedInjector;
import com.elroren.auth.biometric.FingerPrintViewModel_HiltModules;
import com.elroren.auth.create_password.CreatePasswordFragment_GeneratedInjector;
import com.elroren.auth.create_password.CreatePasswordViewModel_HiltModules;
import com.elroren.auth.di.AuthModule;
import com.elroren.auth.forgot_password.ForgotPasswordMainFragment_GeneratedInjector;
import com.elroren.auth.forgot_password.ForgotPasswordMainViewModel_HiltModules;
import com.elroren.auth.guest_login.GuestLoginMainFragment_GeneratedInjector;
import com.elroren.auth.guest_login.GuestLoginMainViewModel_HiltModules;
import com.elroren.auth.login.LoginMainFragment_GeneratedInjector;
import com.elroren.auth.login.LoginMainViewModel_HiltModules;
import com.elroren.auth.login.LoginWithOtpFragment_GeneratedInjector;
import com.elroren.auth.login.LoginWithOtpViewModel_HiltModules;
import com.elroren.auth.onboarding.OnboardingFragment_GeneratedInjector;
import com.elroren.auth.onboarding.OnboardingViewModel_HiltModules;
import com.elroren.auth.otp.VerifyOTPFragment_GeneratedInjector;
import com.elroren.auth.otp.VerifyOTPViewModel_HiltModules;
import com.elroren.auth.register.create_account.CreatingAccountFragment_GeneratedInjector;
import com.elroren.auth.register.create_account.CreatingAccountViewModel_HiltModules;
import com.elroren.auth.register.main.RegisterMainFragment_GeneratedInjector;
import com.elroren.auth.register.main.RegisterMainViewModel_HiltModules;
import com.elroren.common.notification.di.NotificationsModule;
import com.elroren.common.share_viewmodel.CreatePasswordShardViewModel_HiltModules;
import com.elroren.common.view_model.HomeSharedViewModel_HiltModules;
import com.elroren.content.ContentActivity_GeneratedInjector;
import com.elroren.content.screen.list.ContentListViewModel_HiltModules;
import com.elroren.deeplink.DeepLinkActivity_GeneratedInjector;
import com.elroren.di.AppModule;
import com.elroren.flight.ui.dialog.BottomSheetFirstTimeAnotherFlight_GeneratedInjector;
import com.elroren.flight.ui.dialog.BottomSheetFirstTimeNotification_GeneratedInjector;
import com.elroren.flight.ui.dialog.BottomSheetShareFlight_GeneratedInjector;
import com.elroren.flight.ui.flight.FlightActivity_GeneratedInjector;
import com.elroren.flight.ui.flight.FlightMainFragment_GeneratedInjector;
import com.elroren.flight.ui.flight.FlightMainViewModel_HiltModules;
import com.elroren.flight.ui.flight.FlightViewModel_HiltModules;
import com.elroren.flight.ui.flight.check_flight.FlightCheckFragment_GeneratedInjector;
import com.elroren.flight.ui.flight.check_flight.FlightCheckViewModel_HiltModules;
import com.elroren.flight.ui.flight.flight_board.FlightBoardFragment_GeneratedInjector;
import com.elroren.flight.ui.flight.flight_board.FlightBoardViewModel_HiltModules;
import com.elroren.flight.ui.flight.flight_detail.FlightDetailFragment_GeneratedInjector;
import com.elroren.flight.ui.flight.flight_detail.FlightDetailViewModel_HiltModules;
import com.elroren.flight.ui.flight.flight_share.FlightShareFragment_GeneratedInjector;
import com.elroren.flight.ui.flight.flight_share.FlightShareViewModel_HiltModules;
import com.elroren.flight.ui.flight.home_flight.HomeFlightFragment_GeneratedInjector;
import com.elroren.flight.ui.flight.home_flight.HomeFlightViewModel_HiltModules;
import com.elroren.flight.ui.flight.my_flight.MyFlightFragment_GeneratedInjector;
import com.elroren.flight.ui.flight.my_flight.MyFlightViewModel_HiltModules;
import com.elroren.flight.ui.flight.qr_code.ScanBoardingPassFragment_GeneratedInjector;
import com.elroren.flight.ui.flight.qr_code.ScanBoardingPassViewModel_HiltModules;
import com.elroren.flight.ui.flight.search_no.FlightSearchByNoFragment_GeneratedInjector;
import com.elroren.flight.ui.flight.search_no.FlightSearchByNoViewModel_HiltModules;
import com.elroren.flight.ui.flight.search_result.FlightSearchResultFragment_GeneratedInjector;
import com.elroren.flight.ui.flight.search_result.FlightSearchResultViewModel_HiltModules;
import com.elroren.flight.ui.flight.search_route.FlightSearchByRouteFragment_GeneratedInjector;
import com.elroren.flight.ui.flight.search_route.FlightSearchByRouteViewModel_HiltModules;
import com.elroren.game.GameActivity_GeneratedInjector;
import com.elroren.game.GameViewModel_HiltModules;
import com.elroren.game.screen.landing.GameLandingViewModel_HiltModules;
import com.elroren.game.screen.luncher.GameLauncherViewModel_HiltModules;
import com.elroren.home.ui.home.HomeActivity_GeneratedInjector;
import com.elroren.home.ui.home.HomeViewModel_HiltModules;
import com.elroren.home.ui.home.main.HomeMainFragment_GeneratedInjector;
import com.elroren.home.ui.home.main.HomeMainViewModel_HiltModules;
import com.elroren.local.di.DataBaseModule;
import com.elroren.network.di.NetworkModule;
import com.elroren.notification.NotificationActivity_GeneratedInjector;
import com.elroren.notification.screen.list.NotificationListViewModel_HiltModules;
import com.elroren.privilege.HomePrivilegeFragment_GeneratedInjector;
import com.elroren.privilege.PrivilegeActivity_GeneratedInjector;
import com.elroren.privilege.screen.detail.PrivilegeDetailViewModel_HiltModules;
import com.elroren.privilege.screen.list.PrivilegeListViewModel_HiltModules;
import com.elroren.privilege.screen.voucher.PrivilegeVoucherViewModel_HiltModules;
import com.elroren.profile.screen.airport_support.AirportSupportViewModel_HiltModules;
import com.elroren.profile.screen.change_email.ChangeEmailViewModel_HiltModules;
import com.elroren.profile.screen.delete.DeleteAccountViewModel_HiltModules;
import com.elroren.profile.screen.delete_success.DeleteAccountSuccessViewModel_HiltModules;
import com.elroren.profile.screen.information.ProfileInformationViewModel_HiltModules;
import com.elroren.profile.screen.passenger_guide.PassengerGuideViewModel_HiltModules;
import com.elroren.profile.screen.setting.SettingViewModel_HiltModules;
import com.elroren.profile.screen.setting_consent.ConsentSettingViewModel_HiltModules;
import com.elroren.profile.screen.setting_notification.NotificationSettingViewModel_HiltModules;
import com.elroren.profile.screen.update_profile.UpdateProfileViewModel_HiltModules;
import com.elroren.profile.ui.ProfileActivity_GeneratedInjector;
import com.elroren.profile.ui.ProfileViewModel_HiltModules;
import com.elroren.profile.ui.me.MeFragment_GeneratedInjector;
import com.elroren.profile.ui.me.MeViewModel_HiltModules;
import com.elroren.repository.di.RepositoryModule;
import com.elroren.services.FirebaseCloudMessagingService_GeneratedInjector;
import com.elroren.services.HmsMessagingService_GeneratedInjector;
import com.elroren.shared.bottomsheet.consent.ConsentManageDialog_GeneratedInjector;
import com.elroren.taxi.TaxiActivity_GeneratedInjector;
import com.elroren.taxi.TaxiViewModel_HiltModules;
import com.elroren.taxi.screen.advance.TaxiAdvanceViewModel_HiltModules;
import com.elroren.taxi.screen.complete.TaxiCompleteViewModel_HiltModules;
import com.elroren.taxi.screen.driver.TaxiDriverViewModel_HiltModules;
import com.elroren.taxi.screen.history.TaxiHistoryViewModel_HiltModules;
import com.elroren.taxi.screen.history_detail.TaxiHistoryDetailViewModel_HiltModules;
import com.elroren.taxi.screen.queue.TaxiQueueViewModel_HiltModules;
import com.elroren.taxi.screen.reservation.TaxiReservationViewModel_HiltModules;
import com.elroren.taxi.screen.taxi_cancel.TaxiCancelViewModel_HiltModules;
import com.elroren.taxi.screen.taxi_cancel_complete.TaxiCancelCompleteViewModel_HiltModules;
import com.elroren.translate.ui.translate.CameraTranslateActivityViewModel_HiltModules;
import com.elroren.translate.ui.translate.CameraTranslateActivity_GeneratedInjector;
import com.elroren.translate.ui.translate.screen.camera.TranslateCameraViewModel_HiltModules;
import com.elroren.translate.ui.translate.screen.result.TranslateResultViewModel_HiltModules;
import com.elroren.ui.splashscreen.SplashScreenActivity_GeneratedInjector;
import com.elroren.ui.splashscreen.SplashScreenViewModel_HiltModules;
import com.elroren.webview.ui.AgentWebViewActivity_GeneratedInjector;
import com.elroren.webview.ui.AgentWebViewViewModel_HiltModules;
import com.elroren.webview.ui.lost_and_found.LostAndFoundActivity_GeneratedInjector;
import com.elroren.webview.ui.lost_and_found.LostAndFoundViewModel_HiltModules;
import com.elroren.webview.ui.sawasdee_pass.SawasdeePassActivity_GeneratedInjector;
import com.elroren.webview.ui.sawasdee_pass.SawasdeePassViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested components and builder modules and holds no state; the
 * shape of the tree comes entirely from which builder module each component lists in its modules
 * array.
 */
public final class SawasdeeApplication_HiltComponents {
  /**
   * Private so the holder is never instantiated; only its nested types are used.
   */
  private SawasdeeApplication_HiltComponents() {
  }

  /**
   * Fragment-level component, a child of ActivityC because ActivityC installs
   * FragmentCBuilderModule. Each _GeneratedInjector it implements adds an inject method for one
   * fragment or dialog, so a fragment left out of this list cannot be injected through it.
   * Installing ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child.
   * ViewWithFragmentComponentBuilderEntryPoint lets fragment-bound views reach that builder, and
   * DefaultViewModelFactories.FragmentEntryPoint supplies the fragment's default view-model
   * factory.
   */
  @Subcomponent(
      modules = {
          SawasdeeApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements FingerPrintFragment_GeneratedInjector, CreatePasswordFragment_GeneratedInjector, ForgotPasswordMainFragment_GeneratedInjector, GuestLoginMainFragment_GeneratedInjector, LoginMainFragment_GeneratedInjector, LoginWithOtpFragment_GeneratedInjector, OnboardingFragment_GeneratedInjector, VerifyOTPFragment_GeneratedInjector, CreatingAccountFragment_GeneratedInjector, RegisterMainFragment_GeneratedInjector, BottomSheetFirstTimeAnotherFlight_GeneratedInjector, BottomSheetFirstTimeNotification_GeneratedInjector, BottomSheetShareFlight_GeneratedInjector, FlightMainFragment_GeneratedInjector, FlightCheckFragment_GeneratedInjector, FlightBoardFragment_GeneratedInjector, FlightDetailFragment_GeneratedInjector, FlightShareFragment_GeneratedInjector, HomeFlightFragment_GeneratedInjector, MyFlightFragment_GeneratedInjector, ScanBoardingPassFragment_GeneratedInjector, FlightSearchByNoFragment_GeneratedInjector, FlightSearchResultFragment_GeneratedInjector, FlightSearchByRouteFragment_GeneratedInjector, HomeMainFragment_GeneratedInjector, HomePrivilegeFragment_GeneratedInjector, MeFragment_GeneratedInjector, ConsentManageDialog_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // Dagger implements this builder. Because it extends FragmentComponentBuilder, Hilt's fragment
    // component manager can create a FragmentC while knowing only the library interface, once
    // FragmentCBuilderModule binds the two.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View-level component with no modules of its own, so anything built here sees only bindings
   * inherited from ActivityC and above. ViewCBuilderModule attaches it under ActivityC. It
   * implements no injector interfaces, so it declares no inject methods.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Extends ViewComponentBuilder so that ViewComponentManager can build a ViewC through the
     * binding in ViewCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Per-view-model component, a child of ActivityRetainedC through ViewModelCBuilderModule. Each
   * BindsModule contributes one view model to the map that HiltViewModelFactory reads through
   * ViewModelFactoriesEntryPoint. The factory creates a fresh ViewModelC for each view model it
   * builds, so bindings resolved here are not shared between view models.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          FlightBoardViewModel_HiltModules.BindsModule.class,
          FlightCheckViewModel_HiltModules.BindsModule.class,
          FlightDetailViewModel_HiltModules.BindsModule.class,
          FlightMainViewModel_HiltModules.BindsModule.class,
          FlightSearchByNoViewModel_HiltModules.BindsModule.class,
          FlightSearchByRouteViewModel_HiltModules.BindsModule.class,
          FlightSearchResultViewModel_HiltModules.BindsModule.class,
          FlightShareViewModel_HiltModules.BindsModule.class,
          FlightViewModel_HiltModules.BindsModule.class,
          HomeFlightViewModel_HiltModules.BindsModule.class,
          MyFlightViewModel_HiltModules.BindsModule.class,
          ScanBoardingPassViewModel_HiltModules.BindsModule.class,
          AgentWebViewViewModel_HiltModules.BindsModule.class,
          ChangeEmailViewModel_HiltModules.BindsModule.class,
          ConsentSettingViewModel_HiltModules.BindsModule.class,
          ContentListViewModel_HiltModules.BindsModule.class,
          DeleteAccountSuccessViewModel_HiltModules.BindsModule.class,
          DeleteAccountViewModel_HiltModules.BindsModule.class,
          GameLandingViewModel_HiltModules.BindsModule.class,
          GameLauncherViewModel_HiltModules.BindsModule.class,
          GameViewModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          LostAndFoundViewModel_HiltModules.BindsModule.class,
          MeViewModel_HiltModules.BindsModule.class,
          NotificationListViewModel_HiltModules.BindsModule.class,
          NotificationSettingViewModel_HiltModules.BindsModule.class,
          PassengerGuideViewModel_HiltModules.BindsModule.class,
          PrivilegeDetailViewModel_HiltModules.BindsModule.class,
          PrivilegeListViewModel_HiltModules.BindsModule.class,
          PrivilegeVoucherViewModel_HiltModules.BindsModule.class,
          ProfileInformationViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          SawasdeePassViewModel_HiltModules.BindsModule.class,
          SettingViewModel_HiltModules.BindsModule.class,
          TaxiAdvanceViewModel_HiltModules.BindsModule.class,
          TaxiCancelCompleteViewModel_HiltModules.BindsModule.class,
          TaxiCancelViewModel_HiltModules.BindsModule.class,
          TaxiCompleteViewModel_HiltModules.BindsModule.class,
          TaxiDriverViewModel_HiltModules.BindsModule.class,
          TaxiHistoryDetailViewModel_HiltModules.BindsModule.class,
          TaxiHistoryViewModel_HiltModules.BindsModule.class,
          TaxiQueueViewModel_HiltModules.BindsModule.class,
          TaxiReservationViewModel_HiltModules.BindsModule.class,
          TaxiViewModel_HiltModules.BindsModule.class,
          CameraTranslateActivityViewModel_HiltModules.BindsModule.class,
          TranslateCameraViewModel_HiltModules.BindsModule.class,
          TranslateResultViewModel_HiltModules.BindsModule.class,
          UpdateProfileViewModel_HiltModules.BindsModule.class,
          SplashScreenViewModel_HiltModules.BindsModule.class,
          AuthenticationViewModel_HiltModules.BindsModule.class,
          ForgotPasswordMainViewModel_HiltModules.BindsModule.class,
          VerifyOTPViewModel_HiltModules.BindsModule.class,
          GuestLoginMainViewModel_HiltModules.BindsModule.class,
          LoginMainViewModel_HiltModules.BindsModule.class,
          LoginWithOtpViewModel_HiltModules.BindsModule.class,
          OnboardingViewModel_HiltModules.BindsModule.class,
          CreatePasswordShardViewModel_HiltModules.BindsModule.class,
          CreatePasswordViewModel_HiltModules.BindsModule.class,
          CreatingAccountViewModel_HiltModules.BindsModule.class,
          RegisterMainViewModel_HiltModules.BindsModule.class,
          FingerPrintViewModel_HiltModules.BindsModule.class,
          AirportSupportViewModel_HiltModules.BindsModule.class,
          HomeSharedViewModel_HiltModules.BindsModule.class,
          HomeMainViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // ViewModelComponentBuilder is the type HiltViewModelFactory asks for. ViewModelCBuilderModule
    // binds it to this builder, so the factory can start a ViewModelC with the view model's
    // SavedStateHandle.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-retained component, a child of SingletonC. Hilt keeps it across configuration changes
   * of one activity, so its bindings outlive any single ActivityC. Installing the builder modules
   * for ActivityC and ViewModelC makes both of them its children. Each KeyModule adds one view
   * model's key to the set HiltViewModelFactory checks before it uses ViewModelC's map. A view
   * model therefore has to appear both here and in ViewModelC's BindsModule list; the two lists
   * name the same view models in the same order. The lifecycle and SavedStateHandle modules back
   * that retained lifecycle and the saved state.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          SawasdeeApplication_HiltComponents.ViewModelCBuilderModule.class,
          FlightBoardViewModel_HiltModules.KeyModule.class,
          FlightCheckViewModel_HiltModules.KeyModule.class,
          FlightDetailViewModel_HiltModules.KeyModule.class,
          FlightMainViewModel_HiltModules.KeyModule.class,
          FlightSearchByNoViewModel_HiltModules.KeyModule.class,
          FlightSearchByRouteViewModel_HiltModules.KeyModule.class,
          FlightSearchResultViewModel_HiltModules.KeyModule.class,
          FlightShareViewModel_HiltModules.KeyModule.class,
          FlightViewModel_HiltModules.KeyModule.class,
          HomeFlightViewModel_HiltModules.KeyModule.class,
          MyFlightViewModel_HiltModules.KeyModule.class,
          ScanBoardingPassViewModel_HiltModules.KeyModule.class,
          AgentWebViewViewModel_HiltModules.KeyModule.class,
          ChangeEmailViewModel_HiltModules.KeyModule.class,
          ConsentSettingViewModel_HiltModules.KeyModule.class,
          ContentListViewModel_HiltModules.KeyModule.class,
          DeleteAccountSuccessViewModel_HiltModules.KeyModule.class,
          DeleteAccountViewModel_HiltModules.KeyModule.class,
          GameLandingViewModel_HiltModules.KeyModule.class,
          GameLauncherViewModel_HiltModules.KeyModule.class,
          GameViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LostAndFoundViewModel_HiltModules.KeyModule.class,
          MeViewModel_HiltModules.KeyModule.class,
          NotificationListViewModel_HiltModules.KeyModule.class,
          NotificationSettingViewModel_HiltModules.KeyModule.class,
          PassengerGuideViewModel_HiltModules.KeyModule.class,
          PrivilegeDetailViewModel_HiltModules.KeyModule.class,
          PrivilegeListViewModel_HiltModules.KeyModule.class,
          PrivilegeVoucherViewModel_HiltModules.KeyModule.class,
          ProfileInformationViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          SawasdeePassViewModel_HiltModules.KeyModule.class,
          SettingViewModel_HiltModules.KeyModule.class,
          TaxiAdvanceViewModel_HiltModules.KeyModule.class,
          TaxiCancelCompleteViewModel_HiltModules.KeyModule.class,
          TaxiCancelViewModel_HiltModules.KeyModule.class,
          TaxiCompleteViewModel_HiltModules.KeyModule.class,
          TaxiDriverViewModel_HiltModules.KeyModule.class,
          TaxiHistoryDetailViewModel_HiltModules.KeyModule.class,
          TaxiHistoryViewModel_HiltModules.KeyModule.class,
          TaxiQueueViewModel_HiltModules.KeyModule.class,
          TaxiReservationViewModel_HiltModules.KeyModule.class,
          TaxiViewModel_HiltModules.KeyModule.class,
          CameraTranslateActivityViewModel_HiltModules.KeyModule.class,
          TranslateCameraViewModel_HiltModules.KeyModule.class,
          TranslateResultViewModel_HiltModules.KeyModule.class,
          UpdateProfileViewModel_HiltModules.KeyModule.class,
          SplashScreenViewModel_HiltModules.KeyModule.class,
          AuthenticationViewModel_HiltModules.KeyModule.class,
          ForgotPasswordMainViewModel_HiltModules.KeyModule.class,
          VerifyOTPViewModel_HiltModules.KeyModule.class,
          GuestLoginMainViewModel_HiltModules.KeyModule.class,
          LoginMainViewModel_HiltModules.KeyModule.class,
          LoginWithOtpViewModel_HiltModules.KeyModule.class,
          OnboardingViewModel_HiltModules.KeyModule.class,
          CreatePasswordShardViewModel_HiltModules.KeyModule.class,
          CreatePasswordViewModel_HiltModules.KeyModule.class,
          CreatingAccountViewModel_HiltModules.KeyModule.class,
          RegisterMainViewModel_HiltModules.KeyModule.class,
          FingerPrintViewModel_HiltModules.KeyModule.class,
          AirportSupportViewModel_HiltModules.KeyModule.class,
          HomeSharedViewModel_HiltModules.KeyModule.class,
          HomeMainViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Extends ActivityRetainedComponentBuilder. The retained-component manager reaches this
    // builder through SingletonC's builder entry point and uses it to create this component.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Activity-level component, a child of ActivityRetainedC. Each activity injector it implements
   * gives one listed activity an inject method. PointActivity's injector is written with its full
   * package path because it is not among the imports. The DefaultViewModelFactories module and the
   * entry points give activities their default view-model factory. The fragment and view builder
   * modules, with their entry points, let FragmentComponentManager and ViewComponentManager create
   * FragmentC and ViewC under this activity.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          SawasdeeApplication_HiltComponents.FragmentCBuilderModule.class,
          SawasdeeApplication_HiltComponents.ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements AuthenticationActivity_GeneratedInjector, ContentActivity_GeneratedInjector, DeepLinkActivity_GeneratedInjector, FlightActivity_GeneratedInjector, GameActivity_GeneratedInjector, HomeActivity_GeneratedInjector, NotificationActivity_GeneratedInjector, PrivilegeActivity_GeneratedInjector, com.elroren.point.PointActivity_GeneratedInjector, ProfileActivity_GeneratedInjector, TaxiActivity_GeneratedInjector, CameraTranslateActivity_GeneratedInjector, SplashScreenActivity_GeneratedInjector, AgentWebViewActivity_GeneratedInjector, LostAndFoundActivity_GeneratedInjector, SawasdeePassActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Extends ActivityComponentBuilder. ActivityComponentManager obtains it through the
    // ActivityComponentBuilderEntryPoint on ActivityRetainedC and builds one ActivityC per
    // activity instance.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Service-level component, a child of SingletonC through ServiceCBuilderModule. It installs no
   * modules, so the two messaging services injected here receive only application-wide bindings
   * from SingletonC. A new service must add its injector interface to this list before it can be
   * injected.
   */
  @Subcomponent
  public abstract static class ServiceC implements FirebaseCloudMessagingService_GeneratedInjector, HmsMessagingService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    /**
     * Extends ServiceComponentBuilder. ServiceComponentManager obtains it through SingletonC's
     * ServiceComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          SawasdeeApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          SawasdeeApplication_HiltComponents.ServiceCBuilderModule.class,
          AppModule.class,
          ApplicationContextModule.class,
          AuthModule.class,
          DataBaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModule.class,
          NotificationsModule.class,
          RepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements SawasdeeApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Component for views tied to a fragment, a child of FragmentC through
   * ViewWithFragmentCBuilderModule. It can therefore resolve fragment-level bindings as well as
   * activity and application ones. It installs no modules and declares no inject methods.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Extends ViewWithFragmentComponentBuilder. FragmentC's
     * ViewWithFragmentComponentBuilderEntryPoint hands this builder to ViewComponentManager.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Names ViewWithFragmentC as a subcomponent of whichever component installs this module, which
   * is FragmentC. Without that installation no component could create it.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Binds Hilt's generic builder type to ViewWithFragmentC.Builder, so library code asking for a
     * ViewWithFragmentComponentBuilder receives this tree's builder. Each module below follows the
     * same pattern for its own child.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, which makes FragmentC a child of the activity and lets fragments see
   * activity bindings.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Maps FragmentComponentBuilder to FragmentC.Builder. A second binding for the same type in
     * this graph would be a duplicate-binding error in Dagger.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, which attaches ViewC beside FragmentC under the activity.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Lets ViewComponentManager request a ViewComponentBuilder and receive ViewC's builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC rather than ActivityC. A ViewModelC therefore sees retained and
   * application bindings but none from ActivityC or FragmentC.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory depends on this binding to start a ViewModelC.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so each ActivityC is created beneath its activity's retained
   * component and sees those bindings, including the view-model key set.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Maps ActivityComponentBuilder to ActivityC.Builder, which ActivityComponentManager obtains
     * through ActivityRetainedC's entry point.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC. This makes ActivityRetainedC the branch through which activities,
   * fragments, views and view models all reach application bindings.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Maps ActivityRetainedComponentBuilder to ActivityRetainedC.Builder, which is reached from
     * SingletonC's builder entry point.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by SingletonC, so services sit directly under the root with no retained or activity
   * level between them.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Maps ServiceComponentBuilder to ServiceC.Builder, so each service's component manager builds
     * a ServiceC from the root.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
