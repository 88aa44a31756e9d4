/*
 * Creates AppTaxiConfirmDriverUseCase objects for Dagger, with a RemoteRepository provider as the
 * only dependency. create keeps the provider, get resolves it lazily and delegates to newInstance,
 * and newInstance calls the constructor with the resolved repository.
 */
package com.elroren.usecase.taxi;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppTaxiConfirmDriverUseCase_Factory implements Factory<AppTaxiConfirmDriverUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppTaxiConfirmDriverUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppTaxiConfirmDriverUseCase get() {
    // A new use case is built on each call, never reused.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppTaxiConfirmDriverUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppTaxiConfirmDriverUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppTaxiConfirmDriverUseCase newInstance(
      RemoteRepository remoteRepository) {
    return new AppTaxiConfirmDriverUseCase(remoteRepository);
  }
}
