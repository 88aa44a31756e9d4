/*
 * Shows the selected point of interest in a hideable bottom sheet, driven by in-progress flags in
 * a view model it shares with its parent fragment. Each flag handler does its UI step, such as
 * theming, showing, hiding, populating or collapsing the sheet, and then dispatches the matching
 * Finish action. Populating walks an ordered list of content controllers, and each controller
 * decides for the current venue and selected POI whether it is shown. The views and the bottom
 * sheet behavior are set up in onViewCreated, and the handlers read those lateinit fields, so the
 * observers must not fire before that. Closing, whether from a swipe or from a button, goes
 * through dispatchHideActions.
 */
package com.dorvomex.sdk.llprivate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvomex.sdk.R

internal class POIViewFragment : Fragment(), LLUIObserver {
    /**
     * requireParentFragment throws IllegalStateException if this fragment is not hosted inside
     * another fragment, so the first access must happen only after it is attached to one.
     */
    val llViewModel: LLViewModel by viewModels(
        // Scoped to the parent fragment so that this fragment shares the parent's view model.
        { requireParentFragment() }
    )
    /**
     * The order of the adds in onViewCreated is the order in which populate visits the
     * controllers.
     */
    private var poiContentItemViewControllers = ArrayList<POIContentItemViewController>()
    /**
     * Assigned in initBottomSheet; any handler that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var poiBottomSheetBehavior: BottomSheetBehavior<View>

    private fun applyLLUITheme() {
        // Requires a theme in the state, because the !! turns a null theme into a
        // NullPointerException.
        val llUITheme = llState().llUITheme!!

        applyLLUIThemeToBottomSheetTopRim(
            llUITheme,
            llBottomSheetHeaderTopRimBackgroundDropShadow,
            llBottomSheetHeaderTopRimBackground,
            llBottomSheetHeaderSelectorCloseControl
        )
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llPOIViewHeaderBackground)
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llPOIViewContent)
    }

    /**
     * All of these are assigned in initViewIDs and are read by applyLLUITheme and by the
     * controller setup.
     */
    private lateinit var llBottomSheetHeaderTopRimBackgroundDropShadow: View
    private lateinit var llBottomSheetHeaderSelectorCloseControl: ImageView
    private lateinit var llBottomSheetHeaderTopRimBackground: View
    private lateinit var llPOIViewHeaderBackground: View
    private lateinit var llPOIViewHeader: ViewGroup
    private lateinit var llPOIViewContent: View
    private lateinit var llPOIOpenClosedStatus: ViewGroup
    private lateinit var llPOILocationDetails: ViewGroup
    private lateinit var llPOIGetDirectionsButton: ViewGroup
    private lateinit var llPOIImagesLayout: ViewGroup
    private lateinit var llPOIOtherSecurityLanesLayout: ViewGroup
    private lateinit var llPOIExtraButtonsLayout: ViewGroup
    private lateinit var llPOIDescriptionLayout: ViewGroup
    private lateinit var llPOITagsLayout: ViewGroup
    private lateinit var llPOIInformationLayout: ViewGroup
    private lateinit var llPOIAmenitiesLayout: ViewGroup

    private fun collapsePOIView() {
        // The collapsed position is the peek height that setPeekHeight sets to half the app view,
        // which is why the half-expand handler uses this method.
        poiBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun initBottomSheet() {
        poiBottomSheetBehavior = BottomSheetBehavior.from(
            requireView().findViewById(R.id.llPOIViewBottomSheetLayout)
        )
        // Hideable is needed so that onHidePOIViewInProgress can move the sheet to STATE_HIDDEN
        // and the user can swipe it away.
        poiBottomSheetBehavior.isHideable = true
        poiBottomSheetBehavior.addBottomSheetCallback(
            LLFaultTolerantBottomSheetCallback(
                onSlide = { _: View, _: Float ->
                    llViewModel.dispatchAction(LLAction.MaybeLogMapImpressionAnalyticsEventStart)
                },
                onStateChanged = { _: View, newState: Int ->
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // Once SetPOIViewDisplayed(false) has taken effect, later STATE_HIDDEN
                        // reports dispatch nothing, so the close actions are not sent twice.
                        if (llState().isPOIViewDisplayed) {
                            dispatchHideActions(listOf(LLAction.SetPOIViewDisplayed(false)), false)
                        }
                    }
                }
            )
        )
        // With fit-to-contents there is no separate half-expanded stop: the sheet rests at the
        // peek height or at full content height.
        poiBottomSheetBehavior.isFitToContents = true
    }

