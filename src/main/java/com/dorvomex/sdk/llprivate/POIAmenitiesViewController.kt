/*
 * Fills the amenities section of a POI detail view with one inflated row per amenity, each pairing
 * a label with an icon. The section is shown only when the POI has amenities. applyLLUITheme must
 * run before populateWidgets, because it stores the theme that each row reads. depopulateWidgets
 * clears the list layout, so a later populate starts from empty.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorvomex.sdk.R

internal class POIAmenitiesViewController(parentView: View, poiContentItemViewGroup: ViewGroup) :
    POIContentItemViewController(parentView, poiContentItemViewGroup) {
    private lateinit var llUITheme: LLUITheme

    private fun getAmenityDrawableResourceId(amenity: String): Drawable {
        // Looks up a drawable named after the amenity; a result of 0 is treated as not found, and
        // the generic amenity icon is used instead.
        val amenityDrawableResourceId = getResourceIdentifier(
            parentView.context,
            "ll_poi_icon_amenity$amenity",
            "drawable"
        ).let {
            if (it == 0) {
                R.drawable.poi_icon_amenity_generic
            } else {
                it
            }
        }

        return parentView.resources.getDrawable(amenityDrawableResourceId, null)
    }

    private fun getAmenityLabel(amenity: String): String {
        // For amenity "wifi" this looks up the string resource ll_poi_amenity_wifi; if none
        // exists, the raw text "wifi" becomes the label.
        val amenityStringResourceId = getResourceIdentifier(parentView.context, "ll_poi_amenity_$amenity", "string")
        return if (amenityStringResourceId != 0) {
            parentView.resources.getString(amenityStringResourceId)
        } else {
            amenity
        }
    }

    override fun shouldShow(venue: Venue, poi: POI): Boolean {
        return poi.amenities.isNotEmpty()
    }

    override fun populateWidgets(llState: LLState) {
        // Requires a selected POI in the state; a null selectedPOI throws here.
        val poi: POI = llState.selectedPOI!!
        val inflater: LayoutInflater =
            parentView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        for (amenity in poi.amenities) {
            val amenityItemView = inflater.inflate(R.layout.ll_poi_view_amenity_item, null)
            val amenityItemConstraintLayout = amenityItemView as ConstraintLayout
            val amenityItemTextView = amenityItemConstraintLayout.findViewById<TextView>(R.id.llPOIAmenityItemTextView)
            amenityItemTextView.text = getAmenityLabel(amenity)
            applyLLUIThemeToTextView(
                llUITheme.h3Regular,
                llUITheme.globalPrimaryText,
                amenityItemTextView
            )
            val amenityItemImageView =
                amenityItemConstraintLayout.findViewById<ImageView>(R.id.llPOIAmenityItemImageView)
            amenityItemImageView.setImageDrawable(getAmenityDrawableResourceId(amenity))
            applyLLUIThemeToImageView(
                llUITheme.globalPrimaryText,
                amenityItemImageView
            )
            // Each row is appended to the list layout, so the rows keep the order of
            // poi.amenities.
            val amenitiesListLayout = parentView.findViewById<ViewGroup>(R.id.llPOIAmenitiesListLayout)
            amenitiesListLayout.addView(amenityItemView)
        }
    }

    override fun depopulateWidgets(llState: LLState) {
        val amenitiesListLayout = parentView.findViewById<ViewGroup>(R.id.llPOIAmenitiesListLayout)
        // Removing every child undoes populateWidgets; without it, showing another POI would stack
        // its rows under the old ones.
        amenitiesListLayout.removeAllViews()
    }

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme
        val amenitiesBackgroundView = parentView.findViewById<View>(R.id.llPOIAmenitiesBackgroundView)
        val amenitiesHeader = parentView.findViewById<TextView>(R.id.llPOIAmenitiesHeader)

        // The card and the header both use the primary text colour, which matches the text and
        // icon colour of the amenity rows built in populateWidgets.
        applyLLUIThemeToRoundedViewWithBorder(
            llUITheme.globalPrimary,
            null,
            llUITheme.globalPrimaryText,
            14f,
            2f,
            amenitiesBackgroundView
        )

        applyLLUIThemeToTextView(llUITheme.h5Medium, llUITheme.globalPrimaryText, amenitiesHeader)
    }
}
