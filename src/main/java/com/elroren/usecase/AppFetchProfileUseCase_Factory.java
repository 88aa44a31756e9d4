/*
 * Produces AppFetchProfileUseCase objects from two providers: on each get(), a RemoteRepository
 * and a CommonSharedPreference are fetched and passed in that order to newInstance.
 */
package com.elroren.usecase;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchProfileUseCase_Factory implements Factory<AppFetchProfileUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  /**
   * Like the repository provider, this is held unresolved until get() needs it.
   */
  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  public AppFetchProfileUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
  }

  @Override
  public AppFetchProfileUseCase get() {
    // Because Java evaluates arguments left to right, the repository is fetched before the
    // preference; a new use case results on every call.
    return newInstance(remoteRepositoryProvider.get(), commonSharedPreferenceProvider.get());
  }

  public static AppFetchProfileUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    return new AppFetchProfileUseCase_Factory(remoteRepositoryProvider, commonSharedPreferenceProvider);
  }

  /**
   * Direct construction path that takes ready instances instead of providers.
   */
  public static AppFetchProfileUseCase newInstance(RemoteRepository remoteRepository,
      CommonSharedPreference commonSharedPreference) {
    return new AppFetchProfileUseCase(remoteRepository, commonSharedPreference);
  }
}
