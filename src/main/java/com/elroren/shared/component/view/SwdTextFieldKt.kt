/*
 * SwdTextField draws a Material3 TextField with a rounded 8dp border and an error row that slides
 * in below it, and a preview shows it with sample values. The field holds no text of its own: the
 * caller passes value, edits come back through onTextChanged, and the caller must send the new
 * value back in. A local focus flag drives the border colour, the label size and the clear button,
 * and focus changes are reported through onFocusChanged. Press releases on the field reach onClick
 * through a remembered interaction source.
 */
package com.elroren.shared.component.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elroren.resource.R
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * Border colour is chosen in a fixed order: focus first, then error, then neutral. A focused field
 * with an error therefore shows a black border, not the error colour. The background is filled
 * only when enabled is false.
 */
@Composable
fun SwdTextField(
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    value: String = "",
    showClear: Boolean = true,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    maxLines: Int = Int.MAX_VALUE,
    maxLength: Int = Int.MAX_VALUE,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    error: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    keyboardActions: KeyboardActions = KeyboardActions(),
    onClick: () -> Unit = {},
    onFocusChanged: (Boolean) -> Unit = {},
    onTextChanged: (String) -> Unit = {}
) {

    // The flag starts false, so the field counts as unfocused until the first focus callback
    // arrives. It is the only state this composable keeps.
    var isFocused by remember {
        mutableStateOf(false)
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null error and an empty string both count as no error, so passing "" hides the error
        // row and the error styling.
        val isError = error.isNullOrEmpty().not()
        // An edit longer than maxLength is dropped whole, not cut short. For example, with
        // maxLength 5 and value "abc", pasting "def" gives "abcdef" (6 characters), so
        // onTextChanged is not called and the field keeps showing "abc".
        TextField(
            value = value,
            onValueChange = {
                if (it.length <= maxLength)
                    onTextChanged(it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(56.dp)
                .background(
                    color = if (enabled) Color.Transparent else AppColor.neutralN6,
                    shape = RoundedCornerShape(8.dp)
                )
                .border(
                    width = 1.dp,
                    color = if (isFocused) AppColor.black else if (isError) AppColor.error else AppColor.neutralN6,
                    shape = RoundedCornerShape(8.dp)
                )
                .onFocusChanged { focusState ->
                    if (isFocused != focusState.isFocused) {
                        // This check runs before the flag is updated on the next line, so the
                        // callback fires only on a real change. If the two steps were swapped, the
                        // check would always be false and the callback would never fire.
                        onFocusChanged(focusState.isFocused)
                    }
                    // Writing the flag recomposes the field, which updates the border colour, the
                    // label style and the clear button.
                    isFocused = focusState.isFocused
                }
                .padding(vertical = 0.dp),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = AppTypography.bodyLargeRegular,
            label = if (label != null && placeholder == null) {
                {
                    // The label appears only when no placeholder is given. It shrinks to the
                    // smaller description style once the field is focused or holds text, and
                    // otherwise uses the same style as the typed text.
                    Text(
                        text = label,
                        modifier = Modifier.padding(0.dp),
                        style = if (isFocused || value.isNotEmpty()) AppTypography.descriptionRegular else AppTypography.bodyLargeRegular
                    )
                }
            } else null,
            placeholder = if (placeholder != null) {
                {
                    // A placeholder, when given, takes the place of the label, so passing both
                    // shows only the placeholder.
                    Text(
                        text = placeholder,
                        modifier = Modifier.padding(0.dp),
                        style = AppTypography.bodyLargeRegular
                    )
                }
            } else null,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon ?: if (showClear && isFocused && value.isNotEmpty() && !readOnly) {
                {
                    // The built-in clear button is used only when the caller passes no
                    // trailingIcon. It also needs showClear to be true, the field to be focused,
                    // the value to be non-empty and the field not to be read-only. Any non-null
                    // trailingIcon, even an empty lambda, replaces it.
                    SwdImage(
                        modifier = Modifier.size(24.dp)
                            .background(
                                color = AppColor.neutralN5,
                                shape = CircleShape
                            )
                            .padding(4.dp)
                            .clickable {
                                // Clearing sends "" straight to onTextChanged without going
                                // through onValueChange. The shown text only empties once the
                                // caller passes the new value back in.
                                onTextChanged("")
                            },
                        data = R.drawable.ic_twotone_close,
                        type = SwdImageType.NONE,
                        colorFilter = ColorFilter.tint(AppColor.black)
                    )
                }
            } else null,
            isError = isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = false,
            maxLines = maxLines,
            colors = TextFieldDefaults.colors(
                focusedTextColor = AppColor.black,
                disabledTextColor = AppColor.neutralN3,
                unfocusedTextColor = AppColor.black,
                errorIndicatorColor = Color.Transparent,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                errorContainerColor = Color.Transparent,
                cursorColor = AppColor.sec120,
                errorCursorColor = AppColor.error,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorTextColor = AppColor.black,
                focusedLabelColor = AppColor.neutralN3,
                unfocusedLabelColor = AppColor.neutralN3,
                disabledLabelColor = AppColor.neutralN3,
                errorLabelColor = AppColor.error,
                focusedPlaceholderColor = AppColor.neutralN3,
                unfocusedPlaceholderColor = AppColor.neutralN3,
                disabledPlaceholderColor = AppColor.neutralN3,
                errorPlaceholderColor = AppColor.neutralN3,
                focusedSupportingTextColor = Color.Unspecified,
                unfocusedSupportingTextColor = Color.Unspecified,
                disabledSupportingTextColor = Color.Unspecified,
                errorSupportingTextColor = AppColor.error,
                focusedPrefixColor = Color.Unspecified,
                unfocusedPrefixColor = Color.Unspecified,
                disabledPrefixColor = Color.Unspecified,
                errorPrefixColor = Color.Unspecified,
                focusedSuffixColor = Color.Unspecified,
                unfocusedSuffixColor = Color.Unspecified,
                disabledSuffixColor = Color.Unspecified,
                errorSuffixColor = Color.Unspecified,
                disabledLeadingIconColor = AppColor.neutralN3,
                errorLeadingIconColor = AppColor.error,
                focusedLeadingIconColor = AppColor.black,
                unfocusedLeadingIconColor = AppColor.neutralN3,
                disabledTrailingIconColor = AppColor.neutralN3,
                errorTrailingIconColor = AppColor.error,
                focusedTrailingIconColor = AppColor.black,
                unfocusedTrailingIconColor = AppColor.neutralN3
            ),
            // Forwards press releases on the field to onClick
            interactionSource = remember { MutableInteractionSource() }.also { interactionSource ->
                val currentOnClick by rememberUpdatedState(onClick)
                // The effect is cancelled when the field leaves composition, and that ends the
                // collection.
                LaunchedEffect(interactionSource) {
                    // Runs for as long as this composable stays composed. The key is a remembered
                    // source, so the collector starts only once and calls the latest onClick.
                    interactionSource.interactions.collect {
                        // Only a Release counts as a click. A press that ends in
                        // PressInteraction.Cancel does not call onClick.
                        if (it is PressInteraction.Release) {
                            // Reading the value through rememberUpdatedState means a new onClick
                            // passed on recomposition is used without restarting the collector.
                            currentOnClick()
                        }
                    }
                }
            }
        )
        // The row animates in and out as isError changes, so setting or clearing error needs no
        // extra handling here.
        AnimatedVisibility(visible = isError) {
            Row(
                modifier = Modifier
                    .padding(start = 12.dp, top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The close drawable is reused here as the error icon, tinted with the error
                // colour. The empty contentDescription gives it no spoken label.
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_twotone_close),
                    contentDescription = "",
                    tint = AppColor.error
                )
                // The message uses the caption style with its colour replaced by the error colour,
                // leaving its other text settings unchanged.
                Text(
                    text = error.toString(),
                    style = AppTypography.captionRegular
                        .copy(
                            color = AppColor.error
                        )
                )
            }
        }
    }
}

/**
 * The preview passes both a label and a placeholder, so only the placeholder is drawn. Its empty
 * trailingIcon lambda fills the trailing slot.
 */
@Preview
@Composable
fun PreviewTextField() {

    // Because error is non-empty, the preview shows the error row and the error label and icon
    // colours, while the unfocused border uses the error colour.
    SwdTextField(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        label = "Label",
        placeholder = "placeHolder",
        showClear = false,
        trailingIcon = {
        },
        error = "Please fill out this"
    )
}
