/*
 * Renders a searchable nationality picker inside a bottom-sheet dialog.
 * BottomSheetSelectNationality keeps the search text and a filtered copy of the country list in
 * remembered state, and the text field's change handler rewrites both on each keystroke. The lazy
 * list then reads whichever list matches the current text. ShowBottomSheetSelectNationality wraps
 * that content in an expanded, dimmed dialog. It turns a row tap into onSelected followed by
 * onDismiss once a hide on its sheet state has finished.
 */
package com.elroren.core_ui.component.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elroren.core_ui.component.view.SwdTextField
import com.elroren.model.payload.CountryPayload
import com.holix.android.bottomsheetdialog.compose.BottomSheetBehaviorProperties
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialog
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialogProperties
import extension.clickable
import kotlinx.coroutines.launch
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.resource.R
import com.elroren.theme.Colors.Accent3
import com.elroren.theme.Colors as ColorTokens
import com.elroren.theme.Colors.NeutralBlack
import com.elroren.theme.Colors.NeutralWhite
import com.elroren.theme.Colors.Primary100

/**
 * Draws the handle bar, title, search field and grouped list. The caller receives a country only
 * through onClick, and this composable never closes itself.
 */
@Composable
fun BottomSheetSelectNationality(
    localize: LocalizedStringProvider,
    list: List<CountryPayload>,
    onClick: (CountryPayload) -> Unit
) {
    // Holds the filtered rows for the current search. It starts empty and is filled only by
    // onChange, so it is read only while searchText is non-empty. Because remember has no key, a
    // new list passed in is not reflected here until the next keystroke.
    var listState = remember { mutableStateOf(arrayListOf<CountryPayload>()) }
    // Current query. An empty string means no filter, and the full list is shown.
    var searchText = remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(
                color = ColorTokens.NeutralWhite,
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
            )
            .padding(bottom = 32.dp)
    ) {
        // Decorative drag handle, 50 by 5 dp, centred above the title.
        Box(
            Modifier
                .padding(top = 24.dp)
                .align(Alignment.CenterHorizontally)
                .width(50.dp)
                .height(5.dp)
                .background(ColorTokens.Accent3, RoundedCornerShape(8.dp))
        )
        Text(
            text = localize.getString("nationality_title"),
            modifier = Modifier
                .padding(top = 24.dp, start = 16.dp),
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight(700),
                fontFamily = FontFamily(Font(R.font.notosansthai_bold)),
                lineHeight = 25.sp
            ).copy(color = ColorTokens.Primary100)
        )
        // Each change filters by a case-insensitive substring of nationalityName, and entries with
        // a null name never match. For example, typing "an" keeps "Afghan" and "Canadian" but
        // drops "Dutch". Clearing the field copies the full list back into listState.
        SwdTextField(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            value = searchText.value,
            hint = localize.getString("nationality_search"),
            prefixIcon = {
                Icon(imageVector = Icons.Default.Search, contentDescription = null)
            },
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            ),
            onChange = { text ->
                searchText.value = text
                listState.value =
                    if (text.isNotEmpty()) ArrayList(
                        list.filter { it.nationalityName?.contains(text, ignoreCase = true) == true }
                    ) else ArrayList(list)
            }
        )
        // Rows are stacked with no spacing; the divider after each row provides the separation.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The empty-result message appears only when a query is present and nothing matched.
            // An empty input list with no query simply shows no rows.
            if (searchText.value.isNotEmpty() && listState.value.isEmpty()) {
                item {
                    Text(
                        text = localize.getString("no_search_result"),
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .align(Alignment.CenterHorizontally),
                        style = TextStyle(
                            fontSize = 18.sp,
                            fontWeight = FontWeight(700),
                            fontFamily = FontFamily(Font(R.font.notosansthai_bold)),
                            lineHeight = 25.sp
                        ).copy(color = ColorTokens.Primary100)
                    )
                }
            } else {
                // With no query, the caller's list is used directly, so it reflects the latest
                // list passed in rather than the copy held in listState.
                val items: List<CountryPayload> =
                    if (searchText.value.isNotEmpty()) listState.value else list
                // The index is needed only to compare each row with the one before it when
                // deciding on a letter header.
                itemsIndexed(
                    items = items
                ) { index, country ->
                    country.run {

                        // Letter header whenever the first letter differs from the previous item's
                        if (index == 0 || nationalityName?.firstOrNull() != items.getOrNull(index - 1)?.nationalityName?.firstOrNull()) {
                            // The comparison is case-sensitive, and grouping relies on the
                            // incoming order. For Afghan, American, Brazilian the headers are A
                            // and B, but Afghan, Brazilian, American yields A, B, A.
                            Text(
                                text = "${this.nationalityName?.getOrNull(0)}",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
                                style = TextStyle(
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(600),
                                    fontFamily = FontFamily(Font(R.font.notosansthai_semibold)),
                                    lineHeight = 20.sp
                                ).copy(color = ColorTokens.NeutralBlack)
                            )
                        }
                        // The whole padded row is the tap target. It passes the row's own
                        // CountryPayload rather than its index, so filtering does not change which
                        // item is reported.
                        Text(
                            text = "$nationalityName",
                            modifier = Modifier
                                .clickable(
                                    color = Color(0xFFCDD0D6),
                                    onTap = { onClick(country) }
                                )
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                                lineHeight = 20.sp
                            ).copy(color = ColorTokens.NeutralBlack)
                        )

                        // Separator drawn after every row, including the last one.
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = ColorTokens.Accent3
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the picker in a dialog and reports a selection only after the sheet state has been asked
 * to hide.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowBottomSheetSelectNationality(
    localize: LocalizedStringProvider,
    list: List<CountryPayload>,
    onSelected: (CountryPayload) -> Unit,
    onDismiss: () -> Unit,
) {

    // This state is used only by the tap handler below. It is not passed to the dialog, which
    // takes its expanded start from behaviorProperties.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Scope tied to this composable, used to run the suspending hide from the non-suspending tap
    // callback.
    val scope = rememberCoroutineScope()

    // Back press and outside taps both route through onDismissRequest to onDismiss without any
    // selection. The sheet opens fully expanded over a dimmed background.
    BottomSheetDialog(
        onDismissRequest = { onDismiss() },
        properties = BottomSheetDialogProperties(
            shouldDismissOnBackPress = true,
            shouldDismissOnClickOutside = true,
            shouldDimBackground = true,
            behaviorProperties = BottomSheetBehaviorProperties(state = BottomSheetBehaviorProperties.State.Expanded)
        ),
    ) {
        BottomSheetSelectNationality(
            localize = localize,
            list = list,
            onClick = { country ->
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // invokeOnCompletion runs whether the hide finished or was cancelled. This
                    // check lets the selection go through only when the state reports it is no
                    // longer visible.
                    if (!sheetState.isVisible) {
                        // Selection is delivered before dismissal, so a caller that removes the
                        // dialog in onDismiss has already received the country.
                        onSelected.invoke(country)
                        onDismiss.invoke()
                    }
                }
            }
        )
    }
}
