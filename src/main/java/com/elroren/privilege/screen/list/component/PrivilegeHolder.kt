/*
 * Builds a fixed two-column lazy grid of 20 rounded 225dp boxes, each filled by shimmerCardItem,
 * with 16dp padding and gaps. It takes no data, so count and sizes never change; the preview sets
 * it on a white full-size box.
 */
package com.elroren.privilege.screen.list.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elroren.theme.AppColor

// Placeholder grid shown while privileges are loading
@Composable
fun PrivilegeHolder() {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = Modifier.fillMaxWidth()
    ) {
        // Each pass adds a separate single item, so 20 items fill 10 rows of two.
        repeat(20) {
            item {
                // Only height is set; width comes from the grid cell, and the clip cuts the
                // shimmer content to 8dp corners.
                Box(
                    Modifier
                        .height(225.dp)
                        .clip(RoundedCornerShape(8.dp))
                ) {
                    shimmerCardItem()
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewPrivilegeHolder() {
    // The grid draws no background itself, so the preview supplies white.
    Box(contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxSize()
            .background(AppColor.white)) {
        PrivilegeHolder()
    }
}
