package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * A node of the venue's navigation graph. Nodes are equal by id.
 */
class NavNode(val id: String, level: Level, latLng: LatLng) : LatLngLevel(latLng, level) {
    override fun equals(other: Any?) = other is NavNode && id == other.id

    override fun hashCode() = id.hashCode()

    override fun toString() = "NavNode($id)"
}
