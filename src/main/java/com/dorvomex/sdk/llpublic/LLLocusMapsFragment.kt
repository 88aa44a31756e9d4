/*
 * Hosts the venue map and drives its startup. The ViewModel's state is created once, the child
 * screens are added on a fresh start, and once Mapbox hands over the map the fragment's and the
 * children's observers are registered and any venue asked for earlier is loaded. showVenue and the
 * map callback can come in either order, so the venue ID is stored first and loaded by whichever
 * of them finds both a view and a map. Loading looks the venue up in the venue list and dispatches
 * InitializeStart. The observers then render the base map, move the camera and pass phone and
 * website taps on to the host's listeners.
 */
package com.dorvomex.sdk.llpublic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.AboutDialogFragment
import com.dorvomex.sdk.llprivate.LLAction
import com.dorvomex.sdk.llprivate.LLException
import com.dorvomex.sdk.llprivate.LLFaultTolerantObserver
import com.dorvomex.sdk.llprivate.LLState
import com.dorvomex.sdk.llprivate.LLUIObserver
import com.dorvomex.sdk.llprivate.LLViewModel
import com.dorvomex.sdk.llprivate.LevelsSelectorFragment
import com.dorvomex.sdk.llprivate.NavigationDirectionsSummaryFragment
import com.dorvomex.sdk.llprivate.NavigationInputFragment
import com.dorvomex.sdk.llprivate.NavigationNoRouteFoundDialogFragment
import com.dorvomex.sdk.llprivate.NavigationRouteGuidanceFragment
import com.dorvomex.sdk.llprivate.NavigationSecurityLaneSelectionFragment
import com.dorvomex.sdk.llprivate.MyLocationButtonViewController
import com.dorvomex.sdk.llprivate.NewMapLoadedPopUpViewController
import com.dorvomex.sdk.llprivate.POIViewFragment
import com.dorvomex.sdk.llprivate.SearchFragment
import com.dorvomex.sdk.llprivate.actionsForChangingLevel
import com.dorvomex.sdk.llprivate.actionsForPanAndZoomToDefault
import com.dorvomex.sdk.llprivate.convertRadiusToZoom
import com.dorvomex.sdk.llprivate.llConfig
import com.dorvomex.sdk.llprivate.llFaultTolerantCoroutineExceptionHandler
import com.dorvomex.sdk.llprivate.llPublicDI
import com.dorvomex.sdk.llprivate.lookupLevelInBuildingForOrdinalOrBuildingDefault
import com.dorvomex.sdk.llprivate.stateOf
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.Style
import kotlinx.coroutines.launch

/**
 * The venue map a host adds to its screen. It owns the LLViewModel that its child screens share
 * (they look it up through requireParentFragment()), hands the Mapbox map to it, and does the
 * map-side work of the actions: each observer acts on true and dispatches the matching Finish.
 */
class LLLocusMapsFragment : Fragment() {

    /**
     * Scoped to this fragment through viewModels(), so it and its state outlive configuration
     * changes, and the child screens reach this same instance.
     */
    internal val llViewModel: LLViewModel by viewModels()

    private lateinit var myLocationButtonViewController: MyLocationButtonViewController
    private lateinit var newMapLoadedPopUpViewController: NewMapLoadedPopUpViewController
    /**
     * Kept so that a showVenue call made before the map is ready is not lost; the getMapAsync
     * callback reads it.
     */
    private var venueIDToShow: String? = null
    /**
     * Null before onViewCreated and after onDestroyView, which is why the lifecycle forwards use
     * ?.
     */
    private var mapView: MapView? = null

