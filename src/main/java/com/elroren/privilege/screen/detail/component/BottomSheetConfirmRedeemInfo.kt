/*
 * Shows a bottom-sheet dialog that asks the user to confirm a point redemption, listing the points
 * to be used and a balance value passed in by the caller. The public entry wraps the private sheet
 * content in a BottomSheetDialog and wraps its two button actions so that each first hides a
 * Material3 sheet state and calls the caller's handlers only after hiding completes. Each amount
 * is drawn by a row helper that places a wrapping label beside a formatted number. A preview
 * renders the content alone with fixed sample values.
 */
package com.elroren.privilege.screen.detail.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elroren.common.extension.toFormatString
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.LocalLanguage as localLanguage
import com.elroren.shared.component.view.SwdButton
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialog
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialogProperties
import kotlinx.coroutines.launch

/**
 * The entry point callers use; localize defaults to the current value of the LocalLanguage
 * composition local, so callers usually pass only the two amounts and the two callbacks.
 */
@ExperimentalMaterial3Api
@Composable
fun ShowBottomSheetConfirmRedeemInfo(
    localize: Localize = localLanguage.current,
    redeemPoint: Int,
    pointBalance: Int,
    onClickConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The state is remembered across recompositions and starts with partial expansion skipped;
    // here it serves to order the button callbacks through hide().
    val sheetState = rememberModalBottomSheetState(true)
    val scope = rememberCoroutineScope()

    // A dismiss request from the dialog itself forwards only to onDismiss, so onClickConfirm
    // cannot fire through this path.
    BottomSheetDialog(
        onDismissRequest = {
            onDismiss()
        },
        properties = BottomSheetDialogProperties(),
    ) {
        BottomSheetConfirmRedeemInfo(
            localize = localize,
            redeemPoint = redeemPoint,
            pointBalance = pointBalance,
            onClickConfirm = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // invokeOnCompletion runs whether hide() finished or was cancelled, so the
                    // visibility check lets the callbacks run only when the sheet is no longer
                    // visible; onClickConfirm runs before onDismiss, so the caller acts on the
                    // redemption before the dialog is removed.
                    if (!sheetState.isVisible) {
                        onClickConfirm()
                        onDismiss()
                    }
                }
            },
            onClickCancel = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // Cancel uses the same guard but calls onDismiss alone.
                    if (!sheetState.isVisible) {
                        onDismiss()
                    }
                }
            }
        )
    }
}

@Composable
private fun BottomSheetConfirmRedeemInfo(
    localize: Localize,
    redeemPoint: Int,
    pointBalance: Int,
    onClickConfirm: () -> Unit,
    onClickCancel: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = AppColor.white, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .padding(bottom = 32.dp)
    ) {

        // A centered 50 by 5 dp rounded bar drawn as the sheet's handle.
        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .align(Alignment.CenterHorizontally)
                .width(50.dp)
                .height(5.dp)
                .background(
                    color = AppColor.accent3,
                    shape = RoundedCornerShape(8.dp)
                )
        )

        Text(
            text = localize.byKey("Redeem Privilege"),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
            style = AppTypography.subHeadBold.copy(color = AppColor.primary100)
        )

        Column(modifier = Modifier.padding(top = 16.dp, bottom = 16.dp)) {
            // The first row keeps the helper's default black style, while the balance row below
            // overrides it with the sec120 color and adds 12 dp of vertical padding between the
            // rows.
            ItemPointInfo(title = localize.byKey("Use SAWASDEE Point"), point = redeemPoint)

            ItemPointInfo(
                modifier = Modifier.padding(vertical = 12.dp),
                title = localize.byKey("Remaining point balance"),
                point = pointBalance,
                style = AppTypography.bodySemiBold.copy(color = AppColor.sec120)
            )

            SwdButton(
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                    .fillMaxWidth(),
                style = SwdButtonStyle.PRIMARY,
                text = localize.byKey("privilege_button_confirm"),
                onClick = onClickConfirm
            )

            // Confirm uses the filled primary style and cancel the outlined one; each button spans
            // the full width minus 16 dp on each side.
            SwdButton(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                style = SwdButtonStyle.OUTLINE_PRIMARY,
                text = localize.byKey("privilege_button_cancel"),
                onClick = onClickCancel
            )
        }
    }
}

/**
 * The title takes weight(1F), so it fills whatever width the number leaves, and the number keeps
 * its natural width at the row's end.
 */
@Composable
private fun ItemPointInfo(
    modifier: Modifier = Modifier,
    title: String, point: Int,
    style: TextStyle = AppTypography.bodySemiBold.copy(color = AppColor.black)
) {
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1F),
            style = AppTypography.descriptionRegular.copy(color = AppColor.black),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        // Only this number uses the style parameter; the title always uses descriptionRegular in
        // black, and both texts are cut to two lines with an ellipsis.
        Text(
            text = point.toFormatString(),
            style = style,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/**
 * Builds Localize from a CommonSharedPreference on the preview context and calls the private
 * content directly, so the dialog and sheet state are left out; sample values are 500 to redeem
 * and 6890 as balance.
 */
@Preview
@Composable
private fun BottomSheetConfirmRedeemInfoPreview() {
    val context = LocalContext.current
    val preference = CommonSharedPreference(context)
    BottomSheetConfirmRedeemInfo(
        localize = Localize(preference),
        redeemPoint = 500,
        pointBalance = 6890,
        onClickConfirm = {},
        onClickCancel = {}
    )
}
