/*
 * Supplies a shared composable lambda that draws one shimmer placeholder chip for a lazy list
 * item, ignoring the Int index it receives.
 */
package com.elroren.content.screen.list.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elroren.shared.component.modifier.shimmerLoadingAnimation

/**
 * The 50 dp corner radius is more than half the 36 dp height, so Compose clamps it and the chip
 * renders as a full pill.
 */
internal object ComposableSingletonsSubCategoryHolderKt {
    // Shimmer placeholder shown for each sub-category chip while loading
    internal val lambda_1: @Composable LazyItemScope.(Int) -> Unit = {
        Box(
            Modifier
                .width(80.dp)
                .height(36.dp)
                .shimmerLoadingAnimation(shape = RoundedCornerShape(50.dp))
        )
    }
}
