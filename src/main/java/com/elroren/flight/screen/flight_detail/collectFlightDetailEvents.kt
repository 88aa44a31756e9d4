/*
 * Turns each one-off event from the view model into a write on a Compose state holder the screen
 * observes, such as a toast text, a dialog flag or an error pair. It suspends for as long as the
 * event flow keeps emitting, so the caller must run it inside a coroutine. A successful removal
 * also schedules navigation on the given scope.
 */
package com.elroren.flight.screen.flight_detail

import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import v5.FlightDetailRequest

internal suspend fun collectFlightDetailEvents(
    model: FlightDetailViewModel,
    scope: CoroutineScope,
    notiToast: androidx.compose.runtime.MutableState<String?>,
    showBoardingPassHistory: androidx.compose.runtime.MutableState<Boolean>,
    disabledToast: androidx.compose.runtime.MutableState<String?>,
    initialData: FlightDetailRequest.InitialData,
    controller: NavController,
    limitExceeded: androidx.compose.runtime.MutableState<Boolean>,
    errorState: androidx.compose.runtime.MutableState<Pair<Boolean, String?>>
) {
    // collectLatest cancels an unfinished handler when a newer event arrives, so the delayed
    // navigation is launched on the outer scope to survive later events.
    model.events.collectLatest { event ->
        when (event) {
            is FlightDetailViewModel.FlightDetailEvent.CountUpdated -> notiToast.value = model.strings.get("enable_noti_toast")
            is FlightDetailViewModel.FlightDetailEvent.BoardingPassCheck -> {
                val bp = model.boardingPassStore
                val userId = bp.session.userId()
                // The flag key includes the user id, so the history dialog is tracked per user and
                // shows only while that user's flag is unset or false.
                if (!bp.preferences.getBoolean("KEY_FLIGHT_SCAN_BOARDING_PASS_HISTORY_$userId", false)) showBoardingPassHistory.value = true
            }
            is FlightDetailViewModel.FlightDetailEvent.MyFlightRemoveFailed -> {
                disabledToast.value = model.strings.get("flight_disabled_toast")
                model.setFlightActive(false)
            }
            is FlightDetailViewModel.FlightDetailEvent.MyFlightRemoved -> {
                disabledToast.value = model.strings.get("flight_deleted_toast")
                model.setFlightActive(false)
                scope.launch {
                    // The two-second pause leaves the deleted toast visible before the screen is
                    // left.
                    delay(2000L)
                    // The current added flag may be null when no detail is loaded.
                    returnFlightDetailResult(
                        controller,
                        model.originalAdded,
                        model.flightDetail.value?.isAdded(),
                        initialData.flightId
                    )
                }
            }
            is FlightDetailViewModel.FlightDetailEvent.LimitExceeded -> limitExceeded.value = true
            is FlightDetailViewModel.FlightDetailEvent.ErrorShown -> errorState.value = Pair(true, event.message)
        }
    }
}
