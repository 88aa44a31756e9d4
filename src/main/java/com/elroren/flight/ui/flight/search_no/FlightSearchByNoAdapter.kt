/*
 * Lists flight search results in a RecyclerView and hands the tapped result to onClickItem.
 * setData swaps in a new list and redraws all rows. Each row shows the flight number plus the
 * origin and destination, each given as an airport name followed by its IATA code in parentheses.
 */
package com.elroren.flight.ui.flight.search_no

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elroren.flight.databinding.ItemFlightNoBinding
import com.elroren.model.payload.AppSearchFlightPayload

class FlightSearchByNoAdapter : RecyclerView.Adapter<FlightSearchByNoAdapter.ViewHolder>() {

    var onClickItem: ((AppSearchFlightPayload) -> Unit)? = null
    private val listData = mutableListOf<AppSearchFlightPayload>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<AppSearchFlightPayload>) {
        listData.clear()
        listData.addAll(data)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ItemFlightNoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // Because of getOrNull, a position with no entry leaves the row's views and click
            // listener untouched instead of throwing.
            listData.getOrNull(position)?.let { data ->
                binding.tvTitle.text = data.flightNumber
                // For example, an origin of Bangkok (BKK) and a destination of Chiang Mai (CNX)
                // display as "Bangkok (BKK) - Chiang Mai (CNX)".
                binding.tvDescription.text = "${data.originAirportName} (${data.originAirportIata}) - ${data.destinationAirportName} (${data.destinationAirportIata})"

                // The listener goes on the container view rather than the root, and it is attached
                // only when data exists at this position.
                binding.container.setOnClickListener {
                    onClickItem?.invoke(listData[position])
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder =
        ViewHolder(
            ItemFlightNoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int = listData.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(position)

}
