/*
 * Draws a full-width button with a rounded horizontal-gradient fill and one line of text, plus
 * previews. The enabled flag becomes one alpha value that dims both the button and its text, and
 * the color list is normalized to at least two gradient stops. The button's container is
 * transparent, so the modifier's gradient and the white box behind it form the visible fill.
 */
package com.elroren.game.screen.landing.compornent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

@Composable
fun CustomGameButton(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color = AppColor.primary100,
    backgroundColors: List<Color>,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // 1 when enabled, 0.5 when disabled; used both as the button's layer alpha and as the text
    // color's alpha.
    val isEnable = if (enabled) 1f else 0.5f

    // A gradient needs at least two colors, so a single (or missing) color is doubled
    val color =
        if (backgroundColors.size > 1) {
            backgroundColors
        } else {
            // Example: an empty list gives two transparent stops, so only the white box shows; a
            // single red gives a solid red fill.
            listOf(
                backgroundColors.firstOrNull() ?: Color.Transparent,
                backgroundColors.firstOrNull() ?: Color.Transparent,
            )
        }

    // This white box is not faded, so a disabled button's half-transparent gradient blends over
    // white.
    Box(
        modifier = modifier.background(Color.White, RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // onClick runs only while enabled is true, checked here as well as through Button's
        // enabled parameter.
        Button(
            onClick = {
                if (enabled) {
                    onClick()
                }
            },
            modifier =
                Modifier
                    .fillMaxWidth()
                    .alpha(isEnable)
                    .background(
                        Brush.horizontalGradient(
                            colors = color,
                        ),
                        RoundedCornerShape(8.dp),
                    ),
            enabled = enabled,
            shape = RoundedCornerShape(8.dp),
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                ),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
        ) {
            // Text alpha replaces the color's own alpha with the same factor, and the layer alpha
            // also covers this content, so disabled text draws at about 0.25 opacity.
            Text(
                text = text,
                style =
                    AppTypography.bodyLargeSemiBold.copy(
                        color = textColor.copy(alpha = isEnable),
                    ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Enabled previews: an empty color list beside gradientG5, each taking half the row through
 * weight.
 */
@Composable
@Preview
private fun CustomGameButtonPreview() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        CustomGameButton(
            modifier = Modifier.weight(1f),
            text = "Game",
            backgroundColors = emptyList(),
            enabled = true,
        )

        CustomGameButton(
            modifier = Modifier.weight(1f),
            text = "Game",
            backgroundColors = AppColor.gradientG5,
            enabled = true,
        )
    }
}

/**
 * Disabled counterparts; the empty-list button uses black text over its plain white fill.
 */
@Composable
@Preview
private fun CustomGameButtonDisablePreview() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        CustomGameButton(
            modifier = Modifier.weight(1f),
            text = "Game",
            backgroundColors = emptyList(),
            textColor = AppColor.black,
            enabled = false,
        )

        CustomGameButton(
            modifier = Modifier.weight(1f),
            text = "Game",
            textColor = AppColor.primary100,
            backgroundColors = AppColor.gradientG5,
            enabled = false,
        )
    }
}
