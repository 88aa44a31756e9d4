/*
 * Stamps every outgoing OkHttp request with language, platform, device and app-version headers,
 * plus Authorization when a stored token exists, then forwards the rebuilt request down the chain.
 */
package com.elroren.network

import android.content.Context
import android.os.Build

import com.elroren.common.extension.getVersionName
import com.elroren.common.utils.CommonSharedPreference

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor constructor(private val context: Context, private val sharedPreference: CommonSharedPreference): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        // Values are read from preferences on each request, so a changed language or token applies
        // from the next call on.
        requestBuilder.addHeader("lang", sharedPreference.language)
        requestBuilder.addHeader("OS", "Android")
        requestBuilder.addHeader("OS-Version", Build.VERSION.SDK_INT.toString())
        requestBuilder.addHeader("Model-Name", "${Build.MANUFACTURER} ${Build.MODEL}")
        requestBuilder.addHeader("App-Version", context.getVersionName())

        // Add Authorization
        val accessToken = sharedPreference.accessToken
        // An empty token means no Authorization header at all rather than an empty one.
        if (accessToken.isNotEmpty()) {
            requestBuilder.addHeader("Authorization", sharedPreference.accessToken)
        }

        val newRequest = requestBuilder.build()
        return chain.proceed(newRequest)
    }
}
