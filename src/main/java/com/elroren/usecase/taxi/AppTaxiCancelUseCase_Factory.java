/*
 * Supplies AppTaxiCancelUseCase to Dagger from one stored RemoteRepository provider. get reads the
 * provider at call time and passes the repository to newInstance, which does nothing beyond
 * calling the constructor.
 */
package com.elroren.usecase.taxi;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppTaxiCancelUseCase_Factory implements Factory<AppTaxiCancelUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppTaxiCancelUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppTaxiCancelUseCase get() {
    // Each call to get returns a separate AppTaxiCancelUseCase.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppTaxiCancelUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppTaxiCancelUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppTaxiCancelUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppTaxiCancelUseCase(remoteRepository);
  }
}
