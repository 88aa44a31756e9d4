/*
 * Hands AppFetchTaxiCarTypeUseCase instances to Dagger, built from one RemoteRepository provider.
 * get obtains the repository and defers to newInstance, and the static create and newInstance let
 * code outside the graph build the factory or the use case directly.
 */
package com.elroren.usecase.taxi;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchTaxiCarTypeUseCase_Factory implements Factory<AppFetchTaxiCarTypeUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchTaxiCarTypeUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchTaxiCarTypeUseCase get() {
    // Each call constructs a new object.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchTaxiCarTypeUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchTaxiCarTypeUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppFetchTaxiCarTypeUseCase newInstance(
      RemoteRepository remoteRepository) {
    return new AppFetchTaxiCarTypeUseCase(remoteRepository);
  }
}
