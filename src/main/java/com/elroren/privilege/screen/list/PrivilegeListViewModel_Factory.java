/*
 * Builds PrivilegeListViewModel from three providers. create wraps them in a factory, and each get
 * pulls one value from each provider and hands them through newInstance to the view model
 * constructor. The only state is the three provider references, set once.
 */
package com.elroren.privilege.screen.list;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.usecase.AppFetchPrivilegeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivilegeListViewModel_Factory implements Factory<PrivilegeListViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<AppFetchPrivilegeUseCase> appFetchPrivilegeUseCaseProvider;

  /**
   * Holds the providers without calling them, so resolution waits until get.
   */
  public PrivilegeListViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchPrivilegeUseCase> appFetchPrivilegeUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.appFetchPrivilegeUseCaseProvider = appFetchPrivilegeUseCaseProvider;
  }

  @Override
  public PrivilegeListViewModel get() {
    // Argument order follows the constructor; every call returns a new view model.
    return newInstance(localizeProvider.get(), commonSharedPreferenceProvider.get(), appFetchPrivilegeUseCaseProvider.get());
  }

  public static PrivilegeListViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchPrivilegeUseCase> appFetchPrivilegeUseCaseProvider) {
    // Forwards to the constructor with no checks on the providers.
    return new PrivilegeListViewModel_Factory(localizeProvider, commonSharedPreferenceProvider, appFetchPrivilegeUseCaseProvider);
  }

  public static PrivilegeListViewModel newInstance(Localize localize,
      CommonSharedPreference commonSharedPreference,
      AppFetchPrivilegeUseCase appFetchPrivilegeUseCase) {
    // Usable directly when the three dependencies are already at hand.
    return new PrivilegeListViewModel(localize, commonSharedPreference, appFetchPrivilegeUseCase);
  }
}
