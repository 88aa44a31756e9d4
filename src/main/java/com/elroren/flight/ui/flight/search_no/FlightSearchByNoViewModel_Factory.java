/*
 * Builds FlightSearchByNoViewModel instances from six providers: localization, flight search, and
 * fetching, inserting and deleting recent searches. The constructor only stores the providers.
 * Each get() pulls one value from every provider, left to right, and passes them to newInstance,
 * which calls the view model constructor. create() is the static way to wire up the factory, and
 * newInstance can be called directly when all six dependencies are already built.
 */
package com.elroren.flight.ui.flight.search_no;

import com.elroren.common.utils.Localize;
import com.elroren.usecase.flight.AppSearchFlightUseCase;
import com.elroren.usecase.flight.DeleteRecentSearchFlightByIdUseCase;
import com.elroren.usecase.flight.DeleteRecentSearchFlightUseCase;
import com.elroren.usecase.flight.FetchRecentSearchFlightUseCase;
import com.elroren.usecase.flight.InsertRecentSearchFlightUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightSearchByNoViewModel_Factory implements Factory<FlightSearchByNoViewModel> {
  /**
   * Each field keeps a provider rather than a value, so no dependency is resolved until get()
   * runs.
   */
  private final Provider<Localize> localizeProvider;

  private final Provider<AppSearchFlightUseCase> appSearchFlightUseCaseProvider;

  private final Provider<FetchRecentSearchFlightUseCase> fetchRecentSearchFlightUseCaseProvider;

  private final Provider<InsertRecentSearchFlightUseCase> insertRecentSearchFlightUseCaseProvider;

  /**
   * DeleteRecentSearchFlightByIdUseCase and DeleteRecentSearchFlightUseCase are distinct types
   * with separate providers. They sit fifth and sixth in every argument list here.
   */
  private final Provider<DeleteRecentSearchFlightByIdUseCase> deleteRecentSearchFlightByIdUseCaseProvider;

  private final Provider<DeleteRecentSearchFlightUseCase> deleteRecentSearchFlightUseCaseProvider;

  public FlightSearchByNoViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<AppSearchFlightUseCase> appSearchFlightUseCaseProvider,
      Provider<FetchRecentSearchFlightUseCase> fetchRecentSearchFlightUseCaseProvider,
      Provider<InsertRecentSearchFlightUseCase> insertRecentSearchFlightUseCaseProvider,
      Provider<DeleteRecentSearchFlightByIdUseCase> deleteRecentSearchFlightByIdUseCaseProvider,
      Provider<DeleteRecentSearchFlightUseCase> deleteRecentSearchFlightUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.appSearchFlightUseCaseProvider = appSearchFlightUseCaseProvider;
    this.fetchRecentSearchFlightUseCaseProvider = fetchRecentSearchFlightUseCaseProvider;
    this.insertRecentSearchFlightUseCaseProvider = insertRecentSearchFlightUseCaseProvider;
    this.deleteRecentSearchFlightByIdUseCaseProvider = deleteRecentSearchFlightByIdUseCaseProvider;
    this.deleteRecentSearchFlightUseCaseProvider = deleteRecentSearchFlightUseCaseProvider;
  }

  /**
   * Every call builds a new view model. All six lookups finish before the constructor runs, so if
   * any provider throws, the exception propagates and no view model is created.
   */
  @Override
  public FlightSearchByNoViewModel get() {
    return newInstance(localizeProvider.get(), appSearchFlightUseCaseProvider.get(), fetchRecentSearchFlightUseCaseProvider.get(), insertRecentSearchFlightUseCaseProvider.get(), deleteRecentSearchFlightByIdUseCaseProvider.get(), deleteRecentSearchFlightUseCaseProvider.get());
  }

  /**
   * Has the same effect as the public constructor and takes the parameters in the same order.
   */
  public static FlightSearchByNoViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<AppSearchFlightUseCase> appSearchFlightUseCaseProvider,
      Provider<FetchRecentSearchFlightUseCase> fetchRecentSearchFlightUseCaseProvider,
      Provider<InsertRecentSearchFlightUseCase> insertRecentSearchFlightUseCaseProvider,
      Provider<DeleteRecentSearchFlightByIdUseCase> deleteRecentSearchFlightByIdUseCaseProvider,
      Provider<DeleteRecentSearchFlightUseCase> deleteRecentSearchFlightUseCaseProvider) {
    return new FlightSearchByNoViewModel_Factory(localizeProvider, appSearchFlightUseCaseProvider, fetchRecentSearchFlightUseCaseProvider, insertRecentSearchFlightUseCaseProvider, deleteRecentSearchFlightByIdUseCaseProvider, deleteRecentSearchFlightUseCaseProvider);
  }

  /**
   * Arguments reach the constructor unchanged and unchecked, so nulls pass through to it. The
   * order is localize, search, fetch, insert, delete by id, then delete, and it must stay in step
   * with the constructor's parameters.
   */
  public static FlightSearchByNoViewModel newInstance(Localize localize,
      AppSearchFlightUseCase appSearchFlightUseCase,
      FetchRecentSearchFlightUseCase fetchRecentSearchFlightUseCase,
      InsertRecentSearchFlightUseCase insertRecentSearchFlightUseCase,
      DeleteRecentSearchFlightByIdUseCase deleteRecentSearchFlightByIdUseCase,
      DeleteRecentSearchFlightUseCase deleteRecentSearchFlightUseCase) {
    return new FlightSearchByNoViewModel(localize, appSearchFlightUseCase, fetchRecentSearchFlightUseCase, insertRecentSearchFlightUseCase, deleteRecentSearchFlightByIdUseCase, deleteRecentSearchFlightUseCase);
  }
}
