/*
 * Defines the closed set of state changes for the map SDK. Every change is an LLAction subclass:
 * singleton objects for changes without data, classes for those that carry values. The two marker
 * interfaces let a handler treat every asynchronous step alike, and a step's Start and Finish
 * share one name apart from the suffix. Actions that implement neither marker are one-shot updates
 * with no Finish counterpart.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.Bitmap
import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.mapbox.mapboxsdk.geometry.LatLng

/** An action whose work runs asynchronously; its Finish action ends it. */
interface LLActionStart

/** The end of an asynchronous action. */
interface LLActionFinish

/**
 * Everything that changes LLState goes through LLViewModel.dispatchAction as one of these.
 * XStart raises isXInProgress and may launch a side effect, whose XFinish lowers it again.
 */
abstract class LLAction {

    /**
     * Every action, whether it carries data or not, prints as just its simple class name. For
     * example ZoomStart(3, true) prints as ZoomStart, so logs show which action ran but not its
     * values.
     */
    override fun toString(): String = this::class.java.simpleName

    /** Calculating the route between origin and destination, for one of the screens that show it. */
    sealed class CalculateNavPathStart : LLAction(), LLActionStart

    /**
     * Being sealed, CalculateNavPathStart has exactly these six subtypes, so a when over it can be
     * exhaustive; each has a Finish below with the same name apart from the suffix.
     */
    object CalculateNavPathForNavigationSecurityLaneSelectionStart : CalculateNavPathStart()
    object CalculateNavPathForDirectionsSummaryStart : CalculateNavPathStart()
    /**
     * The two Recalculate starts pair with the two Finish classes that carry no
     * originAndDestinationOnSameNode flag.
     */
    object RecalculateNavPathForDirectionsSummaryStart : CalculateNavPathStart()
    object RecalculateNavPathForRouteGuidanceStart : CalculateNavPathStart()
    /**
     * Each API variant has its own Finish type, so a handler can tell by type alone which
     * calculation a finished result belongs to.
     */
    object CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart : CalculateNavPathStart()
    object CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart : CalculateNavPathStart()

    /** The calculated routes and their steps, by accessibility type. */
    sealed class CalculateNavPathFinish(
        val navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
        val navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>,
    ) : LLAction(), LLActionFinish

    /**
     * Both maps are keyed by NavAccessibilityType, with one route and one step list per type; the
     * Boolean travels beside them on this and the next three Finish classes.
     */
    class CalculateNavPathForDirectionsSummaryFinish(navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>, navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>, val originAndDestinationOnSameNode: Boolean) : CalculateNavPathFinish(navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType)
    class CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIFinish(navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>, navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>, val originAndDestinationOnSameNode: Boolean) : CalculateNavPathFinish(navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType)
    class CalculateNavPathForNavigationSecurityLaneSelectionFinish(navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>, navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>, val originAndDestinationOnSameNode: Boolean) : CalculateNavPathFinish(navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType)
    class CalculateNavPathForRouteGuidanceForShowDirectionsAPIFinish(navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>, navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>, val originAndDestinationOnSameNode: Boolean) : CalculateNavPathFinish(navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType)
    /**
     * Recalculations carry only the two maps; the same-node flag exists only on the four Finish
     * classes above.
     */
    class RecalculateNavPathForDirectionsSummaryFinish(navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>, navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>) : CalculateNavPathFinish(navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType)
    class RecalculateNavPathForRouteGuidanceFinish(navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>, navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>) : CalculateNavPathFinish(navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType)

