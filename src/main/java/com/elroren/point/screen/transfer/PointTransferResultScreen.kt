/*
 * Result screen for a point transfer. It picks the success or failure title from result.isSuccess,
 * shows the points given and the partner points received, and calls onDone from the OK button.
 */
package com.elroren.point.screen.transfer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elroren.common.extension.orZero
import com.elroren.common.extension.toFormatString
import com.elroren.common.utils.Localize
import com.elroren.core_ui.localization.LocalLocalizedStringProvider as LocalStringsUi
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdButton
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.theme.TitleStyle
import com.elroren.theme.ValueStyle
import navigation.PointTransferDestination

/** Where a finished transfer goes (PointTransferDestination.Result): whether the partner took the points, then back. */
@Composable
fun PointTransferResultRoute(
    localize: Localize,
    result: PointTransferDestination.Result,
    onDone: () -> Unit,
) {
    SwdAppTheme(localize = localize) {
        val strings = LocalStringsUi.current
        // The key is chosen before the lookup: point_exchange_transfer_success when isSuccess is
        // true, point_exchange_transfer_failed otherwise.
        Text(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = strings.get(
                if (result.isSuccess) "point_exchange_transfer_success" else "point_exchange_transfer_failed"
            ),
            style = TitleStyle,
            textAlign = TextAlign.Center,
        )
        // Null amounts pass through orZero before formatting, and a null partner name becomes
        // empty. For example, point 500, partnerPoint 50 and no name give the formatted 500, the
        // points label, an arrow, the formatted 50 and a trailing space.
        Text(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            text = "${result.point.orZero().toFormatString()} ${strings.get("point_exchange_points")} → " +
                "${result.partnerPoint.orZero().toFormatString()} ${result.partnerName.orEmpty()}",
            style = ValueStyle,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(24.dp))
        // OK only calls onDone; where the user goes next is up to the caller.
        SwdButton(
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            style = SwdButtonStyle.PRIMARY,
            text = strings.get("button_ok"),
            onClick = onDone,
        )
    }
}
