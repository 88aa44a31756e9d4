/*
 * Gives the my-flight screen its navigation targets by passing each call, and any bundle argument,
 * straight to the matching NavGraphFlightDirections route.
 */
package com.elroren.flight.ui.flight.my_flight

import androidx.navigation.NavDirections
import com.elroren.flight.NavGraphFlightDirections
import com.elroren.model.argument.FlightDetailBundle
import com.elroren.model.argument.FlightShareBundle

/**
 * The private constructor means callers can only use the companion functions, never an instance.
 */
class MyFlightFragmentDirections private constructor() {
    companion object {
        fun toFlightDetail(data: FlightDetailBundle): NavDirections =
            NavGraphFlightDirections.toFlightDetail(data)

        fun toMyFlightFragment(): NavDirections = NavGraphFlightDirections.toMyFlightFragment()

        fun toScanBoardingPass(): NavDirections = NavGraphFlightDirections.toScanBoardingPass()

        fun toFlightShare(data: FlightShareBundle): NavDirections =
            NavGraphFlightDirections.toFlightShare(data)
    }
}
