/*
 * Builds HomeFlightViewModel instances for Dagger from five dependency providers, one of them an
 * Android Context. The constructor stores the providers without resolving them. Each get() asks
 * every provider for a value and passes the results, in constructor order, to newInstance, which
 * calls the view model constructor. create is the static way to obtain the factory.
 */
package com.elroren.flight.ui.flight.home_flight;

import android.content.Context;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.usecase.flight.AppFetchMyFlightUseCase;
import com.elroren.usecase.flight.AppRemoveMyFlightUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeFlightViewModel_Factory implements Factory<HomeFlightViewModel> {
  /**
   * Supplies the Context handed to the view model. Which Context that is depends on the binding
   * that feeds this provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<AppFetchMyFlightUseCase> appFetchMyFlightUseCaseProvider;

  private final Provider<AppRemoveMyFlightUseCase> appRemoveMyFlightUseCaseProvider;

  public HomeFlightViewModel_Factory(Provider<Context> contextProvider,
      Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchMyFlightUseCase> appFetchMyFlightUseCaseProvider,
      Provider<AppRemoveMyFlightUseCase> appRemoveMyFlightUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.appFetchMyFlightUseCaseProvider = appFetchMyFlightUseCaseProvider;
    this.appRemoveMyFlightUseCaseProvider = appRemoveMyFlightUseCaseProvider;
  }

  @Override
  public HomeFlightViewModel get() {
    // Every call builds a new HomeFlightViewModel and keeps no reference to it. An exception from
    // any provider stops construction and reaches the caller.
    return newInstance(contextProvider.get(), localizeProvider.get(), commonSharedPreferenceProvider.get(), appFetchMyFlightUseCaseProvider.get(), appRemoveMyFlightUseCaseProvider.get());
  }

  public static HomeFlightViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchMyFlightUseCase> appFetchMyFlightUseCaseProvider,
      Provider<AppRemoveMyFlightUseCase> appRemoveMyFlightUseCaseProvider) {
    return new HomeFlightViewModel_Factory(contextProvider, localizeProvider, commonSharedPreferenceProvider, appFetchMyFlightUseCaseProvider, appRemoveMyFlightUseCaseProvider);
  }

  /**
   * Direct construction for callers that already hold resolved dependencies. Context comes first
   * and the remove-flight use case last, matching the HomeFlightViewModel constructor.
   */
  public static HomeFlightViewModel newInstance(Context context, Localize localize,
      CommonSharedPreference commonSharedPreference,
      AppFetchMyFlightUseCase appFetchMyFlightUseCase,
      AppRemoveMyFlightUseCase appRemoveMyFlightUseCase) {
    return new HomeFlightViewModel(context, localize, commonSharedPreference, appFetchMyFlightUseCase, appRemoveMyFlightUseCase);
  }
}
