package com.elroren.flight.ui.flight.check_flight

import kotlinx.coroutines.flow.FlowCollector

internal class FlightStateCollector( private val fragment: FlightCheckFragment)
    : FlowCollector<FlightCheckViewModel.FlightStateUi>
{
    override suspend fun emit(ui: FlightCheckViewModel.FlightStateUi) {
        // Cleared before handling, so handleFlightState always runs with notifyChange already
        // false.
        fragment.shareViewModel.notifyChange = false
        fragment.handleFlightState(ui)
    }
}
