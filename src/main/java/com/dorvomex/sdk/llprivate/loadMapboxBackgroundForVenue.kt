/*
 * Loads the background map for the venue ID in state; venueIDToLoad must be non-null.
 */
package com.dorvomex.sdk.llprivate

internal suspend fun LLViewModel.loadMapboxBackgroundForVenue(assetVersion: String) {
    val venueToLoadMapboxBackground = LLStateAccessor.state(this@loadMapboxBackgroundForVenue).venueIDToLoad!!
    loadMapboxBackground(venueToLoadMapboxBackground, assetVersion)
}
