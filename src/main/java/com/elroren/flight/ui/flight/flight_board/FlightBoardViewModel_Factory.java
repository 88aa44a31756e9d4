/*
 * Builds a FlightBoardViewModel from five dependencies: Localize, CommonSharedPreference, the
 * flight board use case, the AotSite use case and a SawasdeeSingleton. All of them are held as
 * Providers until get(), so creating the factory creates none of them. create() wraps the
 * providers, and newInstance() takes resolved objects and makes the one constructor call.
 */
package com.elroren.flight.ui.flight.flight_board;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.common.utils.SawasdeeSingleton;
import com.elroren.usecase.AppFetchFlightBoardUseCase;
import com.elroren.usecase.home.AppFetchAotSiteUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightBoardViewModel_Factory implements Factory<FlightBoardViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<AppFetchFlightBoardUseCase> appFetchFlightBoardUseCaseProvider;

  /**
   * The field name airportSiteUseCaseProvider differs from its type AppFetchAotSiteUseCase, and
   * its value is passed as the fourth constructor argument.
   */
  private final Provider<AppFetchAotSiteUseCase> airportSiteUseCaseProvider;

  private final Provider<SawasdeeSingleton> sawasdeeSingletonProvider;

  public FlightBoardViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchFlightBoardUseCase> appFetchFlightBoardUseCaseProvider,
      Provider<AppFetchAotSiteUseCase> airportSiteUseCaseProvider,
      Provider<SawasdeeSingleton> sawasdeeSingletonProvider) {
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.appFetchFlightBoardUseCaseProvider = appFetchFlightBoardUseCaseProvider;
    this.airportSiteUseCaseProvider = airportSiteUseCaseProvider;
    this.sawasdeeSingletonProvider = sawasdeeSingletonProvider;
  }

  @Override
  public FlightBoardViewModel get() {
    // The five providers are resolved left to right on every call, so each get() yields a separate
    // view model holding whatever instances the providers return at that moment.
    return newInstance(localizeProvider.get(), commonSharedPreferenceProvider.get(), appFetchFlightBoardUseCaseProvider.get(), airportSiteUseCaseProvider.get(), sawasdeeSingletonProvider.get());
  }

  public static FlightBoardViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchFlightBoardUseCase> appFetchFlightBoardUseCaseProvider,
      Provider<AppFetchAotSiteUseCase> airportSiteUseCaseProvider,
      Provider<SawasdeeSingleton> sawasdeeSingletonProvider) {
    return new FlightBoardViewModel_Factory(localizeProvider, commonSharedPreferenceProvider, appFetchFlightBoardUseCaseProvider, airportSiteUseCaseProvider, sawasdeeSingletonProvider);
  }

  public static FlightBoardViewModel newInstance(Localize localize,
      CommonSharedPreference commonSharedPreference,
      AppFetchFlightBoardUseCase appFetchFlightBoardUseCase,
      AppFetchAotSiteUseCase airportSiteUseCase, SawasdeeSingleton sawasdeeSingleton) {
    // Arguments must follow the FlightBoardViewModel constructor order; a new dependency needs a
    // field, constructor and create() parameters, and an entry here and in get().
    return new FlightBoardViewModel(localize, commonSharedPreference, appFetchFlightBoardUseCase, airportSiteUseCase, sawasdeeSingleton);
  }
}
