/*
 * Creates TranslateRepositoryImpl for Dagger from three providers: a Context, an OCRService and a
 * GoogleTranslateService. Each get reads all three and passes them, in that order, to newInstance,
 * which calls the constructor and returns a new repository. The create method only builds a
 * factory around the providers.
 */
package com.elroren.repository;

import android.content.Context;

import com.elroren.network.GoogleTranslateService;
import com.elroren.network.OCRService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TranslateRepositoryImpl_Factory implements Factory<TranslateRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<OCRService> ocrServiceProvider;

  /**
   * The field name differs from its type, GoogleTranslateService; the value it supplies is the
   * third constructor argument.
   */
  private final Provider<GoogleTranslateService> translateServiceProvider;

  public TranslateRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<OCRService> ocrServiceProvider,
      Provider<GoogleTranslateService> translateServiceProvider) {
    this.contextProvider = contextProvider;
    this.ocrServiceProvider = ocrServiceProvider;
    this.translateServiceProvider = translateServiceProvider;
  }

  @Override
  public TranslateRepositoryImpl get() {
    // The providers are read in constructor order on each call; if any one throws, no repository
    // is built.
    return newInstance(contextProvider.get(), ocrServiceProvider.get(), translateServiceProvider.get());
  }

  public static TranslateRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<OCRService> ocrServiceProvider,
      Provider<GoogleTranslateService> translateServiceProvider) {
    return new TranslateRepositoryImpl_Factory(contextProvider, ocrServiceProvider, translateServiceProvider);
  }

  public static TranslateRepositoryImpl newInstance(Context context, OCRService ocrService,
      GoogleTranslateService translateService) {
    return new TranslateRepositoryImpl(context, ocrService, translateService);
  }
}
