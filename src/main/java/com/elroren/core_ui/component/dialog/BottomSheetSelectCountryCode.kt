/*
 * Shows a country calling-code picker inside a bottom sheet dialog.
 * ShowBottomSheetSelectCountryCode opens a BottomSheetDialog in the expanded state and hosts
 * BottomSheetSelectCountryCode inside it. That composable holds the search text and filters the
 * given list on five text fields, ignoring case. It then draws a lazy list with a letter header
 * for each run of nationality names and a check mark on the row matching the current payload.
 * ItemCountryCode draws one row. When a row is picked, the dialog wrapper launches a sheet hide
 * and then reports the choice followed by the dismissal.
 */
package com.elroren.core_ui.component.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elroren.core_ui.component.view.SwdTextField
import com.elroren.model.payload.CountryPayload
import com.holix.android.bottomsheetdialog.compose.BottomSheetBehaviorProperties
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialog
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialogProperties
import com.elroren.shared.component.modifier.onClickable as safeClickable
import kotlinx.coroutines.launch
import com.elroren.common.utils.Localize
import com.elroren.resource.R
import theme.textRegular

/**
 * Dialog wrapper around BottomSheetSelectCountryCode; the dialog's dismiss request and a row pick
 * both end in onDismiss, and a pick calls onSelected first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowBottomSheetSelectCountryCode(
    localize: Localize,
    list: List<CountryPayload>,
    payload: CountryPayload? = null,
    onSelected: (CountryPayload) -> Unit,
    onDismiss: () -> Unit,
) {
    // With skipPartiallyExpanded set, this state has no half-expanded stop; here it is used only
    // for the hide call launched when a row is picked.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    // The behavior properties make the dialog open fully expanded and still draggable; a dismiss
    // request goes straight to onDismiss.
    BottomSheetDialog(
        onDismissRequest = { onDismiss() },
        properties = BottomSheetDialogProperties(
            true,
            true,
            true,
            true,
            behaviorProperties = BottomSheetBehaviorProperties(
                state = BottomSheetBehaviorProperties.State.Expanded,
                isDraggable = true,
            ),
        ),
    ) {
        BottomSheetSelectCountryCode(
            localize = localize,
            list = list,
            payload = payload,
            onSelected = { country ->
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    onSelected(country)
                    onDismiss()
                }
            },
        )
    }
}

/**
 * Sheet content without the dialog, so it can be placed in any container; it reports a pick only
 * through onSelected and never dismisses anything itself.
 */
