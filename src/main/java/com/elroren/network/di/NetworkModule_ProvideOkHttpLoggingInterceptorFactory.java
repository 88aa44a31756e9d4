/*
 * Produces an HttpLoggingInterceptor from a String flavor supplied by a provider, delegating to
 * NetworkModule.INSTANCE.provideOkHttpLoggingInterceptor; the flavor is the only input the module
 * method gets.
 */
package com.elroren.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  /**
   * A plain Provider<String>, so which String arrives as the flavor is settled by the binding that
   * supplies it, not by the type; the Retrofit factory also takes a String, as its base URL.
   */
  private final Provider<String> flavorProvider;

  public NetworkModule_ProvideOkHttpLoggingInterceptorFactory(Provider<String> flavorProvider) {
    this.flavorProvider = flavorProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideOkHttpLoggingInterceptor(flavorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpLoggingInterceptorFactory create(
      Provider<String> flavorProvider) {
    return new NetworkModule_ProvideOkHttpLoggingInterceptorFactory(flavorProvider);
  }

  public static HttpLoggingInterceptor provideOkHttpLoggingInterceptor(String flavor) {
    // Throws if the module returns null for the given flavor.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpLoggingInterceptor(flavor));
  }
}
