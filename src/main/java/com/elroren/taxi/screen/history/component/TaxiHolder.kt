/*
 * Draws a fixed skeleton of shimmering rounded blocks in two groups. Each group is a narrow 100 by
 * 26 dp bar followed by full-width 60 dp blocks: one block in the first group and two in the
 * second. Every block uses the same shimmer modifier with 8 dp corners. It takes no parameters or
 * state, so it always renders the same layout.
 */
package com.elroren.taxi.screen.history.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elroren.shared.component.modifier.shimmerLoadingAnimation

@Composable
fun TaxiHolder() {
    // Padding comes before fillMaxWidth, so the blocks span the full width minus 16 dp on each
    // side.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        // Has no top padding because the spacer above already gives 16 dp.
        Box(
            modifier = Modifier
                .width(100.dp)
                .height(26.dp)
                .shimmerLoadingAnimation(shape = RoundedCornerShape(8.dp))
        )

        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .height(60.dp)
                .shimmerLoadingAnimation(shape = RoundedCornerShape(8.dp))
        )
        // A 16 dp top gap, double the 8 dp between blocks, separates the second group from the
        // first.
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .width(100.dp)
                .height(26.dp)
                .shimmerLoadingAnimation(shape = RoundedCornerShape(8.dp))
        )

        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .height(60.dp)
                .shimmerLoadingAnimation(shape = RoundedCornerShape(8.dp))
        )

        // Padding comes before height, so each block takes 68 dp in total: an 8 dp gap above 60 dp
        // of shimmer.
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .height(60.dp)
                .shimmerLoadingAnimation(shape = RoundedCornerShape(8.dp))
        )
    }


}
