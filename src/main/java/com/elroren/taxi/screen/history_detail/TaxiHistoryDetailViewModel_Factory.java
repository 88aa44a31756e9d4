/*
 * Builds a TaxiHistoryDetailViewModel from a Localize, a DeepLinkManager and an
 * AppFetchTaxiReservationHistoryDetailUseCase. Making the factory through create or the
 * constructor only stores the three providers. Each get call reads them and hands the values to
 * newInstance, the one place the view model constructor is called, so a change to that
 * constructor's parameters must be repeated across the fields, both constructors' parameters and
 * both static methods, in the same order.
 */
package com.elroren.taxi.screen.history_detail;

import com.elroren.common.utils.DeepLinkManager;
import com.elroren.common.utils.Localize;
import com.elroren.usecase.taxi.AppFetchTaxiReservationHistoryDetailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaxiHistoryDetailViewModel_Factory implements Factory<TaxiHistoryDetailViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<DeepLinkManager> deepLinkManagerProvider;

  private final Provider<AppFetchTaxiReservationHistoryDetailUseCase> appFetchTaxiReservationHistoryDetailUseCaseProvider;

  public TaxiHistoryDetailViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<AppFetchTaxiReservationHistoryDetailUseCase> appFetchTaxiReservationHistoryDetailUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
    this.appFetchTaxiReservationHistoryDetailUseCaseProvider = appFetchTaxiReservationHistoryDetailUseCaseProvider;
  }

  @Override
  public TaxiHistoryDetailViewModel get() {
    // Reads the three providers in constructor-parameter order and returns a new view model each
    // time; whether the dependencies are reused between calls depends on each provider's scoping.
    return newInstance(localizeProvider.get(), deepLinkManagerProvider.get(), appFetchTaxiReservationHistoryDetailUseCaseProvider.get());
  }

  public static TaxiHistoryDetailViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<AppFetchTaxiReservationHistoryDetailUseCase> appFetchTaxiReservationHistoryDetailUseCaseProvider) {
    return new TaxiHistoryDetailViewModel_Factory(localizeProvider, deepLinkManagerProvider, appFetchTaxiReservationHistoryDetailUseCaseProvider);
  }

  /**
   * Takes already built dependencies, bypassing the providers; no null check is made before the
   * constructor call.
   */
  public static TaxiHistoryDetailViewModel newInstance(Localize localize,
      DeepLinkManager deepLinkManager,
      AppFetchTaxiReservationHistoryDetailUseCase appFetchTaxiReservationHistoryDetailUseCase) {
    return new TaxiHistoryDetailViewModel(localize, deepLinkManager, appFetchTaxiReservationHistoryDetailUseCase);
  }
}
