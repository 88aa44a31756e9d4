/*
 * Declares the GET for a venue's dynamic POIs, which sends the account ID as the x-account-id
 * header and puts the venue ID in the path.
 */
package com.dorvomex.sdk.llprivate.dynamicpois

import com.dorvomex.sdk.llprivate.LLDynamicPOIsList
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface GetAllDynamicPOIsService {

    @GET("venueId/{venueID}/dynamic-poi")
    suspend fun getAllDynamicPOIs(@Header("x-account-id") accountID: String,
                          @Path(value = "venueID") venueID: String): Map<String, LLDynamicPOIsList>

}
