/*
 * Fetches airport sites and facilities, then publishes both in airportState, or the error state
 * unless both succeed. On success, recentSearches is refilled with the fetched airports.
 */
package com.elroren.home.ui.home.screen

import apiresult.ApiResult
import factory.DefaultValueFactory
import util.ValueReader
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

internal suspend fun HomeViewModel.getFacility(
    refresh: Boolean,
): Unit = coroutineScope {
    if (refresh) airportState.value = HomeViewModel.AirportState.AirportLoadingState

    delay(200)
    // Each async is awaited before the next starts, so the two requests run one after another.
    val airportDeferred = async { airportSiteUseCase.fetchAirportSites(true) }
    val airportResult = airportDeferred.await()
    val facilityDeferred = async { airportFacilityUseCase.repository.fetchFacilities() }
    val facilityResult = facilityDeferred.await()
    if (airportResult is ApiResult.Success && facilityResult is ApiResult.Success) {
        recentSearches.apply {
            clear()
            // Null airport data leaves recentSearches empty after the clear.
            airportResult.data?.let { addAll(it) }
        }
        // Picks the first airport whose iata_code equals the value ValueReader reads from
        // appManager.preferences, or null when none matches.
        val patData = airportResult.data?.find { it.iata_code == ValueReader.read(appManager.preferences, DefaultValueFactory(0)) }
        airportState.value = HomeViewModel.AirportState.AirportSuccessState(
            patData = patData,
            airportData = airportResult.data ?: arrayListOf(),
            facilityData = facilityResult.data ?: arrayListOf(),
        )
    } else {
        airportState.value = HomeViewModel.AirportState.AirportErrorState
    }
}
