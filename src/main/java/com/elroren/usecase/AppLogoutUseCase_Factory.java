/*
 * Builds AppLogoutUseCase objects, each wrapping the RemoteRepository returned by the stored
 * provider when get() is called.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLogoutUseCase_Factory implements Factory<AppLogoutUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppLogoutUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppLogoutUseCase get() {
    // Each call asks the provider again and constructs a new use case.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppLogoutUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppLogoutUseCase_Factory(remoteRepositoryProvider);
  }

  /**
   * Creates the use case straight from a given repository.
   */
  public static AppLogoutUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppLogoutUseCase(remoteRepository);
  }
}
