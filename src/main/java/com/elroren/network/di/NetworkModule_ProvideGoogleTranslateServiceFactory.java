/*
 * Creates a GoogleTranslateService from an OkHttpClient and a Gson instance, resolving both from
 * providers and passing them to NetworkModule.INSTANCE.provideGoogleTranslateService. Unlike
 * SawasdeeService, which is derived from a Retrofit instance, this service takes the client and
 * Gson directly and so does not depend on the Retrofit factory.
 */
package com.elroren.network.di;

import com.elroren.network.GoogleTranslateService;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideGoogleTranslateServiceFactory implements Factory<GoogleTranslateService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideGoogleTranslateServiceFactory(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GoogleTranslateService get() {
    // The client is resolved before Gson, matching the parameter order of
    // provideGoogleTranslateService, and both are resolved again on every call.
    return provideGoogleTranslateService(okHttpClientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideGoogleTranslateServiceFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideGoogleTranslateServiceFactory(okHttpClientProvider, gsonProvider);
  }

  public static GoogleTranslateService provideGoogleTranslateService(OkHttpClient okHttpClient,
      Gson gson) {
    // checkNotNullFromProvides turns a null service from the module into an exception.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGoogleTranslateService(okHttpClient, gson));
  }
}
