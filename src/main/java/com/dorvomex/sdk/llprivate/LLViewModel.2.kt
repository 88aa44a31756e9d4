package com.dorvomex.sdk.llprivate

import androidx.lifecycle.b_2

internal class LLViewModel : b_2() {

    /**
     * When false, the security lane selection screen is skipped and the general lane is chosen
     * automatically.
     */
    private var allowSecurityLaneSelection: Boolean = true

    /**
     * Lets the path finder store its filtered edges in state so later calculations can reuse them.
     * Requires `llState.value` to be non-null.
     */
    private val cacheNavEdgesFilteredFunction: (Map<String, List<NavEdge>>) -> Unit = { navEdgesFiltered ->
        llState.value!!.navEdgesFiltered = navEdgesFiltered
    }

    /**
     * Actions are dispatched one at a time, in list order.
     */
    private val dispatchMultipleActions: (List<LLAction>) -> Unit = { llActions ->
        llActions.forEach { dispatchAction(it) }
    }

    /**
     * Start actions compute nav paths and segments, then dispatch the matching Finish action.
     * Finish actions only choose which actions follow from the stored results.
     */
    private suspend fun calculateNavPathAndNavSegmentsSideEffect(llAction: LLAction) {
        // Finish actions decide which actions follow the calculated nav paths
        if (llAction != LLAction.CalculateNavPathForNavigationSecurityLaneSelectionStart &&
            llAction != LLAction.CalculateNavPathForDirectionsSummaryStart &&
            llAction != LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart &&
            llAction != LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart
        ) {
            val actions: List<LLAction> = when (llAction) {
                is LLAction.CalculateNavPathForNavigationSecurityLaneSelectionFinish -> {
                    // With no venue queue types there is no lane to choose, so go straight to the
                    // directions summary.
                    if (navSegmentsExistForAtLeastOneAccessibilityType(LLStateAccessor.stateOf(this).navSegmentsByNavAccessibilityType)) {
                        if (LLStateAccessor.stateOf(this).venue!!.queueTypes.isEmpty()) {
                            actionsForProceedingToDirectionsSummary(LLStateAccessor.stateOf(this))
                        } else if (aNavPathGoesThroughSecurityCheckpoint(LLStateAccessor.stateOf(this).navPathsByNavAccessibilityType)) {
                            if (allowSecurityLaneSelection) {
                                listOf(LLAction.ShowNavigationSecurityLaneSelectionStart)
                            } else {
                                // The `!!` assumes a venue whose paths cross a security checkpoint
                                // always has a security lane queue type.
                                val securityLaneQueueType = queueTypeTypeSecurityLane(LLStateAccessor.stateOf(this).venue!!.queueTypes)!!
                                // With lane selection turned off, the general lane is picked on
                                // the user's behalf and the summary is recalculated with it. If
                                // there is no general subtype, proceed with the current results.
                                val generalQueueSubtype = queueTypeTypeSecurityLaneGeneral(listOf(securityLaneQueueType))
                                if (generalQueueSubtype != null) {
                                    listOf<LLAction>(
                                        LLAction.SetSelectedQueueSubtypes(mapOf(securityLaneQueueType to listOf(generalQueueSubtype)))
                                    ) + LLAction.CalculateNavPathForDirectionsSummaryStart
                                } else {
                                    actionsForProceedingToDirectionsSummary(LLStateAccessor.stateOf(this))
                                }
                            }
                        } else {
                            actionsForProceedingToDirectionsSummary(LLStateAccessor.stateOf(this))
                        }
                    } else if (llAction.originAndDestinationOnSameNode) {
                        listOf(LLAction.ShowNavigationNoRouteSameOriginAndDestinationDialogStart)
                    } else {
                        listOf(LLAction.ShowNavigationNoRouteFoundDialogStart)
                    }
                }
                is LLAction.CalculateNavPathForDirectionsSummaryFinish -> {
                    if (navSegmentsExistForAtLeastOneAccessibilityType(LLStateAccessor.stateOf(this).navSegmentsByNavAccessibilityType)) {
                        actionsForProceedingToDirectionsSummary(LLStateAccessor.stateOf(this))
                    } else if (llAction.originAndDestinationOnSameNode) {
                        listOf(LLAction.ShowNavigationNoRouteSameOriginAndDestinationDialogStart)
                    } else {
                        listOf(LLAction.ShowNavigationNoRouteFoundDialogStart)
                    }
                }
                is LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIFinish -> {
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
                        // Navigation input is hidden before route guidance starts.
                        listOf<LLAction>(LLAction.HideNavigationInputStart) + actionsForProceedingToRouteGuidance(LLStateAccessor.stateOf(this))
                    } else if (llAction.originAndDestinationOnSameNode) {
                        listOf(LLAction.ShowNavigationNoRouteSameOriginAndDestinationDialogStart)
                    } else {
                        listOf(LLAction.ShowNavigationNoRouteFoundDialogStart)
                    }
                }
                else -> throw IllegalArgumentException("Unhandled action |$llAction| in calculateNavPathAndNavSegmentsSideEffect")
            }
            dispatchMultipleActions(actions)
            // Return here so a Finish action never falls through into the path calculation below.
            return
        }
        val navPathsByNavAccessibilityType = mutableMapOf<NavAccessibilityType, NavPath>()
        val multipointLocations = ArrayList(LLStateAccessor.stateOf(this).multipointLocations)
        // Every multipoint location after the first is a stop
        val stopLLLocations = arrayListOf<LLLocation>()
        // Every location after the first is a stop, and that includes the final destination. For
        // example, [A, B, C] gives stops [B, C] and the legs A→B and B→C.
        multipointLocations.forEachIndexed { index, llLocation ->
            if (index >= 1) {
                stopLLLocations.add(llLocation!!)
            }
        }
        // `first()` and `last()` throw if `multipointLocations` is empty. Elements may be null,
        // and the null check below handles that.
        LLStateAccessor.stateOf(this).origin = LLStateAccessor.stateOf(this).multipointLocations.first()
        llState.value!!.destination = LLStateAccessor.stateOf(this).multipointLocations.last()
        val navAccessibilityTypesOfThisIteration = (
            if (llAction == LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart &&
                llAction == LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart
            ) {
                arrayOf(LLStateAccessor.stateOf(this).navAccessibilityType)
            } else {
                NavAccessibilityType.values()
            }
        ).asList()
        var originAndDestinationOnSameNode = false
        if(LLStateAccessor.stateOf(this).origin == null || LLStateAccessor.stateOf(this).destination == null) {
            for (navAccessibilityType in navAccessibilityTypesOfThisIteration) {
                navPathsByNavAccessibilityType[navAccessibilityType] = EMPTY_NAV_PATH
            }
        } else {
            // With no origin or destination, each accessibility type gets `EMPTY_NAV_PATH` and no
            // graph is loaded.
            val (navNodes, navEdges) = lazyLoadNavGraphIntoLLState(LLStateAccessor.stateOf(this).pois!!)
            val selectedQueueSubtypesForShortestPathCalculation = when (llAction) {
                // For security lane selection every queue subtype is allowed, so there are paths
                // through each lane to choose between. Otherwise only the selected subtypes are
                // used.
                LLAction.CalculateNavPathForNavigationSecurityLaneSelectionStart -> allQueueSubtypesByType(LLStateAccessor.stateOf(this))
                else -> LLStateAccessor.stateOf(this).selectedQueueSubtypes
            }
            // Need to do this one pair of origin and destination at a time, simulating overall journey
            for ((index, stopLLLocation) in stopLLLocations.withIndex()) {
                // Each leg starts at the previous stop. The first leg starts at the overall
                // origin.
                val origin = if (index > 0) {
                    stopLLLocations[index - 1]
                } else {
                    LLStateAccessor.stateOf(this).origin!!
                }
                val destination = stopLLLocation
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
                // `navPaths[destination]` is null when this leg has no path for that accessibility
                // type. Its edges then count as empty.
                for (navAccessibilityTypeAndNavPathPair in navPathsByNavAccessibilityTypePair.mapValues { (_, navPaths) ->
                    navPaths[destination]
                }) {
                    val navAccessibilityType = navAccessibilityTypeAndNavPathPair.key
                    val stopsSubsequentNavPath = navAccessibilityTypeAndNavPathPair.value
                    val newNavEdgesList = arrayListOf<com.dorvomex.sdk.llprivate.NavEdge>()
                    // Edges from earlier legs come first, so the combined path keeps the order of
                    // the journey.
                    if(navPathsByNavAccessibilityType.containsKey(navAccessibilityType)) {
                        newNavEdgesList.addAll(navPathsByNavAccessibilityType[navAccessibilityType]!!.navEdges)
                    }
                    val stopsSubsequentNavEdges = stopsSubsequentNavPath?.navEdges?.toMutableList() ?:  mutableListOf<com.dorvomex.sdk.llprivate.NavEdge>()
                    if(stopsSubsequentNavEdges.size > 0) {
                        // The last edge of each leg is marked as a stop and given the stop's
                        // location. This changes the edge object returned by the path finder. A
                        // leg with no edges gets no marker.
                        val stopLLEdge = stopsSubsequentNavEdges.last()
                        stopLLEdge.stop = true
                        stopLLEdge.location = destination
                    }
                    newNavEdgesList.addAll(stopsSubsequentNavEdges)
                    navPathsByNavAccessibilityType[navAccessibilityType] = NavPath(newNavEdgesList)
                    // The flag is set if any single leg starts and ends on the same node.
                    if (stopsSubsequentNavPath != null && stopsSubsequentNavPath.originAndDestinationOnSameNode) {
                        originAndDestinationOnSameNode = true
                    }
                }
            }
        }
        val navSegmentsByNavAccessibilityType = when {
            // Without an origin or destination no segments are derived. The Finish handlers then
            // show a no-route dialog.
            LLStateAccessor.stateOf(this).origin == null || llState.value!!.destination == null -> emptyMap()
            else -> deriveNavSegmentsFromNavPaths(
                LLStateAccessor.stateOf(this).origin!!,
                llState.value!!.destination!!,
                navAccessibilityTypesOfThisIteration,
                navPathsByNavAccessibilityType
            )
        }
        val action = when(llAction) {
            LLAction.CalculateNavPathForNavigationSecurityLaneSelectionStart -> LLAction.CalculateNavPathForNavigationSecurityLaneSelectionFinish(navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType, originAndDestinationOnSameNode)
            LLAction.CalculateNavPathForDirectionsSummaryStart -> LLAction.CalculateNavPathForDirectionsSummaryFinish(navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType, originAndDestinationOnSameNode)
            LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart -> LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIFinish(navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType, originAndDestinationOnSameNode)
            LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart -> LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIFinish(navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType, originAndDestinationOnSameNode)
            else -> throw IllegalStateException("Wrong action type |$llAction| for calculateNavPathAndNavSegments")
        }
        dispatchAction(action)
    }

    private suspend fun calculateWalkTimesSideEffect(llAction: LLAction) {
        when(llAction) {
            is LLAction.CalculateWalkTimesStart -> {
                val currentLocation = LLStateAccessor.stateOf(this).currentLocation
                // Without a current location there is nothing to measure from, so no walk times
                // are produced. A null result is also turned into an empty map.
                var llLocationWalkTimeSeconds: Map<LLLocation, Double>? =
                    if (currentLocation == null) {
                        mapOf()
                    } else {
                        val llLocations = llAction.llLocations
                        addTransitTimeToLLLocations(currentLocation, llLocations)
                    }
                llLocationWalkTimeSeconds = llLocationWalkTimeSeconds ?: mapOf()
                dispatchAction(LLAction.CalculateWalkTimesFinish(llLocationWalkTimeSeconds))
            }
            is LLAction.CalculateWalkTimesFinish -> {
                val actions = arrayListOf<LLAction>()
                val selectedPOI = LLStateAccessor.stateOf(this).selectedPOI
                if (selectedPOI != null) {
                    // Once walk times are calculated, the selected POI view and the search results
                    // are refreshed.
                    actions.add(LLAction.PopulatePOIViewStart(selectedPOI, null, false))
                }
                actions.addAll(actionsForUpdateSearchViewResults(LLStateAccessor.stateOf(this).isNavigationInputDisplayed))
                dispatchMultipleActions(actions)
            }
            else -> throw IllegalArgumentException("Unhandled action |$llAction| in handling of calculateWalkTimesSideEffect")
        }
    }

}
