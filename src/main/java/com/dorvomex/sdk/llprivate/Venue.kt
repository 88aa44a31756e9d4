/*
 * Holds one asset version of a venue as a data class, so equality, hashing and copy() cover every
 * constructor field; category and visibleBuildings are views derived from those fields.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * A venue as read from its venue data file, for one asset version.
 */
data class Venue(
    val id: String,
    val files: LLVenueFiles,
    val name: String,
    val airportCode: String,
    val venueDetails: String,
    val assetVersion: String,
    val venueCategoryExcludingLLNumber: String,
    val venueCenter: LatLng,
    val venueRadius: Int,
    val defaultOrdinal: Int,
    val queueTypes: List<QueueType>,
    val enableGrab: Boolean,
    val buildings: List<Building>,
    val hasDynamicPOIs: Boolean,
    val hasDynamicSecurityWaitTimePOIs: Boolean,
    val venueBounds: List<LatLng>?,
) {
    /**
     * Read on each access; it returns venueCategoryExcludingLLNumber unchanged.
     */
    val category: String get() = venueCategoryExcludingLLNumber

    /**
     * Filters on each call and keeps the buildings' order. LLLocusMapsFragment takes first() of
     * this result when rendering the base map, which throws if no building is shown.
     */
    fun visibleBuildings(): List<Building> = buildings.filter { it.shouldDisplay }
}
