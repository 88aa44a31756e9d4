/*
 * Draws one labelled row of profile data: a single-line title above a single-line value, both cut
 * with an ellipsis when too long. The row then ends with a divider, or with a 16dp gap when it is
 * the last row. A preview renders one row on a white column.
 */
package com.elroren.profile.screen.information

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer

import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * Title and value both default to a dash, so a caller that leaves either out still shows a
 * placeholder; the caller's modifier sizes and pads the whole row, while each inner element fills
 * its width.
 */
@Composable
fun ItemProfileInformation(
    modifier: Modifier,
    title: String = "-",
    value: String = "-",
    isLastItem: Boolean = false,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // One line with an ellipsis keeps every row the same height, so a long title is cut
        // instead of wrapping and pushing the rows below it down.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.bodySemiBold.copy(
                color = AppColor.black,
            ),
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            text = value,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.bodyLargeRegular.copy(
                color = AppColor.black,
            ),
        )
        // The last item ends with spacing instead of a divider
        if (!isLastItem) {
            // The divider's 16dp top padding matches the Spacer in the other branch, so the gap
            // under the value is the same for middle and last rows. Only the 1dp line itself
            // differs.
            HorizontalDivider(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = AppColor.neutralN6,
            )
        } else {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * isLastItem is left at false here, so the preview shows the divider branch.
 */
@Preview
@Composable
fun PreviewItemProfileInformation() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .background(
                color = Color.White
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ItemProfileInformation(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            title = "Label",
            value = "test",
        )
    }
}
