/*
 * Shows the POI image pager only when the POI has images. Each image entry becomes a URL through
 * getImageURL, and the list goes to a fresh POIImagesPagerAdapter on every populate. The
 * controller also owns the single POIImagesHinter that pages trigger through showPOIImagesHint.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.dorvomex.sdk.R

internal class POIImagesViewController(parentView: View, poiContentItemViewGroup: ViewGroup) : POIContentItemViewController(parentView, poiContentItemViewGroup) {

    private val poiImagesHinter:POIImagesHinter = POIImagesHinter(parentView.findViewById(R.id.llPOIImagesHint))

    private fun deriveImageURLsForImages(poiImages: List<String>): List<String> {
        val imageURLs = mutableListOf<String>()
        for (poiImage in poiImages) {
            imageURLs.add(getImageURL(poiImage))
        }
        return imageURLs
    }

    private lateinit var llUITheme:LLUITheme
    /**
     * The theme is only stored here and read by populateWidgets, so this must be called first or
     * the lateinit access throws.
     */
    override fun applyLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme
    }

    override fun populateWidgets(llState:LLState) {
        val selectedPOI = llState.selectedPOI!!
        val pager = parentView.findViewById<ViewPager2>(R.id.llPOIImagesViewPager2)
        // A new adapter on each populate drops the previous POI's pages instead of reconciling
        // them.
        pager.adapter = POIImagesPagerAdapter(this, llUITheme)
        val imageURLs = deriveImageURLsForImages(selectedPOI.images)
        (pager.adapter as POIImagesPagerAdapter).updateDataItems(imageURLs)
    }

    override fun depopulateWidgets(llState:LLState) {}

    override fun shouldShow(venue: Venue, poi: POI): Boolean {
        return poi.images.isNotEmpty()
    }

    fun showPOIImagesHint() {
        poiImagesHinter.show()
    }
}
