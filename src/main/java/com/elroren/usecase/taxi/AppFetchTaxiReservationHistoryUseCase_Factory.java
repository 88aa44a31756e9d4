/*
 * Produces AppFetchTaxiReservationHistoryUseCase for Dagger from a single RemoteRepository
 * provider. get resolves the provider and forwards the repository to newInstance, and create and
 * newInstance are static so callers can build either the factory or the use case without an
 * instance.
 */
package com.elroren.usecase.taxi;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchTaxiReservationHistoryUseCase_Factory implements Factory<AppFetchTaxiReservationHistoryUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchTaxiReservationHistoryUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchTaxiReservationHistoryUseCase get() {
    // No instance is kept between calls, and each get constructs anew.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchTaxiReservationHistoryUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchTaxiReservationHistoryUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppFetchTaxiReservationHistoryUseCase newInstance(
      RemoteRepository remoteRepository) {
    return new AppFetchTaxiReservationHistoryUseCase(remoteRepository);
  }
}
