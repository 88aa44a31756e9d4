/*
 * Fills the POI information card with the selected POI's hours, phone and web site. Each row whose
 * value is null is hidden. Taps on phone and web site become actions dispatched to the view model.
 * shouldShow gates the card on the POI having at least one of the three, applyLLUITheme styles the
 * rows, and populateWidgets and depopulateWidgets fill and clear them.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvomex.sdk.R

/** Opening hours, phone and web site of the POI; phone and web site taps go to the host. */
internal class POIInformationViewController(
    parentView: View,
    poiContentItemViewGroup: ViewGroup,
    private val llViewModel: LLViewModel
) : POIContentItemViewController(parentView, poiContentItemViewGroup) {

    /**
     * The !! makes construction throw if the layout lacks any of these three ids.
     */
    private val llPOIInformationHoursTextView = parentView.findViewById<TextView>(R.id.llPOIInformationHoursTextView)!!
    private val llPOIInformationPhoneTextView = parentView.findViewById<TextView>(R.id.llPOIInformationPhoneTextView)!!
    private val llPOIInformationWebSiteTextView = parentView.findViewById<TextView>(R.id.llPOIInformationWebSiteTextView)!!

    init {
        // The state is read at tap time, not at populate time. The !! throws if the selection has
        // been cleared or the POI has no phone.
        llPOIInformationPhoneTextView.setOnClickListener(LLFaultTolerantClickListener {
            llViewModel.dispatchAction(LLAction.TapExternalActionPhoneStart(stateOf(llViewModel).selectedPOI!!.phone!!))
        })
        llPOIInformationWebSiteTextView.setOnClickListener(LLFaultTolerantClickListener {
            // This uses the same webSite lookup as the row text, so the tapped URL is the one
            // shown.
            llViewModel.dispatchAction(LLAction.TapExternalActionWebSiteStart(webSite(stateOf(llViewModel).selectedPOI!!)!!))
        })
    }

    /**
     * Only a PRIMARY link counts as the web site; SHOP and MENU links are not used here.
     */
    private fun webSite(poi: POI) = poi.links?.firstOrNull { it.type == LinkType.PRIMARY }?.url

    override fun shouldShow(venue: Venue, poi: POI) =
        poi.weeklyOperatingHours != null || poi.phone != null || webSite(poi) != null

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalPrimaryText, llPOIInformationHoursTextView)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalPrimaryButton, llPOIInformationPhoneTextView)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalPrimaryButton, llPOIInformationWebSiteTextView)
    }

    override fun populateWidgets(llState: LLState) {
        val poi = llState.selectedPOI!!
        show(llPOIInformationHoursTextView, poi.weeklyOperatingHours?.toString())
        show(llPOIInformationPhoneTextView, poi.phone)
        show(llPOIInformationWebSiteTextView, webSite(poi))
    }

    /**
     * Null hides the row so it takes no space; an empty string still shows an empty row.
     */
    private fun show(textView: TextView, text: String?) {
        textView.text = text
        textView.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    /**
     * Visibility is left as it is, because populateWidgets sets it again for each row.
     */
    override fun depopulateWidgets(llState: LLState) {
        llPOIInformationHoursTextView.text = null
        llPOIInformationPhoneTextView.text = null
        llPOIInformationWebSiteTextView.text = null
    }
}
