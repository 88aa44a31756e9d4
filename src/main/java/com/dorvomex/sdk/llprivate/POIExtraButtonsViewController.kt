/*
 * Builds a row of up to three secondary action buttons for the selected POI: grab ordering, a shop
 * link, a menu link and one button supplied by an optional LLPOIExtraButtonHandler. shouldShow
 * tests the same four conditions that populateWidgets uses to gather ExtraButtonDefinition
 * entries, so the section is shown whenever at least one button would be built. populateWidgets
 * chooses either the singular layout or two or three of the multiple layouts by button count, and
 * fills each one through configureButton. applyLLUITheme must run before populateWidgets, because
 * configureButton reads the theme it stores.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llpublic.LLPOI
import com.dorvomex.sdk.llpublic.LLPOIExtraButtonHandler
import com.dorvomex.sdk.llpublic.LLVenue

internal class POIExtraButtonsViewController(
    parentView: View,
    poiContentItemViewGroup: ViewGroup,
    private val poiViewFragment: POIViewFragment
) :
    POIContentItemViewController(parentView, poiContentItemViewGroup) {

    /**
     * Set only in applyLLUITheme and read in configureButton; populating before theming throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var llUITheme: LLUITheme

    /**
     * The singular layout is used alone for exactly one button, and the three multiple layouts
     * fill left to right for two or three buttons.
     */
    private val llPOIExtraButtonSingularLayout = parentView.findViewById<ViewGroup>(R.id.llPOIExtraButtonSingularLayout)
    private val llPOIExtraButtonMultiple1Of3Layout = parentView.findViewById<ViewGroup>(R.id.llPOIExtraButtonMultiple1Of3Layout)
    private val llPOIExtraButtonMultiple2Of3Layout = parentView.findViewById<ViewGroup>(R.id.llPOIExtraButtonMultiple2Of3Layout)
    private val llPOIExtraButtonMultiple3Of3Layout = parentView.findViewById<ViewGroup>(R.id.llPOIExtraButtonMultiple3Of3Layout)

    /**
     * One button's content; configureButton attaches the same listener to the container, the icon
     * and the text.
     */
    data class ExtraButtonDefinition(val label: String, val icon: Drawable, val clickListener: View.OnClickListener)

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme
        applyLLUIThemeToRoundedView(llUITheme.globalSecondaryButton, llUITheme.globalSecondaryButtonHover, llPOIExtraButtonSingularLayout)
        applyLLUIThemeToRoundedView(llUITheme.globalSecondaryButton, llUITheme.globalSecondaryButtonHover, llPOIExtraButtonMultiple1Of3Layout)
        applyLLUIThemeToRoundedView(llUITheme.globalSecondaryButton, llUITheme.globalSecondaryButtonHover, llPOIExtraButtonMultiple2Of3Layout)
        applyLLUIThemeToRoundedView(llUITheme.globalSecondaryButton, llUITheme.globalSecondaryButtonHover, llPOIExtraButtonMultiple3Of3Layout)
    }

    /**
     * The checks match the sources in populateWidgets, so the result is true if any one of them
     * would add a button; the handler is asked only when the first three fail.
     */
    override fun shouldShow(venue: Venue, poi: POI): Boolean {

        if (poi.isGrabEnabled()) {
            return true
        } else if (poi.shopURL() != null) {
            return true
        } else if (poi.menuURL() != null) {
            return true
        } else if (doShowExtraButtonForPOI(venue, poi)) {
            return true
        }

        return false
    }

    override fun populateWidgets(llState: LLState) {

        // Callers must have set a venue and a selected POI, or the !! throws a
        // NullPointerException.
        val venue = llState.venue!!
        val selectedPOI = llState.selectedPOI!!

        // The order of adding fixes the slot order: grab, shop, menu, then the handler's button.
        val buttonDefinitions = ArrayList<ExtraButtonDefinition>()

        val resources = llConfig().requireApplicationContext().resources
        if (selectedPOI.isGrabEnabled()) {
            buttonDefinitions.add(ExtraButtonDefinition(
                resources.getString(R.string.ll_grab_button_label),
                resources.getDrawable(R.drawable.ll_poi_icon_grabordering, null),
                LLFaultTolerantClickListener {
                    poiViewFragment.llViewModel.dispatchAction(LLAction.ShowGrabForSelectedPOIStart)
                }
            ))
        }

        // The URL is held in a local val, so the click lambda dispatches the value read at
        // populate time.
        val poiURLShop = selectedPOI.shopURL()
        if (poiURLShop != null) {
            buttonDefinitions.add(
                ExtraButtonDefinition(
                    resources.getString(R.string.ll_shop_button_label),
                    resources.getDrawable(R.drawable.ll_places_icon_shop, null),
                    LLFaultTolerantClickListener {
                        poiViewFragment.llViewModel.dispatchAction(LLAction.TapExternalActionShopStart(poiURLShop))
                    }
            ))
        }

        val poiURLMenu = selectedPOI.menuURL()
        if (poiURLMenu != null) {
            buttonDefinitions.add(
                ExtraButtonDefinition(
                    resources.getString(R.string.ll_menu_button_label),
                    resources.getDrawable(R.drawable.ll_poi_icon_menu, null),
                    LLFaultTolerantClickListener {
                        poiViewFragment.llViewModel.dispatchAction(LLAction.TapExternalActionMenuStart(poiURLMenu))
                    }
            ))
        }

        if (doShowExtraButtonForPOI(venue, selectedPOI)) {
            val llVenue = LLVenue(venue)
            val llPOI = LLPOI(selectedPOI)
            // A null handler or a null result gives an empty label and the menu icon; the same
            // label is passed in the dispatched action so the handler can tell which button was
            // tapped.
            val extraButtonLabel = llPublicDI().poiExtraButtonHandler?.getExtraButtonLabelForPOI(llVenue, llPOI) ?: ""
            val drawable = llPublicDI().poiExtraButtonHandler?.getExtraButtonIconForPOI(llVenue, llPOI) ?:
                resources.getDrawable(R.drawable.ll_poi_icon_menu, null)
            buttonDefinitions.add(
                ExtraButtonDefinition(
                    extraButtonLabel,
                    drawable,
                    LLFaultTolerantClickListener {
                        poiViewFragment.llViewModel.dispatchAction(LLAction.TapExternalActionExtraButtonStart(extraButtonLabel))
                    }
                ))
        }

        // Max 3 buttons
        if (buttonDefinitions.size > 3) {
            // With all four sources active the list holds 4 entries; removing from the front drops
            // the grab button and keeps shop, menu and the handler button, and the overflow is
            // logged instead of thrown.
            llLogFailure(IllegalArgumentException(
                "Expected 0-3 extra buttons but got |${buttonDefinitions.count()}| " +
                        "so will trim to 3"))
            while (buttonDefinitions.size > 3) {
                buttonDefinitions.removeAt(0)
            }
        }

        // Layout variant depends on the number of buttons
        when(buttonDefinitions.size) {
            // All four layouts are hidden, so a stale button from an earlier POI can't stay
            // visible.
            0 -> {
                setButtonVisibility(View.GONE, View.GONE, View.GONE, View.GONE)
            }
            1 -> {
                setButtonVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE)
                configureButton(llPOIExtraButtonSingularLayout, buttonDefinitions[0])
            }
            2 -> {
                // The singular layout and the third multiple slot are hidden, and the two buttons
                // take the first two slots.
                setButtonVisibility(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE)
                configureButton(llPOIExtraButtonMultiple1Of3Layout, buttonDefinitions[0])
                configureButton(llPOIExtraButtonMultiple2Of3Layout, buttonDefinitions[1])
            }
            3 -> {
                setButtonVisibility(View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE)
                configureButton(llPOIExtraButtonMultiple1Of3Layout, buttonDefinitions[0])
                configureButton(llPOIExtraButtonMultiple2Of3Layout, buttonDefinitions[1])
                configureButton(llPOIExtraButtonMultiple3Of3Layout, buttonDefinitions[2])
            }
            else -> {
                // After the trim above the size is always 0 to 3, so this branch is not reached.
                throw IllegalStateException("Expected 0-3 extra buttons but got |${buttonDefinitions.count()}|")
            }
        }
    }

    /**
     * The theme is applied again on each populate, and the listener is set on the icon and text as
     * well as the container so that a tap on any part of the button fires the action.
     */
    private fun configureButton(buttonLayout: ViewGroup, definition: ExtraButtonDefinition) {
        val imageView = buttonLayout.findViewById<ImageView>(R.id.llPOIExtraButtonImageView)
        val textView = buttonLayout.findViewById<TextView>(R.id.llPOIExtraButtonTextView)
        applyLLUIThemeToImageView(llUITheme.globalSecondaryButtonText, imageView)
        applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalSecondaryButtonText, textView)
        textView.text = definition.label
        imageView.setImageDrawable(definition.icon)
        buttonLayout.setOnClickListener(definition.clickListener)
        imageView.setOnClickListener(definition.clickListener)
        textView.setOnClickListener(definition.clickListener)
    }

    /**
     * The arguments are positional, in the order singular, then multiple 1, 2 and 3 of 3.
     */
    private fun setButtonVisibility(singularVisibility: Int, multiple1Of3Visibility: Int, multiple2Of3Visibility: Int, multiple3Of3Visibility: Int) {
        llPOIExtraButtonSingularLayout.visibility = singularVisibility
        llPOIExtraButtonMultiple1Of3Layout.visibility = multiple1Of3Visibility
        llPOIExtraButtonMultiple2Of3Layout.visibility = multiple2Of3Visibility
        llPOIExtraButtonMultiple3Of3Layout.visibility = multiple3Of3Visibility
    }

    /**
     * Wraps the internal Venue and POI in the public LLVenue and LLPOI types for the handler;
     * returns false when no handler is registered.
     */
    private fun doShowExtraButtonForPOI(venue: Venue, poi: POI): Boolean {
        val llPublicDI = llPublicDI()
        val llPOIExtraButtonHandler: LLPOIExtraButtonHandler? = llPublicDI.poiExtraButtonHandler
        return if (llPOIExtraButtonHandler != null) {
            val llVenue = LLVenue(venue)
            val llPOI = LLPOI(poi)
            llPOIExtraButtonHandler.doShowExtraButtonForPOI(llVenue, llPOI)
        } else {
            false
        }
    }

    /**
     * Nothing needs clearing: the next populateWidgets overwrites the visibility, text, icons and
     * listeners.
     */
    override fun depopulateWidgets(llState: LLState) {
    }

}
