/*
 * Creates AppCreateGuestUserUseCase objects for Dagger around one RemoteRepository provider. get()
 * pulls a repository from the provider at call time and passes it to newInstance(), which can also
 * be called directly with an existing repository.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppCreateGuestUserUseCase_Factory implements Factory<AppCreateGuestUserUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppCreateGuestUserUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppCreateGuestUserUseCase get() {
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppCreateGuestUserUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    // No caching: every call wraps the given provider in a new factory.
    return new AppCreateGuestUserUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppCreateGuestUserUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppCreateGuestUserUseCase(remoteRepository);
  }
}
