/*
 * Draws a loading skeleton for a content list: ContentListHolder places five ItemContentHolder
 * rows in a white rounded LazyColumn card, with a spacer and a divider between rows. Each row
 * pairs a 72 dp shimmer thumbnail with two shimmer bars. The caller supplies only the outer
 * modifier.
 */
package com.elroren.content.screen.list.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elroren.shared.component.modifier.shimmerLoadingAnimation

@Composable
fun ContentListHolder(modifier: Modifier) {
    // Background comes before padding, so the white rounded card covers the full bounds and the 16
    // dp padding insets the rows inside it.
    LazyColumn(
        modifier = modifier
            .background(
                color = Color.White,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The count is fixed at 5, so indices run from 0 to 4; the divider check below depends on
        // this and must change with it.
        items(5) {
            ItemContentHolder()
            // No divider after the last placeholder item
            if (it != 4) {
                // The spacer sits inside the item, giving 16 dp below the row before the divider,
                // and spacedBy then adds another 16 dp before the next row.
                Spacer(
                    modifier =
                        Modifier.height(16.dp)
                )
                HorizontalDivider(
                    thickness = 1.dp,
                    color = Color(0xFFEBEEF2)
                )
            }
        }
    }
}
@Composable
fun ItemContentHolder() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            Modifier
                .width(72.dp)
                .height(72.dp)
                .shimmerLoadingAnimation(shape = RoundedCornerShape(12.dp))
        )
        // Within the Row, fillMaxWidth takes the width left beside the 72 dp thumbnail, and the
        // horizontal padding keeps 16 dp on each side.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                Modifier
                    .width(124.dp)
                    .height(16.dp)
                    .shimmerLoadingAnimation(shape = RoundedCornerShape(12.dp))
            )
            Box(
                Modifier
                    .padding(top = 8.dp)
                    .width(64.dp)
                    .height(12.dp)
                    .shimmerLoadingAnimation(shape = RoundedCornerShape(12.dp))
            )
        }
    }
}
