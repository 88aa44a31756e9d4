/*
 * Creates AppFetchConsentProfileUseCase instances for Dagger from a RemoteRepository provider. The
 * provider is held, not called, until get() resolves it and passes the repository to
 * newInstance(). create() simply returns a new factory.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchConsentProfileUseCase_Factory implements Factory<AppFetchConsentProfileUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchConsentProfileUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchConsentProfileUseCase get() {
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchConsentProfileUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchConsentProfileUseCase_Factory(remoteRepositoryProvider);
  }

  /**
   * Direct path for an already-resolved repository; it and get() share this single constructor
   * call.
   */
  public static AppFetchConsentProfileUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppFetchConsentProfileUseCase(remoteRepository);
  }
}
