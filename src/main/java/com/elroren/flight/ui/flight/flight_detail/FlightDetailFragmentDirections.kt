/*
 * Lists the navigation actions reachable from the flight detail screen. Each one delegates to the
 * action of the same name on NavGraphFlightDirections, so both return the same NavDirections.
 */
package com.elroren.flight.ui.flight.flight_detail

import androidx.navigation.NavDirections
import com.elroren.flight.NavGraphFlightDirections
import com.elroren.model.argument.FlightDetailBundle
import com.elroren.model.argument.FlightShareBundle

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
internal class FlightDetailFragmentDirections private constructor() {
  public companion object {
    public fun toFlightDetail(`data`: FlightDetailBundle): NavDirections =
        NavGraphFlightDirections.toFlightDetail(`data`)

    public fun toMyFlightFragment(): NavDirections = NavGraphFlightDirections.toMyFlightFragment()

    public fun toScanBoardingPass(): NavDirections =
        NavGraphFlightDirections.toScanBoardingPass()

    public fun toFlightShare(`data`: FlightShareBundle): NavDirections =
        NavGraphFlightDirections.toFlightShare(`data`)

  }
}
