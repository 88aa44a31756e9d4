/*
 * Draws a white loading skeleton for the reservation screen out of rounded, shimmering placeholder
 * boxes. An inner column holds five placeholders stacked from the top. Two more boxes sit below
 * that column, so they stay at the bottom edge.
 */
package com.elroren.taxi.screen.reservation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elroren.shared.component.modifier.shimmerLoadingAnimation
import com.elroren.theme.AppColor

@Composable
fun ReservationHolder(modifier: Modifier) {
    Column(
        modifier = modifier.background(AppColor.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Using fillMaxSize together with weight(1f) makes this column take whatever height the
        // two bottom boxes leave. That pushes those boxes down to the bottom edge, which needs a
        // bounded height from the caller's modifier, as the preview supplies.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 0.dp)
                .fillMaxWidth()
                .height(52.dp).shimmerLoadingAnimation(shape = RoundedCornerShape(8.dp)))

            Box(modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 0.dp)
                .fillMaxWidth()
                .height(52.dp).shimmerLoadingAnimation(shape = RoundedCornerShape(8.dp)))

            // The 0.3 fraction applies to the width left after the 16dp side paddings, so on a
            // 360dp screen the bar is (360 − 32) × 0.3 = 98.4dp wide.
            Box(modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 0.dp)
                .fillMaxWidth(0.3f)
                .height(24.dp).shimmerLoadingAnimation(shape = RoundedCornerShape(8.dp)))

            Box(modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 0.dp)
                .fillMaxWidth()
                .height(100.dp).shimmerLoadingAnimation(shape = RoundedCornerShape(8.dp)))

            Box(modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 0.dp)
                .fillMaxWidth()
                .height(100.dp).shimmerLoadingAnimation(shape = RoundedCornerShape(8.dp)))

        }

        // These two boxes sit outside the weighted column, so they keep their fixed height of 24 +
        // 52 + 12 + 52 + 24 = 164dp.
        Box(modifier = Modifier
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 0.dp)
            .fillMaxWidth()
            .height(52.dp).shimmerLoadingAnimation(shape = RoundedCornerShape(8.dp)))

        // The smaller 12dp top gap pulls this box close to the one above. The 24dp bottom padding
        // keeps it off the screen edge.
        Box(modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 24.dp)
            .fillMaxWidth()
            .height(52.dp).shimmerLoadingAnimation(shape = RoundedCornerShape(8.dp)))
    }
}

@androidx.compose.ui.tooling.preview.Preview
@Composable
private fun PreviewReservationHolder() {
    // The preview passes fillMaxSize so the weighted column has a bounded height to fill.
    ReservationHolder(Modifier.fillMaxSize())
}
