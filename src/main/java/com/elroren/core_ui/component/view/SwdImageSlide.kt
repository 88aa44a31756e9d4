/*
 * Shows caller-supplied pages in a horizontal pager that moves forward one page after each
 * autoScrollDuration wait and wraps from the last page to the first, with an indicator at the
 * bottom. The page the pager settles on feeds selectedPage through one effect, and selectedPage
 * drives scrolling through the other.
 */
package com.elroren.core_ui.component.view

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import indicator.PagerIndicator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 圖片輪播 容器
 * @param modifier
 * @param pageCount 頁面總數
 * @param autoScrollDuration 自動滾動時間
 * @param itemContent 子內容
 */
@Composable
fun SwdImageSlide(
    modifier: Modifier,
    pageCount: Int,
    autoScrollDuration: Long = 6000L,
    contentPadding: PaddingValues = PaddingValues(0.dp, 0.dp, 0.dp, 12.dp),
    itemContent: @Composable PagerScope.(page: Int) -> Unit = {}
) {
    val pagerState = rememberPagerState (pageCount = { pageCount })
    var selectedPage by remember { mutableStateOf(0) }
    // Keyed on currentPage, so any page change, including a manual swipe, cancels the pending wait
    // and restarts the timer.
    LaunchedEffect(pagerState.currentPage) {
        launch {
            selectedPage = pagerState.currentPage
            delay(autoScrollDuration)

            // With pageCount 3, page 2 gives 0 and page 1 gives 2; with one page it stays 0, so
            // nothing scrolls again and the cycle stops.
            selectedPage = if (pagerState.currentPage == pageCount - 1) 0 else pagerState.currentPage + 1
        }
    }

    LaunchedEffect(selectedPage) {
        if (selectedPage == 0) {
            // Page 0 is reached by an instant jump instead of animating back across every page.
            pagerState.scrollToPage(selectedPage)
        } else {
            pagerState.animateScrollToPage(
                selectedPage,
                animationSpec = tween(
                    durationMillis = 500,
                    easing = o0.y_2.a
                )
            )
        }
    }

    Box(modifier = modifier) {
        HorizontalPager(state = pagerState) { page ->
            itemContent(page)
        }
        if (pageCount > 1)
            // Follows currentPage, so it also tracks manual swipes.
            PagerIndicator(pageCount = pageCount, selectedPage = pagerState.currentPage, modifier = Modifier.padding(contentPadding).align(Alignment.BottomCenter))
    }
}
