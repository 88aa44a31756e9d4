package com.dorvomex.sdk.llprivate

/**
 * A route through the nav graph as its edges in walking order.
 */
data class NavPath(val navEdges: List<NavEdge>) {

    /** Set when origin and destination are the same node, so the path has no edges. */
    var originAndDestinationOnSameNode = false

    /**
     * The nodes passed, from the first edge's origin to the last edge's destination.
     */
    val wayPoints: List<NavNode>
        get() = if (navEdges.isEmpty()) emptyList() else listOf(navEdges.first().originNavNode) + navEdges.map { it.destinationNavNode }

    fun passesThroughSecurityCheckpoint() = navEdges.any { it.isSecurityCheckpoint }

    fun transitTime(): Double = navEdges.sumOf { it.effectiveTransitTime() }

    fun distanceInMeters(): Double = navEdges.sumOf { com.dorvomex.sdk.llprivate.distanceInMeters(it.originNavNode.latLng, it.destinationNavNode.latLng) }
}
