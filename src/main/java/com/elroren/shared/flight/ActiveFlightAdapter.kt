/*
 * Shows one card per active flight, filling airline, flight, date, time and airport fields from
 * each FlightDetail and a step row from its status checkpoints. setData replaces the whole list
 * and redraws every row. Each bind builds a fresh ActiveFlightStepAdapter and a grid sized to its
 * segment count, and card taps go to onClick.
 */
package com.elroren.shared.flight

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.extension.invisible
import com.elroren.common.extension.gone
import com.elroren.common.extension.loadImageUrl
import com.elroren.common.extension.or
import com.elroren.common.extension.visible
import com.elroren.common.utils.Localize
import com.elroren.model.payload.AppFetchMyFlightPayload
import com.elroren.shared.databinding.ItemActiveFlightBinding

class ActiveFlightAdapter(val localize: Localize): RecyclerView.Adapter<ActiveFlightAdapter.ViewHolder>() {
    private val listData = mutableListOf<AppFetchMyFlightPayload.Flight.FlightDetail>()
    /**
     * Set by the caller; while it is null, card taps do nothing.
     */
    var onClick: ((AppFetchMyFlightPayload.Flight.FlightDetail) -> Unit)? = null

    fun setData(data: List<AppFetchMyFlightPayload.Flight.FlightDetail>) {
        listData.clear()
        listData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemActiveFlightBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ViewHolder(private val binding: ItemActiveFlightBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val data = listData[position]

            binding.imvAot.gone()

            binding.tvUpdate.text = localize.byKey("new_update")
            // Only an explicit true shows the label. Null or false makes it invisible rather than
            // gone, so it keeps its space and the card layout does not shift.
            if (data.newUpdate == true) {
                binding.tvUpdate.visible()
            }
            else {
                binding.tvUpdate.invisible()
            }

            binding.imvAirlineLogo.loadImageUrl(data.airlineLogo)
            binding.tvFlightNumber.text = data.flightNumber or "-"
            binding.tvDateOrigin.text = data.depDate or "-"
            binding.tvTimeOrigin.text = data.depTime or "-"
            binding.tvOrigin.text = data.originAirportIata or "-"
            binding.tvOriginAirport.text = data.originAirportName or "-"
            binding.tvDateDestination.text = data.arrDate or "-"
            binding.tvTimeDestination.text = data.arrTime or "-"
            binding.tvDestination.text = data.destinationAirportIata or "-"
            binding.tvDestinationAirport.text = data.destinationAirportName or "-"

            val rcvStep = binding.rcvStep
            val ls = mutableListOf<ActiveFlightStepAdapter.Data>()

            // Steps stay active up to and including the current status, if it appears in the list
            var isActive = data.statusCheckPoint?.statusList?.firstOrNull { it == data.statusCheckPoint?.currentStatus }?.isNotEmpty() ?: false
            data.statusCheckPoint?.statusList?.forEach {
                ls.add(ActiveFlightStepAdapter.Data(title = it or "-", isActive = isActive))
                if (it == data.statusCheckPoint?.currentStatus) {
                    isActive = false
                }
            }

            // The step adapter shows one row per pair of neighbouring statuses, so 4 statuses give
            // 3 columns that fit on one line. The floor of 1 keeps the span count valid when there
            // are zero or one statuses.
            rcvStep.layoutManager = GridLayoutManager(rcvStep.context, (ls.size - 1).coerceAtLeast(1))
            val adapterStep = ActiveFlightStepAdapter().apply {
                setData(ls)
            }

            rcvStep.adapter = adapterStep
            // The listener is set again on each bind, so a recycled holder reports the flight it
            // now shows.
            binding.container.setOnClickListener {
                onClick?.invoke(data)
            }
        }
    }
}
