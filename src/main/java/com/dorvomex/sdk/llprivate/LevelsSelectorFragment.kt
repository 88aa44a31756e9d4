/*
 * Shows a bottom sheet that lists each visible building of the venue as an expandable group, with
 * its levels as children, and turns taps into batches of actions on a view model shared with the
 * parent fragment. The sheet starts hidden. Observers registered in initUIObservers watch "in
 * progress" flags in the shared state, do the view work, then dispatch the matching Finish action.
 * The adapter is lateinit and set only when the initialize flag fires, so the highlight observer
 * and the collapse path of populate need that to have run first. When a drag collapses or hides
 * the sheet, it is fed back as a hide request.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.dorvomex.sdk.R

import androidx.core.content.ContextCompat

internal class LevelsSelectorFragment : Fragment(), LLUIObserver {

    /**
     * Scoped to the parent fragment, so this fragment and its parent share one view model
     * instance. requireParentFragment throws if this fragment is hosted directly by an activity.
     */
    private val llViewModel: LLViewModel by viewModels({ requireParentFragment() })

    private lateinit var llLevelSelectorListView: ExpandableListView
    private lateinit var llBottomSheetHeaderSelectorCloseControl: ImageView
    private lateinit var llBottomSheetHeaderTopRimBackgroundDropShadow: View
    private lateinit var llBottomSheetHeaderTopRimBackground: View

    private lateinit var levelsBottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var levelResultAdapter: LevelSelectorExpandableListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ll_levels_selector_coordinator, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)
            initViewIDs()
            // The root stays GONE until the show observer makes it VISIBLE.
            view.visibility = View.GONE
            initBottomSheet()
        }
    }

    private fun hideFragment() {
        // Hide actions go out as one batch through the same dispatcher the list listeners use.
        val actions: MutableList<LLAction> = actionsForHideLevelSelector().toMutableList()
        llViewModel.dispatchMultipleActions.invoke(actions)
    }

    private fun initViewIDs() {
        llBottomSheetHeaderTopRimBackgroundDropShadow =
            requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackgroundDropShadow)
        llBottomSheetHeaderTopRimBackground =
            requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackground)
        llBottomSheetHeaderSelectorCloseControl =
            requireView().findViewById(R.id.llBottomSheetHeaderSelectorCloseControl)
        llLevelSelectorListView = requireView().findViewById(R.id.llLevelSelectorListView)
    }

    private fun initBottomSheet() {
        levelsBottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById(R.id.llLevelSheetLayout))
        levelsBottomSheetBehavior.run {
            // With a peek height of 0, a collapsed sheet shows nothing. That is why the callback
            // below treats STATE_COLLAPSED like STATE_HIDDEN.
            peekHeight = 0
            isHideable = true
            addBottomSheetCallback(LLFaultTolerantBottomSheetCallback(
                    { _, _ ->
                        llViewModel.dispatchAction(LLAction.MaybeLogMapImpressionAnalyticsEventStart)
                    },
                    { _, newState ->
                        if (newState == STATE_COLLAPSED || newState == STATE_HIDDEN) {
                            // A hide is requested only while the state still marks the selector as
                            // displayed. A sheet that closes while already marked hidden does not
                            // dispatch it again.
                            if (llState().levelsSelectorDisplayed) {
                                hideFragment()
                            }
                        }
                    }
            ))
            // The callback is added before this call, so the initial move to STATE_HIDDEN can
            // already reach it.
            setState(STATE_HIDDEN)
        }
        initBottomSheetHeaderViewController()
    }

    private fun initBottomSheetHeaderViewController() {
        // The header's first listener expands the sheet and the second collapses it. A collapse
        // then reaches the state callback above and can trigger hideFragment.
        BottomSheetHeaderViewController(
                requireView(),
                LLFaultTolerantClickListener { _ -> levelsBottomSheetBehavior.setState(STATE_EXPANDED) },
                LLFaultTolerantClickListener { _ -> levelsBottomSheetBehavior.setState(STATE_COLLAPSED) },
                null
        )
    }

    private fun initExpandableListView() {
        // The adapter gets a lambda rather than a snapshot, so each call reads the current state.
        levelResultAdapter = LevelSelectorExpandableListAdapter(requireView().context, llViewModel) { llState() }
        // The theme must already be set in state, or the non-null assertion throws.
        levelResultAdapter.setLLUITheme(llState().llUITheme!!)
        llLevelSelectorListView.setAdapter(levelResultAdapter)
        // Groups behave as an accordion: expanding one collapses every other group. For example,
        // with 3 groups, expanding group 1 collapses groups 0 and 2.
        llLevelSelectorListView.setOnGroupExpandListener { groupPosition: Int ->
            for (i in 0 until levelResultAdapter.groupCount) {
                if (i != groupPosition) {
                    llLevelSelectorListView.collapseGroup(i)
                }
            }
            val actions: MutableList<LLAction> = mutableListOf()
            // Group positions index visibleBuildings() directly, so the adapter's groups must
            // follow that order. Expanding a building other than the selected one switches to that
            // building's default level, centred on the current camera target.
            if (llState().selectedBuilding != llState().venue!!.visibleBuildings()[groupPosition]) {
                actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(
                    llState(),
                    llState().venue!!.visibleBuildings()[groupPosition].defaultLevel,
                    llViewModel.mapboxMap.cameraPosition.target!!,
                    llViewModel.mapboxMap.cameraPosition,
                    true,
                    false
                ).toMutableList().toCollection(actions)
            }
            // The highlight action is always appended, so the highlight observer refreshes the
            // list even when the level did not change.
            actions.add(LLAction.HighlightSelectedLevelStart)
            llViewModel.dispatchMultipleActions.invoke(actions)
        }
        // A level tap hides the selector and changes to that level in one dispatch, with the hide
        // actions first. Returning true marks the click as handled.
        llLevelSelectorListView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val actions: MutableList<LLAction> = actionsForHideLevelSelector().toMutableList()
            val level: Level = llState().venue!!.visibleBuildings()[groupPosition].levels[childPosition]
            actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(
                llState(),
                level,
                llViewModel.mapboxMap.cameraPosition.target!!,
                llViewModel.mapboxMap.cameraPosition,
                false,
                false
            ).toCollection(actions)
            llViewModel.dispatchMultipleActions.invoke(actions)
            true
        }
    }

    /**
     * Each observer acts only when its flag turns true, then dispatches the Finish action for that
     * flag.
     */
    override fun initUIObservers() {
        llState().isApplyLLUIThemeToLevelsSelectorFragmentInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { isOngoing ->
            if (isOngoing) {
                applyLLUITheme()
                llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToLevelsSelectorFragmentFinish)
            }
        })
        llState().isLevelsSelectorInitializeInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { isOngoing ->
            if (isOngoing) {
                initExpandableListView()
                llViewModel.dispatchAction(LLAction.LevelsSelectorInitializeFinish)
            }
        })
        llState().isShowLevelsSelectorInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { isOngoing ->
            if (isOngoing) {
                // The groups are expanded or collapsed before the view is shown and the sheet
                // expanded, so the sheet opens in its final layout.
                populate()
                requireView().visibility = View.VISIBLE
                levelsBottomSheetBehavior.setState(STATE_EXPANDED)
                llViewModel.dispatchAction(LLAction.ShowLevelsSelectorFinish)
            }
        })
        llState().isHideLevelsSelectorInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { isOngoing ->
            if (isOngoing) {
                // Setting STATE_HIDDEN here also reaches the sheet callback. The
                // levelsSelectorDisplayed check there decides whether that dispatches another
                // hide.
                levelsBottomSheetBehavior.setState(STATE_HIDDEN)
                requireView().visibility = View.GONE
                llViewModel.dispatchAction(LLAction.HideLevelsSelectorFinish)
            }
        })
        llState().isHighlightSelectedLevelInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { isOngoing ->
            if (isOngoing) {
                // This needs the adapter created by the initialize observer.
                levelResultAdapter.notifyDataSetChanged()
                llViewModel.dispatchAction(LLAction.HighlightSelectedLevelFinish)
            }
        })
    }

    private fun populate() {
        // If a level is selected, its building's group is expanded. If there is no selected level
        // or it has no building, every group is collapsed.
        llState().selectedLevel?.building?.also { expandBuilding(it) }
                ?: collapseAllBuildings()
    }

    private fun expandBuilding(building: Building) {
        val buildingIndex: Int = llState().venue!!.visibleBuildings().indexOf(building)
        llLevelSelectorListView.expandGroup(buildingIndex, true)
    }

    private fun collapseAllBuildings() {
        for (i in 0 until levelResultAdapter.groupCount) {
            llLevelSelectorListView.collapseGroup(i)
        }
    }

    private fun applyLLUITheme() {
        val llUITheme: LLUITheme = llState().llUITheme!!
        applyLLUIThemeToBottomSheetTopRim(llUITheme, llBottomSheetHeaderTopRimBackgroundDropShadow, llBottomSheetHeaderTopRimBackground, llBottomSheetHeaderSelectorCloseControl)
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llLevelSelectorListView)
        // The alpha ranges from 0 to 255, so 10 gives a faint divider tinted with the primary text
        // colour. The same drawable is used for both group and child dividers.
        val dividerDrawable = ColorDrawable().apply {
            color = llUITheme.globalPrimaryText
            alpha = 10
        }
        llLevelSelectorListView.setDivider(dividerDrawable)
        llLevelSelectorListView.setChildDivider(dividerDrawable)
        val groupIndicatorDrawable: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.ll_level_selector_building_group_indicator)
        // The group indicator drawable is tinted with the primary text colour before it is set on
        // the list.
        applyLLUIThemeToDrawable(llUITheme.globalPrimaryText, groupIndicatorDrawable!!)
        llLevelSelectorListView.setGroupIndicator(groupIndicatorDrawable)
    }

    private fun llState(): LLState {
        // The state is fetched again on every call rather than cached, so each listener sees the
        // latest state.
        return stateOf(llViewModel)
    }

}
