package com.elroren.flight.ui.flight.flight_detail

import kotlinx.coroutines.delay

/** Waits briefly, then shows the first-time dialog for another flight. */
internal suspend inline fun FlightDetailFragment.showDialogFirstTimeAnotherFlightAfterDelay() {
    // The wait is cancellable, so if the scope ends first, the dialog is never shown.
    delay(100)
    showDialogFirstTimeAnotherFlight()
}
