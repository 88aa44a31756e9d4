/*
 * Builds NotificationSettingViewModel instances for Dagger from three providers, one for each
 * constructor parameter. Every get call resolves all three and hands them to newInstance, which
 * calls the constructor. The static create method calls the constructor too. Apart from the
 * providers, the factory keeps no state.
 */
package com.elroren.profile.screen.setting_notification;

import com.elroren.common.utils.Localize;
import com.elroren.usecase.AppFetchUserNotificationUseCase;
import com.elroren.usecase.AppSettingUserNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSettingViewModel_Factory implements Factory<NotificationSettingViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<AppFetchUserNotificationUseCase> appFetchUserNotificationUseCaseProvider;

  private final Provider<AppSettingUserNotificationUseCase> appSettingUserNotificationUseCaseProvider;

  /**
   * Stores the providers as given; nothing is resolved or created until get is called.
   */
  public NotificationSettingViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<AppFetchUserNotificationUseCase> appFetchUserNotificationUseCaseProvider,
      Provider<AppSettingUserNotificationUseCase> appSettingUserNotificationUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.appFetchUserNotificationUseCaseProvider = appFetchUserNotificationUseCaseProvider;
    this.appSettingUserNotificationUseCaseProvider = appSettingUserNotificationUseCaseProvider;
  }

  /**
   * Calls each provider once per invocation, in field order, and returns a fresh view model. An
   * exception from any provider ends the call before the constructor runs.
   */
  @Override
  public NotificationSettingViewModel get() {
    // The three parameter types differ, so an argument out of order fails to compile rather than
    // passing the wrong use case.
    return newInstance(localizeProvider.get(), appFetchUserNotificationUseCaseProvider.get(), appSettingUserNotificationUseCaseProvider.get());
  }

  public static NotificationSettingViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<AppFetchUserNotificationUseCase> appFetchUserNotificationUseCaseProvider,
      Provider<AppSettingUserNotificationUseCase> appSettingUserNotificationUseCaseProvider) {
    return new NotificationSettingViewModel_Factory(localizeProvider, appFetchUserNotificationUseCaseProvider, appSettingUserNotificationUseCaseProvider);
  }

  /**
   * Useful when the three dependencies are already resolved; no Provider is involved.
   */
  public static NotificationSettingViewModel newInstance(Localize localize,
      AppFetchUserNotificationUseCase appFetchUserNotificationUseCase,
      AppSettingUserNotificationUseCase appSettingUserNotificationUseCase) {
    return new NotificationSettingViewModel(localize, appFetchUserNotificationUseCase, appSettingUserNotificationUseCase);
  }
}
