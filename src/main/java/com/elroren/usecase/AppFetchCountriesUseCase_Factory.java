/*
 * Creates AppFetchCountriesUseCase objects for Dagger from a RemoteRepository provider kept in a
 * final field. get() resolves the repository lazily and delegates to newInstance(), the one place
 * the use case constructor is called.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchCountriesUseCase_Factory implements Factory<AppFetchCountriesUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchCountriesUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchCountriesUseCase get() {
    // The repository is looked up on each call, so each use case gets whatever the provider
    // returns at that moment.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchCountriesUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchCountriesUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppFetchCountriesUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppFetchCountriesUseCase(remoteRepository);
  }
}
