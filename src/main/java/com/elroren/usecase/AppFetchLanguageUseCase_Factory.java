/*
 * Creates AppFetchLanguageUseCase objects: each get() pulls a RemoteRepository and a
 * CommonSharedPreference from the stored providers and hands both to newInstance, which calls the
 * use case constructor.
 */
package com.elroren.usecase;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchLanguageUseCase_Factory implements Factory<AppFetchLanguageUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  public AppFetchLanguageUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
  }

  @Override
  public AppFetchLanguageUseCase get() {
    // Java evaluates arguments left to right, so the repository provider is asked before the
    // preference provider; each call builds a fresh use case.
    return newInstance(remoteRepositoryProvider.get(), commonSharedPreferenceProvider.get());
  }

  public static AppFetchLanguageUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    return new AppFetchLanguageUseCase_Factory(remoteRepositoryProvider, commonSharedPreferenceProvider);
  }

  /**
   * Bypasses the providers, so callers can build the use case from instances they already hold.
   */
  public static AppFetchLanguageUseCase newInstance(RemoteRepository remoteRepository,
      CommonSharedPreference commonSharedPreference) {
    return new AppFetchLanguageUseCase(remoteRepository, commonSharedPreference);
  }
}
