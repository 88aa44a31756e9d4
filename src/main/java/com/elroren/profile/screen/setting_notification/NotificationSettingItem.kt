/*
 * Renders one notification setting: a title, a grey explanation, and an outlined white card
 * holding a label and a Switch. The composable keeps no state. The switch position comes from
 * checked, and each tap is only forwarded through onCheckedChange, so the caller must store the
 * new value and recompose for the switch to move. isEnable stops the switch from taking input, but
 * the row is still shown.
 */
package com.elroren.profile.screen.setting_notification

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * One notification topic: its title and explanation, then a row with the channel name and a
 * switch. The switch only reports the new value; [checked] decides what it shows.
 */
@Composable
fun NotificationSettingItem(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    contentSwitchText: String,
    checked: Boolean,
    isEnable: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The caller's modifier applies only to this outer column, so padding or size set by the
    // caller affects the whole item at once.
    Column(modifier = modifier.fillMaxWidth()) {
        Text(text = title, style = AppTypography.bodySemiBold.copy(color = AppColor.black))
        // The padding leaves 4 dp under the title and 8 dp above the card.
        Text(
            text = subTitle,
            modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
            style = AppTypography.descriptionRegular.copy(color = AppColor.neutralN3),
        )
        OutlinedCard(
            shape = RoundedCornerShape(12.dp),
            border = BorderStroke(1.dp, AppColor.neutralN5),
            colors = CardDefaults.outlinedCardColors(containerColor = AppColor.white),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the label all the width the switch does not need. The switch
                // stays at the right edge, and a long label wraps beside it.
                Text(
                    text = contentSwitchText,
                    modifier = Modifier.weight(1f),
                    style = AppTypography.bodyRegular.copy(color = AppColor.black),
                )
                // Only the enabled colours are set; with isEnable false, the switch uses
                // Material's default disabled colours and ignores taps. Transparent borders in
                // both states leave only the track colour to show on or off.
                Switch(
                    checked = checked,
                    onCheckedChange = onCheckedChange,
                    enabled = isEnable,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = AppColor.white,
                        checkedTrackColor = AppColor.primary100,
                        checkedBorderColor = Color.Transparent,
                        uncheckedThumbColor = AppColor.white,
                        uncheckedTrackColor = AppColor.neutralN5,
                        uncheckedBorderColor = Color.Transparent,
                    ),
                )
            }
        }
    }
}
