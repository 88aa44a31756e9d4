/*
 * Adapts a list of POI items into rows of other security lanes, showing each one either as a
 * subtype icon or as text. Tapping a row hands its POI to the owning
 * POIOtherSecurityLanesViewController through handleSelectDifferentPOI. The icon background uses
 * that controller's current llUITheme.
 */
package com.dorvomex.sdk.llprivate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.dorvomex.sdk.R

internal class OtherSecurityLanesAdapter(private val poiOtherSecurityLanesViewController: POIOtherSecurityLanesViewController): LLFaultTolerantRecyclerViewAdapter<OtherSecurityLanesAdapter.OtherSecurityLaneViewHolder, POI>() {
    // debug purposes
    var debug: Boolean = false
        private set

    override fun llFaultTolerantGetItemCount(): Int {
        // With debug on, the list reports ten rows regardless of dataItems, and the bind method
        // below binds the first item to each of those rows.
        if(debug) {
            return 10
        } else {
            return dataItems.size
        }
    }

    override fun llFaultTolerantOnBindViewHolder(holder: OtherSecurityLaneViewHolder, position: Int) {
        val otherSecurityLane = dataItems[if(debug) {
            0
        } else {
            position
        }]
        // The listener is replaced on every bind, so a recycled row always selects the POI it
        // currently shows.
        holder.itemView.setOnClickListener(LLFaultTolerantClickListener {
            poiOtherSecurityLanesViewController.handleSelectDifferentPOI(otherSecurityLane)
        })

        holder.onBind(otherSecurityLane)
    }

    override fun llFaultTolerantOnCreateViewHolder(parent: ViewGroup, viewType: Int): OtherSecurityLaneViewHolder {
        return OtherSecurityLaneViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ll_poi_view_other_security_lanes_item, parent, false))
    }

    inner class OtherSecurityLaneViewHolder(otherSecurityLaneView: View) : RecyclerView.ViewHolder(otherSecurityLaneView) {
        private lateinit var otherSecurityImage: ImageView
        private lateinit var otherSecurityText: TextView
        private var otherSecurityPOI: POI? = null

        init {
            otherSecurityImage = itemView.findViewById(R.id.llPOIOtherSecurityLaneImageView)
            otherSecurityText = itemView.findViewById(R.id.llPOIOtherSecurityLaneTextView)
        }

        fun onBind(otherSecurityLane: POI) {
            // Every bound POI must have queueSubtypeForQueueType set, because its value drives
            // both the icon lookup and the text fallback.
            val name = otherSecurityLane.queueSubtypeForQueueType!!.value
            this.otherSecurityPOI = otherSecurityLane

            @DrawableRes val queueDrawableResourceId: Int? = QueueSubtype.getDrawableIdIfAvailable(name)
            // Only one of the two widgets is visible per row: the icon when the subtype has a
            // drawable, otherwise the subtype's display text. Both branches set both visibilities
            // because a recycled holder may still carry the other state.
            if(queueDrawableResourceId != null) {
                otherSecurityText.visibility = View.GONE
                otherSecurityImage.visibility = View.VISIBLE
                otherSecurityImage.setImageResource(queueDrawableResourceId)

                applyLLUIThemeToImageViewBackground(poiOtherSecurityLanesViewController.llUITheme.globalBackground, otherSecurityImage)
            } else {
                otherSecurityText.visibility = View.VISIBLE
                otherSecurityImage.visibility = View.GONE
                otherSecurityText.text = name.displayText
            }
        }
    }
}
