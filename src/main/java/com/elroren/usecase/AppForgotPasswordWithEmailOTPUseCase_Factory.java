/*
 * Supplies AppForgotPasswordWithEmailOTPUseCase instances, deferring the RemoteRepository lookup
 * to get() and passing the resolved repository on to newInstance.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppForgotPasswordWithEmailOTPUseCase_Factory implements Factory<AppForgotPasswordWithEmailOTPUseCase> {
  /**
   * Held as a provider so resolution happens on each get() call rather than when the factory is
   * created.
   */
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppForgotPasswordWithEmailOTPUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppForgotPasswordWithEmailOTPUseCase get() {
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppForgotPasswordWithEmailOTPUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppForgotPasswordWithEmailOTPUseCase_Factory(remoteRepositoryProvider);
  }

  /**
   * Constructs the use case from a supplied repository, bypassing providers.
   */
  public static AppForgotPasswordWithEmailOTPUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppForgotPasswordWithEmailOTPUseCase(remoteRepository);
  }
}
