/*
 * Shows a searchable country list inside a bottom sheet dialog and reports the row the user taps.
 * ShowBottomSheetSelectCountryCode hosts the dialog and passes a tap first to onDismiss and then
 * to onSelected. BottomSheetSelectCountryCode keeps the search text and the filtered rows as
 * remembered state, rebuilds the rows on each text change, and draws them under letter headers.
 * ItemCountryCode draws one row. The full input list shows until the user types, and the row whose
 * countryCode equals the given payload's is marked with a check icon.
 */
package com.elroren.shared.component.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.model.payload.CountryPayload
import com.elroren.resource.R
import com.elroren.shared.component.modifier.onClickable
import com.elroren.shared.component.view.SwdTextField
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography
import com.holix.android.bottomsheetdialog.compose.BottomSheetBehaviorProperties
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialogProperties

import kotlinx.coroutines.launch

/**
 * Closing the dialog always goes through onDismiss. A dismiss request calls it alone, while a
 * tapped row calls onDismiss and then onSelected with that row's payload. payload only decides
 * which row shows the check mark; it is never handed back unless that row is tapped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowBottomSheetSelectCountryCode(
    localize: Localize,
    list: List<CountryPayload>,
    payload: CountryPayload? = null,
    onSelected: (CountryPayload) -> Unit,
    onDismiss: () -> Unit
) {
    // Used only to call hide() when a row is tapped; its isVisible reading after hide() finishes
    // decides whether the selection is reported.
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The scope is tied to this composable, so a pending hide coroutine is cancelled if the dialog
    // leaves composition.
    val scope = rememberCoroutineScope()
    // These properties are built again on each recomposition rather than remembered;
    // behaviorProperties open the sheet in the Expanded state and keep it draggable.
    val bottomSheetProperties = BottomSheetDialogProperties(
        true,
        true,
        true,
        true,
        behaviorProperties = BottomSheetBehaviorProperties(
            state = BottomSheetBehaviorProperties.State.Expanded,
            isDraggable = true
        ),
    )
    // The dialog comes from the bottomsheetdialog library, named in full. Any dismissal the dialog
    // requests on its own only calls onDismiss and carries no selection.
    com.holix.android.bottomsheetdialog.compose.BottomSheetDialog(
        onDismissRequest = {
            onDismiss()
        },
        bottomSheetProperties,
    ) {
        // Each tap starts hide() and attaches the callbacks through invokeOnCompletion. That
        // handler also runs if the job is cancelled, so the isVisible check below is what lets the
        // selection through.
        BottomSheetSelectCountryCode(
            localize = localize,
            list = list,
            payload = payload
        ) { data ->
            scope.launch { modalBottomSheetState.hide() }.invokeOnCompletion {
                // The callbacks fire only when the state reads not visible once the hide job ends.
                // onDismiss runs before onSelected, so the caller can close the dialog first and
                // then apply the chosen country.
                if (!modalBottomSheetState.isVisible) {
                    onDismiss()
                    onSelected(data)
                }
            }
        }
    }
}

/**
 * The search text and filtered rows are kept here with remember. Both start empty again whenever
 * this composable leaves composition and is shown anew.
 */
