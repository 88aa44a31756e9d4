/*
 * Lists airports grouped under a title, showing the title header only on the first row of each run
 * of equal titles. setData replaces the whole list. Each bound row sets its title, its highlighted
 * airport label and its header visibility, and a tap goes to the optional onClickItem callback.
 */
package com.elroren.flight.ui.flight.search_route

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.extension.filterHighLightTarget
import com.elroren.common.extension.gone
import com.elroren.common.extension.visible
import com.elroren.flight.databinding.ItemFlightRouteBinding
import com.elroren.flight.model.FlightAirportModel
import com.elroren.resource.R

class FlightSearchByRouteAdapter : RecyclerView.Adapter<FlightSearchByRouteAdapter.ViewHolder>() {

    private val listData = mutableListOf<FlightAirportModel>()

    fun setData(data: List<FlightAirportModel>){
        listData.clear()
        listData.addAll(data)
        notifyDataSetChanged()
    }

    var onClickItem: ((item: FlightAirportModel) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemFlightRouteBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ViewHolder(val binding: ItemFlightRouteBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            binding.apply {
                tvCountry.text = listData[position].title
                // This uses the same label format as the recent list: the airport name plus the
                // IATA code in parentheses, with the bracketed code passed as the highlight
                // target.
                tvTitle.text = filterHighLightTarget("${listData[position].airport.airportName} (${listData[position].airport.airportIata})", root.context, "(${listData[position].airport.airportIata})", R.color.primary100, R.style.Body_Bold)

                // Each row compares its title only with the row before it, so groups form only
                // when the list arrives ordered by title. For titles A, A, B, headers show on rows
                // 0 and 2 and hide on row 1. For A, B, A, all three rows show a header.
                if (position == 0) {
                    groupHeader.visible()
                } else {
                    if (listData[position].title == listData[position - 1].title) {
                        groupHeader.gone()
                    } else {
                        groupHeader.visible()
                    }
                }

                // The tap is caught on lvItem rather than the root, and it passes the item at the
                // bound position.
                lvItem.setOnClickListener {
                    onClickItem?.invoke(listData[position])
                }
            }
        }

    }
}
