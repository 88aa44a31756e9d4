package com.elroren.flight.ui.flight.flight_share.component

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.text.TextLayoutResult

class FontCityMultiplierOverflowListener(
    private val fontCityMultiplier: MutableFloatState
) : (TextLayoutResult) -> Unit {
    override operator fun invoke(textLayoutResult: TextLayoutResult) {
        // Shrink the city font by 10% each time the text overflows
        if (textLayoutResult.hasVisualOverflow) {
            // Compounds once per overflowing layout: 1.0 becomes 0.9, then 0.81. A layout without
            // overflow leaves the value unchanged.
            fontCityMultiplier.floatValue *= 0.9f
        }
    }
}
