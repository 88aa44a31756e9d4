/*
 * Lists the destinations reachable from the route search screen. Each one delegates to
 * NavGraphFlightDirections, so this screen reuses the graph-level actions for flight detail, my
 * flights, boarding pass scanning and sharing.
 */
package com.elroren.flight.ui.flight.search_route

import androidx.navigation.NavDirections
import com.elroren.flight.NavGraphFlightDirections
import com.elroren.model.argument.FlightDetailBundle
import com.elroren.model.argument.FlightShareBundle

class FlightSearchByRouteFragmentDirections private constructor() {
  companion object {
    fun toFlightDetail(data: FlightDetailBundle): NavDirections =
        NavGraphFlightDirections.toFlightDetail(data)

    fun toMyFlightFragment(): NavDirections = NavGraphFlightDirections.toMyFlightFragment()

    fun toScanBoardingPass(): NavDirections = NavGraphFlightDirections.toScanBoardingPass()

    fun toFlightShare(data: FlightShareBundle): NavDirections =
        NavGraphFlightDirections.toFlightShare(data)
  }
}
