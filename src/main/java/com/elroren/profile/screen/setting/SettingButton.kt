/*
 * Builds the card rows used on a settings screen. One is a navigation row with a leading icon, a
 * label, an optional trailing value and an arrow. The other is a toggle row with an icon, a
 * single-line label, a switch and a description line. Both wrap their content in a rounded
 * outlined card that is clickable as a whole. The toggle row holds no state: the checked value
 * comes in through isSelect and changes leave only through onCheckedChange, so the caller must
 * feed the new value back, as the toggle preview does with a remembered state.
 */
package com.elroren.profile.screen.setting

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.Dp
import androidx.compose.material3.MaterialTheme

import com.elroren.resource.R
import com.elroren.shared.component.modifier.onClickable
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

@Composable
fun SettingImageButton(onClick: () -> Unit, icon: ImageVector, iconSize: Dp = 24.dp, paddingValue: Dp = 16.dp, contentDescription: String = "") {

}

@Preview
@Composable
private fun PreviewSettingTopAppBar() {
    MaterialTheme {
    }
}

/**
 * The whole card calls onItemClick. The icon is a drawable resource ID that must be a vector
 * drawable, since it is loaded through ImageVector.vectorResource.
 */
@Composable
internal fun SettingButton(
    modifier: Modifier = Modifier,
    text: String,
    textEnd: String? = null,
    @DrawableRes icon: Int,
    onItemClick: () -> Unit,
) {
    // The caller's modifier is applied first, so full width and the click handler are always added
    // after whatever the caller passes.
    OutlinedCard(
        modifier = modifier
            .fillMaxWidth()
            .onClickable(onClick = { onItemClick() }),
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, AppColor.neutralN5),
    ) {
        Row(
            Modifier
                .background(AppColor.white)
                .padding(16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(icon),
                contentDescription = null,
                modifier =
                    Modifier
                        .width(24.dp)
                        .height(24.dp),
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the label all width left over after the icons, which pushes the
            // trailing value and the arrow to the end of the row.
            Text(
                text = text,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .weight(1f),
                style = AppTypography.bodyRegular.copy(color = AppColor.black),
            )
            // A null or empty value is hidden together with its 8dp padding, so the label then
            // runs up to the arrow.
            if (!textEnd.isNullOrEmpty()) {
                Text(
                    text = textEnd,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    style = AppTypography.bodyRegular.copy(color = AppColor.neutralN3),
                )
            }
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_next),
                contentDescription = null,
                modifier =
                    Modifier
                        .width(20.dp)
                        .height(20.dp),
                tint = AppColor.neutralN3,
            )
        }
    }
}

/**
 * A tap on the card and a flip of the switch are separate events: the first calls onClick and the
 * second calls onCheckedChange with the requested value. Neither changes isSelect by itself.
 */
@Composable
internal fun SettingToggleButton(
    modifier: Modifier = Modifier,
    text: String,
    description: String,
    @DrawableRes icon: Int,
    isSelect: Boolean = false,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    // With onClick null the card stays clickable, but a tap does nothing.
    OutlinedCard(
        modifier = modifier
            .fillMaxWidth()
            .onClickable(onClick = { onClick?.invoke() }),
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, AppColor.neutralN5),
    ) {
        Column(
            Modifier
                .background(AppColor.white)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Spacing is uneven on purpose: 10dp above the row and 16dp below the description.
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(icon),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .width(24.dp)
                            .height(24.dp),
                )
                // The label is one line with an ellipsis, so long text shrinks inside its weighted
                // slot instead of pushing the switch out of the card.
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.bodyRegular.copy(color = AppColor.black),
                )
                // enabled=false only disables the switch; the card click still reaches onClick.
                Switch(
                    checked = isSelect,
                    onCheckedChange = {
                        onCheckedChange?.invoke(it)
                    },
                    modifier = Modifier,
                    thumbContent = {
                        Spacer(modifier = Modifier.height(4.dp))
                    },
                    enabled = enabled,
                    colors =
                        SwitchDefaults.colors(
                            checkedThumbColor = AppColor.white,
                            checkedTrackColor = AppColor.primary100,
                            checkedBorderColor = Color.Transparent,
                            uncheckedThumbColor = AppColor.white,
                            uncheckedTrackColor = AppColor.neutralN5,
                            uncheckedBorderColor = Color.Transparent,
                        ),
                )
            }
            // The description spans the full card width under the icon, label and switch row, and
            // it is not limited to one line.
            Text(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                style = AppTypography.descriptionRegular.copy(
                    color = AppColor.neutralN3,
                ),
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Preview
@Composable
fun SettingButtonPreview() {
    // Preview without a trailing value, which shows the label stretching up to the arrow.
    SettingButton(
        text = "text",
        icon = R.drawable.ic_image_place_holder_icon,
        onItemClick = {},
    )
}

@Preview
@Composable
fun SettingButtonWithTextEndPreview() {
    // Preview with a trailing value shown in grey before the arrow.
    SettingButton(
        text = "text",
        textEnd = "English (US)",
        icon = R.drawable.ic_image_place_holder_icon,
        onItemClick = {},
    )
}

@Preview
@Composable
fun SettingToggleButtonPreview() {
    // The state is hoisted here so the preview switch actually toggles: onCheckedChange writes the
    // new value and isSelect reads it back.
    val state = remember { mutableStateOf(false) }
    SettingToggleButton(
        text = "text",
        description = "Enable toallow log-in with Face ID or Fingerprint",
        icon = R.drawable.ic_image_place_holder_icon,
        isSelect = state.value,
        onClick = {
        },
        onCheckedChange = {
            state.value = it
        },
    )
}
