/*
 * Fetches dynamic POIs for an account and venue and reports the outcome through suspend success or
 * failure callbacks instead of a return value.
 */
package com.dorvomex.sdk.llprivate.dynamicpois

import com.dorvomex.sdk.llprivate.LLDynamicPOIsList

interface DynamicPOIsDownloader {
    suspend fun downloadDynamicPOIs(
        accountID: String,
        venueID: String,
        onSuccess: suspend (dynamicPOIsList: LLDynamicPOIsList) -> Unit,
        onFailure: suspend (throwable: Throwable) -> Unit
    )

}
