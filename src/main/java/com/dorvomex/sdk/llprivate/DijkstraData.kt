/*
 * Maps each nav node to its search node, with a queue ordered by TransitTimeComparator.
 */
package com.dorvomex.sdk.llprivate

import java.util.PriorityQueue

data class DijkstraData(
    val dijkstraNodes: Map<NavNode, DijkstraNode>,
    val priorityQueue: PriorityQueue<DijkstraNode> = PriorityQueue(dijkstraNodes.size, TransitTimeComparator())
)
