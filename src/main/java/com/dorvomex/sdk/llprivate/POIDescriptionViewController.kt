/*
 * Shows a POI's description in a text view capped at a resource-set line count, with a tappable
 * show-more/show-less label that switches between the capped and full text. populateWidgets resets
 * to the abbreviated state and then, once the view has a layout, hides the label when the laid-out
 * text matches the description. The isDescriptionAbbreviated flag is shared between the click
 * handler and populateWidgets.
 */
package com.dorvomex.sdk.llprivate

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvomex.sdk.R as AppResources

internal class POIDescriptionViewController(
    parentView: View,
    poiContentItemViewGroup: ViewGroup
)
    : POIContentItemViewController(parentView, poiContentItemViewGroup)
{

    private val llPOIViewDescriptionTextView = parentView.findViewById<TextView>(AppResources.id.llPOIViewDescriptionTextView)!!

    private val llPOIViewDescriptionShowMoreOrLessTextView = parentView.findViewById<TextView>(AppResources.id.llPOIViewDescriptionShowMoreOrLessTextView)!!
    /**
     * The listener reads isDescriptionAbbreviated only when clicked, after the flag's initializer
     * below has run; each click flips the flag and redraws to match.
     */
    init {
        llPOIViewDescriptionShowMoreOrLessTextView.setOnClickListener(LLFaultTolerantClickListener { _ ->
            isDescriptionAbbreviated = !isDescriptionAbbreviated
            if (isDescriptionAbbreviated) {
                showAbbreviatedDescription()
            } else {
                showFullDescription()
            }
        })
    }

    private var isDescriptionAbbreviated = true

    /**
     * Null, empty or whitespace-only descriptions keep this section from being shown.
     */
    override fun shouldShow(venue: Venue, poi: POI) = !poi.description.isNullOrBlank()

    override fun populateWidgets(llState: LLState) {
        // Throws if no POI is selected, so callers must populate only while a selection exists.
        val selectedPOI = llState.selectedPOI!!
        llPOIViewDescriptionTextView.text = selectedPOI.description
        // Reset so a newly selected POI never opens expanded because of the previous POI's toggle.
        isDescriptionAbbreviated = true
        showAbbreviatedDescription()
        maybeHideShowMoreOrLessTextView(selectedPOI)
    }

    /**
     * Nothing to clear, since the text is overwritten on the next populate.
     */
    override fun depopulateWidgets(llState: LLState) {
    }

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        applyLLUIThemeToTextView(
            llUITheme.h2Light,
            llUITheme.globalPrimaryText,
            llPOIViewDescriptionTextView
        )
        applyLLUIThemeToTextView(
            llUITheme.h2Light,
            llUITheme.globalPrimaryButton,
            llPOIViewDescriptionShowMoreOrLessTextView
        )
        llPOIViewDescriptionShowMoreOrLessTextView.paint.isUnderlineText = true
    }

    private fun maybeHideShowMoreOrLessTextView(poi: POI) {
        // Deferred with post so the check runs after the new text and line cap reach the layout;
        // if the layout is still null or the description is null, the label keeps its current
        // visibility.
        llPOIViewDescriptionTextView.post {
            if (llPOIViewDescriptionTextView.layout != null) {
                val layout = llPOIViewDescriptionTextView.layout
                val visibleTextString = layout.text.toString()
                val poiDescription = poi.description
                if (poiDescription != null) {
                    // Matching text, ignoring case, hides the toggle; any difference shows it.
                    if (visibleTextString.equals(poiDescription, ignoreCase = true)) {
                        llPOIViewDescriptionShowMoreOrLessTextView.visibility = View.GONE
                    } else {
                        llPOIViewDescriptionShowMoreOrLessTextView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun showAbbreviatedDescription() {
        // The line cap comes from the ll_poi_description_short_max_lines resource, and text past
        // it ends in an ellipsis.
        llPOIViewDescriptionTextView.maxLines = llPOIViewDescriptionShowMoreOrLessTextView.resources.getInteger(AppResources.integer.ll_poi_description_short_max_lines)
        llPOIViewDescriptionTextView.ellipsize = TextUtils.TruncateAt.END
        llPOIViewDescriptionShowMoreOrLessTextView.text = llPOIViewDescriptionShowMoreOrLessTextView.resources.getText(AppResources.string.ll_show_more)
    }

    private fun showFullDescription() {
        // MAX_VALUE lifts the line cap, and clearing ellipsize stops truncation.
        llPOIViewDescriptionTextView.maxLines = Integer.MAX_VALUE
        llPOIViewDescriptionTextView.ellipsize = null
        llPOIViewDescriptionShowMoreOrLessTextView.text = llPOIViewDescriptionShowMoreOrLessTextView.resources.getText(AppResources.string.ll_show_less)
    }
}
