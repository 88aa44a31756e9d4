/*
 * Shows a language picker inside a bottom sheet dialog. ShowBottomSheetSelectLanguage opens the
 * dialog fully expanded and hosts BottomSheetSelectLanguage, which draws a rounded white panel
 * with a handle, a localized title and a lazy list of rows built by ItemLanguage. A tap on a row
 * passes up through the listener lambdas to the outer function. That function launches a hide of
 * its remembered sheet state and, once the job ends, calls onDismiss and then onSelected with the
 * tapped item. The current language is marked by comparing each item with payload using equals.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elroren.core_ui.component.view.SwdImageType
import com.elroren.model.payload.AppFetchLanguagePayload
import com.holix.android.bottomsheetdialog.compose.BottomSheetBehaviorProperties
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialog
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialogProperties

import com.elroren.shared.component.modifier.clickableWithoutRipple as noRippleClickable

import image.BannerImage

import kotlinx.coroutines.launch

import com.elroren.core_ui.localization.LocalizedStringProvider

import com.elroren.resource.R

import com.elroren.theme.Colors.Accent3
import com.elroren.theme.Colors as AppColors
import com.elroren.theme.Colors.NeutralBlack
import com.elroren.theme.Colors.NeutralWhite
import com.elroren.theme.Colors.Primary100
import com.elroren.theme.Colors.Sec120

/**
 * Expanded state with skipCollapsed makes the dialog open at full height instead of a peek height.
 * onDismiss is used both for an outside dismiss request and after a row is chosen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowBottomSheetSelectLanguage(
    localize: LocalizedStringProvider,
    list : List<AppFetchLanguagePayload>,
    payload: AppFetchLanguagePayload?,
    onSelected: (AppFetchLanguagePayload) -> Unit,
    onDismiss: () -> Unit
) {
    // Remembered across recompositions; only the selection listener below touches it, to run
    // hide() before the callbacks.
    val sheetState = androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope is tied to this composable, so a pending hide job is cancelled if the dialog
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    BottomSheetDialog(
        onDismissRequest = onDismiss,
        properties = BottomSheetDialogProperties(
            behaviorProperties = BottomSheetBehaviorProperties(
                state = BottomSheetBehaviorProperties.State.Expanded,
                skipCollapsed = true
            )
        )
    ) {
        BottomSheetSelectLanguage(
            localize = localize,
            list = list,
            payload = payload,
            listener = { item ->
                // Hide the sheet first, then close it and report the chosen language.
                coroutineScope.launch {
                    sheetState.hide()
                }.invokeOnCompletion {
                    onDismiss()
                    onSelected.invoke(item)
                }
            }
        )
    }
}


/**
 * Stateless content of the sheet. It holds no selection of its own: what is marked comes only from
 * payload, and taps are forwarded through listener without changing anything here.
 */
@Composable
fun BottomSheetSelectLanguage(
    localize: LocalizedStringProvider,
    list: List<AppFetchLanguagePayload>,
    payload: AppFetchLanguagePayload?,
    listener: (AppFetchLanguagePayload) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = AppColors.NeutralWhite,
                shape = RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
            .padding(bottom = 32.dp)
    ) {
        // Drag handle: a 50 by 5 dp rounded bar centered horizontally, drawn purely as decoration
        // with no gesture of its own.
        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .align(Alignment.CenterHorizontally)
                .width(50.dp)
                .height(5.dp)
                .background(
                    color = AppColors.Accent3,
                    shape = RoundedCornerShape(8.dp)
                )
        )
        // The title text comes from the provider under this key, so the shown wording follows the
        // app's localization instead of a fixed resource string.
        val titles = localize("change_language_title")
        // 18.sp.value.sp converts to a Float and back, giving 18 sp; the line height is likewise
        // 25 sp.
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
            text = titles,
            style = androidx.compose.ui.text.TextStyle(
                fontFamily = FontFamily(Font(R.font.notosansthai_bold)),
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp.value.sp,
                lineHeight = 25.sp.value.sp,
                color = AppColors.Primary100
            ),
        )
        LazyColumn(
            modifier = Modifier
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            // The index is ignored. A divider follows every row, the last one included. A null
            // payload matches no item, so no checkmark is shown; if two items compare equal to
            // payload, both are marked.
            itemsIndexed(
                items = list,
                itemContent = { _, item ->
                    val selected = payload == item
                    ItemLanguage(
                        item = item,
                        selected = selected,
                        listener = { listener(it) }
                    )
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = AppColors.Accent3
                    )
                }
            )
        }
    }
}


@androidx.compose.runtime.Composable
fun ItemLanguage(
    item: AppFetchLanguagePayload,
    selected: Boolean,
    listener: (AppFetchLanguagePayload) -> kotlin.Unit,
) {
    // The clickable modifier comes before padding, so the whole padded row reacts to taps, not
    // only its content.
    Row(
        modifier = androidx.compose.ui.Modifier
            .noRippleClickable(color = AppColors.NeutralBlack) {
                listener.invoke(item)
            }
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp
            ),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start
    ) {
        // A null icon is passed on as an empty URL rather than skipping the image, so every row
        // keeps its 28 dp circular slot.
        BannerImage(
            modifier = androidx.compose.ui.Modifier
                .size(28.dp)
                .clip(CircleShape),
            imageUrl = item.icon ?: "",
            type = SwdImageType.NONE,
            contentScale = ContentScale.Crop
        )
        // weight(1f) takes the remaining width and pushes the checkmark to the end. A long name is
        // cut to one line with an ellipsis; the double round-trip still gives 14 sp text with a 20
        // sp line height.
        androidx.compose.material3.Text(
            modifier = androidx.compose.ui.Modifier
                .padding(start = 16.dp)
                .align(androidx.compose.ui.Alignment.CenterVertically)
                .weight(1f),
            text = item.name ?: "",
            style = androidx.compose.ui.text.TextStyle(
                fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp.value.sp.value.sp,
                lineHeight = 20.sp.value.sp.value.sp,
                color = AppColors.NeutralBlack,
            ),
            maxLines = 1,
            overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis
        )
        // Only the selected row draws the tinted check icon; other rows leave that space empty.
        if (selected) {
            Icon(
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically),
                painter = painterResource(id = R.drawable.ic_checked_green),
                contentDescription = null,
                tint = AppColors.Sec120
            )
        }
    }
}
