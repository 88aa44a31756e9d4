/*
 * Computes shortest paths from one origin node to a list of destination nodes over directed nav
 * edges, using Dijkstra's Algorithm on a priority queue of per-node records. The blocking entry
 * point runs the suspend variant on the Default dispatcher. The core loop pops the next node,
 * records a path when that node is a destination, then relaxes the node's outgoing edges. Edges
 * are indexed once by origin and by hash id. Each path is rebuilt by walking the previous-node
 * links back to the origin.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import java.util.Calendar
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Finds the shortest path from the specified [originNavNode] to the specified list of [destinationNavNodes]
 * using Dijkstra's Algorithm.  This will return a value corresponding to each [NavNode] in [destinationNavNodes].  This
 * will block until the algorithm execution is completed.  If no path can be found, an empty [NavPath] is returned.
 */
@Throws(InterruptedException::class)
fun findShortestPath(navNodes: List<NavNode>, navEdges: List<NavEdge>, originNavNode: NavNode, destinationNavNodes: List<NavNode>): Map<NavNode, NavPath> {
    // runBlocking holds the calling thread until the async result is ready, so this should not run
    // on a thread that must stay responsive.
    return runBlocking {
        val deferred: Deferred<Map<NavNode, NavPath>> = async {
            findShortestPathSuspendOnBackgroundThread(navNodes, navEdges, originNavNode, destinationNavNodes)
        }
        deferred.await()
    }
}

/**
 * Finds the shortest path from the specified [originNavNode] to the specified list of [destinationNavNodes]
 * using Dijkstra's Algorithm.  This will return a value corresponding to each [NavNode] in [destinationNavNodes].
 * This will yield the kotlin coroutine's current thread during execution.  This is useful if you are worried about hogging the thread during execution.
 * This is a blocking call only to the coroutine.
 * If not, then the findShortestPath is the recommended function to call since it handles freeing up the thread.
 */
suspend fun findShortestPathSuspend(navNodes: List<NavNode>, navEdges: List<NavEdge>, originNavNode: NavNode, destinationNavNodes: List<NavNode>): Map<NavNode, NavPath> {
    // Start time for the durations written by logCalculationTime.
    val startTime: Long = Calendar.getInstance().timeInMillis
    var path: MutableMap<NavNode, NavPath> = mutableMapOf()
    // Fallback result mapping every destination to EMPTY_NAV_PATH.
    val emptyPaths = destinationNavNodes.associateWith { EMPTY_NAV_PATH }
    if (navNodes.isEmpty()) {
        Log.d("dorvomex", "Navigation path calculation: Dijkstra's Algorithm for finding shortest path from |$originNavNode| to |$destinationNavNodes| could not be completed because there are no NavNodes")
        return emptyPaths
    }
    // The origin starts at 0.0 and every other node at Double.MAX_VALUE, and all nodes enter the
    // queue up front.
    val dijkstraData = initDijkstraData(navNodes, originNavNode)
    val navEdgesByOrigin = indexNavEdgesByOrigin(navEdges)
    val navEdgesByHashId = indexNavEdgesByHashId(navEdges)
    // The loop stops once each destination has a path or the queue is drained. If destinations
    // repeat, the map can never reach the list's size, so the whole queue is drained.
    while (dijkstraData.priorityQueue.isNotEmpty() && destinationNavNodes.size != path.size) {
        val currentDijkstraNode: DijkstraNode = dijkstraData.priorityQueue.remove()
        // Once popped, a node's time is final, and known nodes are skipped when later edges are
        // relaxed.
        currentDijkstraNode.known = true
        // A destination that cannot be reached is popped at Double.MAX_VALUE with no previous
        // node, so it is recorded with an empty path rather than left out.
        if (destinationNavNodes.contains(currentDijkstraNode.navNode) && path.containsKey(currentDijkstraNode.navNode).not()) {
            // Rebuilds the path by scanning the full edge list, not the indexes.
            val shortestNavPath: NavPath = pathFromOriginToDestination(navEdges, originNavNode, currentDijkstraNode)
            path[currentDijkstraNode.navNode] = shortestNavPath
            Log.d("dorvomex", "Navigation path calculation: Dijkstra's Algorithm for finding shortest path from |$originNavNode| to |${currentDijkstraNode.navNode}: |$shortestNavPath| |${navEdgesToString(shortestNavPath)}|")
            logCalculationTime(startTime, originNavNode, currentDijkstraNode.navNode, destinationNavNodes, navEdges)
        }
        val neighboringDijkstraNodes: List<DijkstraNode> = getNeighborDijkstraNodes(currentDijkstraNode.navNode, navEdgesByOrigin, dijkstraData)
        neighboringDijkstraNodes.forEach { neighboringDijkstraNode ->
            if (neighboringDijkstraNode.known.not()) {
                // getValue throws if no edge is stored under the hash id for this origin and
                // destination pair.
                val navEdge: NavEdge = navEdgesByHashId.getValue(navEdgeHashId(currentDijkstraNode.navNode, neighboringDijkstraNode.navNode))
                val neighbingDijkstraNodeNewTransitTime = currentDijkstraNode.transitTime + makeClosedEdgesTheSlowestOptionButNotInfinitelySlow(navEdge)
                // Example: a current time of 5.0 plus an edge cost of 2.0 gives 7.0, which
                // replaces a stored 10.0 but not a stored 6.0.
                if (neighbingDijkstraNodeNewTransitTime < neighboringDijkstraNode.transitTime) {
                    //Update neighboro to new data
                    neighboringDijkstraNode.transitTime = neighbingDijkstraNodeNewTransitTime
                    neighboringDijkstraNode.previousDijkstraNode = currentDijkstraNode
                    reprioritizeQueueAfterTransitTimeUpdatedForNode(dijkstraData, neighboringDijkstraNode)
                }
            }
            // Yielding after each neighbor lets other coroutines run, and a cancelled job can stop
            // here.
            yield()
        }
    }
    // The map is empty only when no destination was popped, for example when no destination is
    // among navNodes.
    if (path.isNotEmpty()) {
        return path
    } else {
        logCalculationTime(startTime, originNavNode, null, destinationNavNodes, navEdges)
        return emptyPaths
    }
}

