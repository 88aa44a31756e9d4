/*
 * Shows the home screen's top banner area according to the banner state: a grey 16:9 box on error,
 * a shimmering 16:9 box while loading, and a swipeable carousel once banners arrive. The carousel
 * pairs a pager with an integer target page. One effect waits six seconds after each page change
 * and then sets the target, a second effect scrolls the pager to it, and an indicator follows the
 * current page. Click and dismiss events on a slide are passed up with that slide's payload.
 */
package com.elroren.home.ui.home.component.top_section

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elroren.core_ui.component.view.SwdTriggerBox
import com.elroren.home.ui.home.screen.HomeViewModel
import com.elroren.model.payload.AppFetchAppBannerPayload
import effects.shimmer
import indicators.PagerIndicator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun HeroBannerSection(
    modifier: Modifier,
    state: HomeViewModel.BannerState = HomeViewModel.BannerState.BannerLoadingState,
    onClick: (AppFetchAppBannerPayload) -> Unit = {},
    onDismiss: (AppFetchAppBannerPayload) -> Unit = {}
) {
    // Each state maps to exactly one layout, and the two placeholder boxes share the same 16:9
    // ratio.
    when (state) {
        HomeViewModel.BannerState.BannerErrorState -> {
            Box(
                modifier = modifier
                    .aspectRatio(16f / 9f)
                    .background(color = Color(0xFF9BA2AE))
            )
        }

        HomeViewModel.BannerState.BannerLoadingState -> {
            Box(
                modifier = modifier
                    .aspectRatio(16f / 9f)
                    .shimmer()
            )
        }

        is HomeViewModel.BannerState.BannerSuccessState -> {
            HeroBannerSlide(modifier = modifier, list = state.banners, onClick, onDismiss)
        }
    }

}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HeroBannerSlide(
    modifier: Modifier,
    list: List<AppFetchAppBannerPayload>,
    onClick: (AppFetchAppBannerPayload) -> Unit = {},
    onDismiss: (AppFetchAppBannerPayload) -> Unit = {}
) {
    val state = rememberPagerState(pageCount = { list.size })
    // Target page set by the timer; each change to it restarts the scroll effect below.
    val page = remember { mutableIntStateOf(0) }
    // Schedules the next page 6 seconds after each page change, wrapping to the first page after the last.
    LaunchedEffect(state.currentPage) {
        // Because the enclosing effect is keyed on currentPage, a manual swipe cancels the pending
        // delay and the six seconds start again.
        launch {
            // Syncing to the shown page first makes the later assignment a real change: after
            // auto-advancing to 1 and a swipe back to 0, the target would still be 1, so setting
            // it to 1 again would not start a scroll.
            page.value = state.currentPage
            delay(6000)
            page.value =
                if (state.currentPage == list.lastIndex) 0 else state.currentPage + 1
        }
    }

    LaunchedEffect(page.value) {
        // Wrapping back to page 0 jumps without animation, while other targets slide over 500 ms.
        // With a single banner the target stays 0, so nothing scrolls.
        if (page.value == 0) {
            state.scrollToPage(0)
        } else {
            state.animateScrollToPage(
                page.value,
                animationSpec = tween(500, easing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f))
            )
        }
    }

    Box(modifier = modifier) {
        HorizontalPager(
            state = state
        ) { index ->
            SwdTriggerBox(modifier = Modifier, { onDismiss(list[index]) }, 0.8f) {
                HeroBannerItem(index, list, onClick)
            }
        }
        PagerIndicator(
            Modifier
                .padding(top = 12.dp, bottom = 32.dp)
                .align(Alignment.BottomCenter),
            list.size,
            state.currentPage
        )
    }
}
