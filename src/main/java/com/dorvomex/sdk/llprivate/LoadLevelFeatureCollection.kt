/*
 * Loads one level's feature collection as a String, passing the venue files from state, which must
 * already be non-null.
 */
package com.dorvomex.sdk.llprivate

suspend fun loadLevelFeatureCollection(model: LLViewModel, venue: Venue, levelOnOrdinal: Level): String {
    return model.loadLevelFeatureCollectionAndMaybeCacheToDisk(
        venue.id,
        venue.assetVersion,
        levelOnOrdinal.id,
        state(model).venueFiles!!
    )
}
