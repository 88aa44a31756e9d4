/*
 * Holds one mutable snapshot of the map screen: plain fields for the loaded venue, map rendering,
 * camera, position, search, the POI view and navigation, followed by Boolean live-data flags.
 * Plain vars notify nobody, so code must read them again after a change; only the MutableLiveData
 * fields push changes to observers. The navigation getters choose the entry for the current
 * navAccessibilityType from the keyed path and segment maps, and fall back to EMPTY_NAV_PATH or an
 * empty list instead of null. Collections that start empty rather than null can be read without a
 * null check.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * The map screen's whole state, held by LLViewModel.llState and changed only by its reducer
 * (LLViewModel.dispatchAction). Each async step has an InProgress flag as live data that screens
 * observe; camera moves count how many are running.
 */
class LLState {

    // Venue being loaded and loaded
    var initialized = false
    var venueIDToLoad: String? = null
    var assetVersionToDownload: String? = null
    var venueFilesToDownload: LLVenueFiles? = null
    var venueFiles: LLVenueFiles? = null
    var venue: Venue? = null
    var venueAvailableOnDevice = false
    /**
     * A separate flag from venueAvailableOnDevice; isVenueAvailableOnDevice reads only
     * venueAvailableOnDevice, so setting this one does not change that getter.
     */
    var versionOfVenueAvailableOnDevice = false
    /**
     * A getter with no backing field of its own, so it always returns the current value of
     * venueAvailableOnDevice.
     */
    val isVenueAvailableOnDevice get() = venueAvailableOnDevice
    var pois: List<POI>? = null
    /**
     * A second view of the POIs, keyed by ID; both are plain vars with no setter logic, so any
     * writer of pois must also write poisByID or lookups will disagree with the list.
     */
    var poisByID: Map<String, POI>? = null
    var navNodes: List<NavNode>? = null
    var navEdges: List<NavEdge>? = null
    /**
     * Starts as an empty map rather than null, unlike navEdges, so a lookup for a missing key
     * gives null without a prior null check on the map.
     */
    var navEdgesFiltered: Map<String, List<NavEdge>> = emptyMap()
    var customActions: List<CustomAction> = emptyList()
    var llUITheme: LLUITheme? = null

    // Map rendering
    var mapboxStyleJSON: String? = null
    /**
     * Keyed first by a Boolean, then by two String levels, down to a map of values of any type.
     */
    var mapBoxThemeRules: Map<Boolean, Map<String, Map<String, Any>>>? = null
    var mapBoxLayerPropertySelectionRules: Map<String, Set<MapboxLayerPropertySelectionRule>>? = null
    var mapboxFeatureCollectionForBackground: String? = null
    /**
     * Keyed by Level, so lookups depend on Level's equals and hashCode; a level with no entry
     * reads as null.
     */
    var mapboxFeatureCollectionForLevel: Map<Level, String> = emptyMap()
    var mapboxSpriteSheetIsAvailableOnDisk = false
    var categoryToBitmap: Map<String, Bitmap?>? = null
    var selectedLevel: Level? = null
    var selectedBuilding: Building? = null
    var renderedOrdinal = 0
    var visibleEntityIDs: List<String> = emptyList()
    var highlightedPOIs: List<POI>? = null
    var highlightedPOIPolygons: List<LLLocation>? = null
    var markers: List<Marker> = emptyList()
    var customBadges: List<CustomBadge> = emptyList()
    var areCustomBadgesShown = false

    // Camera
    var doAnimateCamera = true
    var panLatLng: LatLng? = null
    var zoomRadius: Int? = null
    var zoomBoundsLatLngs: List<LatLng>? = null
    var heading: Double? = null
    /**
     * Camera moves are counted as plain Ints, all starting at 0, next to the isPanInProgress-style
     * live-data flags further down; each increment must be matched by a decrement or the count
     * never returns to 0.
     */
    var pansInProgress = 0
    var zoomsInProgress = 0
    var panAndZoomsInProgress = 0
    var panAndZoomsAndSetHeadingsInProgress = 0
    var setHeadingsInProgress = 0
    /**
     * Counts fits next to the separate isFitPOIBoundsInProgress live-data flag; the two are
     * distinct fields and are not linked here.
     */
    var fitPOIBoundsInProgress = 0

    // Position
    var currentLocation: CurrentLocation? = null
    var previousLocation: CurrentLocation? = null
    var positioningEnabled = false
    val isPositioningEnabled get() = positioningEnabled
    var followMeMode = false
    /**
     * The only live-data field among the position fields, so observers hear of blue-dot changes,
     * while currentLocation and followMeMode must be read again.
     */
    val isBlueDotVisible = MutableLiveData(false)

