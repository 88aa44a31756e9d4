/*
 * Builds the Retrofit instance from a base URL string, an OkHttpClient and Gson, each resolved
 * from a provider and passed in that order to NetworkModule.INSTANCE.provideRetrofit. The result
 * is the input that NetworkModule_ProvideSawasdeeServiceFactory turns into a SawasdeeService.
 */
package com.elroren.network.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  /**
   * Both this field and the logging factory's flavor are Provider<String>, so the two must come
   * from distinct bindings for the base URL and the flavor to differ.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Base URL, client and Gson are all resolved again on every call, in the order the module
    // method expects.
    return provideRetrofit(baseUrlProvider.get(), okHttpClientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideRetrofitFactory(baseUrlProvider, okHttpClientProvider, gsonProvider);
  }

  public static Retrofit provideRetrofit(String baseUrl, OkHttpClient okHttpClient, Gson gson) {
    // A null Retrofit from the module method becomes an exception.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(baseUrl, okHttpClient, gson));
  }
}