    private fun onApplyLLUIThemeInProgress(isApplyLLUIThemeToPOIViewFragmentInProgress: Boolean) {
        // Each in-progress handler ignores false, so a false emission is a no-op; on true it does
        // its work first and dispatches its Finish action only afterwards.
        if (isApplyLLUIThemeToPOIViewFragmentInProgress) {
            applyLLUITheme()
            llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToPOIViewFragmentFinish)
        }
    }

    private fun onShowPOIViewInProgress(isShowPOIViewInProgress: Boolean) {
        if (isShowPOIViewInProgress) {
            requireView().visibility = View.VISIBLE
            // This sets the flag that the swipe callback checks before it dispatches close
            // actions.
            llViewModel.dispatchAction(LLAction.SetPOIViewDisplayed(true))
            llViewModel.dispatchAction(LLAction.ShowPOIViewFinish)
        }
    }

    private fun onHidePOIViewInProgress(isHidePOIViewInProgress: Boolean) {
        if (isHidePOIViewInProgress) {
            // Hiding the sheet can reach the onStateChanged callback, which dispatches close
            // actions only while isPOIViewDisplayed is still true.
            poiBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            requireView().visibility = View.GONE
            llViewModel.dispatchAction(LLAction.HidePOIViewFinish)
        }
    }

    private fun onPopulatePOIViewInProgress(isPopulatePOIViewInProgress: Boolean) {
        if (isPopulatePOIViewInProgress) {
            populate()
            llViewModel.dispatchAction(LLAction.PopulatePOIViewFinish)
        }
    }

    private fun onHalfExpandPOIViewInProgress(isHalfExpandPOIViewInProgress: Boolean) {
        if (isHalfExpandPOIViewInProgress) {
            // A half-expand request maps to the collapsed state, whose height is half the app
            // view.
            collapsePOIView()
            llViewModel.dispatchAction(LLAction.HalfExpandPOIViewFinish)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.ll_poi_view_coordinator, container, false)
        return rootView
    }

    override fun onDestroyView() {
        // The controllers hold the old view hierarchy, and clearing them lets the next
        // onViewCreated build a fresh list instead of appending duplicates.
        poiContentItemViewControllers.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)
            initViewIDs()
            // The view starts out gone and becomes visible only when the show flag turns true.
            view.visibility = View.GONE
            initBottomSheet()
            // Controllers that receive this fragment can reach its public methods, such as
            // expandPOIView and dispatchHideActions.
            poiContentItemViewControllers.add(POIHeaderViewController(view, llPOIViewHeader, this))
            poiContentItemViewControllers.add(POIOpenClosedStatusViewController(view, llPOIOpenClosedStatus))
            poiContentItemViewControllers.add(POILocationDetailsViewController(view, llPOILocationDetails))
            poiContentItemViewControllers.add(POIGetDirectionsButtonViewController(view, llPOIGetDirectionsButton, this))

            poiContentItemViewControllers.add(POIImagesViewController(view, llPOIImagesLayout))
            poiContentItemViewControllers.add(POIOtherSecurityLanesViewController(view, llPOIOtherSecurityLanesLayout, this))
            poiContentItemViewControllers.add(POIExtraButtonsViewController(view, llPOIExtraButtonsLayout, this))

            poiContentItemViewControllers.add(POIDescriptionViewController(view, llPOIDescriptionLayout))
            poiContentItemViewControllers.add(POITagsViewController(view, llPOITagsLayout, this))
            poiContentItemViewControllers.add(
                POIInformationViewController(view, llPOIInformationLayout, llViewModel)
            )
            poiContentItemViewControllers.add(POIAmenitiesViewController(view, llPOIAmenitiesLayout))
        }
    }

    /**
     * Every lookup goes through requireView, so this must run after onCreateView has returned the
     * inflated layout.
     */
    private fun initViewIDs() {
        llBottomSheetHeaderTopRimBackgroundDropShadow = requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackgroundDropShadow)
        llBottomSheetHeaderSelectorCloseControl = requireView().findViewById(R.id.llBottomSheetHeaderSelectorCloseControl)
        llBottomSheetHeaderTopRimBackground = requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackground)

        llPOIViewHeaderBackground = requireView().findViewById(R.id.llPOIViewHeaderBackground)
        llPOIViewHeader = requireView().findViewById(R.id.llPOIViewHeader)

        llPOIViewContent = requireView().findViewById(R.id.llPOIViewContent)

        llPOIOpenClosedStatus = requireView().findViewById(R.id.llPOIOpenClosedStatus)
        llPOILocationDetails = requireView().findViewById(R.id.llPOILocationDetails)
        llPOIGetDirectionsButton = requireView().findViewById(R.id.llPOIGetDirectionsButton)

        llPOIImagesLayout = requireView().findViewById(R.id.llPOIImagesLayout)
        llPOIOtherSecurityLanesLayout = requireView().findViewById(R.id.llPOIOtherSecurityLanesLayout)
        llPOIExtraButtonsLayout = requireView().findViewById(R.id.llPOIExtraButtonsLayout)

        llPOIDescriptionLayout = requireView().findViewById(R.id.llPOIDescriptionLayout)
        llPOITagsLayout = requireView().findViewById(R.id.llPOITagsLayout)
        llPOIInformationLayout = requireView().findViewById(R.id.llPOIInformationLayout)
        llPOIAmenitiesLayout = requireView().findViewById(R.id.llPOIAmenitiesLayout)
    }

    /**
     * Throws if the state LiveData has no value yet; every caller here depends on it.
     */
    private fun llState() = llViewModel.llState.value!!

    private fun populate() {
        val venue = llState().venue!!
        val selectedPOI = llState().selectedPOI!!
        poiContentItemViewControllers.forEach {
            // A controller that is shown is cleared of its previous POI's data, made visible,
            // themed and then filled, in that order; a controller that is not shown is only
            // hidden.
            if (it.shouldShow(venue, selectedPOI)) {
                it.depopulateWidgets(llState())
                it.show()
                it.applyLLUITheme(llState().llUITheme!!)
                it.populateWidgets(llState())
            } else {
                it.hide()
            }
        }
        // Runs after the contents change, so the peek height is set again on every populate.
        setPeekHeight()
    }

    private fun setPeekHeight() {
        val poiView = requireView()
        val screenHeight = calculateApplicationViewHeight(poiView)
        // The integer division rounds down; for example, an app view height of 1801 px gives a
        // peek height of 900 px.
        val peekHeight = screenHeight / 2
        poiBottomSheetBehavior.peekHeight = peekHeight
    }

    fun dispatchHideActions(actions: List<LLAction>, openNavigateFragment: Boolean) {
        // The caller's actions and the navigate flag are folded into the close action list, which
        // is dispatched as a single batch.
        llViewModel.dispatchMultipleActions(
            actionsForPOIViewFragmentClose(
                llState(),
                actions,
                openNavigateFragment
            )
        )
    }

    fun expandPOIView() {
        poiBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun handleGetDirectionsButtonsTapped() {
        val selectedPOI = llState().selectedPOI!!
        val actions = ArrayList<LLAction>()
        // When route guidance is showing, its hide action goes first, ahead of the navigation
        // input actions for the selected POI; the list is then sent as hide actions with the
        // navigate fragment flag set.
        if (llState().isRouteGuidanceDisplayed) {
            actions.add(LLAction.HideNavigationRouteGuidanceStart)
        }
        actions.addAll(actionsForShowingNavigationInput(llState(), selectedPOI))
        dispatchHideActions(
            actions,
            true
        )
    }

    fun handleSelectDifferentPOI(poi: POI) {
        // The highlighting-change actions come before the populate request in one batch, so the
        // highlight is updated before the new POI fills the view.
        val dispatchActions = actionsForPOIHighlightingChange(llState()).toMutableList()
        val populatePOIViewAction = LLAction.PopulatePOIViewStart(poi, "entityView", true)
        dispatchActions.add(populatePOIViewAction)
        llViewModel.dispatchMultipleActions(dispatchActions)
    }

    /**
     * Registering with viewLifecycleOwner ties each observer to the current view and needs an
     * existing view. LiveData delivers the current value on registration, so a flag that is
     * already true runs its handler immediately.
     */
    override fun initUIObservers() {
        llState().isApplyLLUIThemeToPOIViewFragmentInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver(this::onApplyLLUIThemeInProgress)
        )
        llState().isShowPOIViewInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver(this::onShowPOIViewInProgress)
        )
        llState().isHidePOIViewInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver(this::onHidePOIViewInProgress)
        )
        llState().isPopulatePOIViewInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver(this::onPopulatePOIViewInProgress)
        )
        llState().isHalfExpandPOIViewInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver(this::onHalfExpandPOIViewInProgress)
        )
    }

    fun scrollToBottom() {
        val llPOIContentScrollView = requireView().findViewById<View>(R.id.llPOIContentScrollView)
        // This scrolls down by a fixed 2000 pixels from the current position rather than to a
        // computed end of the content.
        llPOIContentScrollView.scrollBy(0, 2000)
    }
}
