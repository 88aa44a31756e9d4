package com.elroren;

import android.app.Activity;
import androidx.fragment.app.Fragment;

import com.elroren.auth.AuthenticationActivity;
import com.elroren.auth.biometric.FingerPrintFragment;
import com.elroren.auth.create_password.CreatePasswordFragment;
import com.elroren.auth.create_password.CreatePasswordFragment_MembersInjector;
import com.elroren.auth.forgot_password.ForgotPasswordMainFragment;
import com.elroren.auth.forgot_password.ForgotPasswordMainFragment_MembersInjector;
import com.elroren.auth.guest_login.GuestLoginMainFragment;
import com.elroren.auth.login.LoginMainFragment;
import com.elroren.auth.login.LoginMainFragment_MembersInjector;
import com.elroren.auth.login.LoginWithOtpFragment;
import com.elroren.auth.login.LoginWithOtpFragment_MembersInjector;
import com.elroren.auth.onboarding.OnboardingFragment;
import com.elroren.auth.otp.VerifyOTPFragment;
import com.elroren.auth.register.create_account.CreatingAccountFragment;
import com.elroren.auth.register.main.RegisterMainFragment;
import com.elroren.auth.register.main.RegisterMainFragment_MembersInjector;
import com.elroren.common.base.BaseFragment_MembersInjector;
import com.elroren.common.exception.ExceptionHandler;
import com.elroren.common.utils.DeepLinkManager;
import com.elroren.deeplink.DeepLinkActivity;
import com.elroren.flight.ui.dialog.BottomSheetFirstTimeAnotherFlight;
import com.elroren.flight.ui.dialog.BottomSheetFirstTimeAnotherFlight_MembersInjector;
import com.elroren.flight.ui.dialog.BottomSheetFirstTimeNotification;
import com.elroren.flight.ui.dialog.BottomSheetFirstTimeNotification_MembersInjector;
import com.elroren.flight.ui.dialog.BottomSheetShareFlight;
import com.elroren.flight.ui.dialog.BottomSheetShareFlight_MembersInjector;
import com.elroren.flight.ui.flight.FlightActivity;
import com.elroren.flight.ui.flight.FlightMainFragment;
import com.elroren.flight.ui.flight.check_flight.FlightCheckFragment;
import com.elroren.flight.ui.flight.flight_board.FlightBoardFragment;
import com.elroren.flight.ui.flight.flight_board.FlightBoardFragment_MembersInjector;
import com.elroren.flight.ui.flight.flight_detail.FlightDetailFragment;
import com.elroren.flight.ui.flight.flight_share.FlightShareFragment;
import com.elroren.flight.ui.flight.home_flight.HomeFlightFragment;
import com.elroren.flight.ui.flight.my_flight.MyFlightFragment;
import com.elroren.flight.ui.flight.qr_code.ScanBoardingPassFragment;
import com.elroren.flight.ui.flight.search_no.FlightSearchByNoFragment;
import com.elroren.flight.ui.flight.search_result.FlightSearchResultFragment;
import com.elroren.flight.ui.flight.search_route.FlightSearchByRouteFragment;
import com.elroren.home.ui.home.HomeActivity;
import com.elroren.home.ui.home.main.HomeMainFragment;
import com.elroren.privilege.HomePrivilegeFragment;
import com.elroren.profile.ui.me.MeFragment;
import com.elroren.shared.bottomsheet.consent.ConsentManageDialog;
import com.elroren.shared.bottomsheet.consent.ConsentManageDialog_MembersInjector;
import com.elroren.ui.splashscreen.SplashScreenActivity;
import com.elroren.webview.ui.AgentWebViewActivity;
import com.elroren.webview.ui.lost_and_found.LostAndFoundActivity;
import com.elroren.webview.ui.sawasdee_pass.SawasdeePassActivity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Generated Dagger component for the application.
 */
public final class DaggerSawasdeeApplication_HiltComponents_SingletonC {
  /**
   * Fragment-level component. It holds the singleton, retained and activity components so each
   * fragment can be given bindings from any enclosing scope.
   */
  private static final class FragmentCImpl extends SawasdeeApplication_HiltComponents.FragmentC {
    /**
     * Self-reference that is passed to child builders, so a view component created here has this
     * fragment component as its parent.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * The fragment argument is accepted but not stored. Nothing injected below depends on the
     * fragment instance itself.
     */
    FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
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

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the activity's view-model factory wiring, so a fragment and its host
      // activity resolve view models through the same retained parent.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Returns a new builder on every call. The chain it carries ends at this fragment component,
      // so views inside the fragment can see fragment-scoped bindings.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    private FingerPrintFragment injectFingerPrintFragment2(FingerPrintFragment instance) {
      // Every call to exceptionHandler() builds a new ExceptionHandler, so each fragment gets its
      // own instance rather than a shared one.
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      return instance;
    }

