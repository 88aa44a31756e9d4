/*
 * Shows step-by-step route guidance inside a bottom sheet, using the shared LLViewModel state
 * owned by the parent fragment. Each observer in initUIObservers waits for an "InProgress" flag to
 * turn true, does its UI work, then dispatches the matching Finish action. Prev/next buttons and
 * taps on list rows send actions built by actionsForShowNavigationStepX. Those actions come back
 * through isShowNavigationStepXInProgress, which redraws the header and the button states. The
 * view setup in onViewCreated must run before any observer fires, and populate must run before
 * updateNavigationInstruction, because both use lateinit fields.
 */
package com.dorvomex.sdk.llprivate

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvomex.sdk.R
import com.dorvomex.sdk.R.id
import com.dorvomex.sdk.R.layout

class NavigationRouteGuidanceFragment : Fragment(),LLUIObserver {

    /**
     * Scoped to the parent fragment, so this fragment and anything else using the same owner read
     * and dispatch into one LLViewModel; requireParentFragment throws if this fragment is not
     * nested in another.
     */
    private val llViewModel: LLViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Scoped to this fragment; holds the slide-tracking flags, the first slide offset reading and
     * the duration of the summary bar animation used by the bottom sheet callback.
     */
    private val navigationRouteGuidanceViewModel: NavigationRouteGuidanceViewModel by viewModels()

    /**
     * The view fields below are lateinit and are assigned in initViewIDs; reading one before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var llNavigationPrevButtonLabel: TextView
    private lateinit var llNavigationPrevButtonIcon: ImageView
    private lateinit var llNavigationPrevButtonBackground: View
    private lateinit var llNavigationNextButtonLabel: TextView
    private lateinit var llNavigationNextButtonIcon: ImageView
    private lateinit var llNavigationNextButtonBackground: View
    private lateinit var llLevelStatus_MapViewNavigationRoute: View
    private lateinit var llLevelStatusTextView: TextView
    /**
     * Assigned only in populate, and replaced with a new adapter on every populate;
     * updateNavigationInstruction reads its selectedIndex, so populate has to run first.
     */
    private lateinit var routeSummaryAdapter: RouteSummaryAdapter
    /**
     * Assigned in initBottomSheet, which onViewCreated calls before any other setup step.
     */
    private lateinit var navigationRouteGuidanceBottomSheetBehavior: BottomSheetBehavior<View>

    private lateinit var llNavigationRouteGuidanceHeader: View
    private lateinit var llNavigationRouteGuidanceHeaderForCurrentInstructionInfoSecurityEstimatedTimeTextView: TextView
    private lateinit var llNavigationRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView: TextView
    private lateinit var llNavigationRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView: TextView
    private lateinit var llNavigationRouteGuidanceHeaderForCurrentInstructionInfoDestinationTextView: TextView
    private lateinit var llNavigationRouteGuidanceHeaderForCurrentInstructionInfoInstructionTextView: TextView
    private lateinit var llNavigationRouteGuidanceHeaderForCurrentInstructionInfoImageView: ImageView
    private lateinit var llTotalEstimateTimeTextView: TextView
    private lateinit var llNavigationRouteGuidanceHeaderForRouteSummaryInfoClosedTextView: TextView

    private lateinit var llNavigationRouteSummaryBar: View
    private lateinit var llNavigationRouteSummaryExpandImageView: ImageView
    private lateinit var llNavigationRouteSummaryMinimizeImageView: ImageView
    private lateinit var llNavigationRouteSummaryButtonBackground: View

    private lateinit var llNavigationRouteGuidanceListRecyclerView: RecyclerView

    /**
     * Unlike the other views, these two are looked up and wired in initBottomSheet, not in
     * initViewIDs.
     */
    private lateinit var exitButton : View
    private lateinit var editButton : View

    private lateinit var llBottomSheetHeaderTopRimBackgroundDropShadow: View
    private lateinit var llBottomSheetHeaderTopRimBackground: View
    private lateinit var llBottomSheetHeaderSelectorCloseControl: ImageView

    private lateinit var llNavigationRouteGuidanceHeaderBackground: View

