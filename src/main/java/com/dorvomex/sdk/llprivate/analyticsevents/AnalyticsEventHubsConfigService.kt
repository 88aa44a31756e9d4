/*
 * Retrofit API for the event hub settings lookup.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AnalyticsEventHubsConfigService {
    /**
     * Sends a GET to the account ID path with https=true, adding environmentName only when it is
     * non-null.
     */
    @GET("{accountID}?https=true")
    suspend fun getEventHubsConfig(
        @Path("accountID") accountID: String,
        @Query("environmentName") environmentName: String? = null
    ): AnalyticsEventHubsConfig
}
