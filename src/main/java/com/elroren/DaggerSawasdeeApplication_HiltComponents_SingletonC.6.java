package com.elroren;
import android.app.Service;
import android.view.View;

import androidx.biometric.BiometricManager;
import androidx.fragment.app.Fragment;
import com.elroren.auth.biometric.FingerPrintFragment;
import com.elroren.auth.create_password.CreatePasswordFragment;
import com.elroren.auth.forgot_password.ForgotPasswordMainFragment;
import com.elroren.auth.guest_login.GuestLoginMainFragment;
import com.elroren.auth.login.LoginMainFragment;
import com.elroren.auth.login.LoginWithOtpFragment;
import com.elroren.auth.onboarding.OnboardingFragment;
import com.elroren.auth.otp.VerifyOTPFragment;
import com.elroren.auth.register.create_account.CreatingAccountFragment;
import com.elroren.auth.register.main.RegisterMainFragment;
import com.elroren.common.notification.PlatformManager;
import com.elroren.common.notification.di.NotificationsModule_ProvideTokenPlatformManagerImplFactory;
import com.elroren.common.utils.BiometricUtility;
import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.DeepLinkManager;
import com.elroren.common.utils.Localize;
import com.elroren.common.utils.RemoteConfigPreference;
import com.elroren.common.utils.SawasdeeSingleton;
import com.elroren.common.utils.WebViewManager;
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
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerSawasdeeApplication_HiltComponents_SingletonC {
  /**
   * Component for one fragment. It holds its parent singleton, retained and activity components so
   * that injections can draw from any of them.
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
     * Not cached: each call pairs the activity's DeepLinkManager with a fresh
     * RemoteConfigPreference.
     */
    private WebViewManager webViewManager() {
      return new WebViewManager(activityCImpl.deepLinkManager(), singletonCImpl.remoteConfigPreference());
    }
  }

  /**
   * Collects the one required View before building a view-level component under the given
   * activity.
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
      // Null is rejected here rather than at build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SawasdeeApplication_HiltComponents.ViewC build() {
      // Throws if build() is called before view(...) was set.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  private static final class ServiceCBuilder implements SawasdeeApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Null is rejected here rather than at build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public SawasdeeApplication_HiltComponents.ServiceC build() {
      // Throws if build() is called before service(...) was set.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for a single messaging service. It reads everything from the singleton component.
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
     * The Firebase and HMS services receive the same set of dependencies, so changes to one
     * injection path normally need the other as well.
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
     * Builds a new DeepLinkManager for every service injection. Its string hosts, preferences and
     * Localize are the shared cached instances, but the RemoteConfigPreference is new each time.
     */
    private DeepLinkManager deepLinkManager() {
      return new DeepLinkManager(singletonCImpl.provideDeeplinkSawasdeeProvider.get(), singletonCImpl.provideHostSawasdeeProvider.get(), singletonCImpl.provideHostAirportThaiProvider.get(), singletonCImpl.provideCommonSharedPreferenceProvider.get(), singletonCImpl.remoteConfigPreference(), singletonCImpl.provideLocalizeProvider.get());
    }
  }

  /**
   * Application-wide component. Every Provider field is filled once in initialize, and most are
   * cached so each dependency exists once per process.
   */
  private static final class SingletonCImpl extends SawasdeeApplication_HiltComponents.SingletonC {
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

    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * The context module is stored before initialize so that SwitchingProvider cases can read it
     * whenever get() first runs.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Not cached: every caller gets a new RemoteConfigPreference built on the application context.
     */
    private RemoteConfigPreference remoteConfigPreference() {
      return new RemoteConfigPreference(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Each DoubleCheck wrapper runs its SwitchingProvider once, on the first get(), and returns
      // that cached instance from then on, even when threads race on the first call. Nothing is
      // built here, so the order of these assignments does not matter. All of them only need to be
      // set before the first get(), which holds because this runs inside the constructor.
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
      this.remoteRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 7);
      // Wrapping the unscoped provider makes every RemoteRepository request share one cached
      // RemoteRepositoryImpl, while a direct get() on remoteRepositoryImplProvider would build a
      // fresh one each time.
      this.bindRemoteRepositoryProvider = DoubleCheck.provider((Provider) remoteRepositoryImplProvider);
      this.provideBiometricManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 18));
      this.provideBiometricUtilityProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 17));
      this.provideSawasdeeDataBaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 21));
      this.provideDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 20));
      this.localRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 19);
      // Same pattern as the remote repository: one LocalRepositoryImpl is shared, and with it one
      // database and DAO from cases 21 and 20.
      this.bindLocalRepositoryProvider = DoubleCheck.provider((Provider) localRepositoryImplProvider);
      this.provideOCRServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 23));
      this.provideGoogleTranslateServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 24));
      this.translateRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 22);
      // Same pattern again: one TranslateRepositoryImpl is shared behind the TranslateRepository
      // binding.
      this.bindTranslateRepositoryProvider = DoubleCheck.provider((Provider) translateRepositoryImplProvider);
    }

    @Override
    public void injectSawasdeeApplication(SawasdeeApplication sawasdeeApplication) {
      injectSawasdeeApplication2(sawasdeeApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // No value is bound, so the library's own default for this setting applies.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new builder on every call. Each one carries only the singleton component, whose cached
      // providers are shared by every child component it builds.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * The application receives its own RemoteConfigPreference instance, separate from the ones
     * handed to managers.
     */
    private SawasdeeApplication injectSawasdeeApplication2(SawasdeeApplication instance) {
      SawasdeeApplication_MembersInjector.injectRemoteConfig(instance, remoteConfigPreference());
      return instance;
    }

    /**
     * A single Provider class that picks what to build by id. Values are created lazily inside
     * get(), not when the provider is constructed.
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
        // Each id must match the field it is assigned to in initialize. The cast is unchecked, so
        // a mismatched id only fails later as a ClassCastException where the value is used.
        // Dependencies are fetched through the cached fields, so resolving one id can resolve
        // others. For example, 9 (Retrofit) pulls 10, 11 and 16, and 11 in turn pulls 12, 14 and
        // 15, and 12 pulls 13.
        switch (id) {
          case 0: // com.elroren.common.utils.Localize 
          // Receives the same cached CommonSharedPreference instance that services and
          // HeaderInterceptor receive.
          return (T) AppModule_ProvideLocalizeFactory.provideLocalize(singletonCImpl.provideCommonSharedPreferenceProvider.get());

          case 1: // com.elroren.common.utils.CommonSharedPreference 
          return (T) AppModule_ProvideCommonSharedPreferenceFactory.provideCommonSharedPreference(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.elroren.common.notification.PlatformManager 
          return (T) NotificationsModule_ProvideTokenPlatformManagerImplFactory.provideTokenPlatformManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Cases 3, 4, 5, 10 and 13 all yield String but are kept in separate providers, so each
          // caches its own value and they are never interchangeable.
          case 3: // java.lang.String 
          return (T) AppModule_ProvideDeeplinkSawasdeeFactory.provideDeeplinkSawasdee(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // java.lang.String 
          return (T) AppModule_ProvideHostSawasdeeFactory.provideHostSawasdee(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // java.lang.String 
          return (T) AppModule_ProvideHostAirportThaiFactory.provideHostAirportThai(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.elroren.common.utils.SawasdeeSingleton 
          return (T) AppModule_ProvideSawasdeeSingletonFactory.provideSawasdeeSingleton();

          case 7: // com.elroren.repository.RemoteRepositoryImpl 
          return (T) new RemoteRepositoryImpl(singletonCImpl.provideSawasdeeServiceProvider.get());

          case 8: // com.elroren.network.SawasdeeService 
          return (T) NetworkModule_ProvideSawasdeeServiceFactory.provideSawasdeeService(singletonCImpl.provideRetrofitProvider.get());

          case 9: // retrofit2.Retrofit 
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideBaseUrlProvider.get(), singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.provideGsonProvider.get());

          case 10: // java.lang.String 
          return (T) AppModule_ProvideBaseUrlFactory.provideBaseUrl();

          case 11: // okhttp3.OkHttpClient 
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.provideOkHttpLoggingInterceptorProvider.get(), singletonCImpl.provideHeaderInterceptorProvider.get(), singletonCImpl.provideChuckerInterceptorProvider.get());

          case 12: // okhttp3.logging.HttpLoggingInterceptor 
          return (T) NetworkModule_ProvideOkHttpLoggingInterceptorFactory.provideOkHttpLoggingInterceptor(singletonCImpl.provideFlavorProvider.get());

          case 13: // java.lang.String 
          return (T) AppModule_ProvideFlavorFactory.provideFlavor();

          case 14: // com.elroren.network.HeaderInterceptor 
          return (T) NetworkModule_ProvideHeaderInterceptorFactory.provideHeaderInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCommonSharedPreferenceProvider.get());

          case 15: // com.chuckerteam.chucker.api.ChuckerInterceptor 
          return (T) NetworkModule_ProvideChuckerInterceptorFactory.provideChuckerInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 16: // com.google.gson.Gson 
          return (T) AppModule_ProvideGsonFactory.provideGson();

          case 17: // com.elroren.common.utils.BiometricUtility 
          return (T) AppModule_ProvideBiometricUtilityFactory.provideBiometricUtility(singletonCImpl.provideBiometricManagerProvider.get());

          case 18: // androidx.biometric.BiometricManager 
          return (T) AppModule_ProvideBiometricManagerFactory.provideBiometricManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 19: // com.elroren.repository.LocalRepositoryImpl 
          return (T) new LocalRepositoryImpl(singletonCImpl.provideDaoProvider.get());

          case 20: // com.elroren.local.SawasdeeDao 
          return (T) DataBaseModule_ProvideDaoFactory.provideDao(singletonCImpl.provideSawasdeeDataBaseProvider.get());

          case 21: // com.elroren.local.SawasdeeDatabase 
          return (T) DataBaseModule_ProvideSawasdeeDataBaseFactory.provideSawasdeeDataBase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 22: // com.elroren.repository.TranslateRepositoryImpl 
          return (T) new TranslateRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideOCRServiceProvider.get(), singletonCImpl.provideGoogleTranslateServiceProvider.get());

          case 23: // com.elroren.network.OCRService 
          // Reuses the same cached OkHttpClient and Gson as Retrofit (case 9), so interceptors and
          // headers are shared across all three network services.
          return (T) NetworkModule_ProvideOCRServiceFactory.provideOCRService(singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.provideGsonProvider.get());

          case 24: // com.elroren.network.GoogleTranslateService 
          return (T) NetworkModule_ProvideGoogleTranslateServiceFactory.provideGoogleTranslateService(singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.provideGsonProvider.get());

          // Reached only for an id not listed above, such as a new provider added to initialize
          // without a matching case.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
