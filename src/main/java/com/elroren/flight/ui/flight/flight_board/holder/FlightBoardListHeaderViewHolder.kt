/*
 * Writes the column titles of the flight board header from Localize keys. Two titles switch with
 * the tab: the place column uses "to" for departures and "from" for arrivals, and the last column
 * uses boarding gate for departures and baggage belt for arrivals.
 */
package com.elroren.flight.ui.flight.flight_board.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.utils.Localize
import com.elroren.flight.databinding.LayoutFlightBoardHeaderBinding
import com.elroren.flight.ui.flight.flight_board.FlightBoardFragment

class FlightBoardListHeaderViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    private val binding: LayoutFlightBoardHeaderBinding = LayoutFlightBoardHeaderBinding.bind(itemView)

    fun bindView(
        localize: Localize,
        flightType: FlightBoardFragment.Companion.FlightBoardTabType,
    ) {
        // All six labels are written on every bind, so a header rebound after setData reflects the
        // new tab.
        binding.textViewTime.text = localize.byKey("time")
        binding.textViewAirline.text = localize.byKey("airline_label")
        binding.textViewFlightNo.text = localize.byKey("flights_no_title")
        binding.textViewTo.text =
            when (flightType) {
                FlightBoardFragment.Companion.FlightBoardTabType.DEPARTURE -> localize.byKey("to")
                FlightBoardFragment.Companion.FlightBoardTabType.ARRIVAL -> localize.byKey("from")
            }
        binding.textViewStatus.text = localize.byKey("status_label")
        binding.textViewGate.text =
            when (flightType) {
                FlightBoardFragment.Companion.FlightBoardTabType.DEPARTURE -> localize.byKey("boarding_gate_label")
                FlightBoardFragment.Companion.FlightBoardTabType.ARRIVAL -> localize.byKey("belt_label")
            }
    }
}
