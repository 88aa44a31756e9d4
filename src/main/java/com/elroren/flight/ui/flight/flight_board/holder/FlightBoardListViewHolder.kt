/*
 * Binds one flight row for the departure or arrival tab and handles taps on it. bindView writes
 * every text, style and visibility on each call, because a holder is reused for other flights and
 * tabs. checkItemExpand then shows or hides the detail section from the positions it was given.
 * The detail section reports the flight id through callback, and the arrow reports through
 * onClickExpand, which the adapter uses to move the expanded row and rebind the affected rows.
 */
package com.elroren.flight.ui.flight.flight_board.holder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.extension.ImageLoaderType
import com.elroren.common.extension.gone
import com.elroren.common.extension.loadImageUrl
import com.elroren.common.extension.or
import com.elroren.common.extension.visible
import com.elroren.common.utils.Localize
import com.elroren.common.utils.ifNullOrEmptyGetDash
import com.elroren.flight.databinding.ItemFlightBoardListBinding
import com.elroren.flight.ui.flight.flight_board.FlightBoardFragment
import com.elroren.model.response.Flight
import com.elroren.resource.R

class FlightBoardListViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    private val binding: ItemFlightBoardListBinding = ItemFlightBoardListBinding.bind(itemView)

    @SuppressLint("SetTextI18n")
    fun bindView(
        position: Int,
        selectedPosition: Int,
        flightDetails: Flight,
        flightType: FlightBoardFragment.Companion.FlightBoardTabType,
        localize: Localize,
        callback: (String) -> Unit,
        onClickExpand: (Int) -> Unit,
    ) {
        // Departure rows show the departure time and arrival rows show the arrival time.
        binding.textViewTime.text =
            when (flightType) {
                FlightBoardFragment.Companion.FlightBoardTabType.DEPARTURE ->
                    flightDetails.depTime.ifNullOrEmptyGetDash()
                FlightBoardFragment.Companion.FlightBoardTabType.ARRIVAL ->
                    flightDetails.arrTime.ifNullOrEmptyGetDash()
            }

        // Every bind resets the original-time view and the time style. A null value is treated
        // like an empty one.
        (flightDetails.scheduleOriginalTime ?: "").let { scheduleOriginalTime ->
            if (scheduleOriginalTime != "") {
                // A changed schedule shows the original time with a strike-through; or-ing the
                // flag into paintFlags keeps the flags already set.
                with(binding.textViewOriginalTime) {
                    visible()
                    text = scheduleOriginalTime
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                with(binding.textViewTime) {
                    // The text appearance is applied before the colour because a style can carry
                    // its own text colour, which setTextColor then overrides; the else branch
                    // keeps the same order.
                    setTextAppearance(R.style.Description_SemiBold)
                    setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.statusWarning,
                        ),
                    )
                }
            } else {
                binding.textViewOriginalTime.gone()
                with(binding.textViewTime) {
                    setTextAppearance(R.style.Description_Regular)
                    setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.primary100,
                        ),
                    )
                }
            }
        }

        loadAirlineLogo(flightDetails.airlineLogo11)
        binding.textViewFlightNo.text = flightDetails.number.ifNullOrEmptyGetDash()
        binding.textViewTo.text =
            when (flightType) {
                FlightBoardFragment.Companion.FlightBoardTabType.DEPARTURE ->
                    flightDetails.destinationAirportName.ifNullOrEmptyGetDash()
                FlightBoardFragment.Companion.FlightBoardTabType.ARRIVAL ->
                    flightDetails.originAirportName.ifNullOrEmptyGetDash()
            }
        binding.textViewStatus.apply {
            text = flightDetails.statusRemark.ifNullOrEmptyGetDash()
            // statusRemarkColor must be in a form Color.parseColor accepts, such as #RRGGBB, or
            // parseColor throws IllegalArgumentException; "#000000" is the fallback handed to or.
            setTextColor(
                Color.parseColor(flightDetails.statusRemarkColor.or("#000000")),
            )
        }
        binding.textViewGate.text =
            when (flightType) {
                FlightBoardFragment.Companion.FlightBoardTabType.DEPARTURE ->
                    flightDetails.boardingGate.ifNullOrEmptyGetDash()
                FlightBoardFragment.Companion.FlightBoardTabType.ARRIVAL ->
                    flightDetails.baggageBelt.ifNullOrEmptyGetDash()
            }

        // Terminal text is the label, a space and the value; entrance and check-in below put a
        // colon after the label.
        binding.textViewFlightBoardTerminal.text =
            when (flightType) {
                FlightBoardFragment.Companion.FlightBoardTabType.DEPARTURE ->
                    "${localize.byKey("terminal_label")} ${flightDetails.departureTerminal.ifNullOrEmptyGetDash()}"
                FlightBoardFragment.Companion.FlightBoardTabType.ARRIVAL ->
                    "${localize.byKey("terminal_label")} ${flightDetails.arrivalTerminal.ifNullOrEmptyGetDash()}"
            }
        binding.textViewFlightBoardEntrance.text =
            "${localize.byKey("entrance_label")}: ${flightDetails.entrance.ifNullOrEmptyGetDash()}"
        binding.textViewFlightBoardCheckIn.text =
            "${localize.byKey("checkin_row_label")}: ${flightDetails.checkInRow.ifNullOrEmptyGetDash()}"
        // Entrance and check-in apply only to departures. Both branches set visibility because the
        // holder may last have shown the other tab.
        when (flightType) {
            FlightBoardFragment.Companion.FlightBoardTabType.DEPARTURE -> {
                binding.linearEntrance.visible()
                binding.linearCheckIn.visible()
            }
            FlightBoardFragment.Companion.FlightBoardTabType.ARRIVAL -> {
                binding.linearEntrance.gone()
                binding.linearCheckIn.gone()
            }
        }
        // Reports this flight's aotFlightId, or an empty string when it is null.
        binding.layoutFlightBoardDetails.setOnClickListener {
            callback(flightDetails.aotFlightId ?: "")
        }

        // Tapping the expanded item collapses it; any other item becomes the expanded one
        binding.imageViewItemArrow.setOnClickListener {
            // Both values are captured at bind time. The adapter rebinds the old and new expanded
            // rows on each change, so those rows get fresh values. Example: row 6 still holds
            // selectedPosition 2 after row 4 expands, and a tap sends 6, which is correct.
            if (position == selectedPosition) {
                onClickExpand(-1)
            } else {
                onClickExpand(position)
            }
        }
        // Runs last so the caret and the detail visibility match the selection even on a reused
        // holder.
        checkItemExpand(position, selectedPosition)
    }

    /**
     * Delegates to the loadImageUrl extension with ImageLoaderType.NONE, passing a null URL
     * through unchanged.
     */
    private fun loadAirlineLogo(logoUrl: String?) {
        binding.imageViewAirline.loadImageUrl(logoUrl, ImageLoaderType.NONE)
    }

    private fun checkItemExpand(
        position: Int,
        selectedPosition: Int,
    ) {
        // The expanded row gets the up caret with its details shown; every other row gets the down
        // caret with details hidden.
        if (position == selectedPosition) {
            binding.imageViewItemArrow.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.ic_caret_up,
                ),
            )
            binding.layoutFlightBoardDetails.visible()
        } else {
            binding.imageViewItemArrow.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.ic_caret_down,
                ),
            )
            binding.layoutFlightBoardDetails.gone()
        }
    }
}
