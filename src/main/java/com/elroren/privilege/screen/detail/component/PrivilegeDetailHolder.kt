/*
 * Each empty Column carries only a size and the shimmerLoadingAnimation modifier, and the three
 * blocks stack top to bottom in one full-width column.
 */
package com.elroren.privilege.screen.detail.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elroren.shared.component.modifier.shimmerLoadingAnimation

// Shimmer placeholder of the privilege detail (banner, title, status row) while loading
@Composable
fun PrivilegeDetailHolder() {
    Column(modifier = Modifier.fillMaxWidth()) {
        // aspectRatio(2f) makes the banner half as tall as it is wide, for example 180 dp tall on
        // a 360 dp wide screen.
        Column(Modifier.fillMaxWidth().aspectRatio(2f).shimmerLoadingAnimation()) {}
        // Padding comes before fillMaxWidth, so the bar is the parent width minus 32 dp and the
        // shimmer fills only the bar, not its margins.
        Column(Modifier.padding(start = 16.dp, top = 36.dp, end = 16.dp).fillMaxWidth().height(24.dp).shimmerLoadingAnimation()) {}
        Column(Modifier.padding(16.dp).fillMaxWidth().height(56.dp).shimmerLoadingAnimation()) {}
    }
}
