/*
 * Draws a stateless checkbox row made of a checked or unchecked vector icon, an 8 dp gap and a
 * text label, and reports the toggled value when the icon is tapped.
 */
package com.elroren.shared.component.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.elroren.resource.R
import com.elroren.shared.component.modifier.onClickable
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

@Composable
fun SwdCheckBox(
    modifier: Modifier,
    checked: Boolean,
    text: String = "",
    onCheckedChange: ((Boolean) -> Unit)
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            imageVector = if (checked) {
                ImageVector.vectorResource(id = R.drawable.ic_checkbox_activate)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_checkbox_inactivate)
            },
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically).onClickable {
                // Sends the negated state, so a tap while checked is true passes false, and the
                // caller must store it.
                onCheckedChange.invoke(!checked)
            }
        )

        Spacer(modifier = Modifier.size(size = 8.dp))

        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = text,
            style = AppTypography.descriptionRegular.copy(
                color = AppColor.neutralN1,
                textAlign = TextAlign.Start
            )
        )
    }
}
