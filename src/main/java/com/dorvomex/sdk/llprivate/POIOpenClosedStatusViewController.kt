/*
 * Shows whether the selected POI is open: either "closed" with the closed styling, or today's
 * opening-hour clauses joined by commas. The card appears only when the POI is temporarily closed
 * or has weekly hours at all.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvomex.sdk.R
import java.util.Calendar

/** Whether the POI is open: closed for now (dynamic data), or today's opening hours. */
internal class POIOpenClosedStatusViewController(
    parentView: View,
    poiContentItemViewGroup: ViewGroup
) : POIContentItemViewController(parentView, poiContentItemViewGroup) {

    private val llPOIOpenClosedStatusTextView = parentView.findViewById<TextView>(R.id.llPOIOpenClosedStatusTextView)!!

    /**
     * A temporary closure from dynamic data shows the card even when the POI has no weekly hours.
     */
    override fun shouldShow(venue: Venue, poi: POI) =
        poi.isTemporarilyClosedAccordingToDynamicDataQueue() || poi.weeklyOperatingHours != null

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        applyLLUIThemeToTextView(llUITheme.h5Medium, llUITheme.globalSecondaryText, llPOIOpenClosedStatusTextView)
    }

    override fun populateWidgets(llState: LLState) {
        val poi = llState.selectedPOI!!
        // Clauses are kept Sunday first, the order of Calendar.DAY_OF_WEEK.
        val todaysClauses = poi.weeklyOperatingHours?.clauses?.getOrNull(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1).orEmpty()
        // Tuesday gives DAY_OF_WEEK 3, so index 2. A missing day or a missing hours list yields no
        // clauses, which shows closed just as a temporary closure does.
        if (poi.isTemporarilyClosedAccordingToDynamicDataQueue() || todaysClauses.isEmpty()) {
            llPOIOpenClosedStatusTextView.text = parentView.resources.getString(R.string.ll_directions_closed)
            // Only the closed branch sets a background. The open branch relies on
            // depopulateWidgets having cleared it.
            applyLLUIThemeToClosedTextView(llState.llUITheme!!, llPOIOpenClosedStatusTextView)
        } else {
            llPOIOpenClosedStatusTextView.text = todaysClauses.joinToString(", ") { it.hours }
        }
    }

    override fun depopulateWidgets(llState: LLState) {
        llPOIOpenClosedStatusTextView.text = null
        // Removing the background drops the closed styling, so the next POI doesn't inherit it.
        llPOIOpenClosedStatusTextView.background = null
    }
}
