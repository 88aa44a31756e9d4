/*
 * Provides AppDeleteAccountSendOTPUseCase to Dagger, keeping a RemoteRepository provider until a
 * use case is requested. Each get() call resolves the repository and builds the use case through
 * newInstance(), the only caller of its constructor here.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDeleteAccountSendOTPUseCase_Factory implements Factory<AppDeleteAccountSendOTPUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppDeleteAccountSendOTPUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppDeleteAccountSendOTPUseCase get() {
    // Resolves the repository on each call; whether calls share it is decided by the provider's
    // binding.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppDeleteAccountSendOTPUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppDeleteAccountSendOTPUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppDeleteAccountSendOTPUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppDeleteAccountSendOTPUseCase(remoteRepository);
  }
}
