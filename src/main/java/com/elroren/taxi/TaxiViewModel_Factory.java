/*
 * Builds TaxiViewModel instances for Dagger from four providers: localization, shared preferences,
 * a taxi reservation fetch use case and a custom token use case. create wraps the providers, and
 * each get call asks every provider for a value and passes the values, in constructor order, to
 * newInstance. Whether those values are fresh or shared depends on each provider's binding, not on
 * this class.
 */
package com.elroren.taxi;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.usecase.GenerateFirebaseCustomTokenUseCase;
import com.elroren.usecase.taxi.AppFetchMyTaxiReservationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaxiViewModel_Factory implements Factory<TaxiViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<AppFetchMyTaxiReservationUseCase> appFetchMyTaxiReservationUseCaseProvider;

  private final Provider<GenerateFirebaseCustomTokenUseCase> generateFirebaseCustomTokenUseCaseProvider;

  public TaxiViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchMyTaxiReservationUseCase> appFetchMyTaxiReservationUseCaseProvider,
      Provider<GenerateFirebaseCustomTokenUseCase> generateFirebaseCustomTokenUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.appFetchMyTaxiReservationUseCaseProvider = appFetchMyTaxiReservationUseCaseProvider;
    this.generateFirebaseCustomTokenUseCaseProvider = generateFirebaseCustomTokenUseCaseProvider;
  }

  /**
   * Every call constructs a new TaxiViewModel with nothing cached here. The providers are queried
   * in argument order, left to right.
   */
  @Override
  public TaxiViewModel get() {
    return newInstance(localizeProvider.get(), commonSharedPreferenceProvider.get(), appFetchMyTaxiReservationUseCaseProvider.get(), generateFirebaseCustomTokenUseCaseProvider.get());
  }

  /**
   * Returns a new factory on each call.
   */
  public static TaxiViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchMyTaxiReservationUseCase> appFetchMyTaxiReservationUseCaseProvider,
      Provider<GenerateFirebaseCustomTokenUseCase> generateFirebaseCustomTokenUseCaseProvider) {
    return new TaxiViewModel_Factory(localizeProvider, commonSharedPreferenceProvider, appFetchMyTaxiReservationUseCaseProvider, generateFirebaseCustomTokenUseCaseProvider);
  }

  /**
   * Static so that callers already holding the dependencies can build the view model without a
   * factory or providers. The argument order must match the TaxiViewModel constructor.
   */
  public static TaxiViewModel newInstance(Localize localize,
      CommonSharedPreference commonSharedPreference,
      AppFetchMyTaxiReservationUseCase appFetchMyTaxiReservationUseCase,
      GenerateFirebaseCustomTokenUseCase generateFirebaseCustomTokenUseCase) {
    return new TaxiViewModel(localize, commonSharedPreference, appFetchMyTaxiReservationUseCase, generateFirebaseCustomTokenUseCase);
  }
}
