/*
 * Forwards each mid-banner state emitted by a flow to the fragment's handleMidBannerState.
 */
package com.elroren.flight.ui.flight.check_flight

import kotlinx.coroutines.flow.FlowCollector

internal class MidBannerCollector( private val fragment: FlightCheckFragment)
    : FlowCollector<FlightCheckViewModel.BannerStateUi>
{
    override suspend fun emit(ui: FlightCheckViewModel.BannerStateUi) = fragment.handleMidBannerState(ui)
}
