/*
 * Creates AppCheckEmailExistUseCase objects for Dagger around a single RemoteRepository provider.
 * Storing the provider defers resolving the repository until get(), which passes it to
 * newInstance(), the one place that calls the use case constructor.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppCheckEmailExistUseCase_Factory implements Factory<AppCheckEmailExistUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppCheckEmailExistUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppCheckEmailExistUseCase get() {
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppCheckEmailExistUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppCheckEmailExistUseCase_Factory(remoteRepositoryProvider);
  }

  /**
   * Usable without Dagger: takes a ready repository and skips the provider entirely.
   */
  public static AppCheckEmailExistUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppCheckEmailExistUseCase(remoteRepository);
  }
}
