package com.dorvomex.sdk.llprivate

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Downloads one file of a venue's assets (or the venue list) by its full URL.
 */
interface VenueAssetsService {
    @Streaming
    @GET
    suspend fun downloadFromURL(@Url url: String): ResponseBody
}
