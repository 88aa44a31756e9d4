package com.dorvomex.sdk.llprivate

import androidx.lifecycle.b_2
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.LLAction.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal class LLViewModel : b_2() {

    private suspend fun logAnalyticsDirectionsEventSideEffect() {

        val origin = stateOf(this).origin
        val destination = stateOf(this).destination
        // Directions are logged only when origin and destination are both set and at least one
        // accessibility type has nav segments.
        if (origin != null && destination != null && navSegmentsExistForAtLeastOneAccessibilityType(stateOf(this).navSegmentsByNavAccessibilityType)) {
            val originPOIID = (origin as? POI)?.id
            val destinationPOIID = (destination as? POI)?.id
            // This needs a nav path for the selected accessibility type. A missing entry throws
            // here, after the check above has passed.
            val navPathForSelectedNavAccessibility = stateOf(this).navPathsByNavAccessibilityType[stateOf(this).navAccessibilityType]!!
            // Only checkpoint edges that carry a POI are kept. Their POI ids keep the order of the
            // path.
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

    private suspend fun logAnalyticsEntityViewSideEffect(entityID: String, isTap: Boolean) {

        // Views that skipLoggingEntityView rejects return before selectedPOI is read, so they do
        // not need a selected POI.
        if (skipLoggingEntityView(entityID, isTap)) {
            return
        }

        // Past the skip check, a selected POI is required.
        val tags: List<String> = collectActionTypes(stateOf(this).selectedPOI!!)
        val analyticsEvent = createAnalyticsEventJSONStringEntityView(getInstallID(), stateOf(this).venue!!.id, stateOf(this).selectedPOI!!.id, stateOf(this).currentLocation, isTap, entityID, tags)
        logAnalyticsEvent(analyticsEvent)
    }

    private suspend fun logAnalyticsExternalActionExtraButtonEventSideEffect(actionValue: String) {
        // Here the action value goes where the others pass a fixed action name, and the
        // action-name slot is null.
        val analyticsEvent: String = createAnalyticsEventJSONStringExternalAction(getInstallID(), stateOf(this).venue!!.id, stateOf(this).selectedPOI!!.id, stateOf(this).currentLocation, false, null, actionValue, null)
        logAnalyticsEvent(analyticsEvent)
    }

    private suspend fun logAnalyticsExternalActionGrabEventSideEffect(actionValue: String) {
        // Grab is the one external action that accepts no selected POI. Its action value goes in a
        // different argument slot from the other actions.
        val analyticsEvent: String = createAnalyticsEventJSONStringExternalAction(getInstallID(), stateOf(this).venue!!.id, stateOf(this).selectedPOI?.id, stateOf(this).currentLocation, false, actionValue, "grab", null)
        logAnalyticsEvent(analyticsEvent)
    }

    private suspend fun logAnalyticsExternalActionMenuEventSideEffect(actionValue: String) {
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

    private suspend fun logAnalyticsMapImpressionEventSideEffect() {

        val mapboxMapZoom = mapboxMap.cameraPosition.zoom
        // The radius is truncated to a whole number before logging.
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

        // Keyword and typing both map to searchInput. A null or unknown searchType gives a null
        // input source, and the event is still logged.
        val inputSource: String? = when (searchType) {
            "keyword" -> "searchInput"
            "typing" -> "searchInput"
            "customAction" -> "customActions"
            "tag" -> "entityView"
            else -> null
        }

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

    private suspend fun logAnalyticsUserPositionSideEffect(sessionID: String, previousLocation: LLLocation?, newLocation: LLLocation?) {

        // A null new location logs nothing, and the last logged position is not touched.
        if (newLocation == null) {
            return
        }

        // An event is logged only on the first fix, on a level change, or after moving more than
        // 2.0 in distanceTo's units. For example, a 1.5 move on the same level logs nothing.
        if ((previousLocation == null) ||
            (previousLocation.level != newLocation.level) ||
            (previousLocation.latLng.distanceTo(newLocation.latLng) > 2.0)) {
            val analyticsEvent: String = createAnalyticsEventJSONStringUserPosition(getInstallID(), stateOf(this).venue!!.id, newLocation, sessionID)
            logAnalyticsEvent(analyticsEvent)
        }
    }

    private suspend fun logAnalyticsVenueLoadEventSideEffect() {

        // The last flag is true when the venue was not already on the device.
        // isVenueAvailableOnDevice must be set before this runs.
        val analyticsEvent: String = createAnalyticsEventJSONStringVenueLoad(getInstallID(), stateOf(this).venue!!.id, stateOf(this).venue!!.assetVersion, !stateOf(this).isVenueAvailableOnDevice!!)
        logAnalyticsEvent(analyticsEvent)
    }

    private fun maybeHideMainLayouts() {

        // Search View
        if (!llConfig().hideMapControls) {
            // The search view is shown and half-expanded unless map controls are hidden. All the
            // other layouts below are always hidden.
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

    private val llSharedPreferences = LLSharedPreferences()
    private fun maybeReInitNavAccessibilityType() {

        val sharedPreferenceKeyPreferWheelchairAccessibleNavigation = R.string.ll_shared_preferences_key_preferWheelchairAccessibleNavigation
        // The accessibility type changes only if the user has saved a preference. Otherwise the
        // current type is left as it is.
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
        suspend fun prepareInBackgroundSideEffect() {

        // Progress is reported as a 0.0 to 1.0 fraction, and this block reports only the two end
        // points.
        llPrivateDI().onBackgroundDownloadingProgressListener?.onProgressUpdate(0.0, "Start background download")

        // First phase: collect the deferred downloads, then wait for all of them
        val firstDeferredList = mutableListOf<Deferred<Unit>>()
        // coroutineScope returns only when every child launched inside it has finished, so the
        // first list is complete before awaitAll.
        coroutineScope {
            this.prepareInBackgroundLLDeferredBlocks(this@LLViewModel, firstDeferredList)
        }
        firstDeferredList.awaitAll()

        // Second phase: starts only after the first phase has finished
        val secondDeferredList = mutableListOf<Deferred<Unit>>()
        // The second group is created only after the first group's awaitAll returns, so no
        // second-phase block overlaps the first phase.
        coroutineScope {
            this.prepareInBackgroundLLDeferredBlocks(secondDeferredList, this@LLViewModel)
        }
        secondDeferredList.awaitAll()

        llPrivateDI().onBackgroundDownloadingProgressListener?.onProgressUpdate(1.0, "Finished background download")

        //
        // New Venue Version Available
        //

        val accountID = llConfig().requireAccountID()
        val venueID = stateOf(this).venue!!.id
        // An asset version must exist on disk once both phases are done; a null here throws.
        val newestAssetVersionOnDisk = loadNewestAssetVersionOnDisk(accountID, venueID)!!
        val assetVersionInXML = stateOf(this).venue!!.assetVersion
        // The banner appears only when the version on disk is strictly newer than the one in the
        // venue XML. Equal versions show nothing.
        if (assetVersionXIsNewerThanY(newestAssetVersionOnDisk, assetVersionInXML)) {
            dispatchAction(ShowNewVenueVersionAvailableStart)
        }
    }
}
