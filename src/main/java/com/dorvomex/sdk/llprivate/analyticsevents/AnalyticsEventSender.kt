/*
 * Abstracts the HTTP POST of a batch of analytics events and returns the bodiless Retrofit
 * response.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import okhttp3.RequestBody
import retrofit2.Response

interface AnalyticsEventSender {
    suspend fun postEvents(url: String,
                           headers: Map<String, String>,
                           body: RequestBody): Response<Void?>
}