suspend fun findShortestPathSuspendOnBackgroundThread(navNodes: List<NavNode>, navEdges: List<NavEdge>, originNavNode: NavNode, destinationNavNodes: List<NavNode>): Map<NavNode, NavPath> {
    // Dispatchers.Default moves the loop off the caller's thread.
    return withContext(Dispatchers.Default) {
        findShortestPathSuspend(navNodes, navEdges, originNavNode, destinationNavNodes)
    }
}

fun getNeighborDijkstraNodes(currentNavNode: NavNode, navEdgesByOrigin: Map<NavNode, List<NavEdge>>, dijkstraData: DijkstraData): List<DijkstraNode> {
    // A node with no outgoing edges has no neighbors.
    val neighborDijkstraNodes: List<NavEdge> = if (navEdgesByOrigin.containsKey(currentNavNode)) navEdgesByOrigin.getValue(currentNavNode) else listOf()
    // getValue throws if an edge leads to a node that is not in navNodes.
    return neighborDijkstraNodes.map { it.destinationNavNode }.map { dijkstraData.dijkstraNodes.getValue(it) }
}

fun initDijkstraData(navNodes: List<NavNode>, originNavNode: NavNode): DijkstraData {
    // associateWith keeps one record per distinct node.
    val dijkstraNodes: Map<NavNode, DijkstraNode> = navNodes.associateWith { navNode -> DijkstraNode(navNode, false, if (originNavNode == navNode) 0.0 else Double.MAX_VALUE, null) }
    val dijkstraData = DijkstraData(dijkstraNodes)
    dijkstraData.priorityQueue.addAll(dijkstraNodes.values)
    return dijkstraData
}

private fun logCalculationTime(startTime: Long, originNavNode: NavNode, destinationNavNode: NavNode?, destinationNavNodes: List<NavNode>, navEdges: List<NavEdge>) {
    val endTime: Long = Calendar.getInstance().timeInMillis
    val deltaTime: Long = endTime - startTime
    if (destinationNavNode != null) {
        Log.d("dorvomex", "Navigation path calculation: Dijkstra's Algorithm for finding shortest path: Dijkstra's Algorithm for finding shortest path from |$originNavNode| to |$destinationNavNode| took |$deltaTime| milliseconds with navigation graph of |${navEdges.size}| edges")
    } else {
        Log.d("dorvomex", "Navigation path calculation: Dijkstra's Algorithm for finding shortest path: Dijkstra's Algorithm found no paths from |$originNavNode| to |$destinationNavNodes| in |$deltaTime| milliseconds with navigation graph of |${navEdges.size}| edges")
    }
}

fun pathFromOriginToDestination(navEdges: List<NavEdge>, originNavNode: NavNode, destinationDijkstraNode: DijkstraNode): NavPath {
    val shortestNavEdges: MutableList<NavEdge?> = mutableListOf()
    var currentDijkstraNode: DijkstraNode = destinationDijkstraNode
    // The walk stops at the origin or at a node without a previous link. An unreached destination
    // stops at once, giving an empty path.
    while (currentDijkstraNode.navNode != originNavNode && currentDijkstraNode.previousDijkstraNode != null) {
        // requireNoNulls below throws IllegalArgumentException if any pair has no matching edge.
        val navEdge: NavEdge? = findNavEdgeByOriginAndDestination(navEdges, currentDijkstraNode.previousDijkstraNode!!.navNode, currentDijkstraNode.navNode)
        shortestNavEdges.add(navEdge)
        currentDijkstraNode = currentDijkstraNode.previousDijkstraNode!!
    }
    // Edges are collected from the destination backwards, so for A→B→C the list holds B→C and then
    // A→B. Reversing puts them in travel order.
    val reversedShortestEdges = shortestNavEdges.reversed()
    return NavPath(reversedShortestEdges.requireNoNulls())
}

private fun reprioritizeQueueAfterTransitTimeUpdatedForNode(dijkstraData: DijkstraData, dijkstraNodeToUpdate: DijkstraNode) {
    // The node is removed and re-added so that the queue places it again using its new transit
    // time.
    dijkstraData.priorityQueue.remove(dijkstraNodeToUpdate)
    dijkstraData.priorityQueue.add(dijkstraNodeToUpdate)
}
