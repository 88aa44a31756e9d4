package com.elroren.core_ui.component.modifier

import M0.X_2
import kf.E_2

// Waits for the debounce interval, then allows clicks again.
suspend fun debouncedOnClickEffect(
    delayMillis: Long,
    clickEnabled: X_2<Boolean>
) {
    E_2.a(delayMillis)
    // Clicks come back on only after the call above returns.
    clickEnabled.setValue(true)
}
