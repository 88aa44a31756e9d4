/*
 * Shows a one-line toast row whose background color, icon and icon tint depend only on whether
 * type is ERROR, and calls onDismiss after duration milliseconds. The toast never hides itself:
 * the caller decides whether it stays in composition and is expected to remove it when onDismiss
 * fires.
 */
package com.elroren.core_ui.component.view

import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elroren.core_ui.R
import com.elroren.shared.component.view.SwdToastType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun SwdToast(
    modifier: Modifier = Modifier,
    duration: Long = 2000L,
    type: SwdToastType = SwdToastType.DEFAULT,
    text: String,
    onDismiss: () -> Unit,
) {
    val scope = rememberCoroutineScope()

    // Keyed on Unit, the timer starts once when the toast enters composition and is not restarted
    // if duration or text change later. With the default, onDismiss runs 2000 ms after the first
    // composition. The job runs in the remembered scope, which is cancelled when the toast leaves
    // composition, so an early removal skips onDismiss.
    LaunchedEffect(Unit) {
        scope.launch(Dispatchers.Main) {
            delay(duration)
            onDismiss()
        }
    }

    // Modifier order matters here: the first 24dp padding sits outside the colored background as a
    // margin, and the 12dp padding after it is inner spacing inside the colored area.
    Row(
        modifier = modifier
            .padding(24.dp)
            .fillMaxWidth()
            .background(
                if (type == SwdToastType.ERROR) Color(0xFFFC4B50) else Color(0xFF46CC8B),
                RoundedCornerShape(6.dp)
            )
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint matches the row's background, so the glyph appears cut out of the white circle
        // in the toast's own color. The empty contentDescription gives the icon no spoken label.
        Icon(
            painter = painterResource(
                if (type == SwdToastType.ERROR) R.drawable.ic_twotone_close
                else R.drawable.ic_check
            ),
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
                .background(Color.White, CircleShape)
                .clip(CircleShape)
                .padding(2.dp),
            tint = if (type == SwdToastType.ERROR) Color(0xFFFC4B50) else Color(0xFF46CC8B)
        )

        // The text is clipped to one line with an ellipsis, and the 16dp start padding keeps it
        // apart from the icon.
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                lineHeight = 16.sp
            )
        )
    }
}