    /**
     * Reads the theme from the shared state and passes its colour and text-style entries to the
     * applyLLUITheme helpers, one view group at a time; the !! throws a NullPointerException if no
     * theme has been set yet.
     */
    private fun applyLLUITheme(){
        val llState = LLStateAccessor.getLLState(llViewModel)
        val llUITheme = llState.llUITheme!!

        applyLLUIThemeToLevelStatus(llUITheme, llLevelStatus_MapViewNavigationRoute, llLevelStatusTextView)
        applyLLUIThemeToViewBackgroundColor(llUITheme.widgetBackground, llNavigationRouteSummaryBar)
        applyLLUIThemeToTextView(llUITheme.h3Medium, llUITheme.widgetText, llTotalEstimateTimeTextView)

        applyLLUIThemeToBottomSheetTopRim(
            llUITheme,
            llBottomSheetHeaderTopRimBackgroundDropShadow,
            llBottomSheetHeaderTopRimBackground,
            llBottomSheetHeaderSelectorCloseControl
        )
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llNavigationRouteGuidanceHeaderBackground)

        applyLLUIThemeToClosedTextView(llUITheme, llNavigationRouteGuidanceHeaderForRouteSummaryInfoClosedTextView)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalSecondaryText, llNavigationRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView)
        applyLLUIThemeToTextView(llUITheme.h1Medium, llUITheme.globalPrimaryText, llNavigationRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView)

        applyLLUIThemeToEstimatedTimeTextView(llUITheme, llNavigationRouteGuidanceHeaderForCurrentInstructionInfoSecurityEstimatedTimeTextView)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalSecondaryText, llNavigationRouteGuidanceHeaderForCurrentInstructionInfoInstructionTextView)
        applyLLUIThemeToTextView(llUITheme.h1Medium, llUITheme.globalPrimaryText, llNavigationRouteGuidanceHeaderForCurrentInstructionInfoDestinationTextView)

        applyLLUIThemeToRoundedView(llUITheme.globalSecondaryButton, llUITheme.globalSecondaryButtonHover, llNavigationRouteSummaryButtonBackground)
        applyLLUIThemeToImageView(llUITheme.globalSecondaryButtonText, llNavigationRouteSummaryExpandImageView)
        applyLLUIThemeToImageView(llUITheme.globalSecondaryButtonText, llNavigationRouteSummaryMinimizeImageView)

        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llNavigationRouteGuidanceListRecyclerView)
    }

    /**
     * Follow-me mode is switched off with its own action first, and then the step change is
     * dispatched. The index is not range-checked here: at index 3 it requests 4, even when 3 is
     * the last segment.
     */
    private fun dispatchShowNextNavigationStep(){
        val llState = llState()
        if (llState.followMeMode) {
            llViewModel.dispatchAction(LLAction.SetFollowMeModeStart(false))
        }
        val requestedNavSegmentIndex = llState.navSegmentIndex + 1
        llViewModel.dispatchMultipleActions(
            actionsForShowNavigationStepX(
                llState,
                llState.isDirectionsSummaryDisplayed,
                llState.isRouteGuidanceDisplayed,
                requestedNavSegmentIndex,
                false
            )
        )
    }

    /**
     * Mirror of the next-step method: at index 0 it requests -1, which is passed on unchanged to
     * actionsForShowNavigationStepX.
     */
    private fun dispatchShowPreviousNavigationStep(){
        val llState = llState()
        if (llState.followMeMode) {
            llViewModel.dispatchAction(LLAction.SetFollowMeModeStart(false))
        }
        val requestedNavSegmentIndex = llState.navSegmentIndex - 1
        llViewModel.dispatchMultipleActions(
            actionsForShowNavigationStepX(
                llState,
                llState.isDirectionsSummaryDisplayed,
                llState.isRouteGuidanceDisplayed,
                requestedNavSegmentIndex,
                false
            )
        )
    }

    /**
     * Handles a tap on a route list row. The header is refreshed from the current state before the
     * new index is dispatched, so it only shows the tapped step once
     * isShowNavigationStepXInProgress fires. The sheet is then collapsed, which brings back the
     * current-instruction header.
     */
    private val navSegmentSelectionListener: RouteSummaryAdapter.OnNavSegmentSelectionListener =
        object : RouteSummaryAdapter.OnNavSegmentSelectionListener {
            override fun onNavSegmentClick(navSegmentIndex: Int) {
                val llState = llState()
                updateNavigationInstruction(llState)
                navigationRouteGuidanceBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                llViewModel.dispatchMultipleActions(
                    actionsForShowNavigationStepX(
                        llState,
                        llState.isDirectionsSummaryDisplayed,
                        llState.isRouteGuidanceDisplayed,
                        navSegmentIndex,
                        false
                    )
                )
            }
        }

    /**
     * Slides the summary bar up by its own height, for example from 0 to -120 px for a 120 px bar.
     * fillAfter keeps it there after the animation ends, but its visibility stays unchanged. The
     * in-progress flag is cleared only when the sheet settles expanded or collapsed.
     */
    private fun hideLayoutNavigationHeader() {
        val navHeaderAnimationTranslationY = -1 * llNavigationRouteSummaryBar.height.toFloat()
        val animation: Animation = TranslateAnimation(0f, 0f, 0f, navHeaderAnimationTranslationY)
        animation.duration = navigationRouteGuidanceViewModel.navigationRouteSummaryBarDuration
        animation.fillAfter = true
        llNavigationRouteSummaryBar.startAnimation(animation)
    }

    /**
     * Creates the sheet behaviour from the layout's bottom-sheet view and wires the edit and exit
     * buttons. It also registers the callback that animates the summary bar while the user drags
     * the sheet.
     */
    private fun initBottomSheet() {

        navigationRouteGuidanceBottomSheetBehavior = BottomSheetBehavior.from(
            requireView()
                .findViewById<View>(R.id.llNavigationRouteGuidanceBottomSheetLayout)
        )

        editButton = requireView()
            .findViewById<View>(R.id.llNavigationStepsMapToggleButtonBackground)

        exitButton = requireView().findViewById<View>(R.id.llNavigationGoButtonBackground)

        // A single back press, which leaves this guidance screen one step back.
        editButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Two back presses in a row, which unwind two levels of back handling with one tap.
        exitButton.setOnClickListener {
            requireActivity().onBackPressed()
            requireActivity().onBackPressed()
        }

        navigationRouteGuidanceBottomSheetBehavior.addBottomSheetCallback(LLFaultTolerantBottomSheetCallback(
            { _, slideOffset ->

                // The first reading of a slide is kept; later readings decide whether the summary bar hides or shows
                if (navigationRouteGuidanceViewModel.isSliding && !navigationRouteGuidanceViewModel.navigationRouteSummaryBarAnimationInProgress) {
                    navigationRouteGuidanceViewModel.navigationRouteSummaryBarAnimationInProgress = true
                    // Compares the stored first reading with the current one. Stored 0.10 and now
                    // 0.15 gives -0.05, so the sheet is rising and the bar hides. Stored 0.50 and
                    // now 0.40 gives 0.10, so the bar shows. Only one animation starts per slide.
                    if (navigationRouteGuidanceViewModel.initialSlideOffsetReading - slideOffset < 0f) {
                        hideLayoutNavigationHeader()
                    } else {
                        showLayoutNavigationHeader()
                    }
                } else {
                    // Also reached while an animation is in progress, so the stored reading keeps
                    // being overwritten by the latest offset until the sheet settles.
                    navigationRouteGuidanceViewModel.isSliding = true
                    navigationRouteGuidanceViewModel.initialSlideOffsetReading = slideOffset
                }
            },
            { _, bottomSheetState ->
                if (BottomSheetBehavior.STATE_EXPANDED == bottomSheetState) {
                    // Only the settled expanded and collapsed states reset the slide flags;
                    // dragging, settling and hidden states leave them as they are.
                    navigationRouteGuidanceViewModel.isSliding = false
                    navigationRouteGuidanceViewModel.navigationRouteSummaryBarAnimationInProgress =
                        false
                    llNavigationRouteSummaryMinimizeImageView.visibility = View.VISIBLE
                    llNavigationRouteSummaryExpandImageView.visibility = View.GONE
                    // Expanded shows the route summary header with a minimize icon; collapsed,
                    // below, shows the current instruction header with an expand icon.
                    toggleNavigationRouteGuidanceHeaderInstruction(true)
                } else if(BottomSheetBehavior.STATE_COLLAPSED == bottomSheetState){
                    navigationRouteGuidanceViewModel.isSliding = false
                    navigationRouteGuidanceViewModel.navigationRouteSummaryBarAnimationInProgress =
                        false
                    llNavigationRouteSummaryMinimizeImageView.visibility = View.GONE
                    llNavigationRouteSummaryExpandImageView.visibility = View.VISIBLE
                    toggleNavigationRouteGuidanceHeaderInstruction(false)
                }
            }
        ))
    }

    /**
     * The controller is built and not kept. The first listener expands the sheet and the second
     * collapses it; the fourth argument is null. It only needs the root view, so running before
     * initViewIDs is fine.
     */
    private fun initBottomSheetHeaderViewController(){
        BottomSheetHeaderViewController(
            requireView(),
            LLFaultTolerantClickListener { view ->
                navigationRouteGuidanceBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            },
            LLFaultTolerantClickListener { view ->
                navigationRouteGuidanceBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            },
            null
        )
    }

    /**
     * One listener is shared by the two icons and their background. A tap flips between collapsed
     * and expanded, and in any other sheet state (dragging, settling, hidden) it does nothing.
     */
    private fun initExpandMinimizeButton(){
        val changeSize = LLFaultTolerantClickListener {
            val bottomSheetState = navigationRouteGuidanceBottomSheetBehavior.state
            if (BottomSheetBehavior.STATE_COLLAPSED == bottomSheetState) {
                navigationRouteGuidanceBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else if (BottomSheetBehavior.STATE_EXPANDED == bottomSheetState) {
                navigationRouteGuidanceBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        llNavigationRouteSummaryExpandImageView.setOnClickListener(changeSize)
        llNavigationRouteSummaryMinimizeImageView.setOnClickListener(changeSize)
        llNavigationRouteSummaryButtonBackground.setOnClickListener(changeSize)
    }


    /**
     * Vertical list by default; the adapter is attached later in populate.
     */
    private fun initNavigationGuidanceList(){
        llNavigationRouteGuidanceListRecyclerView.layoutManager = LinearLayoutManager(requireView().context)
    }

    /**
     * The label, icon and background share one listener so they behave as a single button.
     */
    private fun initNextNavigationButton(){
        val dispatchShowNextNavigationStepClick = LLFaultTolerantClickListener {
            dispatchShowNextNavigationStep()
        }
        llNavigationNextButtonLabel.setOnClickListener(dispatchShowNextNavigationStepClick)
        llNavigationNextButtonIcon.setOnClickListener(dispatchShowNextNavigationStepClick)
        llNavigationNextButtonBackground.setOnClickListener(dispatchShowNextNavigationStepClick)
    }

    private fun initPreviousNavigationButton(){
        val dispatchShowPreviousNavigationStepClick = LLFaultTolerantClickListener {
            dispatchShowPreviousNavigationStep()
        }
        llNavigationPrevButtonLabel.setOnClickListener(dispatchShowPreviousNavigationStepClick)
        llNavigationPrevButtonIcon.setOnClickListener(dispatchShowPreviousNavigationStepClick)
        llNavigationPrevButtonBackground.setOnClickListener(dispatchShowPreviousNavigationStepClick)
    }

    /**
     * Every lookup goes through requireView, so this must run after onCreateView has returned a
     * view; lookups of ids missing from the inflated layout return null.
     */
    private fun initViewIDs(){
        llLevelStatus_MapViewNavigationRoute = requireView().findViewById(R.id.llLevelStatus_MapViewNavigationRoute)
        llLevelStatusTextView = requireView().findViewById(R.id.llLevelStatusTextView)
        llNavigationPrevButtonLabel = requireView().findViewById(R.id.llNavigationPrevButtonLabel)
        llNavigationPrevButtonIcon = requireView().findViewById(R.id.llNavigationPrevButtonIcon)
        llNavigationPrevButtonBackground = requireView().findViewById(R.id.llNavigationPrevButtonBackground)
        llNavigationNextButtonLabel = requireView().findViewById(R.id.llNavigationNextButtonLabel)
        llNavigationNextButtonIcon = requireView().findViewById(R.id.llNavigationNextButtonIcon)
        llNavigationNextButtonBackground = requireView().findViewById(R.id.llNavigationNextButtonBackground)
        llNavigationRouteGuidanceHeaderForCurrentInstructionInfoImageView = requireView().findViewById(R.id.llNavigationRouteGuidanceHeaderForCurrentInstructionInfoImageView)
        llNavigationRouteGuidanceHeader = requireView().findViewById(R.id.llNavigationRouteGuidanceHeader)
        llNavigationRouteGuidanceHeaderForCurrentInstructionInfoDestinationTextView = requireView().findViewById(
            R.id.llNavigationRouteGuidanceHeaderForCurrentInstructionInfoDestinationTextView)
        llNavigationRouteGuidanceHeaderForCurrentInstructionInfoInstructionTextView = requireView().findViewById(
            R.id.llNavigationRouteGuidanceHeaderForCurrentInstructionInfoInstructionTextView)
        llTotalEstimateTimeTextView = requireView().findViewById(
            R.id.llTotalEstimateTimeTextView)
        llNavigationRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView = requireView().findViewById(
            R.id.llNavigationRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView)
        llNavigationRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView = requireView().findViewById(
            R.id.llNavigationRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView)
        llNavigationRouteGuidanceHeaderForCurrentInstructionInfoSecurityEstimatedTimeTextView =
            requireView().findViewById(R.id.llNavigationRouteGuidanceHeaderForCurrentInstructionInfoSecurityEstimatedTimeTextView)
        llNavigationRouteGuidanceHeaderForRouteSummaryInfoClosedTextView =
            requireView().findViewById(R.id.llNavigationRouteGuidanceHeaderForRouteSummaryInfoClosedTextView)

        llNavigationRouteSummaryMinimizeImageView = requireView().findViewById(R.id.llNavigationRouteSummaryMinimizeImageView)
        llNavigationRouteSummaryExpandImageView = requireView().findViewById(R.id.llNavigationRouteSummaryExpandImageView)
        llNavigationRouteSummaryButtonBackground = requireView().findViewById(R.id.llNavigationRouteSummaryButtonBackground)
        llNavigationRouteSummaryBar = requireView().findViewById(R.id.llNavigationRouteSummaryBar)

        llBottomSheetHeaderTopRimBackgroundDropShadow = requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackgroundDropShadow)
        llBottomSheetHeaderTopRimBackground = requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackground)
        llBottomSheetHeaderSelectorCloseControl = requireView().findViewById(R.id.llBottomSheetHeaderSelectorCloseControl)

        llNavigationRouteGuidanceHeaderBackground = requireView().findViewById(R.id.llNavigationRouteGuidanceHeaderBackground)

        llNavigationRouteGuidanceListRecyclerView = requireView().findViewById(R.id.llNavigationRouteGuidanceListRecyclerView)
    }

    /**
     * Fetched fresh on each call, so handlers act on the state at click or notification time
     * rather than on a captured copy.
     */
    private fun llState() = LLStateAccessor.getLLState(llViewModel)

    /**
     * A new adapter is built with the current theme and segment list and attached before
     * updateNavigationInstruction, which reads and updates its selection. The peek height is set
     * last, after the header text has been filled in.
     */
    private fun populate(llState : LLState) {
        routeSummaryAdapter = RouteSummaryAdapter(llState.llUITheme!!, navSegmentSelectionListener)
        routeSummaryAdapter.updateDataItems(llState.currentNavSegments)
        llNavigationRouteGuidanceListRecyclerView.adapter = routeSummaryAdapter
        updateNavigationInstruction(llState)
        updateLevelStatusMaybe(llViewModel, llLevelStatus_MapViewNavigationRoute, llLevelStatusTextView)
        updatePeekHeightAfterChildHeightsKnown()
    }

    /**
     * The same primary-button theme is applied whether or not the button is active; only the icon
     * and label alpha differ, while the background keeps full opacity. The click listeners stay
     * attached either way.
     */
    private fun setNavButtonColor(
        llNavigationButtonBackground : View,
        llNavigationButtonIcon : ImageView,
        llNavigationButtonLabel : TextView,
        stateActive : Boolean
    ){
        val llUITheme = LLStateAccessor.getLLState(llViewModel).llUITheme!!

        applyLLUIThemeToRoundedView(llUITheme.globalPrimaryButton, llUITheme.globalPrimaryButtonHover, llNavigationButtonBackground)
        applyLLUIThemeToImageView(llUITheme.globalPrimaryButtonText, llNavigationButtonIcon)
        applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalPrimaryButtonText, llNavigationButtonLabel)

        // 1.0 for an active button, 0.4 for an inactive one.
        val inactiveAlpha = if(stateActive) 1.0f else 0.4f
        llNavigationButtonIcon.alpha = inactiveAlpha
        llNavigationButtonLabel.alpha = inactiveAlpha
    }

    /**
     * Index 0 is matched first, so a one-segment route (lastIndex 0) gets the first-direction
     * state: previous dimmed and next active. Any index that is neither 0 nor lastIndex, including
     * out-of-range ones, gets the middle state.
     */
    private fun setPreviousAndNextButtonStateForNavSegmentIndex(
        llState: LLState
    ){
        val navSegmentIndex = llState.navSegmentIndex
        when (navSegmentIndex) {
            0 -> {
                setPreviousAndNextButtonStateToFirstDirection()
            }
            llState.currentNavSegments.lastIndex -> {
                setPreviousAndNextButtonStateToLastDirection()
            }
            else -> {
                setPreviousAndNextButtonStateToMiddleDirection()
            }
        }
    }

    /**
     * Both buttons are dimmed while a step change is playing out; the real states return in the
     * delayed runnable in initUIObservers.
     */
    private fun setPreviousAndNextButtonStateToDirectionsInProgress() {
        setNavButtonColor(llNavigationPrevButtonBackground, llNavigationPrevButtonIcon, llNavigationPrevButtonLabel, false)
        setNavButtonColor(llNavigationNextButtonBackground, llNavigationNextButtonIcon, llNavigationNextButtonLabel, false)
    }

    private fun setPreviousAndNextButtonStateToFirstDirection() {
        setNavButtonColor(llNavigationPrevButtonBackground, llNavigationPrevButtonIcon, llNavigationPrevButtonLabel, false)
        setNavButtonColor(llNavigationNextButtonBackground, llNavigationNextButtonIcon, llNavigationNextButtonLabel, true)
    }

    private fun setPreviousAndNextButtonStateToLastDirection() {
        setNavButtonColor(llNavigationPrevButtonBackground, llNavigationPrevButtonIcon, llNavigationPrevButtonLabel, true)
        setNavButtonColor(llNavigationNextButtonBackground, llNavigationNextButtonIcon, llNavigationNextButtonLabel, false)
    }

    private fun setPreviousAndNextButtonStateToMiddleDirection() {
        setNavButtonColor(llNavigationPrevButtonBackground, llNavigationPrevButtonIcon, llNavigationPrevButtonLabel, true)
        setNavButtonColor(llNavigationNextButtonBackground, llNavigationNextButtonIcon, llNavigationNextButtonLabel, true)
    }

    /**
     * The view is looked up again by id; it is the same view as the security estimated-time field.
     * It is first cleared and hidden so the previous segment's time does not linger. It is shown
     * again only for a security checkpoint that is not temporarily closed.
     */
    private fun showEstimatedTimeIfSecuritySegment(
        navSegment: NavSegment
    ){
        val navigationEstimatedTimeTextView = requireView().findViewById<TextView>(R.id.llNavigationRouteGuidanceHeaderForCurrentInstructionInfoSecurityEstimatedTimeTextView)
        navigationEstimatedTimeTextView.visibility = View.GONE
        navigationEstimatedTimeTextView.text = ""
        if (navSegment.navSegmentType === NavSegmentType.SecurityCheckpoint && !navSegment.isTemporarilyClosed) {
            navigationEstimatedTimeTextView.visibility = View.VISIBLE
            navigationEstimatedTimeTextView.text = navSegment.estimatedTimeText
        }
    }

    /**
     * Sets the in-progress flag itself and makes the bar visible before sliding it back down from
     * minus its height to 0, where fillAfter holds it.
     */
    private fun showLayoutNavigationHeader() {
        navigationRouteGuidanceViewModel.navigationRouteSummaryBarAnimationInProgress = true
        llNavigationRouteSummaryBar.visibility = View.VISIBLE
        val navHeaderAnimationTranslationY = -1 * llNavigationRouteSummaryBar.height.toFloat()
        val animation: Animation =
            TranslateAnimation(0f, 0f, navHeaderAnimationTranslationY, 0f)
        animation.duration = navigationRouteGuidanceViewModel.navigationRouteSummaryBarDuration
        animation.fillAfter = true
        llNavigationRouteSummaryBar.startAnimation(animation)
    }

    /**
     * Exactly one of the two header variants is visible: true shows the route summary info, false
     * shows the current instruction info.
     */
    private fun toggleNavigationRouteGuidanceHeaderInstruction(forNavigationRouteSummaryInfo: Boolean) {
        requireView().findViewById<View>(R.id.llNavigationRouteGuidanceHeaderForRouteSummaryInfo).visibility =
            if (forNavigationRouteSummaryInfo) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.llNavigationRouteGuidanceHeaderForCurrentInstructionInfo).visibility =
            if (! forNavigationRouteSummaryInfo) View.VISIBLE else View.GONE
    }

    /**
     * Indexes the segment list directly, so an index outside 0..lastIndex throws
     * IndexOutOfBoundsException here. It fills the instruction icon and texts, the button states,
     * the route summary texts, the closed label and the security time, then moves the list
     * highlight.
     */
    private fun updateNavigationInstruction(llState: LLState) {
        val navSegment = llState.currentNavSegments[llState.navSegmentIndex]

        val levelDifference = navSegment.levelDifference
        val navigationType = navSegment.navSegmentType
        setNavigationInstructionImageViewResource(levelDifference, navigationType, llNavigationRouteGuidanceHeaderForCurrentInstructionInfoImageView)
        llNavigationRouteGuidanceHeaderForCurrentInstructionInfoInstructionTextView.text = navSegment.instruction
        llNavigationRouteGuidanceHeaderForCurrentInstructionInfoDestinationTextView.text = navSegment.destination
        setPreviousAndNextButtonStateForNavSegmentIndex(llState)

        val resources = resources
        val estimatedTimeString = calculateEstimatedTimeString(resources, llState.currentNavPath)
        // The route summary texts are written only when there is at least one multipoint location,
        // using the first one's name. The !! throws if that entry is null. With an empty list,
        // these views keep their earlier text.
        if(llState.multipointLocations.isNotEmpty()){

            val routeTo = resources.getString(R.string.ll_directions_summary_routeTo, llState.multipointLocations.first()!!.name)
            llNavigationRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView.text = routeTo
            llNavigationRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView.text = estimatedTimeString
            llTotalEstimateTimeTextView.text = resources.getString(
                R.string.ll_total_time_estimate,
                routeTo,
                estimatedTimeString
            )
        }

        // The closed label is computed from the whole segment list, not just the selected segment.
        val navigationRouteGuidanceHeaderForRouteSummaryInfoClosedTextView = llNavigationRouteGuidanceHeaderForRouteSummaryInfoClosedTextView
        markWholeRouteClosedIfContainsOneClosedSegment(navigationRouteGuidanceHeaderForRouteSummaryInfoClosedTextView, llState.currentNavSegments)
        showEstimatedTimeIfSecuritySegment(navSegment)

        // Both the old and new rows are notified so that one loses its highlight and the other
        // gains it; when the index has not changed, the same row is simply rebound twice.
        val prevSelectedIndex = routeSummaryAdapter.selectedIndex
        routeSummaryAdapter.selectedIndex = llState.navSegmentIndex
        routeSummaryAdapter.notifyItemChanged(prevSelectedIndex)
        routeSummaryAdapter.notifyItemChanged(llState.navSegmentIndex)
    }

    /**
     * Measuring is posted as a later main-thread message (1 ms delay) so the header has been laid
     * out with its new content first. Peek height is the header height plus 200 px, for example
     * 180 becomes 380.
     */
    private fun updatePeekHeightAfterChildHeightsKnown() {
        Handler(Looper.getMainLooper(), null).postDelayed(LLFaultTolerantRunnable {
            navigationRouteGuidanceBottomSheetBehavior.peekHeight = measuredHeight(llNavigationRouteGuidanceHeader) + 200
        }, 1)
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so this may only be called once the view
     * exists. Each observer ignores false and, on true, finishes its UI work before dispatching
     * the matching Finish action.
     */
    override fun initUIObservers(){

        LLStateAccessor.getLLState(llViewModel).isApplyLLUIThemeToNavigationRouteGuidanceFragmentInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { shouldApplyTheme: Boolean ->
            if(shouldApplyTheme){
                applyLLUITheme()
                llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToNavigationRouteGuidanceFragmentFinish)
            }
        })
        LLStateAccessor.getLLState(llViewModel).isShowNavigationRouteGuidanceInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { shouldShowNavigationRouteGuidance: Boolean ->
            if(shouldShowNavigationRouteGuidance){
                // The view is made visible before the sheet is collapsed, so guidance always opens
                // in its collapsed, current-instruction form.
                requireView().visibility = View.VISIBLE
                navigationRouteGuidanceBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                llViewModel.dispatchAction(LLAction.ShowNavigationRouteGuidanceFinish)
            }
        })
        LLStateAccessor.getLLState(llViewModel).isHideNavigationRouteGuidanceInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { shouldHideNavigationRouteGuidance: Boolean ->
            if(shouldHideNavigationRouteGuidance){
                // Collapsing before hiding means the sheet is already collapsed the next time it
                // is shown.
                navigationRouteGuidanceBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                requireView().visibility = View.GONE
                llViewModel.dispatchAction(LLAction.HideNavigationRouteGuidanceFinish)
            }
        })
        LLStateAccessor.getLLState(llViewModel).isPopulateNavigationRouteGuidanceInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { shouldPopulate: Boolean ->
            if(shouldPopulate){
                populate(llState())
                llViewModel.dispatchAction(LLAction.PopulateNavigationRouteGuidanceFinish)
            }
        })
        // The header text updates at once, while both buttons stay dimmed for the configured
        // camera animation duration. After that delay, the runnable restores the button states
        // from the same llState reference and only then dispatches ShowNavigationStepXFinish.
        LLStateAccessor.getLLState(llViewModel).isShowNavigationStepXInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isShowNavigationStepChanged: Boolean ->
            if(isShowNavigationStepChanged){
                val llState = llState()
                updateNavigationInstruction(llState)
                setPreviousAndNextButtonStateToDirectionsInProgress()
                val runnable =  LLFaultTolerantRunnable {
                    setPreviousAndNextButtonStateForNavSegmentIndex(llState)
                    llViewModel.dispatchAction(LLAction.ShowNavigationStepXFinish)
                }
                Handler(Looper.getMainLooper(), null).postDelayed(
                    runnable,
                    llConfig().cameraAnimationDurationMilliseconds
                )
            }
        })
        // Refreshes the level badge from the shared state and then reports completion.
        LLStateAccessor.getLLState(llViewModel).isUpdateNavigationLevelStatusInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { shouldUpdateLevelStatus: Boolean ->
            if(shouldUpdateLevelStatus){
                updateLevelStatusMaybe(llViewModel, llLevelStatus_MapViewNavigationRoute, llLevelStatusTextView)
                llViewModel.dispatchAction(LLAction.UpdateNavigationLevelStatusFinish)
            }
        })
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(layout.ll_navigation_route_guidance_fragment, container, false)
    }

    /**
     * The view starts hidden until isShowNavigationRouteGuidanceInProgress turns true.
     * initBottomSheet comes before initViewIDs, which is fine because its callbacks only fire
     * later. The button and list setup after initViewIDs needs those fields to be assigned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)
            view.visibility = View.GONE
            initBottomSheet()
            initBottomSheetHeaderViewController()
            initViewIDs()
            initExpandMinimizeButton()
            initPreviousNavigationButton()
            initNextNavigationButton()
            initNavigationGuidanceList()
        }
    }
}
