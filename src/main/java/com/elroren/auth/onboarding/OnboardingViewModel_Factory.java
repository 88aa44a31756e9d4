/*
 * Builds OnboardingViewModel instances from four dependency providers kept in final fields. The
 * constructor and the static create method only store the providers, and nothing is resolved until
 * get(). Each get() call asks every provider for a value in a fixed order and passes the results
 * to newInstance, which is the one place that calls the view model constructor. Callers that
 * already hold resolved objects can call newInstance directly and skip the providers.
 */
package com.elroren.auth.onboarding;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.usecase.AppFetchAppBannerUseCase;
import com.elroren.usecase.AppFetchTranslateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<AppFetchTranslateUseCase> appFetchTranslateUseCaseProvider;

  private final Provider<AppFetchAppBannerUseCase> appFetchAppBannerUseCaseProvider;

  public OnboardingViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchTranslateUseCase> appFetchTranslateUseCaseProvider,
      Provider<AppFetchAppBannerUseCase> appFetchAppBannerUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.appFetchTranslateUseCaseProvider = appFetchTranslateUseCaseProvider;
    this.appFetchAppBannerUseCaseProvider = appFetchAppBannerUseCaseProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // Every call queries the four providers in constructor-parameter order, and no instance is
    // cached here. Whether a dependency is shared between view models depends on how each provider
    // is scoped.
    return newInstance(localizeProvider.get(), commonSharedPreferenceProvider.get(), appFetchTranslateUseCaseProvider.get(), appFetchAppBannerUseCaseProvider.get());
  }

  public static OnboardingViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchTranslateUseCase> appFetchTranslateUseCaseProvider,
      Provider<AppFetchAppBannerUseCase> appFetchAppBannerUseCaseProvider) {
    // Each create call returns a new factory. Nothing checks the providers for null, so a null
    // provider only fails later, when get() dereferences it.
    return new OnboardingViewModel_Factory(localizeProvider, commonSharedPreferenceProvider, appFetchTranslateUseCaseProvider, appFetchAppBannerUseCaseProvider);
  }

  public static OnboardingViewModel newInstance(Localize localize,
      CommonSharedPreference commonSharedPreference, AppFetchTranslateUseCase appFetchTranslateUseCase,
      AppFetchAppBannerUseCase appFetchAppBannerUseCase) {
    return new OnboardingViewModel(localize, commonSharedPreference, appFetchTranslateUseCase, appFetchAppBannerUseCase);
  }
}
