/*
 * Caches the current state's venue files on the IO dispatcher; state must already hold a venue ID
 * and venue files, or the assertions throw.
 */
package com.dorvomex.sdk.llprivate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LLViewModel.cacheVenueFiles(assetVersion: String) {
    withContext(Dispatchers.IO) {
        cacheLLVenueFiles(
            LLStateAccessor.state(this@cacheVenueFiles).venueIDToLoad!!,
            assetVersion,
            LLStateAccessor.state(this@cacheVenueFiles).venueFiles!!
        )
    }
}
