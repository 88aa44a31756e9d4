/*
 * Lists the navigation actions that the flight share screen can start.
 */
package com.elroren.flight.ui.flight.flight_share

import androidx.navigation.NavDirections
import com.elroren.flight.NavGraphFlightDirections
import com.elroren.model.argument.FlightDetailBundle
import com.elroren.model.argument.FlightShareBundle

class FlightShareFragmentDirections private constructor() {
  /**
   * Each function passes its arguments through to the matching action in NavGraphFlightDirections,
   * so targets and arguments are defined there.
   */
  companion object {
    fun toFlightDetail(data: FlightDetailBundle): NavDirections =
        NavGraphFlightDirections.toFlightDetail(data)

    fun toMyFlightFragment(): NavDirections = NavGraphFlightDirections.toMyFlightFragment()

    fun toScanBoardingPass(): NavDirections = NavGraphFlightDirections.toScanBoardingPass()

    fun toFlightShare(data: FlightShareBundle): NavDirections =
        NavGraphFlightDirections.toFlightShare(data)
  }
}