@Composable
private fun BottomSheetSelectCountryCode(
    localize: Localize,
    list: List<CountryPayload> = ArrayList(),
    payload: CountryPayload? = null,
    onClick: (CountryPayload) -> Unit,
) {
    // This list is changed in place with clear and addAll and never reassigned, so it does not
    // trigger recomposition by itself. The new rows reach the LazyColumn because searchTxt is
    // written in the same callback. An empty list means either no typing yet or no match, and the
    // LazyColumn tells these apart with searchTxt.
    var filtersData by remember { mutableStateOf<MutableList<CountryPayload>>(ArrayList()) }
    var searchTxt by remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = AppColor.white,
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
            )
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A 50 by 5 dp rounded bar centred at the top of the sheet. It is drawn only as a handle
        // and has no drag handling of its own.
        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .align(Alignment.CenterHorizontally)
                .width(width = 50.dp)
                .height(5.dp)
                .background(
                    color = AppColor.accent3,
                    shape = RoundedCornerShape(8.dp)
                )
        )

        // Every visible string here, the search placeholder and the empty message come from
        // localize by key.
        Text(
            text = localize.byKey("country_code_title"),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
            style = AppTypography.subHeadBold.copy(
                color = AppColor.primary100
            )
        )

        // Filtering runs synchronously on every keystroke over the whole input list, not over the
        // previous result, so deleting characters widens the match again.
        SwdTextField(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            placeholder = localize.byKey("country_code_search"),
            value = searchTxt,
            leadingIcon = {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_search),
                    contentDescription = ""
                )
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            onTextChanged = { txt ->
                searchTxt = txt
                filtersData.clear()
                // Prefix match on any of the country's names or codes
                val arrayListData = list.filter {
                    // Fields are compared in lowercase, and null fields never match. For example,
                    // "+4" keeps United Kingdom through callingCountryCode "+44", and "ca" keeps
                    // Canada through its name, countryCode and nationality.
                    listOf(
                        it.name,
                        it.nationalityName,
                        it.callingCountryCode,
                        it.countryCode,
                        it.nameNative,
                    ).any { field ->
                        field?.lowercase()?.startsWith(searchTxt.lowercase()) == true
                    }
                }
                if (searchTxt.isEmpty()) {
                    // A cleared search restores the whole list. This includes entries whose five
                    // fields are all null, which the prefix filter would drop because startsWith
                    // only runs on non-null fields.
                    filtersData.addAll(list)
                } else {
                    // A search with no match leaves filtersData empty; together with a non-empty
                    // searchTxt, that leads to the no-result message below.
                    filtersData.addAll(arrayListData)
                }
            }
        )

        // spacedBy(0.dp) leaves the rows touching, so the dividers alone separate them.
        LazyColumn(
            modifier = Modifier.padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            // This picks what to show. It is the full list before any typing or after clearing, an
            // empty list when a search matched nothing, and the filtered rows otherwise. An empty
            // input list also ends up here as empty, which shows the no-result text.
            val emptyListData =
                if (filtersData.isEmpty()) (if (searchTxt.isEmpty()) list else ArrayList()) else filtersData

            if (emptyListData.isEmpty()) {
                item {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 34.dp)
                            .align(Alignment.CenterHorizontally),
                        text = localize.byKey("no_search_result"),
                        style = AppTypography.subHeadBold.copy(
                            color = AppColor.primary100
                        ),
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                // This is reached only when emptyListData is non-empty, so an empty filtersData
                // here means searchTxt is empty and the full list is wanted.
                val listData = if (filtersData.isEmpty()) list else filtersData
                itemsIndexed(
                    items = listData
                ) { index, item ->
                    // Header letter whenever the first letter of the nationality changes
                    if (index == 0 || item.nationalityName?.getOrNull(0) != listData[index - 1].nationalityName?.getOrNull(
                            0
                        )
                    ) {
                        // The header compares only with the previous row, and the comparison is
                        // case-sensitive. A letter therefore appears once only when rows sharing
                        // it are adjacent. Rows without a nationality share a null key and get an
                        // empty header.
                        Text(
                            text = item.nationalityName?.getOrNull(0)?.toString().orEmpty(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 16.dp,
                                    end = 16.dp,
                                    top = 16.dp,
                                    bottom = 12.dp
                                ),
                            style = AppTypography.bodySemiBold.copy(
                                color = AppColor.black
                            )
                        )
                    }
                    // The click handler is attached before padding, so the whole padded row can be
                    // tapped. The check mark needs a non-empty payload countryCode equal to the
                    // row's. With a null payload no row is marked, and every row sharing that code
                    // is marked.
                    ItemCountryCode(
                        modifier = Modifier
                            .fillMaxWidth()
                            .onClickable {
                                onClick(item)
                            }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        item.callingCountryCode.orEmpty(),
                        item.nationalityName.orEmpty(),
                        (item.countryCode == payload?.countryCode && !payload?.countryCode.isNullOrEmpty())
                    )
                    // A divider follows every row, including the last one, before the bottom
                    // spacer.
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = AppColor.accent3
                    )
                }
                // This adds 16 dp after the last row, on top of the LazyColumn's own bottom
                // padding and the Column's 32 dp.
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}

