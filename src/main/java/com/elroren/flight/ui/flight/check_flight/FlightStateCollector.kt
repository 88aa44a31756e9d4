package com.elroren.flight.ui.flight.check_flight

import kotlinx.coroutines.flow.FlowCollector

internal class FlightStateCollector( private val fragment: FlightCheckFragment)
    : FlowCollector<FlightCheckViewModel.FlightStateUi>
{
    override suspend fun emit(ui: FlightCheckViewModel.FlightStateUi) {
        // Cleared before handling, so handleFlightState always runs with isNotifyChange already
        // false.
        fragment.shareViewModel.isNotifyChange = false
        fragment.handleFlightState(ui)
    }
}
