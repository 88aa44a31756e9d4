/*
 * Produces AppLoginWithMobileNumberOTPUseCase objects: get() takes a RemoteRepository from the
 * provider and newInstance passes it to the use case constructor.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLoginWithMobileNumberOTPUseCase_Factory implements Factory<AppLoginWithMobileNumberOTPUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppLoginWithMobileNumberOTPUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppLoginWithMobileNumberOTPUseCase get() {
    // A separate use case comes back on every call, built from the repository the provider returns
    // at that time.
    return newInstance(remoteRepositoryProvider.get());
  }

  /**
   * Wraps the provider only; resolution is left to get().
   */
  public static AppLoginWithMobileNumberOTPUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppLoginWithMobileNumberOTPUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppLoginWithMobileNumberOTPUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppLoginWithMobileNumberOTPUseCase(remoteRepository);
  }
}
