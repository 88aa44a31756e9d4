/*
 * Loads the user's active flights into flightState. Without an access token it reports the error
 * state at once and makes no request. Otherwise it may first show loading, waits 200 ms, fetches,
 * and merges the flights of every active entry into one list. A non-empty list is published with
 * its count in flightSize; an empty list becomes the error state. Failures other than cancellation
 * set the error state and go to handleError with no-op callbacks.
 */
package com.elroren.home.ui.home.screen

import com.elroren.home.ui.home.screen.HomeViewModel.MyFlightState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import network.ApiResult

private suspend fun HomeViewModel.getFlightActive(showLoading: Boolean) {
    if (sharedPreference.getAccessToken().isEmpty()) {
        flightState.value = MyFlightState.MyFlightErrorState
        return
    }
    if (showLoading) {
        flightState.value = MyFlightState.MyFlightLoadingState
    }
    // The pause comes after the optional loading state, so that state is set before the request
    // starts.
    delay(200L)
    val result = myFlightUseCase.repository.fetchMyFlight()
    if (result is ApiResult.Success) {
        val response = result.value
        val flights =
            response?.active
                ?.flatMap { it.flights }
                ?.toList()
                ?: arrayListOf()
        // Two active entries holding 1 and 2 flights give a list of 3, so flightSize becomes 3. An
        // empty list leaves flightSize at its previous value.
        if (flights.count() > 0) {
            flightSize.intValue = flights.count()
            flightState.value = MyFlightState.MyFlightSuccessState(flights)
        } else {
            flightState.value = MyFlightState.MyFlightErrorState
        }
    }
    if (result is ApiResult.Failure) {
        // A cancelled request leaves the current state and shows no error.
        if (result.error.throwable !is CancellationException) {
            flightState.value = MyFlightState.MyFlightErrorState
            handleError(
                apiFailure = result.error,
                handler = {},
                dismiss = {},
            )
        }
    }
}
