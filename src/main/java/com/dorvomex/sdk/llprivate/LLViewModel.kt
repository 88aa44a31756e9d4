package com.dorvomex.sdk.llprivate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.x_2
import com.mapbox.mapboxsdk.maps.MapboxMap

class LLViewModel(application: Application) : AndroidViewModel(application) {

    lateinit var llState: x_2<LLState>
    lateinit var mapboxMap: MapboxMap
    private val llSharedPreferences = LLSharedPreferences()

    internal val searchController = SearchController(this)

    /**
     * Actions are dispatched one by one, in list order.
     */
    private val dispatchMultipleActions: (llActions: List<LLAction>) -> Unit =
            {llActions -> llActions.forEach{ action -> dispatchAction(action)}}

    /**
     * Passed to the path search with the current navEdgesFiltered, so a newly filtered edge map is
     * stored in LLState for later searches.
     */
    private val cacheNavEdgesFilteredFunction = {navEdgesFiltered: Map<String, List<NavEdge>> -> dispatchAction(LLAction.SetNavEdgesFiltered(navEdgesFiltered)) }

    private val debounceLogSearchAnalyticsEventFunction = debounceFunctionFactory<LLAction.LogSearchAnalyticsEvent>(1000, this::dispatchAction)

    // Maps each location to its transit time from the origin along the shortest path.
    private suspend fun addTransitTimeToLLLocations(originLLLocation: LLLocation, locations: List<LLLocation>) : Map<LLLocation, Double> {
        // Both assertions throw if the state has no value or its POIs are not loaded yet, so call
        // this only after POIs are in LLState.
        val pointOfInterests = llState.value!!.pois!!
        val (navNodes, navEdges) = lazyLoadNavGraphIntoLLState(pointOfInterests)

        val llLocationsToNavPathsMap = findShortestPathsForQueueSubtypesAndAccessibilityType(navNodes, navEdges, LLStateAccessor.getLLState(this).navEdgesFiltered, originLLLocation, locations, LLStateAccessor.getLLState(this).selectedQueueSubtypes, LLStateAccessor.getLLState(this).navAccessibilityType, cacheNavEdgesFilteredFunction)
        return locations.associate { locationToMeasure ->
            locationToMeasure to llLocationsToNavPathsMap[locationToMeasure]!!.transitTime()
        }
    }

    private var isPollingForDynamicPOIsInProgress = false
    private var initialDynamicPOIPollComplete = false

    private var activityIsVisible = false

    private var allowSecurityLaneSelection = true

    internal fun buildIndicesAndSaveIntoLLState(pois: List<POI>) {
        val indices = buildIndices(pois)
        dispatchAction(LLAction.SetSearchIndices(indices))
    }


}
