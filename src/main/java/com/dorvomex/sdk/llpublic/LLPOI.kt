/*
 * Snapshots a POI into public properties at construction and flattens nested data: the level into
 * an LLLevel plus its building's name, the first link into url, the operating hours into text, and
 * the queue type and subtype pair into two IDs.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.POI
import com.dorvomex.sdk.llprivate.mapboxLatLngToLLatLng

/**
 * A point of interest as the public API gives it.
 */
class LLPOI internal constructor(poi: POI) {
    val id = poi.id
    val name = poi.name
    val description = poi.description
    val category = poi.category
    /**
     * The !! makes construction throw if the conversion yields null.
     */
    val latLng: LLLatLng = mapboxLatLngToLLatLng(poi.latLng)!!
    val level = LLLevel(poi.level)
    val buildingName = poi.level.building.name
    val nearbyLandmark = poi.nearbyLandmark
    val isAfterSecurity = poi.isAfterSecurity
    val tags = poi.tags
    val images = poi.images
    val phone = poi.phone
    /**
     * Null when links is null or empty; any later links are not exposed.
     */
    val url: String? = poi.links?.firstOrNull()?.url
    val operatingHours: String? = poi.weeklyOperatingHours?.toString()
    val amenities = poi.amenities
    /**
     * queueSubtypeForQueueType is a map entry whose key is the queue type and whose value is the
     * subtype; both IDs are null when it is null.
     */
    val queueTypeID: String? = poi.queueSubtypeForQueueType?.key?.id
    val queueSubtypeID: String? = poi.queueSubtypeForQueueType?.value?.id
    val isNavigable = poi.isNavigable
    val dynamicData: Map<String, Map<String, Any?>> = poi.dynamicData

    override fun toString() = "LLPOI($id,$name)"
}
