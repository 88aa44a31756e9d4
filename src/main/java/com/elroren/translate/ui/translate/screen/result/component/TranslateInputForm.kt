/*
 * Composables for a translation result screen: an editable input box and a read-only output box.
 * Both share the same grey title style, white rounded card look and Noto Sans Thai body text. The
 * input form does not hold its own text: it shows whatever value it is given and reports each edit
 * through onValueChange, so the caller must pass the new text back in as value or typing shows no
 * change. The output form draws plain text and copies it to the clipboard on a long press.
 */
package com.elroren.translate.ui.translate.screen.result.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elroren.translate.R

@Composable
fun TranslateInputForm(
    modifier: Modifier = Modifier,
    title: String? = null,
    value: String? = null,
    isEnabled: Boolean = true,
    isReadOnly: Boolean = false,
    valueColor: Color = Color(0xFF0E1013),
    onValueChange: (String) -> Unit = {},
) = Column(
    modifier = modifier.fillMaxWidth(),
) {
    // The title and its 8dp spacer show only for a non-empty title; both null and "" hide them.
    if (title?.isNotEmpty() == true) {
        Text(
            title,
            color = Color(0xFF9BA2AE),
            style = TextStyle(
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                fontWeight = FontWeight(400),
                lineHeight = 20.sp,
            )
        )
        Spacer(Modifier.height(8.dp))
    }
    // A null value is shown as an empty field, and the box is at least 120dp tall.
    OutlinedTextField(
        value = value ?: "",
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, Color(0xFFEBEEF2), RoundedCornerShape(8.dp))
            .defaultMinSize(minHeight = 120.dp),
        enabled = isEnabled,
        readOnly = isReadOnly,
        textStyle = TextStyle(
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
            fontWeight = FontWeight(400),
            lineHeight = 25.sp,
            color = valueColor
        ),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = Color(0xFF0E1013),
            unfocusedTextColor = Color(0xFF0E1013),
            focusedContainerColor = Color.White,
            unfocusedContainerColor = Color.White,
            focusedBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent,
            cursorColor = Color(0xFF0E1013)
        ),
        shape = RoundedCornerShape(8.dp),
    )
}

@Composable
fun TranslateOutputForm(
    modifier: Modifier = Modifier,
    title: String? = null,
    value: String? = null,
    valueColor: Color = Color(0xFF6F7A8C),
) {
    // The clipboard manager is read here during composition because the long-press callback runs
    // outside composition, where CompositionLocals cannot be read.
    val clipboardManager = LocalClipboardManager.current
    // spacedBy puts an 8dp gap between the title and the box only when the title is present, which
    // matches the Spacer in the input form.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (title?.isNotEmpty() == true)
            Text(
                title,
                color = Color(0xFF9BA2AE),
                style = TextStyle(
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                    fontWeight = FontWeight(400),
                    lineHeight = 20.sp,
                )
            )
        // Background and border come before padding in the chain, so they cover the full box and
        // the 16dp padding sits inside them.
        Text(
            value ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 120.dp)
                .background(Color.White, RoundedCornerShape(8.dp))
                .border(1.dp, Color(0xFFEBEEF2), RoundedCornerShape(8.dp))
                .padding(16.dp)
                .pointerInput(value) {
                    // Copy the text to the clipboard on long press
                    detectTapGestures(onLongPress = {
                        if (value != null) {
                            clipboardManager.setText(AnnotatedString(value))
                        }
                    })
                },
            color = valueColor,
            style = TextStyle(
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                fontWeight = FontWeight(400),
                lineHeight = 25.sp,
            ),
        )
    }
}

@Preview("Result Display Box Preview")
@Composable
private fun ResultDisplayFormPreview() {
    // Sample output box with a title, for the design preview.
    TranslateOutputForm(
        title = "Title",
        value = "Output form",
        modifier = Modifier.padding(16.dp)
    )
}

@Preview("Result Input Box Preview")
@Composable
private fun ResultInputFormPreview() {
    // Sample editable input box with a title, for the design preview.
    TranslateInputForm(
        title = "Title",
        value = "Input form",
        modifier = Modifier.padding(16.dp),
        isReadOnly = false,
        valueColor = Color(0xFF0E1013)
    )
}
