/*
 * Creates AppFetchTaxiCancelReasonUseCase for Dagger from a RemoteRepository provider. The
 * provider is stored once by create or the constructor and is read on each get, and newInstance
 * passes the repository straight to the use case's constructor.
 */
package com.elroren.usecase.taxi;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchTaxiCancelReasonUseCase_Factory implements Factory<AppFetchTaxiCancelReasonUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchTaxiCancelReasonUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchTaxiCancelReasonUseCase get() {
    // Returns a fresh use case per call, so any sharing has to come from how this factory is
    // bound.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchTaxiCancelReasonUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchTaxiCancelReasonUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppFetchTaxiCancelReasonUseCase newInstance(
      RemoteRepository remoteRepository) {
    return new AppFetchTaxiCancelReasonUseCase(remoteRepository);
  }
}
