/*
 * Builds the app's singleton networking graph for Hilt: one shared OkHttpClient with header,
 * logging and Chucker interceptors, a Retrofit on the injected base URL for the main service, and
 * two separate Retrofit instances for OCR and translation. Those two derive their clients from the
 * shared one but strip the Authorization header, so their requests carry no app token. Their base
 * URLs come from system properties, with fixed fallbacks when a property is unset.
 */
package com.elroren.network.di

import android.content.Context
import android.util.Log

import com.elroren.common.utils.CommonSharedPreference
import com.elroren.network.GoogleTranslateService
import com.elroren.network.HeaderInterceptor
import com.elroren.network.OCRService
import com.elroren.network.SawasdeeService
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideOkHttpLoggingInterceptor(@Named("FLAVOR") flavor: String): HttpLoggingInterceptor {
        // Only the dev, sit and uat flavors print; any other flavor drops every line. Lines
        // starting with { or [ are pretty-printed as JSON, and a parse failure falls back to the
        // raw line; request lines and headers do not start that way, so they are never printed.
        val logging = HttpLoggingInterceptor { message ->
            if (when(flavor) {
                    "dev", "sit", "uat" -> true
                    else -> false
                } && (message.startsWith("{") || message.startsWith("["))) {
                try {
                    Log.i("API", GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(message)))
                } catch (e: JsonSyntaxException) {
                    Log.i("API", message)
                }
            }
        }
        logging.level = HttpLoggingInterceptor.Level.BODY

        return logging
    }

    @Provides
    @Singleton
    fun provideChuckerInterceptor(@ApplicationContext context: Context): ChuckerInterceptor {
        return ChuckerInterceptor(context)
    }

    @Provides
    @Singleton
    fun provideHeaderInterceptor( @ApplicationContext context: Context,
                                   sharedPreference: CommonSharedPreference): HeaderInterceptor
    {
        return HeaderInterceptor(context, sharedPreference)
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor, headerInterceptor: HeaderInterceptor, chuckerInterceptor: ChuckerInterceptor): OkHttpClient {
        // Application interceptors run in the order added, so logging and Chucker see the headers
        // HeaderInterceptor has already added.
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(headerInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(chuckerInterceptor)
            .build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(@Named("BASE_URL") baseUrl: String, okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(baseUrl)
            .build()
    }

    @Provides
    @Singleton
    fun provideOCRService(okHttpClient: OkHttpClient, gson: Gson): OCRService {
        return Retrofit.Builder()
            .client(withoutAuthorization(okHttpClient))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(System.getProperty("sawasdee.ocrUrl") ?: "https://ocr-api.example/ocr/")
            .build()
            .create(OCRService::class.java)
    }

    @Provides
    @Singleton
    fun provideGoogleTranslateService(okHttpClient: OkHttpClient, gson: Gson): GoogleTranslateService {
        return Retrofit.Builder()
            .client(withoutAuthorization(okHttpClient))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(System.getProperty("sawasdee.translateUrl") ?: "https://translation.googleapis.com")
            .build()
            .create(GoogleTranslateService::class.java)
    }

    @Provides
    @Singleton
    fun provideSawasdeeService(retrofit: Retrofit): SawasdeeService {
        return retrofit.create(SawasdeeService::class.java)
    }

    /**
     * Copies the client's configuration and inserts, right after HeaderInterceptor, an interceptor
     * that removes Authorization; with HeaderInterceptor at index 0 the remover lands at index 1,
     * so the header is gone before logging and Chucker run. If no HeaderInterceptor is found,
     * indexOfFirst gives -1 and the remover is inserted first.
     */
    private fun withoutAuthorization(okHttpClient: OkHttpClient): OkHttpClient {
        val builder = okHttpClient.newBuilder()
        val interceptors = builder.interceptors()
        val index = interceptors.indexOfFirst { it is HeaderInterceptor }
        interceptors.add(index + 1, Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().removeHeader("Authorization").build())
        })
        return builder.build()
    }
}
