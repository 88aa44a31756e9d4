package com.dorvomex.sdk.llprivate

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.dorvomex.sdk.R

internal class LLViewModel : ViewModel() {

    private val llSharedPreferences: LLSharedPreferences = LLSharedPreferences()
    internal val searchController: SearchController = SearchController(this)

    /**
     * Callback handed to path finding so that filtered edges built during the search are saved
     * into state for later searches.
     */
    private val cacheNavEdgesFilteredFunction: (Map<String, List<NavEdge>>) -> Unit = { filteredNavEdgesBySubtypeAsJava ->
        val filteredNavEdgesBySubtype = filteredNavEdgesBySubtypeAsJava
        dispatchAction(LLAction.CacheNavEdgesFiltered(filteredNavEdgesBySubtype))
    }

    /**
     * Actions are dispatched one by one in list order, so later actions see the state left by
     * earlier ones.
     */
    private val dispatchMultipleActions: (List<LLAction>) -> Unit = { actions ->
        actions.forEach { action -> dispatchAction(action) }
    }

    private suspend fun proximitySearchSideEffect() {
        // Requires a non-null proximity search query in state, or this throws.
        searchController.proximitySearch(llState.value!!.proximitySearchQuery!!)
    }

    private suspend fun recalculateNavPathAndNavSegmentsSideEffect(action: LLAction) {
        when (action) {
            LLAction.RecalculateNavPathForDirectionsSummaryStart, LLAction.RecalculateNavPathForRouteGuidanceStart -> {
                val navAccessibilityTypes = NavAccessibilityType.values().toList()
                var navPathsByNavAccessibilityType = llState.value!!.navPathsByNavAccessibilityType
                var navSegmentsByNavAccessibilityType = llState.value!!.navSegmentsByNavAccessibilityType
                // Only recompute the paths when the current location has strayed too far from the current path
                if (isDistanceFromCurrentLocationToNavPathGreaterThanThreshold(llState.value!!.currentLocation!!, llState.value!!.currentNavPath)) {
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
                    // Only one destination was searched, so each accessibility type keeps just
                    // that destination's path; a missing entry throws here.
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
                // Trimming runs even when the paths were not recomputed, so edges already walked
                // are always dropped from the result.
                val trimmedNavPathsByNavAccessibilityType = removeNavEdgesThatHaveAlreadyBeenWalkedAndTrimNavPathsToCurrentLocation(
                    navPathsByNavAccessibilityType,
                    llState.value!!.currentLocation!!
                )
                // The finish action mirrors the start action; the else branch cannot be reached
                // from the outer when.
                val finishAction: LLAction.CalculateNavPathFinish = when (action) {
                    LLAction.RecalculateNavPathForDirectionsSummaryStart -> LLAction.RecalculateNavPathForDirectionsSummaryFinish(trimmedNavPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType)
                    LLAction.RecalculateNavPathForRouteGuidanceStart -> LLAction.RecalculateNavPathForRouteGuidanceFinish(trimmedNavPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType)
                    else -> throw IllegalStateException("Wrong action type |$action| for recalculateNavPathAndNavSegments")
                }
                dispatchAction(finishAction)
            }
            is LLAction.RecalculateNavPathForDirectionsSummaryFinish -> {
                // If the summary was closed while the path was being calculated, the result is
                // ignored and nothing is dispatched.
                if (llState.value!!.isDirectionsSummaryDisplayed) {
                    val actions = mutableListOf<LLAction>()
                    // When no accessibility type has segments, the user is sent back to navigation
                    // input and shown a no-route dialog.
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
                        actions += actionsPoppingNavigationBackstackToReturnToNavigationInput(llState.value!!)
                        actions.add(LLAction.ShowNavigationNoRouteFoundDialogStart)
                    }
                    dispatchMultipleActions(actions)
                }
            }
            is LLAction.RecalculateNavPathForRouteGuidanceFinish -> {
                // If route guidance was closed while the path was being calculated, the result is
                // ignored and nothing is dispatched.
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

    private fun recordShowNavigationInput(automaticallyGetDirections: Boolean, showDirectionsAPICall: Boolean) {
        // Opening navigation input clears the paths, segments and segment index, so nothing from
        // an earlier route carries over.
        llState.value!!.isNavigationInputDisplayed = true
        llState.value!!.navPathsByNavAccessibilityType = emptyMap()
        llState.value!!.navSegmentsByNavAccessibilityType = emptyMap()
        llState.value!!.navSegmentIndex = -123456789
        llState.value!!.automaticallyGetDirections = automaticallyGetDirections
        llState.value!!.showDirectionsAPICall = showDirectionsAPICall
    }

    private fun removeMapboxFeatureCollectionForCurrentOrdinal() {
        val renderedOrdinal = getRenderedOrdinal()
        // Entries are removed from a copy while the original keys are iterated. Every level that
        // shares the rendered ordinal is dropped, not just the first match.
        val mapboxFeatureCollectionForLevel = llState.value!!.mapboxFeatureCollectionForLevel.toMutableMap()
        for (level in llState.value!!.mapboxFeatureCollectionForLevel.keys) {
            if (renderedOrdinal == level.ordinal) {
                mapboxFeatureCollectionForLevel.remove(level)
            }
        }
        llState.value!!.mapboxFeatureCollectionForLevel = mapboxFeatureCollectionForLevel
    }

    private suspend fun renderOrdinal(ordinal: Int) {
        // Progress is reported as 0.0, 0.5 and 1.0. Rendering starts only after all levels for the
        // ordinal are loaded.
        dispatchAction(LLAction.UpdateLevelLoadingProgressListener(0.0, "Started level change"))
        val customBadges = provideCustomBadgesIfShouldBeShown(llState.value!!.areCustomBadgesShown, llState.value!!.customBadges)
        loadAllLevelsForOrdinal(llState.value!!.venue!!, ordinal, llState.value!!.pois!!, customBadges)
        dispatchAction(LLAction.UpdateLevelLoadingProgressListener(0.5, "Level FeatureCollection loaded"))
        dispatchAction(LLAction.RenderCurrentOrdinalStart)
        dispatchAction(LLAction.UpdateLevelLoadingProgressListener(1.0, "Level changed"))
    }

    private fun saveNavAccessibilityTypeSideEffect() {
        // Stored as a boolean, so it is true only for Accessible and false for every other type.
        LLSharedPreferences().saveBooleanSharedPreference(
            R.string.ll_shared_preferences_key_preferWheelchairAccessibleNavigation,
            NavAccessibilityType.Accessible == llState.value!!.navAccessibilityType
        )
    }

    private fun saveRecentSearchesSideEffect() {
        val recentSearchesJSON = recentSearchesObjToJSON(llState.value!!.recentSearches)
        llSharedPreferences.saveSearchResults_RecentSearchResults_Data_json(llState.value!!.venue!!.id, recentSearchesJSON)
    }

    private fun saveSelectedQueueSubtypesSideEffect() {
        // Each queue type is saved separately under its own id.
        for (queueType in llState.value!!.selectedQueueSubtypes.keys) {
            val queueSubtypesJSON = queueSubtypesObjToJSON(llState.value!!.selectedQueueSubtypes.getValue(queueType))
            llSharedPreferences.saveQueueSubtypesSelected_json(queueType.id, queueSubtypesJSON)
        }
    }

    /**
     * The current accessibility type is kept if it has segments. It switches to the opposite type
     * only when that type has segments and the current one has none; if neither has any, it stays
     * unchanged.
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

    internal fun updatePOIsWithSecurityLanesForSecurityPOIs(pois: List<POI>, securityLanes: Map<String, POI>) {
        val venue = llState.value!!.venue!!
        // A venue with no queue types gets no security lane derivation, and the POIs are not
        // re-dispatched.
        if (!venue.queueTypes.isEmpty()) {
            deriveSecurityLanesForSecurityPOIs(pois, securityLanes, llState.value!!.venue!!.queueTypes)
            dispatchAction(LLAction.SetPOIs(pois))
        }
    }

    fun bitmapForPOICategory(category: String): Bitmap? {
        if (category.isBlank()) {
            return null
        }
        // Throws if the category bitmap map has not been set yet.
        val bitmap = llState.value!!.categoryToBitmap!![category]
        if (bitmap != null) {
            return bitmap
        }
        // Fall back to the bitmap of the super category
        val superCategory = extractSuperCategoryFromCategory(category)
        // Recursion ends once no non-blank super category can be extracted, and null is returned
        // then.
        return if (superCategory != null && !superCategory.isBlank()) {
            bitmapForPOICategory(superCategory)
        } else {
            null
        }
    }

}
