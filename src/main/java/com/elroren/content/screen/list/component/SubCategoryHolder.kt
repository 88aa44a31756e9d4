/*
 * Draws a loading placeholder for the sub-category filter row, plus a preview of it.
 */
package com.elroren.content.screen.list.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elroren.shared.component.modifier.shimmerLoadingAnimation

@Composable
fun SubCategoryHolder(
    modifier: Modifier
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(start = 24.dp, end = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Five fixed 100 by 40 dp shimmer boxes, spaced 16 dp apart with 24 dp side padding, stand
        // in for the chips.
        items(5) {
            Box(
                modifier = Modifier
                    .size(100.dp, 40.dp)
                    .shimmerLoadingAnimation()
            )
        }
    }
}

/**
 * This parameterless overload exists for the preview and passes a plain Modifier.
 */
@Preview
@Composable
fun SubCategoryHolder() {
    SubCategoryHolder(modifier = Modifier)
}
