/*
 * Lists flights grouped under date titles, with each row holding its own vertical list of flight
 * details. setData swaps the groups and the MyFlightStateEnum together and redraws every row. Each
 * bind builds a new MyFlightDetailAdapter with the current state and the three callbacks, then
 * hands it that group's flights.
 */
package com.elroren.shared.flight

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.utils.Localize
import com.elroren.model.enum_model.MyFlightStateEnum
import com.elroren.model.payload.AppFetchMyFlightPayload
import com.elroren.resource.R
import com.elroren.shared.databinding.ItemMyFlightListBinding

class MyFlightAdapter(
  private val  localize: Localize,
  private val callBackDetailFlight: (AppFetchMyFlightPayload.Flight.FlightDetail) -> Unit,
  private val callBackRemoveFlight: (AppFetchMyFlightPayload.Flight.FlightDetail) -> Unit,
  private val callBackShare: (AppFetchMyFlightPayload.Flight.FlightDetail) -> Unit
) : RecyclerView.Adapter<MyFlightAdapter.ViewHolder>() {

  private var flightList = mutableListOf<AppFetchMyFlightPayload.Flight>()
  /**
   * Starts as ACTIVE until setData supplies a state. It is read when each row is bound, not stored
   * per row.
   */
  private var myFlightState: MyFlightStateEnum = MyFlightStateEnum.ACTIVE

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view =
      ItemMyFlightListBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    return ViewHolder(view)
  }

  override fun getItemCount(): Int {
    return flightList.size
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(flightList[position], position)
  }

  fun setData(value: Pair<List<AppFetchMyFlightPayload.Flight>, MyFlightStateEnum>) {
    flightList.clear()
    flightList.addAll(value.first)
    myFlightState = value.second
    notifyDataSetChanged()
  }

  inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ItemMyFlightListBinding.bind(view)
    private lateinit var myFlightDetailAdapter : MyFlightDetailAdapter

    fun bind(flight: AppFetchMyFlightPayload.Flight, position: Int) {
      // This must run before setData below, because it initializes the lateinit adapter.
      // Rebuilding the adapter on each bind means a recycled row picks up the latest state instead
      // of the one it was first bound with.
      initRecyclerViewMyFlightDetail()
      binding.textViewDateFlight.apply {
        // Both branches set a style because a recycled row keeps whichever appearance it had. Only
        // the first group's date gets the larger style.
        if (position == 0)
          setTextAppearance(R.style.BodyLarge_SemiBold)
        else
          setTextAppearance(R.style.Body_SemiBold)
        text = flight.dateTitle
      }
      myFlightDetailAdapter.setData(flight.flights)
    }

    private fun initRecyclerViewMyFlightDetail(){
      myFlightDetailAdapter = MyFlightDetailAdapter(
        localize, myFlightState,
        callBackDetailFlight,
        callBackRemoveFlight,
        callBackShare
      )
      binding.recyclerViewMyFlightDetail.apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        adapter = myFlightDetailAdapter
      }
    }
  }
}
