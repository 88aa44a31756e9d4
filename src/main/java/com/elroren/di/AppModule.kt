/*
 * Hilt module in the singleton component that supplies app-wide values: endpoint, flavor and
 * link-host strings told apart by @Named qualifiers, plus a shared Gson, preference store,
 * localizer, biometric helpers and a SawasdeeSingleton. Every provider is scoped @Singleton, so
 * Hilt calls it once and reuses the result. Localize is therefore built on the same
 * CommonSharedPreference instance other consumers receive, and BiometricUtility on the same
 * BiometricManager.
 */
package com.elroren.di

import android.content.Context
import androidx.biometric.BiometricManager
import com.elroren.R
import com.elroren.common.utils.BiometricUtility
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.SawasdeeSingleton
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Singleton
    @Named("BASE_URL")
    @Provides
    fun provideBaseUrl(): String {
        // -Dsawasdee.baseUrl points the app at another endpoint (e.g. the stand-in server).
        return System.getProperty("sawasdee.baseUrl") ?: "https://gtt-prod.travel.example/graphql/"
    }

    @Singleton
    @Named("FLAVOR")
    @Provides
    fun provideFlavor(): String {
        return "prod"
    }

    /**
     * Link scheme and host values come from string resources, read through the application context
     * rather than any activity.
     */
    @Singleton
    @Named("DEEPLINK_SAWASDEE")
    @Provides
    fun provideDeeplinkSawasdee(
        @ApplicationContext context: Context
    ): String {
        return context.getString(R.string.deeplink_sawasdee)
    }

    @Singleton
    @Named("UNIVERSAL_HOST_SAWASDEE")
    @Provides
    fun provideHostSawasdee(
        @ApplicationContext context: Context
    ): String {
        return context.getString(R.string.host_sawasdee)
    }

    @Singleton
    @Named("UNIVERSAL_HOST_AIRPORT_THAI")
    @Provides
    fun provideHostAirportThai(
        @ApplicationContext context: Context
    ): String {
        return context.getString(R.string.host_airport_thai)
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // Lenient mode accepts some malformed JSON that strict parsing rejects; pretty printing
        // only affects JSON written by this instance.
        return GsonBuilder()
            .setPrettyPrinting()
            .setLenient()
            .create()
    }

    @Provides
    @Singleton
    fun provideCommonSharedPreference(
        @ApplicationContext context: Context
    ): CommonSharedPreference {
        return CommonSharedPreference(context)
    }

    @Provides
    @Singleton
    fun provideLocalize(commonSharedPreference: CommonSharedPreference): Localize {
        return Localize(commonSharedPreference)
    }

    @Provides
    @Singleton
    fun provideSawasdeeSingleton(): SawasdeeSingleton {
        return SawasdeeSingleton()
    }

    @Provides
    @Singleton
    fun provideBiometricManager(
        @ApplicationContext context: Context
    ): BiometricManager {
        return BiometricManager.from(context)
    }

    @Provides
    @Singleton
    fun provideBiometricUtility(
        biometricManager: BiometricManager
    ): BiometricUtility {
        return BiometricUtility(biometricManager)
    }
}
