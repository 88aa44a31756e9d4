package com.dorvomex.sdk.llprivate

import android.util.Log
import androidx.lifecycle.b_2
import androidx.lifecycle.viewModelScope
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LLViewModel : b_2() {

    /**
     * Reducer: each action mutates the single state object in place, raises or lowers its
     * InProgress live data, and may launch side effects on viewModelScope. Every branch
     * dereferences llState.value with !!, so dispatching before the state exists throws
     * NullPointerException. The InProgress values are set synchronously, and MutableLiveData only
     * allows that on the main thread. Side effects launched here re-enter this method to dispatch
     * their own finish actions.
     */
    fun dispatchAction(llAction: LLAction) {
        Log.d("dorvomex", "llState management: reduce |${llAction::class.java.simpleName}|")

        // The start listener is notified before the state changes. The finish listener at the end
        // of this method is notified after the change.
        when (llAction) {
            is LLActionStart -> {
                llPrivateDI().onAsyncEventListener?.onStart(llAction)
            }
        }

        when (llAction) {
            is LLAction.InitializeStart -> {
                // initialized is cleared and the load parameters are stored before launching, so
                // the side effect finds them in state. The state reads as uninitialized until
                // InitializeFinish.
                llState.value!!.initialized = false
                llState.value!!.venueIDToLoad = llAction.venueIDToLoad
                llState.value!!.assetVersionToDownload = llAction.assetVersionToDownload
                llState.value!!.venueFilesToDownload = llAction.venueFilesToDownload
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    initializeSideEffect()
                }
            }
            LLAction.InitializeFinish -> {
                // Venue-load analytics is logged only after initialized is true.
                llState.value!!.initialized = true
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    logAnalyticsVenueLoadEventSideEffect()
                }
            }
            is LLAction.SetLLUITheme -> {
                llState.value!!.llUITheme = llAction.llUITheme
            }
            // Each ApplyLLUITheme start/finish pair only toggles that fragment's InProgress flag.
            // No theme data changes in these branches.
            LLAction.ApplyLLUIThemeToLLLocusMapsFragmentStart -> {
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
                llState.value!!.customActions = llAction.customActions
                llState.value!!.isSetCustomActionsInProgress.value = true
            }
            LLAction.SetCustomActionsFinish-> {
                llState.value!!.isSetCustomActionsInProgress.value = false
            }
            LLAction.EndNavigation -> {
                llState.value!!.origin = null
                llState.value!!.destination = null
                // The list is cleared in place, so any holder of this same list also sees it
                // emptied.
                llState.value!!.multipointLocations.clear()
                llState.value!!.isEndingNavigation.value = true
            }
            is LLAction.UpdateInitializationProgress -> {
                // Only forwards to the public listener. Nothing in state changes, and the update
                // is dropped when no listener is set.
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
                // Builds a new map instead of mutating the stored one, so anyone holding the
                // previous map does not see it change. An existing entry for the same level is
                // replaced.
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
                // Loading venue data resets renderedOrdinal to the venue's default ordinal,
                // discarding whatever level was shown.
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
                // visibleEntityIDs is stored before the impression side effect is launched.
                llState.value!!.visibleEntityIDs = llAction.visibleEntityIDs
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    logAnalyticsMapImpressionEventSideEffect()
                }
            }
            is LLAction.SetMapBoundsStart -> {
                // Mapbox's bounds builder throws if given fewer than two points, so latLngs needs
                // at least two entries.
                val latLngBounds = LatLngBounds.Builder().let { boundsBuilder ->
                    boundsBuilder.includes(llAction.latLngs)
                    boundsBuilder.build()
                }
                mapboxMap.i(latLngBounds)
            }
            is LLAction.SetPOIs -> {
                llState.value!!.pois = llAction.pois
                // poisByID is rebuilt from the same list on every SetPOIs, so the list and the
                // index always describe the same POIs.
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
                // levelsSelectorDisplayed becomes true only when showing finishes, but false as
                // soon as hiding starts. While the selector is animating it therefore reads as not
                // displayed.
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
                // maximizedSearchScreenDisplayed follows the same rule: true only after maximizing
                // finishes, false as soon as minimizing starts.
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
            // Both minimized and half-expanded count as not maximized.
            LLAction.SetSearchViewMinimized, LLAction.SetSearchViewHalfExpanded -> {
                llState.value!!.maximizedSearchScreenDisplayed = false
            }
            is LLAction.SetSearchInputFocused -> {
                llState.value!!.searchInputFocused = llAction.isFocused
            }
            is LLAction.SetQueryStart -> {
                // preventSearchSideEffect covers only this query change. SetQueryFinish resets it
                // so later queries search normally.
                llState.value!!.query = llAction.query
                llState.value!!.preventSearchSideEffect = llAction.preventSearchSideEffect

                llState.value!!.isSetQueryInProgress.value = true
            }

            LLAction.SetQueryFinish -> {
                llState.value!!.preventSearchSideEffect = false
                llState.value!!.isSetQueryInProgress.value = false
            }

            is LLAction.ProximitySearchStart -> {
                llState.value!!.proximitySearchQuery = llAction.proximitySearchQuery
                // query is overwritten with the proximity query's text so that both fields agree.
                llState.value!!.query = llAction.proximitySearchQuery.query
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    proximitySearchSideEffect()
                }
            }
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
                // A null level clears selectedBuilding but leaves renderedOrdinal unchanged.
                llState.value!!.selectedBuilding = llAction.level?.building
                llAction.level?.ordinal?.let { llState.value!!.renderedOrdinal = it }
                viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                    changeLevelsSideEffect()
                    // ChangeLevelFinish is dispatched only after changeLevelsSideEffect returns.
                    // If the side effect throws, the coroutine ends in the handler and no finish
                    // is dispatched.
                    dispatchAction(LLAction.ChangeLevelFinish)
                }
            }
            LLAction.ChangeLevelFinish -> {

            }
            LLAction.RenderCurrentOrdinalStart -> {
                // Waits until the previous ordinal render is no longer in progress before marking
                // a new one. RenderCurrentOrdinalFinish lowers the flag directly, without waiting.
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (llState.value!!.isRenderCurrentOrdinalInProgress.value!!) {
                        delay(50)
                    }
                    llState.value!!.isRenderCurrentOrdinalInProgress.value = true
                }
            }
            LLAction.RenderCurrentOrdinalFinish -> {
                llState.value!!.isRenderCurrentOrdinalInProgress.value = false
            }
            is LLAction.PanStart -> {
                // Start polls every 50 ms until no pan is marked in progress, then stores the
                // target and raises the flag. This runs pans one at a time, so a second pan cannot
                // replace panLatLng while the first is still in progress. If a Start has no
                // matching PanFinish, isPanInProgress stays true and every later PanStart keeps
                // polling.
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (llState.value!!.isPanInProgress.value!!) {
                        delay(50)
                    }
                    llState.value!!.pansInProgress += 1
                    llState.value!!.panLatLng = llAction.panLatLng
                    llState.value!!.doAnimateCamera = llAction.doAnimate
                    llState.value!!.isPanInProgress.value = true
                }
            }
            LLAction.PanFinish -> {
                // Finish first waits until isPanInProgress is actually true. The Start coroutine
                // may not have run yet, and this wait keeps a Finish that arrives early paired
                // with its Start. Otherwise the Finish would clear the pan target and the late
                // Start would then raise the flag again.
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (!llState.value!!.isPanInProgress.value!!) {
                        delay(50)
                    }
                    llState.value!!.pansInProgress -= 1
                    llState.value!!.panLatLng = null
                    // doAnimateCamera is shared by pan, zoom, pan-and-zoom, heading and
                    // fit-bounds. Finishing any one of them resets it for all of them.
                    llState.value!!.doAnimateCamera = false
                    llState.value!!.isPanInProgress.value = false
                }
            }
            is LLAction.ZoomStart -> {
                // Same wait-then-raise pattern as PanStart, using isZoomInProgress and
                // zoomsInProgress.
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (llState.value!!.isZoomInProgress.value!!) {
                        delay(50)
                    }
                    llState.value!!.zoomsInProgress += 1
                    llState.value!!.zoomRadius = llAction.zoomRadius
                    llState.value!!.doAnimateCamera = llAction.doAnimate
                    llState.value!!.isZoomInProgress.value = true
                }
            }
            LLAction.ZoomFinish -> {
                // Same as PanFinish: waits until the matching ZoomStart has raised the flag before
                // clearing zoomRadius.
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (!llState.value!!.isZoomInProgress.value!!) {
                        delay(50)
                    }
                    llState.value!!.zoomsInProgress -= 1
                    llState.value!!.zoomRadius = null
                    llState.value!!.doAnimateCamera = false
                    llState.value!!.isZoomInProgress.value = false
                }
            }
            is LLAction.PanAndZoomStart -> {
                // Same wait-then-raise pattern as PanStart. This gate is separate from the pan and
                // zoom gates, so a pan-and-zoom does not wait for a plain pan or zoom, even though
                // all of them write panLatLng and zoomRadius.
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (llState.value!!.isPanAndZoomInProgress.value!!) {
                        delay(50)
                    }
                    llState.value!!.panAndZoomsInProgress += 1
                    llState.value!!.panLatLng = llAction.panLatLng
                    llState.value!!.zoomRadius = llAction.zoomRadius
                    llState.value!!.doAnimateCamera = llAction.doAnimate
                    llState.value!!.isPanAndZoomInProgress.value = true
                }
            }
            LLAction.PanAndZoomFinish -> {
                // Waits for the matching PanAndZoomStart, then clears both panLatLng and
                // zoomRadius.
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (!llState.value!!.isPanAndZoomInProgress.value!!) {
                        delay(50)
                    }
                    llState.value!!.panAndZoomsInProgress -= 1
                    llState.value!!.panLatLng = null
                    llState.value!!.zoomRadius = null
                    llState.value!!.doAnimateCamera = false
                    llState.value!!.isPanAndZoomInProgress.value = false
                }
            }
            is LLAction.PanAndZoomAndSetHeadingStart -> {
                // Same wait-then-raise pattern, gated only on isPanAndZoomAndSetHeadingInProgress.
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (llState.value!!.isPanAndZoomAndSetHeadingInProgress.value!!) {
                        delay(50)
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
                // Waits for the matching start, then clears target, radius and heading together.
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (!llState.value!!.isPanAndZoomAndSetHeadingInProgress.value!!) {
                        delay(50)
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
                // Same wait-then-raise pattern as PanStart, using isSetHeadingInProgress and
                // setHeadingsInProgress.
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (llState.value!!.isSetHeadingInProgress.value!!) {
                        delay(50)
                    }
                    llState.value!!.setHeadingsInProgress += 1
                    llState.value!!.heading = llAction.heading
                    llState.value!!.doAnimateCamera = llAction.doAnimate
                    llState.value!!.isSetHeadingInProgress.value = true
                }
            }
            LLAction.SetHeadingFinish -> {
                // Waits for the matching SetHeadingStart before clearing heading.
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (!llState.value!!.isSetHeadingInProgress.value!!) {
                        delay(50)
                    }
                    llState.value!!.setHeadingsInProgress -= 1
                    llState.value!!.heading = null
                    llState.value!!.doAnimateCamera = false
                    llState.value!!.isSetHeadingInProgress.value = false
                }
            }
            is LLAction.FitBoundsStart -> {
                // Same wait-then-raise pattern, using isFitPOIBoundsInProgress and
                // fitPOIBoundsInProgress.
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (llState.value!!.isFitPOIBoundsInProgress.value!!) {
                        delay(50)
                    }
                    llState.value!!.fitPOIBoundsInProgress += 1
                    llState.value!!.zoomBoundsLatLngs = llAction.latLngs
                    llState.value!!.doAnimateCamera = llAction.doAnimate
                    llState.value!!.isFitPOIBoundsInProgress.value = true
                }
            }
            LLAction.FitBoundsFinish -> {
                // Waits for the matching FitBoundsStart before clearing zoomBoundsLatLngs.
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    while (!llState.value!!.isFitPOIBoundsInProgress.value!!) {
                        delay(50)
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
                // Clears the proximity query as well as the plain query, so a later proximity
                // search does not reuse it.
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
                // The updated list is assigned before saving, so the save writes the prepended
                // entries.
                llState.value!!.recentSearches = maybePrependToRecentSearches(llAction.searchSuggestions, llState.value!!.recentSearches)
                saveRecentSearchesSideEffect()
            }
            LLAction.PopulateNavigationInputUI -> {
                llState.value!!.navigationInputUINeedsUpdate.value = true
            }
            LLAction.ShowNavigationInputStart -> {
                recordShowNavigationInput(true, false)
                llState.value!!.referrerDirections = "directionsButton"
                llState.value!!.isShowNavigationInputInProgress.value = true
            }
            is LLAction.ShowNavigationInputFromPOIViewStart -> {
                recordShowNavigationInput(true, false)
                // The remembered POI is used up by PopulatePOIViewStart. While it is set,
                // populating the POI view skips recent searches and clears it.
                llState.value!!.poiToShowUponReturnToPOIView = llAction.poiToShowUponReturnToPOIView
                llState.value!!.referrerDirections = "entityView"
                llState.value!!.isShowNavigationInputFromPOIViewInProgress.value = true
            }
            LLAction.ShowNavigationInputFromBackTapStart -> {
                recordShowNavigationInput(false, false)
                llState.value!!.isShowNavigationInputFromBackTapInProgress.value = true
            }
            LLAction.ShowNavigationInputForShowDirectionsAPI -> {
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
                llState.value!!.selectedPOI = llAction.poi
                llState.value!!.isPopulatePOIViewInProgress.value = true
                // When returning from navigation input, the POI was already recorded, so it is not
                // added to recents again. The marker is cleared so the next population records
                // normally.
                if (llState.value!!.poiToShowUponReturnToPOIView == null) {
                    llState.value!!.recentSearches = maybePrependToRecentSearches(SearchResultPOI(llAction.poi), llState.value!!.recentSearches)
                } else {
                    llState.value!!.poiToShowUponReturnToPOIView = null
                }
                // Saved whether or not recentSearches changed in this branch.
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
                llState.value!!.destination = llAction.destination
                llState.value!!.isSetDestinationInProgress.value = true
            }
            is LLAction.SetMultipointLocationList -> {
                llState.value!!.multipointLocations = llAction.locations
            }
            LLAction.SetDestinationFinish -> {
                llState.value!!.isSetDestinationInProgress.value = false
            }
            LLAction.SwapOriginAndDestinationStart -> {
                // Set up data members
                val newDestination = llState.value!!.origin
                // origin is read into a temporary before being overwritten, otherwise both ends
                // would become the old destination.
                llState.value!!.origin = llState.value!!.destination
                llState.value!!.destination = newDestination
                // Set up in progress live data
                llState.value!!.isSwapOriginAndDestinationInProgress.value = true
            }
            LLAction.SwapOriginAndDestinationFinish -> {
                llState.value!!.isSwapOriginAndDestinationInProgress.value = false
            }
            is LLAction.SetCurrentLocationStart -> {
                // The old location is captured before it is overwritten. The analytics coroutine
                // receives these locals, so later location updates do not change the pair it logs.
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
                llState.value!!.isCalculateWalkTimesInProgress.value = true
                viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                    calculateWalkTimesSideEffect(llAction)
                }
            }
            is LLAction.CalculateWalkTimesFinish -> {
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
                // Order matters: areCustomBadgesShown is set before the stored feature collection
                // is removed and the ordinal is rendered again. The rebuild then reads the new
                // value.
                removeMapboxFeatureCollectionForCurrentOrdinal()
                viewModelScope.launch(context = llFaultTolerantCoroutineExceptionHandler) {
                    renderOrdinal(renderedOrdinal)
                    // Dispatched only after renderOrdinal completes. If rendering throws,
                    // ShowCustomBadgesFinish is never dispatched.
                    dispatchAction(LLAction.ShowCustomBadgesFinish)
                }
            }
            LLAction.ShowCustomBadgesFinish -> {

            }
            LLAction.HideCustomBadgesStart -> {
                llState.value!!.areCustomBadgesShown = false
                // Same order as ShowCustomBadgesStart: clear the flag, drop the stored collection,
                // then render again.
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
                // The shared isCalculateNavPathInProgress is raised for every variant before the
                // variant-specific flag. An unlisted subtype still throws after that shared flag
                // is already raised.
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
                        // Only this variant saves selectedQueueSubtypes.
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
                // The shared flag is lowered before the variant branch, so it is already false
                // when an unlisted subtype throws.
                llState.value!!.isCalculateNavPathInProgress.value = false
                when (llAction) {
                    is LLAction.CalculateNavPathForNavigationSecurityLaneSelectionFinish -> {
                        // The result is stored in state before the side effect is launched.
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

                        // Chooses which InProgress flag to lower. The outer branch already matched
                        // one of these two types, so the else cannot be reached from here.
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

                        // Analytics and the segment calculation run in separate coroutines.
                        // viewModelScope is supervised, so a failure in one does not cancel the
                        // other.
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
                llState.value!!.directionsSummaryDisplayed = true
                // Showing the summary always starts at the first segment.
                llState.value!!.navSegmentIndex = 0
                var recentSearches = llState.value!!.recentSearches
                // Both destination and origin must be set here, because !! throws otherwise. The
                // destination is prepended first and the origin second, so the origin comes first
                // when both are POIs. Recent searches are written once and saved after both steps.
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
                saveNavAccessibilityTypeSideEffect()
            }
            LLAction.ToggleNavAccessibilityFinish -> {
                // Finish the in progress live data
                llState.value!!.isToggleNavAccessibilityInProgress.value = false
            }
            LLAction.ShowNavigationRouteGuidanceStart -> {
                llState.value!!.routeGuidanceDisplayed = true
                // Route guidance also starts at the first segment.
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
                    // The string argument tells this event apart from the entityView one logged
                    // for a selected POI.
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
                // The URL stays in state only between Start and Finish. Finish clears it.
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
                // Same lifetime as the web site URL: the number is cleared on finish.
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
                throw IllegalArgumentException("dispatchAction called on unhandled LLAction |$llAction|")
            }
        }

        // onFinish runs after the branch above has updated state. Coroutines launched by that
        // branch may still be pending at this point.
        when (llAction) {
            is LLActionFinish -> {
                llPrivateDI().onAsyncEventListener?.onFinish(llAction)
            }
        }
    }
}
