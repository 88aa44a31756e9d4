/*
 * Supplies FlightSearchByRouteViewModel to Dagger by combining six providers: localization, an
 * airport lookup, and four use cases that fetch, insert, delete by id and delete recent flight
 * searches. create and the constructor only store the providers. get resolves one value from each
 * provider and forwards them to newInstance, which calls the view model constructor. The
 * constructor, create, get and newInstance must keep the same parameter order. If they drift
 * apart, two parameters of different types would fail to compile, but the factory would no longer
 * match the view model's constructor.
 */
package com.elroren.flight.ui.flight.search_route;

import com.elroren.common.utils.Localize;
import com.elroren.usecase.flight.AppGetAirportUseCase;
import com.elroren.usecase.flight.DeleteRecentSearchFlightByIdUseCase;
import com.elroren.usecase.flight.DeleteRecentSearchFlightUseCase;
import com.elroren.usecase.flight.FetchRecentSearchFlightUseCase;
import com.elroren.usecase.flight.InsertRecentSearchFlightUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightSearchByRouteViewModel_Factory implements Factory<FlightSearchByRouteViewModel> {
  /**
   * Each field keeps a provider rather than a resolved object, so building the factory does no
   * lookups. Every get call resolves all six providers again.
   */
  private final Provider<Localize> localizeProvider;

  private final Provider<AppGetAirportUseCase> appGetAirportUseCaseProvider;

  private final Provider<FetchRecentSearchFlightUseCase> fetchRecentSearchFlightUseCaseProvider;

  private final Provider<InsertRecentSearchFlightUseCase> insertRecentSearchFlightUseCaseProvider;

  private final Provider<DeleteRecentSearchFlightByIdUseCase> deleteRecentSearchFlightByIdUseCaseProvider;

  private final Provider<DeleteRecentSearchFlightUseCase> deleteRecentSearchFlightUseCaseProvider;

  /**
   * Stores the providers without calling them, so a failure in any dependency shows up at get
   * rather than here.
   */
  public FlightSearchByRouteViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<AppGetAirportUseCase> appGetAirportUseCaseProvider,
      Provider<FetchRecentSearchFlightUseCase> fetchRecentSearchFlightUseCaseProvider,
      Provider<InsertRecentSearchFlightUseCase> insertRecentSearchFlightUseCaseProvider,
      Provider<DeleteRecentSearchFlightByIdUseCase> deleteRecentSearchFlightByIdUseCaseProvider,
      Provider<DeleteRecentSearchFlightUseCase> deleteRecentSearchFlightUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.appGetAirportUseCaseProvider = appGetAirportUseCaseProvider;
    this.fetchRecentSearchFlightUseCaseProvider = fetchRecentSearchFlightUseCaseProvider;
    this.insertRecentSearchFlightUseCaseProvider = insertRecentSearchFlightUseCaseProvider;
    this.deleteRecentSearchFlightByIdUseCaseProvider = deleteRecentSearchFlightByIdUseCaseProvider;
    this.deleteRecentSearchFlightUseCaseProvider = deleteRecentSearchFlightUseCaseProvider;
  }

  @Override
  public FlightSearchByRouteViewModel get() {
    // Each call resolves the dependencies in declaration order and builds a new view model around
    // them. The factory does no caching of its own, so repeated calls give separate instances.
    return newInstance(localizeProvider.get(), appGetAirportUseCaseProvider.get(), fetchRecentSearchFlightUseCaseProvider.get(), insertRecentSearchFlightUseCaseProvider.get(), deleteRecentSearchFlightByIdUseCaseProvider.get(), deleteRecentSearchFlightUseCaseProvider.get());
  }

  /**
   * A static entry point with the same parameters as the constructor, which it calls directly.
   */
  public static FlightSearchByRouteViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<AppGetAirportUseCase> appGetAirportUseCaseProvider,
      Provider<FetchRecentSearchFlightUseCase> fetchRecentSearchFlightUseCaseProvider,
      Provider<InsertRecentSearchFlightUseCase> insertRecentSearchFlightUseCaseProvider,
      Provider<DeleteRecentSearchFlightByIdUseCase> deleteRecentSearchFlightByIdUseCaseProvider,
      Provider<DeleteRecentSearchFlightUseCase> deleteRecentSearchFlightUseCaseProvider) {
    return new FlightSearchByRouteViewModel_Factory(localizeProvider, appGetAirportUseCaseProvider, fetchRecentSearchFlightUseCaseProvider, insertRecentSearchFlightUseCaseProvider, deleteRecentSearchFlightByIdUseCaseProvider, deleteRecentSearchFlightUseCaseProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved. get uses it after resolving
   * its providers, and code that already holds the dependencies can call it without a factory.
   */
  public static FlightSearchByRouteViewModel newInstance(Localize localize,
      AppGetAirportUseCase appGetAirportUseCase, FetchRecentSearchFlightUseCase fetchRecentSearchFlightUseCase,
      InsertRecentSearchFlightUseCase insertRecentSearchFlightUseCase,
      DeleteRecentSearchFlightByIdUseCase deleteRecentSearchFlightByIdUseCase,
      DeleteRecentSearchFlightUseCase deleteRecentSearchFlightUseCase) {
    return new FlightSearchByRouteViewModel(localize, appGetAirportUseCase, fetchRecentSearchFlightUseCase, insertRecentSearchFlightUseCase, deleteRecentSearchFlightByIdUseCase, deleteRecentSearchFlightUseCase);
  }
}
