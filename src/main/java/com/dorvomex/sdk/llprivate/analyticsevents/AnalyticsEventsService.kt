/*
 * Declares one Retrofit POST whose URL, header map and prebuilt body are all supplied by the
 * caller, with the empty response typed as Void?.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface AnalyticsEventsService {

    @POST
    suspend fun postEvents(@Url url: String,
                   @HeaderMap headers: Map<String, String>,
                   @Body body: RequestBody): Response<Void?>

}
