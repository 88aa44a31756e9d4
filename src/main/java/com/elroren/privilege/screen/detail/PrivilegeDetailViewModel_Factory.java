/*
 * Builds PrivilegeDetailViewModel from four providers. create wraps the providers in a factory,
 * and each get pulls one value from every provider and passes them through newInstance to the view
 * model constructor. The factory keeps no state besides the four provider references, which are
 * fixed at construction.
 */
package com.elroren.privilege.screen.detail;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.usecase.privilege.AppFetchPrivilegeDetailUseCase;
import com.elroren.usecase.privilege.AppPrivilegeRedeemUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivilegeDetailViewModel_Factory implements Factory<PrivilegeDetailViewModel> {
  /**
   * Supplies the Localize argument; it is asked for again on every get call and not cached here.
   */
  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<AppFetchPrivilegeDetailUseCase> appFetchPrivilegeDetailUseCaseProvider;

  private final Provider<AppPrivilegeRedeemUseCase> appPrivilegeRedeemUseCaseProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs.
   */
  public PrivilegeDetailViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchPrivilegeDetailUseCase> appFetchPrivilegeDetailUseCaseProvider,
      Provider<AppPrivilegeRedeemUseCase> appPrivilegeRedeemUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.appFetchPrivilegeDetailUseCaseProvider = appFetchPrivilegeDetailUseCaseProvider;
    this.appPrivilegeRedeemUseCaseProvider = appPrivilegeRedeemUseCaseProvider;
  }

  @Override
  public PrivilegeDetailViewModel get() {
    // Pulls the four values in the same order as the constructor parameters; each call yields a
    // fresh view model, since newInstance always uses new.
    return newInstance(localizeProvider.get(), commonSharedPreferenceProvider.get(), appFetchPrivilegeDetailUseCaseProvider.get(), appPrivilegeRedeemUseCaseProvider.get());
  }

  public static PrivilegeDetailViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchPrivilegeDetailUseCase> appFetchPrivilegeDetailUseCaseProvider,
      Provider<AppPrivilegeRedeemUseCase> appPrivilegeRedeemUseCaseProvider) {
    // Static entry point that only forwards to the constructor; no check is made on the providers.
    return new PrivilegeDetailViewModel_Factory(localizeProvider, commonSharedPreferenceProvider, appFetchPrivilegeDetailUseCaseProvider, appPrivilegeRedeemUseCaseProvider);
  }

  public static PrivilegeDetailViewModel newInstance(Localize localize,
      CommonSharedPreference commonSharedPreference,
      AppFetchPrivilegeDetailUseCase appFetchPrivilegeDetailUseCase,
      AppPrivilegeRedeemUseCase appPrivilegeRedeemUseCase) {
    // Lets a caller that already holds the four dependencies build the view model without any
    // providers.
    return new PrivilegeDetailViewModel(localize, commonSharedPreference, appFetchPrivilegeDetailUseCase, appPrivilegeRedeemUseCase);
  }
}