/**
 * Draws one row as "(code)" followed by the name, with a 20 dp check icon only when selected.
 */
@Composable
private fun ItemCountryCode(
    modifier: Modifier,
    code: String,
    text: String,
    selected: Boolean = false,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights split the width left after the icon 0.45 to 1, so the code column gets about
        // 31% of it (0.45 / 1.45). An empty code still renders as "()".
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.45f),
            text = code.let { "($it)" },
            style = AppTypography.bodyRegular.copy(
                color = AppColor.black
            )
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            text = text,
            style = AppTypography.bodyRegular.copy(
                color = AppColor.black
            )
        )
        if (selected) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_check),
                contentDescription = "",
                modifier = Modifier.size(20.dp),
                tint = AppColor.sec120
            )
        }
    }
}

/**
 * Preview of a single unselected row with a click that does nothing.
 */
@Preview
@Composable
private fun PreviewItemCountryCode() {
    ItemCountryCode(
        modifier = Modifier
            .fillMaxWidth()
            .onClickable(
                ripple = AppColor.neutralN4,
            ) {
            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        code = "+66",
        text = "Thailane"
    )
}

/**
 * The preview builds Localize from the preview context's shared preferences and ignores taps.
 * Headers follow the sample order, so "A" heads both Australian and, after Mexican, American.
 */
@Preview
@Composable
private fun PreviewBottomSheetSelectNationalityCode() {
    BottomSheetSelectCountryCode(
        localize = Localize(CommonSharedPreference(LocalContext.current)),
        list = mutableListOf(
            CountryPayload(
                countryId = 4,
                countryCode = "AU",
                name = "Australia",
                nameNative = "Australia",
                callingCountryCode = "+61",
                flag = "https://example.com/flags/au.png",
                nationalityName = "Australian"
            ),
            CountryPayload(
                countryId = 2,
                countryCode = "CA",
                name = "Canada",
                nameNative = "Canada",
                callingCountryCode = "+1",
                flag = "https://example.com/flags/ca.png",
                nationalityName = "Canadian"
            ),
            CountryPayload(
                countryId = 3,
                countryCode = "GB",
                name = "United Kingdom",
                nameNative = "United Kingdom",
                callingCountryCode = "+44",
                flag = "https://example.com/flags/gb.png",
                nationalityName = "British"
            ),
            CountryPayload(
                countryId = 6,
                countryCode = "FR",
                name = "France",
                nameNative = "France",
                callingCountryCode = "+33",
                flag = "https://example.com/flags/fr.png",
                nationalityName = "French"
            ),
            CountryPayload(
                countryId = 7,
                countryCode = "DE",
                name = "Germany",
                nameNative = "Deutschland",
                callingCountryCode = "+49",
                flag = "https://example.com/flags/de.png",
                nationalityName = "German"
            ),
            CountryPayload(
                countryId = 5,
                countryCode = "IN",
                name = "India",
                nameNative = "भारत",
                callingCountryCode = "+91",
                flag = "https://example.com/flags/in.png",
                nationalityName = "Indian"
            ),
            CountryPayload(
                countryId = 8,
                countryCode = "JP",
                name = "Japan",
                nameNative = "日本",
                callingCountryCode = "+81",
                flag = "https://example.com/flags/jp.png",
                nationalityName = "Japanese"
            ),
            CountryPayload(
                countryId = 9,
                countryCode = "MX",
                name = "Mexico",
                nameNative = "México",
                callingCountryCode = "+52",
                flag = "https://example.com/flags/mx.png",
                nationalityName = "Mexican"
            ),
            CountryPayload(
                countryId = 1,
                countryCode = "US",
                name = "United States",
                nameNative = "United States",
                callingCountryCode = "+1",
                flag = "https://example.com/flags/us.png",
                nationalityName = "American"
            ),
            CountryPayload(
                countryId = 10,
                countryCode = "ZA",
                name = "South Africa",
                nameNative = "South Africa",
                callingCountryCode = "+27",
                flag = "https://example.com/flags/za.png",
                nationalityName = "South African"
            ),
        ),
    ) {

    }
}
