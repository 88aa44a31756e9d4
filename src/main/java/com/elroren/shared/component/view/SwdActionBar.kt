/*
 * Draws a full-width, 48dp-high bar with a one-line title and optional icon buttons at the start
 * and end. When only one icon is given, an empty 44dp box fills the other side so the title stays
 * centered. Three previews render the start-only, end-only and both-icon layouts.
 */
package com.elroren.shared.component.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elroren.resource.R
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

@Composable
fun SwdActionBar(
    modifier: Modifier = Modifier,
    @DrawableRes startIcon: Int? = null,
    @DrawableRes endIcon: Int? = null,
    title: String,
    titleColor: Color = AppColor.primary100,
    backgroundColor: Color = AppColor.white,
    iconTint: Color = AppColor.black,
    onEndClick: () -> Unit = {},
    onStartClick: () -> Unit = {},
) {
    // The caller's modifier is appended after the fixed width, height and background, so padding
    // passed in lands inside the colored 48dp bar rather than around it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(backgroundColor)
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // There are three cases: with a start icon the button is drawn, with only an end icon a
        // spacer is drawn, and with neither nothing is drawn, so the title spans the full width.
        if (startIcon != null) {
            IconButton(onClick = onStartClick) {
                // Only this start icon is forced to 18dp; the end icon below keeps Icon's default
                // size.
                Icon(
                    imageVector = ImageVector.vectorResource(id = startIcon),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = iconTint,
                )
            }
        } else if (endIcon != null) {
            // Keeps the title centered when only the end button is shown
            Box(modifier = Modifier
                .width(44.dp)
                .height(44.dp))
        }
        // weight(1f) gives the title all the width left over after the side slots. It is centered
        // only within that slot, so it sits in the bar's middle only when both side slots have
        // equal width.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = AppTypography.subHeadBold.copy(
                color = titleColor,
                textAlign = TextAlign.Center,
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // This mirrors the start-side logic: with no icons at all, neither a button nor a spacer
        // is added.
        if (endIcon != null) {
            IconButton(onClick = onEndClick) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = endIcon),
                    contentDescription = null,
                    tint = iconTint,
                )
            }
        } else if (startIcon != null) {
            // Keeps the title centered when only the start button is shown
            Box(modifier = Modifier
                .width(44.dp)
                .height(44.dp))
        }
    }
}

@Preview
@Composable
private fun SwdActionBarStartButtonPreview() {
    // The start-only preview shows a spacer on the end side.
    SwdActionBar(
        startIcon = R.drawable.ic_back,
        title = "Title Test",
        onStartClick = {},
    )
}

@Preview
@Composable
private fun SwdActionBarEndButtonPreview() {
    // The end-only preview shows a spacer on the start side.
    SwdActionBar(
        endIcon = R.drawable.ic_download,
        title = "Title Test",
        onEndClick = {},
    )
}

@Preview
@Composable
private fun SwdActionBarMultiButtonPreview() {
    // With both icons there are no spacers.
    SwdActionBar(
        startIcon = R.drawable.ic_back,
        endIcon = R.drawable.ic_download,
        title = "Title Test",
        onEndClick = {},
        onStartClick = {},
    )
}
