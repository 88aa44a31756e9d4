/*
 * Renders the two blocks of a translation result screen, an editable text field and a read-only
 * text card, each with an optional or required label above it. ResultInputForm keeps its own copy
 * of the text, seeded once from initialValue, and hands every edit to the caller through
 * onValueChange. ResultDisplayForm holds no state and simply shows whatever textValue the caller
 * passes on each recomposition. Both share the same look: white container, 1dp neutralN6 outline,
 * 8dp rounded corners and a 120dp minimum height.
 */
package com.elroren.translate.ui.translate.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

@Composable
fun ResultInputForm(
    modifier: Modifier,
    title: String? = null,
    initialValue: String? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    onValueChange: (String) -> Unit = {}
) {
    // remember has no key, so initialValue is read only on first composition; a later initialValue
    // from the caller does not replace what is already in the field. A null value is shown as an
    // empty field.
    var textFieldValue by remember { mutableStateOf(initialValue) }

    Column(modifier = modifier.fillMaxWidth()) {
        // A null or empty title drops both the label and its 8dp spacer, so the field starts at
        // the top of the column.
        if (!title.isNullOrEmpty()) {
            Text(
                text = title,
                color = AppColor.neutralN3,
                style = AppTypography.bodyRegular
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // The outline comes from the border modifier while the built-in border colors are
        // transparent, so the outline looks the same whether or not the field has focus. Local
        // state is set before the callback, so typing shows up even if the caller ignores the
        // value.
        OutlinedTextField(
            value = textFieldValue ?: "",
            onValueChange = {
                textFieldValue = it
                onValueChange(it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, AppColor.neutralN6, RoundedCornerShape(8.dp))
                .defaultMinSize(minHeight = 120.dp),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = AppTypography.subHeadSemiRegular,
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = AppColor.black,
                unfocusedTextColor = AppColor.black,
                focusedContainerColor = AppColor.white,
                unfocusedContainerColor = AppColor.white,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent
            )
        )
    }
}

/**
 * Holds no state, so the shown text follows textValue directly.
 */
@Composable
fun ResultDisplayForm(
    modifier: Modifier,
    textLabel: String,
    textValue: String?
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = textLabel,
            color = AppColor.neutralN3,
            style = AppTypography.bodyRegular
        )
        Spacer(modifier = Modifier.height(8.dp))

        OutlinedCard(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 120.dp),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.outlinedCardColors(
                containerColor = AppColor.white
            ),
            border = BorderStroke(1.dp, AppColor.neutralN6)
        ) {
            // A null textValue leaves the card empty but still at least 120dp tall.
            if (textValue != null) {
                Text(
                    text = textValue,
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    color = AppColor.neutralN2,
                    style = AppTypography.subHeadSemiRegular
                )
            }
        }
    }
}

@Preview(backgroundColor = 0xFFFFFFFF, showBackground = true)
@Composable
private fun ResultInputFormPreview() {
    // The positional "Value 2345678" fills the third parameter, initialValue.
    ResultInputForm(
        modifier = Modifier,
        title = "Title",
        "Value 2345678"
    )
}

@Preview(backgroundColor = 0xFFFFFFFF, showBackground = true)
@Composable
private fun ResultDisplayFormPreview() {
    // The positional string fills textValue, the third parameter.
    ResultDisplayForm(
        modifier = Modifier,
        textLabel = "Title",
        "Value 2345678"
    )
}
