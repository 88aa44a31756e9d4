/*
 * Computes shortest navigation paths from an origin to one or more destinations, separately for
 * each accessibility type. The edges are first narrowed to the selected queue subtypes and
 * accessibility type. A filtered list already cached under those selections is reused; otherwise a
 * new list is built and an enlarged copy of the cache is passed to a callback. Origin and
 * destinations are matched to nav nodes, and the DI path calculator computes the paths. The
 * results are then keyed back by the caller's locations.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Returns a one-entry map holding an empty path flagged as same-node when the single destination
 * resolves to the origin's node. Returns EMPTY_LLLOCATION_TO_NAV_PATH when the origin has no node
 * or no destination resolves to one.
 */
suspend fun findShortestPathsForQueueSubtypesAndAccessibilityType(
    navNodes: List<NavNode>,
    navEdges: List<NavEdge>,
    navEdgesFiltered: Map<String, List<NavEdge>>,
    origin: LLLocation,
    destinations: List<LLLocation>,
    selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>,
    navAccessibilityType: NavAccessibilityType,
    cacheFunction: (Map<String, List<NavEdge>>) -> Unit
): Map<LLLocation, NavPath> {

    val filteredNavEdgesAndMaybeCache = getFilteredNavEdgesAndMaybeCache(
        navEdges,
        navEdgesFiltered,
        selectedQueueSubtypes,
        navAccessibilityType,
        cacheFunction
    )

    val originNavNode = determineOriginNavNode(navNodes, origin)
    // The destination node is resolved only when there is exactly one destination, so the
    // same-node shortcut at 41 can never fire for two or more destinations.
    val destinationNavNode = if (destinations.size == 1) {
        determineDestinationNavNode(navNodes, destinations.first())
    } else null

    // The cast requires every destination to be a LatLngLevel; any other LLLocation throws
    // ClassCastException here.
    val locationToDestinationLatLngLevel = destinations
        .associateWith { location -> location as LatLngLevel }

    // Destinations without a matching nav node are dropped
    val locationToDestinationNavNode = locationToDestinationLatLngLevel
        .mapValues { (_, destination) -> determineDestinationNavNode(navNodes, destination) }
        .filterValues { navNodeOrNull -> navNodeOrNull != null } as Map<LLLocation, NavNode>

    if (originNavNode != null && destinationNavNode != null && originNavNode.id == destinationNavNode.id) {
        return mapOf(destinations.first() to NavPath(emptyList()).apply {
            originAndDestinationOnSameNode = true
        })
    }

    return if (originNavNode != null && locationToDestinationNavNode.isNotEmpty()) {
        val navPaths = llPrivateDI().navPathCalculator.calculateNavPaths(
            navNodes,
            filteredNavEdgesAndMaybeCache,
            originNavNode,
            locationToDestinationNavNode.values.toList()
        )
        // Keys are the caller's LLLocation objects, so two destinations resolving to the same node
        // each receive that node's path.
        locationToDestinationNavNode.map { (location, navNode) ->
            location to navPaths[navNode]
        }.toMap() as Map<LLLocation, NavPath>
    } else {
        EMPTY_LLLOCATION_TO_NAV_PATH
    }
}

suspend fun findShortestPathsForQueueSubtypesAndAccessibilityTypes(
    navAccessibilityTypes: List<NavAccessibilityType>,
    navNodes: List<NavNode>,
    navEdges: List<NavEdge>,
    navEdgesFiltered: Map<String, List<NavEdge>>,
    origin: LLLocation,
    destinations: List<LLLocation>,
    selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>,
    cacheFunction: (Map<String, List<NavEdge>>) -> Unit
): Map<NavAccessibilityType, Map<LLLocation, NavPath>> {

    val time1 = System.currentTimeMillis()

    val result = mutableMapOf<NavAccessibilityType, Map<LLLocation, NavPath>>()
    // coroutineScope waits for every launched child, so the timing reported at 94 covers all
    // accessibility types.
    coroutineScope {
        for (navAccessibilityType in navAccessibilityTypes) {
            launch(llFaultTolerantCoroutineExceptionHandler) {
                val locationToNavPath = findShortestPathsForQueueSubtypesAndAccessibilityType(
                    navNodes,
                    navEdges,
                    navEdgesFiltered,
                    origin,
                    destinations,
                    selectedQueueSubtypes,
                    navAccessibilityType,
                    cacheFunction
                )
                // Each child writes only its own accessibility type as the key.
                result[navAccessibilityType] = locationToNavPath
            }
        }
    }

    reportTimeTaken("Navigation path calculation", time1)

    return result
}

/**
 * Uniqueness relies on NavNode equality and hashing. The list order follows HashSet iteration
 * rather than edge order. An empty edge list gives an empty result.
 */
fun findUniqueNavNodes(navEdges: List<NavEdge>): List<NavNode> {
    val uniqueNavNodes = HashSet<NavNode>()
    navEdges.forEach { navEdge: NavEdge ->
        uniqueNavNodes.add(navEdge.originNavNode)
        uniqueNavNodes.add(navEdge.destinationNavNode)
    }
    return uniqueNavNodes.toList()
}

fun getFilteredNavEdgesAndMaybeCache(
    navEdges: List<NavEdge>,
    navEdgesFiltered: Map<String, List<NavEdge>>,
    selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>,
    accessibilityType: NavAccessibilityType,
    cacheFunction: (Map<String, List<NavEdge>>) -> Unit
): List<NavEdge> {
    val cacheKeyForNavEdgesFiltered =
        calculateCacheKeyForNavEdgesFiltered(selectedQueueSubtypes, accessibilityType)
    val filteredNavEdgesAndMaybeCache =
        if (navEdgesFiltered.containsKey(cacheKeyForNavEdgesFiltered)) {
            navEdgesFiltered.getValue(cacheKeyForNavEdgesFiltered)
        } else {
            // The caller's map is copied rather than changed, so cacheFunction receives all
            // earlier entries plus the one new key.
            val navEdgesFilteredCopyForModification = navEdgesFiltered.toMutableMap()
            val navEdgesFilteredWithNewAdditionBasedOnArgs = filterNavEdges(
                navEdges,
                selectedQueueSubtypes,
                accessibilityType
            )
            navEdgesFilteredCopyForModification[cacheKeyForNavEdgesFiltered] =
                navEdgesFilteredWithNewAdditionBasedOnArgs
            cacheFunction(navEdgesFilteredCopyForModification)
            navEdgesFilteredWithNewAdditionBasedOnArgs
        }
    return filteredNavEdgesAndMaybeCache
}

fun llCurrentLocationName(): String {
    // Reads the localized label from the configured application context's resources.
    return llConfig().requireApplicationContext().getString(R.string.ll_current_location)
}
