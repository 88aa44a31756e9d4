/*
 * Fills the header of a POI panel from the selected POI: a themed title and either a category icon
 * or, for grab-enabled POIs, a tinted circle background with its own image view. shouldShow
 * returns true, so this header is shown for every venue and POI. populateWidgets requires
 * LLState.selectedPOI to be non-null. At construction the class also hands three click actions to
 * a BottomSheetHeaderViewController, tying the header to the owning POIViewFragment's bottom
 * sheet.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvomex.sdk.R

internal class POIHeaderViewController (parentView: View, poiContentItemViewGroup: ViewGroup, private val poiViewFragment:POIViewFragment) : POIContentItemViewController(parentView, poiContentItemViewGroup) {

    private val llPOIImageView: ImageView = parentView.findViewById<ImageView>(R.id.llPOIImageView)
    private val llPOIImageViewForGrab: ImageView = parentView.findViewById<ImageView>(R.id.llPOIImageViewForGrab)
    private val llPOIImageViewBackgroundImageViewForGrab: ImageView = parentView.findViewById<ImageView>(R.id.llPOIImageViewBackgroundImageViewForGrab)
    private val llPOITitleTextView: TextView = parentView.findViewById<TextView>(R.id.llPOITitleTextView)

    /**
     * Only the title is themed; the image views keep their own styling.
     */
    override fun applyLLUITheme(llUITheme: LLUITheme) {
        applyLLUIThemeToTextView(llUITheme.h1Medium, llUITheme.globalPrimaryText, llPOITitleTextView)
    }

    override fun shouldShow(venue: Venue, poi: POI): Boolean {
        return true
    }

    override fun populateWidgets(llState: LLState) {
        val selectedPOI = llState.selectedPOI!!

        // Both branches set the visibility of all three image views, so a header reused for a POI
        // of the other kind never shows both icon sets at once.
        if(selectedPOI.isGrabEnabled()) {
            llPOIImageViewBackgroundImageViewForGrab.setVisibility(View.VISIBLE)
            llPOIImageViewForGrab.setVisibility(View.VISIBLE)
            llPOIImageView.setVisibility(View.GONE)
            val drawableCircle =
                llPOIImageViewBackgroundImageViewForGrab.context.getDrawable(R.drawable.ll_circle_for_custom_action_icon_background)!!
            // SRC_ATOP tints only the circle's opaque pixels with the fixed color and leaves its
            // transparent corners transparent.
            drawableCircle.setColorFilter(PorterDuffColorFilter(parseColorString("71983E") , PorterDuff.Mode.SRC_ATOP))
            llPOIImageViewBackgroundImageViewForGrab.setImageDrawable(drawableCircle)
        } else {
            llPOIImageViewBackgroundImageViewForGrab.setVisibility(View.GONE)
            llPOIImageViewForGrab.setVisibility(View.GONE)
            llPOIImageView.setVisibility(View.VISIBLE)
            val bitmap = poiViewFragment.llViewModel.bitmapForPOICategory(selectedPOI.category)
            // A category with no bitmap falls back to the generic no-icon drawable rather than
            // keeping the previous POI's image.
            if (bitmap != null) {
                llPOIImageView.setImageBitmap(bitmap)
            } else {
                llPOIImageView.setImageResource(R.drawable.ll_querywin_icon_none)
            }
        }
        llPOITitleTextView.setText(selectedPOI.name)
    }

    /**
     * Nothing is undone here, because populateWidgets overwrites every widget state it sets.
     */
    override fun depopulateWidgets(llState:LLState) {}

    init {
        // The three listeners are passed in this order: expand the POI view, hide the bottom
        // sheet, then scroll the POI view to the bottom.
        BottomSheetHeaderViewController(parentView,
            LLFaultTolerantClickListener {
                poiViewFragment.expandPOIView()
            }
            ,
            LLFaultTolerantClickListener {
                poiViewFragment.poiBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
            ,
            LLFaultTolerantClickListener {
                poiViewFragment.scrollToBottom()
            }
        )
    }
}
