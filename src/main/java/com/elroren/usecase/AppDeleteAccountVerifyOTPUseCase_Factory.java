/*
 * Builds AppDeleteAccountVerifyOTPUseCase for Dagger from a single stored RemoteRepository
 * provider. The repository is requested only inside get(), which forwards it to newInstance().
 * create() and the constructor do nothing beyond keeping the provider.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDeleteAccountVerifyOTPUseCase_Factory implements Factory<AppDeleteAccountVerifyOTPUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppDeleteAccountVerifyOTPUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppDeleteAccountVerifyOTPUseCase get() {
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppDeleteAccountVerifyOTPUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppDeleteAccountVerifyOTPUseCase_Factory(remoteRepositoryProvider);
  }

  /**
   * Bypasses the provider, letting a caller supply the repository directly when assembling the use
   * case by hand.
   */
  public static AppDeleteAccountVerifyOTPUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppDeleteAccountVerifyOTPUseCase(remoteRepository);
  }
}
