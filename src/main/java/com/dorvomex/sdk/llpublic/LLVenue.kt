/*
 * Copies a Venue's public fields into read-only properties at construction, turning its center
 * into LLLatLng and its buildings into LLBuilding.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.Venue
import com.dorvomex.sdk.llprivate.buildingsToLLBuildings
import com.dorvomex.sdk.llprivate.mapboxLatLngToLLatLng

/**
 * A venue's details as the public API gives them.
 */
class LLVenue internal constructor(venue: Venue) {
    val id = venue.id
    val name = venue.name
    val airportCode = venue.airportCode
    val venueDetails = venue.venueDetails
    val assetVersion = venue.assetVersion
    val category = venue.category
    /**
     * Construction throws if mapboxLatLngToLLatLng returns null.
     */
    val center: LLLatLng = mapboxLatLngToLLatLng(venue.venueCenter)!!
    val radiusInMeters = venue.venueRadius
    val defaultOrdinal = venue.defaultOrdinal
    val hasDynamicPOIs = venue.hasDynamicPOIs
    /**
     * Built from venue.buildings rather than visibleBuildings(); each LLBuilding carries
     * shouldDisplay for the host to check.
     */
    val buildings: List<LLBuilding> = buildingsToLLBuildings(venue.buildings)

    override fun toString() = "LLVenue($id,$name,$assetVersion)"
}
