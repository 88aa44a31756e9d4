/*
 * Wraps the Material3 TextField in a styled input with a single-pixel rounded outline, an optional
 * clear button, and an animated error row underneath. The caller owns the text: the field shows
 * `value` and hands every accepted edit, or a clear request, back through `onValueChange`. Focus
 * is kept locally in `isFocused`, which drives the outline color, whether the clear button shows,
 * and whether keyboard visibility is reported. A non-empty `supportingText` switches the field
 * into its error state. It also reveals that text below the field with a close icon. Presses on
 * the field reach `onClick` through a remembered interaction source.
 */
package com.elroren.core_ui.component.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elroren.core_ui.R

import com.elroren.shared.component.view.SwdImage
import com.elroren.shared.component.view.SwdImageType

import com.elroren.theme.Colors as ColorApp
import com.elroren.theme.CursorPrimary
import com.elroren.theme.Colors.NeutralBlack
import com.elroren.theme.TextPrimary

@Composable
fun SwdTextField(
    modifier: Modifier,
    placeholder:String? = null,
    label:String? = null,
    value:String="",
    showClear:Boolean = true,
    visualTransformation: VisualTransformation= VisualTransformation.None,
    leadingIcon:@Composable (() -> Unit)?=null,
    trailingIcon:@Composable (() -> Unit)?=null,
    maxLines:Int=Int.MAX_VALUE,
    maxLength:Int=Int.MAX_VALUE,
    singleLine:Boolean=true,
    readOnly:Boolean=false,
    enabled:Boolean=true,
    supportingText:String?=null,
    keyboardOptions: KeyboardOptions=KeyboardOptions(),
    keyboardActions: KeyboardActions=KeyboardActions(),
    onClick:()->Unit={},
    onFocusChanged: (Boolean) -> Unit = {},
    onImeVisibilityChanged: (isVisible: Boolean) -> Unit = {},
    onValueChange: (String) -> Unit = {}) {

    // Written only by the onFocusChanged modifier; read during composition, so a focus change
    // recomposes the outline and trailing icon.
    val isFocused = remember { mutableStateOf(false) }
    // The keyboard counts as visible whenever its bottom inset is above zero pixels; this is
    // re-read on each recomposition, and the effect below restarts whenever the result flips.
    val isImeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0

    // Report IME visibility changes only while this field has focus
    LaunchedEffect(isImeVisible) {
        // Because each branch also needs focus, the keyboard toggling while another field is
        // focused is never reported here.
        if (isImeVisible) {
            if (isFocused.value) {
                onImeVisibilityChanged(true)
            }
        } else if (isFocused.value) {
            onImeVisibilityChanged(false)
        }
    }

    // The text field and its error row are stacked, so the row pushes later content down when it
    // animates in.
    Column(modifier = modifier) {
        TextField(
            value = value,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 56.dp)
                .background(
                    if (enabled) Color.Transparent else Color(0xFFEBEEF2),
                    RoundedCornerShape(8.dp)
                )
                .border(
                    1.dp,
                    if (isFocused.value) {
                        // Focus outranks error when picking the border color. For example, with
                        // supportingText "Required" the outline uses the error color until the
                        // user focuses the field, and then it uses NeutralBlack.
                        ColorApp.NeutralBlack
                    } else if (!supportingText.isNullOrEmpty()) {
                        // This is the same color passed as errorCursorColor and the error icon
                        // colors, so the outline matches the isError styling.
                        Color(0xFFFC4B50)
                    } else {
                        // The idle outline uses the same color as the disabled background.
                        Color(0xFFEBEEF2)
                    },
                    RoundedCornerShape(8.dp)
                )
                .onFocusChanged {
                    // This updates local state before telling the caller, so the border and clear
                    // button already reflect the new focus by the next frame.
                    isFocused.value = it.isFocused
                    onFocusChanged(it.isFocused)
                }
                .padding(vertical = 0.dp),
            enabled = enabled,
            readOnly = readOnly,
            // The first text acts as the floating label only when no second text is given
            label = if (placeholder != null && label == null) {
                {
                    // With placeholder = "Name" and label = null, "Name" floats above the text
                    // once the field is focused or filled.
                    Text(
                        text = placeholder,
                        modifier = Modifier.padding(0.dp),
                        fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                        maxLines = maxLines
                    )
                }
            } else null,
            placeholder = if (label != null) {
                {
                    // Whenever `label` is set, its text shows only while the field is empty, and
                    // the `placeholder` argument is dropped entirely.
                    Text(
                        text = label,
                        modifier = Modifier.padding(0.dp),
                        maxLines = maxLines,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                            lineHeight = 23.sp
                        )
                    )
                }
            } else null,
            textStyle = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
                fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                lineHeight = 23.sp
            ),
            // A clear button replaces the missing trailing icon while the focused field has text
            trailingIcon = trailingIcon ?: if (showClear && isFocused.value && value.isNotEmpty() && !readOnly) {
                {
                    // Tapping calls the caller's callback with an empty string rather than
                    // clearing anything itself; the field empties only when the caller passes back
                    // a new value.
                    SwdImage(
                        Modifier
                            .size(24.dp)
                            .background(Color(0xFFDADEE3), CircleShape)
                            .padding(4.dp)
                            .clickable { onValueChange("") },
                        R.drawable.ic_twotone_close,
                        SwdImageType.NONE,
                        colorFilter = ColorFilter.tint(ColorApp.NeutralBlack)
                    )
                }
            } else null,
            leadingIcon = leadingIcon,
            isError = !supportingText.isNullOrEmpty(),
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            colors = TextFieldDefaults.colors(
                focusedTextColor = TextPrimary,
                unfocusedTextColor = TextPrimary,
                disabledTextColor = Color(0xFF9BA2AE),
                errorTextColor = TextPrimary,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                errorContainerColor = Color.Transparent,
                cursorColor = CursorPrimary,
                errorCursorColor = Color(0xFFFC4B50),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
                focusedLeadingIconColor = TextPrimary,
                unfocusedLeadingIconColor = Color(0xFF9BA2AE),
                disabledLeadingIconColor = Color(0xFF9BA2AE),
                errorLeadingIconColor = Color(0xFFFC4B50),
                focusedTrailingIconColor = TextPrimary,
                unfocusedTrailingIconColor = Color(0xFF9BA2AE),
                disabledTrailingIconColor = Color(0xFF9BA2AE),
                errorTrailingIconColor = Color(0xFFFC4B50),
                focusedLabelColor = Color(0xFF9BA2AE),
                unfocusedLabelColor = Color(0xFF9BA2AE),
                disabledLabelColor = Color(0xFF9BA2AE),
                errorLabelColor = Color(0xFFFC4B50),
                focusedPlaceholderColor = Color(0xFF9BA2AE),
                unfocusedPlaceholderColor = Color(0xFF9BA2AE),
                disabledPlaceholderColor = Color(0xFF9BA2AE),
                errorPlaceholderColor = Color(0xFF9BA2AE),
                errorSupportingTextColor = Color(0xFFFC4B50),
            ),
            // Forward presses on the field to onClick
            interactionSource = remember { MutableInteractionSource() }.also { interactionSource ->
                val currentOnClick = rememberUpdatedState(onClick)
                // Keying the effect on the remembered source means it is not restarted when
                // onClick changes; rememberUpdatedState supplies the newest lambda instead.
                LaunchedEffect(interactionSource) {
                    // The source is remembered, so this collector starts once and runs for as long
                    // as the field is composed; it calls the latest onClick.
                    interactionSource.interactions.collect {
                        // The callback fires once per completed tap. A press that ends in Cancel,
                        // such as a drag off the field, does not trigger it.
                        if (it is PressInteraction.Release) {
                            currentOnClick.value()
                        }
                    }
                }
            },
            onValueChange = {
                if (it.length <= maxLength) {
                    // An edit longer than the limit is rejected whole rather than truncated. With
                    // maxLength = 5 and value "abcd", pasting "xyz" yields "abcdxyz" (7
                    // characters), so the callback is skipped and "abcd" stays.
                    onValueChange(it)
                }
            },
        )

        // This uses the same condition as isError and the error border, so the message, outline
        // and error colors appear together.
        AnimatedVisibility(visible = !supportingText.isNullOrEmpty()) {
            Row(
                modifier = Modifier.padding(start = 12.dp, top = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The error row reuses the close drawable from the clear button, tinted with the
                // error color.
                Icon(
                    painter = painterResource(R.drawable.ic_twotone_close),
                    contentDescription = "",
                    tint = Color(0xFFFC4B50)
                )
                // The font size is smaller than the field's 16 sp text. The color is applied
                // through copy on top of the base style.
                Text(
                    text = supportingText.toString(),
                    style = TextStyle(
                        fontSize = 10.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                        lineHeight = 14.sp
                    ).copy(color = Color(0xFFFC4B50))
                )
            }
        }
    }
}
