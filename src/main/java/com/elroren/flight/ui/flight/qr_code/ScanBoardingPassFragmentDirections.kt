/*
 * Gives the boarding-pass scan screen its navigation targets. Each of the four companion functions
 * forwards to the factory of the same name in NavGraphFlightDirections, so destinations and
 * arguments match those of the shared flight graph.
 */
package com.elroren.flight.ui.flight.qr_code

import androidx.navigation.NavDirections
import com.elroren.flight.NavGraphFlightDirections
import com.elroren.model.argument.FlightDetailBundle
import com.elroren.model.argument.FlightShareBundle

/**
 * The private constructor means the class cannot be instantiated, so callers use only the
 * companion functions.
 */
class ScanBoardingPassFragmentDirections private constructor() {
  companion object {
    public fun toFlightDetail(data: FlightDetailBundle): NavDirections =
        NavGraphFlightDirections.toFlightDetail(data)

    public fun toMyFlightFragment(): NavDirections = NavGraphFlightDirections.toMyFlightFragment()

    public fun toScanBoardingPass(): NavDirections = NavGraphFlightDirections.toScanBoardingPass()

    public fun toFlightShare(data: FlightShareBundle): NavDirections =
        NavGraphFlightDirections.toFlightShare(data)
  }
}
