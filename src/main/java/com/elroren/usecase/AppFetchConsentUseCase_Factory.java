/*
 * Produces AppFetchConsentUseCase for Dagger through a stored RemoteRepository provider. get()
 * resolves the repository at call time and hands it to newInstance(), which constructs the use
 * case.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchConsentUseCase_Factory implements Factory<AppFetchConsentUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchConsentUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchConsentUseCase get() {
    // Makes one provider call per use case built; the factory itself keeps no instance.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchConsentUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchConsentUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppFetchConsentUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppFetchConsentUseCase(remoteRepository);
  }
}
