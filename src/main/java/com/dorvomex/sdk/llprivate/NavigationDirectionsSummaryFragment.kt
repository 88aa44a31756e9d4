/*
 * Shows a route summary inside a bottom sheet: an origin/destination header, an accessibility
 * section that shows either a Direct/Accessible toggle or a single message, a guidance header with
 * a time estimate and closed-route label, and a list of route segments. The work is driven by
 * in-progress flags in the LL state shared with the parent fragment. Each observer does its work
 * when its flag becomes true and then dispatches the matching Finish action. onViewCreated must
 * bind the views and wire the click handlers before any observer runs, because every handler
 * touches lateinit views. populate and the accessibility toggle both go through
 * updateIfHasNavPath, which rebuilds the accessibility section, header, list and bottom sheet from
 * the current state.
 */
package com.dorvomex.sdk.llprivate

import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvomex.sdk.R

/**
 * Uses the ViewModel scoped to this fragment only for the drag-tracking values in the bottom-sheet
 * slide callback; everything else is read from the parent-scoped llState.
 */
class NavigationDirectionsSummaryFragment: Fragment(), LLUIObserver {
    /**
     * All view fields below are bound in initViewIDs or initBottomSheet during onViewCreated;
     * reading one before that throws UninitializedPropertyAccessException.
     */
    private lateinit var llDirectionsSummaryFromToArrowImageView: ImageView
    private lateinit var llDirectionsSummaryBottomSheetCoordinator: CoordinatorLayout
    private lateinit var directionsSummaryBottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var llNavigationDirectionsSummaryListRecyclerView: RecyclerView
    private lateinit var llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView: TextView
    private lateinit var llDirectionsSummaryOriginLabel: TextView
    private lateinit var llDirectionsSummaryAccessibilityDirect: View
    private lateinit var llDirectionsSummaryHeaderDirectAccessibleToggle: View
    private lateinit var llDirectionsSummaryHeaderDirectAccessibleToggleBackground: View
    private lateinit var llDirectionsSummaryHeaderDirectAccessibleToggleBackground2: View
    private lateinit var llBottomSheetHeaderTopRimBackground: View
    private lateinit var llDirectionsSummaryAccessibilityNotAccessible: View
    private lateinit var llNavigationStepsButtonLabel: TextView
    private lateinit var llNavigationStepsMapToggleButtonBackground: View
    private lateinit var llDirectionsSummaryOriginTextView: TextView
    private lateinit var llNavigationMapButtonIcon: ImageView
    private lateinit var llDirectionsSummaryDestinationLabel: TextView
    private lateinit var llDirectionsSummaryDestinationTextView: TextView
    private lateinit var llNavigationDirectionsAccessibilityDirectTextView: TextView
    private lateinit var llDirectionsSummaryAccessibilityAccessible: View
    private lateinit var llNavigationDirectionsScreenVerticalCenter: View
    private lateinit var llDirectionsSummaryAccessibilitySection: ConstraintLayout
    private lateinit var llBottomSheetHeaderTopRimBackgroundDropShadow: View
    private lateinit var llNavigationDirectionsAccessibilityAccessibleTextView: TextView
    private lateinit var llNavigationGoButtonBackground: View
    private lateinit var llDirectionsSummaryAccessibilityIsAccessible: View
    private lateinit var llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView: TextView
    private lateinit var llNavigationDirectionsSummaryRouteGuidanceHeaderBackground: View
    private lateinit var llDirectionsSummaryHeaderBackground: View
    private lateinit var llNavigationDirectionsAccessibilityAccessibleImageView: ImageView
    private lateinit var llNavigationDirectionsAccessibilityThisRouteNotAccessibleTextView: TextView
    private lateinit var llNavigationStepsButtonIcon: ImageView
    private lateinit var llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoClosedTextView: TextView
    private lateinit var llNavigationGoButtonLabel: TextView
    private lateinit var llBottomSheetHeaderSelectorCloseControl: ImageView
    private lateinit var llDirectionsSummaryHeaderFromToBackground: View
    private lateinit var llNavigationDirectionsAccessibilityNotAccessibleImageView: ImageView
    private lateinit var llNavigationGoButtonIcon: ImageView
    private lateinit var llNavigationDirectionsAccessibilityThisRouteIsAccessibleTextView: TextView
    private lateinit var llNavigationDirectionsAccessibilityDirectImageView: ImageView
    private lateinit var llNavigationMapButtonLabel: TextView
    private lateinit var llDirectionsSummaryHeaderBackground2: View
    private lateinit var llNavigationDirectionsAccessibilityIsAccessibleImageView: ImageView
    private lateinit var llNavigationDirectionsSummaryHeader: View
    /**
     * Looked up inside the route-controls container in initBottomSheet, using the same IDs as the
     * steps/map toggle background and the go button background.
     */
    private lateinit var editButton: View
    private lateinit var exitButton: View
    /**
     * Replaced by a new instance on every updateNavigationGuidanceList call rather than updated in
     * place.
     */
    private lateinit var routeSummaryAdapter: RouteSummaryAdapter

