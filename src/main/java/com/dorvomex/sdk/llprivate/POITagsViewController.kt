/*
 * Adds one tappable text view per display tag of the selected POI. A tap dispatches the actions
 * built by actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap through the
 * fragment. The theme is stored by applyLLUITheme and used when the tags are created, so it must
 * be applied before populating.
 */
package com.dorvomex.sdk.llprivate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvomex.sdk.R

/** The POI's display tags; tapping one searches the venue for it. */
internal class POITagsViewController(
    parentView: View,
    poiContentItemViewGroup: ViewGroup,
    private val poiViewFragment: POIViewFragment
) : POIContentItemViewController(parentView, poiContentItemViewGroup) {

    private val llPOITagsListLayout = parentView.findViewById<ViewGroup>(R.id.llPOITagsListLayout)!!
    /**
     * Reading this before applyLLUITheme has run throws UninitializedPropertyAccessException.
     */
    private lateinit var llUITheme: LLUITheme

    override fun shouldShow(venue: Venue, poi: POI) = poi.displayTags.isNotEmpty()

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme
    }

    override fun populateWidgets(llState: LLState) {
        // This only adds views, so depopulateWidgets must run between two populates, or the tags
        // appear twice.
        llState.selectedPOI!!.displayTags.forEach { tag ->
            val tagView = LayoutInflater.from(parentView.context).inflate(R.layout.ll_poi_view_tag_item, llPOITagsListLayout, false) as TextView
            tagView.text = tag
            applyLLUIThemeToTextView(llUITheme.h5Medium, llUITheme.globalPrimaryButton, tagView)
            tagView.setOnClickListener(LLFaultTolerantClickListener {
                // The view model and its state are read at tap time, so the search uses the state
                // current then.
                val llViewModel = poiViewFragment.llViewModel
                poiViewFragment.dispatchHideActions(
                    actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap(
                        llViewModel, stateOf(llViewModel), tag, listOf(tag), locale(parentView.context), "tag"
                    ),
                    false
                )
            })
            // Tag views are added in the order of displayTags.
            llPOITagsListLayout.addView(tagView)
        }
    }

    override fun depopulateWidgets(llState: LLState) {
        // Clearing every child drops the old tag views along with their listeners.
        llPOITagsListLayout.removeAllViews()
    }
}
