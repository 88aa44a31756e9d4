package com.elroren.taxi.screen.history.component

import androidx.compose.runtime.Composable
import com.elroren.common.constant.LocalizeConstant
import com.elroren.common.utils.Localize
import com.elroren.shared.component.view.SwdAlertContent

/**
 * Shown when the reservation history has no booking.
 */
@Composable
fun TaxiEmpty(localize: Localize) {
    SwdAlertContent(
        title = localize.byKey(LocalizeConstant.airport_taxi_empty_booking),
        onClick = {},
    )
}
