/*
 * Network helpers. One builds a Retrofit builder with fixed timeouts and optional logging for a
 * base URL, another trims a URL down to its scheme, host and port, a third checks current
 * connectivity, and the last matches a string against Android's web URL pattern.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import android.net.ConnectivityManager
import android.util.Patterns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * A Retrofit builder for baseURL with JSON (Gson) bodies; requests and responses are logged
 * when LLConfiguration.doLogHTTP is set.
 */
internal fun configureRetrofit(baseURL: String): Retrofit.Builder {
    val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .apply {
            // llConfig() is read once, when the client is built, so changing doLogHTTP later has
            // no effect on builders already made. BASIC logs request and response lines, not
            // bodies.
            if (llConfig().doLogHTTP) {
                addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            }
        }
        .build()
    // This returns the builder unbuilt, so callers can add more before build(). Retrofit's baseUrl
    // throws IllegalArgumentException if the URL doesn't parse or has a path not ending in "/".
    return Retrofit.Builder()
        .baseUrl(baseURL)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
}

/** "https://host:port/a/b.json" gives "https://host:port/". */
internal fun stripPathOffOfURL(url: String): String = url.toHttpUrl().newBuilder().encodedPath("/").query(null).fragment(null).build().toString()

/**
 * activeNetworkInfo is deprecated. It is false when there is no active network.
 */
@Suppress("DEPRECATION")
internal fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return connectivityManager.activeNetworkInfo?.isConnected == true
}

/**
 * The JvmName keeps this extension from clashing with the top-level isURLValid(String), which has
 * the same JVM signature.
 */
@JvmName("isURLValidReceiver")
internal fun String.isURLValid() = Patterns.WEB_URL.matcher(this).matches()

internal fun isURLValid(url: String) = url.isURLValid()
