/*
 * Builds TranslateResultViewModel from four dependencies: Localize, shared preferences, the
 * language-fetch use case and the translate use case. Providers for these are stored by the
 * constructor, or by create, which just calls the constructor. When get runs, it pulls one value
 * from each provider and passes them to newInstance. Note that the order here puts Localize first,
 * unlike the camera view model's factory, which puts shared preferences first. Each factory
 * follows its own view model's constructor.
 */
package com.elroren.translate.ui.translate.screen.result;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.usecase.AppFetchLanguageUseCase;
import com.elroren.usecase.GoogleTranslateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TranslateResultViewModel_Factory implements Factory<TranslateResultViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<AppFetchLanguageUseCase> appFetchLanguageUseCaseProvider;

  private final Provider<GoogleTranslateUseCase> googleTranslateUseCaseProvider;

  public TranslateResultViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchLanguageUseCase> appFetchLanguageUseCaseProvider,
      Provider<GoogleTranslateUseCase> googleTranslateUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.appFetchLanguageUseCaseProvider = appFetchLanguageUseCaseProvider;
    this.googleTranslateUseCaseProvider = googleTranslateUseCaseProvider;
  }

  @Override
  public TranslateResultViewModel get() {
    // Each get reads all four providers afresh, in the constructor's order, so sharing of
    // dependencies between view models is decided by provider scoping.
    return newInstance(localizeProvider.get(), commonSharedPreferenceProvider.get(), appFetchLanguageUseCaseProvider.get(), googleTranslateUseCaseProvider.get());
  }

  /**
   * This is the static entry point equivalent to the constructor; each call yields a new factory.
   */
  public static TranslateResultViewModel_Factory create(
      Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchLanguageUseCase> appFetchLanguageUseCaseProvider,
      Provider<GoogleTranslateUseCase> googleTranslateUseCaseProvider) {
    return new TranslateResultViewModel_Factory(localizeProvider, commonSharedPreferenceProvider, appFetchLanguageUseCaseProvider, googleTranslateUseCaseProvider);
  }

  /**
   * Arguments pass through positionally to TranslateResultViewModel, so reordering parameters here
   * without changing the constructor would swap same-typed values or fail to compile.
   */
  public static TranslateResultViewModel newInstance(Localize localize,
      CommonSharedPreference commonSharedPreference, AppFetchLanguageUseCase appFetchLanguageUseCase,
      GoogleTranslateUseCase googleTranslateUseCase) {
    return new TranslateResultViewModel(localize, commonSharedPreference, appFetchLanguageUseCase, googleTranslateUseCase);
  }
}
