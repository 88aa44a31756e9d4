/*
 * Downloads dynamic POIs with GetAllDynamicPOIsService, building a new Retrofit client against
 * llRESTAPIBaseURL on every call.
 */
package com.dorvomex.sdk.llprivate.dynamicpois

import com.dorvomex.sdk.llprivate.LLDynamicPOIsList
import com.dorvomex.sdk.llprivate.configureRetrofit
import com.dorvomex.sdk.llprivate.llRESTAPIBaseURL

class DynamicPOIsDownloaderImpl: DynamicPOIsDownloader {

    override suspend fun downloadDynamicPOIs(
        accountID: String,
        venueID: String,
        onSuccess: suspend (dynamicPOIsList: LLDynamicPOIsList) -> Unit,
        onFailure: suspend (throwable: Throwable) -> Unit
    ) {

        try {
            val getAllDynamicPOIsRetrofitAPI: GetAllDynamicPOIsService = configureRetrofit(llRESTAPIBaseURL()).build().create(GetAllDynamicPOIsService::class.java)

            val result = getAllDynamicPOIsRetrofitAPI.getAllDynamicPOIs(accountID, venueID)

            // The response is a map keyed by "data". If that key is missing, !! throws and the
            // catch hands the error to onFailure. Because onSuccess runs inside the try, anything
            // it throws also reaches onFailure.
            onSuccess(result["data"]!!)
        } catch (exception: Throwable) {
            onFailure(exception)
        }

    }

}
