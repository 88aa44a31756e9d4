/*
 * Builds AppFetchTaxiReservationHistoryDetailUseCase objects for Dagger, using a held
 * RemoteRepository provider as the only input. The path runs create, which keeps the provider,
 * then get, which resolves it on demand, then newInstance, which invokes the constructor with that
 * repository.
 */
package com.elroren.usecase.taxi;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchTaxiReservationHistoryDetailUseCase_Factory implements Factory<AppFetchTaxiReservationHistoryDetailUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchTaxiReservationHistoryDetailUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchTaxiReservationHistoryDetailUseCase get() {
    // The provider is asked again on each call, so two calls yield two separate use cases.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchTaxiReservationHistoryDetailUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchTaxiReservationHistoryDetailUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppFetchTaxiReservationHistoryDetailUseCase newInstance(
      RemoteRepository remoteRepository) {
    return new AppFetchTaxiReservationHistoryDetailUseCase(remoteRepository);
  }
}
