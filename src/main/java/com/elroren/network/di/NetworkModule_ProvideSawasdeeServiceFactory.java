/*
 * Derives a SawasdeeService from a Retrofit instance by resolving it from its provider and calling
 * NetworkModule.INSTANCE.provideSawasdeeService; Retrofit is in turn built from a base URL, an
 * OkHttpClient and Gson.
 */
package com.elroren.network.di;

import com.elroren.network.SawasdeeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSawasdeeServiceFactory implements Factory<SawasdeeService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSawasdeeServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SawasdeeService get() {
    // The Retrofit provider is queried again on every call.
    return provideSawasdeeService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideSawasdeeServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSawasdeeServiceFactory(retrofitProvider);
  }

  public static SawasdeeService provideSawasdeeService(Retrofit retrofit) {
    // checkNotNullFromProvides throws on a null service, so a SawasdeeService returned here is
    // never null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSawasdeeService(retrofit));
  }
}
