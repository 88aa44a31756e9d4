/*
 * Shows the flight board as a single RecyclerView list that mixes a header, flight rows and a
 * loading placeholder, chosen per element of flightData. getItemViewType maps each model subtype
 * to a type constant, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * dispatches on the holder class. setData swaps the whole list together with the departure or
 * arrival tab, which the header and rows read. selectedPosition marks the one expanded flight row
 * and is shared with each row holder.
 */
package com.elroren.flight.ui.flight.flight_board.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.utils.Localize
import com.elroren.flight.databinding.ItemFlightBoardListBinding
import com.elroren.flight.databinding.ItemFlightBoardListSkeletonBinding
import com.elroren.flight.databinding.LayoutFlightBoardHeaderBinding
import com.elroren.flight.ui.flight.flight_board.FlightBoardFragment
import com.elroren.flight.ui.flight.flight_board.holder.FlightBoardListHeaderViewHolder
import com.elroren.flight.ui.flight.flight_board.holder.FlightBoardListSkeletonViewHolder
import com.elroren.flight.ui.flight.flight_board.holder.FlightBoardListViewHolder
import com.elroren.model.flight.FlightBoardDataModel

class FlightBoardAdapter(
    private var localize: Localize,
    private var callback: (String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by setData; adapter positions index straight into it.
     */
    private var flightData: MutableList<FlightBoardDataModel> = ArrayList()
    /**
     * Adapter position of the one expanded row, or -1 when no row is expanded.
     */
    var selectedPosition = -1
    private var flightType = FlightBoardFragment.Companion.FlightBoardTabType.DEPARTURE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_HEADER -> {
                val binding = LayoutFlightBoardHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                FlightBoardListHeaderViewHolder(binding.root)
            }

            TYPE_ITEM -> {
                val binding = ItemFlightBoardListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                FlightBoardListViewHolder(binding.root)
            }

            else -> {
                val binding = ItemFlightBoardListSkeletonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                FlightBoardListSkeletonViewHolder(binding.root)
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FlightBoardListHeaderViewHolder -> {
                holder.bindView(localize, flightType)
            }

            is FlightBoardListViewHolder -> {
                // Only positions mapped to TYPE_ITEM reach this holder, so the element there is
                // expected to be an ItemFlightBoard; the trailing lambda is the holder's
                // onClickExpand.
                holder.bindView(
                    position = position,
                    selectedPosition = selectedPosition,
                    flightDetails = (flightData.getOrNull(position) as FlightBoardDataModel.ItemFlightBoard).flightDetail,
                    flightType = flightType,
                    localize = localize,
                    callback = callback,
                ) {
                    // Rebinding the old row collapses it, because by the time it rebinds,
                    // selectedPosition already holds the new value. Example: row 3 is expanded and
                    // row 5 is tapped, so 3 is notified, selectedPosition becomes 5 and 5 is
                    // notified; tapping 5 again notifies 5 and leaves -1.
                    notifyItemChanged(selectedPosition)
                    selectedPosition = it
                    if (it != -1) notifyItemChanged(it)
                }
            }

            is FlightBoardListSkeletonViewHolder -> {
                holder.bindView()
            }
        }
    }

    override fun getItemCount(): Int = flightData.size

    override fun getItemViewType(position: Int): Int =
        when (flightData[position]) {
            is FlightBoardDataModel.HeaderFlightBoard -> TYPE_HEADER
            is FlightBoardDataModel.ItemFlightBoard -> TYPE_ITEM
            is FlightBoardDataModel.FlightBoardLoading -> TYPE_SKELETON
        }

    override fun getItemId(position: Int): Long = position.toLong()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(
        data: List<FlightBoardDataModel>,
        type: FlightBoardFragment.Companion.FlightBoardTabType,
    ) {
        // Any expansion is dropped, since positions refer to the old list.
        selectedPosition = -1
        flightType = type
        flightData.clear()
        // toMutableList makes the adapter's own copy of the caller's list.
        flightData = data.toMutableList()
        // A full refresh also rebinds the header with the new tab type.
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Values returned by getItemViewType; onCreateViewHolder treats any other value as a
         * skeleton.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
        private const val TYPE_SKELETON = 99
    }
}
