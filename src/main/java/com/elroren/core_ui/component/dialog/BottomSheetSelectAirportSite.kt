/*
 * Builds a bottom sheet that lists airport sites and lets the user pick one.
 * ShowBottomSheetSelectAirportSite hosts the content in a BottomSheetDialog that opens fully
 * expanded. BottomSheetSelectAirportSite draws a drag handle, a localized title and a lazy list,
 * with one ItemAirportSite per site. A row tap passes up through the listeners to selectListener,
 * which starts hiding the sheet state, calls onDismiss and then onSelected with the tapped site. A
 * row shows as selected when its item equals the passed selected value.
 */
package com.elroren.core_ui.component.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elroren.model.payload.AirportSitePayload
import com.holix.android.bottomsheetdialog.compose.BottomSheetBehaviorProperties
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialog
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialogProperties
import extensions.RippleBehavior
import extensions.clickableRipple
import kotlinx.coroutines.launch
import com.elroren.core_ui.localization.LocalizedStringProvider
import localization.LocalizedStrings
import com.elroren.resource.R
import com.elroren.theme.Colors.Accent3
import com.elroren.theme.Colors as AppColors
import com.elroren.theme.Colors.NeutralBlack
import com.elroren.theme.Colors.NeutralWhite
import com.elroren.theme.Colors.Primary100
import com.elroren.theme.Colors.Sec120

/**
 * Stateless sheet body: the caller owns both the list and the current selection, and each tap is
 * only forwarded to listener. A null selected value matches no row, so no check mark is shown.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun BottomSheetSelectAirportSite(
    localizedStrings: LocalizedStringProvider = LocalizedStrings.current,
    list: List<AirportSitePayload>,
    selected: AirportSitePayload?,
    listener: (AirportSitePayload) -> Unit,
) {
    // The white background has rounded top corners only, so the content fits flush against the
    // bottom edge of the sheet. The 32 dp bottom padding keeps the last row clear of that edge.
    Column(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .background(
                color = AppColors.NeutralWhite,
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            )
            .padding(bottom = 32.dp),
    ) {
        // A 50 by 5 dp rounded bar, centred horizontally, drawn as the sheet's drag handle.
        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .align(alignment = Alignment.CenterHorizontally)
                .width(50.dp)
                .height(5.dp)
                .background(
                    color = AppColors.Accent3,
                    shape = RoundedCornerShape(8.dp),
                ),
        )

        // The title comes from the "select_airport" key of the string provider rather than from an
        // Android string resource.
        Text(
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp),
            text = localizedStrings.getString("select_airport"),
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.notosansthai_bold)),
                fontWeight = FontWeight(700),
                fontSize = 18.sp,
                lineHeight = 25.sp,
            ).copy(color = AppColors.Primary100),
        )

        // Each item is its own key, so the list must not hold two equal sites, because Compose
        // rejects duplicate keys. A divider follows every row, including the last one.
        LazyColumn(
            modifier = Modifier
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(space = 0.dp),
            content = {
                itemsIndexed(
                    items = list,
                    key = { index, item -> item },
                    itemContent = { index, item ->
                        ItemAirportSite(
                            item = item,
                            selected = selected == item,
                            listener = { listener(it) },
                        )
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = AppColors.Accent3,
                        )
                    },
                )
            },
        )
    }
}

/**
 * One selectable row showing the site title, with a trailing check icon when selected is true. A
 * tap reports the row's own item to listener.
 */
@Composable
fun ItemAirportSite(
    item: AirportSitePayload,
    selected: Boolean,
    listener: (AirportSitePayload) -> Unit,
) {
    // Click handling is applied before padding, so the ripple and the touch area cover the whole
    // padded row.
    Row(
        modifier = Modifier
            .clickableRipple(
                color = AppColors.NeutralBlack,
                behavior = RippleBehavior.Rectangle,
                onClick = { listener(item) },
            )
            .fillMaxWidth(fraction = 1f)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        // Weight 1f makes the title take the width that is left, which keeps the check icon at the
        // end. A null title is shown as an empty string, and long titles are cut to one line
        // ending in an ellipsis.
        Text(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(weight = 1f),
            text = item.title ?: "",
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                fontWeight = FontWeight(400),
                fontSize = 14.sp,
                lineHeight = 20.sp,
            ).copy(color = AppColors.NeutralBlack),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The icon has a null content description, so accessibility services do not announce it.
        if (selected) {
            Icon(
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                painter = painterResource(id = R.drawable.ic_checked_green),
                contentDescription = null,
                tint = AppColors.Sec120,
            )
        }
    }
}

/**
 * Presents the picker in a dialog. onDismiss runs both when the dialog asks to close and after a
 * pick.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun ShowBottomSheetSelectAirportSite(
    localizedStrings: LocalizedStringProvider = LocalizedStrings.current,
    list: List<AirportSitePayload>,
    selected: AirportSitePayload?,
    onSelected: (AirportSitePayload) -> Unit,
    onDismiss: () -> Unit,
) {
    // A skip-partially-expanded sheet state that selectListener hides before a pick is reported.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    val scope = rememberCoroutineScope()

    BottomSheetDialog(
        onDismissRequest = { onDismiss() },
        properties = BottomSheetDialogProperties(
            behaviorProperties = BottomSheetBehaviorProperties(
                state = BottomSheetBehaviorProperties.State.Expanded,
                skipCollapsed = true,
            ),
        ),
    ) {
        // Hides the sheet, then dismisses and reports the picked site
        fun selectListener(it: AirportSitePayload) {
            // hide runs in a launched coroutine, so the next two calls do not wait for the
            // animation to finish.
            scope.launch {
                sheetState.hide()
            }
            // Dismiss is reported before the selection, so the caller sees onDismiss first and
            // onSelected second.
            onDismiss()
            onSelected(it)
        }
        BottomSheetSelectAirportSite(
            list = list,
            selected = selected,
            listener = ::selectListener,
        )
    }
}
