/*
 * Builds AppCheckAnotherDeviceUseCase for Dagger from a RemoteRepository provider, which the
 * constructor and create() only store. The repository is fetched only when get() runs, and
 * newInstance() accepts a repository the caller already holds.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppCheckAnotherDeviceUseCase_Factory implements Factory<AppCheckAnotherDeviceUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppCheckAnotherDeviceUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppCheckAnotherDeviceUseCase get() {
    // Makes one provider lookup per call; whether calls share a repository depends on that
    // provider's binding.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppCheckAnotherDeviceUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppCheckAnotherDeviceUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppCheckAnotherDeviceUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppCheckAnotherDeviceUseCase(remoteRepository);
  }
}
