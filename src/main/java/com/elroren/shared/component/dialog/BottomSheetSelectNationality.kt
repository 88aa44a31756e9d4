/*
 * Shows a bottom-sheet dialog for picking a nationality from a list of CountryPayload entries,
 * with a search field that narrows the list by name prefix. ShowBottomSheetSelectNationality hosts
 * the content in a dialog that opens expanded; when a row is tapped it hides the sheet and only
 * then reports dismissal and the chosen entry. BottomSheetSelectNationality keeps the search text
 * and a filtered copy of the list, rebuilds that copy on every keystroke, and renders rows under
 * first-letter headers or a no-result message. The preview renders the content with an empty list.
 */
package com.elroren.shared.component.dialog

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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.model.payload.CountryPayload
import com.elroren.shared.component.modifier.onClickable
import com.elroren.shared.component.view.SwdTextField
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography
import com.holix.android.bottomsheetdialog.compose.BottomSheetBehaviorProperties
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialog
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialogProperties
import kotlinx.coroutines.launch

/**
 * onDismiss reaches the caller on two paths: from the dialog's own dismiss request, and after a
 * row has been picked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowBottomSheetSelectNationality(
    localize: Localize,
    list: List<CountryPayload>,
    onSelected: (CountryPayload) -> Unit,
    onDismiss: () -> Unit,
) {
    // Used only to run hide() before the callbacks fire; the true argument makes the state skip
    // the partially expanded stop.
    val sheetState = rememberModalBottomSheetState(true)
    val scope = rememberCoroutineScope()
    BottomSheetDialog(
        onDismissRequest = { onDismiss() },
        properties = BottomSheetDialogProperties(
            true,
            true,
            true,
            behaviorProperties = BottomSheetBehaviorProperties(
                state = BottomSheetBehaviorProperties.State.Expanded,
                isDraggable = true
            ),
        )
    ) {
        BottomSheetSelectNationality(
            localize= localize,
            list = list,
            onClick = { data ->
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // The callbacks run only after the hide coroutine completes and the state
                    // reports the sheet as not visible, so a hide that ends with the sheet still
                    // showing reports nothing.
                    if (!sheetState.isVisible) {
                        // Dismissal is reported first, then the chosen entry.
                        onDismiss()
                        onSelected(data)
                    }
                }
            }
        )
    }
}

@Composable
fun BottomSheetSelectNationality(
    localize: Localize,
    list: List<CountryPayload>,
    onClick: (CountryPayload) -> Unit
) {
    // This list is changed in place and never reassigned; the redraw after a keystroke comes from
    // searchTxt changing in the same handler.
    val filtersData by remember { mutableStateOf(mutableListOf<CountryPayload>()) }
    var searchTxt by remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(
                AppColor.white,
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
            )
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .align(Alignment.CenterHorizontally)
                .width(width = 50.dp)
                .height(height = 5.dp)
                .background(
                    AppColor.accent3,
                    shape = RoundedCornerShape(8.dp)
                )
        )
        Text(
            text = localize.byKey("nationality_title"),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
            style = AppTypography.subHeadBold.copy(
                color = AppColor.primary100
            )
        )
        // The trailing lambda is the change handler and receives each new text value.
        SwdTextField(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            placeholder = localize.byKey("nationality_search"),
            value = searchTxt,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        ) {
            searchTxt = it
            // This is a case-insensitive prefix match on nationalityName, and entries with a null
            // name never match. For example, typing "in" keeps "Indian" and "Indonesian" but not
            // "Finnish".
            val newFilters = list.filter { item ->
                item.nationalityName?.lowercase()?.startsWith(searchTxt.lowercase()) == true
            }
            filtersData.clear()
            // With empty text, the full list is restored rather than the prefix result. The prefix
            // result would keep every non-null name but drop entries whose name is null.
            filtersData.addAll(if (searchTxt.isNotEmpty()) newFilters else list)
        }
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // There are three cases. A non-empty filtered copy is shown as is. An empty copy with
            // search text means nothing matched, so the list is empty. An empty copy with no text
            // means nothing has been typed yet, so the full list is shown.
            val tempData = if (filtersData.isNotEmpty()) filtersData else {
                if (searchTxt.isNotEmpty()) mutableListOf() else list
            }
            if (tempData.isNotEmpty()) {
                // The header check reads the previous entry from filtersData, or from list when
                // that is empty. In every case that reaches this point, that is the same list
                // tempData came from.
                itemsIndexed(tempData) { index, data ->
                    // Letter header whenever the first letter differs from the previous entry
                    if (index == 0 || data.nationalityName?.getOrNull(0) != filtersData.ifEmpty { list }[index - 1].nationalityName?.getOrNull(0)) {
                        // The header shows the single first character. For "Afghan", "Albanian",
                        // "Belgian", an A header precedes Afghan and a B header precedes Belgian.
                        // Characters are compared case-sensitively, so "a" and "A" start separate
                        // groups.
                        Text(
                            text = data.nationalityName?.getOrNull(0)?.toString().orEmpty(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
                            style = AppTypography.bodySemiBold.copy(
                                color = AppColor.black
                            )
                        )
                    }
                    // The whole padded row is the tap target and passes this entry to onClick.
                    Text(
                        text = data.nationalityName.orEmpty(),
                        modifier = Modifier
                            .onClickable(
                                ripple = AppColor.neutralN4,
                                onClick = {
                                    onClick(data)
                                }
                            )
                            .fillMaxWidth()
                            .padding(vertical = 12.dp, horizontal = 16.dp),
                        style = AppTypography.bodyRegular.copy(
                            color = AppColor.black
                        )
                    )
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = AppColor.accent3
                    )
                }
            } else {
                // This message also appears when list itself is empty and nothing has been typed,
                // as in the preview.
                item {
                    Text(
                        text = localize.byKey("no_search_result"),
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .align(Alignment.CenterHorizontally),
                        style = AppTypography.subHeadBold.copy(color = AppColor.primary100)
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewBottomSheetSelectNationality() {
    val context = LocalContext.current
    // Localize is built from shared preferences of the preview context. The empty list passed
    // below makes the preview show the no-result message.
    val localize = Localize(CommonSharedPreference(context))
    BottomSheetSelectNationality(localize, ArrayList()) {}
}
