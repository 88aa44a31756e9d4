/*
 * Builds TaxiCancelViewModel objects for Dagger from four providers: localization, deep links,
 * cancel-reason fetching and cancel-reason updating. The constructor stores the providers, get()
 * resolves them in constructor order and passes the values to newInstance, and create() wraps the
 * same providers in a fresh factory.
 */
package com.elroren.taxi.screen.taxi_cancel;

import com.elroren.common.utils.DeepLinkManager;
import com.elroren.common.utils.Localize;
import com.elroren.usecase.taxi.AppFetchTaxiCancelReasonUseCase;
import com.elroren.usecase.taxi.AppTaxiUpdateCancelReasonUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaxiCancelViewModel_Factory implements Factory<TaxiCancelViewModel> {
  /**
   * Holding providers means each dependency is looked up only when get() builds a view model.
   */
  private final Provider<Localize> localizeProvider;

  private final Provider<DeepLinkManager> deepLinkManagerProvider;

  private final Provider<AppFetchTaxiCancelReasonUseCase> appFetchTaxiCancelReasonUseCaseProvider;

  private final Provider<AppTaxiUpdateCancelReasonUseCase> appTaxiUpdateCancelReasonUseCaseProvider;

  public TaxiCancelViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<AppFetchTaxiCancelReasonUseCase> appFetchTaxiCancelReasonUseCaseProvider,
      Provider<AppTaxiUpdateCancelReasonUseCase> appTaxiUpdateCancelReasonUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
    this.appFetchTaxiCancelReasonUseCaseProvider = appFetchTaxiCancelReasonUseCaseProvider;
    this.appTaxiUpdateCancelReasonUseCaseProvider = appTaxiUpdateCancelReasonUseCaseProvider;
  }

  @Override
  public TaxiCancelViewModel get() {
    // Each call resolves all four providers again. Sharing between view models therefore depends
    // entirely on how each provider is scoped.
    return newInstance(localizeProvider.get(), deepLinkManagerProvider.get(), appFetchTaxiCancelReasonUseCaseProvider.get(), appTaxiUpdateCancelReasonUseCaseProvider.get());
  }

  /**
   * Returns a new factory each time. Its argument order must match the constructor's.
   */
  public static TaxiCancelViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<AppFetchTaxiCancelReasonUseCase> appFetchTaxiCancelReasonUseCaseProvider,
      Provider<AppTaxiUpdateCancelReasonUseCase> appTaxiUpdateCancelReasonUseCaseProvider) {
    return new TaxiCancelViewModel_Factory(localizeProvider, deepLinkManagerProvider, appFetchTaxiCancelReasonUseCaseProvider, appTaxiUpdateCancelReasonUseCaseProvider);
  }

  /**
   * Constructs the view model directly from dependencies that are already resolved, with no
   * validation, so the constructor sees exactly what is passed.
   */
  public static TaxiCancelViewModel newInstance(Localize localize,
      DeepLinkManager deepLinkManager,
      AppFetchTaxiCancelReasonUseCase appFetchTaxiCancelReasonUseCase,
      AppTaxiUpdateCancelReasonUseCase appTaxiUpdateCancelReasonUseCase) {
    return new TaxiCancelViewModel(localize, deepLinkManager, appFetchTaxiCancelReasonUseCase, appTaxiUpdateCancelReasonUseCase);
  }
}
