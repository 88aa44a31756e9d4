/*
 * Per-node search state, where a transit time of Double.MAX_VALUE means the node is unreached and
 * has no predecessor.
 */
package com.dorvomex.sdk.llprivate

data class DijkstraNode(
    val navNode: NavNode,
    var known: Boolean = false,
    var transitTime: Double = Double.MAX_VALUE,
    var previousDijkstraNode: DijkstraNode? = null,
)
