/*
 * Shows a card with a person's name and citizen id side by side under a localized heading, and
 * masks the id until the user taps an eye icon. Two remembered states work together: a visibility
 * flag and the id string currently displayed. The icon button flips the flag, and a keyed effect
 * then rewrites the displayed string as either masked or plain. Labels and values sit in two rows
 * of equal-weight columns, so each value lines up under its label.
 */
package com.elroren.point.screen.transfer.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.elroren.core_ui.localization.LocalLocalizedStringProvider
import com.elroren.core_ui.localization.LocalizedStringProvider

import com.elroren.theme.labelTextStyle
import com.elroren.theme.titleTextStyle
import com.elroren.theme.valueTextStyle

import util.formatCitizenId

/**
 * The strings parameter defaults to the composition-local provider, and each label is looked up by
 * key through its getString.
 */
@Composable
fun PointPersonalInformation(
    modifier: Modifier = Modifier,
    strings: LocalizedStringProvider = LocalLocalizedStringProvider.current,
    textName: String,
    textCitizenId: String
) {
    // The flag starts false, so the id is masked the first time it is shown. It is not keyed on
    // textCitizenId, so a new id keeps whatever visibility the user last chose.
    val isVisibleCitizenId = remember {
        mutableStateOf(false)
    }

    val newIdCitizen = remember(textCitizenId) {
        // The starting value is already masked so the plain id never appears in the first frame
        // before the effect runs. A zero-length lookahead always succeeds, so the pattern matches
        // each character except line terminators: "1234" becomes "****".
        mutableStateOf(textCitizenId.replace(Regex(""".(?=.{0})"""), "*"))
    }

    // While hidden, every character of the citizen id is replaced by "*"
    LaunchedEffect(isVisibleCitizenId.value, textCitizenId) {
        // The effect is keyed on the visibility flag and the citizen id, so the shown id is
        // recomputed when the toggle flips or a new textCitizenId arrives.
        newIdCitizen.value = if (!isVisibleCitizenId.value) {
            textCitizenId.replace(
                Regex(""".(?=.{0})"""), "*"
            )
        } else textCitizenId
    }

    // The card keeps at least 104dp of height even when the text is short, and it uses a white
    // container with a light 1dp border.
    OutlinedCard(
        modifier = modifier
            .defaultMinSize(minHeight = 104.dp),
        shape = RoundedCornerShape(8),
        colors = CardDefaults.outlinedCardColors(
            containerColor = Color(0xFFFFFFFF)
        ),
        border = BorderStroke(1.dp, Color(0xFFEBEEF2)),
        content = {
            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                // The heading is limited to one line and ends with an ellipsis when it is too
                // long.
                Text(
                    modifier = Modifier,
                    text = strings.getString("point_exchange_transfer_personal_information"),
                    style = titleTextStyle().copy(
                        color = Color(0xFF0E1013)
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Both label texts get weight 1f, so the row is split in half. The 14dp start
                // padding on the second column is repeated in the value row so the columns stay
                // aligned.
                Row {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .weight(1f, fill = true),
                        text = strings.getString("point_exchange_transfer_name"),
                        style = labelTextStyle().copy(
                            color = Color(0xFF6F7A8C)
                        ),
                        maxLines = 1
                    )

                    Text(
                        modifier = Modifier
                            .padding(start = 14.dp)
                            .fillMaxWidth(1f)
                            .weight(1f, fill = true),
                        text = strings.getString("point_exchange_tranfer_citizen_id"),
                        style = labelTextStyle().copy(
                            color = Color(0xFF6F7A8C)
                        ),
                        maxLines = 1
                    )
                }

                Spacer(modifier = Modifier.height(4.dp))

                Row {
                    // The name may wrap to two lines within its half of the row.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .weight(1f, fill = true),
                        text = textName,
                        style = valueTextStyle().copy(
                            color = Color(0xFF0E1013)
                        ),
                        maxLines = 2
                    )

                    // This nested row holds the id text and the toggle icon inside the right-hand
                    // column, centred vertically.
                    Row(verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(start = 14.dp)
                            .fillMaxWidth(1f)
                            .weight(1f, fill = true)
                    ) {
                        // The displayed value is the masked or plain string passed through
                        // formatCitizenId. Its weight lets the text take the space that the 16dp
                        // icon leaves free.
                        Text(
                            modifier = Modifier
                                .weight(1f, fill = true)
                                .align(Alignment.CenterVertically),
                            text = formatCitizenId(newIdCitizen.value),
                            style = valueTextStyle().copy(
                                color = Color(0xFF0E1013)
                            ),
                            maxLines = 2,
                        )

                        // Flipping the flag restarts the keyed LaunchedEffect, which swaps the
                        // displayed id between masked and plain.
                        IconButton(
                            onClick = {
                                isVisibleCitizenId.value = !isVisibleCitizenId.value
                            },
                            modifier = Modifier.size(16.dp)
                        ) {
                            // The open-eye icon shows while the id is visible, and the crossed-out
                            // eye shows while it is masked.
                            Icon(
                                imageVector = if (isVisibleCitizenId.value) {
                                    Icons.Filled.Visibility
                                } else Icons.Filled.VisibilityOff,
                                contentDescription = null
                            )
                        }
                    }
                }
            }
        }
    )
}
