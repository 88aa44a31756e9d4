/*
 * Feeds an expandable list with buildings as groups and their levels as children, marks the
 * selected level with a check mark, and shows badges counting search results per level and per
 * building. Every lookup goes through stateAccessor().venue!!.visibleBuildings(), so group i is
 * the i-th visible building and child j is that building's j-th level, re-read from the current
 * state on each call. The selected level comes from LLStateAccessor.getState(llViewModel) instead
 * of the lambda. setLLUITheme must be called before any row view is built.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dorvomex.sdk.R

class LevelSelectorExpandableListAdapter(private val context: Context, private val llViewModel: LLViewModel, private val stateAccessor: () -> LLState) : LLFaultTolerantExpandableListAdapter() {
    /**
     * Set only by setLLUITheme; reading it before that throws UninitializedPropertyAccessException
     * in every view method.
     */
    private lateinit var llUITheme: LLUITheme

    /**
     * True only when a selected level exists and both the building and the level at these
     * positions equal it; with no selection every row is unselected.
     */
    private fun levelIsSelected(groupPosition: Int, childPosition: Int): Boolean {
        val customLevel = LLStateAccessor.getState(llViewModel).selectedLevel
        return if (customLevel != null) {
            // venue!! throws when the state has no venue, as in every position lookup here.
            val visibleBuildings = stateAccessor().venue!!.visibleBuildings()
            val building = visibleBuildings[groupPosition]
            val level = visibleBuildings[groupPosition].levels[childPosition]
            building == customLevel.building && level == customLevel
        } else false
    }

    public override fun llFaultTolerantGetChild(groupPosition: Int, childPosition: Int): Any {
        return stateAccessor().venue!!.visibleBuildings()[groupPosition].levels[childPosition]
    }

    /**
     * Child ids repeat across groups (the first level of each building is 0), matching
     * hasStableIds returning false.
     */
    public override fun llFaultTolerantGetChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    public override fun llFaultTolerantGetChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val level = getChild(groupPosition, childPosition) as Level
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A recycled row keeps its old text, visibility and colors, so every field below is set
        // again on each call, with visibility set in both branches.
        val levelSelectorLevelRowView = convertView ?: layoutInflater.inflate(R.layout.ll_level_selector_level_row, null)
        // settings title
        (levelSelectorLevelRowView.findViewById<View>(R.id.llLevelTitleTextView) as TextView).apply {
            applyLLUIThemeToTextView(llUITheme.h2Bold, llUITheme.globalPrimaryText, this)
            text = level.name
        }

        // settings description
        (levelSelectorLevelRowView.findViewById<View>(R.id.llDescriptionTextView) as TextView).apply {
            applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalSecondaryText, this)
            text = level.details
        }
        (levelSelectorLevelRowView.findViewById<View>(R.id.llHiddenLevelIDTextView) as TextView).apply {
            text = level.id
        }

        // settings check mark
        val isSelected = levelIsSelected(groupPosition, childPosition)
        (levelSelectorLevelRowView.findViewById<View>(R.id.llLevelSelectionIndicatorImageView) as ImageView).apply {
            applyLLUIThemeToImageView(llUITheme.globalPrimary, this)
            applyLLUIThemeSelectorToExpandableListViewRowViewBackground(if (isSelected) {
                this.visibility = View.VISIBLE
                llUITheme.globalPrimary
            } else {
                this.visibility = View.GONE
                llUITheme.globalPrimaryText
            }, .1f, llUITheme.globalPrimary, .1f, levelSelectorLevelRowView)
        }

        // settings search result count
        (levelSelectorLevelRowView.findViewById<View>(R.id.llResultCountTextView) as TextView).apply {
            applyLLUIThemeToTextView(llUITheme.h3Medium, llUITheme.mapNavSearchResultsText, this)
            applyLLUIThemeToViewBackgroundColorFilter(llUITheme.mapNavSearchResults, this)

            val searchResultPOIs = stateAccessor().searchResultPOIs
            // Recomputed for every row; a level with no key in the map, or a null map, hides the
            // badge. Example: a map of {L1=3} shows "3" on L1 only.
            val levelWithFloat = calculateResultCountByLevel(searchResultPOIs)
            if (levelWithFloat != null && levelWithFloat.containsKey(level)) {
                val count = levelWithFloat[level]
                count?.let {
                    text = String.format("%d", it)
                    this.visibility = View.VISIBLE
                }
            } else {
                this.visibility = View.GONE
            }
        }
        return levelSelectorLevelRowView
    }

    /**
     * Child count is the size of that building's level list, so positions passed to getChild stay
     * below it.
     */
    public override fun llFaultTolerantGetChildrenCount(groupPosition: Int): Int {
        return stateAccessor().venue!!.visibleBuildings()[groupPosition].levels.size
    }

    public override fun llFaultTolerantGetGroup(groupPosition: Int): Any {
        return stateAccessor().venue!!.visibleBuildings()[groupPosition]
    }

    public override fun llFaultTolerantGetGroupCount(): Int {
        return stateAccessor().venue!!.visibleBuildings().size
    }

    public override fun llFaultTolerantGetGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    public override fun llFaultTolerantGetGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val building = getGroup(groupPosition) as Building
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val levelSelectorBuildingRowView = convertView ?: layoutInflater.inflate(R.layout.ll_level_selector_building_row, null)
        // Group rows get their background selector on every bind, unlike child rows, whose
        // selector depends on selection.
        applyLLUIThemeSelectorToExpandableListViewRowViewBackground(llUITheme.globalBackground, 1f, llUITheme.globalPrimary, .05f, levelSelectorBuildingRowView)

        // settings name
        (levelSelectorBuildingRowView.findViewById<View>(R.id.llBuildingName) as TextView).apply {
            applyLLUIThemeToTextView(llUITheme.h2Bold, llUITheme.globalPrimaryText, this)
            text = building.name
        }

        (levelSelectorBuildingRowView.findViewById<View>(R.id.llResultCountForBuildingTextView) as TextView).apply {
            applyLLUIThemeToTextView(llUITheme.h3Medium, llUITheme.mapNavSearchResultsText, this)
            applyLLUIThemeToViewBackgroundColorFilter(llUITheme.mapNavSearchResults, this)

            val levels = building.levels
            val searchResultPOIs = stateAccessor().searchResultPOIs
            // Sums the per-level counts over this building's levels. Example: levels L1, L2 and L3
            // with counts 3, 2 and no entry give 5; a total of 0 hides the badge.
            val levelWithFloat: Map<Level, Int>? = calculateResultCountByLevel(searchResultPOIs)
            var resultCount = 0
            for (level in levels) {
                if (levelWithFloat != null && levelWithFloat.containsKey(level)) {
                    resultCount += levelWithFloat[level] ?: 0
                }
            }
            if (resultCount != 0) {
                text = String.format("%d", resultCount)
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }
        return levelSelectorBuildingRowView
    }

    public override fun llFaultTolerantHasStableIds(): Boolean {
        return false
    }

    public override fun llFaultTolerantIsChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Must run before the list requests views; a new theme affects only rows built afterwards.
     */
    fun setLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme
    }
}
