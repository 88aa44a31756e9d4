/*
 * Provides AppFetchOriginAirportUseCase to Dagger through one RemoteRepository provider. The
 * static create method wraps that provider, and get resolves it and delegates to newInstance, the
 * only place the constructor is called.
 */
package com.elroren.usecase.taxi;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchOriginAirportUseCase_Factory implements Factory<AppFetchOriginAirportUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchOriginAirportUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchOriginAirportUseCase get() {
    // No caching happens here: each get returns a new instance built from the repository the
    // provider yields at that moment.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchOriginAirportUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchOriginAirportUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppFetchOriginAirportUseCase newInstance(
      RemoteRepository remoteRepository) {
    return new AppFetchOriginAirportUseCase(remoteRepository);
  }
}
