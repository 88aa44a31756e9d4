/*
 * Builds CreatingAccountViewModel instances from two providers. get() pulls a Localize and an
 * AppFetchAppBannerUseCase and hands both to newInstance, which calls the view model constructor.
 * create() is the static way to wire a factory from the providers. newInstance lets callers build
 * a view model from values they already hold.
 */
package com.elroren.auth.register.create_account;

import com.elroren.common.utils.Localize;
import com.elroren.usecase.AppFetchAppBannerUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatingAccountViewModel_Factory implements Factory<CreatingAccountViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<AppFetchAppBannerUseCase> appFetchAppBannerUseCaseProvider;

  public CreatingAccountViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<AppFetchAppBannerUseCase> appFetchAppBannerUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.appFetchAppBannerUseCaseProvider = appFetchAppBannerUseCaseProvider;
  }

  @Override
  public CreatingAccountViewModel get() {
    // Both providers are read on every call, so each get() builds a new view model; whether the
    // dependencies are shared depends on how those providers are bound.
    return newInstance(localizeProvider.get(), appFetchAppBannerUseCaseProvider.get());
  }

  public static CreatingAccountViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<AppFetchAppBannerUseCase> appFetchAppBannerUseCaseProvider) {
    return new CreatingAccountViewModel_Factory(localizeProvider, appFetchAppBannerUseCaseProvider);
  }

  public static CreatingAccountViewModel newInstance(Localize localize,
      AppFetchAppBannerUseCase appFetchAppBannerUseCase) {
    return new CreatingAccountViewModel(localize, appFetchAppBannerUseCase);
  }
}
