/*
 * Hands out AppLoginWithEmailSendOTPUseCase objects built from the RemoteRepository that the
 * stored provider returns at get() time.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLoginWithEmailSendOTPUseCase_Factory implements Factory<AppLoginWithEmailSendOTPUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppLoginWithEmailSendOTPUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppLoginWithEmailSendOTPUseCase get() {
    // Repeated calls each query the provider again and return separate use case instances.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppLoginWithEmailSendOTPUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppLoginWithEmailSendOTPUseCase_Factory(remoteRepositoryProvider);
  }

  /**
   * Direct path for callers that already have a repository, with no provider involved.
   */
  public static AppLoginWithEmailSendOTPUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppLoginWithEmailSendOTPUseCase(remoteRepository);
  }
}
