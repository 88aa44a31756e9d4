/*
 * Produces AppForgotPasswordWithMobileNumberOTPUseCase objects: get() resolves a RemoteRepository
 * from the stored provider and newInstance feeds it to the use case constructor.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppForgotPasswordWithMobileNumberOTPUseCase_Factory implements Factory<AppForgotPasswordWithMobileNumberOTPUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppForgotPasswordWithMobileNumberOTPUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppForgotPasswordWithMobileNumberOTPUseCase get() {
    // No instance is kept between calls, so each invocation asks the provider again and builds a
    // new use case.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppForgotPasswordWithMobileNumberOTPUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppForgotPasswordWithMobileNumberOTPUseCase_Factory(remoteRepositoryProvider);
  }

  /**
   * Allows manual construction when a repository is already available.
   */
  public static AppForgotPasswordWithMobileNumberOTPUseCase newInstance(
      RemoteRepository remoteRepository) {
    return new AppForgotPasswordWithMobileNumberOTPUseCase(remoteRepository);
  }
}
