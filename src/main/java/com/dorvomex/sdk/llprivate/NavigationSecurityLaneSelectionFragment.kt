/*
 * Shows a bottom sheet that lists the subtypes of the venue's security-lane queue type, lets the
 * user toggle them, and hands the chosen set back to the shared state when Next is pressed. Show,
 * hide and theming are driven by LiveData flags in the state of a view model owned by the parent
 * fragment. Each handler does its work and then dispatches the matching Finish action.
 * onViewCreated binds views and sets up the sheet, list and Next button while the view stays GONE.
 * Each show then rebuilds the adapter and copies the stored selection into this fragment's own
 * view model. Toggling edits that copy and recomputes whether Next is enabled; the stored state
 * only changes when Next dispatches it.
 */
package com.dorvomex.sdk.llprivate

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvomex.sdk.R

internal class NavigationSecurityLaneSelectionFragment: Fragment(),
    LLUIObserver {

    /**
     * Scoped to the parent fragment through resolveParentViewModelOwner, so state and dispatched
     * actions go to the parent's instance; requireParentFragment throws if this fragment has no
     * parent.
     */
    private val llViewModel: LLViewModel by viewModels(ownerProducer= ::resolveParentViewModelOwner)
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Fragment-scoped holder of the working selection (queueSubtypesSelected), which is edited by
     * the row handlers and read on Next.
     */
    private val navigationSecurityLaneSelectionViewModel: NavigationSecurityLaneSelectionViewModel by viewModels()
    /**
     * Assigned only in populate, so any read before the first show throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var queueType: QueueType

    // Bottom Sheet Header

    private lateinit var llSecurityLaneSelectionHeaderBackground: View
    private lateinit var llSecurityLaneSelectionHeaderInfoTextView: TextView
    private lateinit var llSecurityLaneSelectionHeaderInstructionTextView: TextView
    private lateinit var llSecurityLaneSelectionNextButton: Button
    private lateinit var llQueueSubtypeRecyclerView: RecyclerView

    // Bottom Sheet

    private lateinit var llBottomSheetHeaderTopRimBackgroundDropShadow: View
    private lateinit var llBottomSheetHeaderTopRimBackground: View
    private lateinit var llBottomSheetHeaderSelectorCloseControl: ImageView

    /**
     * Dispatched first on Next, so the sheet starts hiding before the selection is stored and the
     * path calculation begins.
     */
    private val fragmentCloseActions: List<LLAction> = listOf(LLAction.HideNavigationSecurityLaneSelectionStart)

    private fun applyLLUITheme() {
        // Throws NullPointerException if the state has no theme yet; theme application is expected
        // only after one has been set.
        val llUITheme: LLUITheme = llState().llUITheme!!

        applyLLUIThemeToBottomSheetTopRim(
            llUITheme,
            llBottomSheetHeaderTopRimBackgroundDropShadow,
            llBottomSheetHeaderTopRimBackground,
            llBottomSheetHeaderSelectorCloseControl
        )

        applyLLUIThemeToViewBackgroundColor(
            llUITheme.globalBackground,
            llSecurityLaneSelectionHeaderBackground
        )

        applyLLUIThemeToTextView(
            llUITheme.h2Medium,
            llUITheme.globalPrimaryText,
            llSecurityLaneSelectionHeaderInfoTextView
        )

        applyLLUIThemeToTextView(
            llUITheme.h5Regular,
            llUITheme.globalPrimaryText,
            llSecurityLaneSelectionHeaderInstructionTextView
        )

        applyLLUIThemeToViewBackgroundColor(
                llUITheme.globalBackground,
                llQueueSubtypeRecyclerView
        )
    }

    /////////////////////////////////////////////////
    // Visibility Handling
    /////////////////////////////////////////////////

    private fun onHideInProgressChanged(isHiding: Boolean) {
        // Only a true value acts; false (the flag being cleared) is ignored, and the Finish action
        // reports the hide as done.
        if (isHiding) {
            requireView().visibility = View.GONE
            llViewModel.dispatchAction(LLAction.HideNavigationSecurityLaneSelectionFinish)
        }
    }

    private fun onApplyThemeInProgressChanged(isApplying: Boolean) {
        if (isApplying) {
            applyLLUITheme()
            llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentFinish)
        }
    }

    /**
     * populate runs on every show, so the adapter, queue type and working selection are rebuilt
     * from the current state each time the sheet opens.
     */
    private fun onShowInProgressChanged(isShowing: Boolean) {
        if (isShowing) {
            populate()

            requireView().visibility = View.VISIBLE

            // The sheet is expanded on every show, whatever state it was left in.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

            llViewModel.dispatchAction(LLAction.ShowNavigationSecurityLaneSelectionFinish)
        }
    }

    /////////////////////////////////////////////////
    // Bottom Sheet
    /////////////////////////////////////////////////

    private fun initBottomSheet() {
        // Needs the inflated view, so this runs from onViewCreated after initViewIDs.
        bottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById(R.id.llSecurityLaneSelectionBottomSheetLayout))

        bottomSheetBehavior.addBottomSheetCallback(LLFaultTolerantBottomSheetCallback(null, null))

        // Peek height depends on measured sizes, so it is set after a delay rather than here.
        this.initializePeekHeightAfterChildHeightsKnown()

        this.initBottomSheetHeaderViewController()
    }

    private fun initBottomSheetHeaderViewController() {
        // The controller is not kept; it only wires the header's expand and collapse clicks to the
        // sheet state.
        BottomSheetHeaderViewController(
            this.requireView(),
            LLFaultTolerantClickListener(::onHeaderExpandClicked),
            LLFaultTolerantClickListener(::onHeaderCollapseClicked),
            null)
    }

    private fun onHeaderExpandClicked(view: View) {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun onHeaderCollapseClicked(view: View) {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /////////////////////////////////////////////////
    // Next button
    /////////////////////////////////////////////////

    private fun initNextButton() {
        llSecurityLaneSelectionNextButton.setOnClickListener(LLFaultTolerantClickListener(::onNextButtonClicked))
    }

    private fun onNextButtonClicked(view: View) {
        // The action list is built in order: close actions, then a one-entry map from the
        // security-lane queue type to the working selection, then the start of the path
        // calculation for the directions summary.
        llViewModel.dispatchMultipleActions(
            fragmentCloseActions +
                LLAction.SetSelectedQueueSubtypes(mapOf(Pair(queueType, navigationSecurityLaneSelectionViewModel.queueSubtypesSelected))) +
                LLAction.CalculateNavPathForDirectionsSummaryStart
        )
    }

    /////////////////////////////////////////////////
    // Recycler view population and handling
    /////////////////////////////////////////////////

    private fun initQueueSubtypesSelected() {
        val selectedQueueSubtypes = llState().selectedQueueSubtypes
        // getValue throws NoSuchElementException if the stored map has no entry for this queue
        // type. toMutableList makes a new list, so toggles here do not touch the stored state
        // until Next dispatches it.
        navigationSecurityLaneSelectionViewModel.queueSubtypesSelected = selectedQueueSubtypes.getValue(queueType).toMutableList()
    }

    private fun initRecyclerView() {
        llQueueSubtypeRecyclerView.layoutManager = LinearLayoutManager(requireView().context)
    }

    private fun initViewIDs() {
        llBottomSheetHeaderTopRimBackgroundDropShadow = requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackgroundDropShadow)
        llBottomSheetHeaderTopRimBackground = requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackground)
        llBottomSheetHeaderSelectorCloseControl = requireView().findViewById(R.id.llBottomSheetHeaderSelectorCloseControl)

        llSecurityLaneSelectionHeaderBackground = requireView().findViewById(R.id.llSecurityLaneSelectionHeaderBackground)
        llSecurityLaneSelectionHeaderInfoTextView = requireView().findViewById(R.id.llSecurityLaneSelectionHeaderInfoTextView)
        llSecurityLaneSelectionHeaderInstructionTextView = requireView().findViewById(R.id.llSecurityLaneSelectionHeaderInstructionTextView)
        llSecurityLaneSelectionNextButton = requireView().findViewById(R.id.llSecurityLaneSelectionNextButton)
        llQueueSubtypeRecyclerView = requireView().findViewById(R.id.llQueueSubtypeRecyclerView)
    }

    private fun initializePeekHeightAfterChildHeightsKnown() {
        // A 50 ms delay on the main looper leaves time for the first layout pass, so the measured
        // height is known when setPeekHeightToHalfScreen runs.
        val mainHandler = Handler(Looper.getMainLooper(), null)
        mainHandler.postDelayed(
            LLFaultTolerantRunnable(::setPeekHeightToHalfScreen),
            50
        )
    }

    private fun setPeekHeightToHalfScreen() {
        val view = requireView()
        val applicationViewHeight = calculateApplicationViewHeight(view)
        // Integer division, for example 1801 px gives a peek height of 900 px.
        bottomSheetBehavior.peekHeight = applicationViewHeight / 2
    }

    private fun llState(): LLState {
        return LLStateAccessor.stateOf(llViewModel)
    }

    private fun resolveParentViewModelOwner(): Fragment {
        return requireParentFragment()
    }

    /**
     * A checked row hides the hole view; an unchecked row shows it, tinted with the global
     * background color over the row's background.
     */
    private fun maybeShowHoleOverBackground(view: View, backgroundChecked: Boolean) {
        val holeView = view.findViewById<View>(R.id.llSecurityLaneQueueSubtypeBackgroundHole)

        if (backgroundChecked) {
            holeView.visibility = View.GONE
        } else {
            holeView.visibility = View.VISIBLE

            val llUIThemeColors = llState().llUITheme!!

            applyLLUIThemeToViewBackgroundColorFilter(
                llUIThemeColors.globalBackground,
                holeView
            )
        }
    }

    private fun populate() {
        val adapter = object: LLFaultTolerantRecyclerViewAdapter<RecyclerView.ViewHolder, QueueSubtype>() {
            // The layout resource id doubles as the view type, and
            // llFaultTolerantOnCreateViewHolder inflates it directly. Subtypes with a drawable get
            // the image layout, the rest get the text layout.
            override fun getItemViewType(position: Int): Int {
                val queueSubtype = queueSubtypes()[position]
                return if (QueueSubtype.isDrawableAvailable(queueSubtype)) {
                    R.layout.ll_security_lane_security_type_imageview_button
                } else {
                    R.layout.ll_security_lane_security_type_textview_button
                }
            }

            override fun llFaultTolerantOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                return object: RecyclerView.ViewHolder(view) {}
            }

            override fun llFaultTolerantOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // dataItems is filled by updateDataItems in populate.
                val queueSubtype = dataItems.get(position)
                val queueSubtypeImageView = holder.itemView.findViewById<ImageView>(R.id.llSecurityLaneQueueSubtypeImageView)
                val queueSubtypeTextView = holder.itemView.findViewById<TextView>(R.id.llSecurityLaneQueueSubtypeTextView)

                // Rows are restyled on every bind. With an empty selection every row is styled as
                // unselected.
                if (navigationSecurityLaneSelectionViewModel.queueSubtypesSelected.isNotEmpty()) {
                    if (navigationSecurityLaneSelectionViewModel.queueSubtypesSelected.contains(queueSubtype)) {
                        selectQueueSubtype(holder.itemView, queueSubtype)
                    } else {
                        unselectQueueSubtype(holder.itemView, queueSubtype)
                    }
                } else {
                    unselectQueueSubtype(holder.itemView, queueSubtype)
                }

                // Uses the same drawable availability as getItemViewType, so the image or the text
                // is set on the view from the matching layout.
                val queueSubtypeDrawableId = QueueSubtype.getDrawableIdIfAvailable(queueSubtype)
                if (queueSubtypeDrawableId != null) {
                    queueSubtypeImageView.setImageResource(queueSubtypeDrawableId)
                } else {
                    queueSubtypeTextView.text = queueSubtype.displayText
                }

                // Single click listener used for ImageView, View, and TextView
                val llFaultTolerantClickListener = LLFaultTolerantClickListener {
                    toggleSelectionOfQueueSubtype(
                        holder.itemView,
                        queueSubtype
                    )
                }

                holder.itemView.setOnClickListener(llFaultTolerantClickListener)
                queueSubtypeImageView?.setOnClickListener(llFaultTolerantClickListener)
                queueSubtypeTextView?.setOnClickListener(llFaultTolerantClickListener)
            }
        }
        llQueueSubtypeRecyclerView.adapter = adapter

        // Get the 'Security Lane' queue type
        val venue = llState().venue!!
        // Throws if the state has no venue or the venue has no security-lane queue type. queueType
        // must be set before updateDataItems, because getItemViewType reads it through
        // queueSubtypes().
        queueType = venue.queueTypes.queueTypeTypeSecurityLane()!!

        // Populate dataItems for RecyclerView
        adapter.updateDataItems(queueSubtypes())

        // Runs after the adapter receives its items; the binds that style rows as selected read
        // the list this sets.
        initQueueSubtypesSelected()
    }

    internal fun queueSubtypes(): List<QueueSubtype> {
        return queueType.queueSubtypes
    }

    internal fun selectQueueSubtype(view: View, queueSubtype: QueueSubtype) {
        // Guards against duplicates, so selecting an already selected subtype, as a rebind does,
        // leaves the list unchanged.
        if (!navigationSecurityLaneSelectionViewModel.queueSubtypesSelected.contains(queueSubtype)) {
            navigationSecurityLaneSelectionViewModel.queueSubtypesSelected.add(queueSubtype)
        }

        setQueueSubtypeBackground(view, true)

        val queueSubtypeTextView = view.findViewById<TextView>(R.id.llSecurityLaneQueueSubtypeTextView)
        if (queueSubtypeTextView != null) {
            val llUITheme = llState().llUITheme!!
            applyLLUIThemeToTextView(
                llUITheme.h2Medium,
                llUITheme.globalSecondaryButtonText,
                queueSubtypeTextView
            )
        }

        // Called on every select, including the ones made while binding rows.
        updateNextButtonEnabledState()
    }

    /**
     * The background is always tinted with the primary text color; the checked flag only decides
     * whether the hole covers it.
     */
    private fun setQueueSubtypeBackground(view: View, backgroundChecked: Boolean) {
        val backgroundImageView = view.findViewById<View>(R.id.llSecurityLaneQueueSubtypeBackground)

        val llUITheme = llState().llUITheme!!

        applyLLUIThemeToViewBackgroundColorFilter(
            llUITheme.globalPrimaryText,
            backgroundImageView
        )

        maybeShowHoleOverBackground(view, backgroundChecked)
    }

    /**
     * Membership in the working selection decides the direction, so repeated clicks alternate
     * between selected and unselected.
     */
    internal fun toggleSelectionOfQueueSubtype(view: View, queueSubtype: QueueSubtype) {
        if (navigationSecurityLaneSelectionViewModel.queueSubtypesSelected.contains(queueSubtype)) {
            unselectQueueSubtype(view, queueSubtype)
        } else {
            selectQueueSubtype(view, queueSubtype)
        }
    }

    internal fun unselectQueueSubtype(view: View, queueSubtype: QueueSubtype) {
        // Removing a subtype that is not selected is a no-op, so binding an unselected row leaves
        // the list as it was.
        if (navigationSecurityLaneSelectionViewModel.queueSubtypesSelected.contains(queueSubtype)) {
            navigationSecurityLaneSelectionViewModel.queueSubtypesSelected.remove(queueSubtype)
        }

        setQueueSubtypeBackground(view, false)

        val queueSubtypeTextView = view.findViewById<TextView>(R.id.llSecurityLaneQueueSubtypeTextView)
        if (queueSubtypeTextView != null) {
            val llUITheme = llState().llUITheme!!
            applyLLUIThemeToTextView(
                llUITheme.h2Medium,
                llUITheme.globalSecondaryButtonText,
                queueSubtypeTextView
            )
        }

        updateNextButtonEnabledState()
    }

    private fun updateNextButtonEnabledState() {
        // Next is enabled only while at least one subtype is selected. For example, deselecting
        // the last one disables the button and restyles it through the directions-button theme.
        val enabled = navigationSecurityLaneSelectionViewModel.queueSubtypesSelected.isNotEmpty()
        llSecurityLaneSelectionNextButton.isEnabled = enabled
        val llUITheme = llState().llUITheme!!
        applyLLUIThemeToNavigationGetDirectionsButton(llUITheme, llSecurityLaneSelectionNextButton, enabled)
    }

    /////////////////////////////////////////////////
    // Fragment lifecycle
    /////////////////////////////////////////////////

    override fun initUIObservers() {
        // Uses viewLifecycleOwner, so this must run after the view exists, and the observers stop
        // when the view is destroyed.
        llState().isApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentInProgress.observe(viewLifecycleOwner,
            LLFaultTolerantObserver(::onApplyThemeInProgressChanged)
        )

        // Show
        llState().isShowNavigationSecurityLaneSelectionInProgress.observe(viewLifecycleOwner,
            LLFaultTolerantObserver(::onShowInProgressChanged)
        )

        // Hide
        llState().isHideNavigationSecurityLaneSelectionInProgress.observe(viewLifecycleOwner,
            LLFaultTolerantObserver(::onHideInProgressChanged)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container; the fragment manager attaches the view.
        return inflater.inflate(R.layout.ll_navigation_security_lane_selection_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup runs inside the fault-tolerant wrapper in a fixed order: view lookups first,
        // because the bottom sheet, recycler view and Next button all use the looked-up views.
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)

            // Fragment starts out hidden until a 'Show' action comes along
            view.visibility = View.GONE

            initViewIDs()

            initBottomSheet()

            initRecyclerView()

            initNextButton()
        }
    }
}
