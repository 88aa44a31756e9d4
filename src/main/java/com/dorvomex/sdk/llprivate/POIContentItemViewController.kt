/*
 * Base for one section of POI content: subclasses theme, fill and clear its widgets and decide per
 * venue and POI whether the section appears.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup

internal abstract class POIContentItemViewController(
    val parentView: View,
    val poiContentItemViewGroup: ViewGroup
) {

    abstract fun applyLLUITheme(llUITheme: LLUITheme)

    abstract fun populateWidgets(llState: LLState)

    abstract fun depopulateWidgets(llState: LLState)

    abstract fun shouldShow(venue: Venue, poi: POI): Boolean

    open fun show() {
        poiContentItemViewGroup.visibility = View.VISIBLE
    }

    open fun hide() {
        // GONE also frees the layout space the group took up.
        poiContentItemViewGroup.visibility = View.GONE
    }
}
