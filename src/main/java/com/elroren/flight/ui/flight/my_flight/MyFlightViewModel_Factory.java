/*
 * Builds MyFlightViewModel instances from four providers. The constructor only stores the
 * providers. Each get() call pulls one value from every provider and passes them to newInstance,
 * which calls the view model constructor. create() is the static way to wire up the factory, and
 * newInstance can also be called directly when all four dependencies already exist.
 */
package com.elroren.flight.ui.flight.my_flight;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.usecase.flight.AppFetchMyFlightUseCase;
import com.elroren.usecase.flight.AppRemoveMyFlightUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyFlightViewModel_Factory implements Factory<MyFlightViewModel> {
  /**
   * The fields hold providers rather than values, so no dependency is resolved until get() runs.
   */
  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<AppFetchMyFlightUseCase> appFetchMyFlightUseCaseProvider;

  private final Provider<AppRemoveMyFlightUseCase> appRemoveMyFlightUseCaseProvider;

  public MyFlightViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchMyFlightUseCase> appFetchMyFlightUseCaseProvider,
      Provider<AppRemoveMyFlightUseCase> appRemoveMyFlightUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.appFetchMyFlightUseCaseProvider = appFetchMyFlightUseCaseProvider;
    this.appRemoveMyFlightUseCaseProvider = appRemoveMyFlightUseCaseProvider;
  }

  /**
   * Each call builds a new view model. The four provider lookups run left to right in argument
   * order, and all of them finish before the constructor runs.
   */
  @Override
  public MyFlightViewModel get() {
    return newInstance(localizeProvider.get(), commonSharedPreferenceProvider.get(), appFetchMyFlightUseCaseProvider.get(), appRemoveMyFlightUseCaseProvider.get());
  }

  public static MyFlightViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchMyFlightUseCase> appFetchMyFlightUseCaseProvider,
      Provider<AppRemoveMyFlightUseCase> appRemoveMyFlightUseCaseProvider) {
    return new MyFlightViewModel_Factory(localizeProvider, commonSharedPreferenceProvider, appFetchMyFlightUseCaseProvider, appRemoveMyFlightUseCaseProvider);
  }

  /**
   * Passes its arguments straight to the constructor without checking them, in the same order as
   * the parameters.
   */
  public static MyFlightViewModel newInstance(Localize localize,
      CommonSharedPreference commonSharedPreference, AppFetchMyFlightUseCase appFetchMyFlightUseCase,
      AppRemoveMyFlightUseCase appRemoveMyFlightUseCase) {
    return new MyFlightViewModel(localize, commonSharedPreference, appFetchMyFlightUseCase, appRemoveMyFlightUseCase);
  }
}
