/*
 * Shows a fully expanded bottom sheet that sets out a points transfer for the user to approve.
 * BottomSheetConfirmTransfer builds the sheet and passes three label and value pairs to
 * ConfirmRow. Each value is a formatted number followed by the localized points suffix. Every
 * visible string, the terms URL included, is looked up through the passed LocalizedStringProvider,
 * so this code holds no text of its own. The sheet closes in one of two ways: the dialog's own
 * dismiss request, which calls onDismiss, or the confirm button, which calls onDismiss and then
 * onConfirm.
 */
package com.elroren.point.screen.transfer.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.elroren.common.extension.toFormatString
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.shared.component.modifier.onClickable as debounceClickable
import com.elroren.shared.component.view.SwdButton
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.theme.labelTextStyle
import com.elroren.theme.titleTextStyle
import com.elroren.theme.valueTextStyle
import com.holix.android.bottomsheetdialog.compose.BottomSheetBehaviorProperties
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialog
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialogProperties

/**
 * Asks to confirm a transfer: the points that go, what the partner credits and the balance left.
 * The terms line hands its link to onClickLink; confirming closes the sheet, then calls onConfirm.
 */
@Composable
fun BottomSheetConfirmTransfer(
    strings: LocalizedStringProvider,
    point: Int,
    partnerPoint: Int,
    remainingPoint: Int,
    partnerName: String,
    onClickLink: (String) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Opening in the Expanded state shows the whole sheet at once rather than a partial peek. A
    // dismiss request from the dialog reaches onDismiss only, so onConfirm never runs that way.
    BottomSheetDialog(
        onDismissRequest = { onDismiss() },
        properties = BottomSheetDialogProperties(
            behaviorProperties = BottomSheetBehaviorProperties(
                state = BottomSheetBehaviorProperties.State.Expanded
            )
        )
    ) {
        // The column paints the sheet surface itself, white with only the top corners rounded. The
        // 32 dp bottom padding keeps the button off the lower edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color(0xFFFFFFFF),
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                )
                .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
        ) {
            // An empty centred bar, 50 by 5 dp with rounded ends, drawn only as a handle; it has
            // no click or drag handling of its own.
            Box(
                modifier = Modifier.padding(top = 24.dp).align(Alignment.CenterHorizontally)
                    .width(50.dp).height(5.dp)
                    .background(color = Color(0xFFDEE6F6), shape = RoundedCornerShape(size = 8.dp)),
            )
            Text(
                modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
                text = strings("point_exchange_transfer_confirm_title"),
                style = titleTextStyle().copy(color = Color(0xFF0E1013))
            )
            // The number goes through toFormatString and the points suffix is appended straight
            // after it, with no space added here, so any gap must come from the localized suffix.
            ConfirmRow(strings("point_exchange_transfer_swd_points"), "${point.toFormatString()}${strings("point_exchange_points")}")
            // The partner name is joined to the earn label with no separator, so spacing has to be
            // in the localized text. A long name is cut off because ConfirmRow keeps the label to
            // one line.
            ConfirmRow("${strings("point_exchange_tranfer_earn")}$partnerName", "${partnerPoint.toFormatString()}${strings("point_exchange_points")}")
            // remainingPoint is shown exactly as passed; nothing here subtracts point from a
            // balance, so the caller must supply the figure already worked out.
            ConfirmRow(strings("point_exchange_transfer_point_balance"), "${remainingPoint.toFormatString()}${strings("point_exchange_points")}")
            // The terms URL is looked up from strings when the text is tapped and handed to
            // onClickLink, which decides how to open it. The shared onClickable modifier handles
            // the tap.
            Text(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .debounceClickable(onClick = { onClickLink(strings("point_exchange_transfer_terms_url")) }),
                text = strings("term_and_condition"),
                style = labelTextStyle().copy(color = Color(0xFF00326D), textDecoration = TextDecoration.Underline)
            )
            // onDismiss runs before onConfirm in the same click, so the sheet is asked to close
            // first. The transfer action still runs even if the caller removes the sheet inside
            // onDismiss.
            SwdButton(
                modifier = Modifier.fillMaxWidth(),
                style = SwdButtonStyle.PRIMARY,
                text = strings("button_confirm"),
                onClick = {
                    onDismiss()
                    onConfirm()
                }
            )
        }
    }
}

/**
 * Lays out one label and value on a line. The label takes whatever width the value leaves, so
 * every value ends at the right edge whatever the label's length.
 */
@Composable
private fun ConfirmRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        // maxLines = 1 keeps every row one line tall; a label wider than the space left is clipped
        // rather than wrapped.
        Text(
            modifier = Modifier.weight(1f),
            text = label,
            style = labelTextStyle().copy(color = Color(0xFF6F7A8C)),
            maxLines = 1
        )
        // Keeps at least 8 dp between a label that fills its space and the value.
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = value, style = valueTextStyle().copy(color = Color(0xFF0E1013)))
    }
}
