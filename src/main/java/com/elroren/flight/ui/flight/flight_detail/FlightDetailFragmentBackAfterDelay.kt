package com.elroren.flight.ui.flight.flight_detail

import kotlinx.coroutines.delay

/** Waits two seconds, then navigates back. */
internal suspend inline fun FlightDetailFragment.onBackPressedAfterDelay() {
    // The wait is cancellable, so if the coroutine is cancelled during it, navigation never
    // happens.
    delay(2000)
    onBackPressed()
}
