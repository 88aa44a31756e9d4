/*
 * Loads Mapbox styling and theme rules for the venue ID and venue files in state. Both must be
 * non-null on entry, or !! throws.
 */
package com.dorvomex.sdk.llprivate

suspend fun loadStylingAndThemeRulesForVenue(
    model: LLViewModel,
    assetVersion: String
) {
    val venueIDToLoad = state(model).venueIDToLoad!!
    val venueFiles = state(model).venueFiles!!
    model.loadMapBoxStylingAndThemeRules(
        venueIDToLoad,
        assetVersion,
        venueFiles
    )
}
