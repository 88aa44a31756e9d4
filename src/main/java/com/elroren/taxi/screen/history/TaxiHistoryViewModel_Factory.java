/*
 * Builds a TaxiHistoryViewModel from a Localize and an AppFetchTaxiReservationHistoryUseCase. The
 * constructor and create only keep the two providers. get fetches both on every call and forwards
 * them to newInstance, which is the one place the view model constructor is called.
 */
package com.elroren.taxi.screen.history;

import com.elroren.common.utils.Localize;
import com.elroren.usecase.taxi.AppFetchTaxiReservationHistoryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaxiHistoryViewModel_Factory implements Factory<TaxiHistoryViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<AppFetchTaxiReservationHistoryUseCase> appFetchTaxiReservationHistoryUseCaseProvider;

  public TaxiHistoryViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<AppFetchTaxiReservationHistoryUseCase> appFetchTaxiReservationHistoryUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.appFetchTaxiReservationHistoryUseCaseProvider = appFetchTaxiReservationHistoryUseCaseProvider;
  }

  @Override
  public TaxiHistoryViewModel get() {
    // A new view model comes back on every call; each provider's own scoping decides whether the
    // dependencies are fresh too.
    return newInstance(localizeProvider.get(), appFetchTaxiReservationHistoryUseCaseProvider.get());
  }

  public static TaxiHistoryViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<AppFetchTaxiReservationHistoryUseCase> appFetchTaxiReservationHistoryUseCaseProvider) {
    return new TaxiHistoryViewModel_Factory(localizeProvider, appFetchTaxiReservationHistoryUseCaseProvider);
  }

  /**
   * For callers that already hold both dependencies; nothing here checks them for null.
   */
  public static TaxiHistoryViewModel newInstance(Localize localize,
      AppFetchTaxiReservationHistoryUseCase appFetchTaxiReservationHistoryUseCase) {
    return new TaxiHistoryViewModel(localize, appFetchTaxiReservationHistoryUseCase);
  }
}