    private CreatePasswordFragment injectCreatePasswordFragment2(CreatePasswordFragment instance) {
      BaseFragment_MembersInjector.injectExceptionHandler(instance, activityCImpl.exceptionHandler());
      // The base-class field is injected before the subclass field. This matches Dagger's rule
      // that supertype members are injected first.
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

    private BottomSheetFirstTimeAnotherFlight injectBottomSheetFirstTimeAnotherFlight2(
        BottomSheetFirstTimeAnotherFlight instance) {
      // Bottom sheets skip BaseFragment_MembersInjector, so they never receive an
      // ExceptionHandler; only the localize value is set.
      BottomSheetFirstTimeAnotherFlight_MembersInjector.injectLocalize(instance, singletonCImpl.provideLocalizeProvider.get());
      return instance;
    }

    private BottomSheetFirstTimeNotification injectBottomSheetFirstTimeNotification2(
        BottomSheetFirstTimeNotification instance) {
      BottomSheetFirstTimeNotification_MembersInjector.injectLocalize(instance, singletonCImpl.provideLocalizeProvider.get());
      return instance;
    }

    private BottomSheetShareFlight injectBottomSheetShareFlight2(BottomSheetShareFlight instance) {
      BottomSheetShareFlight_MembersInjector.injectLocalize(instance, singletonCImpl.provideLocalizeProvider.get());
      // Share-flight also needs the common shared preference, in addition to the localize value
      // the other bottom sheets take.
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

    private ConsentManageDialog injectConsentManageDialog2(ConsentManageDialog instance) {
      // This dialog gets a web view manager and the localize value but no ExceptionHandler,
      // because it is not injected as a BaseFragment.
      ConsentManageDialog_MembersInjector.injectWebViewManager(instance, webViewManager());
      ConsentManageDialog_MembersInjector.injectLocalize(instance, singletonCImpl.provideLocalizeProvider.get());
      return instance;
    }

    /**
     * No members are set on this fragment; the call leaves the instance unchanged.
     */
    @Override
    public void injectFlightShareFragment(FlightShareFragment arg0) {
    }

    /**
     * No members are set on this fragment; the call leaves the instance unchanged.
     */
    @Override
    public void injectMeFragment(MeFragment arg0) {
    }
  }

  /**
   * Collects the fragment before building a FragmentCImpl. Each build() call returns a new
   * component, even with the same fragment.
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
      // A null fragment throws NullPointerException here instead of failing later inside the
      // component.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public SawasdeeApplication_HiltComponents.FragmentC build() {
      // Calling build() without first calling fragment() throws IllegalStateException.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Entry point for the root component. An ApplicationContextModule is the only required input.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    /**
     * Private, so instances can only be created inside this class.
     */
    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public SawasdeeApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if applicationContextModule() was never called. A null module
      // is already rejected by the setter.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Component that lives across activity recreation. It owns the retained lifecycle and is the
   * parent of every ActivityCImpl built from it.
   */
  private static final class ActivityRetainedCImpl extends SawasdeeApplication_HiltComponents.ActivityRetainedC {
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      // The lifecycle provider must be set up in the constructor, before
      // getActivityRetainedLifecycle() can be called.
      initialize(savedStateHandleHolderParam);
    }

    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes the provider lazy and memoized. The lifecycle is created on the first
      // get(), at most once per retained component, even under concurrent calls.
      provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new activity builder whose parent is this retained component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle; later calls return that same instance.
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
        // Any id other than 0 fails fast with an AssertionError carrying the id. Adding a binding
        // means adding a case here as well as a new id.
        if (id != 0) {
          throw new AssertionError(id);
        }
        // This unchecked cast is correct only because id 0 is built solely for a
        // Provider<ActivityRetainedLifecycle>.
        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  private static final class ActivityRetainedCBuilder implements SawasdeeApplication_HiltComponents.ActivityRetainedC.Builder {
    private SavedStateHandleHolder savedStateHandleHolder;

    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder is rejected immediately with NullPointerException.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public SawasdeeApplication_HiltComponents.ActivityRetainedC build() {
      // Calling build() without a SavedStateHandleHolder throws IllegalStateException.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Activity-level component. It provides per-activity helpers and is the parent of FragmentCImpl
   * instances.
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
     * This is not memoized, so each injection site gets a new ExceptionHandler. Its three
     * dependencies come from singleton providers.
     */
    private ExceptionHandler exceptionHandler() {
      return new ExceptionHandler(singletonCImpl.provideLocalizeProvider.get(),
          singletonCImpl.provideCommonSharedPreferenceProvider.get(),
          singletonCImpl.provideTokenPlatformManagerImplProvider.get());
    }

    private DeepLinkManager deepLinkManager() {
      // A new DeepLinkManager is built on each call. Five inputs come from singleton providers,
      // while the remote config preference comes from a direct method call on the singleton
      // component.
      return new DeepLinkManager(singletonCImpl.provideDeeplinkSawasdeeProvider.get(),
          singletonCImpl.provideHostSawasdeeProvider.get(),
          singletonCImpl.provideHostAirportThaiProvider.get(),
          singletonCImpl.provideCommonSharedPreferenceProvider.get(),
          singletonCImpl.remoteConfigPreference(),
          singletonCImpl.provideLocalizeProvider.get());
    }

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
      // A new factory is built on every call. The view-model builder is attached to the retained
      // component, not the activity, so view models do not reference this activity component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }
  }
}