    // Search
    var query: String? = null
    var proximitySearchQuery: ProximitySearchQuery? = null
    var searchSuggestions: List<SearchSuggestion>? = null
    var searchResultPOIs: List<POI>? = null
    var suggestedLocations: List<SearchResultPOI>? = null
    var recentSearches: List<SearchResult> = emptyList()
    /**
     * Each String key maps to a pair: the suggestions first, then the result POIs.
     */
    var resultCache: Map<String, Pair<List<SearchSuggestion>, List<SearchResultPOI>>> = emptyMap()
    var keywordIndex: Map<String, List<POI>>? = null
    var programmaticSearchKeywordIndex: Map<String, List<POI>>? = null
    var poiIDIndex: Map<String, POI>? = null
    var searchInputFocused = false
    var preventSearchSideEffect = false
    var maximizedSearchScreenDisplayed = false
    /**
     * Keyed by LLLocation, so lookups rely on its equals and hashCode; it starts empty, not null.
     */
    var currentWalkTimes: Map<LLLocation, Double> = emptyMap()

    // POI view
    var selectedPOI: POI? = null
    var poiToShowUponReturnToPOIView: POI? = null
    var isPOIViewDisplayed = false
    var externalActionWebSiteURL: String? = null
    var externalActionShopURL: String? = null
    var externalActionMenuURL: String? = null
    var externalActionPhoneNumber: String? = null

    // Navigation
    var origin: LLLocation? = null
    var destination: LLLocation? = null
    /**
     * A mutable ArrayList, so it can be changed in place without reassigning the var, and anyone
     * holding a reference to it sees those changes.
     */
    var multipointLocations: ArrayList<LLLocation> = arrayListOf()
    var interMediateLocationTemp: List<LLLocation> = emptyList()
    /**
     * Defaults to Direct and picks which entry currentNavPath, currentNavSegments and
     * hasCurrentNavPath read from the keyed maps below.
     */
    var navAccessibilityType = NavAccessibilityType.Direct
    var selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>> = emptyMap()
    var navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath> = emptyMap()
    var navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>> = emptyMap()
    var navSegmentIndex = 0
    var referrerDirections: String? = null
    var automaticallyGetDirections = false
    var showDirectionsAPICall = false
    val isShowDirectionsAPICall get() = showDirectionsAPICall
    var navigationInputDisplayed = false
    /**
     * An alias with no backing field: reads and writes go straight to navigationInputDisplayed.
     * Without the renamed setter, both properties would compile to setNavigationInputDisplayed and
     * clash on the JVM, so Java callers reach this alias as isNavigationInputDisplayedAlias and
     * setNavigationInputDisplayedAlias.
     */
    var isNavigationInputDisplayed
        @JvmName("isNavigationInputDisplayedAlias") get() = navigationInputDisplayed
        @JvmName("setNavigationInputDisplayedAlias") set(value) { navigationInputDisplayed = value }
    var directionsSummaryDisplayed = false
    /**
     * A read-only alias; it can't set directionsSummaryDisplayed, unlike the read-write alias for
     * navigationInputDisplayed above.
     */
    val isDirectionsSummaryDisplayed get() = directionsSummaryDisplayed
    var routeGuidanceDisplayed = false
    val isRouteGuidanceDisplayed get() = routeGuidanceDisplayed
    var securityLaneSelectionDisplayed = false
    var levelsSelectorDisplayed = false
    /**
     * A live-data flag rather than a plain var, so observers are told when it changes.
     */
    val navigationInputUINeedsUpdate = MutableLiveData(false)
    val isEndingNavigation = MutableLiveData(false)

    /** The path for the chosen accessibility type, or an empty one. */
    val currentNavPath: NavPath get() = navPathsByNavAccessibilityType[navAccessibilityType] ?: EMPTY_NAV_PATH
    /**
     * Returns true only when a path is stored for the current type and its navEdges is non-empty.
     * For example, with only a Direct path stored and navAccessibilityType set to Accessible, this
     * returns false, while currentNavPath returns EMPTY_NAV_PATH instead of null.
     */
    fun hasCurrentNavPath() = navPathsByNavAccessibilityType[navAccessibilityType]?.navEdges?.isNotEmpty() == true
    /**
     * Returns an empty list when no segments are stored for the current type, so indexing into it
     * (as getWayPointForNavSegmentAtIndex does) throws on a missing entry rather than returning
     * null.
     */
    val currentNavSegments: List<NavSegment> get() = navSegmentsByNavAccessibilityType[navAccessibilityType] ?: emptyList()
    /**
     * Always reads the Accessible entry, whatever navAccessibilityType is set to; directNavPath
     * below does the same for Direct.
     */
    val accessibleNavPath: NavPath get() = navPathsByNavAccessibilityType[NavAccessibilityType.Accessible] ?: EMPTY_NAV_PATH
    val directNavPath: NavPath get() = navPathsByNavAccessibilityType[NavAccessibilityType.Direct] ?: EMPTY_NAV_PATH

