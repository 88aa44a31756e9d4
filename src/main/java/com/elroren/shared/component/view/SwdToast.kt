/*
 * Shows a one-line toast bar that calls onDismiss when its timer runs out; ERROR gets the error
 * colour and close icon, while any other type gets sec120 and a check icon. The toast never hides
 * itself, so whoever composes it must remove it in onDismiss.
 */
package com.elroren.shared.component.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elroren.resource.R
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun SwdToast(
    modifier: Modifier,
    duration: Long = 2000,
    type: SwdToastType = SwdToastType.DEFAULT,
    text: String,
    onDismiss: () -> Unit
) {
    // The timer runs in this scope, so it is cancelled if the toast leaves composition early, and
    // onDismiss then never fires.
    val coroutineScope = rememberCoroutineScope()

    // Dismiss automatically after the given duration
    LaunchedEffect(Unit) {
        coroutineScope.launch(Dispatchers.Main) {
            delay(duration)
            onDismiss()
        }
    }
    // The first 24dp padding is a margin outside the rounded background, and the later 12dp
    // padding is inner spacing around the icon and text.
    Row(
        modifier = modifier
            .padding(24.dp)
            .fillMaxWidth()
            .background(
                shape = RoundedCornerShape(6.dp),
                color = if (type == SwdToastType.ERROR) AppColor.error else AppColor.sec120
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The glyph is tinted in the bar's own colour on a white 24dp circle, so it shows as a
        // cut-out mark.
        Icon(
            imageVector =
            if (type == SwdToastType.ERROR) {
                ImageVector.vectorResource(R.drawable.ic_twotone_close)
            } else {
                ImageVector.vectorResource(R.drawable.ic_check)
            },
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
                .background(color = AppColor.white, shape = CircleShape)
                .clip(shape = CircleShape)
                .padding(2.dp),
            tint = if (type == SwdToastType.ERROR) AppColor.error else AppColor.sec120
        )

        // One line with an ellipsis, so a long message is cut off instead of making the bar
        // taller.
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.descriptionRegular.copy(color = AppColor.white)
        )
    }
}


/**
 * onDismiss is a no-op, so the default 2000 ms timer firing changes nothing here.
 */
@Preview
@Composable
fun PreviewSuccessSwdToast() {
    SwdToast(
        modifier = Modifier,
        type = SwdToastType.DEFAULT,
        text = "This is Toast",
        onDismiss = {}
    )
}


@Preview
@Composable
fun PreviewErrorSwdToast() {
    SwdToast(
        modifier = Modifier,
        type = SwdToastType.ERROR, text = "This is Toast", onDismiss = {}
    )
}
