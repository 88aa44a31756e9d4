package com.elroren.shared.component.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.elroren.resource.R
import com.elroren.shared.component.modifier.clickableWithoutRipple
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * Renders a full-width dropdown field in one of two states: while loading, a tinted placeholder
 * box that cannot be tapped, otherwise a white row showing the text and a down-arrow icon that
 * calls the listener when tapped.
 */
@Composable
fun SwdDropDownText(
    text: String,
    enabled: Boolean,
    loading: Boolean = false,
    listener: () -> Unit,
) {
    if (loading) {
        // The first padding leaves an outer margin outside the rounded background, and the second
        // padding insets the content inside it, so the field is drawn 16 dp in from the sides.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                    .background(color = AppColor.accent3, shape = RoundedCornerShape(8.dp))
                    .padding(start = 12.dp, top = 14.dp, end = 12.dp, bottom = 14.dp),
        ) {
            // The empty text still lays out one line in the body style, so the placeholder keeps
            // roughly the height of the loaded row; the loading branch ignores both text and
            // enabled.
            Text(
                text = "",
                modifier = Modifier.align(Alignment.CenterStart),
                style = AppTypography.bodyRegular.copy(color = AppColor.black),
                maxLines = 1,
                softWrap = false,
                overflow = TextOverflow.Ellipsis,
            )
        }
    } else {
        // The layout and padding match the loading box, so switching states changes only the fill
        // colour, the content and whether taps are handled.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                    .background(color = Color.White, shape = RoundedCornerShape(8.dp))
                    .padding(start = 12.dp, top = 14.dp, end = 12.dp, bottom = 14.dp)
                    .clickableWithoutRipple {
                        // A disabled row still receives taps but drops them; its look is the same
                        // as when enabled.
                        if (enabled) {
                            listener.invoke()
                        }
                    },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The 1f weight gives the text all width left over after the icon, so the arrow stays
            // at the right edge and long text is cut to one ellipsized line.
            Text(
                text = text,
                modifier = Modifier.align(Alignment.CenterVertically).weight(1f),
                style = AppTypography.bodyRegular.copy(color = AppColor.black),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                softWrap = false,
            )
            // A null content description means accessibility services skip the arrow.
            Icon(
                modifier = Modifier.align(Alignment.CenterVertically),
                imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_down),
                contentDescription = null,
            )
        }
    }
}

/**
 * Each preview is rendered in both light and dark themes, one per branch.
 */
@PreviewLightDark
@Composable
private fun DropDownPreview() {
    SwdDropDownText(
        text = "test",
        enabled = true,
        loading = false,
        listener = {},
    )
}

@PreviewLightDark
@Composable
private fun DropDownLoadingPreview() {
    SwdDropDownText(
        text = "test",
        enabled = true,
        loading = true,
        listener = {},
    )
}
