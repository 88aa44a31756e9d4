/*
 * Creates AppRegisterSendOTPUseCase objects, each taking the RemoteRepository that the stored
 * provider returns when get() runs.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRegisterSendOTPUseCase_Factory implements Factory<AppRegisterSendOTPUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppRegisterSendOTPUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppRegisterSendOTPUseCase get() {
    // Every call queries the provider anew and returns a distinct use case instance.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppRegisterSendOTPUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    // Wraps the given provider in a factory; no repository is fetched here.
    return new AppRegisterSendOTPUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppRegisterSendOTPUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppRegisterSendOTPUseCase(remoteRepository);
  }
}
