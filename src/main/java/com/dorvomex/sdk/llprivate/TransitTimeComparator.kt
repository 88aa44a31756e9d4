package com.dorvomex.sdk.llprivate

/** Orders Dijkstra nodes by their transit time so far, shortest first. */
class TransitTimeComparator : Comparator<DijkstraNode> {
    override fun compare(a: DijkstraNode, b: DijkstraNode) = a.transitTime.compareTo(b.transitTime)
}
