/*
 * Renders one consent setting as an outlined card with rounded corners. The card can show a bold
 * title, a subtitle drawn by SwdSpannable with the given annotations, and a row of radio options.
 * ConsentSettingItem builds the card and passes the options to the private RadioGroupSelection.
 * RadioGroupSelection keeps its own remembered selection and reports each tap as an index and a
 * label. Any string that SwdSpannable passes to its onClick goes on to onClickableText. The
 * preview functions show the plain, annotated and option variants.
 */
package com.elroren.profile.screen.setting_consent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elroren.shared.component.view.StringAnnotation
import com.elroren.shared.component.view.SwdSpannable
import com.elroren.shared.component.view.SwdSpannableDefaults
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * Every parameter has a default, and a null title, subtitle or options list skips that part of the
 * card. stringsAnnotations may also be null, because the subtitle call turns it into an empty list
 * with orEmpty.
 */
@Composable
fun ConsentSettingItem(
    modifier: Modifier = Modifier,
    textTitle: String? = null,
    textSubTitle: String? = null,
    stringsAnnotations: List<StringAnnotation>? = emptyList(),
    options: List<String>? = null,
    optionsSelected: Int = 0,
    onClickableText: ((String) -> Unit)? = null,
    onSelectedOption: ((Int, String) -> Unit)? = null,
) {
    OutlinedCard(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, AppColor.neutralN5),
    ) {
        Column(
            modifier = Modifier
                .background(AppColor.white)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The top gap is always 16dp. The bottom gap depends on options: 8dp above and 8dp
            // below the radio row when options exist, or a single 16dp spacer when they don't.
            Spacer(Modifier.height(16.dp))
            if (textTitle != null) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = textTitle,
                    style = AppTypography.bodyLargeBold,
                    color = AppColor.black,
                    textAlign = TextAlign.Left
                )
            }
            // The lambda wraps the optional callback, so SwdSpannable always gets a non-null
            // onClick, and clicks do nothing when onClickableText is null.
            if (textSubTitle != null) {
                SwdSpannable(
                    text = textSubTitle,
                    modifier = Modifier.fillMaxWidth(),
                    style = AppTypography.descriptionRegular,
                    color = AppColor.neutralN3,
                    stringsAnnotations = stringsAnnotations.orEmpty(),
                    onClick = { onClickableText?.invoke(it) }
                )
            }

            if (options != null) {
                Spacer(Modifier.height(8.dp))
                // options[optionsSelected] needs an index in 0 until options.size. An empty list
                // or an out-of-range index throws IndexOutOfBoundsException. For example,
                // listOf("Allow", "Don't Allow") with the default 0 preselects "Allow".
                RadioGroupSelection(
                    modifier = Modifier.padding(horizontal = 0.dp),
                    selected = options[optionsSelected],
                    options = options,
                    onSelect = { index, value ->
                        onSelectedOption?.invoke(index, value)
                    })
                Spacer(Modifier.height(8.dp))
            } else {
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

@Composable
private fun RadioGroupSelection(
    modifier: Modifier = Modifier,
    options: List<String> = emptyList(),
    selected: String,
    onSelect: ((Int, String) -> Unit)? = null
) {
    // remember has no key, so selected only sets the first value. If the caller later passes a
    // different selected, the shown choice does not reset; it keeps the last tapped option.
    // Selection is matched by string equality, so duplicate labels would all appear selected
    // together.
    val state = remember { mutableStateOf(selected) }

    Row(
        modifier = modifier.fillMaxWidth().background(AppColor.white),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each option gets weight(1f), so the width is split evenly: two options take half each.
        options.forEachIndexed { index, option ->
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The local state is updated before the callback runs, so the tapped button shows
                // as selected even when onSelect is null.
                RadioButton(
                    selected = (state.value == option),
                    onClick = {
                        state.value = option
                        onSelect?.invoke(index, option)
                    },
                    modifier = Modifier,
                    colors = RadioButtonColors(
                        selectedColor = AppColor.black,
                        unselectedColor = AppColor.neutralN5,
                        disabledSelectedColor = AppColor.neutralN5,
                        disabledUnselectedColor = AppColor.neutralN5,
                    ),
                )
                // Inside the weighted row, fillMaxWidth takes the width left after the radio
                // button. CenterVertically overrides the row's Top alignment so the label lines up
                // with the button.
                Text(
                    modifier = Modifier.fillMaxWidth().align(Alignment.CenterVertically),
                    text = option,
                    style = AppTypography.descriptionRegular,
                    color = AppColor.black,
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}

/**
 * Previews the radio row alone with the second option preselected and an empty selection callback.
 */
@Composable
@Preview(widthDp = 200, heightDp = 80)
private fun RadioGroupSelectionPreview() {
    val options = listOf("Allow", "Don't Allow")
    RadioGroupSelection(
        options = options,
        selected = options[1],
        onSelect = { _,_ -> }
    )
}

/**
 * Previews a card with no annotations and no options, so it ends with the 16dp bottom spacer.
 */
@Composable
@Preview(showBackground = true)
private fun ConsentSettingItemPreview() {
    ConsentSettingItem(
        textTitle = "Terms and Conditions",
        textSubTitle = "I give consent that Skyport Companion App may retain and process my usage behaviors to understand how people used the application. " +
                "The developer can make the app more intuitive and create new features to better suit my needs.",
    )
}

@Composable
@Preview(showBackground = true)
private fun ConsentSettingSpanTextItemPreview() {
    // Previews annotated subtitle text; each string that SwdSpannable reports on click is printed.
    ConsentSettingItem(
        textTitle = "Terms and Conditions",
        textSubTitle = "I give consent that Skyport Companion App may retain and process my usage behaviors to understand how people used the application. " +
                "The developer can make the app more intuitive and create new features to better suit my needs.",
        stringsAnnotations = listOf(
            StringAnnotation(
                tag = "consent",
                annotation = "consent",
                style = SwdSpannableDefaults.spanStyle()
            ),
            StringAnnotation(
                tag = "Skyport Companion",
                annotation = "Skyport Companion",
                style = SwdSpannableDefaults.spanStyle()
            )
        ),
        onClickableText = { println(it) }
    )
}

@Composable
@Preview(showBackground = true)
private fun ConsentSettingOptionItemPreview() {
    // Previews the option row; with optionsSelected left at 0, the first option starts selected.
    ConsentSettingItem(
        textTitle = "Terms and Conditions",
        textSubTitle = "I give consent that Skyport Companion App may retain and process my usage behaviors to understand how people used the application. " +
                "The developer can make the app more intuitive and create new features to better suit my needs.",
        options = listOf("Allow", "Don't Allow"),
    )
}
