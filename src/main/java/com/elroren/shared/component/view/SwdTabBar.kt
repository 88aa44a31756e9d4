/*
 * Draws a one-row tab strip on a white background. The selected tab gets a 3dp underline, a bold
 * title and the selected content color, and a tab whose model has the badge flag shows a small
 * circular dot at its top-end corner. The selected position is kept in local remembered state that
 * starts at initialIndex. Tapping a different tab updates that state first and then reports the
 * new index through onClick, while tapping the tab that is already selected does nothing.
 */
package com.elroren.shared.component.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextOverflow

import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

@Composable
fun SwdTabBar(
    modifier: Modifier,
    tabs: List<SwdTabBarModel>,
    initialIndex: Int,
    onClick: (Int) -> Unit
) {
    // remember keeps only the first initialIndex, so if the caller later passes a different
    // initialIndex the selection does not move; the caller learns of changes only through onClick.
    var tabIndex by remember { mutableStateOf(initialIndex) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The default divider is replaced by one of zero thickness, so the only line under the row
        // is the indicator that follows the selected tab.
        TabRow(selectedTabIndex = tabIndex, containerColor = AppColor.White,
            indicator = { tabPositions: List<TabPosition> ->
                HorizontalDivider(
                    modifier = TabRowDefaults.run {
                        // tabPositions is indexed by tabIndex, so initialIndex must lie in 0 until
                        // tabs.size; for example, initialIndex 2 with two tabs fails when the
                        // indicator is drawn.
                        Modifier.tabIndicatorOffset(tabPositions[tabIndex])
                    }, 3.dp, AppColor.sec120
                )
            }, divider = { HorizontalDivider(thickness = 0.dp) }
        ) {

            // Each tab compares its index with tabIndex to choose its selected state, text style
            // and color, and the early return stops a repeat tap on the selected tab from calling
            // onClick again.
            tabs.forEachIndexed { index, model ->
                Tab(
                    selected = index == tabIndex,
                    onClick = {
                        if (index == tabIndex) return@Tab
                        tabIndex = index
                        onClick(index)
                    },
                    text = {
                        Box(
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Nội dung text của Tab
                            // Sử dụng STYLE để có thể custom font ở theme
                            Text(
                                text = model.title,
                                modifier = Modifier.padding(
                                    horizontal = 8.dp,
                                    vertical = 0.dp
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = if (index == tabIndex)
                                    AppTypography.bodyLargeBold
                                else
                                    AppTypography.bodyLargeRegular
                            )

                            // Badge nếu isBadge là true
                            if (model.isBadge) {
                                // The dot is placed at the top-end of the Box around the padded
                                // title, so it sits over the 8dp right padding and does not push
                                // the text aside.
                                Box(
                                    modifier = Modifier
                                        .size(8.dp)
                                        .background(
                                            AppColor.error,
                                            shape = CircleShape
                                        )
                                        .align(Alignment.TopEnd)
                                )
                            }
                        }
                    },
                    // Màu khi Tab đang được chọn
                    selectedContentColor = AppColor.sec120,
                    // Màu khi Tab không được chọn
                    unselectedContentColor = AppColor.neutralN1,
                )
            }
        }
    }
}

@Preview
@Composable
fun PreViewTabBar() {
    // The preview shows the first tab with a badge and the second tab selected at start.
    SwdTabBar(
        modifier = Modifier.fillMaxWidth(),
        tabs = mutableListOf(
            SwdTabBarModel("Tab1", true),
            SwdTabBarModel("Tab2")
        ),
        initialIndex = 1,
        onClick = {}
    )
}
