/*
 * Makes AppLoginWithMobileNumberPasswordUseCase instances on demand, resolving the
 * RemoteRepository from its provider each time get() runs and passing it to newInstance.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLoginWithMobileNumberPasswordUseCase_Factory implements Factory<AppLoginWithMobileNumberPasswordUseCase> {
  /**
   * Stored as a provider so the repository is looked up on each request, not when the factory is
   * created.
   */
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppLoginWithMobileNumberPasswordUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppLoginWithMobileNumberPasswordUseCase get() {
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppLoginWithMobileNumberPasswordUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppLoginWithMobileNumberPasswordUseCase_Factory(remoteRepositoryProvider);
  }

  /**
   * Constructs from an already-held repository, bypassing the provider.
   */
  public static AppLoginWithMobileNumberPasswordUseCase newInstance(
      RemoteRepository remoteRepository) {
    return new AppLoginWithMobileNumberPasswordUseCase(remoteRepository);
  }
}
