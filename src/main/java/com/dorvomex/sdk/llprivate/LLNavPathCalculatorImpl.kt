/*
 * Implements NavPathCalculator by delegating to findShortestPathSuspendOnBackgroundThread and
 * returning its map from node to path for the given start and destinations.
 */
package com.dorvomex.sdk.llprivate

class LLNavPathCalculatorImpl: NavPathCalculator {
    override suspend fun calculateNavPaths(
        nodes: List<NavNode>,
        edges: List<NavEdge>,
        startingNode: NavNode,
        destinationNodes: List<NavNode>
    ): Map<NavNode, NavPath> {
        return findShortestPathSuspendOnBackgroundThread(nodes, edges, startingNode, destinationNodes)
    }
}
