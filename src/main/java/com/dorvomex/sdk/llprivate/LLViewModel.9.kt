package com.dorvomex.sdk.llprivate

import androidx.lifecycle.b_2
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.x_2
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LLViewModel : b_2() {

    private var isPollingForDynamicPOIsInProgress: Boolean = false

    lateinit var llState: x_2<LLState>

    var allowSecurityLaneSelection: Boolean = true
    /**
     * Search analytics events go through a 1000 ms debounce before being dispatched.
     */
    private val debounceLogSearchAnalyticsEventFunction: (LLAction.LogSearchAnalyticsEvent, CoroutineScope) -> Unit =
        debounceFunctionFactory(1000L) { logSearchAnalyticsEventAction: LLAction.LogSearchAnalyticsEvent, _: CoroutineScope ->
            dispatchAction(logSearchAnalyticsEventAction)
        }

    val dispatchMultipleActions: (List<LLAction>) -> Unit = { llActions ->
        llActions.forEach { dispatchAction(it) }
    }

    fun dispatchActionInitGrabFoodOrderingFinish() {
        dispatchAction(LLAction.InitGrabFoodOrderingFinish)
    }

    fun dispatchActionShowCustomBadgesStart() {
        dispatchAction(LLAction.ShowCustomBadgesStart)
    }

    fun getRenderedOrdinal(): Int {
        return state().renderedOrdinal
    }

    lateinit var mapboxMap: MapboxMap

    fun getMapboxCenter(): LatLng {
        // Throws if mapboxMap is not yet set or the camera has no target.
        val target = mapboxMap.cameraPosition.target!!
        return LatLng(target.latitude, target.longitude)
    }

    fun initLLViewModelState() {
        llState = x_2(llPrivateDI().initialLLStateCreator.createInitialState())
    }

    fun llStateIsNotInitialized() = !this::llState.isInitialized

    var initialDynamicPOIPollComplete: Boolean = false
    var activityIsVisible: Boolean = false

    // Polls dynamic POIs for as long as the view model lives: first after 1 second, then every 15 seconds
    fun maybeBeginPollingForDynamicPOIs() {
        // The flag is never cleared, so each view model runs at most one polling loop however
        // often this is called.
        if (isPollingForDynamicPOIsInProgress) {
            return
        }

        isPollingForDynamicPOIsInProgress = true
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
            while (true) {
                // The lateinit check comes first because reading llState before
                // initLLViewModelState throws; while the activity is hidden the loop keeps
                // sleeping but fetches nothing.
                if (!llStateIsNotInitialized() && activityIsVisible) {
                    val state = llState.value
                    state?.let {
                        val venue = state.venue
                        if (venue != null) {
                            state.poisByID?.let { poisByID ->
                                if (venue.hasDynamicPOIs) {
                                    // This expects state().pois to be non-null whenever poisByID
                                    // is set.
                                    updateDynamicPOIs(
                                        accountID = llConfig().requireAccountID(),
                                        venueID = venue.id,
                                        poisById = poisByID,
                                        pois = state().pois!!,
                                        dynamicPOIUpdateAction = { llAction -> dispatchAction(llAction) }
                                    )
                                }
                            }
                        }
                    }
                }

                // The first pass runs straight away and then waits 1000 ms; every later pass waits
                // 15000 ms. The flag flips even when that first pass was skipped.
                if (initialDynamicPOIPollComplete) {
                    delay(15000)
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
        // No event is logged for a search without a query.
        if (proximitySearchQuery.query != null) {
            val logSearchAnalyticsEventAction = LLAction.LogSearchAnalyticsEvent(
                proximitySearchQuery.requireQuery(),
                searchResultPOIs,
                proximitySearchQuery.searchMethod,
                proximitySearchQuery.isUserInitiated,
                generateAnalyticsEventsTimestamp()
            )
            // With debouncing turned off in the config, each event is dispatched at once.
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
