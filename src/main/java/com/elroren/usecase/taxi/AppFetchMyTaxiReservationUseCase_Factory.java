/*
 * Supplies AppFetchMyTaxiReservationUseCase objects to Dagger from a single RemoteRepository
 * provider. create stores the provider, get asks it for a repository and hands that to
 * newInstance, and newInstance calls the constructor.
 */
package com.elroren.usecase.taxi;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchMyTaxiReservationUseCase_Factory implements Factory<AppFetchMyTaxiReservationUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchMyTaxiReservationUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchMyTaxiReservationUseCase get() {
    // The repository is fetched here rather than in the constructor, so the provider is read only
    // when a use case is requested.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchMyTaxiReservationUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchMyTaxiReservationUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppFetchMyTaxiReservationUseCase newInstance(
      RemoteRepository remoteRepository) {
    return new AppFetchMyTaxiReservationUseCase(remoteRepository);
  }
}
