/*
 * Builds a phone-number input on top of SwdTextField. It adds a tappable trailing block that shows
 * the calling country code, a down-arrow icon and a divider, and it reduces every edit to its
 * digits before reporting it. The caller owns both the number and the code: it passes them in and
 * hears of changes through onValueChange and onClickCallingCountryCode, so the field shows an edit
 * only once the caller passes the filtered value back as text.
 */
package com.elroren.shared.component.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elroren.shared.component.modifier.onClickable
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

import com.elroren.resource.R

/**
 * A null actions falls back to KeyboardActions.Default further down, so passing null behaves the
 * same as omitting it.
 */
@Composable
fun SwdTextFieldPhoneNumber(
    modifier: Modifier,
    text: String,
    textCallingCountryCode: String,
    placeholder: String? = null,
    label: String? = null,
    error: String? = null,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    actions: KeyboardActions? = KeyboardActions.Default,
    onClickCallingCountryCode: () -> Unit = {},
    onFocusChanged: (Boolean) -> Unit = {},
    onValueChange: (String) -> Unit = {},
) {
    // The focus manager is read here, during composition, because a composition local cannot be
    // read inside the click lambda below.
    val focusManager = LocalFocusManager.current
    // The field uses a phone keyboard with a Done action. The text callback is remembered per
    // onValueChange, so it stays the same instance across recompositions. Any non-digit is
    // stripped, including a leading plus: typing "+66 81-234" reports "6681234".
    SwdTextField(
        modifier = modifier,
        label = label,
        placeholder = placeholder,
        value = text,
        trailingIcon = {
            Row(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .heightIn(min = 56.dp)
                    .onClickable {
                        // Focus is cleared before the caller's handler runs, so editing ends and
                        // the keyboard can close before, for example, a country picker opens.
                        focusManager.clearFocus()
                        onClickCallingCountryCode.invoke()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Spacer(Modifier.width(12.dp))
                Text(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    text = textCallingCountryCode,
                    color = AppColor.black,
                    style = AppTypography.bodyLargeRegular.copy(color = AppColor.black)
                )
                Spacer(Modifier.width(4.dp))
                Icon(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_down),
                    contentDescription = "",
                    tint = AppColor.black,
                )
                Spacer(Modifier.width(8.dp))
                // The divider follows the error state. A null or empty error gives the neutral
                // colour, and any other text gives the error colour.
                VerticalDivider(
                    modifier = Modifier
                        .height(56.dp),
                    thickness = 1.dp,
                    color = if (error.isNullOrEmpty()) AppColor.neutralN6 else AppColor.error,
                )
            }
        },
        maxLines = 1,
        enabled = enabled,
        error = error,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done
        ),
        keyboardActions = actions ?: KeyboardActions.Default,
        onFocusChanged = onFocusChanged,
        // Only digits are passed on to the caller
        onTextChanged = remember(onValueChange) {
            { value: String ->
                onValueChange(
                    value
                        .filter { char ->
                            char.isDigit()
                        }
                )
            }
        }
    )
}

@Preview(showBackground = true)
@Composable
private fun TextFieldPhoneNumberPreview(
) {
    // The preview shows the empty-number state with a sample code and no-op callbacks, so typing
    // in it never changes the shown text.
    SwdTextFieldPhoneNumber(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        text = "",
        textCallingCountryCode = "+66",
        placeholder = "Phone Number",
        error = null,
        onClickCallingCountryCode = {},
        onFocusChanged = {},
        onValueChange = {}
    )
}
