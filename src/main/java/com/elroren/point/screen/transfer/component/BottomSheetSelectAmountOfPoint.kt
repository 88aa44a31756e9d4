/*
 * Shows a bottom sheet that lists point amounts for a transfer and reports the chosen rate.
 * ShowBottomSheetSelectAmountOfPoint opens a dialog that starts expanded and passes the rates, or
 * an empty list when null, to BottomSheetSelectAmountOfPoint. That composable draws a drag handle,
 * a title and one ItemPointOfAmount row per rate. Rows whose point is at most the current balance
 * are clickable and drawn dark, while the others are grey and have no click handler. A pick hides
 * a sheet state in a coroutine, then calls the dismiss callback before the selection callback.
 */
package com.elroren.point.screen.transfer.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elroren.model.payload.AppFetchPointExchangeRatePayload.TransferRate
import com.holix.android.bottomsheetdialog.compose.BottomSheetBehaviorProperties
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialog
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialogProperties

import com.elroren.core_ui.localization.LocalLocalizedStringProvider as LocalStringResources
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.common.extension.toFormatString as parseCurrency

import com.elroren.shared.component.modifier.onClickable as debounceClickable

import kotlinx.coroutines.launch

import com.elroren.resource.R

/**
 * Draws the sheet body and leaves the open/close logic to the caller. The caller receives each
 * click on an affordable row through onSelected, and selectedRate only decides which row shows the
 * check mark.
 */
@Composable
fun BottomSheetSelectAmountOfPoint(
    strings: LocalizedStringProvider,
    currentPoint:Int,
    list: List<TransferRate>,
    selectedRate: TransferRate?,
    onSelected: (TransferRate) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color(0xFFFFFFFF),
                shape = RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp
                )
            )
            .padding(bottom = 32.dp)
    ) {
        Box(
            modifier = Modifier.padding(top = 24.dp).align(Alignment.CenterHorizontally)
                .width(50.dp).height(5.dp)
                .background(color = Color(0xFFDEE6F6), shape = RoundedCornerShape(size = 8.dp)),
        )
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
            text = strings("point_exchange_select_point_hint"),
            style = TextStyle(
                fontSize = 18.sp,
                lineHeight = 25.sp,
                fontFamily = FontFamily(Font(R.font.notosansthai_bold)),
                fontWeight = FontWeight.Bold,
                color = Color(0xFF04304B)
            )
        )
        Spacer(modifier = Modifier.height(9.dp))
        LazyColumn(
            modifier = Modifier.padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            // The divider is drawn on every row but the last, so with three rates, indices 0 and 1
            // get one and index 2 does not.
            itemsIndexed(list) {index, item ->
                // Only rates the current balance can cover are selectable
                if((item.point ?: 0) <= currentPoint ) {
                    // A null point counts as 0, so such a rate is selectable for any balance of
                    // zero or more. With currentPoint 500, a rate of 500 lands here and a rate of
                    // 600 takes the else branch.
                    ItemPointOfAmount(
                        modifier = Modifier.debounceClickable(onClick = { onSelected(item) }),
                        point = item.point ?: 0,
                        isItemSelected = true,
                        isSelected = item == selectedRate,
                        showDivider = index < list.size-1,
                    )
                }else{
                    // An unaffordable row keeps the default Modifier, so it has no click handler.
                    // It also never shows the check mark, even if it equals selectedRate.
                    ItemPointOfAmount(
                        point = item.point ?: 0,
                        isItemSelected = false,
                        showDivider = index < list.size-1,
                    )
                }
            }
        }
    }

}

/**
 * Draws one amount row. isItemSelected only switches the text between the dark enabled colour and
 * the grey disabled colour, while isSelected adds the trailing check icon.
 */
@Composable
private fun ItemPointOfAmount(
    modifier: Modifier = Modifier,
    point: Int,
    isItemSelected: Boolean = false,
    isSelected: Boolean = false,
    showDivider: Boolean = false
) {
    Column(
        modifier = modifier
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
        ) {
            // weight(1f) lets the text take all free width, which pushes the check icon to the
            // right edge of the row.
            Text(
                modifier = Modifier.weight(1f).padding(horizontal = 24.dp, vertical = 10.5.dp),
                text = point.parseCurrency(),
                style = TextStyle(
                    fontSize = 16.sp,
                    lineHeight = 23.sp,
                    fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                    fontWeight = FontWeight.Normal,
                    color = if(isItemSelected) Color(0xFF37444F) else Color(0xFFCDD0D6)
                )
            )
            if (isSelected) {
                Icon(
                    painterResource(R.drawable.ic_check),
                    "",
                    modifier = Modifier.size(20.dp),
                    tint = Color(0xFF46CC8B)
                )
                // Keeps a 24dp gap after the icon, matching the text's horizontal padding, so the
                // icon does not touch the edge.
                Spacer(modifier = Modifier.width(24.dp))
            }
        }

        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier,
                thickness = 1.dp,
                color = Color(0xFFCDD0D6)
            )
        }
    }

}

/**
 * Wraps the body in a dialog and turns a pick into a hide-then-callback sequence. strings defaults
 * to the value of the composition local.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowBottomSheetSelectAmountOfPoint(
    strings: LocalizedStringProvider = LocalStringResources.current,
    currentPoint: Int,
    list: List<TransferRate>?,
    selectedRate: TransferRate? = null,
    onSelected: (TransferRate) -> Unit,
    onDismiss: () -> Unit
) {
    // skipPartiallyExpanded means hide() goes straight to hidden, with no half-open step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    // The behaviour state Expanded opens the sheet fully from the start.
    BottomSheetDialog(
        onDismissRequest = { onDismiss() },
        properties = BottomSheetDialogProperties(
            true,
            true,
            true,
            true,
            behaviorProperties = BottomSheetBehaviorProperties(
                state = BottomSheetBehaviorProperties.State.Expanded
            )
        )
    )
    {
        // A null list becomes an empty one, so the sheet then shows only the handle and the title.
        BottomSheetSelectAmountOfPoint(
            strings = strings,
            currentPoint = currentPoint,
            list = list ?: arrayListOf(),
            selectedRate = selectedRate,
        ) { rate ->
            scope.launch { sheetState.hide() }
                .invokeOnCompletion {
                    // invokeOnCompletion also runs when the hide coroutine is cancelled, so the
                    // callbacks fire only if the state really reports hidden. onDismiss runs
                    // before onSelected, so the caller closes the sheet before handling the chosen
                    // rate.
                    if (!sheetState.isVisible) {
                        onDismiss()
                        onSelected(rate)
                    }
                }
        }
    }


}
