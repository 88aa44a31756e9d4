/*
 * Supplies an OCRService built from an OkHttpClient and Gson, resolving both through providers and
 * delegating to NetworkModule.INSTANCE.provideOCRService. Like the Google Translate factory, it
 * takes the client directly rather than going through Retrofit.
 */
package com.elroren.network.di;

import com.elroren.network.OCRService;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOCRServiceFactory implements Factory<OCRService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideOCRServiceFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OCRService get() {
    // Both providers are queried on each call, the client first and then Gson.
    return provideOCRService(okHttpClientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideOCRServiceFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideOCRServiceFactory(okHttpClientProvider, gsonProvider);
  }

  public static OCRService provideOCRService(OkHttpClient okHttpClient, Gson gson) {
    // Fails with an exception rather than returning null when the module produces no service.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOCRService(okHttpClient, gson));
  }
}
