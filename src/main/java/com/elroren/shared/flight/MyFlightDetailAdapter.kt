/*
 * Shows a list of flight detail records as swipeable cards in a RecyclerView, and one flight state
 * fixed at construction changes how they behave. The adapter owns a mutable list that setData
 * replaces in full. Each ViewHolder binds one record: localized labels, times, airports, status
 * text and colour, and the controls for that state. No user action is handled here; taps on the
 * card, share icon, notify icon and swipe delete button hand the record back through the
 * constructor callbacks.
 */
package com.elroren.shared.flight

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.extension.ImageLoaderType
import com.elroren.common.extension.gone
import com.elroren.common.extension.loadImageUrl
import com.elroren.common.extension.or
import com.elroren.common.extension.visible
import com.elroren.common.utils.Localize
import com.elroren.model.enum_model.MyFlightStateEnum
import com.elroren.model.payload.AppFetchMyFlightPayload.Flight.FlightDetail
import com.elroren.resource.R
import com.elroren.shared.databinding.ItemFlightResultBinding

/**
 * Every row takes the same ACTIVE or HISTORY branch because myFlightState never changes.
 * callBackRemoveFlight is reached from the notify icon in ACTIVE and from the swipe delete button
 * in HISTORY.
 */
class MyFlightDetailAdapter(
    private val localize: Localize,
    private val myFlightState: MyFlightStateEnum,
    private val callBackDetailFlight: (FlightDetail) -> Unit,
    private val callBackRemoveFlight: (FlightDetail) -> Unit,
    private val callBackShare: (FlightDetail) -> Unit
) : RecyclerView.Adapter<MyFlightDetailAdapter.ViewHolder>() {

    /**
     * Only setData changes this list, and it does so in place.
     */
    private var flightDetailList: MutableList<FlightDetail> = arrayListOf()

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ItemFlightResultBinding.bind(view)

        // Views are recycled, so each property set in one branch is also set in the other. For
        // example, a row that last showed a cancelled flight would keep imvNotify at 0.2f alpha if
        // the else branch did not reset it to 1f.
        fun bind(flightDetail: FlightDetail) {
            initLocalize()
            binding.run {
                // Keeps its space in the layout when there is no new update
                tvUpdate.isInvisible = flightDetail.newUpdate != true
                tvUpdate.text = localize.byKey("new_update")
                imvAot.isVisible = flightDetail.aotFlightActive == true
                tvTimeOrigin.text = flightDetail.depTime
                tvOrigin.text = flightDetail.originAirportIata
                tvOriginAirport.text = flightDetail.originAirportName
                imvAirlineLogo.loadImageUrl(
                    flightDetail.airlineLogo,
                    ImageLoaderType.NONE
                )
                tvFlightNumber.text = flightDetail.flightNumber
                tvTimeDestination.text = flightDetail.arrTime
                tvDestination.text = flightDetail.destinationAirportIata
                tvDestinationAirport.text = flightDetail.destinationAirportName
                // The same "-" fallback is used for gate and baggage below.
                tvCheckInRow.text = flightDetail.checkInRow.or("-")
                tvFlightStatus.text = flightDetail.statusRemark.or("-")
                if (flightDetail.statusRemarkColor.isNullOrEmpty()) {
                    tvFlightStatus.setTextColor(
                        ContextCompat.getColor(
                            tvFlightStatus.context,
                            R.color.black
                        )
                    )
                } else {
                    // Only null or empty values fall back to black. Any other value must be a
                    // format Color.parseColor accepts, such as "#RRGGBB", or it throws
                    // IllegalArgumentException during bind.
                    tvFlightStatus.setTextColor(
                        Color.parseColor(
                            flightDetail.statusRemarkColor
                        )
                    )
                }
                tvGate.text = flightDetail.boardingGate.or("-")
                tvBaggage.text = flightDetail.baggageBelt.or("-")
                // ACTIVE turns swipe off, so buttonDelete is reachable only for HISTORY rows.
                when (myFlightState) {
                    MyFlightStateEnum.ACTIVE -> {
                        swipeLayout.setEnabledSwipe(false)
                        imvNotify.visible()
                        imvNotify.setOnClickListener {
                            callBackRemoveFlight(flightDetail)
                        }
                        // The check shows only when isAdded is exactly false; null and true both
                        // hide it.
                        imvNotifyCheck.isVisible = flightDetail.isAdded == false
                    }
                    MyFlightStateEnum.HISTORY -> {
                        swipeLayout.setEnabledSwipe(true)
                        imvNotify.gone()
                        imvNotifyCheck.gone()
                    }

                }

                // Any non-empty string is shown as it stands next to the arrival time.
                if (flightDetail.durationDiffDate.isNullOrEmpty().not()) {
                    tvTimeDestinationPlus.visible()
                    tvTimeDestinationPlus.text = flightDetail.durationDiffDate
                } else {
                    tvTimeDestinationPlus.gone()
                }

                // This is an exact, case-sensitive match. In HISTORY imvNotify is already gone, so
                // it only changes what ACTIVE rows look like.
                if (flightDetail.statusRemark == "CANCELLED") {
                    with(imvNotify) {
                        alpha = 0.2f
                        isClickable = false
                        isEnabled = false
                    }
                } else {
                    with(imvNotify) {
                        alpha = 1f
                        isClickable = true
                        isEnabled = true
                    }
                }

                imvShare.setOnClickListener {
                    callBackShare(flightDetail)
                }

                buttonDelete.setOnClickListener {
                    // Removes only when the layout is fully swiped open to the right. It then
                    // closes, so the recycled view does not stay open.
                    if (swipeLayout.isRightOpen) {
                        callBackRemoveFlight(flightDetail)
                        swipeLayout.close()
                    }
                }

                // Closing after the callback means the row is no longer swiped open when the list
                // is shown again.
                viewFlight.setOnClickListener {
                    callBackDetailFlight(flightDetail)
                    swipeLayout.close()
                }

            }
        }

        private fun initLocalize() {
            binding.run {
                tvCheckInRowLabel.text = localize.byKey("checkin_row_label")
                tvGateLabel.text = localize.byKey("boarding_gate_label")
                tvBaggageLabel.text = localize.byKey("baggage_claim_label")
            }
        }

    }


    /**
     * attachToParent is false because RecyclerView attaches item views itself. ViewHolder binds
     * its own binding to the root.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemFlightResultBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        )
    }

    override fun getItemCount(): Int {
        return flightDetailList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(flightDetailList[position])
    }

    /**
     * Copies the elements into the owned list, so later changes to the caller's list do not show
     * up. An empty list clears every row, and notifyDataSetChanged redraws them all.
     */
    fun setData(value: List<FlightDetail>) {
        flightDetailList.clear()
        flightDetailList.addAll(value)
        notifyDataSetChanged()
    }

}