    /** The way point a step of the current directions starts at. */
    fun getWayPointForNavSegmentAtIndex(navSegmentIndex: Int): NavNode =
        currentNavPath.wayPoints[currentNavSegments[navSegmentIndex].wayPointIndex!!]

    // Async steps in progress

    val isApplyLLUIThemeToAboutDialogFragmentInProgress = MutableLiveData(false)
    /**
     * Every flag from here to the end of the class is its own MutableLiveData that starts false.
     * Standard LiveData rules apply: setValue must run on the main thread and postValue from any
     * other thread, and an observer attached later receives the latest value.
     */
    val isApplyLLUIThemeToLLLocusMapsFragmentInProgress = MutableLiveData(false)
    val isApplyLLUIThemeToLevelsSelectorFragmentInProgress = MutableLiveData(false)
    val isApplyLLUIThemeToNavigationDirectionsSummaryFragmentInProgress = MutableLiveData(false)
    val isApplyLLUIThemeToNavigationInputFragmentInProgress = MutableLiveData(false)
    val isApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentInProgress = MutableLiveData(false)
    val isApplyLLUIThemeToNavigationRouteGuidanceFragmentInProgress = MutableLiveData(false)
    val isApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentInProgress = MutableLiveData(false)
    val isApplyLLUIThemeToPOIViewFragmentInProgress = MutableLiveData(false)
    val isApplyLLUIThemeToSearchFragmentInProgress = MutableLiveData(false)
    val isCalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIInProgress = MutableLiveData(false)
    val isCalculateNavPathForNavigationSecurityLaneSelectionInProgress = MutableLiveData(false)
    val isCalculateNavPathForRouteGuidanceForShowDirectionsAPIInProgress = MutableLiveData(false)
    val isCalculateNavPathInProgress = MutableLiveData(false)
    val isCalculateWalkTimesInProgress = MutableLiveData(false)
    val isChangePositioningEnabledInProgress = MutableLiveData(false)
    val isClearSearchInputFieldInProgress = MutableLiveData(false)
    val isDehighlightPOIPolygonsInProgress = MutableLiveData(false)
    val isDehighlightPOIsInProgress = MutableLiveData(false)
    val isDisableLevelsSelectorButtonInProgress = MutableLiveData(false)
    val isEnableLevelsSelectorButtonInProgress = MutableLiveData(false)
    /**
     * A live-data flag separate from the fitPOIBoundsInProgress counter; nothing in this class
     * keeps the two in step.
     */
    val isFitPOIBoundsInProgress = MutableLiveData(false)
    val isHalfExpandPOIViewInProgress = MutableLiveData(false)
    val isHalfExpandSearchViewInProgress = MutableLiveData(false)
    val isHideAboutDialogInProgress = MutableLiveData(false)
    val isHideAboutInProgress = MutableLiveData(false)
    val isHideFollowMeModeButtonInProgress = MutableLiveData(false)
    val isHideLevelsSelectorInProgress = MutableLiveData(false)
    val isHideMarkerInProgress = MutableLiveData(false)
    val isHideMoreResultsIndicatorInProgress = MutableLiveData(false)
    val isHideMoreResultsTooltipInProgress = MutableLiveData(false)
    val isHideNavigationDirectionsSummaryInProgress = MutableLiveData(false)
    val isHideNavigationInputInProgress = MutableLiveData(false)
    val isHideNavigationNoRouteFoundDialogInProgress = MutableLiveData(false)
    val isHideNavigationRouteGuidanceInProgress = MutableLiveData(false)
    val isHideNavigationSecurityLaneSelectionInProgress = MutableLiveData(false)
    val isHideNewVenueVersionAvailableInProgress = MutableLiveData(false)
    val isHidePOIViewInProgress = MutableLiveData(false)
    val isHideRelevantToMeInProgress = MutableLiveData(false)
    val isHideSearchViewInProgress = MutableLiveData(false)
    val isHighlightPOIPolygonsInProgress = MutableLiveData(false)
    val isHighlightPOIsInProgress = MutableLiveData(false)
    val isHighlightSelectedLevelInProgress = MutableLiveData(false)
    val isInitGrabFoodOrderingInProgress = MutableLiveData(false)
    val isInitSearchViewInProgress = MutableLiveData(false)
    val isLevelsSelectorInitializeInProgress = MutableLiveData(false)
    val isMaximizeSearchViewInProgress = MutableLiveData(false)
    val isMaybeLogMapImpressionAnalyticsEventInProgress = MutableLiveData(false)
    val isMinimizeSearchViewInProgress = MutableLiveData(false)
    /**
     * Live-data counterparts of the camera counters above; the counters can rise above 1, but
     * these hold only true or false.
     */
    val isPanAndZoomAndSetHeadingInProgress = MutableLiveData(false)
    val isPanAndZoomInProgress = MutableLiveData(false)
    val isPanInProgress = MutableLiveData(false)
    /**
     * Starts false like the rest; it is the only flag here that names polling, so it is the one to
     * watch for the dynamic POI refresh.
     */
    val isPollingForDynamicPOIsInProgress = MutableLiveData(false)
    val isPopulateNavigationDirectionsSummaryInProgress = MutableLiveData(false)
    val isPopulateNavigationRouteGuidanceInProgress = MutableLiveData(false)
    val isPopulatePOIViewInProgress = MutableLiveData(false)
    val isRecalculateNavPathForDirectionsSummaryInProgress = MutableLiveData(false)
    val isRecalculateNavPathForRouteGuidanceInProgress = MutableLiveData(false)
    val isRemoveNavigationLinesInProgress = MutableLiveData(false)
    val isRenderBaseMapInProgress = MutableLiveData(false)
    val isRenderCurrentOrdinalInProgress = MutableLiveData(false)
    val isRenderNavigationDirectionsSummaryMapInProgress = MutableLiveData(false)
    val isRenderNavigationRouteGuidanceMapInProgress = MutableLiveData(false)
    val isSetCurrentLocationInProgress = MutableLiveData(false)
    val isSetCustomActionsInProgress = MutableLiveData(false)
    val isSetDestinationInProgress = MutableLiveData(false)
    val isSetFollowMeModeInProgress = MutableLiveData(false)
    /**
     * Separate from the setHeadingsInProgress counter; a writer that updates one must update the
     * other itself.
     */
    val isSetHeadingInProgress = MutableLiveData(false)
    val isSetOriginInProgress = MutableLiveData(false)
    val isSetQueryInProgress = MutableLiveData(false)
    val isShowAboutDialogInProgress = MutableLiveData(false)
    val isShowAboutInProgress = MutableLiveData(false)
    val isShowFollowMeModeButtonInProgress = MutableLiveData(false)
    val isShowGrabForSelectedPOIInProgress = MutableLiveData(false)
    val isShowGrabForVenueInProgress = MutableLiveData(false)
    val isShowLevelsSelectorInProgress = MutableLiveData(false)
    val isShowMarkersInProgress = MutableLiveData(false)
    val isShowMoreResultsIndicatorInProgress = MutableLiveData(false)
    val isShowMoreResultsTooltipInProgress = MutableLiveData(false)
    val isShowNavigationDirectionsSummaryInProgress = MutableLiveData(false)
    val isShowNavigationInputFromBackTapInProgress = MutableLiveData(false)
    val isShowNavigationInputFromPOIViewInProgress = MutableLiveData(false)
    val isShowNavigationInputInProgress = MutableLiveData(false)
    val isShowNavigationNoRouteFoundDialogInProgress = MutableLiveData(false)
    val isShowNavigationNoRouteSameOriginAndDestinationInProgress = MutableLiveData(false)
    val isShowNavigationRouteGuidanceInProgress = MutableLiveData(false)
    val isShowNavigationSecurityLaneSelectionInProgress = MutableLiveData(false)
    val isShowNavigationStepXInProgress = MutableLiveData(false)
    val isShowNewVenueVersionAvailableInProgress = MutableLiveData(false)
    val isShowPOIViewInProgress = MutableLiveData(false)
    val isShowRelevantToMeInProgress = MutableLiveData(false)
    val isShowSearchResultsForNavigationInputInProgress = MutableLiveData(false)
    val isShowSearchResultsInProgress = MutableLiveData(false)
    val isShowSearchViewInProgress = MutableLiveData(false)
    val isSwapOriginAndDestinationInProgress = MutableLiveData(false)
    val isTapExternalActionExtraButtonInProgress = MutableLiveData(false)
    val isTapExternalActionMenuInProgress = MutableLiveData(false)
    val isTapExternalActionPhoneInProgress = MutableLiveData(false)
    val isTapExternalActionShopInProgress = MutableLiveData(false)
    val isTapExternalActionWebSiteInProgress = MutableLiveData(false)
    val isToggleNavAccessibilityInProgress = MutableLiveData(false)
    val isUpdateMainLevelStatusInProgress = MutableLiveData(false)
    val isUpdateNavigationLevelStatusInProgress = MutableLiveData(false)
    /**
     * Pairs with zoomsInProgress in the same way that isPanInProgress pairs with pansInProgress.
     */
    val isZoomInProgress = MutableLiveData(false)
}
