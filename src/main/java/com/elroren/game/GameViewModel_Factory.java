/*
 * Creates GameViewModel for Dagger from three providers: localization, a landing-layout fetch use
 * case and a customer-token use case. The providers are stored by the constructor or by create.
 * get resolves them in order and hands the results to newInstance, which builds the view model.
 */
package com.elroren.game;

import com.elroren.common.utils.Localize;
import com.elroren.usecase.AppCoreFetchLandingLayoutUseCase;
import com.elroren.usecase.AppUserGenerateCustomerTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameViewModel_Factory implements Factory<GameViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<AppCoreFetchLandingLayoutUseCase> appCoreFetchLandingLayoutUseCaseProvider;

  private final Provider<AppUserGenerateCustomerTokenUseCase> appUserGenerateCustomerTokenUseCaseProvider;

  /**
   * Only stores the providers. Nothing is resolved until get runs.
   */
  public GameViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<AppCoreFetchLandingLayoutUseCase> appCoreFetchLandingLayoutUseCaseProvider,
      Provider<AppUserGenerateCustomerTokenUseCase> appUserGenerateCustomerTokenUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.appCoreFetchLandingLayoutUseCaseProvider = appCoreFetchLandingLayoutUseCaseProvider;
    this.appUserGenerateCustomerTokenUseCaseProvider = appUserGenerateCustomerTokenUseCaseProvider;
  }

  @Override
  public GameViewModel get() {
    // Each call resolves all three providers again and builds a new GameViewModel from them. An
    // exception from any provider propagates.
    return newInstance(localizeProvider.get(), appCoreFetchLandingLayoutUseCaseProvider.get(), appUserGenerateCustomerTokenUseCaseProvider.get());
  }

  public static GameViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<AppCoreFetchLandingLayoutUseCase> appCoreFetchLandingLayoutUseCaseProvider,
      Provider<AppUserGenerateCustomerTokenUseCase> appUserGenerateCustomerTokenUseCaseProvider) {
    return new GameViewModel_Factory(localizeProvider, appCoreFetchLandingLayoutUseCaseProvider, appUserGenerateCustomerTokenUseCaseProvider);
  }

  /**
   * Builds the view model from ready values and bypasses the providers entirely.
   */
  public static GameViewModel newInstance(Localize localize,
      AppCoreFetchLandingLayoutUseCase appCoreFetchLandingLayoutUseCase,
      AppUserGenerateCustomerTokenUseCase appUserGenerateCustomerTokenUseCase) {
    return new GameViewModel(localize, appCoreFetchLandingLayoutUseCase, appUserGenerateCustomerTokenUseCase);
  }
}
