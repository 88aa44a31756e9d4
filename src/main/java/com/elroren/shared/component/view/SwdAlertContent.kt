/*
 * Renders a centered stack of an optional image, title, body text and action button inside an area
 * that fills its container, drawing each piece only when its argument is non-null. Pieces appear
 * in a fixed order, top to bottom, and the button passes taps to the caller's onClick. A
 * design-time preview shows the layout with every piece present.
 */
package com.elroren.shared.component.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elroren.resource.R
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * onClick is required even though the button that calls it is drawn only when buttonText is
 * non-null; without buttonText it is never invoked.
 */
@Composable
fun SwdAlertContent(
    painter: Painter? = null,
    title: String? = null,
    body: String? = null,
    buttonText: String? = null,
    onClick: () -> Unit,
) {
    // The Box fills all available space so that the Column's own align(Center) places the stack in
    // the middle of the whole area; TopStart applies only to children without their own alignment.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            painter?.let {
                Image(
                    painter = painter,
                    contentDescription = "",
                    modifier = Modifier.size(136.dp),
                )
                // The spacer sits inside the let, so the 16dp gap exists only when an image is
                // shown.
                Spacer(modifier = Modifier.height(16.dp))
            }

            title?.let {
                // Padding comes before fillMaxWidth, so the centered text wraps within the full
                // width minus 16dp on each side, for example 328dp on a 360dp-wide area.
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    style = AppTypography.subHeadBold.copy(
                        color = AppColor.primary100,
                        textAlign = TextAlign.Center,
                    ),
                )
            }

            body?.let {
                Text(
                    text = body,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    style = AppTypography.bodyRegular.copy(
                        color = AppColor.neutralN1,
                        textAlign = TextAlign.Center,
                    ),
                )
            }

            // The 24dp top padding is the only gap between the text and the button; title and body
            // have none between them.
            buttonText?.let {
                SwdButton(
                    modifier = Modifier.padding(top = 24.dp),
                    text = buttonText,
                    onClick = { onClick() },
                )
            }
        }
    }
}

@Preview
@Composable
private fun PreviewErrorContent() {
    // All four optional arguments are set so the preview draws every branch.
    SwdAlertContent(
        painter = painterResource(id = R.drawable.imv_bell_warning),
        title = "Unable to load data",
        body = "We can't seem to connect to the server.\nPlease try again.",
        buttonText = "Retry",
        onClick = {},
    )
}
