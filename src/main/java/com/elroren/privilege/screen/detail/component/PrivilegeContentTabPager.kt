/*
 * Shows a row of tabs above a horizontal pager, with one page for each entry in tabItems, and
 * keeps the two in step through selectedTabIndex. A tab click sets the index, and an effect turns
 * that into an animated pager scroll. When a swipe settles, a second effect writes the pager's
 * current page back into the index. Each pair's first value is the tab label, and the whole pair
 * goes to tabContent to draw that page inside a Column.
 */
package com.elroren.privilege.screen.detail.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp

import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

@Composable
fun PrivilegeContentTabPager(
    modifier: Modifier = Modifier,
    tabItems: List<Pair<String, String>> = mutableListOf(),
    userScrollEnabled: Boolean = true,
    tabContent: @Composable ColumnScope.(Pair<String, String>) -> Unit = {},
) {

    // This is the one value that decides which tab is highlighted. It is remembered across
    // recompositions and starts at the first tab.
    var selectedTabIndex by remember { mutableIntStateOf(0) }
    // pageCount is a lambda, so the pager reads tabItems.size each time it needs it; three items
    // give pages 0, 1 and 2.
    val pagerState = rememberPagerState(
        pageCount = { tabItems.size },
    )

    // Keyed on the index, so it reruns only when the index changes. Clicking tab 2 animates the
    // pager to page 2. When the index came from the pager itself, the target is the page already
    // shown.
    LaunchedEffect(selectedTabIndex) {
        pagerState.animateScrollToPage(page = selectedTabIndex)
    }

    // Follow the pager's page once scrolling has settled
    LaunchedEffect(pagerState.currentPage, pagerState.isScrollInProgress) {
        // This check stops the index from following pages the pager only passes through during a
        // drag or animation, which would restart the scroll effect midway.
        if (!pagerState.isScrollInProgress) {
            selectedTabIndex = pagerState.currentPage
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TabRow(
            selectedTabIndex = selectedTabIndex,
            indicator = { tabPositions ->
                HorizontalDivider(
                    modifier = with(TabRowDefaults) {
                        // Places the 3 dp line under the selected tab, so the indicator follows
                        // selectedTabIndex rather than the pager's in-between scroll offset.
                        Modifier.tabIndicatorOffset(
                            currentTabPosition = tabPositions[selectedTabIndex]
                        )
                    },
                    thickness = 3.dp,
                    color = AppColor.sec120,
                )
            },
            divider = {},
        ) {
            // Tabs are built in list order, so each tab's index equals the pager page it selects.
            tabItems.forEachIndexed { index, pair ->
                Tab(
                    selected = index == selectedTabIndex,
                    onClick = {
                        selectedTabIndex = index
                    },
                    modifier = Modifier.background(AppColor.white),
                    text = {
                        Text(
                            text = pair.first,
                            maxLines = 1,
                            style = if (index == selectedTabIndex) AppTypography.bodyLargeBold else AppTypography.bodyLargeRegular,
                        )
                    },
                    selectedContentColor = AppColor.sec120,
                    unselectedContentColor = AppColor.black,
                )
            }
        }
        // With userScrollEnabled set to false, swiping is off and a tab click is the only way to
        // change page.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            userScrollEnabled = userScrollEnabled
        ) { index ->
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // tabContent runs with the inner Column as receiver, so it can use ColumnScope
                // modifiers.
                this.tabContent(tabItems[index])
            }
        }
    }
}

@PreviewScreenSizes
@Composable
private fun PrivilegeDetailTabPagerPreview() {
    // Three tabs with empty page content, so only the tab row and its indicator draw.
    PrivilegeContentTabPager(
        modifier = Modifier.fillMaxWidth(),
        tabItems = mutableListOf(
            Pair(
                first = "Detail",
                second = "<p>This is a Detail <a href=\"https://medium.com/\">link</a> </p>"
            ),
            Pair(
                first = "Conditions",
                second = "<p>* Car models are subject to change with the same range or type<br>** Service hour : 05:00 – 23:00 hrs.</p>"
            ),
            Pair(
                first = "Available at",
                second = "<p>* Car models are subject to change with the same range or type<br>** Service hour : 05:00 – 23:00 hrs.</p>"
            )
        ),
        tabContent = {}
    )
}
