/*
 * Shows recent flight-number searches in a RecyclerView and reports taps through two optional
 * callbacks. setData replaces the whole backing list and redraws every row. Each row shows the
 * flight number and an origin-destination IATA pair. The close icon sends the row's entity to
 * onDelete, while a tap anywhere else on the row sends it to onClickItem.
 */
package com.elroren.flight.ui.flight.search_no

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elroren.flight.databinding.ItemRecentFlightNoBinding
import com.elroren.model.local.AppSearchFlightByNoEntity

class FlightRecentSearchByNoAdapter : RecyclerView.Adapter<FlightRecentSearchByNoAdapter.ViewHolder>() {

    private val listData = mutableListOf<AppSearchFlightByNoEntity>()
    /**
     * Both callbacks are nullable, and while one is unset the matching tap does nothing.
     */
    var onClickItem: ((AppSearchFlightByNoEntity) -> Unit)? = null
    var onDelete: ((AppSearchFlightByNoEntity) -> Unit)? = null

    /**
     * Clearing before adding means the list holds exactly the last data passed in, and an empty
     * list leaves no rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<AppSearchFlightByNoEntity>) {
        listData.clear()
        listData.addAll(data)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ItemRecentFlightNoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            binding.tvTitle.text = listData[position].number
            // For example, origin BKK and destination CNX display as "BKK - CNX".
            binding.tvDescription.text = "${listData[position].originAirportIata} - ${listData[position].destinationAirportIata}"

            binding.imvClose.setOnClickListener {
                // The entity is looked up by the position captured when the row was bound, not at
                // the time of the click.
                onDelete?.invoke(listData[position])
            }

            binding.root.setOnClickListener {
                onClickItem?.invoke(listData[position])
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder =
        ViewHolder(
            ItemRecentFlightNoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int = listData.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(position)

}
