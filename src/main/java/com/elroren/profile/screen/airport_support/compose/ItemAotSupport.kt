/*
 * Draws a tappable support row with a leading icon, a one-line title and a fixed trailing arrow,
 * and passes taps to the caller's callback. The caller supplies the outer modifier, so the hosting
 * list sets the row's size and padding. A preview stacks two rows with a divider inside a bordered
 * white card.
 */
package com.elroren.profile.screen.airport_support.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elroren.resource.R
import com.elroren.shared.component.modifier.onClickable
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * The row holds no state. Each tap only calls onClick, so the caller handles any navigation or
 * state change.
 */
@Composable
fun ItemAotSupport(
    modifier: Modifier,
    title: String,
    iconVector: ImageVector,
    onClick: () -> Unit
) {
    // The click modifier comes first and the caller's modifier is chained after it, so padding
    // passed in (16.dp in the preview) lies inside the clickable area.
    Row(
        modifier = Modifier.onClickable {
            onClick()
        }.then(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = iconVector,
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
        )
        // weight(1f) gives the title all the width left after the two 24.dp icons and the 8.dp
        // gap. A long title is then cut to one line with an ellipsis instead of pushing the arrow
        // out.
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 8.dp)
                .fillMaxWidth()
                .weight(1f),
            style = AppTypography.bodyRegular.copy(Color.Black),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The arrow is always the same drawable, whatever iconVector is passed.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_next),
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
        )
    }
}
@Preview
@Composable
fun PreViewItemAotSupport() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColor.white)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ){
        // The column has no padding of its own; each row's 16.dp padding supplies the inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColor.white)
                .border(
                    width = 1.dp,
                    color = AppColor.neutralN6,
                    shape = RoundedCornerShape(8.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ItemAotSupport(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                title = "AOT Chat",
                iconVector = ImageVector.vectorResource(R.drawable.ic_aot_chat),
                onClick = {  }
            )
            // The 16.dp horizontal padding matches the rows' padding, so the divider lines up with
            // the icon and arrow edges rather than touching the card border.
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                thickness = 1.dp,
                color = AppColor.neutralN6
            )
            ItemAotSupport(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                title = "AOT Chat",
                iconVector = ImageVector.vectorResource(R.drawable.ic_aot_chat),
                onClick = {  }
            )
        }
    }
}
