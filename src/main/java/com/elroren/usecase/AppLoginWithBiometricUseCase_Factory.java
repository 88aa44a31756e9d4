/*
 * Creates AppLoginWithBiometricUseCase instances; the RemoteRepository is fetched from the
 * provider inside get() and passed through newInstance to the constructor.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLoginWithBiometricUseCase_Factory implements Factory<AppLoginWithBiometricUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppLoginWithBiometricUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppLoginWithBiometricUseCase get() {
    // The provider is asked on each call, and each call returns a new use case.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppLoginWithBiometricUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppLoginWithBiometricUseCase_Factory(remoteRepositoryProvider);
  }

  /**
   * Builds from a ready repository with no provider.
   */
  public static AppLoginWithBiometricUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppLoginWithBiometricUseCase(remoteRepository);
  }
}