@Composable
fun BottomSheetSelectCountryCode(
    localize: Localize,
    list: List<CountryPayload> = arrayListOf(),
    payload: CountryPayload? = null,
    onSelected: (CountryPayload) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Held with remember, not rememberSaveable, so the typed search is lost when the activity is
    // recreated.
    var query by remember { mutableStateOf("") }

    // Keyed on query and list, so the filter reruns when either changes. A new list passed in
    // with the same query is filtered again.
    val filteredData = remember(query, list) {
        // An empty query matches every item with at least one non-null field, because contains("")
        // is true. An item whose five fields are all null is dropped even then. Example: typing
        // "Ja" becomes "ja" and keeps an item named "Japan". Kotlin's lowercase() is
        // locale-invariant, so results do not change with the device language.
        list.filter { item ->
            val search = query.lowercase()
            (item.name?.lowercase()?.contains(search) ?: false) ||
                    (item.nationalityName?.lowercase()?.contains(search) ?: false) ||
                    (item.callingCountryCode?.lowercase()?.contains(search) ?: false) ||
                    (item.countryCode?.lowercase()?.contains(search) ?: false) ||
                    (item.nameNative?.lowercase()?.contains(search) ?: false)
        }
    }

    // The background is applied before the bottom padding, so the white rounded surface also
    // covers that 32dp strip. pointerInput is keyed on Unit, so the tap detector is set up once
    // and never restarted.
    Column(
        Modifier
            .fillMaxSize()
            .background(
                color = Color(0xFFFFFFFF),
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
            )
            .padding(bottom = 32.dp)
            .pointerInput(Unit) {
                // Tapping anywhere on the sheet clears the search field's focus
                detectTapGestures(onTap = { focusManager.clearFocus() })
            },
    ) {
        // Drag handle
        Box(
            Modifier
                .padding(top = 24.dp)
                .align(Alignment.CenterHorizontally)
                .width(50.dp)
                .height(5.dp)
                .background(color = Color(0xFFDEE6F6), shape = RoundedCornerShape(8.dp))
        )

        // The title text comes from the localize key lookup, so the text shown depends on what
        // that Localize instance returns.
        Text(
            text = localize.getString("country_code_title"),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight(700),
                fontFamily = FontFamily(Font(R.font.notosansthai_bold)),
                lineHeight = 25.sp,
            ).copy(color = Color(0xFF04304B)),
        )

        // Each edit writes query, which changes the remember key above and reruns the filter on
        // the next recomposition.
        SwdTextField(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            hint = localize.getString("country_code_search"),
            value = query,
            singleLine = true,
            leadingIcon = {
                Icon(imageVector = Icons.Default.Search, contentDescription = null)
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            onValueChange = { query = it },
        )

        LazyColumn(
            modifier = Modifier.padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            // This message item is added only when nothing matches; itemsIndexed below then adds
            // no rows, so the message stands alone.
            if (filteredData.isEmpty()) {
                item {
                    // No search result item
                    Text(
                        text = localize.getString("no_search_result"),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 34.dp)
                            .align(Alignment.CenterHorizontally),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = 18.sp,
                            fontWeight = FontWeight(700),
                            fontFamily = FontFamily(Font(R.font.notosansthai_bold)),
                            lineHeight = 25.sp,
                        ).copy(color = Color(0xFF04304B)),
                    )
                }
            }

            // A header appears on the first row and wherever the first character of
            // nationalityName differs from the row before. Filtering keeps the input order, so one
            // header per letter holds only if the list arrives sorted. Example: "Thai", "Turkish",
            // "Ukrainian" gives headers at index 0 (T) and 2 (U). Chars are compared with case, so
            // "thai" after "Thai" starts a new header. Null names give an empty header, and
            // consecutive nulls share it.
            itemsIndexed(filteredData) { idx, item ->
                val isShowHeader = idx == 0 ||
                        filteredData.getOrNull(idx - 1)?.nationalityName?.firstOrNull() != item.nationalityName?.firstOrNull()

                if (isShowHeader) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp, 16.dp, 16.dp, 12.dp),
                        text = item.nationalityName?.firstOrNull()?.toString().orEmpty(),
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight(600),
                            fontFamily = FontFamily(Font(R.font.notosansthai_semibold)),
                            lineHeight = 20.sp,
                        ).copy(color = Color(0xFF0E1013)),
                    )
                }

                // The click modifier comes before padding, so the touch area includes the 16dp by
                // 12dp inset around the row content.
                ItemCountryCode(
                    modifier = Modifier
                        .fillMaxWidth()
                        .safeClickable {
                            onSelected(item)
                        }
                        .padding(16.dp, 12.dp),
                    callingCode = item.callingCountryCode.orEmpty(),
                    nationality = item.nationalityName.orEmpty(),
                    selected = item.countryCode == payload?.countryCode && !payload?.countryCode.isNullOrEmpty()
                )
                // Drawn after every row, including the last one in the list.
                HorizontalDivider(thickness = 1.dp, color = Color(0xFFDEE6F6))
            }
        }
    }
}

/**
 * One list row: the calling code, the nationality name and, when selected, a 20dp check icon. The
 * unweighted icon is measured first, and the two texts split the remaining width 0.45 to 1, about
 * 31% and 69%.
 */
@Composable
fun ItemCountryCode(
    modifier: Modifier,
    callingCode: String,
    nationality: String,
    selected: Boolean = false,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The parentheses are always added, so an empty calling code shows as "()".
        Text(
            text = "($callingCode)",
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.45f),
            style = textRegular().copy(color = Color(0xFF0E1013)),
        )
        Text(
            text = nationality,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            style = textRegular().copy(color = Color(0xFF0E1013)),
        )
        if (selected) {
            Icon(
                painter = painterResource(R.drawable.ic_check),
                contentDescription = "",
                modifier = Modifier.size(20.dp),
                tint = Color(0xFF46CC8B),
            )
        }
    }
}
