/*
 * Lists the selected POI's other security lanes in a horizontal RecyclerView. A lane choice is
 * forwarded to the POI fragment. The theme is only stored here, and depopulating empties the list.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvomex.sdk.R

/** The other lanes of a security checkpoint; tapping one shows that lane's POI. */
internal class POIOtherSecurityLanesViewController(
    parentView: View,
    poiContentItemViewGroup: ViewGroup,
    private val poiViewFragment: POIViewFragment
) : POIContentItemViewController(parentView, poiContentItemViewGroup) {

    /**
     * Stored by applyLLUITheme. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var llUITheme: LLUITheme

    private val adapter = OtherSecurityLanesAdapter(this)

    init {
        // The !! makes construction throw if the layout lacks the RecyclerView.
        parentView.findViewById<RecyclerView>(R.id.llPOIOtherSecurityLanesRecyclerView)!!.let {
            it.layoutManager = LinearLayoutManager(parentView.context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = adapter
        }
    }

    override fun shouldShow(venue: Venue, poi: POI) = poi.otherSecurityLanes.isNotEmpty()

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme
    }

    override fun populateWidgets(llState: LLState) {
        // The !! requires a selected POI whenever this is populated.
        adapter.updateDataItems(llState.selectedPOI!!.otherSecurityLanes)
    }

    override fun depopulateWidgets(llState: LLState) {
        adapter.updateDataItems(emptyList())
    }

    /**
     * The adapter is built with this controller, and a lane choice is passed straight on to the
     * fragment.
     */
    fun handleSelectDifferentPOI(poi: POI) = poiViewFragment.handleSelectDifferentPOI(poi)
}
