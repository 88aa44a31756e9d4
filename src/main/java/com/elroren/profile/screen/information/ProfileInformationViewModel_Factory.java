/*
 * Builds ProfileInformationViewModel for Dagger from three dependencies: Localize,
 * CommonSharedPreference and AppFetchProfileUseCase. The factory stores one Provider for each of
 * them. Each get() call resolves all three and sends them through newInstance to the constructor.
 * create() is the static way to build a factory from the three providers. The providers are read
 * only when get() runs, so building the factory does not resolve its dependencies.
 */
package com.elroren.profile.screen.information;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.usecase.AppFetchProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileInformationViewModel_Factory implements Factory<ProfileInformationViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<AppFetchProfileUseCase> appFetchProfileUseCaseProvider;

  public ProfileInformationViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchProfileUseCase> appFetchProfileUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.appFetchProfileUseCaseProvider = appFetchProfileUseCaseProvider;
  }

  @Override
  public ProfileInformationViewModel get() {
    // Provider calls run left to right, matching newInstance's parameter order of localize, shared
    // preference, then the profile use case. Each call to get() triggers three fresh lookups.
    return newInstance(localizeProvider.get(), commonSharedPreferenceProvider.get(), appFetchProfileUseCaseProvider.get());
  }

  /**
   * Only stores the three providers. None of them is read until get() runs.
   */
  public static ProfileInformationViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchProfileUseCase> appFetchProfileUseCaseProvider) {
    return new ProfileInformationViewModel_Factory(localizeProvider, commonSharedPreferenceProvider, appFetchProfileUseCaseProvider);
  }

  /**
   * Calls the constructor directly, for callers that already hold all three dependencies.
   */
  public static ProfileInformationViewModel newInstance(Localize localize,
      CommonSharedPreference commonSharedPreference, AppFetchProfileUseCase appFetchProfileUseCase) {
    return new ProfileInformationViewModel(localize, commonSharedPreference, appFetchProfileUseCase);
  }
}
