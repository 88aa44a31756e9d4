package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.LLLocation
import com.dorvomex.sdk.llprivate.NavPath
import com.dorvomex.sdk.llprivate.mapboxLatLngToLLatLng

/**
 * One stretch of a route: from one nav node to the next, on the destination's level.
 */
data class LLSegment(val start: LLLatLng, val end: LLLatLng, val levelID: String, val type: String, val isStop: Boolean)

/**
 * Directions between two places: the route's segments, its length and its walking time in
 * minutes (security queue times included).
 */
class LLNavPath internal constructor(origin: LLLocation, destination: LLLocation, navPath: NavPath) {
    val originName = origin.name
    val destinationName = destination.name
    val segments: List<LLSegment> = navPath.navEdges.map { navEdge ->
        LLSegment(
            mapboxLatLngToLLatLng(navEdge.originNavNode.latLng)!!,
            mapboxLatLngToLLatLng(navEdge.destinationNavNode.latLng)!!,
            navEdge.destinationNavNode.level.id,
            navEdge.navEdgeType.name,
            navEdge.isStop
        )
    }
    val distanceInMeters = navPath.distanceInMeters()
    val transitTimeInMinutes = navPath.transitTime()

    override fun toString() = "LLNavPath($originName -> $destinationName, ${segments.size} segments)"
}
