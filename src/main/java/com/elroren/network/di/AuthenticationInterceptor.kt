/*
 * Inspects each response body for an authorization-failure marker after the request completes, and
 * returns the response unchanged either way.
 */
package com.elroren.network.di

import android.content.Context

import com.elroren.common.utils.CommonSharedPreference

import dagger.hilt.android.qualifiers.ApplicationContext

import okhttp3.Interceptor
import okhttp3.Response

class AuthenticationInterceptor constructor(
    private val sharedPreference: CommonSharedPreference,
    @ApplicationContext private val context: Context
) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Peek so the body stays readable for the caller
        var content = response.body?.let { response.peekBody(Long.MAX_VALUE).string() }
        if(content?.contains("AUTHORIZATION_FAILED") == true) {
            clearTask()
        }
        return response
    }

    private fun clearTask() {
    }
}
