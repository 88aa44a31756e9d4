/*
 * Builds TranslateCameraViewModel from four dependencies: shared preferences, Localize, the
 * language-fetch use case and the OCR upload use case. The constructor or create stores one
 * Provider per dependency. When get runs, it asks each provider in turn and passes the four values
 * to newInstance, which calls the view model constructor in that same order. Callers that already
 * hold the values can call newInstance directly and skip the providers.
 */
package com.elroren.translate.ui.translate.screen.camera;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.usecase.AppFetchLanguageUseCase;
import com.elroren.usecase.UploadImageToOcrUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TranslateCameraViewModel_Factory implements Factory<TranslateCameraViewModel> {
  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<Localize> localizeProvider;

  private final Provider<AppFetchLanguageUseCase> appFetchLanguageUseCaseProvider;

  private final Provider<UploadImageToOcrUseCase> ocrUseCaseProvider;

  public TranslateCameraViewModel_Factory(
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<Localize> localizeProvider,
      Provider<AppFetchLanguageUseCase> appFetchLanguageUseCaseProvider,
      Provider<UploadImageToOcrUseCase> ocrUseCaseProvider) {
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.localizeProvider = localizeProvider;
    this.appFetchLanguageUseCaseProvider = appFetchLanguageUseCaseProvider;
    this.ocrUseCaseProvider = ocrUseCaseProvider;
  }

  @Override
  public TranslateCameraViewModel get() {
    // Providers are read on every call in the constructor's argument order. Each call may receive
    // new or shared dependencies, depending on how each provider is scoped.
    return newInstance(commonSharedPreferenceProvider.get(), localizeProvider.get(), appFetchLanguageUseCaseProvider.get(), ocrUseCaseProvider.get());
  }

  /**
   * The static create adds nothing beyond the constructor and builds a new factory on each call.
   */
  public static TranslateCameraViewModel_Factory create(
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<Localize> localizeProvider,
      Provider<AppFetchLanguageUseCase> appFetchLanguageUseCaseProvider,
      Provider<UploadImageToOcrUseCase> ocrUseCaseProvider) {
    return new TranslateCameraViewModel_Factory(commonSharedPreferenceProvider, localizeProvider, appFetchLanguageUseCaseProvider, ocrUseCaseProvider);
  }

  /**
   * The parameter order must match the TranslateCameraViewModel constructor, because the values
   * are passed through positionally.
   */
  public static TranslateCameraViewModel newInstance(
      CommonSharedPreference commonSharedPreference, Localize localize,
      AppFetchLanguageUseCase appFetchLanguageUseCase, UploadImageToOcrUseCase ocrUseCase) {
    return new TranslateCameraViewModel(commonSharedPreference, localize, appFetchLanguageUseCase, ocrUseCase);
  }
}
