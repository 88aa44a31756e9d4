/*
 * Contract for asynchronously retrieving the venue list from some source.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueList

interface VenueListRetriever {
    suspend fun retrieveVenueList(): LLVenueList
}
