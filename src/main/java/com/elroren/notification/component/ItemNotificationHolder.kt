/*
 * Draws one skeleton row for the notification list: a 60dp square on the left and, beside it, a
 * column of four bars of shrinking size, each given the shared shimmerLoadingAnimation modifier.
 * The row sits inside a white, full-width column that ends with a 16dp gap and a 1dp divider, so
 * stacked rows are separated by a line. ItemNotificationHolder takes no parameters, so every call
 * renders the same layout, and the list lambda in this package calls it once per item.
 */
package com.elroren.notification.component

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elroren.shared.component.modifier.shimmerLoadingAnimation
import com.elroren.theme.AppColor

@Composable
fun ItemNotificationHolder() {
    // The outer column is white and full width, so the divider at its end spans the whole row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColor.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            //Image
            Box(
                modifier = Modifier
                    .padding(start = 16.dp,top = 16.dp)
                    .width(60.dp)
                    .height(60.dp)
                    .shimmerLoadingAnimation(
                        shape = RoundedCornerShape(8.dp)
                    ),
            )
            // The Row measures this column after the box, so fillMaxWidth takes only the width
            // left over after the box and its 16dp start padding.
            Column(
                modifier = Modifier.fillMaxWidth().padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 16.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The top bar is the tallest at 20dp and fills the column's full inner width.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(20.dp)
                        .background(AppColor.accent3, RoundedCornerShape(4.dp))
                        .shimmerLoadingAnimation(),
                )
                Box(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .fillMaxWidth()
                        .height(12.dp)
                        .background(AppColor.accent3, RoundedCornerShape(4.dp))
                        .shimmerLoadingAnimation(),
                )
                // fillMaxWidth(0.5f) makes this bar half the inner width, for example 150dp when
                // the inner width is 300dp.
                Box(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .fillMaxWidth(0.5f)
                        .height(12.dp)
                        .background(AppColor.accent3, RoundedCornerShape(4.dp))
                        .shimmerLoadingAnimation(),
                )
                // The last bar is the shortest and thinnest: 20% of the width, 8dp high, and set
                // 8dp below the bar above it.
                Box(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(0.2f)
                        .height(8.dp)
                        .background(AppColor.accent3, RoundedCornerShape(2.dp))
                        .shimmerLoadingAnimation(),
                )
            }
        }

        // A spacer with only top padding still takes 16dp of height, which sets the gap between
        // the row and the divider.
        Spacer(modifier = Modifier.padding(top = 16.dp))
        HorizontalDivider(
            color = Color(0XFFEBEEF2),
            thickness = 1.dp
        )
    }
}

@Preview
@Composable
fun ItemNotificationHolderPreview() {
    ItemNotificationHolder()
}