    /**
     * Each observer calls this afresh rather than holding on to an earlier result.
     */
    internal fun llState(): LLState = stateOf(llViewModel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A ViewModel kept across recreation already has its state, so it is not reset here.
        if (llViewModel.llStateIsNotInitialized()) {
            llViewModel.initLLViewModelState()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ll_locus_maps_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated with each new view. The lateinit controllers are first set here, and the
        // observers that use them are registered later, in the map callback.
        myLocationButtonViewController = MyLocationButtonViewController(this).apply { initViewIDs() }
        newMapLoadedPopUpViewController = NewMapLoadedPopUpViewController(this).apply {
            initViewIDs()
            init()
        }
        // On recreation the fragment manager restores the children itself; adding them again would
        // put duplicates in each container.
        if (savedInstanceState == null) {
            // commitNow makes the children exist at once, so the map callback below finds them
            // among childFragmentManager.fragments.
            childFragmentManager.beginTransaction()
                .add(R.id.llSearchFragmentContainer, SearchFragment())
                .add(R.id.llPOIViewFragmentContainer, POIViewFragment())
                .add(R.id.llNavigationInputFragmentContainer, NavigationInputFragment())
                .add(R.id.llNavigationDirectionsSummaryFragmentContainer, NavigationDirectionsSummaryFragment())
                .add(R.id.llNavigationRouteGuidanceFragmentContainer, NavigationRouteGuidanceFragment())
                .add(R.id.llNavigationSecurityLaneSelectionFragmentContainer, NavigationSecurityLaneSelectionFragment())
                .add(R.id.llLevelsSelectorFragmentContainer, LevelsSelectorFragment())
                .add(R.id.llNavigationNoRouteFoundFragmentContainer, NavigationNoRouteFoundDialogFragment())
                .add(R.id.llAboutDialogFragmentContainer, AboutDialogFragment())
                .commitNow()
        }
        // MapView's lifecycle is forwarded by hand, beginning with onCreate and the saved state.
        mapView = view.findViewById<MapView>(R.id.llMapView).apply { onCreate(savedInstanceState) }
        // mapboxMap is assigned before anything else, because the observers and isMapReady depend
        // on it.
        mapView!!.getMapAsync { mapboxMap ->
            llViewModel.mapboxMap = mapboxMap
            initUIObservers()
            // Only children that implement LLUIObserver register observers, and they do so after
            // the map is set.
            childFragmentManager.fragments.filterIsInstance<LLUIObserver>().forEach { it.initUIObservers() }
            venueIDToShow?.let { loadVenue(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
        // The visibility flag is set before polling may begin.
        llViewModel.activityIsVisible = true
        llViewModel.maybeBeginPollingForDynamicPOIs()
    }

    override fun onStop() {
        // Undoes onStart in reverse order: the flag is cleared before the map stops.
        llViewModel.activityIsVisible = false
        mapView?.onStop()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // The map is destroyed along with the view; nulling it turns the ?. forwards into no-ops
        // until a new view is created.
        mapView?.onDestroy()
        mapView = null
        super.onDestroyView()
    }

    /** Downloads (or takes from the cache) the venue's assets and shows it; the map must be added first. */
    fun showVenue(venueID: String) {
        // Stored even when the venue can't load yet. Because each new view's map callback reads
        // it, the venue is loaded again after the view is recreated.
        venueIDToShow = venueID
        // Loads now only with a live view, which viewLifecycleOwner needs, and an assigned map;
        // otherwise the getMapAsync callback picks up venueIDToShow.
        if (view != null && isMapReady()) loadVenue(venueID)
    }

    /**
     * Reading mapboxMap fails until the map callback assigns it, so any throw counts as not ready.
     */
    private fun isMapReady() = runCatching { llViewModel.mapboxMap }.isSuccess

    private fun loadVenue(venueID: String) {
        // Tied to the view's lifecycle, so leaving the view cancels the lookup; exceptions thrown
        // here, the missing-venue one included, go to the given exception handler.
        viewLifecycleOwner.lifecycleScope.launch(llFaultTolerantCoroutineExceptionHandler) {
            // The venue list is keyed by lowercase venue ID, so venueID has to match that case.
            val entry = LLVenueDatabase().getVenueList()[venueID]
                ?: throw LLException("Venue $venueID is not in the venue list")
            // Passes the listed asset version and its files; initialization then continues through
            // state changes and ends with InitializeFinish in the base-map observer.
            llViewModel.dispatchAction(LLAction.InitializeStart(venueID, entry.assetVersion, entry.files))
        }
    }

    private fun initUIObservers() {
        // Bound to viewLifecycleOwner, so the observers detach with the view and are registered
        // anew each time the map callback runs.
        llState().isApplyLLUIThemeToLLLocusMapsFragmentInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { isOngoing ->
            if (isOngoing) {
                // The theme has to be in state before this flag turns true; the !! throws
                // otherwise.
                val llUITheme = llState().llUITheme!!
                myLocationButtonViewController.applyLLUITheme(llUITheme)
                newMapLoadedPopUpViewController.applyLLUITheme(llUITheme)
                llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToLLLocusMapsFragmentFinish)
            }
        })
        llState().isRenderBaseMapInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { isOngoing ->
            if (isOngoing) {
                // Missing style JSON falls back to an empty style object. The block runs once the
                // style has loaded.
                llViewModel.mapboxMap.setStyle(Style.Builder().fromJson(llState().mapboxStyleJSON ?: "{}")) {
                    val venue = llState().venue!!
                    // Starts on the first visible building, at the venue's default ordinal or else
                    // that building's default level.
                    val level = lookupLevelInBuildingForOrdinalOrBuildingDefault(venue.visibleBuildings().first(), venue.defaultOrdinal)
                    // RenderBaseMapFinish comes first and InitializeFinish last, so the level
                    // change and the optional camera move fall between them in a single dispatch.
                    val actions = mutableListOf<LLAction>(LLAction.RenderBaseMapFinish)
                    actions += actionsForChangingLevel(llState(), level)
                    if (!llConfig().preventInitialPanAndZoom) actions += actionsForPanAndZoomToDefault(llState(), false)
                    actions += LLAction.InitializeFinish
                    llViewModel.dispatchMultipleActions(actions)
                }
            }
        })
        // The stand-in renderer draws nothing, so rendering an ordinal is done once it is selected.
        llState().isRenderCurrentOrdinalInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { isOngoing ->
            if (isOngoing) llViewModel.dispatchAction(LLAction.RenderCurrentOrdinalFinish)
        })
        llState().isPanAndZoomInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { isOngoing ->
            if (isOngoing) {
                val panLatLng = llState().panLatLng!!
                // The view's size is clamped to at least 1 px, so a view not yet laid out (width
                // 0) feeds 1.0 rather than 0 into the zoom calculation.
                val zoom = convertRadiusToZoom(requireContext(), llState().zoomRadius!!, requireView().width.toDouble().coerceAtLeast(1.0),
                    requireView().height.toDouble().coerceAtLeast(1.0), panLatLng.latitude)
                // Tilt and bearing are kept and only the target and zoom change; moveCamera jumps
                // there without animation.
                val current = llViewModel.mapboxMap.cameraPosition
                llViewModel.mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(panLatLng, zoom, current.tilt, current.bearing)))
                llViewModel.dispatchAction(LLAction.PanAndZoomFinish)
            }
        })
        llState().isTapExternalActionPhoneInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { isOngoing ->
            if (isOngoing) {
                // Without a host listener the tap is dropped, but Finish is still dispatched.
                llPublicDI().onPOIPhoneClickedListener?.onPOIPhoneClicked(llState().externalActionPhoneNumber!!)
                llViewModel.dispatchAction(LLAction.TapExternalActionPhoneFinish)
            }
        })
        llState().isTapExternalActionWebSiteInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { isOngoing ->
            if (isOngoing) {
                // As with the phone, Finish follows whether or not a listener is set.
                llPublicDI().onPOIURLClickedListener?.onPOIURLClicked(llState().externalActionWebSiteURL!!)
                llViewModel.dispatchAction(LLAction.TapExternalActionWebSiteFinish)
            }
        })
    }
}
