/*
 * Fills the Me tab with static grey rounded blocks, with no animation, starting topPadding below
 * the top and inset 16 dp on each side.
 */
package com.elroren.profile.ui.me.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elroren.theme.AppColor

/**
 * Placeholder blocks for the Me tab while its content loads: header, points card, then menu rows.
 */
@Composable
fun MeScreenHolder(topPadding: Dp) {
    Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = topPadding, end = 16.dp)) {
        // Five blocks, each followed by a 12 dp gap: 96 + 56 + 3 × 48 = 296 dp of blocks plus 60
        // dp of gaps, so 356 dp below topPadding. Adding a height to the list adds a block.
        listOf(96.dp, 56.dp, 48.dp, 48.dp, 48.dp).forEach { height ->
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height)
                    .background(AppColor.neutralN5, RoundedCornerShape(12.dp)),
            )
            // The gap also follows the last block, so the column ends with 12 dp of empty space.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
