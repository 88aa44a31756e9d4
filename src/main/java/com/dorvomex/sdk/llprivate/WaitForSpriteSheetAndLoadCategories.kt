/*
 * Makes sure the Mapbox sprite sheet is on disk, waits until state reports it available, then
 * loads category bitmaps for the venue.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import kotlinx.coroutines.delay

suspend fun waitForSpriteSheetAndLoadCategories(
    model: LLViewModel,
    assetVersion: String
) {
    val venueIDToLoad = state(model).venueIDToLoad!!
    val venueFiles = state(model).venueFiles!!

    model.checkSpriteSheetOnDiskOrCacheToDiskAndDispatchSetMapboxSpriteSheetIsAvailableOnDisk(
        venueIDToLoad,
        assetVersion,
        venueFiles
    )

    // Polls the flag at a fixed delay with no timeout.
    while (!state(model).mapboxSpriteSheetIsAvailableOnDisk) {
        Log.d("dorvomex", "Waiting for Mapbox sprite sheet to be available on disk")
        delay(STANDARD_DELAY_FOR_COROUTINES_WHILE_LOOPS)
    }

    // The venue must already be in state once the flag is true, or !! throws.
    val venue = state(model).venue!!
    model.loadCategoryToBitmap(venue)
}
