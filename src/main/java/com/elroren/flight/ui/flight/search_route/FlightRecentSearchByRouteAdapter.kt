/*
 * Lists recent airports as rows titled with the airport name and its IATA code in parentheses. The
 * host replaces the whole list through setData and listens through two optional callbacks, one for
 * a row tap and one for the close icon.
 */
package com.elroren.flight.ui.flight.search_route

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elroren.common.extension.filterHighLightTarget
import com.elroren.flight.databinding.ItemRecentFlightRouteBinding
import com.elroren.model.local.AppGetAirportEntity
import com.elroren.resource.R
import androidx.recyclerview.widget.RecyclerView

class FlightRecentSearchByRouteAdapter: RecyclerView.Adapter<FlightRecentSearchByRouteAdapter.ViewHolder>() {

    /**
     * The adapter keeps its own copy, and setData replaces that copy's contents without holding
     * the caller's list.
     */
    private val listData = mutableListOf<AppGetAirportEntity>()

    fun setData(data: List<AppGetAirportEntity>) {
        listData.clear()
        listData.addAll(data)
        notifyDataSetChanged()
    }

    var onClickItem: ((item: AppGetAirportEntity) -> Unit)? = null

    var onDelete: ((item: AppGetAirportEntity) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemRecentFlightRouteBinding.inflate(
            LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ViewHolder(val binding: ItemRecentFlightRouteBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {

            binding.apply {

                // The label reads like "Name (ABC)", and the bracketed "(ABC)" is passed as the
                // target to filterHighLightTarget with the primary100 color and Body_Bold style.
                tvTitle.text = filterHighLightTarget(
                    "${listData[position].airportName} (${listData[position].airportIata})",
                    root.context, "(${listData[position].airportIata})",
                    R.color.primary100, R.style.Body_Bold)

                // Both listeners look up listData with the position captured at bind time, and
                // nothing happens while the matching callback is null.
                imvClose.setOnClickListener {
                    onDelete?.invoke(listData[position])
                }

                root.setOnClickListener {
                    onClickItem?.invoke(listData[position])
                }


            }

        }

    }
}
