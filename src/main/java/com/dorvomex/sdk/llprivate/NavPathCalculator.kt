package com.dorvomex.sdk.llprivate

/**
 * Finds the shortest paths from one node to each of the destination nodes; swappable through
 * LLPrivateDependencyInjector.
 */
interface NavPathCalculator {
    suspend fun calculateNavPaths(
        nodes: List<NavNode>,
        edges: List<NavEdge>,
        startingNode: NavNode,
        destinationNodes: List<NavNode>
    ): Map<NavNode, NavPath>
}
