/*
 * Answers direction requests for a venue by loading venue, POI and navigation-graph assets through
 * per-venue caches, refreshing dynamic POIs, and then running one shortest-path search per leg and
 * joining the legs into one path. The public entry points lowercase the venue ID, block the
 * calling thread with runBlocking while assets load, and report results through the success or
 * failure callback instead of a return value. The caches are keyed by lowercase venue ID, filled
 * on first use and never removed here, so later requests reuse the assets loaded first. The
 * location stored by setCurrentLocation is shared state that is read whenever navigation points
 * are turned into locations.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.CurrentLocation
import com.dorvomex.sdk.llprivate.LLLocation
import com.dorvomex.sdk.llprivate.NavAccessibilityType
import com.dorvomex.sdk.llprivate.NavEdge
import com.dorvomex.sdk.llprivate.NavNode
import com.dorvomex.sdk.llprivate.NavPath
import com.dorvomex.sdk.llprivate.POI
import com.dorvomex.sdk.llprivate.Venue
import com.dorvomex.sdk.llprivate.convertExternalAccessibilityTypeToInternal
import com.dorvomex.sdk.llprivate.convertExternalSelectedQueueSubtypesToInternal
import com.dorvomex.sdk.llprivate.findLevelById
import com.dorvomex.sdk.llprivate.findShortestPathsForQueueSubtypesAndAccessibilityTypes
import com.dorvomex.sdk.llprivate.getNavGraphForLatestAssets
import com.dorvomex.sdk.llprivate.getPOIsForLatestAssets
import com.dorvomex.sdk.llprivate.getVenueForLatestAssets
import com.dorvomex.sdk.llprivate.indexPOIsByID
import com.dorvomex.sdk.llprivate.llConfig
import com.dorvomex.sdk.llprivate.llLatLngToMapboxLatLng
import com.dorvomex.sdk.llprivate.makeLLLocationForLLNavigationPoint
import com.dorvomex.sdk.llprivate.updateDynamicPOIs
import com.dorvomex.sdk.llprivate.venueIDToLowerCase

import kotlinx.coroutines.runBlocking

class LLNavigationDatabase {

    /**
     * Each cache is filled by its matching Lazily method on the first lookup for a venue, then
     * returned unchanged on later calls.
     */
    private val venuesByVenueID: MutableMap<String, Venue> = mutableMapOf()
    private val poisByVenueID: MutableMap<String, List<POI>> = mutableMapOf()
    /**
     * Holds nodes first and edges second, built from the POIs passed on the first request for the
     * venue; later requests reuse it even when updateDynamicPOIs yields different POIs.
     */
    private val navGraphByVenueID: MutableMap<String, Pair<List<NavNode>, List<NavEdge>>> = mutableMapOf()
    /**
     * Holds one filtered-edge map per venue, which is handed to every path search and replaced
     * with whatever the search passes to onNavEdgesFiltered.
     */
    private var navEdgesFilteredByVenueID: MutableMap<String, Map<String, List<NavEdge>>> = mutableMapOf()
    /**
     * Passed into makeLLLocationForLLNavigationPoint for every origin and destination, and set to
     * null by setCurrentLocation when any of its inputs is missing.
     */
    internal var currentLocation: CurrentLocation? = null

    /**
     * Visits the destinations in list order, with each leg starting where the previous one ended,
     * and reports one joined path.
     */
    fun getMultipointDirections(
        venueID: String,
        originNavigationPoint: LLNavigationPoint,
        destinationNavigationPoints: List<LLNavigationPoint>,
        accessibilityType: LLNavAccessibilityType,
        selectedQueueSubtypes: Map<String, List<String>>,
        callback: LLOnGetDirectionsCallback
    ) {
        // Any throwable from normalizing, loading, the POI update or the search is passed to
        // failureCallback rather than thrown to the caller.
        try {
            // Normalize the variations of venueID down to lowercase.
            val venueIDAsLowerCase = venueIDToLowerCase(venueID)

            // Blocks the calling thread until the coroutine body finishes.
            runBlocking {
                val venue = getVenueForLatestAssetsLazily(venueIDAsLowerCase)
                val pois = getPOIsForLatestAssetsLazily(venueIDAsLowerCase)
                val accountID = llConfig().requireAccountID()
                val originalPOIsByID = indexPOIsByID(pois)
                // The graph is fetched inside this callback so that, on the first build for the
                // venue, it uses the updated POIs rather than the cached ones.
                updateDynamicPOIs(accountID, venueIDAsLowerCase, originalPOIsByID, pois) { updatedPOIs ->
                    val navGraph = getNavGraphForLatestAssetsLazily(venueIDAsLowerCase, updatedPOIs)
                    getDirectionsForAssets(
                        venue,
                        updatedPOIs,
                        navGraph,
                        originNavigationPoint,
                        destinationNavigationPoints,
                        selectedQueueSubtypes,
                        accessibilityType,
                        callback
                    )
                }
            }
        } catch (throwable: Throwable) {
            callback.failureCallback(throwable)
        }
    }

    /**
     * Needs a latLng that converts to a map coordinate, a venue ID and a level ID, or it clears
     * the stored location.
     */
    @Throws(InterruptedException::class)
    fun setCurrentLocation(latLng: LLLatLng?, venueID: String?, levelID: String?) {
        return runBlocking {
            // When the conversion yields null, the location is cleared and the remaining steps are
            // skipped.
            val mapboxLatLng = llLatLngToMapboxLatLng(latLng) ?: return@runBlocking run {
                currentLocation = null
            }
            if (venueID == null || levelID == null) {
                currentLocation = null
                return@runBlocking Unit
            }
            // Normalize the variations of venueID down to lowercase.
            val venueIDAsLowerCase = venueIDToLowerCase(venueID)
            // Loads and caches the venue if this is its first use, so this call can suspend on the
            // asset load.
            val venue = getVenueForLatestAssetsLazily(venueIDAsLowerCase)
            // Looks up the level by its ID across all buildings of the venue.
            val level = findLevelById(venue.buildings, levelID)
            currentLocation = CurrentLocation(mapboxLatLng, level, 5)
        }
    }

    fun getDirections(venueID: String,
                      originNavigationPoint: LLNavigationPoint,
                      destinationNavigationPoint: LLNavigationPoint,
                      accessibilityType: LLNavAccessibilityType,
                      selectedQueueSubtypes: Map<String, List<String>>,
                      callback: LLOnGetDirectionsCallback) {
        try {
            // Normalize the variations of venueID down to lowercase.
            val venueIDAsLowerCase = venueIDToLowerCase(venueID)

            runBlocking {
                val venue = getVenueForLatestAssetsLazily(venueIDAsLowerCase)
                val pois = getPOIsForLatestAssetsLazily(venueIDAsLowerCase)
                val accountID = llConfig().requireAccountID()
                val originalPOIsByID = indexPOIsByID(pois)
                updateDynamicPOIs(accountID, venueIDAsLowerCase, originalPOIsByID, pois) { updatedPOIs ->
                    val navGraph = getNavGraphForLatestAssetsLazily(venueIDAsLowerCase, updatedPOIs)
                    getDirectionsForAssets(
                        venue,
                        updatedPOIs,
                        navGraph,
                        originNavigationPoint,
                        listOf(destinationNavigationPoint),
                        selectedQueueSubtypes,
                        accessibilityType,
                        callback
                    )
                }
            }
        } catch (throwable: Throwable) {
            callback.failureCallback(throwable)
        }
    }

    /**
     * Wraps each POI ID in LLNavigationPointForPOI and delegates to the single-destination
     * overload.
     */
    @Deprecated("Use signature where originStartingPoint and destinationStartingPoint are LLNavigationPoint instead of String.")
    fun getDirections(venueID: String,
                      originPOIID: String,
                      destinationPOIID: String,
                      accessibilityType: LLNavAccessibilityType,
                      selectedQueueSubtypes: Map<String, List<String>>,
                      callback: LLOnGetDirectionsCallback) {
        getDirections(
            venueID,
            LLNavigationPointForPOI(originPOIID),
            LLNavigationPointForPOI(destinationPOIID),
            accessibilityType,
            selectedQueueSubtypes,
            callback
        )
    }

    /**
     * Resolves the navigation points to locations, runs one search per leg for the requested
     * accessibility type, and concatenates the legs' edges into a single path.
     */
    private suspend fun getDirectionsForAssets(
        venue: Venue,
        pois: List<POI>,
        navGraph: Pair<List<NavNode>, List<NavEdge>>,
        origin: LLNavigationPoint,
        destination: List<LLNavigationPoint>,
        selectedQueueSubtypes: Map<String, List<String>>,
        accessibilityType: LLNavAccessibilityType,
        callback: LLOnGetDirectionsCallback
    ) {
        val originForLLLocation = makeLLLocationForLLNavigationPoint(origin, pois, venue.buildings, currentLocation)
        // mapNotNull drops destinations that cannot be resolved, so for destinations [A, bad, C]
        // the route becomes origin→A→C.
        val destinationForLLLocation = destination.mapNotNull { makeLLLocationForLLNavigationPoint(it, pois, venue.buildings, currentLocation) }
        // The first resolved destination becomes the destination of the reported LLNavPath, even
        // when there are several stops.
        val destinationForLLLocationSingular = if (destinationForLLLocation.size > 0 ) destinationForLLLocation.first() else null

        val internalSelectedQueueSubtypes = convertExternalSelectedQueueSubtypesToInternal(selectedQueueSubtypes, venue.queueTypes)
        val internalAccessibilityType = convertExternalAccessibilityTypeToInternal(accessibilityType)
        val venueIDAsLowerCase = venue.id
        // Seeds an empty map so getValue below cannot throw on the first request for a venue.
        if (!navEdgesFilteredByVenueID.containsKey(venueIDAsLowerCase)) {
            navEdgesFilteredByVenueID[venueIDAsLowerCase] = emptyMap()
        }
        val navEdgesFiltered = navEdgesFilteredByVenueID.getValue(venueIDAsLowerCase)
        val onNavEdgesFiltered = { newNavEdgesFiltered: Map<String, List<NavEdge>> ->
            navEdgesFilteredByVenueID[venueIDAsLowerCase] = newNavEdgesFiltered
        }

        // Fails when the origin cannot be resolved or when none of the destinations can be.
        if (originForLLLocation == null || destinationForLLLocationSingular == null) {
            callback.failureCallback(Throwable(message = "Invalid Request"))
            return
        }

        if (destinationForLLLocation.size < 1) {
            return
        }

        val accumulatingPathListByAccessibilityType: MutableMap<NavAccessibilityType, NavPath> = mutableMapOf()
        // Worked example: with origin O and destinations [A, B], leg 0 searches O→A and leg 1
        // searches A→B.
        destinationForLLLocation.forEachIndexed { index, originDestinationLLLocation ->
            // first iteration use original origin, afterwards use pre-looped destination item as origin for current iteration
            val currentIterationOriginLLLocation: LLLocation = if(index > 0) destinationForLLLocation[index-1] else originForLLLocation!!
            val accumulatingShortestPathMap = findShortestPathsForQueueSubtypesAndAccessibilityTypes(
                listOf(internalAccessibilityType),
                navGraph.first,
                navGraph.second,
                navEdgesFiltered,
                currentIterationOriginLLLocation,
                listOf(originDestinationLLLocation),
                internalSelectedQueueSubtypes,
                onNavEdgesFiltered
            )
            // Keeps, for each accessibility type, only the path to this leg's destination; the
            // value is null when no path was found.
            val navPathListByAccessibilityType = accumulatingShortestPathMap.mapValues { it.value[originDestinationLLLocation] }
            navPathListByAccessibilityType.forEach {
                val accessibilityTypeWithinLeg = it.key
                val navPathWithinLeg = it.value

                // A fresh list is built that starts with the edges of the previous legs, and the
                // new leg's edges are appended to it.
                val accumulatingEdges: MutableList<NavEdge> = mutableListOf()

                if(accumulatingPathListByAccessibilityType.containsKey(accessibilityTypeWithinLeg)){
                    accumulatingEdges.addAll(accumulatingPathListByAccessibilityType[accessibilityTypeWithinLeg]!!.navEdges!!)
                }

                // A leg with no path contributes no edges.
                var nextLeg: MutableList<NavEdge> = navPathWithinLeg?.navEdges?.toMutableList() ?: mutableListOf()
                if(nextLeg.size>0){
                    // flag the first edge of each leg as a stop for intermediate destinations
                    val firstEdge = nextLeg.first()
                    // Mutates the first edge returned by the search, flagging it as a stop and
                    // giving it this leg's destination as its location, not the leg's start.
                    firstEdge.isStop = true
                    firstEdge.location = originDestinationLLLocation
                }
                accumulatingEdges.addAll(nextLeg)

                // Replaces the stored path for this type with the longer, accumulated one after
                // each leg.
                accumulatingPathListByAccessibilityType[accessibilityTypeWithinLeg] = NavPath(accumulatingEdges)
            }
        }

        // Success depends only on there being at least one accumulated edge for the requested
        // type.
        val navPathForLLLocation = accumulatingPathListByAccessibilityType[internalAccessibilityType]

        val finalLLNavPath = if (navPathForLLLocation != null && !navPathForLLLocation.navEdges!!.isEmpty()) {
            LLNavPath(origin = originForLLLocation!!, destination = destinationForLLLocationSingular!!, navPath = navPathForLLLocation)
        } else {
            null // when there is no path, this would otherwise be an error case
        }

        // An empty or missing path is reported as the same "Invalid Request" failure used for
        // unresolvable points.
        if (navPathForLLLocation == null || navPathForLLLocation.navEdges!!.isEmpty()) {
            callback.failureCallback(Throwable(message = "Invalid Request"))
        } else if (finalLLNavPath != null) {
            callback.successCallback(finalLLNavPath)
        }
    }

    /**
     * Lowercases the ID again, so this cache stays keyed by lowercase even for mixed-case input.
     */
    private suspend fun getNavGraphForLatestAssetsLazily(venueID: String, pois: List<POI>): Pair<List<NavNode>, List<NavEdge>> {
        // Normalize the variations of venueID down to lowercase.
        val venueIDAsLowerCase = venueIDToLowerCase(venueID)
        if (!navGraphByVenueID.containsKey(venueIDAsLowerCase)) {
            navGraphByVenueID[venueIDAsLowerCase] = getNavGraphForLatestAssets(venueIDAsLowerCase, pois)
        }
        return navGraphByVenueID.getValue(venueIDAsLowerCase)
    }

    /**
     * Uses the ID exactly as passed, so callers must lowercase it first or the cache gets separate
     * entries per spelling.
     */
    private suspend fun getPOIsForLatestAssetsLazily(venueID: String): List<POI> {
        if (!poisByVenueID.containsKey(venueID)) {
            poisByVenueID[venueID] = getPOIsForLatestAssets(venueID)
        }
        return poisByVenueID.getValue(venueID)
    }

    /**
     * Uses the ID as given, like the POI cache; setCurrentLocation and the direction methods
     * lowercase it first.
     */
    internal suspend fun getVenueForLatestAssetsLazily(venueID: String): Venue {
        if (!venuesByVenueID.containsKey(venueID)) {
            venuesByVenueID[venueID] = getVenueForLatestAssets(venueID)
        }
        return venuesByVenueID.getValue(venueID)
    }

}
