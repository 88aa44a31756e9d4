/*
 * Shows a voucher-scanning camera screen: the caller's camera preview fills a box, a dimming layer
 * shaped by ScanWindowShape is drawn over it, and a bottom column stacks localized instructions, a
 * manual-entry link and a flash toggle. The flash state is held inside this composable and
 * reported to the caller through onFlashChange. Tapping the manual-entry text only calls
 * onManualKeyClick, so the caller decides what happens next.
 */
package com.elroren.privilege.screen.voucher_scan.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elroren.shared.component.modifier.onClickable as singleClickable
import com.elroren.core_ui.localization.LocalizedStringProvider as Localizer
import com.elroren.resource.R
import shapes.ScanWindowShape

@Composable
fun VoucherCameraFrame(
    modifier: Modifier = Modifier,
    localize: Localizer,
    onFlashChange: (Boolean) -> Unit = {},
    onManualKeyClick: () -> Unit = {},
    cameraView: @Composable BoxScope.() -> Unit,
) {
    // Starts off and survives recomposition; only the flash button changes it.
    var flashOn by remember { mutableStateOf(false) }
    // Keyed on flashOn, so the effect runs once on first composition (reporting false) and again
    // after each toggle, calling onFlashChange from a coroutine after composition.
    LaunchedEffect(flashOn) { onFlashChange(flashOn) }

    // Box children are drawn in order, so the preview is at the bottom, the dim layer covers it,
    // and the column is on top where it can receive taps.
    Box(modifier.fillMaxSize()) {
        cameraView()

        // Semi-transparent overlay drawn on top of the camera preview
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f), ScanWindowShape(300))
        )

        // Pinned to the bottom centre; the fixed spacers below set how far the text and button sit
        // from the bottom edge.
        Column(
            Modifier.align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val scanInfo1 = localize.getText("privilege_info_scan_qr")
            // Long translations wrap to at most three lines, then end in an ellipsis.
            Text(
                scanInfo1,
                Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                color = Color.White,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )

            Spacer(Modifier.height(82.dp))

            val manualKey = localize.getText("privilege_voucher_key_manual")
            // Weight 400 with the Noto Sans Thai regular font file, 14sp text on a 20sp line
            // height.
            val fontBaloo2Bold = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                lineHeight = 20.sp
            )
            // The click modifier comes before padding, so the 16dp by 8dp padding is part of the
            // tappable area.
            Text(
                manualKey,
                Modifier
                    .singleClickable(onClick = onManualKeyClick)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = Color(0xFFFFFFFF),
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = fontBaloo2Bold
            )

            Spacer(Modifier.height(24.dp))

            // Clipping to a circle before the rectangular background turns the grey fill into a
            // round button.
            IconButton(
                onClick = { flashOn = !flashOn },
                modifier = Modifier
                    .clip(CircleShape)
                    .background(Color(0xFF8E8886), RectangleShape),
            ) {
                // The icon follows the current state, showing the flash-on image while flashOn is
                // true.
                val iconId = if (flashOn) R.drawable.ic_flash_on else R.drawable.ic_flash_off
                Icon(
                    painter = painterResource(iconId),
                    contentDescription = null,
                    tint = Color(0xFFFFFFFF)
                )
            }

            Spacer(Modifier.height(74.dp))
        }
    }
}
