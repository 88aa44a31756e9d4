/*
 * Builds a shimmering placeholder card for a lazy grid while content is loading.
 * shimmerCardContent stacks a full-width 4:3 block over four shimmering bars, whose widths fall
 * from full to full, 80% and 50%, and ends with a 10 dp spacer. shimmerCardItem places that column
 * inside a bordered, rounded Card. Both are plain composable lambdas, handed over wherever a
 * content slot of the matching receiver type is expected.
 */
package com.elroren.privilege.screen.list.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elroren.shared.component.modifier.shimmerLoadingAnimation
import com.elroren.theme.AppColor

// Shimmer placeholder content of a privilege card while loading
internal val shimmerCardContent: @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().aspectRatio(4.0F / 3.0F)
            .shimmerLoadingAnimation()
    )
    Box(
        modifier = Modifier.padding(start = 8.0.dp, top = 12.0.dp, end = 8.0.dp)
            .fillMaxWidth()
            .height(16.0.dp)
            .shimmerLoadingAnimation()
    )
    Box(
        modifier = Modifier.padding(start = 8.0.dp, top = 2.0.dp, end = 8.0.dp)
            .fillMaxWidth()
            .height(16.0.dp)
            .shimmerLoadingAnimation()
    )
    Box(
        modifier = Modifier.padding(start = 8.0.dp, top = 4.0.dp, end = 8.0.dp)
            .fillMaxWidth(0.8F)
            .height(10.0.dp)
            .shimmerLoadingAnimation()
    )
    Box(
        modifier = Modifier.padding(start = 8.0.dp, top = 8.0.dp, end = 8.0.dp)
            .fillMaxWidth(0.5F)
            .height(10.0.dp)
            .shimmerLoadingAnimation()
    )
    Spacer(modifier = Modifier.height(10.0.dp))
}

/**
 * Grid item with a LazyGridItemScope receiver, so it can fill an item slot of a lazy grid. The
 * card takes the full cell width, and its height follows the content. With a 160 dp cell, the 4:3
 * block is 120 dp tall, and the bars, paddings and spacer come below it. The white container, 8 dp
 * corners and 1 dp neutralN6 border frame the shimmerCardContent column.
 */
internal val shimmerCardItem: @Composable LazyGridItemScope.() -> Unit = {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = AppColor.white),
        border = BorderStroke(1.dp, AppColor.neutralN6),
        content = shimmerCardContent
    )
}
