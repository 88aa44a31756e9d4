/*
 * Builds ordered lists of LLAction values that describe UI, camera, search and navigation changes
 * for the map screen, based on an LLState snapshot plus camera and location inputs. The shown
 * functions only read the state and return new lists; they dispatch nothing themselves, so the
 * order of entries in each list is the order callers receive them. Higher-level builders compose
 * lower ones. For example, selecting a POI goes through the level-change-and-zoom builder, which
 * calls the level-change builder, which adds the marker show/hide action. The navigation step
 * builder chains into the render, highlight and camera helpers. Some builders take an LLViewModel
 * and read state from it through getState, or read the rendered ordinal and camera from it.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import com.dorvomex.sdk.llprivate.LLAction.DehighlightPOIsStart
import com.dorvomex.sdk.llprivate.LLAction.HidePOIViewStart
import com.dorvomex.sdk.llprivate.LLAction.HideSearchViewStart
import com.dorvomex.sdk.llprivate.LLAction.HighlightPOIsStart
import com.dorvomex.sdk.llprivate.LLAction.RecalculateNavPathForDirectionsSummaryStart
import com.dorvomex.sdk.llprivate.LLAction.RecalculateNavPathForRouteGuidanceStart
import com.dorvomex.sdk.llprivate.LLAction.SetOriginStart
import com.dorvomex.sdk.llprivate.LLAction.ShowCustomBadgesStart
import com.dorvomex.sdk.llprivate.LLAction.ShowNavigationStepXStart
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Locale

//------------------------------------------------------------------------------
fun actionForHighlightingNavigationPOIPolygons(origin: LLLocation?, destination: LLLocation?, intermediateStoppage: List<LLLocation> = emptyList()) : LLAction {
    // Collects POIs in the order destination, intermediate stops, origin. Any location that is not
    // a POI is skipped. For example, a non-POI origin, destination POI A and stops [POI B,
    // non-POI] give [A, B].
    val pois = mutableListOf<LLLocation>()
    if (destination is POI) {
        pois.add(destination)
    }
    // as? turns each non-POI stop into null, and filterNotNull then drops those nulls while
    // keeping the order of the remaining stops.
    val intermediationPOIs: List<POI?> = intermediateStoppage.map { it as? POI }
    pois += intermediationPOIs.filterNotNull()
    if (origin is POI) {
        pois.add(origin)
    }

    return LLAction.HighlightPOIPolygonsStart(pois)
}
//------------------------------------------------------------------------------
fun actionsForSettingMapBounds(llState: LLState): LLAction? {
    // The venue is asserted non-null and throws if absent. A venue without bounds yields null
    // instead of an action, so the caller can skip setting bounds.
    return if (null == llState.venue!!.venueBounds) {
        null
    } else {
        LLAction.SetMapBoundsStart(llState.venue!!.venueBounds!!)
    }
}
//------------------------------------------------------------------------------
private fun actionForZoomToPathOrPoint(latLngs: List<LatLng>, location: LLLocation): LLAction {
    // Fewer than two points cannot span a box. With zero or one point the camera pans to the
    // location using its own radius. For example, one POI gives PanAndZoomStart, while two POIs
    // give FitBoundsStart over both.
    return if (2 > latLngs.size) {
        LLAction.PanAndZoomStart(
            location.latLng,
            location.radius,
            true
        )
    } else {
        LLAction.FitBoundsStart(latLngs, true)
    }
}
//------------------------------------------------------------------------------
fun actionsForChangingLevel(llState: LLState, level: Level): List<LLAction> {
    // The level change comes first, followed by the marker show/hide action for the new level's
    // ordinal.
    var actions = mutableListOf<LLAction>()

    actions.add(LLAction.ChangeLevelStart(level))
    actions.addAll(actionsForShowOrHideMarkers(llState.markers, level.ordinal))

    return actions
}
//------------------------------------------------------------------------------
fun actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(llState: LLState, level: Level, newTarget: LatLng, currentCameraPosition: CameraPosition, followMeModeIsActive: Boolean, userPannedAwayFromBuilding: Boolean): List<LLAction> {
    // Starts from the plain level-change actions and then adds camera and highlight actions for
    // the new level.
    var actions = actionsForChangingLevel(llState, level)

    val searchResultPOIsForLevel = getSearchResultPOIsForLevel(
        llState.searchResultPOIs, level
    )
    // There are three outcomes. If the POI view is closed and results exist on this level, the
    // results are shown. Otherwise, if the camera target is outside the building and the user has
    // not panned away, the camera pans to the building. Otherwise only the level-change actions
    // remain.
    if (!llState.isPOIViewDisplayed && searchResultPOIsForLevel.isNotEmpty()) {
        // A single result opens its POI view, but not in follow-me mode, because opening a view
        // with a window also adds SetFollowMeModeStart(false). With several results, or in
        // follow-me mode, the camera fits the results on this level instead.
        if (1 == searchResultPOIsForLevel.size && !followMeModeIsActive) {
            actions += actionsForOpeningPOIView(
                searchResultPOIsForLevel.first(),
                currentCameraPosition.bearing,
                llState.currentLocation,
                "searchResultList"
            )
        } else {
            actions += actionsForPanAndZoomToResultsBoundingBoxOnLevel(level, searchResultPOIsForLevel, llState)
        }

        // The highlight is appended after the camera actions in both sub-branches.
        actions += LLAction.HighlightPOIsStart(searchResultPOIsForLevel)
    } else if (!isLatLngInBoundsPolygon(newTarget, level.building.boundsPolygon) && !userPannedAwayFromBuilding) {
        val buildingRadius = buildingRadiusApproximation(level.building)
        actions += LLAction.PanAndZoomStart(
            level.building.center,
            buildingRadius,
            true
        )
    }

    return actions
}
//------------------------------------------------------------------------------
fun actionsForClearingSearchInputField(): List<LLAction> {
    // Clears the query and the more-results hint, removes highlights, and drops the stored search
    // results by setting them to null. The custom badges are then shown again in place of the
    // highlights.
    return listOf(
        LLAction.ClearSearchInputFieldStart,
        LLAction.HideMoreResultsIndicatorStart,
        LLAction.DehighlightPOIsStart,
        LLAction.SetSearchResultPOIs(null /* searchResultPOIs */),
        LLAction.ShowCustomBadgesStart
    )
}
//------------------------------------------------------------------------------
fun actionsForHideLevelSelector(): List<LLAction> {
    // Reverses actionsForShowLevelSelector: it hides the selector, re-enables its button and
    // brings the search view back.
    return listOf(
        LLAction.HideLevelsSelectorStart,
        LLAction.EnableLevelsSelectorButtonStart,
        LLAction.ShowSearchViewStart
    )
}
//------------------------------------------------------------------------------
fun actionsForHidingNavigationInputToReturnToMainScreen(llState: LLState, cameraPosition: CameraPosition): List<LLAction> {
    // Ends navigation and removes its lines and polygon highlights before the input is hidden and
    // the search view is shown.
    var actions = mutableListOf<LLAction>()
    actions.add(
        LLAction.EndNavigation
    )
    actions.add(
        LLAction.RemoveNavigationLinesStart
    )
    actions.add(
        LLAction.DehighlightPOIPolygonsStart
    )
    actions.add(
        LLAction.HideNavigationInputStart
    )
    actions.add(
        LLAction.ShowSearchViewStart
    )

    /* Reopen the POI view that was shown before the navigation input, if any. */
    if (null != llState.poiToShowUponReturnToPOIView) {
        // The stored POI is reopened with no userPositionSource, so the default null is used. It
        // is then highlighted on its own.
        val _poiToShowUponReturnToPOIView = llState.poiToShowUponReturnToPOIView!!
        actions.addAll(actionsForOpeningPOIView(_poiToShowUponReturnToPOIView, cameraPosition.bearing, llState.currentLocation))
        actions.add(
            LLAction.HighlightPOIsStart(
                listOf(_poiToShowUponReturnToPOIView)
            )
        )
    }

    return actions
}
//------------------------------------------------------------------------------
fun actionsForHighlightingPOIsForSuggestedLocations(llViewModel: LLViewModel, llState: LLState, cameraPosition: CameraPosition, pois: List<POI>): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // For example, if pois holds A and B and poisOnOrdinal returns only A for the rendered
    // ordinal: onlyOneOverallResult is false, onlyOneResultOnTheCurrentLevel is true and
    // isAllResultsOnLevel is false. The result highlights both, stores them, shows the indicator
    // and tooltip, and skips the zoom.
    val onlyOneOverallResult = ((1 == pois.size))
    val onlyOneResultOnTheCurrentLevel = 1 == poisOnOrdinal(pois, llViewModel.renderedOrdinal).size
    val isAllResultsOnLevel = (pois.size == poisOnOrdinal(pois, llViewModel.renderedOrdinal).size)

    // A single result goes through actionsForPOISelected, which handles the level switch and opens
    // the POI view. An empty list falls into the multiple-result path: it highlights nothing,
    // stores an empty result list, shows no indicator (0 == 0), and zooms to the default view
    // because no result is on the selected level.
    if (onlyOneOverallResult) {
        actions.addAll(actionsForPOISelected(pois.first(), llViewModel, cameraPosition, "searchResultList"))

    } else {
        actions.addAll(actionsForMultiplePOIsSelected(pois))
    }

    /* Multiple results: keep them as search results and hint at results not on the current level */
    if (!onlyOneOverallResult) {
        actions.add(LLAction.SetSearchResultPOIs(pois))

        if (!isAllResultsOnLevel) {
            actions.add(LLAction.ShowMoreResultsIndicatorStart)
            actions.add(LLAction.ShowMoreResultsTooltipStart)
        }

        // The zoom filters by llState.selectedLevel rather than by the rendered ordinal. A null
        // selected level falls back to the default view.
        if (!onlyOneResultOnTheCurrentLevel) {
            /* now zoom to fit search results on the selected level */
            actions.addAll(actionsForPanAndZoomToResultsBoundingBoxOnLevel(llState.selectedLevel, pois, llState))
        }
    }

    return actions
}
//------------------------------------------------------------------------------
fun actionsForMaybeCalculateWalkTimesStart(location: CurrentLocation?, llLocations: List<LLLocation>): List<LLAction> {
    // Walk times are only requested when a current location exists; otherwise the list is empty.
    val actions = mutableListOf<LLAction>()
    if (null != location) {
        actions.add(
            LLAction.CalculateWalkTimesStart(llLocations)
        )
    }
    return actions
}
//------------------------------------------------------------------------------
fun actionsForMaybeChangeLevelsForWayPoint(llState: LLState, waypointNavNode: NavNode?): List<LLAction> {
    // A null waypoint, or a waypoint already on the selected level, yields an empty list.
    val actions = mutableListOf<LLAction>()

    if (null != waypointNavNode) {
        val level = waypointNavNode.level
        if (level != llState.selectedLevel) {
            actions.addAll(actionsForChangingLevel(llState, level))
        }
    }

    return actions
}
//------------------------------------------------------------------------------
fun actionsForMaybeFollowMeMode(llState: LLState, followMeModeIsActive: Boolean, location: CurrentLocation?, cameraPosition: CameraPosition, setHeading: Boolean): List<LLAction> {
    // While follow-me mode is active, the builder first applies any origin update for navigation,
    // then centers on the location using its radius, and then switches levels if the location is
    // on another level. A null location contributes only the navigation part.
    val actions = mutableListOf<LLAction>()

    if (followMeModeIsActive) {
        actions += actionsForMaybeFollowMeModeForNavigation(llState, location, setHeading)

        if (null != location) {
            actions += LLAction.PanAndZoomStart(
                location.latLng,
                location.radius,
                true
            )

            // Both flags passed below are true. The level-change helper therefore fits the camera
            // to any search results on the new level instead of opening a single result, and it
            // never pans to the building center.
            if (location.level != llState.selectedLevel) {
                actions.addAll(
                    actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(
                        llState,
                        location.level,
                        cameraPosition.target,
                        cameraPosition,
                        followMeModeIsActive,
                        followMeModeIsActive
                    )
                )
            }
        }
    }

    return actions
}
//------------------------------------------------------------------------------
private fun actionsForMaybeFollowMeModeForNavigation(state: LLState, location: CurrentLocation?, settingCurrentLocationDueToReturning: Boolean): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    val isNavigationInputDisplayed = state.isNavigationInputDisplayed
    val isDirectionsSummaryDisplayed = state.isDirectionsSummaryDisplayed
    val isRouteGuidanceDisplayed = state.isRouteGuidanceDisplayed
    val currentLocation = state.currentLocation

    /* Only move the origin along with the user when navigation started from the current location. */
    val startedNavigationFromFollowMeMode = state.origin is CurrentLocation

    // The builder proceeds only when three things hold. The origin must be the current location.
    // Either areLatLngLevelEqual reports the new location differs from the stored one, or the
    // returning flag is set. And either the location is non-null or the navigation input is shown.
    // For example, a null location while the input is shown clears the origin but triggers no
    // recalculation.
    if (!startedNavigationFromFollowMeMode
        || !((!areLatLngLevelEqual(location, currentLocation)
                || settingCurrentLocationDueToReturning)
            && (null != location || isNavigationInputDisplayed))
        ) {
        return actions
    }

    actions.add(SetOriginStart(location))

    /*
        Recalculate the path shown in (a) directions summary or (b) route guidance
    */
    if (null != location) {
        // If both panels are flagged as displayed, the directions summary recalculation wins and
        // route guidance is not recalculated.
        if (isDirectionsSummaryDisplayed) {
            actions.add(RecalculateNavPathForDirectionsSummaryStart)
        } else if (isRouteGuidanceDisplayed) {
            actions.add(RecalculateNavPathForRouteGuidanceStart)
        }
    }

    return actions
}
//------------------------------------------------------------------------------
fun actionsForMaybePanAndZoomAndSetHeadingToCurrentWayPoint(llState: LLState, waypointNavNode: NavNode?): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    val originNavNode = getOriginNavNodeForNavPathOrIfNoneDefaultToOrigin(llState, llState.currentNavPath)
    // When no waypoint is given, the camera targets the origin node of the current path.
    val targetNavNode = waypointNavNode ?: originNavNode

    // Outside follow-me mode the camera always pans to the target. The origin must be non-null,
    // because its radius sets the zoom.
    if (!llState.followMeMode) {
        actions.add(LLAction.PanAndZoomStart(
            targetNavNode.latLng,
            llState.origin!!.radius,
            true
        ))
    } else if (llState.origin == llState.currentLocation && llState.followMeMode) {
        // When the path has two or more waypoints, only the heading is turned toward the path from
        // the current location, and there is no pan. A single-waypoint path pans to the target
        // instead. If the origin is not the current location, follow-me mode adds nothing.
        if (1 < llState.currentNavPath.wayPoints.size) {
            val newHeading = calculateHeadingFromCurrentLocation(llState.currentLocation!!, llState.currentNavPath)
            actions.add(
                LLAction.SetHeadingStart(
                    newHeading,
                    false /* openScaleView */
                )
            )
        }
        else {
            actions.add(
                LLAction.PanAndZoomStart(
                    targetNavNode.latLng,
                    llState.origin!!.radius,
                    true
                )
            )
        }
    }

    return actions
}
//------------------------------------------------------------------------------
fun actionsForMaybeSettingCurrentLocation(llState: LLState, location: CurrentLocation?, cameraPosition: CameraPosition): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // When positioning is disabled, location updates produce no actions at all. Otherwise they are
    // forwarded with the source "Unknown".
    if (llState.isPositioningEnabled) {
        actions.addAll(
            actionsForSettingCurrentLocation(location, llState, cameraPosition, "Unknown")
        )
    }

    return actions
}
//------------------------------------------------------------------------------
fun actionsForMaybeShowFollowMeModeButton(llState: LLState): List<LLAction> {
    val actions = mutableListOf<LLAction>()
    // The button needs a known current location and map controls that llConfig() does not hide.
    if (llState.currentLocation != null && !llConfig().hideMapControls) {
        actions.add(
            LLAction.ShowFollowMeModeButtonStart
        )
    }
    return actions
}
//------------------------------------------------------------------------------
fun actionsForMaybeTurningOffFollowMeMode(llViewModel: LLViewModel): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    /* Turn off following mode when user pans away */
    val state = getState(llViewModel)

    // Nothing happens until a current location is known.
    if (null != state.currentLocation) {
        val followMeModeIsActive = state.followMeMode

        // During route guidance, the value is false only in one case. Navigation must have started
        // from the current location, it must be on the first segment, the path's origin node must
        // be the very node closest to the origin, and the camera must not be near that node. In
        // every other route-guidance case the value is true. Outside route guidance, the value is
        // whether the camera target is near the current location.
        val isWithinProximityOfWaypoint = if (state.isRouteGuidanceDisplayed) {
            val origin = state.origin!!
            val startedNavigationFromFollowMeMode =  origin is CurrentLocation
            val firstNavSegment = 0 == state.navSegmentIndex
            val originNavNode = getOriginNavNodeForNavPathOrIfNoneDefaultToOrigin(state, state.currentNavPath)
            // An infinite range makes this the closest node on the origin's level regardless of
            // distance. navNodes must be non-null.
            val closestNavNodeToOrigin = findClosestNavNodeOnSameLevelWithinRange(state.navNodes!!, LatLngLevel(origin.latLng, origin.level), Double.POSITIVE_INFINITY)
            // Identity comparison, so the path's origin node must be the same instance found by
            // the search, not just an equal one.
            val originNavNodeMatchesClosestNavNodeToOrigin = originNavNode === closestNavNodeToOrigin

            val cameraTargetNearLocation = isCameraTargetNearLocation(llViewModel.mapboxMap.cameraPosition.target, LatLngLevel(originNavNode.latLng, originNavNode.level), llViewModel.renderedOrdinal, llViewModel.mapboxMap.cameraPosition.zoom)

            !(startedNavigationFromFollowMeMode && firstNavSegment && originNavNodeMatchesClosestNavNodeToOrigin && !cameraTargetNearLocation)
        } else {
            isCameraTargetNearLocation(llViewModel.mapboxMap.cameraPosition.target, state.currentLocation!!, llViewModel.renderedOrdinal, llViewModel.mapboxMap.cameraPosition.zoom)
        }

        val userPannedAway = isWithinProximityOfWaypoint

        // Follow-me mode is switched off only when it is active and the computed value is true.
        if (followMeModeIsActive && userPannedAway) {
            Log.d("dorvomex", "Will dispatch SetFollowMeModeStart(false) followMeMode=|$followMeModeIsActive| userPannedAway=|$userPannedAway|")
            actions.add(LLAction.SetFollowMeModeStart(false))
        }
    }

    return actions
}
//------------------------------------------------------------------------------
fun actionsForMaybeUpdateSearchResults(searchSuggestions: List<SearchSuggestion>, suggestedLocations: List<SearchResultPOI>, displayingNavigationInput: Boolean): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // The results are stored first, then shown either in the navigation input or in the search
    // view.
    actions.addAll(actionsForSettingSearchViewResults(searchSuggestions, suggestedLocations))
    actions.addAll(actionsForUpdateSearchViewResults(displayingNavigationInput))

    return actions
}
//------------------------------------------------------------------------------
fun actionsForMultiplePOIsSelected(pois: List<POI>): List<LLAction> {
    return mutableListOf(
        LLAction.HighlightPOIsStart(pois)
    )
}
//------------------------------------------------------------------------------
fun actionsForOpeningPOIView(poi: POI, currentCameraPositionBearing: Double, currentLocation: CurrentLocation?, userPositionSource: String? = null, openScaleView: Boolean = true): List<LLAction> {
    var actions = mutableListOf<LLAction>()

    /* account for POI view when determining zoom and center latlng for POI */
    val latitudeOffsetToCenterMapAbovePOIView = calculateLatitudeOffsetToCenterPOIInVisibleAreaOfMapAbovePOIView(currentCameraPositionBearing)
    val longitudeOffsetToCenterMapAbovePOIView = calculateLongitudeOffsetToCenterPOIInVisibleAreaOfMapAbovePOIView(currentCameraPositionBearing)
    val newPOIViewCenterLatLng = LatLng(poi.latLng.latitude + latitudeOffsetToCenterMapAbovePOIView, poi.latLng.longitude + longitudeOffsetToCenterMapAbovePOIView)

    // POIs with a window get the full sequence. Walk times are requested if a location is known.
    // Follow-me mode is turned off so the camera stays put. Then the builder pans, swaps the
    // search view for the POI view, populates it and half-expands it, in that order. POIs without
    // a window only get the offset pan.
    if (poi.showWindow) {
        actions.addAll(
            actionsForMaybeCalculateWalkTimesStart(
                currentLocation,
                listOf(poi)
            )
        )

        actions.addAll(
            listOf(
                LLAction.SetFollowMeModeStart(false),
                LLAction.PanAndZoomStart(
                    newPOIViewCenterLatLng,
                    poi.radius,
                    true
                ),
                LLAction.HideSearchViewStart,
                LLAction.ShowPOIViewStart,
                LLAction.PopulatePOIViewStart(poi, userPositionSource, openScaleView),
                LLAction.HalfExpandPOIViewStart
            )
        )
    } else {
        actions.addAll(
            listOf(
                LLAction.PanAndZoomStart(
                    newPOIViewCenterLatLng,
                    poi.radius,
                    true
                ),
            )
        )
    }

    return actions
}
//------------------------------------------------------------------------------
fun actionsForPOIHighlightingChange(llState: LLState): List<LLAction> {
    // A null or empty result list removes highlights and restores custom badges. Otherwise the
    // stored results are highlighted again.
    return if (!llState.searchResultPOIs.isNullOrEmpty()) {
        listOf(
            HighlightPOIsStart(llState.searchResultPOIs!!)
        )
    }
    else {
        listOf(
            DehighlightPOIsStart,
            ShowCustomBadgesStart
        )
    }
}
//------------------------------------------------------------------------------
fun actionsForPOISelected(poi: POI, llViewModel: LLViewModel, cameraPosition: CameraPosition, userPositionSource: String? = null, openScaleView: Boolean = true): List<LLAction> {
    // The POI is highlighted, the level is switched if the POI is elsewhere, and then the POI view
    // opens. State is read from the view model each time it is needed.
    var actions = mutableListOf<LLAction>()

    actions.addAll(actionsForMultiplePOIsSelected(listOf(poi)))

    /* Handle changing levels to show POI */
    if (poi.level != getState(llViewModel).selectedLevel) {
        // Both flags are false. If the POI view is closed and results exist on the new level, the
        // helper may open a single result or fit the results before this POI view is opened.
        actions.addAll(
            actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(
                getState(llViewModel),
                poi.level,
                cameraPosition.target,
                cameraPosition,
                false /* followMeModeIsActive */,
                false /* userPannedAwayFromBuilding */
            )
        )
    }

    /* Open POI */
    actions.addAll(
        actionsForOpeningPOIView(poi, cameraPosition.bearing, getState(llViewModel).currentLocation, userPositionSource, openScaleView)
    )

    return actions
}
//------------------------------------------------------------------------------
fun actionsForPOITapped(poi: POI, cameraPosition: CameraPosition, currentLocation: CurrentLocation?): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // A tap highlights only this POI and opens its view, tagging the position source as "map".
    actions.add(
        LLAction.HighlightPOIsStart(
            listOf(poi)
        )
    )

    actions.addAll(
        actionsForOpeningPOIView(
            poi,
            cameraPosition.bearing,
            currentLocation,
            "map"
        )
    )

    return actions
}
//------------------------------------------------------------------------------
fun actionsForPOIViewFragmentClose(llState: LLState, actions: List<LLAction> /* Used to diff to see if the search input should be shown. */, closeInteraction: Boolean): List<LLAction> {
    // Builds a prefix of actions that is placed before the caller's actions. HidePOIViewStart is
    // added only for a close interaction.
    var additionalActions = mutableListOf<LLAction>()
    if (closeInteraction) {
        additionalActions.add(HidePOIViewStart)
    }
    additionalActions.addAll(
        actionsForPOIHighlightingChange(llState)
    )

    /* Don't show search input while route guidance is displayed, the search view is being hidden, or a POI view is to be shown again */
    if (!llState.isRouteGuidanceDisplayed && ((!actions.contains(HideSearchViewStart)) && !(null != llState.poiToShowUponReturnToPOIView))) {
        additionalActions.add(
            LLAction.ShowSearchViewStart
        )
    }

    // The resulting order is: hide POI view if requested, highlight changes, optional
    // ShowSearchViewStart, then the caller's actions.
    return additionalActions + actions
}
//------------------------------------------------------------------------------
fun actionsForPanAndZoomToDefault(llState: LLState, openScaleView: Boolean): List<LLAction> {
    // Center and radius come from getDefaultLatLng and getDefaultZoomRadius for this state.
    return listOf(
        LLAction.PanAndZoomStart(
            getDefaultLatLng(llState),
            getDefaultZoomRadius(llState),
            openScaleView
        )
    )
}
//------------------------------------------------------------------------------
fun actionsForPanAndZoomToNavNodesBoundingBoxOnOrdinal(llState: LLState): List<LLAction> {
    /* set camera to bounding box of nav nodes */
    val originNavPathNode = getOriginNavNodeForNavPathOrIfNoneDefaultToOrigin(llState, llState.navPathsByNavAccessibilityType.getValue(NavAccessibilityType.Direct))
    // The origin node comes from the Direct path, and Map.getValue throws if no Direct path is
    // stored. The box then collects waypoints of every stored path on that node's ordinal.
    val boundingBoxLatLngs = findBoundingBoxOfWaypointsOnOrdinal(
        originNavPathNode.level.ordinal,
        llState.navPathsByNavAccessibilityType
    )
    // With fewer than two waypoints on the ordinal, the camera pans to the origin, which must be
    // non-null, using the origin's radius.
    val panAndZoomNavNodes = actionForZoomToPathOrPoint(boundingBoxLatLngs, llState.origin!!)
    return listOf(panAndZoomNavNodes)
}
//------------------------------------------------------------------------------
fun actionsForPanAndZoomToResultsBoundingBoxOnLevel(level: Level?, pois: List<POI>, llState: LLState): List<LLAction> {
    if (null != level) {
        // POIs are matched to the level by id, not by ordinal.
        val boundingBoxPOIs = pois.filter { it.level.id == level.id }

        // This fits the positions of the matching POIs; a single matching POI is panned to
        // instead.
        return if (boundingBoxPOIs.isNotEmpty()) {
            listOf(
                actionForZoomToPathOrPoint(
                    boundingBoxPOIs.map { it.latLng },
                    boundingBoxPOIs.first()
                )
            )
        }
        else {
            /* No results on this level, so fall back to the default view */
            actionsForPanAndZoomToDefault(llState, true)
        }
    }
    else {
        return actionsForPanAndZoomToDefault(llState, true)
    }
}
//------------------------------------------------------------------------------
fun actionsForProceedingToDirectionsSummary(llState: LLState): List<LLAction> {
    val actions = mutableListOf<LLAction>()
    // Hides the input, shows and populates the summary, and hides the follow-me button.
    actions.addAll(
        listOf(
            LLAction.HideNavigationInputStart,
            LLAction.ShowNavigationDirectionsSummaryStart,
            LLAction.PopulateNavigationDirectionsSummaryStart,
            LLAction.HideFollowMeModeButtonStart
        )
    )

    // Step 0 is rendered with setHeading false, so the camera fits the bounding box of the path
    // nodes.
    actions.addAll(
        actionsForShowNavigationStepX(
            llState,
            true /* showNavigationDirectionsSummaryUI */,
            false /* showNavigationRouteGuidanceUI */,
            0 /* navSegmentIndex */,
            false /* setHeading */
        )
    )
    return actions
}
//------------------------------------------------------------------------------
fun actionsForProceedingToRouteGuidance(llState: LLState): List<LLAction> {
    val actions = mutableListOf<LLAction>()
    // Shows and populates route guidance, then renders step 0. The follow-me button is added last,
    // and only when a location is known and controls are visible.
    actions.addAll(
        listOf(
            LLAction.ShowNavigationRouteGuidanceStart,
            LLAction.PopulateNavigationRouteGuidanceStart
        )
    )
    actions.addAll(
        actionsForShowNavigationStepX(
            llState,
            false /* showNavigationDirectionsSummaryUI */,
            true /* showNavigationRouteGuidanceUI */,
            0 /* navSegmentIndex */,
            false /* setHeading */
        )
    )
    actions.addAll(
        actionsForMaybeShowFollowMeModeButton(llState)
    )
    return actions
}
//------------------------------------------------------------------------------
fun actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap(
    llViewModel: LLViewModel,
    llState: LLState,
    query: String?,
    autocompletions: List<String>,
    locale: Locale,
    userPositionSource: String? = null,
    openScaleView: Boolean = true,
): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    if (null != query) {
        // The query text is set only when a query is given. The search itself still starts when
        // the query is null.
        actions.add(LLAction.SetQueryStart(query, true))
    }

    // Each autocompletion string becomes a suggestion, and an empty list is passed as null.
    val autocompletionSuggestions = autocompletions.map { SearchSuggestion(it) }
    // The query captures the map center, rendered ordinal and current location as they are at call
    // time, and asks for previous results to be cleared.
    val proximitySearchQuery = ProximitySearchQuery(
        query /* query */,
        autocompletionSuggestions.ifEmpty {null} /* autocompletions */,
        llViewModel.mapboxCenter,
        llViewModel.renderedOrdinal,
        llState.currentLocation,
        true /* shouldClearPreviousResults */,
        locale,
        userPositionSource,
        openScaleView,
        true /* openKeyboardForBadgesOrSearchView */
    )
    actions.add(
        LLAction.ProximitySearchStart(proximitySearchQuery)
    )
    return actions
}
//------------------------------------------------------------------------------
fun actionsForRenderingNavigationDirectionsSummaryAndMaybeChangingLevelsForWayPoint(llState: LLState, waypointNavNode: NavNode?): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // The optional level change comes before the map render, and the polygon highlight comes last.
    actions.addAll(
        actionsForMaybeChangeLevelsForWayPoint(llState, waypointNavNode)
    )

    actions.add(
        LLAction.RenderNavigationDirectionsSummaryMapStart
    )

    /* Highlight the POI polygons of origin, intermediate stops and destination */
    val destination = llState.destination
    // interMediateLocationTemp supplies the intermediate stops whose POIs are highlighted.
    val intermediateStoppage = llState.interMediateLocationTemp
    actions.add(actionForHighlightingNavigationPOIPolygons(llState.origin, destination, intermediateStoppage))

    return actions
}
//------------------------------------------------------------------------------
fun actionsForRenderingNavigationRouteGuidanceAndMaybeChangingLevelsForWayPoint(llState: LLState, waypointNavNode: NavNode?): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // Same order as the directions summary builder: optional level change, render, then polygon
    // highlight.
    actions.addAll(
        actionsForMaybeChangeLevelsForWayPoint(llState, waypointNavNode)
    )

    actions.add(
        LLAction.RenderNavigationRouteGuidanceMapStart
    )

    /* Highlight the POI polygons of origin, intermediate stops and destination */
    val destination = llState.destination
    val intermediateStoppage = llState.interMediateLocationTemp
    actions.add(actionForHighlightingNavigationPOIPolygons(llState.origin, destination, intermediateStoppage))

    return actions
}
//------------------------------------------------------------------------------
fun actionsForSettingCurrentLocation(location: CurrentLocation?, llState: LLState, cameraPosition: CameraPosition, userPositionSource: String = "Unknown"): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // The location is stored first, so that the later actions follow it.
    actions.add(LLAction.SetCurrentLocationStart(location, userPositionSource))

    // Walk times are recomputed for the locations already present in currentWalkTimes. Nothing is
    // requested when the location is null.
    actions.addAll(
        actionsForMaybeCalculateWalkTimesStart(
            location,
            llState.currentWalkTimes.keys.toList()
        )
    )

    actions.add(
        if (location == null) LLAction.HideRelevantToMeStart else LLAction.ShowRelevantToMeStart
    )

    var followMeModeIsActive = llState.followMeMode
    // On the first fix the builder turns follow-me mode on. That means follow-me is off, no
    // location was stored before, and a new location arrives. The local flag is also set to true
    // so that the follow-me builder below already acts in this batch, while llState still reports
    // the old value.
    if (!llState.followMeMode && null == llState.currentLocation /* i.e. has not been set */ && null != location /* i.e. have positioning */) {
        Log.d("dorvomex", "Will dispatch SetFollowMeModeStart(true) followMeMode=|${llState.followMeMode}| llState().currentLocation=|${llState.currentLocation}| location=|$location|")
        actions.add(LLAction.SetFollowMeModeStart(true))
        followMeModeIsActive = true
    }

    // setHeading is false here, so origin tracking reacts only to an actual change of location or
    // level.
    actions.addAll(
        actionsForMaybeFollowMeMode(llState, followMeModeIsActive, location, cameraPosition, false)
    )

    return actions
}
//------------------------------------------------------------------------------
fun actionsForSettingLLUITheme(llUITheme: LLUITheme): List<LLAction> {
    // The theme is stored first and then applied to each fragment.
    return listOf(
        LLAction.SetLLUITheme(llUITheme),
        LLAction.ApplyLLUIThemeToLLLocusMapsFragmentStart,
        LLAction.ApplyLLUIThemeToNavigationInputFragmentStart,
        LLAction.ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentStart,
        LLAction.ApplyLLUIThemeToAboutDialogFragmentStart,
        LLAction.ApplyLLUIThemeToNavigationDirectionsSummaryFragmentStart,
        LLAction.ApplyLLUIThemeToSearchFragmentStart,
        LLAction.ApplyLLUIThemeToLevelsSelectorFragmentStart,
        LLAction.ApplyLLUIThemeToPOIViewFragmentStart,
        LLAction.ApplyLLUIThemeToNavigationRouteGuidanceFragmentStart,
        LLAction.ApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentStart
    )
}
//------------------------------------------------------------------------------
fun actionsForSettingSearchViewResults(searchSuggestions: List<SearchSuggestion>, suggestedLocations: List<SearchResultPOI>): List<LLAction> {
    return listOf(
        LLAction.SetSearchResults(
            searchSuggestions,
            suggestedLocations
        )
    )
}
//------------------------------------------------------------------------------
fun actionsForShowLevelSelector(): List<LLAction> {
    // Disables the selector button, shows the selector, and hides the search view.
    // actionsForHideLevelSelector reverses this.
    return listOf(
        LLAction.DisableLevelsSelectorButtonStart,
        LLAction.ShowLevelsSelectorStart,
        LLAction.HideSearchViewStart
    )
}
//------------------------------------------------------------------------------
fun actionsForShowNavigationStepX(llState: LLState, showNavigationDirectionsSummaryUI: Boolean, showNavigationRouteGuidanceUI: Boolean, navSegmentIndex: Int, setHeading: Boolean): List<LLAction> {
    val actions = mutableListOf<LLAction>()
    // An out-of-bounds segment index yields an empty list.
    if (navSegmentIndexIsNotOutOfBounds(llState, navSegmentIndex)) {

        val waypointNavNode = llState.getWayPointForNavSegmentAtIndex(navSegmentIndex)

        // If both UI flags are true, the directions summary wins. If neither is true, only the
        // index check is made and the list stays empty.
        if (showNavigationDirectionsSummaryUI) {
            actions.addAll(
                actionsForRenderingNavigationDirectionsSummaryAndMaybeChangingLevelsForWayPoint(llState, waypointNavNode)
            )

            // With setHeading true, the summary skips fitting the camera to the nav nodes.
            if (!setHeading) {
                actions.addAll(
                    actionsForPanAndZoomToNavNodesBoundingBoxOnOrdinal(llState)
                )
            }
        }
        else if (showNavigationRouteGuidanceUI) {
            // For route guidance, the step is shown first, then the map is rendered and
            // highlighted, and then the camera is moved or the heading is set for the waypoint.
            actions.add(
                ShowNavigationStepXStart(navSegmentIndex)
            )
            actions.addAll(
                actionsForRenderingNavigationRouteGuidanceAndMaybeChangingLevelsForWayPoint(llState, waypointNavNode)
            )
            actions.addAll(
                actionsForMaybePanAndZoomAndSetHeadingToCurrentWayPoint(llState, waypointNavNode)
            )
        }
    }
    return actions
}
//------------------------------------------------------------------------------
fun actionsForShowOrHideMarkers(markers: List<Marker>, ordinal: Int) : List<LLAction> {

    // One marker on the ordinal is enough for a single ShowMarkersStart, which carries no marker
    // list. Otherwise the builder emits HideMarkersStart.
    val marker = markers.firstOrNull { it.ordinal == ordinal }

    return listOf(
        if (null != marker) LLAction.ShowMarkersStart else LLAction.HideMarkersStart
    )
}
//------------------------------------------------------------------------------
fun actionsForShowingNavigationInput(llState: LLState, fromPOIViewNavigationButtonPOI: POI?) : List<LLAction> {
    val actions = mutableListOf<LLAction>()
    // The origin is the current location, which may be null. The destination is the POI from the
    // POI view, or null when navigation starts from elsewhere.
    actions.add(
        LLAction.SetOriginStart(llState.currentLocation)
    )
    actions.add(
        LLAction.SetDestinationStart(fromPOIViewNavigationButtonPOI)
    )
    // Starting from the POI view uses a separate action that carries that POI.
    actions.add(
        if (null == fromPOIViewNavigationButtonPOI) LLAction.ShowNavigationInputStart else LLAction.ShowNavigationInputFromPOIViewStart(fromPOIViewNavigationButtonPOI!!)
    )
    actions.add(LLAction.HideSearchViewStart)
    return actions
}
//------------------------------------------------------------------------------
fun actionsForTappingBuildingLabel(llState: LLState, level: Level, newTarget: LatLng, currentCameraPosition: CameraPosition) : List<LLAction> {

    var actions = mutableListOf<LLAction>()

    // Both flags are false, so the helper may open a single search result, fit several results, or
    // pan to the building center.
    actions.addAll(actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(
        llState,
        level,
        newTarget,
        currentCameraPosition,
        false /* followMeModeIsActive */,
        false /* userPannedAwayFromBuilding */))

    // The zoom to the building's approximate radius is appended after all other actions.
    actions.add(
        LLAction.ZoomStart(
            buildingRadiusApproximation(level.building),
            true
        )
    )

    return actions
}
//------------------------------------------------------------------------------
fun actionsForUpdateSearchViewResults(displayingNavigationInput: Boolean): List<LLAction> {
    // Chooses where results are shown, based on whether the navigation input is currently
    // displayed.
    return listOf(
        if (displayingNavigationInput) {
            LLAction.ShowSearchResultsForNavigationInputStart
        } else {
            LLAction.ShowSearchResultsStart
        }
    )
}
//------------------------------------------------------------------------------
fun actionsPoppingNavigationBackstackToReturnToNavigationInput(llState: LLState) : List<LLAction> {
    val actions = mutableListOf<LLAction>()
    actions.addAll(
        listOf(
            LLAction.HideNavigationDirectionsSummaryStart,
            LLAction.ShowNavigationInputFromBackTapStart,
        )
    )

    // Route guidance is hidden as well only when it is displayed. The summary hide and the input
    // show are always included.
    if ((llState.isRouteGuidanceDisplayed)) {
        actions += LLAction.HideNavigationRouteGuidanceStart
    }

    return actions
}
//------------------------------------------------------------------------------
//------------------------------------------------------------------------------
private fun findBoundingBoxOfWaypointsOnOrdinal(ordinal: Int, navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>): List<LatLng> {
    // Waypoints of every path are pooled, duplicates included, and then filtered to the ordinal.
    // For example, a Direct path with three waypoints on ordinal 0 and two on ordinal 1, plus
    // another path with four on ordinal 0, gives seven points for ordinal 0. The returned order
    // follows the map's iteration order.
    val combinedNavNodes = mutableListOf<NavNode>()
    navPathsByNavAccessibilityType.forEach { (_, navPath) ->
        combinedNavNodes.addAll(navPath.wayPoints)
    }
    return combinedNavNodes
        .filter { it.level.ordinal == ordinal }
        .map {
            it.latLng
        }
}
//------------------------------------------------------------------------------
