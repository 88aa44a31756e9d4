/*
 * Builds ConsentSettingViewModel instances for Dagger by holding four providers, one for each
 * constructor argument. get resolves every provider afresh and passes the values to newInstance.
 * newInstance makes the constructor call directly. The static create method is a second way to
 * call the constructor. The factory holds no other state.
 */
package com.elroren.profile.screen.setting_consent;

import com.elroren.common.utils.Localize;
import com.elroren.common.utils.WebViewManager;
import com.elroren.usecase.AppFetchConsentProfileUseCase;
import com.elroren.usecase.AppUpdateConsentProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentSettingViewModel_Factory implements Factory<ConsentSettingViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<WebViewManager> webViewManagerProvider;

  private final Provider<AppFetchConsentProfileUseCase> appFetchConsentProfileUseCaseProvider;

  private final Provider<AppUpdateConsentProfileUseCase> appUpdateConsentProfileUseCaseProvider;

  /**
   * Keeps the providers without resolving them, so building the factory creates none of the four
   * dependencies.
   */
  public ConsentSettingViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<WebViewManager> webViewManagerProvider,
      Provider<AppFetchConsentProfileUseCase> appFetchConsentProfileUseCaseProvider,
      Provider<AppUpdateConsentProfileUseCase> appUpdateConsentProfileUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.webViewManagerProvider = webViewManagerProvider;
    this.appFetchConsentProfileUseCaseProvider = appFetchConsentProfileUseCaseProvider;
    this.appUpdateConsentProfileUseCaseProvider = appUpdateConsentProfileUseCaseProvider;
  }

  /**
   * Resolves the four providers in declaration order on every call, so each call yields a separate
   * view model. Whether the dependencies are shared between calls depends on each Provider's own
   * scope.
   */
  @Override
  public ConsentSettingViewModel get() {
    // Every argument has a distinct type, so reordering them here or in newInstance is caught at
    // compile time.
    return newInstance(localizeProvider.get(), webViewManagerProvider.get(), appFetchConsentProfileUseCaseProvider.get(), appUpdateConsentProfileUseCaseProvider.get());
  }

  public static ConsentSettingViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<WebViewManager> webViewManagerProvider,
      Provider<AppFetchConsentProfileUseCase> appFetchConsentProfileUseCaseProvider,
      Provider<AppUpdateConsentProfileUseCase> appUpdateConsentProfileUseCaseProvider) {
    return new ConsentSettingViewModel_Factory(localizeProvider, webViewManagerProvider, appFetchConsentProfileUseCaseProvider, appUpdateConsentProfileUseCaseProvider);
  }

  /**
   * Lets code that already holds the four dependencies build the view model without any Provider.
   */
  public static ConsentSettingViewModel newInstance(Localize localize,
      WebViewManager webViewManager, AppFetchConsentProfileUseCase appFetchConsentProfileUseCase,
      AppUpdateConsentProfileUseCase appUpdateConsentProfileUseCase) {
    return new ConsentSettingViewModel(localize, webViewManager, appFetchConsentProfileUseCase, appUpdateConsentProfileUseCase);
  }
}
