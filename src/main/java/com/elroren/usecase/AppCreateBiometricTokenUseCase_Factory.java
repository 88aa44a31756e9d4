/*
 * Builds AppCreateBiometricTokenUseCase for Dagger from a RemoteRepository provider held in a
 * final field. get() resolves the repository lazily and delegates to newInstance(), while create()
 * is a static alias for the constructor.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppCreateBiometricTokenUseCase_Factory implements Factory<AppCreateBiometricTokenUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  /**
   * Only stores the provider; a null provider would not fail until get() dereferences it.
   */
  public AppCreateBiometricTokenUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppCreateBiometricTokenUseCase get() {
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppCreateBiometricTokenUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppCreateBiometricTokenUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppCreateBiometricTokenUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppCreateBiometricTokenUseCase(remoteRepository);
  }
}
