/*
 * Shows a primary-styled Get Directions button, and only for POIs that are navigable. The tap
 * handler is set once at construction and forwards to
 * poiViewFragment.handleGetDirectionsButtonsTapped. No per-POI content is filled in, so
 * populateWidgets and depopulateWidgets are empty and only theming changes the views.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dorvomex.sdk.R

internal class POIGetDirectionsButtonViewController(
    parentView: View,
    poiContentItemViewGroup: ViewGroup,
    poiViewFragment: POIViewFragment
    ) : POIContentItemViewController(parentView, poiContentItemViewGroup) {

    /**
     * The content item view group itself is the button, so the rounded styling and the click cover
     * the whole item.
     */
    private val llPOIGetDirectionsButton: View = poiContentItemViewGroup
    private val llPOIGetDirectionsButtonIcon: ImageView = parentView.findViewById(R.id.llPOIGetDirectionsButtonIcon)
    private val llPOIGetDirectionsButtonTextView: TextView = parentView.findViewById(R.id.llPOIGetDirectionsButtonTextView)

    /**
     * Registered once here instead of in populateWidgets, because the action needs no POI data
     * from this class.
     */
    init {
        llPOIGetDirectionsButton.setOnClickListener(LLFaultTolerantClickListener {
            poiViewFragment.handleGetDirectionsButtonsTapped()
        })
    }

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        applyLLUIThemeToRoundedView(llUITheme.globalPrimaryButton, llUITheme.globalPrimaryButtonHover, llPOIGetDirectionsButton)
        applyLLUIThemeToImageView(llUITheme.globalPrimaryButtonText, llPOIGetDirectionsButtonIcon)
        applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalPrimaryButtonText, llPOIGetDirectionsButtonTextView)
    }

    override fun shouldShow(venue: Venue, poi: POI): Boolean {
        // Non-navigable POIs hide the whole item.
        return poi.isNavigable
    }

    override fun populateWidgets(llState: LLState) {
    }

    override fun depopulateWidgets(llState: LLState) {
    }

}
