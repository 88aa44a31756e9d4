/*
 * Shows one line locating the selected POI, taken from
 * POI.locationWithOptionalNearbyLandmarkLevelNameOrBuildingName and styled in the secondary text
 * color.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvomex.sdk.R

/** Where the POI is: nearby landmark, level and building. */
internal class POILocationDetailsViewController(
    parentView: View,
    poiContentItemViewGroup: ViewGroup
) : POIContentItemViewController(parentView, poiContentItemViewGroup) {

    private val llPOILocationDetailsTextView = parentView.findViewById<TextView>(R.id.llPOILocationDetailsTextView)!!

    /**
     * Shown for every POI, unlike the other content items, which depend on the POI's data.
     */
    override fun shouldShow(venue: Venue, poi: POI) = true

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalSecondaryText, llPOILocationDetailsTextView)
    }

    override fun populateWidgets(llState: LLState) {
        // The !! requires a selected POI whenever this is populated.
        llPOILocationDetailsTextView.text = llState.selectedPOI!!.locationWithOptionalNearbyLandmarkLevelNameOrBuildingName()
    }

    override fun depopulateWidgets(llState: LLState) {
        llPOILocationDetailsTextView.text = null
    }
}
