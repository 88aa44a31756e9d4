/*
 * Lists the navigation actions that start from the flight search result screen. Each function only
 * forwards to the matching NavGraphFlightDirections action, so destinations and argument types are
 * defined there.
 */
package com.elroren.flight.ui.flight.search_result

import androidx.navigation.NavDirections
import com.elroren.flight.NavGraphFlightDirections
import com.elroren.model.argument.FlightDetailBundle
import com.elroren.model.argument.FlightShareBundle

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class FlightSearchResultFragmentDirections private constructor() {
    companion object {
        fun toFlightDetail(data: FlightDetailBundle): NavDirections =
                NavGraphFlightDirections.toFlightDetail(data)

        fun toMyFlightFragment(): NavDirections = NavGraphFlightDirections.toMyFlightFragment()

        fun toScanBoardingPass(): NavDirections = NavGraphFlightDirections.toScanBoardingPass()

        fun toFlightShare(data: FlightShareBundle): NavDirections =
                NavGraphFlightDirections.toFlightShare(data)
    }
}