    // The LLViewModel is shared with the parent fragment
    private val llViewModel: LLViewModel by viewModels({ requireParentFragment() })
    /**
     * Re-reads the LiveData's current value on every call; the !! throws if the state has no value
     * yet.
     */
    private fun llState() = llViewModel.llState.value!!

    /**
     * Fragment-scoped, so the slide baseline and isSliding flag are kept separately from the
     * shared llState and survive configuration changes.
     */
    private val navigationDirectionsSummaryViewModel: NavigationDirectionsSummaryViewModel by viewModels()

    /**
     * Every observer follows the same handshake: false values are ignored; a true value triggers
     * the work and then the matching Finish action. Observers are bound to viewLifecycleOwner, so
     * they stop when the view is destroyed.
     */
    override fun initUIObservers() {
        llState().isApplyLLUIThemeToNavigationDirectionsSummaryFragmentInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { started ->
            if (started) {
                // Needs the theme in llState to be non-null and the views already bound by
                // initViewIDs.
                applyLLUITheme()
                llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToNavigationDirectionsSummaryFragmentFinish)
            }
        })

        llState().isShowNavigationDirectionsSummaryInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { started ->
            if (started) {
                // Shows the whole fragment root, which onViewCreated starts as GONE.
                requireView().visibility = View.VISIBLE
                llViewModel.dispatchAction(LLAction.ShowNavigationDirectionsSummaryFinish)
            }
        })
        llState().isHideNavigationDirectionsSummaryInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { started ->
            if (started) {
                requireView().visibility = View.GONE
                llViewModel.dispatchAction(LLAction.HideNavigationDirectionsSummaryFinish)
            }
        })
        llState().isPopulateNavigationDirectionsSummaryInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { started ->
            if (started) {
                // populate asserts that origin and destination are set, so this flag must only
                // become true once both exist.
                populate()
                llViewModel.dispatchAction(LLAction.PopulateNavigationDirectionsSummaryFinish)
            }
        })
        llState().isToggleNavAccessibilityInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { started ->
            if (started) {
                // Redraws the toggle position, label colors, header and list for the new
                // navAccessibilityType; if there is no current nav path nothing changes, but
                // Finish is still dispatched.
                updateIfHasNavPath()
                llViewModel.dispatchAction(LLAction.ToggleNavAccessibilityFinish)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView: View = inflater.inflate(R.layout.ll_navigation_directions_summary_fragment, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            // The order matters: initBottomSheet sets listeners on views bound in initViewIDs, and
            // initAccessibilitySection reads the accessibility views bound there too.
            super.onViewCreated(view, savedInstanceState)
            // The summary stays hidden until the ShowNavigationDirectionsSummary flag turns true.
            view.visibility = View.GONE
            initViewIDs()
            initBottomSheet()
            initAccessibilitySection()
        }
    }

    /**
     * Each ID must exist in ll_navigation_directions_summary_fragment; every lookup starts from
     * the fragment root view.
     */
    private fun initViewIDs() {
        llDirectionsSummaryHeaderBackground = requireView().findViewById(R.id.llDirectionsSummaryHeaderBackground)
        llDirectionsSummaryHeaderBackground2 = requireView().findViewById(R.id.llDirectionsSummaryHeaderBackground2)
        llDirectionsSummaryHeaderFromToBackground = requireView().findViewById(R.id.llDirectionsSummaryHeaderFromToBackground)
        llDirectionsSummaryOriginLabel = requireView().findViewById(R.id.llDirectionsSummaryOriginLabel)
        llDirectionsSummaryDestinationLabel = requireView().findViewById(R.id.llDirectionsSummaryDestinationLabel)
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView = requireView().findViewById(R.id.llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView)
        llNavigationDirectionsSummaryHeader = requireView().findViewById(R.id.llNavigationDirectionsSummaryHeader)
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView = requireView().findViewById(R.id.llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView)
        llDirectionsSummaryDestinationTextView = requireView().findViewById(R.id.llDirectionsSummaryDestinationTextView)
        llDirectionsSummaryOriginTextView = requireView().findViewById(R.id.llDirectionsSummaryOriginTextView)
        llDirectionsSummaryFromToArrowImageView = requireView().findViewById(R.id.llDirectionsSummaryFromToArrowImageView)
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoClosedTextView = requireView().findViewById(R.id.llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoClosedTextView)
        llNavigationStepsMapToggleButtonBackground = requireView().findViewById(R.id.llNavigationStepsMapToggleButtonBackground)
        llNavigationStepsButtonIcon = requireView().findViewById(R.id.llNavigationStepsButtonIcon)
        llNavigationMapButtonIcon = requireView().findViewById(R.id.llNavigationMapButtonIcon)
        llNavigationStepsButtonLabel = requireView().findViewById(R.id.llNavigationStepsButtonLabel)
        llNavigationMapButtonLabel = requireView().findViewById(R.id.llNavigationMapButtonLabel)
        llNavigationGoButtonBackground = requireView().findViewById(R.id.llNavigationGoButtonBackground)
        llNavigationGoButtonIcon = requireView().findViewById(R.id.llNavigationGoButtonIcon)
        llNavigationGoButtonLabel = requireView().findViewById(R.id.llNavigationGoButtonLabel)
        llNavigationDirectionsSummaryListRecyclerView = requireView().findViewById(R.id.llNavigationDirectionsSummaryListRecyclerView)
        llDirectionsSummaryAccessibilitySection = requireView().findViewById(R.id.llDirectionsSummaryAccessibilitySection)
        llDirectionsSummaryHeaderDirectAccessibleToggle = requireView().findViewById(R.id.llDirectionsSummaryHeaderDirectAccessibleToggle)
        llNavigationDirectionsScreenVerticalCenter = requireView().findViewById(R.id.llNavigationDirectionsScreenVerticalCenter)
        llDirectionsSummaryHeaderDirectAccessibleToggleBackground = requireView().findViewById(R.id.llDirectionsSummaryHeaderDirectAccessibleToggleBackground)
        llDirectionsSummaryHeaderDirectAccessibleToggleBackground2 = requireView().findViewById(R.id.llDirectionsSummaryHeaderDirectAccessibleToggleBackground2)
        llDirectionsSummaryAccessibilityDirect = requireView().findViewById(R.id.llDirectionsSummaryAccessibilityDirect)
        llDirectionsSummaryAccessibilityAccessible = requireView().findViewById(R.id.llDirectionsSummaryAccessibilityAccessible)
        llDirectionsSummaryAccessibilityIsAccessible = requireView().findViewById(R.id.llDirectionsSummaryAccessibilityIsAccessible)
        llDirectionsSummaryAccessibilityNotAccessible = requireView().findViewById(R.id.llDirectionsSummaryAccessibilityNotAccessible)
        llNavigationDirectionsAccessibilityDirectImageView = requireView().findViewById(R.id.llNavigationDirectionsAccessibilityDirectImageView)
        llNavigationDirectionsAccessibilityDirectTextView = requireView().findViewById(R.id.llNavigationDirectionsAccessibilityDirectTextView)
        llNavigationDirectionsAccessibilityAccessibleImageView = requireView().findViewById(R.id.llNavigationDirectionsAccessibilityAccessibleImageView)
        llNavigationDirectionsAccessibilityAccessibleTextView = requireView().findViewById(R.id.llNavigationDirectionsAccessibilityAccessibleTextView)
        llNavigationDirectionsAccessibilityIsAccessibleImageView = requireView().findViewById(R.id.llNavigationDirectionsAccessibilityIsAccessibleImageView)
        llNavigationDirectionsAccessibilityThisRouteIsAccessibleTextView = requireView().findViewById(R.id.llNavigationDirectionsAccessibilityThisRouteIsAccessibleTextView)
        llNavigationDirectionsAccessibilityNotAccessibleImageView = requireView().findViewById(R.id.llNavigationDirectionsAccessibilityNotAccessibleImageView)
        llNavigationDirectionsAccessibilityThisRouteNotAccessibleTextView = requireView().findViewById(R.id.llNavigationDirectionsAccessibilityThisRouteNotAccessibleTextView)
        llBottomSheetHeaderTopRimBackgroundDropShadow = requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackgroundDropShadow)
        llBottomSheetHeaderTopRimBackground = requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackground)
        llBottomSheetHeaderSelectorCloseControl = requireView().findViewById(R.id.llBottomSheetHeaderSelectorCloseControl)
        llNavigationDirectionsSummaryRouteGuidanceHeaderBackground = requireView().findViewById(R.id.llNavigationDirectionsSummaryRouteGuidanceHeaderBackground)
    }

    private fun initAccessibilitySection() {
        // The section starts hidden; configureDirectionsSummaryBasedOnAccessibilityOptions and
        // maybeUpdateBottomSheet decide later whether to show it.
        hideDirectionsSummaryAccessibilitySection()
        // Both options dispatch the same toggle, so tapping either one flips the mode, even if it
        // is already the selected one.
        llDirectionsSummaryAccessibilityAccessible.setOnClickListener(LLFaultTolerantClickListener { toggleNavAccessibility() })
        llDirectionsSummaryAccessibilityDirect.setOnClickListener(LLFaultTolerantClickListener { toggleNavAccessibility() })
    }

    /**
     * The coordinator starts GONE and becomes visible only in maybeUpdateBottomSheet when the
     * config does not hide the controls.
     */
    private fun initBottomSheet() {
        llDirectionsSummaryBottomSheetCoordinator = requireView().findViewById<CoordinatorLayout>(R.id.llDirectionsSummaryBottomSheetCoordinator)
        val guidanceBottomBar = llDirectionsSummaryBottomSheetCoordinator.findViewById<View>(R.id.llNavigationDirectionsRouteControls)
        editButton = guidanceBottomBar.findViewById(R.id.llNavigationStepsMapToggleButtonBackground)
        exitButton = guidanceBottomBar.findViewById(R.id.llNavigationGoButtonBackground)
        directionsSummaryBottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById(R.id.llNavigationDirectionsSummaryBottomSheetLayout))
        llDirectionsSummaryBottomSheetCoordinator.visibility = View.GONE

        llNavigationStepsMapToggleButtonBackground.setOnClickListener(LLFaultTolerantClickListener {
            toggleBottomSheetExpandedState()
        })
        editButton.setOnClickListener(LLFaultTolerantClickListener {
            toggleBottomSheetExpandedState()
        })
        // Unlike the other buttons, this listener is not wrapped in LLFaultTolerantClickListener.
        // It dispatches EndNavigation and then goes back twice in the host activity.
        exitButton.setOnClickListener {
            llViewModel.dispatchAction(LLAction.EndNavigation)
            requireActivity().onBackPressed()
            requireActivity().onBackPressed()
        }
        llNavigationGoButtonBackground.setOnClickListener(LLFaultTolerantClickListener {
            dispatchRouteGuidanceActions()
        })

        // The first slide event of a drag stores its offset as a baseline; later events compare
        // against it. BottomSheetBehavior reports 0 when collapsed and 1 when expanded. Example:
        // baseline 0.2 and current 0.5 give -0.3, which grays the background; current 0.1 gives
        // 0.1, which clears it.
        directionsSummaryBottomSheetBehavior.addBottomSheetCallback(LLFaultTolerantBottomSheetCallback(
            { _, progress ->
                val grayIntensity = progress
                // A change of exactly 0 counts as moving down, so the background is cleared.
                if (navigationDirectionsSummaryViewModel.isSliding) {
                    val offsetChange = navigationDirectionsSummaryViewModel.initialSlideOffsetReading - grayIntensity
                    if (offsetChange < 0) grayOutBackground(true) else grayOutBackground(false)
                } else {
                    navigationDirectionsSummaryViewModel.isSliding = true
                    navigationDirectionsSummaryViewModel.initialSlideOffsetReading = grayIntensity
                }
            },
            { _, newState ->
                if (BottomSheetBehavior.STATE_EXPANDED == newState) {
                    navigationDirectionsSummaryViewModel.isSliding = false
                    // When expanded, the button shows the map icon and label; when collapsed, it
                    // shows the steps icon and label.
                    llNavigationMapButtonIcon.visibility = View.VISIBLE
                    llNavigationMapButtonLabel.visibility = View.VISIBLE
                    llNavigationStepsButtonIcon.visibility = View.GONE
                    llNavigationStepsButtonLabel.visibility = View.GONE
                    grayOutBackground(true)
                } else if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
                    navigationDirectionsSummaryViewModel.isSliding = false
                    llNavigationMapButtonIcon.visibility = View.GONE
                    llNavigationMapButtonLabel.visibility = View.GONE
                    llNavigationStepsButtonIcon.visibility = View.VISIBLE
                    llNavigationStepsButtonLabel.visibility = View.VISIBLE
                    grayOutBackground(false)
                }
            })
        )
    }

    private fun initDirectionsSummary(origin: LLLocation, destination: LLLocation) {
        // Only the location names are shown; nothing else from either LLLocation is used here.
        val originName = origin.name
        val destinationName = destination.name
        llDirectionsSummaryOriginTextView.text = originName
        llDirectionsSummaryDestinationTextView.text = destinationName
    }

    private fun slideAccessibilityToggle() {
        // Cloning copies the section's current constraints, so only the toggle knob's start and
        // end anchors change below.
        val constraintSet = ConstraintSet()
        constraintSet.clone(llDirectionsSummaryAccessibilitySection)
        when (llState().navAccessibilityType) {
            // Direct puts the knob between the toggle background's start and the screen's vertical
            // center guide, the first half; Accessible puts it between that guide and the
            // background's end.
            NavAccessibilityType.Direct -> {
                constraintSet.connect(llDirectionsSummaryHeaderDirectAccessibleToggle.id, ConstraintSet.START, llDirectionsSummaryHeaderDirectAccessibleToggleBackground.id, ConstraintSet.START)
                constraintSet.connect(llDirectionsSummaryHeaderDirectAccessibleToggle.id, ConstraintSet.END, llNavigationDirectionsScreenVerticalCenter.id, ConstraintSet.END)
            }
            NavAccessibilityType.Accessible -> {
                constraintSet.connect(llDirectionsSummaryHeaderDirectAccessibleToggle.id, ConstraintSet.START, llNavigationDirectionsScreenVerticalCenter.id, ConstraintSet.START)
                constraintSet.connect(llDirectionsSummaryHeaderDirectAccessibleToggle.id, ConstraintSet.END, llDirectionsSummaryHeaderDirectAccessibleToggleBackground.id, ConstraintSet.END)
            }
        }

        val transition = AutoTransition()
        transition.duration = 150L
        // beginDelayedTransition must come before applyTo so the 150 ms AutoTransition can capture
        // the old layout and animate the knob to its new anchors.
        TransitionManager.beginDelayedTransition(llDirectionsSummaryAccessibilitySection, transition)
        constraintSet.applyTo(llDirectionsSummaryAccessibilitySection)
    }

    /**
     * Whichever option matches navAccessibilityType gets widgetBackground as its text and icon
     * color, and the other option gets widgetIcons. Both message rows are then re-themed with
     * h3Medium and widgetIcons on every call.
     */
    private fun invertAccessibilityToggleLabelColors() {
        // Asserts that a theme is loaded; throws otherwise.
        val llUITheme = llState().llUITheme!!
        when (NavAccessibilityType.Accessible == llState().navAccessibilityType) {
            true -> {
                applyLLUIThemeToToggleOption(true, llNavigationDirectionsAccessibilityDirectTextView, llNavigationDirectionsAccessibilityDirectImageView)
                applyLLUIThemeToToggleOption(false, llNavigationDirectionsAccessibilityAccessibleTextView, llNavigationDirectionsAccessibilityAccessibleImageView)
            }
            false -> {
                applyLLUIThemeToToggleOption(false, llNavigationDirectionsAccessibilityDirectTextView, llNavigationDirectionsAccessibilityDirectImageView)
                applyLLUIThemeToToggleOption(true, llNavigationDirectionsAccessibilityAccessibleTextView, llNavigationDirectionsAccessibilityAccessibleImageView)
            }
        }
        applyLLUIThemeToAccessibilityImageViewAndTextView(llUITheme.h3Medium, llUITheme.widgetIcons, llNavigationDirectionsAccessibilityThisRouteIsAccessibleTextView, llUITheme.widgetIcons, llNavigationDirectionsAccessibilityIsAccessibleImageView)
        applyLLUIThemeToAccessibilityImageViewAndTextView(llUITheme.h3Medium, llUITheme.widgetIcons, llNavigationDirectionsAccessibilityThisRouteNotAccessibleTextView, llUITheme.widgetIcons, llNavigationDirectionsAccessibilityNotAccessibleImageView)
    }

    /**
     * When both paths exist, the toggle appears only if the accessible route is slower; otherwise
     * only the is-accessible message shows. With just one path, the matching message shows; with
     * neither, the section is hidden. The toggle position and colors are refreshed in every case,
     * even when the toggle itself is hidden.
     */
    private fun configureDirectionsSummaryBasedOnAccessibilityOptions() {
        val accessibleNavPathExists = accessibleNavPathExists(llState())
        val directNavPathExists = directNavPathExists(llState())
        if (accessibleNavPathExists && directNavPathExists) {
            showDirectionsSummaryAccessibilitySection()
            if (accessibleNavPathIsAsFastAsDirectOrFaster(llState())) {
                showIsAccessibleMessage()
            } else {
                showAccessibilityToggle()
            }
        } else if (directNavPathExists) {
            showDirectionsSummaryAccessibilitySection()
            showNotAccessibleMessage()
        } else if (accessibleNavPathExists) {
            showDirectionsSummaryAccessibilitySection()
            showIsAccessibleMessage()
        } else {
            // updateIfHasNavPath runs maybeUpdateBottomSheet right after this method, and that
            // call sets the section's visibility again from the config.
            hideDirectionsSummaryAccessibilitySection()
        }
        updateDirectionsSummaryForChosenAccessibility()
    }

    private fun populate() {
        // Both values are asserted non-null; a missing origin or destination throws here before
        // anything is drawn.
        val origin = llState().origin!!
        val destination = llState().destination!!
        initDirectionsSummary(origin, destination)
        updateIfHasNavPath()
    }

    /**
     * If hideDirectionsSummaryControls is set, the coordinator keeps the GONE state from
     * initBottomSheet and its peek height is never set.
     */
    private fun maybeUpdateBottomSheet() {
        if (!llConfig().hideDirectionsSummaryControls) {
            llDirectionsSummaryBottomSheetCoordinator.visibility = View.VISIBLE
            updatePeekHeightAfterChildHeightsKnown()
        }
        // This one config flag hides or shows both the accessibility section and the
        // origin/destination header together.
        if (llConfig().hideDirectionsSummaryAccessibilityControls) {
            hideDirectionsSummaryAccessibilitySection()
            hideDirectionsSummarySection()
        } else {
            showDirectionsSummaryAccessibilitySection()
            showDirectionsSummarySection()
        }
    }

    private fun invokeUpdatePeekHeight()  {
        // The peek height is the value of measuredHeight for the summary header plus 200 pixels.
        // For example, a header of 180 gives a peek height of 380.
        directionsSummaryBottomSheetBehavior.peekHeight = measuredHeight(llNavigationDirectionsSummaryHeader) + 200
    }

    private fun updatePeekHeightAfterChildHeightsKnown() {
        // A new main-looper Handler is made on each call; the 1 ms delayed post runs in a later
        // main-thread message, after the visibility change made just before it.
        val handler = Handler(Looper.getMainLooper(), null)
        handler.postDelayed(LLFaultTolerantRunnable {
            invokeUpdatePeekHeight()
        }, 1)
    }

    private fun updateIfHasNavPath() {
        // Without a current nav path, all four steps are skipped and the previously drawn content
        // stays as it was.
        if (llState().hasCurrentNavPath()) {
            // The order matters: the accessibility section is configured first, and
            // maybeUpdateBottomSheet then applies the config's show/hide rules on top of it.
            configureDirectionsSummaryBasedOnAccessibilityOptions()
            updateNavigationGuidanceHeader()
            updateNavigationGuidanceList()
            maybeUpdateBottomSheet()
        }
    }

    private fun updateNavigationGuidanceList() {
        // A new layout manager and adapter are attached on every refresh, so the list's scroll
        // position is not kept between refreshes.
        llNavigationDirectionsSummaryListRecyclerView.layoutManager = LinearLayoutManager(requireView().context)
        val llUITheme = llState().llUITheme!!
        // The adapter gets the current theme and null as its second argument; its rows come from
        // currentNavSegments.
        routeSummaryAdapter = RouteSummaryAdapter(llUITheme, null)
        routeSummaryAdapter.updateDataItems(llState().currentNavSegments)
        llNavigationDirectionsSummaryListRecyclerView.adapter = routeSummaryAdapter
    }

    private fun updateNavigationGuidanceHeader() {
        // The time text is derived from currentNavPath, and the destination name is filled into
        // the ll_directions_summary_routeTo format string.
        val estimatedTimeString = calculateEstimatedTimeString(resources, llState().currentNavPath)
        val destinationString = llState().destination!!
        val routeToDestinationText = resources.getString(R.string.ll_directions_summary_routeTo, destinationString.name)
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView.text = routeToDestinationText
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView.text = estimatedTimeString
        // The closed label is decided from the whole segment list, not from the path alone.
        markWholeRouteClosedIfContainsOneClosedSegment(llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoClosedTextView, llState().currentNavSegments)
    }

    private fun updateDirectionsSummaryForChosenAccessibility() {
        // The knob position is animated first, then the label colors are set for the selected
        // option.
        slideAccessibilityToggle()
        invertAccessibilityToggleLabelColors()
    }

    private fun toggleBottomSheetExpandedState() {
        val bottomSheetState = directionsSummaryBottomSheetBehavior.state
        // Only the two settled states are flipped; during dragging, settling or any other state a
        // tap does nothing.
        when (BottomSheetBehavior.STATE_COLLAPSED == bottomSheetState) {
            true -> directionsSummaryBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            false -> if (BottomSheetBehavior.STATE_EXPANDED == bottomSheetState) directionsSummaryBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun toggleNavAccessibility() {
        // Both actions are dispatched in this order; the in-progress flag for
        // ToggleNavAccessibility is what the observer in initUIObservers reacts to, and the
        // summary map render is requested as well.
        llViewModel.dispatchAction(LLAction.ToggleNavAccessibilityStart)
        llViewModel.dispatchAction(LLAction.RenderNavigationDirectionsSummaryMapStart)
    }

    private fun showDirectionsSummaryAccessibilitySection() {
        setDirectionsSummaryAccessibilitySection(View.VISIBLE)
    }

    /**
     * The toggle, the is-accessible message and the not-accessible message are mutually exclusive:
     * each of these three methods shows one and hides the other two.
     */
    private fun showAccessibilityToggle() {
        setDirectAccessibleToggleVisibility(View.VISIBLE)
        setIsAccessibleVisibility(View.GONE)
        setNotAccessibleVisibility(View.GONE)
    }

    /**
     * Mirrors hideDirectionsSummarySection view for view; a view added to one must be added to the
     * other.
     */
    private fun showDirectionsSummarySection() {
        llDirectionsSummaryHeaderBackground.visibility = View.VISIBLE
        llDirectionsSummaryHeaderBackground2.visibility = View.VISIBLE
        llDirectionsSummaryHeaderFromToBackground.visibility = View.VISIBLE
        llDirectionsSummaryOriginLabel.visibility = View.VISIBLE
        llDirectionsSummaryDestinationLabel.visibility = View.VISIBLE
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView.visibility = View.VISIBLE
        llNavigationDirectionsSummaryHeader.visibility = View.VISIBLE
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView.visibility = View.VISIBLE
        llDirectionsSummaryDestinationTextView.visibility = View.VISIBLE
        llDirectionsSummaryOriginTextView.visibility = View.VISIBLE
        llDirectionsSummaryFromToArrowImageView.visibility = View.VISIBLE
    }

    private fun setDirectAccessibleToggleVisibility(newVisibility: Int) {
        // The knob and both tappable options share one visibility, so the toggle is never shown
        // partly.
        llDirectionsSummaryHeaderDirectAccessibleToggle.visibility = newVisibility
        llDirectionsSummaryAccessibilityDirect.visibility = newVisibility
        llDirectionsSummaryAccessibilityAccessible.visibility = newVisibility
    }

    private fun setIsAccessibleVisibility(newVisibility: Int) {
        llDirectionsSummaryAccessibilityIsAccessible.visibility = newVisibility
    }

    private fun setNotAccessibleVisibility(newVisibility: Int) {
        llDirectionsSummaryAccessibilityNotAccessible.visibility = newVisibility
    }

    private fun setDirectionsSummaryAccessibilitySection(newVisibility: Int) {
        llDirectionsSummaryAccessibilitySection.visibility = newVisibility
    }

    private fun showIsAccessibleMessage() {
        setDirectAccessibleToggleVisibility(View.GONE)
        setIsAccessibleVisibility(View.VISIBLE)
        setNotAccessibleVisibility(View.GONE)
    }

    private fun showNotAccessibleMessage() {
        setDirectAccessibleToggleVisibility(View.GONE)
        setIsAccessibleVisibility(View.GONE)
        setNotAccessibleVisibility(View.VISIBLE)
    }

    private fun hideDirectionsSummarySection() {
        llDirectionsSummaryHeaderBackground.visibility = View.GONE
        llDirectionsSummaryHeaderBackground2.visibility = View.GONE
        llDirectionsSummaryHeaderFromToBackground.visibility = View.GONE
        llDirectionsSummaryOriginLabel.visibility = View.GONE
        llDirectionsSummaryDestinationLabel.visibility = View.GONE
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView.visibility = View.GONE
        llNavigationDirectionsSummaryHeader.visibility = View.GONE
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView.visibility = View.GONE
        llDirectionsSummaryDestinationTextView.visibility = View.GONE
        llDirectionsSummaryOriginTextView.visibility = View.GONE
        llDirectionsSummaryFromToArrowImageView.visibility = View.GONE
    }

    private fun hideDirectionsSummaryAccessibilitySection() {
        setDirectionsSummaryAccessibilitySection(View.GONE)
    }

    /**
     * true gives the translucent gray coordinator background and false gives a transparent one;
     * both are read without a theme.
     */
    private fun grayOutBackground(status: Boolean) {
        if (status)
            llDirectionsSummaryBottomSheetCoordinator.setBackgroundColor(resources.getColor(R.color.ll_bottom_sheet_translucent_gray_background , null))
        else
            llDirectionsSummaryBottomSheetCoordinator.setBackgroundColor(resources.getColor(R.color.ll_transparent, null))
    }


    /**
     * Needs the theme to be non-null and every view bound, so it can only run after onViewCreated.
     */
    private fun applyLLUITheme() {
        val llUITheme = llState().llUITheme!!
        applyLLUIThemeToViewBackgroundColor(llUITheme.widgetBackground, llDirectionsSummaryHeaderBackground)
        applyLLUIThemeToViewBackgroundColor(llUITheme.widgetBackground, llDirectionsSummaryHeaderBackground2)
        applyLLUIThemeToViewBackgroundColorFilter(llUITheme.widgetText, llDirectionsSummaryHeaderFromToBackground)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.widgetText, llDirectionsSummaryOriginLabel)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.widgetText, llDirectionsSummaryDestinationLabel)
        applyLLUIThemeToImageView(llUITheme.widgetIcons, llDirectionsSummaryFromToArrowImageView)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalPrimaryText, llDirectionsSummaryOriginTextView)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalPrimaryText, llDirectionsSummaryDestinationTextView)

        // accessibility
        applyLLUIThemeToViewBackgroundColor(llUITheme.widgetBackground, llDirectionsSummaryAccessibilitySection)
        applyLLUIThemeToViewBackgroundColorFilter(llUITheme.widgetText, llDirectionsSummaryHeaderDirectAccessibleToggleBackground)
        applyLLUIThemeToViewBackgroundColor(llUITheme.widgetBackground, llDirectionsSummaryHeaderDirectAccessibleToggleBackground2)
        applyLLUIThemeToViewBackgroundColorFilter(llUITheme.widgetText, llDirectionsSummaryHeaderDirectAccessibleToggle)

        // navigation directions summary fragment bottom sheet top rim close control
        applyLLUIThemeToBottomSheetTopRim(llUITheme, llBottomSheetHeaderTopRimBackgroundDropShadow, llBottomSheetHeaderTopRimBackground, llBottomSheetHeaderSelectorCloseControl)

        // guidance section header
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llNavigationDirectionsSummaryRouteGuidanceHeaderBackground)
        applyLLUIThemeToClosedTextView(llUITheme, llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoClosedTextView)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalSecondaryText, llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView)
        applyLLUIThemeToTextView(llUITheme.h1Medium, llUITheme.globalPrimaryText, llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView)

        // bottom bar
        // Steps Map Toggle
        applyLLUIThemeToRoundedView(llUITheme.globalSecondaryButton, llUITheme.globalSecondaryButtonHover, llNavigationStepsMapToggleButtonBackground)
        applyLLUIThemeToImageView(llUITheme.globalSecondaryButtonText, llNavigationStepsButtonIcon)
        applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalSecondaryButtonText, llNavigationStepsButtonLabel)

        applyLLUIThemeToImageView(llUITheme.globalSecondaryButtonText, llNavigationMapButtonIcon)
        applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalSecondaryButtonText, llNavigationMapButtonLabel)

        // Go Button
        applyLLUIThemeToRoundedView(llUITheme.globalPrimaryButton, llUITheme.globalPrimaryButtonHover, llNavigationGoButtonBackground)
        applyLLUIThemeToImageView(llUITheme.globalPrimaryButtonText, llNavigationGoButtonIcon)
        applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalPrimaryButtonText, llNavigationGoButtonLabel)

        // recycler view
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llNavigationDirectionsSummaryListRecyclerView)
    }

    /**
     * Despite the parameter name, true gives widgetIcons and false gives widgetBackground; the
     * same color is used for both the text and the icon tint.
     */
    private fun applyLLUIThemeToToggleOption(isAccessibleOption: Boolean, textView: TextView, imageView: ImageView) {
        val llUITheme = llState().llUITheme!!
        val iconAndTextfontColor = if (isAccessibleOption) llUITheme.widgetIcons else llUITheme.widgetBackground
        applyLLUIThemeToAccessibilityImageViewAndTextView(llUITheme.h3Medium, iconAndTextfontColor, textView, iconAndTextfontColor, imageView)
    }

    /**
     * Applies the font and color to the text view, then the tint to the image view; callers pass
     * the same color for both.
     */
    private fun applyLLUIThemeToAccessibilityImageViewAndTextView(h3MediumFont: LLUIFont, textFontColor: Int, textView: TextView, imageViewTintColor: Int, imageView: ImageView) {
        applyLLUIThemeToTextView(h3MediumFont, textFontColor, textView)
        applyLLUIThemeToImageView(imageViewTintColor, imageView)
    }

    /**
     * Actions are collected in order and sent in one dispatchMultipleActions call. Hiding the
     * summary comes first, then the route-guidance actions, then the follow-me actions.
     */
    private fun dispatchRouteGuidanceActions() {
        // Build the list of actions
        val actions = mutableListOf<LLAction>()
        actions.add(LLAction.HideNavigationDirectionsSummaryStart)
        actions.addAll(actionsForProceedingToRouteGuidance(llState()))

        // Follow-me is added only when a location fix exists and the route starts at the current
        // location; otherwise only the hide and route-guidance actions are sent.
        if (llState().currentLocation != null && llState().origin is CurrentLocation) {
            val currentLocation = llState().currentLocation
            val isCurrentLocation = llState().origin is CurrentLocation
            val message = "Will dispatch SetFollowMeModeStart(true) llState().currentLocation=|$currentLocation| llState().origin is CurrentLocation=|$isCurrentLocation|"
            Log.d("mapsdk", message)

            // SetFollowMeModeStart(true) is queued before the follow-me actions, which also take
            // the map camera's current position.
            actions.add(LLAction.SetFollowMeModeStart(true))

            // Add possible actions for current location
            actions.addAll(actionsForMaybeFollowMeMode(llState(), true, llState().currentLocation, llViewModel.mapboxMap.cameraPosition, false))

        }

        llViewModel.dispatchMultipleActions(actions)
    }


}
