// Stand-in for the pixel/dp helpers of com.tbuonomo:dotsindicator (not served by the registry):
// convert with the current Compose density. Only the members the app calls.
package com.tbuonomo.viewpagerdotsindicator

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun Int.pxToDp(): Dp = with(LocalDensity.current) { this@pxToDp.toDp() }

@Composable
fun Dp.dpToPx(): Float = with(LocalDensity.current) { this@dpToPx.toPx() }
