package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * A structure of the venue with its levels ordered by ordinal. boundingBox is the
 * (south-west, north-east) corner pair of boundsPolygon.
 */
class Building(
    val id: String,
    val name: String,
    val shouldDisplay: Boolean,
    val levels: List<Level>,
    val defaultLevel: Level,
    val center: LatLng,
    val boundingBox: Pair<LatLng, LatLng>,
    val boundsPolygon: List<LatLng>,
) {
    override fun toString() = "Building($id,$name)"
}
