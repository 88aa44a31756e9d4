/*
 * Asks for the airport nearest to the given coordinates, passing null coordinates unchanged in the
 * request. On success the airport's IATA code is stored in sawasdeeSingleton. If the airport list
 * is already in its success state, that airport is also selected through selectAirport.
 */
package com.elroren.home.ui.home.screen

import com.elroren.home.ui.home.screen.HomeViewModel.AirportState
import com.elroren.model.request.AppMiscFetchNearestAirportRequest
import java.util.concurrent.CancellationException
import network.ApiResult

private suspend fun HomeViewModel.getNearbyAirport(latitude: Double?, longitude: Double?) {
    val result =
        nearestAirportUseCase.repository.fetchNearestAirport(
            AppMiscFetchNearestAirportRequest(
                latitude = latitude,
                longitude = longitude,
            ),
        )

    if (result is ApiResult.Success) {
        val airport = result.value
        // A null code is stored and selected as an empty string.
        sawasdeeSingleton.iataCode = airport.iataCode ?: ""
        // Selection happens only once the airport list has loaded; in any other state only the
        // stored code changes.
        if (airportState.value is AirportState.AirportSuccessState) {
            selectAirport(code = airport.iataCode ?: "")
        }
    }

    if (result is ApiResult.Failure) {
        if (result.error.throwable !is CancellationException) {
            if (sawasdeeSingleton.iataCode.isEmpty()) {
                sawasdeeSingleton.iataCode = ""
            }
        }
    }
}
