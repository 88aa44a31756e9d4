/*
 * Controls the pop-up shown when a new map has loaded, using widgets that live in the given
 * LLLocusMapsFragment's view. Every other method reads the lateinit widget fields, so initViewIDs
 * must run first, once that fragment has a view. After that, init wires the close icon,
 * applyLLUITheme colours the widgets, and the show and hide methods switch visibility. A tap on
 * the close icon hides the pop-up, while a tap on the pop-up body goes to whatever listener the
 * caller passes to setNewMapLoadedPopUpClickListener.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dorvomex.sdk.R
import com.dorvomex.sdk.llpublic.LLLocusMapsFragment

class NewMapLoadedPopUpViewController(private val llLocusMapsFragment: LLLocusMapsFragment) {
    // widget instances
    private lateinit var llNewMapLoadedPopUp: View
    private lateinit var llNewMapLoadedMapImageView: ImageView
    private lateinit var llNewMapLoadedTextVew: TextView
    private lateinit var llNewMapLoadedCloseImageView: ImageView
    ////////////////////////////////////////////////////
    // apply LL theme
    ////////////////////////////////////////////////////
    fun applyLLUITheme(llUITheme: LLUITheme) {
        // The pop-up uses the success status colour as its background, while both icons and the
        // text take the primary-button text colour.
        applyLLUIThemeToViewBackgroundColor(
            llUITheme.statusSuccessBackground,
            llNewMapLoadedPopUp
        )

        applyLLUIThemeToImageView(
            llUITheme.globalPrimaryButtonText,
            llNewMapLoadedMapImageView
        )

        applyLLUIThemeToTextView(
            llUITheme.h4Medium,
            llUITheme.globalPrimaryButtonText,
            llNewMapLoadedTextVew
        )

        applyLLUIThemeToImageView(
            llUITheme.globalPrimaryButtonText,
            llNewMapLoadedCloseImageView
        )
    }
    
    ////////////////////////////////////////////////////
    // populate Widgets
    ////////////////////////////////////////////////////
    fun showNewMapLoadedPopUp() {
        llNewMapLoadedPopUp.visibility = View.VISIBLE
    }

    fun hideNewMapLoadedPopUp() {
        // GONE rather than INVISIBLE, so the pop-up takes no layout space while it is hidden.
        llNewMapLoadedPopUp.visibility = View.GONE
    }

    ////////////////////////////////////////////////////
    // init
    ////////////////////////////////////////////////////
    fun init() {
        llNewMapLoadedCloseImageView.setOnClickListener(LLFaultTolerantClickListener {
            hideNewMapLoadedPopUp()
        })
    }

    ////////////////////////////////////////////////////
    // init View IDs
    ////////////////////////////////////////////////////
    fun initViewIDs() {
        // requireView throws if the fragment has no view yet, so this must only be called after
        // the fragment's view has been created.
        llNewMapLoadedPopUp = llLocusMapsFragment.requireView().findViewById(R.id.llNewMapLoadedPopUp)
        llNewMapLoadedMapImageView = llLocusMapsFragment.requireView().findViewById(R.id.llNewMapLoadedMapImageView)
        llNewMapLoadedTextVew = llLocusMapsFragment.requireView().findViewById(R.id.llNewMapLoadedTextVew)
        llNewMapLoadedCloseImageView = llLocusMapsFragment.requireView().findViewById(R.id.llNewMapLoadedCloseImageView)
    }

    ////////////////////////////////////////////////////
    // setup Callbacks
    ////////////////////////////////////////////////////
    fun setNewMapLoadedPopUpClickListener(newMapLoadedPopUpClickListener: LLFaultTolerantClickListener) {
        llNewMapLoadedPopUp.setOnClickListener(newMapLoadedPopUpClickListener)
    }

}