    /**
     * From here the actions are in alphabetical order, which usually puts a pair's Finish just
     * above its Start. This one has neither marker, so the list it carries is handed over in a
     * single action.
     */
    class AddSearchSuggestionsToRecentSearches(val searchSuggestions: List<SearchSuggestion>) : LLAction()
    /**
     * The ApplyLLUITheme pairs, one per fragment, carry no data, so whatever theme they apply
     * comes from elsewhere, not from the action.
     */
    object ApplyLLUIThemeToAboutDialogFragmentFinish : LLAction(), LLActionFinish
    object ApplyLLUIThemeToAboutDialogFragmentStart : LLAction(), LLActionStart
    object ApplyLLUIThemeToLLLocusMapsFragmentFinish : LLAction(), LLActionFinish
    object ApplyLLUIThemeToLLLocusMapsFragmentStart : LLAction(), LLActionStart
    object ApplyLLUIThemeToLevelsSelectorFragmentFinish : LLAction(), LLActionFinish
    object ApplyLLUIThemeToLevelsSelectorFragmentStart : LLAction(), LLActionStart
    object ApplyLLUIThemeToNavigationDirectionsSummaryFragmentFinish : LLAction(), LLActionFinish
    object ApplyLLUIThemeToNavigationDirectionsSummaryFragmentStart : LLAction(), LLActionStart
    object ApplyLLUIThemeToNavigationInputFragmentFinish : LLAction(), LLActionFinish
    object ApplyLLUIThemeToNavigationInputFragmentStart : LLAction(), LLActionStart
    object ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentFinish : LLAction(), LLActionFinish
    object ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentStart : LLAction(), LLActionStart
    object ApplyLLUIThemeToNavigationRouteGuidanceFragmentFinish : LLAction(), LLActionFinish
    object ApplyLLUIThemeToNavigationRouteGuidanceFragmentStart : LLAction(), LLActionStart
    object ApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentFinish : LLAction(), LLActionFinish
    object ApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentStart : LLAction(), LLActionStart
    object ApplyLLUIThemeToPOIViewFragmentFinish : LLAction(), LLActionFinish
    object ApplyLLUIThemeToPOIViewFragmentStart : LLAction(), LLActionStart
    object ApplyLLUIThemeToSearchFragmentFinish : LLAction(), LLActionFinish
    object ApplyLLUIThemeToSearchFragmentStart : LLAction(), LLActionStart
    /**
     * Walk times come back keyed by LLLocation, so reading one uses LLLocation's equals and
     * hashCode.
     */
    class CalculateWalkTimesFinish(val currentWalkTimes: Map<LLLocation, Double>) : LLAction(), LLActionFinish
    class CalculateWalkTimesStart(val llLocations: List<LLLocation>) : LLAction(), LLActionStart
    object ChangeLevelFinish : LLAction(), LLActionFinish
    /**
     * The level is nullable, so handlers must accept a Start that carries no level.
     */
    class ChangeLevelStart(val level: Level?) : LLAction(), LLActionStart
    object ChangePositioningEnabledFinish : LLAction(), LLActionFinish
    /**
     * The target value travels on the Start only; the Finish is a bare object.
     */
    class ChangePositioningEnabledStart(val isEnabled: Boolean) : LLAction(), LLActionStart
    object ClearSearchInputFieldFinish : LLAction(), LLActionFinish
    object ClearSearchInputFieldStart : LLAction(), LLActionStart
    object DehighlightPOIPolygonsFinish : LLAction(), LLActionFinish
    object DehighlightPOIPolygonsStart : LLAction(), LLActionStart
    object DehighlightPOIsFinish : LLAction(), LLActionFinish
    object DehighlightPOIsStart : LLAction(), LLActionStart
    /**
     * The enable and disable pairs, like most Hide and Show pairs below, carry no data: the Start
     * only names the change.
     */
    object DisableLevelsSelectorButtonFinish : LLAction(), LLActionFinish
    object DisableLevelsSelectorButtonStart : LLAction(), LLActionStart
    object EnableLevelsSelectorButtonFinish : LLAction(), LLActionFinish
    object EnableLevelsSelectorButtonStart : LLAction(), LLActionStart
    /**
     * Ends navigation in one action, with no Finish.
     */
    object EndNavigation : LLAction()
    object FitBoundsFinish : LLAction(), LLActionFinish
    /**
     * latLngs lists the points to fit. doAnimate recurs on every camera Start below:
     * PanAndZoomAndSetHeadingStart, PanAndZoomStart, PanStart, SetHeadingStart and ZoomStart.
     */
    class FitBoundsStart(val latLngs: List<LatLng>, val doAnimate: Boolean) : LLAction(), LLActionStart
    object HalfExpandPOIViewFinish : LLAction(), LLActionFinish
    object HalfExpandPOIViewStart : LLAction(), LLActionStart
    object HalfExpandSearchViewFinish : LLAction(), LLActionFinish
    object HalfExpandSearchViewStart : LLAction(), LLActionStart
    object HideAboutDialogFinish : LLAction(), LLActionFinish
    object HideAboutDialogStart : LLAction(), LLActionStart
    object HideCustomBadgesFinish : LLAction(), LLActionFinish
    object HideCustomBadgesStart : LLAction(), LLActionStart
    object HideFollowMeModeButtonFinish : LLAction(), LLActionFinish
    object HideFollowMeModeButtonStart : LLAction(), LLActionStart
    object HideLevelsSelectorFinish : LLAction(), LLActionFinish
    object HideLevelsSelectorStart : LLAction(), LLActionStart
    object HideMarkersFinish : LLAction(), LLActionFinish
    object HideMarkersStart : LLAction(), LLActionStart
    object HideMoreResultsIndicatorFinish : LLAction(), LLActionFinish
    object HideMoreResultsIndicatorStart : LLAction(), LLActionStart
    object HideMoreResultsTooltipFinish : LLAction(), LLActionFinish
    object HideMoreResultsTooltipStart : LLAction(), LLActionStart
    object HideNavigationDirectionsSummaryFinish : LLAction(), LLActionFinish
    object HideNavigationDirectionsSummaryStart : LLAction(), LLActionStart
    object HideNavigationInputFinish : LLAction(), LLActionFinish
    object HideNavigationInputStart : LLAction(), LLActionStart
    object HideNavigationNoRouteFoundDialogFinish : LLAction(), LLActionFinish
    object HideNavigationNoRouteFoundDialogStart : LLAction(), LLActionStart
    object HideNavigationRouteGuidanceFinish : LLAction(), LLActionFinish
    object HideNavigationRouteGuidanceStart : LLAction(), LLActionStart
    object HideNavigationSecurityLaneSelectionFinish : LLAction(), LLActionFinish
    object HideNavigationSecurityLaneSelectionStart : LLAction(), LLActionStart
    object HideNewVenueVersionAvailableFinish : LLAction(), LLActionFinish
    object HideNewVenueVersionAvailableStart : LLAction(), LLActionStart
    object HidePOIViewFinish : LLAction(), LLActionFinish
    object HidePOIViewStart : LLAction(), LLActionStart
    object HideRelevantToMeFinish : LLAction(), LLActionFinish
    object HideRelevantToMeStart : LLAction(), LLActionStart
    object HideSearchViewFinish : LLAction(), LLActionFinish
    object HideSearchViewStart : LLAction(), LLActionStart
    object HighlightPOIPolygonsFinish : LLAction(), LLActionFinish
    /**
     * Polygons are highlighted for LLLocations, and HighlightPOIsStart takes POI objects; both
     * lists are nullable.
     */
    class HighlightPOIPolygonsStart(val pois: List<LLLocation>?) : LLAction(), LLActionStart
    object HighlightPOIsFinish : LLAction(), LLActionFinish
    class HighlightPOIsStart(val pois: List<POI>?) : LLAction(), LLActionStart
    object HighlightSelectedLevelFinish : LLAction(), LLActionFinish
    object HighlightSelectedLevelStart : LLAction(), LLActionStart
    /**
     * GrabController dispatches this Finish straight from its constructor, not after a matching
     * Start.
     */
    object InitGrabFoodOrderingFinish : LLAction(), LLActionFinish
    object InitGrabFoodOrderingStart : LLAction(), LLActionStart
    object InitSearchViewFinish : LLAction(), LLActionFinish
    object InitSearchViewStart : LLAction(), LLActionStart
    object InitializeFinish : LLAction(), LLActionFinish
    /**
     * assetVersionToDownload and venueFilesToDownload are nullable, so a Start may name only the
     * venue.
     */
    class InitializeStart(val venueIDToLoad: String, val assetVersionToDownload: String?, val venueFilesToDownload: LLVenueFiles?) : LLAction(), LLActionStart
    object LevelsSelectorInitializeFinish : LLAction(), LLActionFinish
    object LevelsSelectorInitializeStart : LLAction(), LLActionStart
    /**
     * Analytics actions are plain: they carry what to log and need no Finish.
     */
    class LogMapImpressionAnalyticsEvent(val visibleEntityIDs: List<String>) : LLAction()
    /**
     * timestamp is a String fixed when the action is built, so the logged time is not the time the
     * action is handled.
     */
    class LogSearchAnalyticsEvent(val searchQuery: String, val searchResultPOIs: List<SearchResultPOI>, val searchMethod: String?, val isUserInitiated: Boolean, val timestamp: String) : LLAction()
    object MaximizeSearchViewFinish : LLAction(), LLActionFinish
    object MaximizeSearchViewStart : LLAction(), LLActionStart
    /**
     * Unlike LogMapImpressionAnalyticsEvent, this pair carries no entity IDs.
     */
    object MaybeLogMapImpressionAnalyticsEventFinish : LLAction(), LLActionFinish
    object MaybeLogMapImpressionAnalyticsEventStart : LLAction(), LLActionStart
    object MinimizeSearchViewFinish : LLAction(), LLActionFinish
    object MinimizeSearchViewStart : LLAction(), LLActionStart
    object PanAndZoomAndSetHeadingFinish : LLAction(), LLActionFinish
    /**
     * zoomRadius is an Int and heading a Double. This Start combines what PanStart, ZoomStart and
     * SetHeadingStart each carry alone.
     */
    class PanAndZoomAndSetHeadingStart(val panLatLng: LatLng, val zoomRadius: Int, val heading: Double, val doAnimate: Boolean) : LLAction(), LLActionStart
    object PanAndZoomFinish : LLAction(), LLActionFinish
    class PanAndZoomStart(val panLatLng: LatLng, val zoomRadius: Int, val doAnimate: Boolean) : LLAction(), LLActionStart
    object PanFinish : LLAction(), LLActionFinish
    class PanStart(val panLatLng: LatLng, val doAnimate: Boolean) : LLAction(), LLActionStart
    object PopulateNavigationDirectionsSummaryFinish : LLAction(), LLActionFinish
    object PopulateNavigationDirectionsSummaryStart : LLAction(), LLActionStart
    /**
     * A plain action without a Start/Finish pair, unlike the other Populate actions.
     */
    object PopulateNavigationInputUI : LLAction()
    object PopulateNavigationRouteGuidanceFinish : LLAction(), LLActionFinish
    object PopulateNavigationRouteGuidanceStart : LLAction(), LLActionStart
    object PopulatePOIViewFinish : LLAction(), LLActionFinish
    /**
     * referrer may be null, and isUserInitiated travels with the POI as it does on
     * LogSearchAnalyticsEvent.
     */
    class PopulatePOIViewStart(val poi: POI, val referrer: String?, val isUserInitiated: Boolean) : LLAction(), LLActionStart
    object PrepareInBackground : LLAction()
    object ProximitySearchFinish : LLAction(), LLActionFinish
    class ProximitySearchStart(val proximitySearchQuery: ProximitySearchQuery) : LLAction(), LLActionStart
    /**
     * Delivers recent searches as SearchResult values, while AddSearchSuggestionsToRecentSearches
     * carries SearchSuggestion values; the two use different element types.
     */
    class RecentSearchesLoaded(val recentSearches: List<SearchResult>) : LLAction()
    object RemoveNavigationLinesFinish : LLAction(), LLActionFinish
    object RemoveNavigationLinesStart : LLAction(), LLActionStart
    object RenderBaseMapFinish : LLAction(), LLActionFinish
    object RenderBaseMapStart : LLAction(), LLActionStart
    object RenderCurrentOrdinalFinish : LLAction(), LLActionFinish
    object RenderCurrentOrdinalStart : LLAction(), LLActionStart
    object RenderNavigationDirectionsSummaryMapFinish : LLAction(), LLActionFinish
    /**
     * Rendering the base map, the current ordinal and the two navigation maps each run as a bare
     * Start/Finish pair.
     */
    object RenderNavigationDirectionsSummaryMapStart : LLAction(), LLActionStart
    object RenderNavigationRouteGuidanceMapFinish : LLAction(), LLActionFinish
    object RenderNavigationRouteGuidanceMapStart : LLAction(), LLActionStart
    /**
     * SetBlueDotVisibility and the other Set actions without a marker carry their value in one
     * action, and no Finish follows them.
     */
    class SetBlueDotVisibility(val showBlueDot: Boolean) : LLAction()
    /**
     * Bitmap values may be null, so a category can be present with no image.
     */
    class SetCategoryToBitmap(val categoryToBitmap: Map<String, Bitmap?>) : LLAction()
    object SetCurrentLocationFinish : LLAction(), LLActionFinish
    /**
     * location may be null; userPositionSource is a required String beside it.
     */
    class SetCurrentLocationStart(val location: CurrentLocation?, val userPositionSource: String) : LLAction(), LLActionStart
    object SetCustomActionsFinish : LLAction(), LLActionFinish
    /**
     * Custom actions are set through a Start/Finish pair, custom badges through the plain
     * SetCustomBadges below.
     */
    class SetCustomActionsStart(val customActions: List<CustomAction>) : LLAction(), LLActionStart
    class SetCustomBadges(val customBadges: List<CustomBadge>) : LLAction()
    object SetDestinationFinish : LLAction(), LLActionFinish
    /**
     * Destination and origin (SetOriginStart) are both nullable LLLocations.
     */
    class SetDestinationStart(val destination: LLLocation?) : LLAction(), LLActionStart
    object SetFollowMeModeFinish : LLAction(), LLActionFinish
    class SetFollowMeModeStart(val active: Boolean) : LLAction(), LLActionStart
    object SetHeadingFinish : LLAction(), LLActionFinish
    class SetHeadingStart(val heading: Double, val doAnimate: Boolean) : LLAction(), LLActionStart
    class SetLLUITheme(val llUITheme: LLUITheme) : LLAction()
    class SetMapBoundsStart(val latLngs: List<LatLng>) : LLAction(), LLActionStart
    class SetMapboxFeatureCollectionForBackground(val mapboxFeatureCollectionForBackground: String) : LLAction()
    /**
     * Feature collections are handed over as String text, with one action per Level for the level
     * variant.
     */
    class SetMapboxFeatureCollectionForLevel(val level: Level, val mapboxFeatureCollectionForLevel: String) : LLAction()
    class SetMapboxSpriteSheetIsAvailableOnDisk(val mapboxSpriteSheetIsAvailableOnDisk: Boolean) : LLAction()
    /**
     * mapBoxThemeRules is keyed by a Boolean, so it holds at most two rule sets. Each set maps a
     * string to a map of string keys to untyped values.
     */
    class SetMapboxStylingAndThemeRules(val mapboxStyleJSON: String, val mapBoxLayerPropertySelectionRules: Map<String, Set<MapboxLayerPropertySelectionRule>>, val mapBoxThemeRules: Map<Boolean, Map<String, Map<String, Any>>>) : LLAction()
    class SetMarkers(val markers: List<Marker>) : LLAction()
    class SetMultipointLocationList(val locations: ArrayList<LLLocation>) : LLAction()
    class SetNavAccessibilityType(val navAccessibilityType: NavAccessibilityType) : LLAction()
    /**
     * Filtered edges are grouped under String keys, while SetNavGraph carries the full node and
     * edge lists.
     */
    class SetNavEdgesFiltered(val navEdgesFiltered: Map<String, List<NavEdge>>) : LLAction()
    class SetNavGraph(val navNodes: List<NavNode>, val navEdges: List<NavEdge>) : LLAction()
    object SetOriginFinish : LLAction(), LLActionFinish
    class SetOriginStart(val origin: LLLocation?) : LLAction(), LLActionStart
    /**
     * SetPOIViewDisplayed records a Boolean in one action, beside the ShowPOIView and HidePOIView
     * pairs.
     */
    class SetPOIViewDisplayed(val isDisplayed: Boolean) : LLAction()
    class SetPOIs(val pois: List<POI>) : LLAction()
    object SetQueryFinish : LLAction(), LLActionFinish
    /**
     * query is nullable, and preventSearchSideEffect has no default, so every dispatch must state
     * it.
     */
    class SetQueryStart(val query: String?, val preventSearchSideEffect: Boolean) : LLAction(), LLActionStart
    class SetSearchIndices(val searchIndices: SearchIndices) : LLAction()
    class SetSearchInputFocused(val isFocused: Boolean) : LLAction()
    /**
     * Each cache entry pairs suggestions with result POIs under a String key. These are the same
     * two lists SetSearchResults carries, though there both are nullable.
     */
    class SetSearchResultCache(val resultCache: Map<String, Pair<List<SearchSuggestion>, List<SearchResultPOI>>>) : LLAction()
    /**
     * Holds POIs, not SearchResultPOI values, and null is allowed.
     */
    class SetSearchResultPOIs(val searchResultPOIs: List<POI>?) : LLAction()
    class SetSearchResults(val searchSuggestions: List<SearchSuggestion>?, val suggestedLocations: List<SearchResultPOI>?) : LLAction()
    /**
     * These three plain objects sit beside the HalfExpand, Maximize and Minimize Start/Finish
     * pairs for the same view sizes.
     */
    object SetSearchViewHalfExpanded : LLAction()
    object SetSearchViewMaximized : LLAction()
    object SetSearchViewMinimized : LLAction()
    /**
     * Selected subtypes come as a list per QueueType, so an absent key and an empty list are
     * different map states.
     */
    class SetSelectedQueueSubtypes(val selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>) : LLAction()
    /**
     * Both flags are independent Booleans, so all four combinations can be dispatched.
     */
    class SetVenueAvailabilityOnDevice(val isVenueAvailableOnDevice: Boolean, val isVersionOfVenueAvailableOnDevice: Boolean) : LLAction()
    /**
     * Carries the venue ID again, beside the loaded files and the Venue.
     */
    class SetVenueData(val venueIDToLoad: String, val venueFiles: LLVenueFiles, val venue: Venue) : LLAction()
    object ShowAboutDialogFinish : LLAction(), LLActionFinish
    object ShowAboutDialogStart : LLAction(), LLActionStart
    object ShowCustomBadgesFinish : LLAction(), LLActionFinish
    object ShowCustomBadgesStart : LLAction(), LLActionStart
    object ShowFollowMeModeButtonFinish : LLAction(), LLActionFinish
    object ShowFollowMeModeButtonStart : LLAction(), LLActionStart
    object ShowGrabForSelectedPOIFinish : LLAction(), LLActionFinish
    object ShowGrabForSelectedPOIStart : LLAction(), LLActionStart
    object ShowGrabForVenueFinish : LLAction(), LLActionFinish
    object ShowGrabForVenueStart : LLAction(), LLActionStart
    object ShowLevelsSelectorFinish : LLAction(), LLActionFinish
    object ShowLevelsSelectorStart : LLAction(), LLActionStart
    object ShowMarkersFinish : LLAction(), LLActionFinish
    object ShowMarkersStart : LLAction(), LLActionStart
    object ShowMoreResultsIndicatorFinish : LLAction(), LLActionFinish
    object ShowMoreResultsIndicatorStart : LLAction(), LLActionStart
    object ShowMoreResultsTooltipFinish : LLAction(), LLActionFinish
    object ShowMoreResultsTooltipStart : LLAction(), LLActionStart
    object ShowNavigationDirectionsSummaryFinish : LLAction(), LLActionFinish
    object ShowNavigationDirectionsSummaryStart : LLAction(), LLActionStart
    object ShowNavigationInputFinish : LLAction(), LLActionFinish
    /**
     * A plain action, unlike the ShowNavigationInput Start and Finish around it;
     * ShowNavigationInputStart pairs with ShowNavigationInputFinish above.
     */
    object ShowNavigationInputForShowDirectionsAPI : LLAction()
    object ShowNavigationInputFromBackTapFinish : LLAction(), LLActionFinish
    object ShowNavigationInputFromBackTapStart : LLAction(), LLActionStart
    object ShowNavigationInputFromPOIViewFinish : LLAction(), LLActionFinish
    /**
     * The POI to return to travels on the Start; its Finish is a bare object.
     */
    class ShowNavigationInputFromPOIViewStart(val poiToShowUponReturnToPOIView: POI) : LLAction(), LLActionStart
    object ShowNavigationInputStart : LLAction(), LLActionStart
    object ShowNavigationNoRouteFoundDialogFinish : LLAction(), LLActionFinish
    object ShowNavigationNoRouteFoundDialogStart : LLAction(), LLActionStart
    object ShowNavigationNoRouteSameOriginAndDestinationDialogFinish : LLAction(), LLActionFinish
    /**
     * The same-origin-and-destination dialog has its own pair, separate from the no-route dialog
     * above.
     */
    object ShowNavigationNoRouteSameOriginAndDestinationDialogStart : LLAction(), LLActionStart
    object ShowNavigationRouteGuidanceFinish : LLAction(), LLActionFinish
    object ShowNavigationRouteGuidanceStart : LLAction(), LLActionStart
    object ShowNavigationSecurityLaneSelectionFinish : LLAction(), LLActionFinish
    object ShowNavigationSecurityLaneSelectionStart : LLAction(), LLActionStart
    object ShowNavigationStepXFinish : LLAction(), LLActionFinish
    /**
     * navSegmentIndex is a plain Int; nothing here checks it against a segment list.
     */
    class ShowNavigationStepXStart(val navSegmentIndex: Int) : LLAction(), LLActionStart
    object ShowNewVenueVersionAvailableFinish : LLAction(), LLActionFinish
    object ShowNewVenueVersionAvailableStart : LLAction(), LLActionStart
    object ShowPOIViewFinish : LLAction(), LLActionFinish
    object ShowPOIViewStart : LLAction(), LLActionStart
    object ShowRelevantToMeFinish : LLAction(), LLActionFinish
    object ShowRelevantToMeStart : LLAction(), LLActionStart
    object ShowSearchResultsFinish : LLAction(), LLActionFinish
    /**
     * Search results for the navigation input have their own pair, which sorts between
     * ShowSearchResultsFinish and ShowSearchResultsStart.
     */
    object ShowSearchResultsForNavigationInputFinish : LLAction(), LLActionFinish
    object ShowSearchResultsForNavigationInputStart : LLAction(), LLActionStart
    object ShowSearchResultsStart : LLAction(), LLActionStart
    object ShowSearchViewFinish : LLAction(), LLActionFinish
    object ShowSearchViewStart : LLAction(), LLActionStart
    object SwapOriginAndDestinationFinish : LLAction(), LLActionFinish
    object SwapOriginAndDestinationStart : LLAction(), LLActionStart
    object TapExternalActionExtraButtonFinish : LLAction(), LLActionFinish
    /**
     * The external-action Starts carry what to open: a label for the extra button, a URL for menu,
     * shop and web site, and a phone number for phone.
     */
    class TapExternalActionExtraButtonStart(val label: String) : LLAction(), LLActionStart
    object TapExternalActionMenuFinish : LLAction(), LLActionFinish
    class TapExternalActionMenuStart(val url: String) : LLAction(), LLActionStart
    object TapExternalActionPhoneFinish : LLAction(), LLActionFinish
    class TapExternalActionPhoneStart(val phoneNumber: String) : LLAction(), LLActionStart
    object TapExternalActionShopFinish : LLAction(), LLActionFinish
    class TapExternalActionShopStart(val url: String) : LLAction(), LLActionStart
    object TapExternalActionWebSiteFinish : LLAction(), LLActionFinish
    /**
     * GrabController.showGrabForPOI dispatches this Start with the URL of the POI's first GRAB
     * link.
     */
    class TapExternalActionWebSiteStart(val url: String) : LLAction(), LLActionStart
    object ToggleNavAccessibilityFinish : LLAction(), LLActionFinish
    object ToggleNavAccessibilityStart : LLAction(), LLActionStart
    /**
     * Progress is a Double fraction with a text description, and the level-loading variant carries
     * the same two fields.
     */
    class UpdateInitializationProgress(val fractionComplete: Double, val progressDescription: String) : LLAction()
    class UpdateLevelLoadingProgressListener(val fractionComplete: Double, val progressDescription: String) : LLAction()
    object UpdateMainLevelStatusFinish : LLAction(), LLActionFinish
    object UpdateMainLevelStatusStart : LLAction(), LLActionStart
    object UpdateNavigationLevelStatusFinish : LLAction(), LLActionFinish
    object UpdateNavigationLevelStatusStart : LLAction(), LLActionStart
    object ZoomFinish : LLAction(), LLActionFinish
    /**
     * zoomRadius is an Int, as on PanAndZoomStart and PanAndZoomAndSetHeadingStart.
     */
    class ZoomStart(val zoomRadius: Int, val doAnimate: Boolean) : LLAction(), LLActionStart
}
