/*
 * Shows every airport facility in a bottom-sheet list with a single view type and no cap or
 * see-more cell. Assigning airportFacilityList refreshes all rows. Each row binds the image URL
 * and title and forwards taps to actionState when it is set.
 */
package com.elroren.home.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.extension.loadImageUrl
import com.elroren.home.databinding.CellBottomsheetAirportFacilityBinding
import com.elroren.model.payload.AirportFacilityList

class BottomSheetAirportFacilityAdapter :
    RecyclerView.Adapter<BottomSheetAirportFacilityAdapter.FacilityViewHolder>() {

    /**
     * Stays null until setActionState is called, and taps are ignored while it is null.
     */
    private var actionState: ((AirportFacilityList) -> Unit)? = null

    /**
     * Replacing the list calls notifyDataSetChanged, but mutating it in place does not.
     */
    var airportFacilityList: ArrayList<AirportFacilityList> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return airportFacilityList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FacilityViewHolder {
        return FacilityViewHolder(
            CellBottomsheetAirportFacilityBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: FacilityViewHolder, position: Int) {
        val data = airportFacilityList[position]
        holder.binding.apply {
            ivFacility.loadImageUrl(data.facility_image_url)
            tvFacilityLabel.text = data.facility_title
            itemFacility.setOnClickListener {
                // Indexes the list by the position captured at bind time and reads it when the tap
                // happens.
                actionState?.invoke(airportFacilityList[position])
            }
        }
    }

    fun getActionState(): ((AirportFacilityList) -> Unit)? {
        return actionState
    }

    fun setActionState(actionState: ((AirportFacilityList) -> Unit)?) {
        this.actionState = actionState
    }

    inner class FacilityViewHolder(val binding: CellBottomsheetAirportFacilityBinding) :
        RecyclerView.ViewHolder(binding.root)
}
