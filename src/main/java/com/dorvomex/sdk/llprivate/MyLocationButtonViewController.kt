/*
 * Drives the my-location button inside the hosting fragment's view by looking up its layout and
 * images, then switching which state image shows and whether the whole button is visible.
 * initViewIDs must run after the fragment's view exists and before any other method, because every
 * other method reads lateinit fields and would throw UninitializedPropertyAccessException
 * otherwise. The three state setters each leave exactly one of the in-view, not-in-view and
 * disabled images visible. The background image is not changed by any state setter; only theming
 * touches it.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llpublic.LLLocusMapsFragment

class MyLocationButtonViewController(
    private val llLocusMapsFragment: LLLocusMapsFragment
) {

    private lateinit var llMyLocationBackgroundImageView: ImageView
    private lateinit var llMyLocationNotInViewImageView: ImageView
    private lateinit var llMyLocationInViewImageView: ImageView
    private lateinit var llMyLocationDisabledImageView: ImageView
    private lateinit var llMyLocationButtonLayout: ViewGroup

    fun initViewIDs() {
        // requireView throws IllegalStateException if the fragment has no view yet, so this cannot
        // run before the view is created.
        llMyLocationButtonLayout = llLocusMapsFragment.requireView().findViewById(R.id.llMyLocationButtonLayout)

        llMyLocationBackgroundImageView = llLocusMapsFragment.requireView().findViewById(R.id.llMyLocationBackgroundImageView)
        llMyLocationInViewImageView = llLocusMapsFragment.requireView().findViewById(R.id.llMyLocationInViewImageView)
        llMyLocationNotInViewImageView = llLocusMapsFragment.requireView().findViewById(R.id.llMyLocationNotInViewImageView)
        llMyLocationDisabledImageView = llLocusMapsFragment.requireView().findViewById(R.id.llMyLocationDisabledImageView)
    }

    /**
     * The listener goes on the whole layout, so a tap anywhere on the button triggers it, whatever
     * state image is showing.
     */
    fun setMyLocationClickListener(myLocationClickListener: LLFaultTolerantClickListener) {
        llMyLocationButtonLayout.setOnClickListener(myLocationClickListener)
    }

    /**
     * True selects the in-view image and false selects the not-in-view image; the disabled state
     * is reached only through setMyLocationDisabled.
     */
    fun setMyLocationStateBasedOnFollowMeMode(followMeState: Boolean) {
        if (followMeState) {
            setMyLocationInView()
        } else {
            setMyLocationNotInView()
        }
    }

    fun setMyLocationInView() {
        llMyLocationInViewImageView.visibility = View.VISIBLE
        llMyLocationNotInViewImageView.visibility = View.GONE
        llMyLocationDisabledImageView.visibility = View.GONE
    }

    fun setMyLocationNotInView() {
        llMyLocationInViewImageView.visibility = View.GONE
        llMyLocationNotInViewImageView.visibility = View.VISIBLE
        llMyLocationDisabledImageView.visibility = View.GONE
    }

    fun setMyLocationDisabled() {
        llMyLocationInViewImageView.visibility = View.GONE
        llMyLocationNotInViewImageView.visibility = View.GONE
        llMyLocationDisabledImageView.visibility = View.VISIBLE
    }

    fun showMyLocationButton() {
        llMyLocationButtonLayout.visibility = View.VISIBLE
    }

    /**
     * GONE also removes the button from layout, so neighbouring views can take its space.
     */
    fun hideMyLocationButton() {
        llMyLocationButtonLayout.visibility = View.GONE
    }

    /**
     * Only the background and in-view images are themed; the not-in-view and disabled images keep
     * their layout appearance. The hover colour is passed before the normal colour.
     */
    fun applyLLUITheme(llUITheme: LLUITheme) {
        applyLLUIThemeToImageView(
            llUITheme.globalBackground,
            llMyLocationBackgroundImageView
        )

        applyLLUIThemeSelectorToImageView(
            llUITheme.myLocationPrimaryButtonHover,
            llUITheme.myLocationPrimaryButton,
            llMyLocationInViewImageView
        )
    }

}
