/*
 * Shows flight search results in a RecyclerView, one row per AppSearchFlightPayload. The adapter
 * owns its list: setData replaces it, addData appends to it, and the two notify methods swap
 * single items for copies with a new isAdded flag, then refresh only those rows. Each bind reads
 * the item at its position and wires the row, notify and share taps to nullable callbacks that the
 * host assigns.
 */
package com.elroren.flight.ui.flight.search_result

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.extension.convertDateTimeFormatWithLocal
import com.elroren.common.extension.getDateBefore
import com.elroren.common.extension.getDateTime
import com.elroren.common.extension.gone
import com.elroren.common.extension.loadImageUrl
import com.elroren.common.extension.or
import com.elroren.common.extension.visible
import com.elroren.common.extension.ImageLoaderType
import com.elroren.common.utils.Localize
import com.elroren.model.payload.AppSearchFlightPayload
import com.elroren.shared.databinding.ItemFlightResultBinding
import java.util.Date

class FlightSearchResultAdapter(private val localize: Localize) :
  RecyclerView.Adapter<FlightSearchResultAdapter.ViewHolder>() {

  /**
   * Called with the payload captured at the row's last bind; while the callback is null, a tap
   * does nothing.
   */
  var onClick: ((AppSearchFlightPayload) -> Unit)? = null
  var onNotifyClick: ((AppSearchFlightPayload) -> Unit)? = null
  var onClickShare: ((AppSearchFlightPayload) -> Unit)? = null

  /**
   * setData and addData add the passed items into this list, so later changes to the caller's list
   * object do not reach the adapter.
   */
  private val listData = mutableListOf<AppSearchFlightPayload>()

  @SuppressLint("NotifyDataSetChanged")
  fun setData(data: MutableList<AppSearchFlightPayload>) {
    listData.clear()
    listData.addAll(data)
    notifyDataSetChanged()
  }

  /**
   * Appended items trigger a full refresh, so every visible row is rebound.
   */
  fun addData(data: MutableList<AppSearchFlightPayload>) {
    listData.addAll(data)
    notifyDataSetChanged()
  }

  /**
   * Only the first item whose aotFlightId matches is changed, and an unknown id is ignored. For
   * example, if the second of three items has id "B", setNotifyItem("B", true) replaces index 1
   * with a copy where isAdded is true and rebinds only that row.
   */
  fun setNotifyItem(flightId: String, isNotify: Boolean) {
    val data = listData.firstOrNull { it.aotFlightId == flightId }
    if (data != null) {
      val index = listData.indexOf(data)
      listData[index] = data.copy(isAdded = isNotify)
      notifyItemChanged(index)
    }
  }

  /**
   * Sends one item-change notification for each id that is found.
   */
  fun setRemoveNotifyItemFromMyFlight(flightIds: MutableList<String>) {
    flightIds.forEach { flightId ->
      val data = listData.firstOrNull { it.aotFlightId == flightId }
      if (data != null) {
        val index = listData.indexOf(data)
        listData[index] = data.copy(isAdded = false)
        notifyItemChanged(index)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding = ItemFlightResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ViewHolder(binding)
  }

  override fun getItemCount(): Int = listData.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(position)
  }

  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  /**
   * Returning the position gives every row its own view type, so a holder is reused only at the
   * same position.
   */
  override fun getItemViewType(position: Int): Int {
    return position
  }

  inner class ViewHolder(val binding: ItemFlightResultBinding) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun bind(position: Int) {
      binding.run {
        tvCheckInRowLabel.text = "${localize.byKey("checkin_row_label")}:"
        tvGateLabel.text = "${localize.byKey("boarding_gate_label")}:"
        tvBaggageLabel.text = "${localize.byKey("baggage_claim_label")}:"

        // These resets run before the item lookup. An out-of-range position therefore gets only
        // the labels and these defaults.
        tvUpdate.gone()
        swipeLayout.setEnabledSwipe(false)
        imvNotify.visible()

        listData.getOrNull(position)?.let { data ->

          if (data.aotFlightActive == true) imvAot.visible() else imvAot.gone()

          imvAirlineLogo.loadImageUrl(data.airlineLogo, ImageLoaderType.NONE)
          tvFlightNumber.text = data.flightNumber
          tvTimeOrigin.text = data.depTime
          tvTimeDestination.text = data.arrTime
          tvOrigin.text = data.originAirportIata
          tvDestination.text = data.destinationAirportIata
          tvOriginAirport.text = data.originAirportName
          tvDestinationAirport.text = data.destinationAirportName
          tvCheckInRow.text = data.checkInCounter.or("-")
          tvGate.text = data.departureGate.or("-")
          tvBaggage.text = data.arrivalBelt.or("-")
          tvFlightStatus.text = data.statusRemark
          // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
          // statusRemarkColor must hold a valid color string.
          tvFlightStatus.setTextColor(Color.parseColor(data.statusRemarkColor.or("#000000")))

          if (!data.durationDiffDate.isNullOrEmpty()) {
            tvTimeDestinationPlus.visible()
            tvTimeDestinationPlus.text = data.durationDiffDate
          } else {
            tvTimeDestinationPlus.gone()
          }

          if (data.isAdded == true) imvNotifyCheck.visible() else imvNotifyCheck.gone()

          // notify is disabled for cancelled flights and flights dated one day before today
          if (data.statusRemark != "CANCELLED" &&
            Date().time.getDateTime("yyyy-MM-dd", localize.getCurrentLanguage()?.key ?: "en").getDateBefore("yyyy-MM-dd", 1L) !=
            data.depDate.convertDateTimeFormatWithLocal("dd MMM yyyy", "yyyy-MM-dd")) {
            // The date test is a string comparison: today's shifted date is compared with depDate
            // rewritten from "dd MMM yyyy" to "yyyy-MM-dd". The status test matches "CANCELLED"
            // exactly, and the language key falls back to "en" when no current language is set.
            imvNotify.apply {
              alpha = 1.0f
              isClickable = true
              isEnabled = true
            }
          } else {
            // Disabled views do not pass taps to the listener set below, so the dimmed icon does
            // nothing.
            imvNotify.apply {
              alpha = 0.2f
              isClickable = false
              isEnabled = false
            }
          }

          // Listeners are reattached on every bind so they capture the current payload, including
          // copies made by the notify methods.
          viewFlight.setOnClickListener {
            onClick?.invoke(data)
          }

          imvNotify.setOnClickListener {
            onNotifyClick?.invoke(data)
          }

          imvShare.setOnClickListener {
            onClickShare?.invoke(data)
          }
        }
      }
    }
  }
}
