/*
 * Sends analytics events through Retrofit, building a new client and AnalyticsEventsService on
 * every call.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import com.dorvomex.sdk.llprivate.configureRetrofit
import okhttp3.RequestBody
import retrofit2.Response

class AnalyticsEventSenderImpl: AnalyticsEventSender {

    override suspend fun postEvents(url: String,
                                    headers: Map<String, String>,
                                    body: RequestBody): Response<Void?> {
        // Retrofit resolves the @Url argument against the base URL, so an absolute url replaces
        // the base entirely.
        return configureRetrofit("https://www.analytics-vendor.example/").build().create(AnalyticsEventsService::class.java).postEvents(url, headers, body)
    }

}
