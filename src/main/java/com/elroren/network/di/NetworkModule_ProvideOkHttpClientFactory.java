/*
 * Assembles an OkHttpClient, the type that the Retrofit, OCR and Google Translate factories here
 * take as input. It resolves a logging interceptor, a header interceptor and a Chucker interceptor
 * from providers and passes them in that order to NetworkModule.INSTANCE.provideOkHttpClient. The
 * client therefore sits in the middle of the network types, built from three interceptor types and
 * consumed by three other factories.
 */
package com.elroren.network.di;

import com.elroren.network.HeaderInterceptor;
import com.chuckerteam.chucker.api.ChuckerInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * An HttpLoggingInterceptor, the type the flavor-based logging factory produces.
   */
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  private final Provider<ChuckerInterceptor> chuckerInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.chuckerInterceptorProvider = chuckerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The argument order (logging, header, Chucker) must match the parameters of
    // provideOkHttpClient, and all three providers are resolved again on every call.
    return provideOkHttpClient(httpLoggingInterceptorProvider.get(), headerInterceptorProvider.get(), chuckerInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(httpLoggingInterceptorProvider, headerInterceptorProvider, chuckerInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      HttpLoggingInterceptor httpLoggingInterceptor, HeaderInterceptor headerInterceptor,
      ChuckerInterceptor chuckerInterceptor) {
    // Rejects a null client from the module with an exception.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(httpLoggingInterceptor, headerInterceptor, chuckerInterceptor));
  }
}
