/*
 * Assembles AppFetchMeUseCase from three other use cases: profile, support layout and consent.
 * Each one is held as a separate Dagger provider. get resolves all three and passes them to
 * newInstance, which calls the constructor in that same fixed order. create mirrors the
 * constructor, so the argument order must be kept identical across create, the constructor, get
 * and newInstance.
 */
package com.elroren.usecase.me;

import com.elroren.usecase.AppFetchConsentUseCase;
import com.elroren.usecase.AppFetchProfileUseCase;
import com.elroren.usecase.AppFetchSupportLayoutUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchMeUseCase_Factory implements Factory<AppFetchMeUseCase> {
  /**
   * Holds the provider for the first constructor argument. It is only stored here, never resolved
   * until get runs.
   */
  private final Provider<AppFetchProfileUseCase> appFetchProfileUseCaseProvider;

  private final Provider<AppFetchSupportLayoutUseCase> appFetchSupportLayoutUseCaseProvider;

  private final Provider<AppFetchConsentUseCase> appFetchConsentUseCaseProvider;

  public AppFetchMeUseCase_Factory(
      Provider<AppFetchProfileUseCase> appFetchProfileUseCaseProvider,
      Provider<AppFetchSupportLayoutUseCase> appFetchSupportLayoutUseCaseProvider,
      Provider<AppFetchConsentUseCase> appFetchConsentUseCaseProvider) {
    this.appFetchProfileUseCaseProvider = appFetchProfileUseCaseProvider;
    this.appFetchSupportLayoutUseCaseProvider = appFetchSupportLayoutUseCaseProvider;
    this.appFetchConsentUseCaseProvider = appFetchConsentUseCaseProvider;
  }

  @Override
  public AppFetchMeUseCase get() {
    // Java evaluates arguments left to right, so the providers are resolved in this order:
    // profile, then support layout, then consent. If one of them throws, the ones after it are not
    // resolved. A new AppFetchMeUseCase is built on every call.
    return newInstance(appFetchProfileUseCaseProvider.get(), appFetchSupportLayoutUseCaseProvider.get(), appFetchConsentUseCaseProvider.get());
  }

  public static AppFetchMeUseCase_Factory create(
      Provider<AppFetchProfileUseCase> appFetchProfileUseCaseProvider,
      Provider<AppFetchSupportLayoutUseCase> appFetchSupportLayoutUseCaseProvider,
      Provider<AppFetchConsentUseCase> appFetchConsentUseCaseProvider) {
    return new AppFetchMeUseCase_Factory(appFetchProfileUseCaseProvider, appFetchSupportLayoutUseCaseProvider, appFetchConsentUseCaseProvider);
  }

  /**
   * Takes already built use cases, so tests or other code can build the object without any
   * providers.
   */
  public static AppFetchMeUseCase newInstance(AppFetchProfileUseCase appFetchProfileUseCase,
      AppFetchSupportLayoutUseCase appFetchSupportLayoutUseCase,
      AppFetchConsentUseCase appFetchConsentUseCase) {
    return new AppFetchMeUseCase(appFetchProfileUseCase, appFetchSupportLayoutUseCase, appFetchConsentUseCase);
  }
}
