/*
 * Holds the SDK's map and navigation state in a MutableLiveData<LLState> and changes it only
 * through dispatchAction, one large reducer over LLAction types. Actions that need asynchronous
 * work launch suspend side effects in viewModelScope. Each side effect reads the state, does its
 * work (venue loading, asset downloads, shortest paths, walk times, analytics) and dispatches
 * further actions, often a matching Finish that the reducer stores and that re-enters the same
 * side effect to choose follow-up actions. Start actions raise an in-progress LiveData flag and
 * notify onAsyncEventListener first; Finish actions clear the flag and notify last.
 * initLLViewModelState and the mapboxMap assignment must happen before dispatching.
 */
package com.dorvomex.sdk.llprivate

import android.app.Application
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.LLAction.*
import com.dorvomex.sdk.llprivate.LLAction.SetBlueDotVisibility
import com.dorvomex.sdk.llprivate.LLAction.SetMapboxSpriteSheetIsAvailableOnDisk
import com.dorvomex.sdk.llprivate.LLAction.SetVenueAvailabilityOnDevice
import com.dorvomex.sdk.llprivate.LLAction.UpdateMainLevelStatusStart
import com.dorvomex.sdk.llprivate.LLAction.UpdateNavigationLevelStatusStart
import com.dorvomex.sdk.llpublic.LLVenueDatabase
import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.google.gson.JsonParser
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Extends AndroidViewModel, so getApplication supplies the context whose locale is used when POIs
 * load. Every coroutine here is launched in viewModelScope, so all of them are cancelled when the
 * view model is cleared, including the endless dynamic-POI polling loop.
 */
class LLViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Reading this before initLLViewModelState throws UninitializedPropertyAccessException, which
     * llStateIsNotInitialized guards against. Nearly every method dereferences value with !!, so
     * the LiveData must also hold a non-null LLState. The reducer mutates fields of that one
     * LLState object rather than setting a new value, so observers of llState itself are not
     * notified; changes are signalled through the per-operation in-progress MutableLiveData fields
     * inside the state.
     */
    lateinit var llState: MutableLiveData<LLState>
    /**
     * Assigned from outside the class. It supplies the camera position and zoom limits for map
     * impression logging and mapboxCenter, and SetMapBoundsStart writes camera bounds to it; any
     * of these used before assignment throws.
     */
    lateinit var mapboxMap: MapboxMap
    /**
     * Persists recent searches per venue, selected queue subtypes per queue type, and the
     * wheelchair-navigation preference. saveNavAccessibilityTypeSideEffect creates its own
     * LLSharedPreferences instead of using this instance.
     */
    private val llSharedPreferences = LLSharedPreferences()

    /**
     * Receives this view model so the controller can read state and dispatch actions;
     * proximitySearchSideEffect hands proximity queries to it.
     */
    internal val searchController = SearchController(this)

    /**
     * Dispatches the actions in list order, each one fully reduced before the next begins.
     * Coroutines launched while reducing an earlier action may still be running when later actions
     * are reduced. An empty list dispatches nothing.
     */
    val dispatchMultipleActions: (llActions: List<LLAction>) -> Unit =
            {llActions -> llActions.forEach{ action -> dispatchAction(action)}}

    /**
     * Passed to shortest-path searches so they can store the filtered edge map they build via
     * SetNavEdgesFiltered. Every search also receives the current navEdgesFiltered, so a later
     * search can reuse what an earlier one stored.
     */
    private val cacheNavEdgesFilteredFunction = {navEdgesFiltered: Map<String, List<NavEdge>> -> dispatchAction(LLAction.SetNavEdgesFiltered(navEdgesFiltered)) }

    /**
     * Built once per view model from the value 1000 and dispatchAction.
     * maybeLogSearchAnalyticsEvent calls it inside a freshly launched coroutine and passes that
     * coroutine's scope, unless doPreventDebouncingAnalyticsEvents is set.
     */
    private val debounceLogSearchAnalyticsEventFunction = debounceFunctionFactory<LLAction.LogSearchAnalyticsEvent>(1000, this::dispatchAction)

    // Maps each location to its transit time from the origin along the shortest path.
    private suspend fun addTransitTimeToLLLocations(originLLLocation: LLLocation, locations: List<LLLocation>) : Map<LLLocation, Double> {
        // Requires POIs to be loaded already; !! throws NullPointerException if SetPOIs has not
        // been reduced.
        val pointOfInterests = llState.value!!.pois!!
        // On first use this loads the nav graph and stores it in the state; later calls reuse the
        // stored graph.
        val (navNodes, navEdges) = lazyLoadNavGraphIntoLLState(pointOfInterests)

        // A single search from the origin to every location at once, using the selected queue
        // subtypes and only the current accessibility type; the result maps each destination
        // location to its path.
        val llLocationsToNavPathsMap = findShortestPathsForQueueSubtypesAndAccessibilityType(navNodes, navEdges, LLStateAccessor.getLLState(this).navEdgesFiltered, originLLLocation, locations, LLStateAccessor.getLLState(this).selectedQueueSubtypes, LLStateAccessor.getLLState(this).navAccessibilityType, cacheNavEdgesFilteredFunction)
        // Every location needs an entry in the path map, otherwise !! throws and the calling
        // coroutine ends. Example: origin O and locations [P, Q] give {P: transit time of O→P, Q:
        // transit time of O→Q}. Duplicate locations collapse into a single key.
        return locations.associate { locationToMeasure ->
            locationToMeasure to llLocationsToNavPathsMap[locationToMeasure]!!.transitTime()
        }
    }

    /**
     * Ensures maybeBeginPollingForDynamicPOIs launches only one loop. It is set to true and never
     * reset in this class, so polling starts at most once for each view model.
     */
    private var isPollingForDynamicPOIsInProgress = false
    /**
     * Read only when a route passes a security checkpoint. When true, the security-lane selection
     * screen is shown; when false, the general subtype of the security-lane queue type is selected
     * automatically instead. It starts as true and is not reassigned in this class.
     */
    private var allowSecurityLaneSelection = true

    /**
     * Builds the keyword, programmatic-search keyword and POI-ID indices synchronously on the
     * caller's thread, then stores all three through one SetSearchIndices action.
     */
    internal fun buildIndicesAndSaveIntoLLState(pois: List<POI>) {
        val indices = buildIndices(pois)
        dispatchAction(LLAction.SetSearchIndices(indices))
    }




    /**
     * Handles both phases of one flow. For the four CalculateNavPath...Start actions it computes
     * paths and segments and dispatches the matching Finish. The reducer stores that Finish's
     * results and launches this method again with it; the Finish branch then turns the stored
     * results into follow-up UI actions. Any action other than those four Starts must be one of
     * the four Finish types, otherwise IllegalArgumentException is thrown.
     */
    private suspend fun calculateNavPathAndNavSegmentsSideEffect(llAction: LLAction) {
        // Finish actions decide which actions follow the calculated nav paths
        if (llAction != LLAction.CalculateNavPathForNavigationSecurityLaneSelectionStart &&
            llAction != LLAction.CalculateNavPathForDirectionsSummaryStart &&
            llAction != LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart &&
            llAction != LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart
        ) {
            // The Finish branches read paths and segments from the state, not from the action.
            // They rely on setNavPathAndMaybeToggleNavAccessibilityType having stored them in the
            // reducer before this coroutine was launched.
            val actions: List<LLAction> = when (llAction) {
                is LLAction.CalculateNavPathForNavigationSecurityLaneSelectionFinish -> {
                    // When no accessibility type has segments, the branch falls through to one of
                    // the two no-route dialogs, and originAndDestinationOnSameNode decides which
                    // one.
                    if (navSegmentsExistForAtLeastOneAccessibilityType(LLStateAccessor.stateOf(this).navSegmentsByNavAccessibilityType)) {
                        // A venue without queue types has no security lanes to choose from, so it
                        // goes straight on to the directions summary.
                        if (LLStateAccessor.stateOf(this).venue!!.queueTypes.isEmpty()) {
                            actionsForProceedingToDirectionsSummary(LLStateAccessor.stateOf(this))
                        } else if (aNavPathGoesThroughSecurityCheckpoint(LLStateAccessor.stateOf(this).navPathsByNavAccessibilityType)) {
                            // Reached only when at least one computed path, of any accessibility
                            // type, passes through a security checkpoint.
                            if (allowSecurityLaneSelection) {
                                listOf(LLAction.ShowNavigationSecurityLaneSelectionStart)
                            } else {
                                // The !! assumes a security-lane queue type exists whenever queue
                                // types are non-empty and a path crosses a checkpoint. If none
                                // exists this throws, and the coroutine's exception handler
                                // receives the error.
                                val securityLaneQueueType = queueTypeTypeSecurityLane(LLStateAccessor.stateOf(this).venue!!.queueTypes)!!
                                // Searches for the general subtype within that single queue type;
                                // the result is null when the type has no general subtype.
                                val generalQueueSubtype = queueTypeTypeSecurityLaneGeneral(listOf(securityLaneQueueType))
                                if (generalQueueSubtype != null) {
                                    // Selects only the general subtype and then recalculates the
                                    // directions-summary paths with that selection, so the route
                                    // is recomputed through the general lane instead of through
                                    // any lane.
                                    listOf<LLAction>(
                                        LLAction.SetSelectedQueueSubtypes(mapOf(securityLaneQueueType to listOf(generalQueueSubtype)))
                                    ) + LLAction.CalculateNavPathForDirectionsSummaryStart
                                } else {
                                    // Without a general subtype, the paths already computed with
                                    // every subtype are kept unchanged.
                                    actionsForProceedingToDirectionsSummary(LLStateAccessor.stateOf(this))
                                }
                            }
                        } else {
                            actionsForProceedingToDirectionsSummary(LLStateAccessor.stateOf(this))
                        }
                    } else if (llAction.originAndDestinationOnSameNode) {
                        // Gets a dialog of its own, distinct from the general no-route dialog,
                        // because the leg produced no path only because both ends share a node.
                        listOf(LLAction.ShowNavigationNoRouteSameOriginAndDestinationDialogStart)
                    } else {
                        listOf(LLAction.ShowNavigationNoRouteFoundDialogStart)
                    }
                }
                is LLAction.CalculateNavPathForDirectionsSummaryFinish -> {
                    // The directions-summary Finish skips security-lane handling, because its
                    // paths were computed with selectedQueueSubtypes, which are already chosen.
                    if (navSegmentsExistForAtLeastOneAccessibilityType(LLStateAccessor.stateOf(this).navSegmentsByNavAccessibilityType)) {
                        actionsForProceedingToDirectionsSummary(LLStateAccessor.stateOf(this))
                    } else if (llAction.originAndDestinationOnSameNode) {
                        listOf(LLAction.ShowNavigationNoRouteSameOriginAndDestinationDialogStart)
                    } else {
                        listOf(LLAction.ShowNavigationNoRouteFoundDialogStart)
                    }
                }
                is LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIFinish -> {
                    // Produces the same outcome as the directions-summary Finish, but its paths
                    // were computed for the current accessibility type only.
                    if (navSegmentsExistForAtLeastOneAccessibilityType(LLStateAccessor.stateOf(this).navSegmentsByNavAccessibilityType)) {
                        actionsForProceedingToDirectionsSummary(LLStateAccessor.stateOf(this))
                    } else if (llAction.originAndDestinationOnSameNode) {
                        listOf(LLAction.ShowNavigationNoRouteSameOriginAndDestinationDialogStart)
                    } else {
                        listOf(LLAction.ShowNavigationNoRouteFoundDialogStart)
                    }
                }
                is LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIFinish -> {
                    if (navSegmentsExistForAtLeastOneAccessibilityType(LLStateAccessor.stateOf(this).navSegmentsByNavAccessibilityType)) {
                        // Route guidance requested through the show-directions API hides the
                        // navigation input first, then dispatches the route-guidance actions.
                        listOf<LLAction>(LLAction.HideNavigationInputStart) + actionsForProceedingToRouteGuidance(LLStateAccessor.stateOf(this))
                    } else if (llAction.originAndDestinationOnSameNode) {
                        listOf(LLAction.ShowNavigationNoRouteSameOriginAndDestinationDialogStart)
                    } else {
                        listOf(LLAction.ShowNavigationNoRouteFoundDialogStart)
                    }
                }
                else -> throw IllegalArgumentException("Unhandled action |$llAction| in calculateNavPathAndNavSegmentsSideEffect")
            }
            // The follow-up actions are dispatched in order, and the method returns without
            // computing any paths.
            dispatchMultipleActions(actions)
            return
        }
        // Accumulates one path per accessibility type across all legs; each leg's edges are
        // appended after those of the earlier legs.
        val navPathsByNavAccessibilityType = mutableMapOf<NavAccessibilityType, NavPath>()
        // ArrayList makes a shallow copy, so changes to the state's list while this coroutine
        // suspends do not alter which stops are iterated.
        val multipointLocations = ArrayList(LLStateAccessor.stateOf(this).multipointLocations)
        // Every multipoint location after the first is a stop
        val stopLLLocations = arrayListOf<LLLocation>()
        // Example: multipointLocations [A, B, C] gives stops [B, C]. Null entries after the first
        // are skipped, so [A, null, C] gives only [C].
        multipointLocations.forEachIndexed { index, llLocation ->
            if (index >= 1 && llLocation != null) {
                stopLLLocations.add(llLocation)
            }
        }
        // The first and last multipoint locations become origin and destination, overwriting any
        // earlier values. Both first() and last() throw NoSuchElementException when the list is
        // empty.
        LLStateAccessor.stateOf(this).origin = LLStateAccessor.stateOf(this).multipointLocations.first()
        llState.value!!.destination = LLStateAccessor.stateOf(this).multipointLocations.last()
        // The two show-directions API Starts compute only the current accessibility type. The
        // other Starts compute every NavAccessibilityType, so switching types later needs no
        // recomputation.
        val navAccessibilityTypesOfThisIteration = (
            if (llAction == LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart ||
                llAction == LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart
            ) {
                arrayOf(LLStateAccessor.stateOf(this).navAccessibilityType)
            } else {
                NavAccessibilityType.values()
            }
        ).asList()
        // Becomes true if the path of any leg, for any type, reports origin and destination on the
        // same node; the value is carried on the Finish action.
        var originAndDestinationOnSameNode = false
        // Without both endpoints, every requested type gets EMPTY_NAV_PATH, and the segment map
        // computed below stays empty.
        if(LLStateAccessor.stateOf(this).origin == null || LLStateAccessor.stateOf(this).destination == null) {
            for (navAccessibilityType in navAccessibilityTypesOfThisIteration) {
                navPathsByNavAccessibilityType[navAccessibilityType] = EMPTY_NAV_PATH
            }
        } else {
            // The graph comes from the state when it is already there; otherwise it is loaded and
            // stored.
            val (navNodes, navEdges) = lazyLoadNavGraphIntoLLState(LLStateAccessor.stateOf(this).pois!!)
            // Security-lane selection searches with every subtype of every queue type, so the
            // route may use any lane. The other actions honour the user's current selection.
            val selectedQueueSubtypesForShortestPathCalculation = when (llAction) {
                LLAction.CalculateNavPathForNavigationSecurityLaneSelectionStart -> allQueueSubtypesByType(LLStateAccessor.stateOf(this))
                else -> LLStateAccessor.stateOf(this).selectedQueueSubtypes
            }
            // Need to do this one pair of origin and destination at a time, simulating overall journey
            for ((index, stopLLLocation) in stopLLLocations.withIndex()) {
                // Leg origins chain together: the first leg starts at the overall origin, and each
                // later leg starts at the previous stop. Example: origin A with stops [B, C] gives
                // legs A→B and B→C.
                val origin = if (index > 0) {
                    stopLLLocations[index - 1]
                } else {
                    LLStateAccessor.stateOf(this).origin!!
                }
                val destination = stopLLLocation
                // One call per leg returns, for each requested accessibility type, a map from
                // destination to path; only this leg's single destination is requested.
                val navPathsByNavAccessibilityTypePair = findShortestPathsForQueueSubtypesAndAccessibilityTypes(
                    navAccessibilityTypesOfThisIteration,
                    navNodes,
                    navEdges,
                    LLStateAccessor.stateOf(this).navEdgesFiltered,
                    origin,
                    listOf(destination),
                    selectedQueueSubtypesForShortestPathCalculation,
                    cacheNavEdgesFilteredFunction
                )
                // Reduces each type's destination map to the path for this leg's destination,
                // which is null when no path was found.
                for (navAccessibilityTypeAndNavPathPair in navPathsByNavAccessibilityTypePair.mapValues { (_, navPaths) ->
                    navPaths[destination]
                }) {
                    val navAccessibilityType = navAccessibilityTypeAndNavPathPair.key
                    val stopsSubsequentNavPath = navAccessibilityTypeAndNavPathPair.value
                    // Starts a fresh list holding the edges accumulated so far for this type, so
                    // the NavPath objects stored for earlier legs are not modified.
                    val newNavEdgesList = arrayListOf<com.dorvomex.sdk.llprivate.NavEdge>()
                    if(navPathsByNavAccessibilityType.containsKey(navAccessibilityType)) {
                        newNavEdgesList.addAll(navPathsByNavAccessibilityType[navAccessibilityType]!!.navEdges)
                    }
                    // A null path contributes an empty edge list, so the leg adds nothing to that
                    // type's journey and no stop edge is marked for it.
                    val stopsSubsequentNavEdges = stopsSubsequentNavPath?.navEdges?.toMutableList() ?:  mutableListOf<com.dorvomex.sdk.llprivate.NavEdge>()
                    // The last edge of each leg is flagged as a stop and tagged with the stop
                    // location, which keeps leg boundaries visible after the legs are
                    // concatenated. toMutableList copies only the list, so the edge objects
                    // returned by the search are mutated directly.
                    if(stopsSubsequentNavEdges.size > 0) {
                        val stopLLEdge = stopsSubsequentNavEdges.last()
                        stopLLEdge.isStop = true
                        stopLLEdge.location = destination
                    }
                    newNavEdgesList.addAll(stopsSubsequentNavEdges)
                    // Replaces the type's path with one covering every leg so far. For A→B
                    // followed by B→C, the stored path holds the A→B edges followed by the B→C
                    // edges.
                    navPathsByNavAccessibilityType[navAccessibilityType] = NavPath(newNavEdgesList)
                    if (stopsSubsequentNavPath != null && stopsSubsequentNavPath.originAndDestinationOnSameNode) {
                        originAndDestinationOnSameNode = true
                    }
                }
            }
        }
        // Segments are derived from the whole concatenated path between the overall origin and
        // destination; a missing endpoint gives an empty map.
        val navSegmentsByNavAccessibilityType = when {
            LLStateAccessor.stateOf(this).origin == null || llState.value!!.destination == null -> emptyMap()
            else -> deriveNavSegmentsFromNavPaths(
                LLStateAccessor.stateOf(this).origin!!,
                llState.value!!.destination!!,
                navAccessibilityTypesOfThisIteration,
                navPathsByNavAccessibilityType
            )
        }
        // Maps each Start to its own Finish type, which carries the paths, the segments and the
        // same-node flag. Dispatching it stores them and re-enters this method through the Finish
        // branch above.
        val action = when(llAction) {
            LLAction.CalculateNavPathForNavigationSecurityLaneSelectionStart -> LLAction.CalculateNavPathForNavigationSecurityLaneSelectionFinish(navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType, originAndDestinationOnSameNode)
            LLAction.CalculateNavPathForDirectionsSummaryStart -> LLAction.CalculateNavPathForDirectionsSummaryFinish(navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType, originAndDestinationOnSameNode)
            LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart -> LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIFinish(navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType, originAndDestinationOnSameNode)
            LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart -> LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIFinish(navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType, originAndDestinationOnSameNode)
            else -> throw IllegalStateException("Wrong action type |$llAction| for calculateNavPathAndNavSegments")
        }
        dispatchAction(action)
    }

    /**
     * Also runs in two phases. Start computes walk times from the current location and dispatches
     * Finish; the reducer stores them and calls back here with Finish to refresh the POI view and
     * the search results.
     */
    private suspend fun calculateWalkTimesSideEffect(llAction: LLAction) {
        when(llAction) {
            is LLAction.CalculateWalkTimesStart -> {
                // Without a known current location the result is an empty map, so every walk time
                // is absent rather than zero.
                val currentLocation = LLStateAccessor.stateOf(this).currentLocation
                var llLocationWalkTimeSeconds: Map<LLLocation, Double>? =
                    if (currentLocation == null) {
                        mapOf()
                    } else {
                        val llLocations = llAction.llLocations
                        // Throws if any requested location has no computed path. The coroutine
                        // then ends without dispatching Finish, so isCalculateWalkTimesInProgress
                        // stays true.
                        addTransitTimeToLLLocations(currentLocation, llLocations)
                    }
                llLocationWalkTimeSeconds = llLocationWalkTimeSeconds ?: mapOf()
                dispatchAction(LLAction.CalculateWalkTimesFinish(llLocationWalkTimeSeconds))
            }
            is LLAction.CalculateWalkTimesFinish -> {
                val actions = arrayListOf<LLAction>()
                val selectedPOI = LLStateAccessor.stateOf(this).selectedPOI
                if (selectedPOI != null) {
                    // Re-dispatches PopulatePOIViewStart for the selected POI so it shows the new
                    // times. In the reducer this also updates recent searches and starts
                    // entity-view logging, which skipLoggingEntityView may suppress.
                    actions.add(LLAction.PopulatePOIViewStart(selectedPOI, null, false))
                }
                // Search results are refreshed for whichever view is open, the navigation input or
                // the main search.
                actions.addAll(actionsForUpdateSearchViewResults(LLStateAccessor.stateOf(this).isNavigationInputDisplayed))
                dispatchMultipleActions(actions)
            }
            else -> throw IllegalArgumentException("Unhandled action |$llAction| in handling of calculateWalkTimesSideEffect")
        }
    }




    /**
     * Runs after ChangeLevelStart has stored the level and ordinal. It renders that ordinal,
     * adjusts blue-dot visibility for the user's level, and updates the level-status UI. It
     * returns immediately when no level is selected, for example after ChangeLevelStart with a
     * null level; the caller still dispatches ChangeLevelFinish in that case.
     */
    private suspend fun changeLevelsSideEffect() {
        if (llState.value!!.selectedLevel == null) {
            return;
        }
        // Suspends until every level of the ordinal is loaded and rendering is requested, so the
        // status actions below follow the level data.
        renderOrdinal(llState.value!!.renderedOrdinal)

        val actions: MutableList<LLAction> = mutableListOf<LLAction>()

        // Hide the blue dot when leaving its level and show it again on its own level.
        llState.value!!.currentLocation?.let { currentLocation: LatLngLevel ->
            if (currentLocation.level != llState.value!!.selectedLevel && !llState.value!!.isRouteGuidanceDisplayed) {
                Log.d("dorvomex", "changeLevelsSideEffect, will call actionsForMaybeTurningOffFollowMeMode currentLocation.level=|" + currentLocation.level + "| llState.value!!.selectedLevel=|" + llState.value!!.selectedLevel + "|")
                // Follow-me mode may be switched off because the map no longer shows the user's
                // level. The enclosing condition keeps both this change and the hiding of the dot
                // out of route guidance.
                actions.addAll(actionsForMaybeTurningOffFollowMeMode(this))
                actions.add(SetBlueDotVisibility(false))
            }
            // Showing the dot has no route-guidance condition, so returning to the user's level
            // shows it again in every mode.
            if (currentLocation.level == llState.value!!.selectedLevel) {
                actions.add(SetBlueDotVisibility(true))
            }
        }

        // Exactly one status update is dispatched, chosen by whether route guidance is displayed.
        actions.add(if (llState.value!!.isRouteGuidanceDisplayed) UpdateNavigationLevelStatusStart else UpdateMainLevelStatusStart)

        dispatchMultipleActions(actions)
    }

    /**
     * Fetches the keyed assets one after another in list order. Each call suspends until its key
     * is handled, and an exception stops the remaining keys and propagates to the caller.
     */
    private suspend fun checkFilesListedInKeyListOnDiskOrDownloadAndCacheToDisk(accountId: String, venueId: String, assetVersionToDownload: String, keyList: List<String>, llVenueFilesSourceOfTruth: LLVenueFiles) {
        Log.d("dorvomex", "Downloading files listed in keyList |" + venueId + "|")
        keyList.forEachIndexed { _, key ->
            loadJSONAssetKeyAndMaybeCacheToDisk(accountId, venueId, assetVersionToDownload, key, llVenueFilesSourceOfTruth)
        }
    }

    /**
     * Sets the sprite-sheet flag that initializeSideEffect polls for. The flag is set to true only
     * after the check or download returns; if either throws, the flag is never set.
     */
    internal suspend fun checkSpriteSheetOnDiskOrCacheToDiskAndDispatchSetMapboxSpriteSheetIsAvailableOnDisk(venueId: String, assetVersion: String, llVenueFilesSourceOfTruth: LLVenueFiles?) {
        checkSpriteSheetOnDiskOrDownloadAndCacheToDisk(venueId, assetVersion, llVenueFilesSourceOfTruth)
        dispatchAction(SetMapboxSpriteSheetIsAvailableOnDisk(true))
    }

    /**
     * Downloads only when checkSpriteSheetOnDisk reports that the sheet for this venue and version
     * is absent.
     */
    private suspend fun checkSpriteSheetOnDiskOrDownloadAndCacheToDisk(venueId: String, assetVersion: String, llVenueFilesSourceOfTruth: LLVenueFiles?) {
        if (!checkSpriteSheetOnDisk(venueId, assetVersion)) {
            downloadSpriteSheetAndCacheToDisk(venueId, assetVersion, llVenueFilesSourceOfTruth)
        }
    }

    /**
     * Lists the external actions a POI offers, used as tags in entity-view analytics. Example:
     * links of types MENU and PRIMARY plus a phone number give ["menu", "website", "phone"], in
     * link order with phone last. Link types missing from the map are ignored, and repeated link
     * types produce repeated tags.
     */
    private fun collectActionTypes(poi: POI): List<String> {
        val actionTypes: MutableList<String> = mutableListOf()

        val typeMap = mapOf(
            Pair(LinkType.GRAB, "grab"),
            Pair(LinkType.PRIMARY, "website"),
            Pair(LinkType.MENU, "menu"),
            Pair(LinkType.SHOP, "shop")
        )

        if (poi.links != null) {
            for (link in poi.links) {
                if (typeMap.containsKey(link.type)) {
                    actionTypes.add(typeMap[link.type]!!)
                }
            }
        }

        if (poi.phone != null) {
            actionTypes.add("phone")
        }

        return actionTypes
    }

    /**
     * Decides which asset version initialization reads and records availability through
     * SetVenueAvailabilityOnDevice. Any version on disk wins, even one older than the version to
     * download; the download version is used only when nothing is on disk. Example: disk holds
     * version A, older than requested version B, so venue available is true, version available is
     * false, and A is returned.
     */
    private fun determineAssetVersionToLoad(venueId: String, assetVersionToDownload: String): String {
        val assetVersionToLoad: String
        val assetVersionIfAvailable = loadNewestAssetVersionOnDisk(llConfig().requireAccountID(), venueId)
        val isVenueAvailableOnDevice = (assetVersionIfAvailable != null)
        Log.d("dorvomex", "isVenueAvailableOnDevice |" + isVenueAvailableOnDevice + "| VenueId |" + venueId + "| assetVersion |" + assetVersionIfAvailable + "|")

        // Newer-or-equal counts as current, so a disk version equal to the requested one marks
        // that version as available.
        val isVersionOfVenueAvailableOnDevice = (isVenueAvailableOnDevice
            && assetVersionXIsNewerThanOrEqualToY(assetVersionIfAvailable!!, assetVersionToDownload))
        Log.d("dorvomex", "isVersionOfVenueAvailableOnDevice |" + isVersionOfVenueAvailableOnDevice + "| VenueId |" + venueId + "| Version |" + assetVersionIfAvailable + "| vs. network Version |" + llState.value!!.assetVersionToDownload + "|")

        dispatchAction(SetVenueAvailabilityOnDevice(isVenueAvailableOnDevice, isVersionOfVenueAvailableOnDevice))
        assetVersionToLoad = if (assetVersionIfAvailable != null) { assetVersionIfAvailable } else { assetVersionToDownload }
        return assetVersionToLoad
    }

    /**
     * Caches the venue file list, then each keyed asset, then the sprite sheet, and finally polls
     * LLVenueDatabase until it reports this version complete.
     */
    private suspend fun downloadAssets(accountId: String, venueId: String, assetVersionToDownload: String, keyList: List<String>, llVenueFilesSourceOfTruth: LLVenueFiles) {
        Log.d("dorvomex", "Downloading venueID |" + venueId + "| |" + assetVersionToDownload + "|")

        cacheLLVenueFiles(venueId, assetVersionToDownload, llVenueFilesSourceOfTruth)

        checkFilesListedInKeyListOnDiskOrDownloadAndCacheToDisk(accountId, venueId, assetVersionToDownload, keyList, llVenueFilesSourceOfTruth)
        checkSpriteSheetOnDiskOrDownloadAndCacheToDisk(venueId, assetVersionToDownload, llVenueFilesSourceOfTruth)

        // Poll until every file of this venue version is on disk
        var isVersionOfVenueAvailableOnDevice = LLVenueDatabase().isVersionOfVenueAvailableOnDevice(venueId, assetVersionToDownload)
        // The loop has no timeout: if a file never appears, the coroutine keeps waiting until its
        // scope is cancelled.
        while (!isVersionOfVenueAvailableOnDevice) {
            Log.d("dorvomex", "downloadAssets waiting for all files to exist")
            delay(STANDARD_DELAY_FOR_COROUTINES_WHILE_LOOPS)
            isVersionOfVenueAvailableOnDevice = LLVenueDatabase().isVersionOfVenueAvailableOnDevice(venueId, assetVersionToDownload)
        }

    }

    /**
     * coroutineScope returns only after its block and any coroutines started in that scope have
     * completed. The !! throws NullPointerException when no venue files are passed.
     */
    private suspend fun downloadSpriteSheetAndCacheToDisk(venueId: String, assetVersion: String, llVenueFilesSourceOfTruth: LLVenueFiles?) {
        Log.d("dorvomex", "Downloading sprite sheet |" + venueId + "|")
        coroutineScope {
            cacheSpriteSheetFiles(venueId, assetVersion, llVenueFilesSourceOfTruth!!)
        }
    }

    /**
     * Fetches the raw key list on the IO dispatcher, then keeps only the keys that
     * filterKeyListForDesiredKeys selects for this venue.
     */
    private suspend fun findKeyList(venueId: String, assetVersion: String): List<String> {
        Log.d("dorvomex", "Downloading keyList |" + venueId + "| |" + assetVersion + "|")
        val keyList = withContext(Dispatchers.IO) {
            fetchRawKeyList(venueId, assetVersion)
        }
        val filteredKeyList = filterKeyListForDesiredKeys(venueId, keyList)
        return filteredKeyList
    }

    /**
     * Returns at most one entry: the security-lane queue type mapped to its selected subtypes, or
     * an empty map when the venue has no such type. Saved JSON from shared preferences takes
     * priority; a null or blank value falls back to the subtype flagged as default, and first
     * throws NoSuchElementException when no subtype is flagged.
     */
    private fun initSelectedQueueSubtypes(queueTypes: List<QueueType>): Map<QueueType, List<QueueSubtype>> {
        val queueTypeTypeSecurityLane = queueTypeTypeSecurityLane(queueTypes)
        if (queueTypeTypeSecurityLane == null) {
            return emptyMap()
        }
        val queueSubtypesSelectedJSONFromSharedPreferences = llSharedPreferences.loadQueueSubtypesSelected_json(queueTypeTypeSecurityLane.id)
        val selectedSubtypesIfAny: List<QueueSubtype> = if (queueSubtypesSelectedJSONFromSharedPreferences.isNullOrBlank()) {
            // Nothing saved yet: select the default subtype
            listOf(queueTypeTypeSecurityLane.queueSubtypes.first { queueSubtype ->
                queueSubtype.default
            })
        } else {
            queueSubtypesJSONToObj(queueSubtypesSelectedJSONFromSharedPreferences, queueTypeTypeSecurityLane.queueSubtypes)
        }
        val queueTypeMap = Pair(queueTypeTypeSecurityLane, selectedSubtypesIfAny)
        return mapOf(queueTypeMap)
    }


    /**
     * Runs on InitializeStart and drives the whole venue load in a fixed order: choose the
     * version, load the venue, run the loader jobs, wait for the sprite sheet, then start
     * rendering, search and UI setup. Progress is reported as fractions 0.0, 0.1912 (from
     * loadVenueDataIntoLLState) and 0.5798. InitializeFinish is not dispatched here.
     */
    private suspend fun initializeSideEffect() {
        dispatchAction(
            LLAction.UpdateInitializationProgress(
                0.0,
                "Started initialization",
            )
        )

        // Uses the venue ID and version stored by InitializeStart; both must be non-null.
        val assetVersionToLoad = determineAssetVersionToLoad(
            llState.value!!.venueIDToLoad!!,
            llState.value!!.assetVersionToDownload!!
        )
        // Use the files of the pending download when that version is the one to load, else the cached ones
        val venueFilesToDownload = if (assetVersionToLoad == llState.value!!.assetVersionToDownload!!) {
            llState.value!!.venueFilesToDownload!!
        } else {
            loadCachedLLVenueFiles(
                llState.value!!.venueIDToLoad!!,
                assetVersionToLoad
            )
        }
        // Stores the venue, which also resets renderedOrdinal to the venue's default ordinal; the
        // loader jobs launched below read the venue from the state.
        loadVenueDataIntoLLState(
            llState.value!!.venueIDToLoad!!,
            assetVersionToLoad,
            venueFilesToDownload
        )

        // Filled by launchSideEffectJobs with the jobs it starts.
        val jobs: MutableList<Job> = mutableListOf()

        // coroutineScope returns only after the side-effect loaders finish, so their actions are
        // dispatched before the progress update below.
        coroutineScope {
            launchSideEffectJobs(this@LLViewModel, jobs, assetVersionToLoad)
        }
        // joinAll waits explicitly for the collected jobs, covering any that were launched outside
        // the inner scope. Jobs that already finished inside coroutineScope return at once.
        jobs.joinAll()

        dispatchAction(
            LLAction.UpdateInitializationProgress(
                0.5798,
                "Loaded map background, styling and theming",
            )
        )

        // Wait until the sprite sheet has been written to disk
        while (!llState.value!!.mapboxSpriteSheetIsAvailableOnDisk) {
            // The loop exits only after SetMapboxSpriteSheetIsAvailableOnDisk(true) has been
            // reduced, which is what
            // checkSpriteSheetOnDiskOrCacheToDiskAndDispatchSetMapboxSpriteSheetIsAvailableOnDisk
            // dispatches.
            delay(STANDARD_DELAY_FOR_COROUTINES_WHILE_LOOPS)
        }

        // Base-map rendering starts only once styling, background and sprite sheet are all in
        // place.
        dispatchAction(
            LLAction.RenderBaseMapStart
        )
        dispatchAction(
            LLAction.LevelsSelectorInitializeStart
        )
        // An empty query with preventSearchSideEffect set to true resets the query without
        // triggering a search; SetQueryFinish clears the flag again.
        dispatchAction(
            LLAction.SetQueryStart(
                "",
                true
            )
        )
        dispatchAction(
            LLAction.InitSearchViewStart
        )

        // Reads custom actions on the IO dispatcher and stores them through SetCustomActionsStart.
        loadCustomActions()
        // Applies a saved wheelchair preference, if one exists, before any route is computed.
        maybeReInitNavAccessibilityType()

        // Select the initial queue subtypes for the venue's queue types
        val selectedQueueSubtypes = initSelectedQueueSubtypes(llState.value!!.venue!!.queueTypes)
        dispatchAction(
            LLAction.SetSelectedQueueSubtypes(selectedQueueSubtypes)
        )

        // Runs last, so initial layout visibility is applied after every other initialization
        // action has been dispatched.
        maybeHideMainLayouts()
    }

    // Use the nav graph already in the state if there is one, else load it
    private suspend fun lazyLoadNavGraphIntoLLState(pois: List<POI>): Pair<List<NavNode>, List<NavEdge>> {
        // The graph is reused only when both nodes and edges are present; if either is null, both
        // are loaded again.
        val navNodes = llState.value!!.navNodes
        val navEdges = llState.value!!.navEdges
        if ((navNodes != null) && (navEdges != null)) {
            return Pair(navNodes, navEdges)
        }

        // Loading also dispatches SetNavGraph, so the next call takes the early return above.
        val pair: Pair<List<NavNode>, List<NavEdge>> = loadNavGraphIntoLLState(pois)
        return pair
    }

    /**
     * Downloads the pending version in the background when the network is available and
     * LLVenueDatabase does not report that version complete. Any Throwable from the download is
     * passed to llLogWarning and swallowed, so the caller continues normally.
     */
    suspend fun llFaultTolerantMaybeDownloadAssetsInBackground() {
        val networkAvailable = isNetworkAvailable(llConfig().requireApplicationContext())
        val assetVersion = llState.value!!.assetVersionToDownload!!
        val venueID = llState.value!!.venueIDToLoad!!
        val isVenueAvailableOnDevice = LLVenueDatabase().isVersionOfVenueAvailableOnDevice(venueID, assetVersion)

        // Only download when online and this version isn't on the device yet
        if (networkAvailable && !isVenueAvailableOnDevice) {
            // Download failures are only logged
            try {
                val files = llState.value!!.venueFilesToDownload!!

                // The key list is fetched before any file, so downloadAssets knows every asset it
                // must fetch.
                val keyList: List<String> = findKeyList(venueID, assetVersion)

                // Unlike the requireAccountID calls elsewhere, a null accountID here throws
                // NullPointerException, which the catch below also absorbs.
                val accountID = llConfig().accountID!!
                downloadAssets(
                    accountID,
                    venueID,
                    assetVersion,
                    keyList,
                    files
                )
            } catch (t: Throwable) {
                llLogWarning(t)
            }
        }
    }

    // Load, label and badge the feature collection of each level of the ordinal that isn't loaded yet
    suspend fun loadAllLevelsForOrdinal(
        venue: Venue,
        ordinal: Int,
        pois: List<POI>,
        customBadges: List<CustomBadge>
    ) {
        // Only levels without a stored feature collection are loaded, so repeated calls for the
        // same ordinal skip levels already done. removeMapboxFeatureCollectionForCurrentOrdinal
        // clears those entries to force a reload.
        getAllLevelsForOrdinal(llState.value!!, ordinal).forEach {
            if (!llState.value!!.mapboxFeatureCollectionForLevel.containsKey(it)) {
                // The raw collection is read on the IO dispatcher; labels and badges are then
                // injected on the caller's dispatcher, so the stored string already contains both.
                val mapboxFeatureCollection: String =
                    withContext(Dispatchers.IO) {
                        loadLevelFeatureCollectionAndMaybeCacheToDisk(
                            venue.id,
                            venue.assetVersion,
                            it.id,
                            loadCachedLLVenueFiles(venue.id, venue.assetVersion)
                        )
                    }.run {
                        injectPOILabels(this, pois)
                    }
                        .run {
                            injectCustomBadges(this, customBadges)
                        }
                // Dispatched once per level, so the state gains one level's collection at a time.
                dispatchAction(
                    LLAction.SetMapboxFeatureCollectionForLevel(
                        it,
                        mapboxFeatureCollection
                    )
                )
            }
        }
    }

    // Cut the category icons out of the venue's sprite sheet
    fun loadCategoryToBitmap(venue: Venue) {
        // Pairs the PNG and JSON files of the same sprite-sheet name for this venue and version
        // and cuts them into one bitmap per category.
        val categoryToBitmap =
            extractCategoryBitmapsFromSpriteSheet(
                fileForAssetKey(
                    venue.id,
                    venue.assetVersion,
                    spriteSheetFileNameWithoutExtension(),
                    ".png"
                ),
                fileForAssetKey(
                    venue.id,
                    venue.assetVersion,
                    spriteSheetFileNameWithoutExtension(),
                    ".json"
                )
            )
        // Replaces the whole category map, which bitmapForPOICategory reads.
        dispatchAction(
            LLAction.SetCategoryToBitmap(categoryToBitmap)
        )
    }

    /**
     * SetCustomActionsStart stores the actions and raises isSetCustomActionsInProgress; lowering
     * it again requires SetCustomActionsFinish.
     */
    private suspend fun loadCustomActions() {
        val customActions = withContext(Dispatchers.IO) {
            loadCustomActionsFromConfig()
        }
        dispatchAction(
            LLAction.SetCustomActionsStart(customActions)
        )
    }

    // Load the UI theme off the main thread, then apply it
    suspend fun loadLLUITheme() {
        val llUITheme: LLUITheme = withContext(Dispatchers.IO) {
            readLLUITheme()
        }
        // The theme becomes a list of actions that are dispatched in order.
        val actions = actionsForSettingLLUITheme(llUITheme)
        dispatchMultipleActions(actions)
    }

    /**
     * Level collections are stored under the level ID as their asset key, which is how
     * loadAllLevelsForOrdinal calls this.
     */
    suspend fun loadLevelFeatureCollectionAndMaybeCacheToDisk(
        venueID: String,
        assetVersion: String,
        assetKey: String,
        files: LLVenueFiles
    ): String {
        return loadJSONAssetKeyAndMaybeCacheToDisk(
            venueID,
            assetVersion,
            assetKey,
            files
        )
    }


    /**
     * The style is read on the IO dispatcher, but the theme read and both JSON parses run on the
     * caller's dispatcher. Both strings must be JSON objects, or asJsonObject throws
     * IllegalStateException.
     */
    internal suspend fun loadMapBoxStylingAndThemeRules(venueID: String, assetVersion: String, venueFiles: LLVenueFiles) {
        val mapboxStyleJSON = withContext(Dispatchers.IO) {
            loadMapboxStyleAndMaybeCacheToDisk(venueID, assetVersion, venueFiles)
        }
        // The raw style string is stored unchanged next to the rules derived from both parsed
        // objects.
        val mapboxStyleJSONObj = JsonParser.parseString(mapboxStyleJSON).asJsonObject
        val mapboxThemeJSONObj = loadMapboxThemeAndMaybeCacheToDisk(venueID, assetVersion, venueFiles).let { themeJSON ->
            JsonParser.parseString(themeJSON).asJsonObject
        }
        val layerPropertySelectionRulesForMapbox = deriveMapBoxLayerPropertySelectionRules(mapboxStyleJSONObj)
        val mapboxThemeRules = deriveMapBoxThemeRules(mapboxThemeJSONObj)

        dispatchAction(LLAction.SetMapboxStylingAndThemeRules(mapboxStyleJSON, layerPropertySelectionRulesForMapbox, mapboxThemeRules))
    }

    /**
     * Reads venueFiles from the state, so SetVenueData must already have been reduced.
     */
    internal suspend fun loadMapboxBackground(venueID: String, assetVersion: String) {
        val venueBackground = withContext(Dispatchers.IO) {
            val venueFiles = stateOf(this@LLViewModel).venueFiles!!
            loadMapboxBackgroundAndMaybeCacheToDisk(
                venueID,
                assetVersion,
                venueFiles
            )
        }
        dispatchAction(LLAction.SetMapboxFeatureCollectionForBackground(venueBackground))
    }

    // The background asset is stored under the venue ID as its key
    private suspend fun loadMapboxBackgroundAndMaybeCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles): String {
        return loadJSONAssetKeyAndMaybeCacheToDisk(
            venueID,
            assetVersion,
            venueID,
            venueFiles
        )
    }

    /**
     * Style and theme are stored under fixed keys, unlike the background, which is keyed by the
     * venue ID.
     */
    private suspend fun loadMapboxStyleAndMaybeCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles): String {
        return loadJSONAssetKeyAndMaybeCacheToDisk(
            venueID,
            assetVersion,
            "style",
            venueFiles
        )
    }

    private suspend fun loadMapboxThemeAndMaybeCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles): String {
        return loadJSONAssetKeyAndMaybeCacheToDisk(
            venueID,
            assetVersion,
            "theme",
            venueFiles
        )
    }

    /**
     * Builds nodes and edges from the venue's POIs and buildings, stores them with SetNavGraph,
     * and returns the same pair.
     */
    private suspend fun loadNavGraphIntoLLState(pois: List<POI>): Pair<List<NavNode>, List<NavEdge>> {
        val (navNodes, navEdges) = loadNavGraphAndMaybeCacheToDisk(
            llState.value!!.venue!!.id,
            stateOf(this).venue!!.assetVersion,
            stateOf(this).venueFiles!!,
            pois,
            llState.value!!.venue!!.buildings
        )
        dispatchAction(LLAction.SetNavGraph(navNodes, navEdges))
        return Pair(navNodes, navEdges)
    }

    /**
     * Uses the application's locale for POI text; SetPOIs also rebuilds the POI-ID index.
     */
    internal suspend fun loadPOIsIntoLLState(venueID: String, assetVersion: String, buildings: List<Building>, queueTypes: List<QueueType>, venueFiles: LLVenueFiles): List<POI> {
        val pois = loadPOIs(venueID, assetVersion, buildings, queueTypes, venueFiles, locale(getApplication<Application>()))
        dispatchAction(LLAction.SetPOIs(pois))
        return pois
    }

    /**
     * A venue with no saved searches gets an empty list; otherwise the saved JSON is resolved
     * against the POI map passed in.
     */
    internal fun loadRecentSearches(venueId: String, pois: Map<String, POI>) {
        val recentSearches = when (val json = llSharedPreferences.loadSearchResults_RecentSearchResults_Data_json(venueId)) {
            null ->
                listOf()
            else ->
                recentSearchesJSONToObj(json, pois)
        }
        dispatchAction(LLAction.RecentSearchesLoaded(recentSearches))
    }


    /**
     * Progress 0.1912 is reported after the venue is parsed but before SetVenueData stores it.
     */
    private suspend fun loadVenueDataIntoLLState(venueID: String, assetVersion: String, venueFiles: LLVenueFiles) {
        val venue = loadVenue(venueID, assetVersion, venueFiles)
        dispatchAction(LLAction.UpdateInitializationProgress(fractionComplete = 0.1912, progressDescription = "Venue components extracted"))
        dispatchAction(LLAction.SetVenueData(stateOf(this).venueIDToLoad!!, venueFiles, venue))
    }


    /**
     * Logs a directions event only when both endpoints are set and a route exists for some
     * accessibility type. Origin and destination IDs are sent only for POIs; other location kinds
     * give null. The path for the current accessibility type must be in the map, or !! throws.
     */
    private suspend fun logAnalyticsDirectionsEventSideEffect() {

        val origin = stateOf(this).origin
        val destination = stateOf(this).destination
        if (origin != null && destination != null && navSegmentsExistForAtLeastOneAccessibilityType(stateOf(this).navSegmentsByNavAccessibilityType)) {
            val originPOIID = (origin as? POI)?.id
            val destinationPOIID = (destination as? POI)?.id
            val navPathForSelectedNavAccessibility = stateOf(this).navPathsByNavAccessibilityType[stateOf(this).navAccessibilityType]!!
            // Collects the IDs of security-checkpoint POIs along the chosen route, skipping
            // checkpoint edges that have no POI.
            val securityCheckpoints = navPathForSelectedNavAccessibility.navEdges.filter { navEdge ->
                navEdge.isSecurityCheckpoint && (navEdge.poi != null)
            }.map { navEdge ->
                navEdge.poi!!.id
            }
            val analyticsEvent = createAnalyticsEventJSONStringDirections(
                getInstallID(),
                stateOf(this).venue!!.id,
                stateOf(this).currentLocation,
                origin,
                destination,
                stateOf(this).navAccessibilityType == NavAccessibilityType.Accessible,
                securityCheckpoints,
                stateOf(this).referrerDirections,
                stateOf(this).isShowDirectionsAPICall,
                originPOIID,
                destinationPOIID
            )
            logAnalyticsEvent(analyticsEvent)
        }
    }

    /**
     * skipLoggingEntityView decides from the referrer and the tap flag whether to skip; when
     * logging goes ahead, the selected POI must be set.
     */
    private suspend fun logAnalyticsEntityViewSideEffect(entityID: String?, isTap: Boolean) {

        if (skipLoggingEntityView(entityID, isTap)) {
            return
        }

        val tags: List<String> = collectActionTypes(stateOf(this).selectedPOI!!)
        val analyticsEvent = createAnalyticsEventJSONStringEntityView(getInstallID(), stateOf(this).venue!!.id, stateOf(this).selectedPOI!!.id, stateOf(this).currentLocation, isTap, entityID, tags)
        logAnalyticsEvent(analyticsEvent)
    }

    private suspend fun logAnalyticsExternalActionExtraButtonEventSideEffect(actionValue: String) {
        // The extra-button label goes in the argument position where the other external actions
        // pass their fixed action type.
        val analyticsEvent: String = createAnalyticsEventJSONStringExternalAction(getInstallID(), stateOf(this).venue!!.id, stateOf(this).selectedPOI!!.id, stateOf(this).currentLocation, false, null, actionValue, null)
        logAnalyticsEvent(analyticsEvent)
    }

    private suspend fun logAnalyticsExternalActionGrabEventSideEffect(actionValue: String) {
        // Grab events use selectedPOI?.id because ShowGrabForVenueStart also logs them with no POI
        // selected; the referrer string goes where the other actions pass null.
        val analyticsEvent: String = createAnalyticsEventJSONStringExternalAction(getInstallID(), stateOf(this).venue!!.id, stateOf(this).selectedPOI?.id, stateOf(this).currentLocation, false, actionValue, "grab", null)
        logAnalyticsEvent(analyticsEvent)
    }

    private suspend fun logAnalyticsExternalActionMenuEventSideEffect(actionValue: String) {
        // Menu, phone, shop and website events share one shape: a fixed action type followed by
        // the URL or number as the last value. Each of them requires a selected POI.
        val analyticsEvent: String = createAnalyticsEventJSONStringExternalAction(getInstallID(), stateOf(this).venue!!.id, stateOf(this).selectedPOI!!.id, stateOf(this).currentLocation, false, null, "menu", actionValue)
        logAnalyticsEvent(analyticsEvent)
    }

    private suspend fun logAnalyticsExternalActionPhoneEventSideEffect(actionValue: String) {
        val analyticsEvent: String = createAnalyticsEventJSONStringExternalAction(getInstallID(), stateOf(this).venue!!.id, stateOf(this).selectedPOI!!.id, stateOf(this).currentLocation, false, null, "phone", actionValue)
        logAnalyticsEvent(analyticsEvent)
    }

    private suspend fun logAnalyticsExternalActionShopEventSideEffect(actionValue: String) {
        val analyticsEvent: String = createAnalyticsEventJSONStringExternalAction(getInstallID(), stateOf(this).venue!!.id, stateOf(this).selectedPOI!!.id, stateOf(this).currentLocation, false, null, "shop", actionValue)
        logAnalyticsEvent(analyticsEvent)
    }

    private suspend fun logAnalyticsExternalActionWebSiteEventSideEffect(actionValue: String) {
        val analyticsEvent: String = createAnalyticsEventJSONStringExternalAction(getInstallID(), stateOf(this).venue!!.id, stateOf(this).selectedPOI!!.id, stateOf(this).currentLocation, false, null, "website", actionValue)
        logAnalyticsEvent(analyticsEvent)
    }

    /**
     * Derives a radius from the current zoom, the zoom limits and the target latitude, truncated
     * to Int, and logs it with camera, level, ordinal and visible entities. Requires mapboxMap to
     * be assigned and the camera to have a target.
     */
    private suspend fun logAnalyticsMapImpressionEventSideEffect() {

        val mapboxMapZoom = mapboxMap.cameraPosition.zoom
        val radius = convertZoomToRadius(llConfig().requireApplicationContext(), mapboxMapZoom,
            mapboxMap.minZoomLevel, mapboxMap.maxZoomLevel,
            mapboxMap.cameraPosition.target!!.latitude).toInt()
        val analyticsEvent: String = createAnalyticsEventJSONStringMapImpression(getInstallID(),
            stateOf(this).venue!!.id,
            stateOf(this).selectedLevel,
            mapboxMap.cameraPosition,
            llState.value!!.renderedOrdinal,
            radius,
            mapboxMapZoom,
            stateOf(this).visibleEntityIDs,
            stateOf(this).currentLocation
        )
        logAnalyticsEvent(analyticsEvent)
    }

    /**
        uiAction = "keyword"
      or
        uiAction = "typing"
      or
        uiAction = "customAction"
      or
        uiAction = "tag"
     */
    private suspend fun logAnalyticsSearchSideEffect(query: String, results: List<SearchResultPOI>, searchType: String?, isFiltered: Boolean, searchSessionID: String) {

        // Maps searchType to its UI source; an unknown or null type gives null. Example: both
        // "typing" and "keyword" give "searchInput".
        val inputSource: String? = when (searchType) {
            "keyword" -> "searchInput"
            "typing" -> "searchInput"
            "customAction" -> "customActions"
            "tag" -> "entityView"
            else -> null
        }

        // Only POI IDs are logged, in result order.
        val poiIDs = results.map { result ->
            result.poi.id
        }
        val analyticsEvent: String = createAnalyticsEventJSONStringSearch(getInstallID(),
            stateOf(this).venue!!.id,
            stateOf(this).currentLocation,
            isFiltered,
            inputSource,
            searchType,
            query,
            poiIDs,
            searchSessionID
        )
        logAnalyticsEvent(analyticsEvent)
    }

    /**
     * Logs only meaningful moves: the first fix, a level change, or a move of more than 2.0 as
     * measured by distanceTo. Example: on the same level, 1.5 apart logs nothing and 3.0 apart
     * logs one event. A null new location logs nothing.
     */
    private suspend fun logAnalyticsUserPositionSideEffect(sessionID: String, previousLocation: LLLocation?, newLocation: LLLocation?) {

        if (newLocation == null) {
            return
        }

        if ((previousLocation == null) ||
            (previousLocation.level != newLocation.level) ||
            (previousLocation.latLng.distanceTo(newLocation.latLng) > 2.0)) {
            val analyticsEvent: String = createAnalyticsEventJSONStringUserPosition(getInstallID(), stateOf(this).venue!!.id, newLocation, sessionID)
            logAnalyticsEvent(analyticsEvent)
        }
    }

    private suspend fun logAnalyticsVenueLoadEventSideEffect() {

        // The load counts as a download when the venue was not on the device.
        // isVenueAvailableOnDevice must have been set by SetVenueAvailabilityOnDevice, or !!
        // throws.
        val analyticsEvent: String = createAnalyticsEventJSONStringVenueLoad(getInstallID(), stateOf(this).venue!!.id, stateOf(this).venue!!.assetVersion, !stateOf(this).isVenueAvailableOnDevice!!)
        logAnalyticsEvent(analyticsEvent)
    }

    /**
     * Sets initial visibility: the search view is shown half-expanded unless hideMapControls is
     * set, and every other overlay is hidden. Each Start is reduced synchronously in this order.
     */
    private fun maybeHideMainLayouts() {

        // Search View
        if (!llConfig().hideMapControls) {
            dispatchAction(ShowSearchViewStart)
            dispatchAction(HalfExpandSearchViewStart)
        } else {
            dispatchAction(HideSearchViewStart)
        }

        // AboutDialog View
        dispatchAction(HideAboutDialogStart)

        // More Results Indicator
        dispatchAction(HideMoreResultsIndicatorStart)

        // More Results Tooltip
        dispatchAction(HideMoreResultsTooltipStart)

        // Levels Selector
        dispatchAction(HideLevelsSelectorStart)

        // POI View
        dispatchAction(HidePOIViewStart)

        // Navigation

        // Navigation Input
        dispatchAction(HideNavigationInputStart)

        // Navigation Security Lane Selection
        dispatchAction(HideNavigationSecurityLaneSelectionStart)

        // Navigation NoRouteFoundDialog
        dispatchAction(HideNavigationNoRouteFoundDialogStart)

        // Navigation Directions Summary
        dispatchAction(HideNavigationDirectionsSummaryStart)

        // Navigation Route Guidance
        dispatchAction(HideNavigationRouteGuidanceStart)

        // FollowMe Mode Button
        dispatchAction(HideFollowMeModeButtonStart)

        // New Venue Version Available
        dispatchAction(HideNewVenueVersionAvailableStart)

    }

    /**
     * Overrides the accessibility type only when a preference has been saved; otherwise the
     * initial state's type stays. A saved true maps to Accessible and false to Direct.
     */
    private fun maybeReInitNavAccessibilityType() {

        val sharedPreferenceKeyPreferWheelchairAccessibleNavigation = R.string.ll_shared_preferences_key_preferWheelchairAccessibleNavigation
        if (llSharedPreferences.sharedPreferenceForKeyExists(sharedPreferenceKeyPreferWheelchairAccessibleNavigation)) {
            val preferWheelchairAccessibleNavigation = llSharedPreferences.loadBooleanSharedPreference(sharedPreferenceKeyPreferWheelchairAccessibleNavigation)
            dispatchAction(SetNavAccessibilityType(
                if (preferWheelchairAccessibleNavigation)
                    NavAccessibilityType.Accessible
                else
                    NavAccessibilityType.Direct
            ))
        }
    }

    private
        /**
         * Downloads in two phases, reported to the optional progress listener as 0.0 and 1.0, then
         * compares the newest version on disk with the loaded venue's version.
         */
        suspend fun prepareInBackgroundSideEffect() {

        llPrivateDI().onBackgroundDownloadingProgressListener?.onProgressUpdate(0.0, "Start background download")

        // First phase: collect the deferred downloads, then wait for all of them
        val firstDeferredList = mutableListOf<Job>()
        // coroutineScope returns only when every child launched inside it has finished, so the
        // first list is complete before joinAll.
        coroutineScope {
            // The helper appends the jobs it starts to firstDeferredList, so joinAll below also
            // waits for any that were launched outside this scope.
            prepareInBackgroundJobs(this, this@LLViewModel, firstDeferredList)
        }
        firstDeferredList.joinAll()

        // Second phase: starts only after the first phase has finished
        val secondDeferredList = mutableListOf<Job>()
        // The second group is created only after the first group's joinAll returns, so no
        // second-phase block overlaps the first phase.
        coroutineScope {
            prepareInBackgroundSecondaryJob(this, this@LLViewModel, secondDeferredList)
        }
        secondDeferredList.joinAll()

        llPrivateDI().onBackgroundDownloadingProgressListener?.onProgressUpdate(1.0, "Finished background download")

        //
        // New Venue Version Available
        //

        val accountID = llConfig().requireAccountID()
        val venueID = stateOf(this).venue!!.id
        // The !! throws if no version of the venue is on disk.
        val newestAssetVersionOnDisk = loadNewestAssetVersionOnDisk(accountID, venueID)!!
        val assetVersionInXML = stateOf(this).venue!!.assetVersion
        // Only a strictly newer version triggers this; a disk version equal to the loaded one
        // shows nothing. Example: phase one downloads a newer version, so the new-version action
        // is dispatched while the loaded venue keeps its current version.
        if (assetVersionXIsNewerThanY(newestAssetVersionOnDisk, assetVersionInXML)) {
            dispatchAction(ShowNewVenueVersionAvailableStart)
        }
    }


    /**
     * Requires proximitySearchQuery, which ProximitySearchStart sets just before launching this.
     */
    private suspend fun proximitySearchSideEffect() {
        searchController.proximitySearch(llState.value!!.proximitySearchQuery!!)
    }

    /**
     * Keeps an active route current as the user moves. Start reuses the stored paths unless the
     * user has strayed past the threshold, in which case it recomputes for every accessibility
     * type; either way the paths are trimmed to the current location and sent in the matching
     * Finish. The Finish branches refresh the open directions summary or route guidance, or fall
     * back to navigation input with the no-route dialog.
     */
    private suspend fun recalculateNavPathAndNavSegmentsSideEffect(action: LLAction) {
        when (action) {
            LLAction.RecalculateNavPathForDirectionsSummaryStart, LLAction.RecalculateNavPathForRouteGuidanceStart -> {
                val navAccessibilityTypes = NavAccessibilityType.values().toList()
                var navPathsByNavAccessibilityType = llState.value!!.navPathsByNavAccessibilityType
                var navSegmentsByNavAccessibilityType = llState.value!!.navSegmentsByNavAccessibilityType
                // Only recompute the paths when the current location has strayed too far from the current path
                if (isDistanceFromCurrentLocationToNavPathGreaterThanThreshold(llState.value!!.currentLocation!!, llState.value!!.currentNavPath)) {
                    // Recomputes from the stored origin rather than the current location; the
                    // trimming step below removes the part already walked.
                    val navPathsByDestinationByNavAccessibilityType = findShortestPathsForQueueSubtypesAndAccessibilityTypes(
                        navAccessibilityTypes,
                        llState.value!!.navNodes!!,
                        llState.value!!.navEdges!!,
                        llState.value!!.navEdgesFiltered,
                        llState.value!!.origin!!,
                        listOf(llState.value!!.destination!!),
                        llState.value!!.selectedQueueSubtypes,
                        cacheNavEdgesFilteredFunction
                    )
                    // Every type must have a path for the destination, or !! throws.
                    navPathsByNavAccessibilityType = navPathsByDestinationByNavAccessibilityType.mapValues { (_, navPathsByDestination) ->
                        navPathsByDestination[llState.value!!.destination]!!
                    }
                    navSegmentsByNavAccessibilityType = deriveNavSegmentsFromNavPaths(
                        llState.value!!.origin!!,
                        llState.value!!.destination!!,
                        navAccessibilityTypes,
                        navPathsByNavAccessibilityType
                    )
                }
                // Trimming applies to recomputed and reused paths alike; the segments themselves
                // are passed on untrimmed.
                val trimmedNavPathsByNavAccessibilityType = removeNavEdgesThatHaveAlreadyBeenWalkedAndTrimNavPathsToCurrentLocation(
                    navPathsByNavAccessibilityType,
                    llState.value!!.currentLocation!!
                )
                val finishAction: LLAction.CalculateNavPathFinish = when (action) {
                    LLAction.RecalculateNavPathForDirectionsSummaryStart -> LLAction.RecalculateNavPathForDirectionsSummaryFinish(trimmedNavPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType)
                    LLAction.RecalculateNavPathForRouteGuidanceStart -> LLAction.RecalculateNavPathForRouteGuidanceFinish(trimmedNavPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType)
                    else -> throw IllegalStateException("Wrong action type |$action| for recalculateNavPathAndNavSegments")
                }
                dispatchAction(finishAction)
            }
            is LLAction.RecalculateNavPathForDirectionsSummaryFinish -> {
                // Ignored when the directions summary has closed in the meantime, since this runs
                // after an asynchronous recalculation.
                if (llState.value!!.isDirectionsSummaryDisplayed) {
                    val actions = mutableListOf<LLAction>()
                    // Reads segments from the state, where the reducer stored them through
                    // setNavPathAndMaybeToggleNavAccessibilityType before launching this.
                    if (navSegmentsExistForAtLeastOneAccessibilityType(llState.value!!.navSegmentsByNavAccessibilityType)) {
                        actions += listOf(LLAction.PopulateNavigationDirectionsSummaryStart)
                        actions += actionsForShowNavigationStepX(
                            llState.value!!,
                            llState.value!!.isDirectionsSummaryDisplayed,
                            llState.value!!.isRouteGuidanceDisplayed,
                            llState.value!!.navSegmentIndex,
                            true
                        )
                    } else {
                        // With no route for any type, the navigation backstack is popped back to
                        // the input screen before the no-route dialog is shown.
                        actions += actionsPoppingNavigationBackstackToReturnToNavigationInput(llState.value!!)
                        actions.add(LLAction.ShowNavigationNoRouteFoundDialogStart)
                    }
                    dispatchMultipleActions(actions)
                }
            }
            is LLAction.RecalculateNavPathForRouteGuidanceFinish -> {
                // Mirrors the summary branch for route guidance and is ignored once route guidance
                // has been closed.
                if (llState.value!!.isRouteGuidanceDisplayed) {
                    val actions = mutableListOf<LLAction>()
                    if (navSegmentsExistForAtLeastOneAccessibilityType(llState.value!!.navSegmentsByNavAccessibilityType)) {
                        actions += listOf(LLAction.PopulateNavigationRouteGuidanceStart)
                        actions += actionsForShowNavigationStepX(
                            llState.value!!,
                            llState.value!!.isDirectionsSummaryDisplayed,
                            llState.value!!.isRouteGuidanceDisplayed,
                            llState.value!!.navSegmentIndex,
                            true
                        )
                    } else {
                        actions += actionsPoppingNavigationBackstackToReturnToNavigationInput(llState.value!!)
                        actions.add(LLAction.ShowNavigationNoRouteFoundDialogStart)
                    }
                    dispatchMultipleActions(actions)
                }
            }
            else -> throw IllegalArgumentException("Unhandled action |$action| in recalculateNavPathAndNavSegmentsSideEffect")
        }
    }

    /**
     * Shared by every ShowNavigationInput variant. It clears previous paths and segments and
     * records whether directions should be computed automatically and whether the show-directions
     * API triggered this. The show actions for directions summary and route guidance later set
     * navSegmentIndex back to 0.
     */
    private fun recordShowNavigationInput(automaticallyGetDirections: Boolean, showDirectionsAPICall: Boolean) {
        llState.value!!.isNavigationInputDisplayed = true
        llState.value!!.navPathsByNavAccessibilityType = emptyMap()
        llState.value!!.navSegmentsByNavAccessibilityType = emptyMap()
        llState.value!!.navSegmentIndex = -123456789
        llState.value!!.automaticallyGetDirections = automaticallyGetDirections
        llState.value!!.showDirectionsAPICall = showDirectionsAPICall
    }

    /**
     * Removes stored collections for every level at the rendered ordinal, so the next
     * renderOrdinal reloads them with the current badge setting. It edits a copy and assigns it
     * back. Example: rendered ordinal 2 with levels at ordinals 1, 2 and 2 removes the two levels
     * at ordinal 2.
     */
    private fun removeMapboxFeatureCollectionForCurrentOrdinal() {
        val renderedOrdinal = this.renderedOrdinal
        val mapboxFeatureCollectionForLevel = llState.value!!.mapboxFeatureCollectionForLevel.toMutableMap()
        for (level in llState.value!!.mapboxFeatureCollectionForLevel.keys) {
            if (renderedOrdinal == level.ordinal) {
                mapboxFeatureCollectionForLevel.remove(level)
            }
        }
        llState.value!!.mapboxFeatureCollectionForLevel = mapboxFeatureCollectionForLevel
    }

    /**
     * Reports level-loading progress 0.0, 0.5 and 1.0 around loading and rendering. Badges are
     * included only when provideCustomBadgesIfShouldBeShown returns them for the current
     * areCustomBadgesShown.
     */
    private suspend fun renderOrdinal(ordinal: Int) {
        dispatchAction(LLAction.UpdateLevelLoadingProgressListener(0.0, "Started level change"))
        val customBadges = provideCustomBadgesIfShouldBeShown(llState.value!!.areCustomBadgesShown, llState.value!!.customBadges)
        loadAllLevelsForOrdinal(llState.value!!.venue!!, ordinal, llState.value!!.pois!!, customBadges)
        dispatchAction(LLAction.UpdateLevelLoadingProgressListener(0.5, "Level FeatureCollection loaded"))
        dispatchAction(LLAction.RenderCurrentOrdinalStart)
        dispatchAction(LLAction.UpdateLevelLoadingProgressListener(1.0, "Level changed"))
    }

    /**
     * Saves true exactly when Accessible is selected; maybeReInitNavAccessibilityType reads the
     * value back during initialization.
     */
    private fun saveNavAccessibilityTypeSideEffect() {
        LLSharedPreferences().saveBooleanSharedPreference(
            R.string.ll_shared_preferences_key_preferWheelchairAccessibleNavigation,
            NavAccessibilityType.Accessible == llState.value!!.navAccessibilityType
        )
    }

    /**
     * Overwrites the venue's saved recent searches with the full current list; requires the venue
     * to be loaded.
     */
    private fun saveRecentSearchesSideEffect() {
        val recentSearchesJSON = recentSearchesObjToJSON(llState.value!!.recentSearches)
        llSharedPreferences.saveSearchResults_RecentSearchResults_Data_json(llState.value!!.venue!!.id, recentSearchesJSON)
    }

    /**
     * Saves each queue type's selection under that type's ID; types no longer in the map keep
     * their old saved value.
     */
    private fun saveSelectedQueueSubtypesSideEffect() {
        for (queueType in llState.value!!.selectedQueueSubtypes.keys) {
            val queueSubtypesJSON = queueSubtypesObjToJSON(llState.value!!.selectedQueueSubtypes.getValue(queueType))
            llSharedPreferences.saveQueueSubtypesSelected_json(queueType.id, queueSubtypesJSON)
        }
    }

    /**
     * Stores the Finish results, then switches accessibility type only when the current type has
     * no segments and the opposite type does. Example: Accessible is selected with no segments and
     * Direct has segments, so the type switches to Direct; if both are empty, it stays.
     */
    private fun setNavPathAndMaybeToggleNavAccessibilityType(action: LLAction.CalculateNavPathFinish) {
        llState.value!!.navPathsByNavAccessibilityType = action.navPathsByNavAccessibilityType
        llState.value!!.navSegmentsByNavAccessibilityType = action.navSegmentsByNavAccessibilityType
        val oldNavAccessibilityType = llState.value!!.navAccessibilityType
        val newNavAccessibilityType = NavAccessibilityType.getOppositeNavAccessibilityType(oldNavAccessibilityType)
        val oldNavAccessibilityTypeNavSegmentExists = navSegmentsExist(action.navSegmentsByNavAccessibilityType[oldNavAccessibilityType])
        if (!oldNavAccessibilityTypeNavSegmentExists) {
            val newNavAccessibilityTypeNavSegmentExists = navSegmentsExist(action.navSegmentsByNavAccessibilityType[newNavAccessibilityType])
            if (newNavAccessibilityTypeNavSegmentExists) {
                llState.value!!.navAccessibilityType = newNavAccessibilityType
            }
        }
    }

    /**
     * For venues with queue types, derives security lanes for the security POIs and re-dispatches
     * the same list so the ID index is rebuilt. Venues without queue types are left unchanged.
     */
    internal fun updatePOIsWithSecurityLanesForSecurityPOIs(pois: List<POI>, securityLanes: Map<String, POI>) {
        val venue = llState.value!!.venue!!
        if (!venue.queueTypes.isEmpty()) {
            deriveSecurityLanesForSecurityPOIs(pois, securityLanes, llState.value!!.venue!!.queueTypes)
            dispatchAction(LLAction.SetPOIs(pois))
        }
    }

    /**
     * Looks up the category itself, then walks up through super categories until one has a bitmap
     * or none remains. Example: a category without a bitmap whose super category has one returns
     * the super category's bitmap. Blank input returns null; categoryToBitmap must be set, or !!
     * throws.
     */
    fun bitmapForPOICategory(category: String): Bitmap? {
        if (category.isBlank()) {
            return null
        }
        val bitmap = llState.value!!.categoryToBitmap!![category]
        if (bitmap != null) {
            return bitmap
        }
        // Fall back to the bitmap of the super category
        val superCategory = extractSuperCategoryFromCategory(category)
        return if (superCategory != null && !superCategory.isBlank()) {
            bitmapForPOICategory(superCategory)
        } else {
            null
        }
    }


    /**
     * The single entry point for state changes, run in three steps: notify onStart for Start
     * actions, reduce, then notify onFinish for Finish actions. Listeners therefore see Finish
     * only after the state has changed. Reducer branches mutate state or launch coroutines without
     * waiting for them to finish.
     */
    fun dispatchAction(llAction: LLAction) {
        Log.d("dorvomex", "llState management: reduce |${llAction::class.java.simpleName}|")

        // Non-Start actions fall through this when without notifying anything.
        when (llAction) {
            is LLActionStart -> {
                llPrivateDI().onAsyncEventListener?.onStart(llAction)
            }
        }

        when (llAction) {
            is LLAction.InitializeStart -> {
                // initialized is cleared first, so readers can tell a new load is under way;
                // InitializeFinish sets it again.
                llState.value!!.initialized = false
                llState.value!!.venueIDToLoad = llAction.venueIDToLoad
                llState.value!!.assetVersionToDownload = llAction.assetVersionToDownload
                llState.value!!.venueFilesToDownload = llAction.venueFilesToDownload
                // Side effects run in viewModelScope under
                // llFaultTolerantCoroutineExceptionHandler, which receives any exception escaping
                // the coroutine; the reducer returns without waiting.
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    initializeSideEffect()
                }
            }
            // Marks the load complete and logs the venue load, which requires
            // SetVenueAvailabilityOnDevice to have run during initialization.
            LLAction.InitializeFinish -> {
                llState.value!!.initialized = true
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    logAnalyticsVenueLoadEventSideEffect()
                }
            }
            is LLAction.SetLLUITheme -> {
                llState.value!!.llUITheme = llAction.llUITheme
            }
            LLAction.ApplyLLUIThemeToLLLocusMapsFragmentStart -> {
                // The ApplyLLUITheme pairs only toggle their fragment's in-progress LiveData:
                // Start sets it to true and Finish to false.
                llState.value!!.isApplyLLUIThemeToLLLocusMapsFragmentInProgress.value = true
            }
            LLAction.ApplyLLUIThemeToLLLocusMapsFragmentFinish-> {
                llState.value!!.isApplyLLUIThemeToLLLocusMapsFragmentInProgress.value = false
            }

            LLAction.ApplyLLUIThemeToNavigationInputFragmentStart -> {
                llState.value!!.isApplyLLUIThemeToNavigationInputFragmentInProgress.value = true
            }
            LLAction.ApplyLLUIThemeToNavigationInputFragmentFinish -> {
                llState.value!!.isApplyLLUIThemeToNavigationInputFragmentInProgress.value = false
            }

            // NoRouteFoundDialog ...
            LLAction.ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentStart -> {
                llState.value!!.isApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentInProgress.value = true
            }
            LLAction.ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentFinish -> {
                llState.value!!.isApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentInProgress.value = false
            }

            // About
            LLAction.ApplyLLUIThemeToAboutDialogFragmentStart -> {
                llState.value!!.isApplyLLUIThemeToAboutDialogFragmentInProgress.value = true
            }
            LLAction.ApplyLLUIThemeToAboutDialogFragmentFinish -> {
                llState.value!!.isApplyLLUIThemeToAboutDialogFragmentInProgress.value = false
            }

            // DirectionsSummary ...
            LLAction.ApplyLLUIThemeToNavigationDirectionsSummaryFragmentStart -> {
                llState.value!!.isApplyLLUIThemeToNavigationDirectionsSummaryFragmentInProgress.value = true
            }
            LLAction.ApplyLLUIThemeToNavigationDirectionsSummaryFragmentFinish -> {
                llState.value!!.isApplyLLUIThemeToNavigationDirectionsSummaryFragmentInProgress.value = false
            }
            // Search ...
            LLAction.ApplyLLUIThemeToSearchFragmentStart -> {
                llState.value!!.isApplyLLUIThemeToSearchFragmentInProgress.value = true
            }
            LLAction.ApplyLLUIThemeToSearchFragmentFinish -> {
                llState.value!!.isApplyLLUIThemeToSearchFragmentInProgress.value = false
            }
            // Levels ...
            LLAction.ApplyLLUIThemeToLevelsSelectorFragmentStart -> {
                llState.value!!.isApplyLLUIThemeToLevelsSelectorFragmentInProgress.value = true
            }
            LLAction.ApplyLLUIThemeToLevelsSelectorFragmentFinish -> {
                llState.value!!.isApplyLLUIThemeToLevelsSelectorFragmentInProgress.value = false
            }
            // POIViewFragment ...
            LLAction.ApplyLLUIThemeToPOIViewFragmentStart -> {
                llState.value!!.isApplyLLUIThemeToPOIViewFragmentInProgress.value = true
            }
            LLAction.ApplyLLUIThemeToPOIViewFragmentFinish -> {
                llState.value!!.isApplyLLUIThemeToPOIViewFragmentInProgress.value = false
            }
            // RouteGuidance ...
            LLAction.ApplyLLUIThemeToNavigationRouteGuidanceFragmentStart -> {
                llState.value!!.isApplyLLUIThemeToNavigationRouteGuidanceFragmentInProgress.value = true
            }
            LLAction.ApplyLLUIThemeToNavigationRouteGuidanceFragmentFinish -> {
                llState.value!!.isApplyLLUIThemeToNavigationRouteGuidanceFragmentInProgress.value = false
            }
            // SecurityLaneSelection ...
            LLAction.ApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentStart -> {
                llState.value!!.isApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentInProgress.value = true
            }
            LLAction.ApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentFinish -> {
                llState.value!!.isApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentInProgress.value = false
            }

            is LLAction.SetCustomActionsStart -> {
                // Custom actions are stored at Start, before the in-progress flag is raised.
                llState.value!!.customActions = llAction.customActions
                llState.value!!.isSetCustomActionsInProgress.value = true
            }
            LLAction.SetCustomActionsFinish-> {
                llState.value!!.isSetCustomActionsInProgress.value = false
            }
            LLAction.EndNavigation -> {
                // Clears both endpoints and every multipoint location. isEndingNavigation is
                // raised here and is not lowered anywhere in this reducer.
                llState.value!!.origin = null
                llState.value!!.destination = null
                llState.value!!.multipointLocations.clear()
                llState.value!!.isEndingNavigation.value = true
            }
            is LLAction.UpdateInitializationProgress -> {
                // Progress actions only forward to the optional public listeners; the state is
                // untouched.
                llPublicDI().onInitializationProgressListener?.onProgressUpdate(llAction.fractionComplete, llAction.progressDescription)
            }
            is LLAction.UpdateLevelLoadingProgressListener -> {
                llPublicDI().onLevelLoadingProgressListener?.onProgressUpdate(llAction.fractionComplete, llAction.progressDescription)
            }
            is LLAction.SetVenueAvailabilityOnDevice -> {
                llState.value!!.venueAvailableOnDevice = llAction.isVenueAvailableOnDevice
                llState.value!!.versionOfVenueAvailableOnDevice = llAction.isVersionOfVenueAvailableOnDevice
            }
            LLAction.PrepareInBackground -> {
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    prepareInBackgroundSideEffect()
                }
            }
            is LLAction.SetMapboxSpriteSheetIsAvailableOnDisk -> {
                // initializeSideEffect polls this flag before it starts rendering.
                llState.value!!.mapboxSpriteSheetIsAvailableOnDisk = llAction.mapboxSpriteSheetIsAvailableOnDisk
            }
            is LLAction.SetMapboxStylingAndThemeRules -> {
                llState.value!!.mapboxStyleJSON = llAction.mapboxStyleJSON
                llState.value!!.mapBoxLayerPropertySelectionRules = llAction.mapBoxLayerPropertySelectionRules
                llState.value!!.mapBoxThemeRules = llAction.mapBoxThemeRules
            }
            is LLAction.SetMapboxFeatureCollectionForBackground -> {
                llState.value!!.mapboxFeatureCollectionForBackground = llAction.mapboxFeatureCollectionForBackground
            }
            is LLAction.SetMapboxFeatureCollectionForLevel -> {
                // Copy, add, reassign: each level replaces any earlier entry for the same level,
                // and the state never holds a half-updated map.
                val mapboxFeatureCollectionForLevelCopy =
                        llState.value!!.mapboxFeatureCollectionForLevel.toMutableMap()
                mapboxFeatureCollectionForLevelCopy.put(
                        llAction.level,
                        llAction.mapboxFeatureCollectionForLevel
                )
                llState.value!!.mapboxFeatureCollectionForLevel = mapboxFeatureCollectionForLevelCopy
            }
            is LLAction.SetCategoryToBitmap -> {
                llState.value!!.categoryToBitmap = llAction.categoryToBitmap
            }
            is LLAction.SetVenueData -> {
                llState.value!!.venueIDToLoad = llAction.venueIDToLoad
                llState.value!!.venueFiles = llAction.venueFiles
                llState.value!!.venue = llAction.venue
                // A new venue starts rendering at its default ordinal.
                llState.value!!.renderedOrdinal = llAction.venue.defaultOrdinal
            }

            LLAction.RenderBaseMapStart -> {
                llState.value!!.isRenderBaseMapInProgress.value = true
            }
            LLAction.RenderBaseMapFinish -> {
                llState.value!!.isRenderBaseMapInProgress.value = false
            }

            LLAction.MaybeLogMapImpressionAnalyticsEventStart -> {
                llState.value!!.isMaybeLogMapImpressionAnalyticsEventInProgress.value = true
            }
            LLAction.MaybeLogMapImpressionAnalyticsEventFinish -> {
                llState.value!!.isMaybeLogMapImpressionAnalyticsEventInProgress.value = false
            }
            is LLAction.LogMapImpressionAnalyticsEvent -> {
                // Visible entity IDs are stored first because the impression event reads them from
                // the state.
                llState.value!!.visibleEntityIDs = llAction.visibleEntityIDs
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    logAnalyticsMapImpressionEventSideEffect()
                }
            }
            is LLAction.SetMapBoundsStart -> {
                val latLngBounds = LatLngBounds.Builder().let { boundsBuilder ->
                    boundsBuilder.includes(llAction.latLngs)
                    boundsBuilder.build()
                }
                mapboxMap.setLatLngBoundsForCameraTarget(latLngBounds)
            }
            is LLAction.SetPOIs -> {
                llState.value!!.pois = llAction.pois
                // poisByID is rebuilt on every SetPOIs, so the list and the index always come from
                // the same POIs.
                llState.value!!.poisByID = indexPOIsByID(llAction.pois)
            }
            is LLAction.SetSearchIndices -> {
                llState.value!!.keywordIndex = llAction.searchIndices.keywordIndex
                llState.value!!.programmaticSearchKeywordIndex = llAction.searchIndices.programmaticSearchKeywordIndex
                llState.value!!.poiIDIndex = llAction.searchIndices.poiIDIndex
            }
            is LLAction.RecentSearchesLoaded -> {
                llState.value!!.recentSearches = llAction.recentSearches
            }
            is LLAction.SetSearchResultCache -> {
                llState.value!!.resultCache = llAction.resultCache
            }
            is LLAction.SetNavGraph -> {
                llState.value!!.navNodes = llAction.navNodes
                llState.value!!.navEdges = llAction.navEdges
            }
            is LLAction.SetNavEdgesFiltered -> {
                llState.value!!.navEdgesFiltered = llAction.navEdgesFiltered
            }
            is LLAction.SetNavAccessibilityType -> {
                llState.value!!.navAccessibilityType = llAction.navAccessibilityType
            }
            is LLAction.SetSelectedQueueSubtypes -> {
                llState.value!!.selectedQueueSubtypes = llAction.selectedQueueSubtypes
            }
            LLAction.LevelsSelectorInitializeStart -> {
                llState.value!!.isLevelsSelectorInitializeInProgress.value = true
            }
            LLAction.LevelsSelectorInitializeFinish -> {
                llState.value!!.isLevelsSelectorInitializeInProgress.value = false
            }
            LLAction.ShowLevelsSelectorStart -> {
                llState.value!!.isShowLevelsSelectorInProgress.value = true
            }
            LLAction.ShowLevelsSelectorFinish -> {
                // For the levels selector, the displayed flag is set on Finish when showing but on
                // Start when hiding, so a hide that is still running already counts as hidden.
                llState.value!!.levelsSelectorDisplayed = true
                llState.value!!.isShowLevelsSelectorInProgress.value = false
            }
            LLAction.HideLevelsSelectorStart -> {
                llState.value!!.levelsSelectorDisplayed = false
                llState.value!!.isHideLevelsSelectorInProgress.value = true
            }
            LLAction.HideLevelsSelectorFinish -> {
                llState.value!!.isHideLevelsSelectorInProgress.value = false
            }
            LLAction.HighlightSelectedLevelStart -> {
                llState.value!!.isHighlightSelectedLevelInProgress.value = true
            }
            LLAction.HighlightSelectedLevelFinish -> {
                llState.value!!.isHighlightSelectedLevelInProgress.value = false
            }
            LLAction.DisableLevelsSelectorButtonStart -> {
                llState.value!!.isDisableLevelsSelectorButtonInProgress.value = true
            }
            LLAction.DisableLevelsSelectorButtonFinish -> {
                llState.value!!.isDisableLevelsSelectorButtonInProgress.value = false
            }
            LLAction.EnableLevelsSelectorButtonStart -> {
                llState.value!!.isEnableLevelsSelectorButtonInProgress.value = true
            }
            LLAction.EnableLevelsSelectorButtonFinish -> {
                llState.value!!.isEnableLevelsSelectorButtonInProgress.value = false
            }

            LLAction.InitSearchViewStart -> {
                llState.value!!.isInitSearchViewInProgress.value = true
            }
            LLAction.InitSearchViewFinish -> {
                llState.value!!.isInitSearchViewInProgress.value = false
            }
            LLAction.ShowSearchViewStart -> {
                llState.value!!.isShowSearchViewInProgress.value = true
            }
            LLAction.ShowSearchViewFinish -> {
                llState.value!!.isShowSearchViewInProgress.value = false
            }
            LLAction.HideSearchViewStart -> {
                llState.value!!.isHideSearchViewInProgress.value = true
            }
            LLAction.HideSearchViewFinish -> {
                llState.value!!.isHideSearchViewInProgress.value = false
            }
            LLAction.MaximizeSearchViewStart -> {
                llState.value!!.isMaximizeSearchViewInProgress.value = true
            }
            LLAction.MaximizeSearchViewFinish -> {
                // Same asymmetry for the search view: maximized is set on Finish, while minimize
                // clears it on Start.
                llState.value!!.maximizedSearchScreenDisplayed = true
                llState.value!!.isMaximizeSearchViewInProgress.value = false
            }
            LLAction.HalfExpandSearchViewStart -> {
                llState.value!!.isHalfExpandSearchViewInProgress.value = true
            }
            LLAction.HalfExpandSearchViewFinish -> {
                llState.value!!.isHalfExpandSearchViewInProgress.value = false
            }
            LLAction.MinimizeSearchViewStart -> {
                llState.value!!.maximizedSearchScreenDisplayed = false
                llState.value!!.isMinimizeSearchViewInProgress.value = true
            }
            LLAction.MinimizeSearchViewFinish -> {
                llState.value!!.isMinimizeSearchViewInProgress.value = false
            }
            LLAction.SetSearchViewMaximized -> {
                llState.value!!.maximizedSearchScreenDisplayed = true
            }
            LLAction.SetSearchViewMinimized, LLAction.SetSearchViewHalfExpanded -> {
                llState.value!!.maximizedSearchScreenDisplayed = false
            }
            is LLAction.SetSearchInputFocused -> {
                llState.value!!.searchInputFocused = llAction.isFocused
            }
            is LLAction.SetQueryStart -> {
                llState.value!!.query = llAction.query
                // Lets a query be set without running a search, as initialization does;
                // SetQueryFinish resets the flag to false.
                llState.value!!.preventSearchSideEffect = llAction.preventSearchSideEffect

                llState.value!!.isSetQueryInProgress.value = true
            }

            LLAction.SetQueryFinish -> {
                llState.value!!.preventSearchSideEffect = false
                llState.value!!.isSetQueryInProgress.value = false
            }

            is LLAction.ProximitySearchStart -> {
                // Stores both the query object and its text before the search side effect reads
                // them.
                llState.value!!.proximitySearchQuery = llAction.proximitySearchQuery
                llState.value!!.query = llAction.proximitySearchQuery.query
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    proximitySearchSideEffect()
                }
            }
            // Nothing to reduce; the listener still receives onFinish.
            LLAction.ProximitySearchFinish -> {

            }
            is LLAction.SetSearchResults -> {
                llState.value!!.searchSuggestions = llAction.searchSuggestions
                llState.value!!.suggestedLocations = llAction.suggestedLocations
            }
            is LLAction.ShowSearchResultsStart -> {
                llState.value!!.isShowSearchResultsInProgress.value = true
            }
            LLAction.ShowSearchResultsFinish -> {
                llState.value!!.isShowSearchResultsInProgress.value = false
            }
            is LLAction.ShowSearchResultsForNavigationInputStart -> {
                llState.value!!.isShowSearchResultsForNavigationInputInProgress.value = true
            }
            LLAction.ShowSearchResultsForNavigationInputFinish -> {
                llState.value!!.isShowSearchResultsForNavigationInputInProgress.value = false
            }
            LLAction.ShowAboutDialogStart -> {
                llState.value!!.isShowAboutDialogInProgress.value = true
            }
            LLAction.ShowAboutDialogFinish -> {
                llState.value!!.isShowAboutDialogInProgress.value = false
            }
            LLAction.HideAboutDialogStart -> {
                llState.value!!.isHideAboutDialogInProgress.value = true
            }
            LLAction.HideAboutDialogFinish -> {
                llState.value!!.isHideAboutDialogInProgress.value = false
            }
            is LLAction.ChangeLevelStart -> {
                // A null level clears building and level but keeps renderedOrdinal, and
                // changeLevelsSideEffect then returns early.
                llState.value!!.selectedBuilding = llAction.level?.building
                llState.value!!.selectedLevel = llAction.level
                llAction.level?.ordinal?.let { llState.value!!.renderedOrdinal = it }
                // ChangeLevelFinish follows the side effect in the same coroutine, so it is
                // dispatched only after rendering and blue-dot actions. If the side effect throws,
                // ChangeLevelFinish is never dispatched.
                viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                    changeLevelsSideEffect()
                    dispatchAction(LLAction.ChangeLevelFinish)
                }
            }
            LLAction.ChangeLevelFinish -> {

            }
            LLAction.RenderCurrentOrdinalStart -> {
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    // Waits until an earlier render's Finish has cleared the flag before raising
                    // it again, so only one render is marked in progress at a time;
                    // RenderCurrentOrdinalFinish releases it.
                    while (llState.value!!.isRenderCurrentOrdinalInProgress.value!!) {
                        delay(STANDARD_DELAY_FOR_COROUTINES_WHILE_LOOPS)
                    }
                    llState.value!!.isRenderCurrentOrdinalInProgress.value = true
                }
            }
            LLAction.RenderCurrentOrdinalFinish -> {
                llState.value!!.isRenderCurrentOrdinalInProgress.value = false
            }
            is LLAction.PanStart -> {
                // Camera operations share one pattern: Start waits until the previous operation of
                // the same kind has finished, then counts itself, stores its parameters and raises
                // the flag; Finish waits until the flag is up, then undoes all of it. Example:
                // with two PanStarts in a row, the second stores its panLatLng only after
                // PanFinish has reset the first one's values.
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (llState.value!!.isPanInProgress.value!!) {
                        delay(STANDARD_DELAY_FOR_COROUTINES_WHILE_LOOPS)
                    }
                    llState.value!!.pansInProgress += 1
                    llState.value!!.panLatLng = llAction.panLatLng
                    llState.value!!.doAnimateCamera = llAction.doAnimate
                    llState.value!!.isPanInProgress.value = true
                }
            }
            LLAction.PanFinish -> {
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (!llState.value!!.isPanInProgress.value!!) {
                        delay(STANDARD_DELAY_FOR_COROUTINES_WHILE_LOOPS)
                    }
                    // Clears the pan parameters so the next operation starts clean;
                    // doAnimateCamera is shared by every camera operation.
                    llState.value!!.pansInProgress -= 1
                    llState.value!!.panLatLng = null
                    llState.value!!.doAnimateCamera = false
                    llState.value!!.isPanInProgress.value = false
                }
            }
            is LLAction.ZoomStart -> {
                // Follows the same pattern as pan but with zoomRadius. Zoom and pan have separate
                // flags, so a zoom can start while a pan is still in progress.
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (llState.value!!.isZoomInProgress.value!!) {
                        delay(STANDARD_DELAY_FOR_COROUTINES_WHILE_LOOPS)
                    }
                    llState.value!!.zoomsInProgress += 1
                    llState.value!!.zoomRadius = llAction.zoomRadius
                    llState.value!!.doAnimateCamera = llAction.doAnimate
                    llState.value!!.isZoomInProgress.value = true
                }
            }
            LLAction.ZoomFinish -> {
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (!llState.value!!.isZoomInProgress.value!!) {
                        delay(STANDARD_DELAY_FOR_COROUTINES_WHILE_LOOPS)
                    }
                    llState.value!!.zoomsInProgress -= 1
                    llState.value!!.zoomRadius = null
                    llState.value!!.doAnimateCamera = false
                    llState.value!!.isZoomInProgress.value = false
                }
            }
            is LLAction.PanAndZoomStart -> {
                // Has its own flag and counter but writes the same panLatLng and zoomRadius fields
                // that pan and zoom use.
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (llState.value!!.isPanAndZoomInProgress.value!!) {
                        delay(STANDARD_DELAY_FOR_COROUTINES_WHILE_LOOPS)
                    }
                    llState.value!!.panAndZoomsInProgress += 1
                    llState.value!!.panLatLng = llAction.panLatLng
                    llState.value!!.zoomRadius = llAction.zoomRadius
                    llState.value!!.doAnimateCamera = llAction.doAnimate
                    llState.value!!.isPanAndZoomInProgress.value = true
                }
            }
            LLAction.PanAndZoomFinish -> {
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (!llState.value!!.isPanAndZoomInProgress.value!!) {
                        delay(STANDARD_DELAY_FOR_COROUTINES_WHILE_LOOPS)
                    }
                    llState.value!!.panAndZoomsInProgress -= 1
                    llState.value!!.panLatLng = null
                    llState.value!!.zoomRadius = null
                    llState.value!!.doAnimateCamera = false
                    llState.value!!.isPanAndZoomInProgress.value = false
                }
            }
            is LLAction.PanAndZoomAndSetHeadingStart -> {
                // Also writes heading, a field shared with SetHeadingStart.
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (llState.value!!.isPanAndZoomAndSetHeadingInProgress.value!!) {
                        delay(STANDARD_DELAY_FOR_COROUTINES_WHILE_LOOPS)
                    }
                    llState.value!!.panAndZoomsAndSetHeadingsInProgress += 1
                    llState.value!!.panLatLng = llAction.panLatLng
                    llState.value!!.zoomRadius = llAction.zoomRadius
                    llState.value!!.heading = llAction.heading
                    llState.value!!.doAnimateCamera = llAction.doAnimate
                    llState.value!!.isPanAndZoomAndSetHeadingInProgress.value = true
                }
            }
            LLAction.PanAndZoomAndSetHeadingFinish -> {
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (!llState.value!!.isPanAndZoomAndSetHeadingInProgress.value!!) {
                        delay(STANDARD_DELAY_FOR_COROUTINES_WHILE_LOOPS)
                    }
                    llState.value!!.panAndZoomsAndSetHeadingsInProgress -= 1
                    llState.value!!.panLatLng = null
                    llState.value!!.zoomRadius = null
                    llState.value!!.heading = null
                    llState.value!!.doAnimateCamera = false
                    llState.value!!.isPanAndZoomAndSetHeadingInProgress.value = false
                }
            }
            is LLAction.SetHeadingStart -> {
                // Heading-only updates wait only on their own flag, not on the combined
                // pan-zoom-heading operation.
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (llState.value!!.isSetHeadingInProgress.value!!) {
                        delay(STANDARD_DELAY_FOR_COROUTINES_WHILE_LOOPS)
                    }
                    llState.value!!.setHeadingsInProgress += 1
                    llState.value!!.heading = llAction.heading
                    llState.value!!.doAnimateCamera = llAction.doAnimate
                    llState.value!!.isSetHeadingInProgress.value = true
                }
            }
            LLAction.SetHeadingFinish -> {
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (!llState.value!!.isSetHeadingInProgress.value!!) {
                        delay(STANDARD_DELAY_FOR_COROUTINES_WHILE_LOOPS)
                    }
                    llState.value!!.setHeadingsInProgress -= 1
                    llState.value!!.heading = null
                    llState.value!!.doAnimateCamera = false
                    llState.value!!.isSetHeadingInProgress.value = false
                }
            }
            is LLAction.FitBoundsStart -> {
                // Stores the points to fit and counts the request, following the same
                // wait-then-claim pattern as the other camera operations.
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (llState.value!!.isFitPOIBoundsInProgress.value!!) {
                        delay(STANDARD_DELAY_FOR_COROUTINES_WHILE_LOOPS)
                    }
                    llState.value!!.fitPOIBoundsInProgress += 1
                    llState.value!!.zoomBoundsLatLngs = llAction.latLngs
                    llState.value!!.doAnimateCamera = llAction.doAnimate
                    llState.value!!.isFitPOIBoundsInProgress.value = true
                }
            }
            LLAction.FitBoundsFinish -> {
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (!llState.value!!.isFitPOIBoundsInProgress.value!!) {
                        delay(STANDARD_DELAY_FOR_COROUTINES_WHILE_LOOPS)
                    }
                    llState.value!!.fitPOIBoundsInProgress -= 1
                    llState.value!!.zoomBoundsLatLngs = null
                    llState.value!!.doAnimateCamera = false
                    llState.value!!.isFitPOIBoundsInProgress.value = false
                }
            }
            LLAction.UpdateMainLevelStatusStart -> {
                llState.value!!.isUpdateMainLevelStatusInProgress.value = true
            }
            LLAction.UpdateMainLevelStatusFinish -> {
                llState.value!!.isUpdateMainLevelStatusInProgress.value = false
            }
            LLAction.UpdateNavigationLevelStatusStart -> {
                llState.value!!.isUpdateNavigationLevelStatusInProgress.value = true
            }
            LLAction.UpdateNavigationLevelStatusFinish -> {
                llState.value!!.isUpdateNavigationLevelStatusInProgress.value = false
            }
            is LLAction.HighlightPOIsStart -> {
                // The highlighted POIs are set at Start; DehighlightPOIsStart resets them to null.
                llState.value!!.highlightedPOIs = llAction.pois
                llState.value!!.isHighlightPOIsInProgress.value = true
            }
            LLAction.HighlightPOIsFinish -> {
                llState.value!!.isHighlightPOIsInProgress.value = false
            }
            LLAction.DehighlightPOIsStart -> {
                llState.value!!.highlightedPOIs = null
                llState.value!!.isDehighlightPOIsInProgress.value = true
            }
            LLAction.DehighlightPOIsFinish -> {
                llState.value!!.isDehighlightPOIsInProgress.value = false
            }
            LLAction.DehighlightPOIPolygonsStart -> {
                llState.value!!.highlightedPOIPolygons = null
                llState.value!!.isDehighlightPOIPolygonsInProgress.value = true
            }
            LLAction.DehighlightPOIPolygonsFinish -> {
                llState.value!!.isDehighlightPOIPolygonsInProgress.value = false
            }
            is LLAction.HighlightPOIPolygonsStart -> {
                llState.value!!.highlightedPOIPolygons = llAction.pois
                llState.value!!.isHighlightPOIPolygonsInProgress.value = true
            }
            LLAction.HighlightPOIPolygonsFinish -> {
                llState.value!!.isHighlightPOIPolygonsInProgress.value = false
            }
            is LLAction.SetSearchResultPOIs -> {
                llState.value!!.searchResultPOIs = llAction.searchResultPOIs
            }
            LLAction.ClearSearchInputFieldStart -> {
                // Clearing the input also drops the proximity query, so no stale query remains in
                // the state.
                llState.value!!.proximitySearchQuery = null
                llState.value!!.query = null
                llState.value!!.isClearSearchInputFieldInProgress.value = true
            }
            LLAction.ClearSearchInputFieldFinish -> {
                llState.value!!.isClearSearchInputFieldInProgress.value = false
            }
            LLAction.ShowMoreResultsIndicatorStart -> {
                llState.value!!.isShowMoreResultsIndicatorInProgress.value = true
            }
            LLAction.ShowMoreResultsIndicatorFinish -> {
                llState.value!!.isShowMoreResultsIndicatorInProgress.value = false
            }
            LLAction.HideMoreResultsIndicatorStart -> {
                llState.value!!.isHideMoreResultsIndicatorInProgress.value = true
            }
            LLAction.HideMoreResultsIndicatorFinish -> {
                llState.value!!.isHideMoreResultsIndicatorInProgress.value = false
            }
            LLAction.ShowMoreResultsTooltipStart -> {
                llState.value!!.isShowMoreResultsTooltipInProgress.value = true
            }
            LLAction.ShowMoreResultsTooltipFinish -> {
                llState.value!!.isShowMoreResultsTooltipInProgress.value = false
            }
            LLAction.HideMoreResultsTooltipStart -> {
                llState.value!!.isHideMoreResultsTooltipInProgress.value = true
            }
            LLAction.HideMoreResultsTooltipFinish -> {
                llState.value!!.isHideMoreResultsTooltipInProgress.value = false
            }
            is LLAction.AddSearchSuggestionsToRecentSearches -> {
                // Merges the suggestions into recent searches and saves the list synchronously
                // inside the reducer.
                llState.value!!.recentSearches = maybePrependToRecentSearches(llAction.searchSuggestions, llState.value!!.recentSearches)
                saveRecentSearchesSideEffect()
            }
            LLAction.PopulateNavigationInputUI -> {
                // Signals the navigation input to refresh; this reducer never lowers the signal.
                llState.value!!.navigationInputUINeedsUpdate.value = true
            }
            LLAction.ShowNavigationInputStart -> {
                // Opening from the directions button computes routes automatically; the referrer
                // tags later directions analytics.
                recordShowNavigationInput(true, false)
                llState.value!!.referrerDirections = "directionsButton"
                llState.value!!.isShowNavigationInputInProgress.value = true
            }
            is LLAction.ShowNavigationInputFromPOIViewStart -> {
                recordShowNavigationInput(true, false)
                // The POI is remembered so that PopulatePOIViewStart skips adding it to recent
                // searches again when the user returns.
                llState.value!!.poiToShowUponReturnToPOIView = llAction.poiToShowUponReturnToPOIView
                llState.value!!.referrerDirections = "entityView"
                llState.value!!.isShowNavigationInputFromPOIViewInProgress.value = true
            }
            LLAction.ShowNavigationInputFromBackTapStart -> {
                // A back tap reopens the input without computing directions automatically.
                recordShowNavigationInput(false, false)
                llState.value!!.isShowNavigationInputFromBackTapInProgress.value = true
            }
            LLAction.ShowNavigationInputForShowDirectionsAPI -> {
                // The API path sets no referrer and raises no in-progress flag.
                recordShowNavigationInput(true, true)
                llState.value!!.referrerDirections = null
            }
            LLAction.ShowNavigationInputFinish -> {
                llState.value!!.isShowNavigationInputInProgress.value = false
            }
            LLAction.ShowNavigationInputFromPOIViewFinish -> {
                llState.value!!.isShowNavigationInputFromPOIViewInProgress.value = false
            }
            LLAction.ShowNavigationInputFromBackTapFinish -> {
                llState.value!!.isShowNavigationInputFromBackTapInProgress.value = false
            }
            LLAction.HideNavigationInputStart -> {
                // The displayed flag is cleared at Start.
                llState.value!!.navigationInputDisplayed = false
                llState.value!!.isHideNavigationInputInProgress.value = true
            }
            LLAction.HideNavigationInputFinish -> {
                llState.value!!.isHideNavigationInputInProgress.value = false
            }
            is LLAction.SetPOIViewDisplayed -> {
                llState.value!!.isPOIViewDisplayed = llAction.isDisplayed
            }
            LLAction.ShowPOIViewStart -> {
                llState.value!!.isShowPOIViewInProgress.value = true
            }
            LLAction.ShowPOIViewFinish -> {
                llState.value!!.isShowPOIViewInProgress.value = false
            }
            LLAction.HidePOIViewStart -> {
                llState.value!!.isHidePOIViewInProgress.value = true
            }
            LLAction.HidePOIViewFinish -> {
                llState.value!!.isHidePOIViewInProgress.value = false
            }
            is LLAction.PopulatePOIViewStart -> {
                // The selection is set before logging, which reads selectedPOI. A POI reshown on
                // return from navigation input is not added to recent searches again; its marker
                // is cleared instead. Example: view P, open directions from P, then return to P,
                // and P keeps its position in recent searches.
                llState.value!!.selectedPOI = llAction.poi
                llState.value!!.isPopulatePOIViewInProgress.value = true
                if (llState.value!!.poiToShowUponReturnToPOIView == null) {
                    llState.value!!.recentSearches = maybePrependToRecentSearches(SearchResultPOI(llAction.poi), llState.value!!.recentSearches)
                } else {
                    llState.value!!.poiToShowUponReturnToPOIView = null
                }
                // Saves the list in both cases, even when it did not change.
                saveRecentSearchesSideEffect()

                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    logAnalyticsEntityViewSideEffect(llAction.referrer, llAction.isUserInitiated)
                }
            }
            LLAction.PopulatePOIViewFinish -> {
                llState.value!!.isPopulatePOIViewInProgress.value = false
            }
            LLAction.HalfExpandPOIViewStart -> {
                llState.value!!.isHalfExpandPOIViewInProgress.value = true
            }
            LLAction.HalfExpandPOIViewFinish -> {
                llState.value!!.isHalfExpandPOIViewInProgress.value = false
            }
            is LLAction.SetOriginStart -> {
                llState.value!!.origin = llAction.origin
                llState.value!!.isSetOriginInProgress.value = true
            }
            LLAction.SetOriginFinish -> {
                llState.value!!.isSetOriginInProgress.value = false
            }
            is LLAction.SetDestinationStart -> {
                // Nothing resets destination on Finish; it stays until EndNavigation, a swap, or
                // the next path calculation overwrites it.
                llState.value!!.destination = llAction.destination
                llState.value!!.isSetDestinationInProgress.value = true
            }
            is LLAction.SetMultipointLocationList -> {
                // Replaces the list object itself; calculateNavPathAndNavSegmentsSideEffect takes
                // origin and destination from it.
                llState.value!!.multipointLocations = llAction.locations
            }
            LLAction.SetDestinationFinish -> {
                llState.value!!.isSetDestinationInProgress.value = false
            }
            LLAction.SwapOriginAndDestinationStart -> {
                // Set up data members
                val newDestination = llState.value!!.origin
                // The temporary lets both endpoints swap, including when one of them is null.
                llState.value!!.origin = llState.value!!.destination
                llState.value!!.destination = newDestination
                // Set up in progress live data
                llState.value!!.isSwapOriginAndDestinationInProgress.value = true
            }
            LLAction.SwapOriginAndDestinationFinish -> {
                llState.value!!.isSwapOriginAndDestinationInProgress.value = false
            }
            is LLAction.SetCurrentLocationStart -> {
                // The old location moves into previousLocation, and both values are held in
                // locals, so the logging coroutine sees this update's pair even if another
                // location arrives first.
                val previousLocation = llState.value!!.currentLocation
                val currentLocation = llAction.location
                llState.value!!.previousLocation = previousLocation
                llState.value!!.currentLocation = currentLocation
                llState.value!!.isSetCurrentLocationInProgress.value = true

                viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                    logAnalyticsUserPositionSideEffect(llAction.userPositionSource, previousLocation, currentLocation)
                }
            }
            LLAction.SetCurrentLocationFinish -> {
                llState.value!!.isSetCurrentLocationInProgress.value = false
            }
            is LLAction.CalculateWalkTimesStart -> {
                // Walk times are computed asynchronously; the in-progress flag drops when Finish
                // is reduced.
                llState.value!!.isCalculateWalkTimesInProgress.value = true
                viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                    calculateWalkTimesSideEffect(llAction)
                }
            }
            is LLAction.CalculateWalkTimesFinish -> {
                // Walk times are stored before the side effect runs, so the POI view and search
                // results it refreshes see the new values. The flag is cleared here without
                // waiting for that coroutine.
                llState.value!!.currentWalkTimes = llAction.currentWalkTimes
                viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                    calculateWalkTimesSideEffect(llAction)
                }

                llState.value!!.isCalculateWalkTimesInProgress.value = false
            }
            LLAction.ShowRelevantToMeStart -> {
                llState.value!!.isShowRelevantToMeInProgress.value = true
            }
            LLAction.ShowRelevantToMeFinish -> {
                llState.value!!.isShowRelevantToMeInProgress.value = false
            }
            LLAction.HideRelevantToMeStart -> {
                llState.value!!.isHideRelevantToMeInProgress.value = true
            }
            LLAction.HideRelevantToMeFinish -> {
                llState.value!!.isHideRelevantToMeInProgress.value = false
            }
            LLAction.ShowFollowMeModeButtonStart -> {
                llState.value!!.isShowFollowMeModeButtonInProgress.value = true
            }
            LLAction.ShowFollowMeModeButtonFinish -> {
                llState.value!!.isShowFollowMeModeButtonInProgress.value = false
            }
            LLAction.HideFollowMeModeButtonStart -> {
                llState.value!!.isHideFollowMeModeButtonInProgress.value = true
            }
            LLAction.HideFollowMeModeButtonFinish -> {
                llState.value!!.isHideFollowMeModeButtonInProgress.value = false
            }
            is LLAction.SetFollowMeModeStart -> {
                // The follow-me flag is set at Start, so state readers see the new mode before the
                // UI finishes applying it.
                llState.value!!.followMeMode = llAction.active
                llState.value!!.isSetFollowMeModeInProgress.value = true
            }
            LLAction.SetFollowMeModeFinish -> {
                llState.value!!.isSetFollowMeModeInProgress.value = false
            }
            is LLAction.SetBlueDotVisibility -> {
                llState.value!!.isBlueDotVisible.value = llAction.showBlueDot
            }
            is LLAction.SetMarkers -> {
                llState.value!!.markers = llAction.markers
            }
            LLAction.ShowMarkersStart -> {
                llState.value!!.isShowMarkersInProgress.value = true
            }
            LLAction.ShowMarkersFinish -> {
                llState.value!!.isShowMarkersInProgress.value = false
            }
            LLAction.HideMarkersStart -> {
                llState.value!!.isHideMarkerInProgress.value = true
            }
            LLAction.HideMarkersFinish -> {
                llState.value!!.isHideMarkerInProgress.value = false
            }
            is LLAction.SetCustomBadges -> {
                llState.value!!.customBadges = llAction.customBadges
            }
            LLAction.ShowCustomBadgesStart -> {
                llState.value!!.areCustomBadgesShown = true
                // Toggling badges invalidates the cached collections of the rendered ordinal and
                // then re-renders it; ShowCustomBadgesFinish is dispatched only after rendering
                // completes.
                removeMapboxFeatureCollectionForCurrentOrdinal()
                viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                    renderOrdinal(renderedOrdinal)
                    dispatchAction(LLAction.ShowCustomBadgesFinish)
                }
            }
            LLAction.ShowCustomBadgesFinish -> {

            }
            LLAction.HideCustomBadgesStart -> {
                llState.value!!.areCustomBadgesShown = false
                // Hiding follows the same invalidate-then-render order, with
                // HideCustomBadgesFinish after rendering.
                removeMapboxFeatureCollectionForCurrentOrdinal()
                viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                    renderOrdinal(renderedOrdinal)
                    dispatchAction(LLAction.HideCustomBadgesFinish)
                }
            }
            LLAction.HideCustomBadgesFinish -> {

            }
            LLAction.RemoveNavigationLinesStart -> {
                llState.value!!.isRemoveNavigationLinesInProgress.value = true
            }
            LLAction.RemoveNavigationLinesFinish -> {
                llState.value!!.isRemoveNavigationLinesInProgress.value = false
            }
            is LLAction.CalculateNavPathStart -> {
                // One flag is shared by every path calculation, and each kind also raises its own
                // flag before launching the matching side effect.
                llState.value!!.isCalculateNavPathInProgress.value = true
                when (llAction) {
                    LLAction.CalculateNavPathForNavigationSecurityLaneSelectionStart -> {
                        llState.value!!.isCalculateNavPathForNavigationSecurityLaneSelectionInProgress.value = true
                        viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                            calculateNavPathAndNavSegmentsSideEffect(llAction)
                        }
                    }
                    LLAction.CalculateNavPathForDirectionsSummaryStart -> {
                        llState.value!!.isCalculateNavPathForNavigationSecurityLaneSelectionInProgress.value = true
                        viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                            calculateNavPathAndNavSegmentsSideEffect(llAction)
                        }
                        // The queue-subtype selection is saved synchronously while the calculation
                        // runs in its own coroutine.
                        saveSelectedQueueSubtypesSideEffect()
                    }
                    LLAction.RecalculateNavPathForDirectionsSummaryStart -> {
                        llState.value!!.isRecalculateNavPathForDirectionsSummaryInProgress.value = true
                        viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                            recalculateNavPathAndNavSegmentsSideEffect(llAction)
                        }
                    }
                    LLAction.RecalculateNavPathForRouteGuidanceStart -> {
                        llState.value!!.isRecalculateNavPathForRouteGuidanceInProgress.value = true
                        viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                            recalculateNavPathAndNavSegmentsSideEffect(llAction)
                        }
                    }
                    LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart -> {
                        llState.value!!.isCalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIInProgress.value = true
                        viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                            calculateNavPathAndNavSegmentsSideEffect(llAction)
                        }
                    }
                    LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart -> {
                        llState.value!!.isCalculateNavPathForRouteGuidanceForShowDirectionsAPIInProgress.value = true
                        viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                            calculateNavPathAndNavSegmentsSideEffect(llAction)
                        }
                    }
                    else -> {
                        throw IllegalArgumentException(
                                "Unhandled action |$llAction| in handling of CalculateNavPathStart"
                        )
                    }
                }
            }
            is LLAction.CalculateNavPathFinish -> {
                // Each Finish first stores paths through
                // setNavPathAndMaybeToggleNavAccessibilityType and then launches the side effect's
                // Finish branch, which reads them from the state.
                llState.value!!.isCalculateNavPathInProgress.value = false
                when (llAction) {
                    is LLAction.CalculateNavPathForNavigationSecurityLaneSelectionFinish -> {
                        setNavPathAndMaybeToggleNavAccessibilityType(llAction)

                        viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                            calculateNavPathAndNavSegmentsSideEffect(llAction)
                        }

                        llState.value!!.isCalculateNavPathForNavigationSecurityLaneSelectionInProgress.value = false
                    }
                    is LLAction.CalculateNavPathForDirectionsSummaryFinish, is LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIFinish -> {
                        setNavPathAndMaybeToggleNavAccessibilityType(llAction)

                        viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                            calculateNavPathAndNavSegmentsSideEffect(llAction)
                        }

                        when (llAction) {
                            is LLAction.CalculateNavPathForDirectionsSummaryFinish ->
                                llState.value!!.isCalculateNavPathForNavigationSecurityLaneSelectionInProgress.value = false
                            is LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIFinish ->
                                llState.value!!.isCalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIInProgress.value = false
                            else ->
                                throw IllegalArgumentException(
                                        "Unhandled action |$llAction| in code for setting MutableLiveData InProgress to false"
                                )
                        }
                    }
                    is LLAction.RecalculateNavPathForDirectionsSummaryFinish -> {
                        setNavPathAndMaybeToggleNavAccessibilityType(llAction)

                        viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                            recalculateNavPathAndNavSegmentsSideEffect(llAction)
                        }

                        llState.value!!.isRecalculateNavPathForDirectionsSummaryInProgress.value = false
                    }
                    is LLAction.RecalculateNavPathForRouteGuidanceFinish -> {
                        setNavPathAndMaybeToggleNavAccessibilityType(llAction)

                        viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                            recalculateNavPathAndNavSegmentsSideEffect(llAction)
                        }

                        llState.value!!.isRecalculateNavPathForRouteGuidanceInProgress.value = false
                    }
                    is LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIFinish -> {
                        setNavPathAndMaybeToggleNavAccessibilityType(llAction)

                        // API route guidance logs its directions event here; the directions
                        // summary logs one when its map starts rendering.
                        viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                            logAnalyticsDirectionsEventSideEffect()
                        }
                        viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                            calculateNavPathAndNavSegmentsSideEffect(llAction)
                        }

                        llState.value!!.isCalculateNavPathForRouteGuidanceForShowDirectionsAPIInProgress.value = false
                    }
                    else -> {
                        throw IllegalArgumentException(
                                "Unhandled action |$llAction| in handling of CalculateNavPathFinish"
                        )
                    }
                }
            }
            LLAction.ShowNavigationSecurityLaneSelectionStart -> {
                llState.value!!.securityLaneSelectionDisplayed = true
                llState.value!!.isShowNavigationSecurityLaneSelectionInProgress.value = true
            }
            LLAction.ShowNavigationSecurityLaneSelectionFinish -> {
                llState.value!!.isShowNavigationSecurityLaneSelectionInProgress.value = false
            }
            LLAction.HideNavigationSecurityLaneSelectionStart -> {
                llState.value!!.securityLaneSelectionDisplayed = false
                llState.value!!.isHideNavigationSecurityLaneSelectionInProgress.value = true
            }
            LLAction.HideNavigationSecurityLaneSelectionFinish -> {
                llState.value!!.isHideNavigationSecurityLaneSelectionInProgress.value = false
            }
            LLAction.ShowNavigationNoRouteFoundDialogStart -> {
                llState.value!!.isShowNavigationNoRouteFoundDialogInProgress.value = true
            }
            LLAction.ShowNavigationNoRouteFoundDialogFinish -> {
                llState.value!!.isShowNavigationNoRouteFoundDialogInProgress.value = false
            }
            LLAction.ShowNavigationNoRouteSameOriginAndDestinationDialogStart -> {
                llState.value!!.isShowNavigationNoRouteSameOriginAndDestinationInProgress.value = true
            }
            LLAction.ShowNavigationNoRouteSameOriginAndDestinationDialogFinish -> {
                llState.value!!.isShowNavigationNoRouteSameOriginAndDestinationInProgress.value = false
            }
            LLAction.HideNavigationNoRouteFoundDialogStart -> {
                llState.value!!.isHideNavigationNoRouteFoundDialogInProgress.value = true
            }
            LLAction.HideNavigationNoRouteFoundDialogFinish -> {
                llState.value!!.isHideNavigationNoRouteFoundDialogInProgress.value = false
            }
            is LLAction.ShowNavigationDirectionsSummaryStart -> {
                // Opening the summary resets the step to 0 and adds destination, then origin, to
                // recent searches when they are POIs, saving the list at once. Both endpoints must
                // be set, or !! throws.
                llState.value!!.directionsSummaryDisplayed = true
                llState.value!!.navSegmentIndex = 0
                var recentSearches = llState.value!!.recentSearches
                if (llState.value!!.destination!! is POI) {
                    val poi = llState.value!!.destination!! as POI
                    recentSearches = maybePrependToRecentSearches(SearchResultPOI(poi), recentSearches)
                }
                if (llState.value!!.origin!! is POI) {
                    val poi = llState.value!!.origin!! as POI
                    recentSearches = maybePrependToRecentSearches(SearchResultPOI(poi), recentSearches)
                }
                llState.value!!.recentSearches = recentSearches
                llState.value!!.isShowNavigationDirectionsSummaryInProgress.value = true
                saveRecentSearchesSideEffect()
            }
            LLAction.ShowNavigationDirectionsSummaryFinish -> {
                llState.value!!.isShowNavigationDirectionsSummaryInProgress.value = false
            }
            LLAction.HideNavigationDirectionsSummaryStart -> {
                llState.value!!.directionsSummaryDisplayed = false
                llState.value!!.isHideNavigationDirectionsSummaryInProgress.value = true
            }
            LLAction.HideNavigationDirectionsSummaryFinish -> {
                llState.value!!.isHideNavigationDirectionsSummaryInProgress.value = false
            }
            LLAction.PopulateNavigationDirectionsSummaryStart -> {
                llState.value!!.isPopulateNavigationDirectionsSummaryInProgress.value = true
            }
            LLAction.PopulateNavigationDirectionsSummaryFinish -> {
                llState.value!!.isPopulateNavigationDirectionsSummaryInProgress.value = false
            }
            LLAction.RenderNavigationDirectionsSummaryMapStart -> {
                llState.value!!.isRenderNavigationDirectionsSummaryMapInProgress.value = true

                viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                    logAnalyticsDirectionsEventSideEffect()
                }
            }
            LLAction.RenderNavigationDirectionsSummaryMapFinish -> {
                llState.value!!.isRenderNavigationDirectionsSummaryMapInProgress.value = false
            }
            LLAction.ToggleNavAccessibilityStart -> {
                // Set up data members
                llState.value!!.navAccessibilityType = NavAccessibilityType.getOppositeNavAccessibilityType(llState.value!!.navAccessibilityType)
                // Set up in progress live data
                llState.value!!.isToggleNavAccessibilityInProgress.value = true
                // Toggling saves the new preference immediately, so the next initialization
                // restores it.
                saveNavAccessibilityTypeSideEffect()
            }
            LLAction.ToggleNavAccessibilityFinish -> {
                // Finish the in progress live data
                llState.value!!.isToggleNavAccessibilityInProgress.value = false
            }
            LLAction.ShowNavigationRouteGuidanceStart -> {
                // Route guidance also restarts at step 0.
                llState.value!!.routeGuidanceDisplayed = true
                llState.value!!.navSegmentIndex = 0
                llState.value!!.isShowNavigationRouteGuidanceInProgress.value = true
            }
            LLAction.ShowNavigationRouteGuidanceFinish -> {
                llState.value!!.isShowNavigationRouteGuidanceInProgress.value = false
            }
            LLAction.HideNavigationRouteGuidanceStart -> {
                llState.value!!.routeGuidanceDisplayed = false
                llState.value!!.isHideNavigationRouteGuidanceInProgress.value = true
            }
            LLAction.HideNavigationRouteGuidanceFinish -> {
                llState.value!!.isHideNavigationRouteGuidanceInProgress.value = false
            }
            LLAction.PopulateNavigationRouteGuidanceStart -> {
                llState.value!!.isPopulateNavigationRouteGuidanceInProgress.value = true
            }
            LLAction.PopulateNavigationRouteGuidanceFinish -> {
                llState.value!!.isPopulateNavigationRouteGuidanceInProgress.value = false
            }
            is LLAction.RenderNavigationRouteGuidanceMapStart -> {
                llState.value!!.isRenderNavigationRouteGuidanceMapInProgress.value = true
            }
            LLAction.RenderNavigationRouteGuidanceMapFinish -> {
                llState.value!!.isRenderNavigationRouteGuidanceMapInProgress.value = false
            }
            is LLAction.ShowNavigationStepXStart -> {
                // The step index is stored before the UI moves to that step.
                llState.value!!.navSegmentIndex = llAction.navSegmentIndex
                llState.value!!.isShowNavigationStepXInProgress.value = true
            }
            LLAction.ShowNavigationStepXFinish -> {
                llState.value!!.isShowNavigationStepXInProgress.value = false
            }
            LLAction.InitGrabFoodOrderingStart -> {
                llState.value!!.isInitGrabFoodOrderingInProgress.value = true
            }
            LLAction.InitGrabFoodOrderingFinish -> {
                llState.value!!.isInitGrabFoodOrderingInProgress.value = false
            }
            LLAction.ShowGrabForVenueStart -> {
                llState.value!!.isShowGrabForVenueInProgress.value = true
                viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                    // The string passed here distinguishes the venue-wide grab from the POI grab
                    // in the event.
                    logAnalyticsExternalActionGrabEventSideEffect("customActions")
                }
            }
            LLAction.ShowGrabForVenueFinish -> {
                llState.value!!.isShowGrabForVenueInProgress.value = false
            }
            LLAction.ShowGrabForSelectedPOIStart -> {
                llState.value!!.isShowGrabForSelectedPOIInProgress.value = true
                viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                    logAnalyticsExternalActionGrabEventSideEffect("entityView")
                }
            }
            LLAction.ShowGrabForSelectedPOIFinish -> {
                llState.value!!.isShowGrabForSelectedPOIInProgress.value = false
            }
            is LLAction.TapExternalActionWebSiteStart -> {
                // The URL is held in the state from Start until Finish clears it, and each tap is
                // also logged.
                llState.value!!.externalActionWebSiteURL = llAction.url
                llState.value!!.isTapExternalActionWebSiteInProgress.value = true
                viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                    logAnalyticsExternalActionWebSiteEventSideEffect(llAction.url)
                }
            }
            LLAction.TapExternalActionWebSiteFinish -> {
                llState.value!!.externalActionWebSiteURL = null
                llState.value!!.isTapExternalActionWebSiteInProgress.value = false
            }
            is LLAction.TapExternalActionPhoneStart -> {
                llState.value!!.externalActionPhoneNumber = llAction.phoneNumber
                llState.value!!.isTapExternalActionPhoneInProgress.value = true
                viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                    logAnalyticsExternalActionPhoneEventSideEffect(llAction.phoneNumber)
                }
            }
            LLAction.TapExternalActionPhoneFinish -> {
                llState.value!!.externalActionPhoneNumber = null
                llState.value!!.isTapExternalActionPhoneInProgress.value = false
            }
            is LLAction.TapExternalActionShopStart -> {
                llState.value!!.externalActionShopURL = llAction.url
                llState.value!!.isTapExternalActionShopInProgress.value = true
                viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                    logAnalyticsExternalActionShopEventSideEffect(llAction.url)
                }
            }
            LLAction.TapExternalActionShopFinish -> {
                llState.value!!.externalActionShopURL = null
                llState.value!!.isTapExternalActionShopInProgress.value = false
            }
            is LLAction.TapExternalActionMenuStart -> {
                llState.value!!.externalActionMenuURL = llAction.url
                llState.value!!.isTapExternalActionMenuInProgress.value = true
                viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                    logAnalyticsExternalActionMenuEventSideEffect(llAction.url)
                }
            }
            LLAction.TapExternalActionMenuFinish -> {
                llState.value!!.externalActionMenuURL = null
                llState.value!!.isTapExternalActionMenuInProgress.value = false
            }
            is LLAction.TapExternalActionExtraButtonStart -> {
                llState.value!!.isTapExternalActionExtraButtonInProgress.value = true
                viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                    logAnalyticsExternalActionExtraButtonEventSideEffect(llAction.label)
                }
            }
            LLAction.TapExternalActionExtraButtonFinish -> {
                llState.value!!.isTapExternalActionExtraButtonInProgress.value = false
            }
            is LLAction.ChangePositioningEnabledStart -> {
                llState.value!!.positioningEnabled = llAction.isEnabled
                llState.value!!.isChangePositioningEnabledInProgress.value = true
            }
            LLAction.ChangePositioningEnabledFinish -> {
                llState.value!!.isChangePositioningEnabledInProgress.value = false
            }
            is LLAction.LogSearchAnalyticsEvent -> {
                viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                    // Arguments are positional: timestamp becomes searchSessionID and
                    // isUserInitiated becomes isFiltered.
                    logAnalyticsSearchSideEffect(
                            llAction.searchQuery,
                            llAction.searchResultPOIs,
                            llAction.searchMethod,
                            llAction.isUserInitiated,
                            llAction.timestamp
                    )
                }
            }
            LLAction.ShowNewVenueVersionAvailableStart -> {
                llState.value!!.isShowNewVenueVersionAvailableInProgress.value = true
            }
            LLAction.ShowNewVenueVersionAvailableFinish -> {
                llState.value!!.isShowNewVenueVersionAvailableInProgress.value = false
            }
            LLAction.HideNewVenueVersionAvailableStart -> {
                llState.value!!.isHideNewVenueVersionAvailableInProgress.value = true
            }
            LLAction.HideNewVenueVersionAvailableFinish -> {
                llState.value!!.isHideNewVenueVersionAvailableInProgress.value = false
            }
            is LLActionStart, is LLActionFinish -> {
                // Catch-all: any Start or Finish without a branch above throws, before onFinish is
                // called. Plain actions without a branch are ignored.
                throw IllegalArgumentException("dispatchAction called on unhandled LLAction |$llAction|")
            }
        }

        when (llAction) {
            is LLActionFinish -> {
                // The listener sees Finish only after the reduction, so it can read the updated
                // state.
                llPrivateDI().onAsyncEventListener?.onFinish(llAction)
            }
        }
    }



    /**
     * Entry point that dispatches InitGrabFoodOrderingFinish, lowering its in-progress flag.
     */
    fun dispatchActionInitGrabFoodOrderingFinish() {
        dispatchAction(LLAction.InitGrabFoodOrderingFinish)
    }

    fun dispatchActionShowCustomBadgesStart() {
        dispatchAction(LLAction.ShowCustomBadgesStart)
    }

    /**
     * Read through state(); set by SetVenueData and ChangeLevelStart and used by badge toggling
     * and removeMapboxFeatureCollectionForCurrentOrdinal.
     */
    val renderedOrdinal: Int get() {
        return state().renderedOrdinal
    }


    /**
     * Copies only latitude and longitude of the camera target into a new LatLng; throws if the
     * camera has no target.
     */
    val mapboxCenter: LatLng get() {
        val target = mapboxMap.cameraPosition.target!!
        return LatLng(target.latitude, target.longitude)
    }

    /**
     * Replaces the LiveData with a fresh initial state. Observers attached to a previous LiveData
     * stay on the old object and see no later changes.
     */
    fun initLLViewModelState() {
        llState = MutableLiveData(llPrivateDI().initialLLStateCreator.createInitialState())
    }

    /**
     * True until initLLViewModelState has run.
     */
    fun llStateIsNotInitialized() = !this::llState.isInitialized

    /**
     * After the first pass, switches the polling delay from 1000 ms to the regular interval.
     */
    var initialDynamicPOIPollComplete: Boolean = false
    /**
     * Set from outside the class; while it is false, polling skips updates but keeps looping.
     */
    var activityIsVisible: Boolean = false

    // Polls dynamic POIs for as long as the view model lives: first after 1 second, then every 15 seconds
    fun maybeBeginPollingForDynamicPOIs() {
        // The loop runs until viewModelScope is cancelled. Each pass updates only when the state
        // exists, the activity is visible, venue and POI index are loaded, and the venue has
        // dynamic POIs. The first pass runs at once, with no delay before it.
        if (isPollingForDynamicPOIsInProgress) {
            return
        }

        isPollingForDynamicPOIsInProgress = true
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
            while (true) {
                if (!llStateIsNotInitialized() && activityIsVisible) {
                    val state = llState.value
                    state?.let {
                        val venue = state.venue
                        if (venue != null) {
                            state.poisByID?.let { poisByID ->
                                if (venue.hasDynamicPOIs) {
                                    // postUpdateFunction passes the updated POIs to the
                                    // updateDynamicPOIs overload that takes this view model.
                                    updateDynamicPOIs(
                                        accountID = llConfig().requireAccountID(),
                                        venueID = venue.id,
                                        poisByID = poisByID,
                                        pois = state().pois!!,
                                        postUpdateFunction = { updatedPOIs -> updateDynamicPOIs(this@LLViewModel, updatedPOIs) }
                                    )
                                }
                            }
                        }
                    }
                }

                // The flag is set even when the first pass skipped updating, for example while the
                // activity was hidden.
                if (initialDynamicPOIPollComplete) {
                    delay(DYNAMIC_POIS_SYNCHRONIZER_POLLING_FREQUENCY_MILLIS)
                } else {
                    initialDynamicPOIPollComplete = true
                    delay(1000)
                }
            }
        }
    }

    fun maybeLogSearchAnalyticsEvent(
        proximitySearchQuery: ProximitySearchQuery,
        searchResultPOIs: List<SearchResultPOI>
    ) {
        // A proximity query without text is not logged.
        if (proximitySearchQuery.query != null) {
            val logSearchAnalyticsEventAction = LLAction.LogSearchAnalyticsEvent(
                proximitySearchQuery.requireQuery(),
                searchResultPOIs,
                proximitySearchQuery.searchMethod,
                proximitySearchQuery.isUserInitiated,
                generateAnalyticsEventsTimestamp()
            )
            // By default the event goes through the debounced function in a new coroutine; with
            // doPreventDebouncingAnalyticsEvents set, every event is dispatched immediately.
            if (!llConfig().doPreventDebouncingAnalyticsEvents) {
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    debounceLogSearchAnalyticsEventFunction(logSearchAnalyticsEventAction, this)
                }
            } else {
                dispatchAction(logSearchAnalyticsEventAction)
            }
        }
    }

}
