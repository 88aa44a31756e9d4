/*
 * Shows the flight landing screen's promotional banners according to the banner state: nothing
 * when the state is empty, a shimmering 3:1 placeholder while loading, and an auto-advancing pager
 * on success. In the pager, two effects share a target-page counter. One writes the next page six
 * seconds after each page change, and the other scrolls the pager to whatever was written.
 */
package com.elroren.flight.screen.flight_main.flight_landing.component

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.elroren.shared.component.view.SwdImageType
import com.elroren.flight.screen.flight_main.flight_landing.FlightLandingViewModel
import com.elroren.model.payload.AppCoreFetchAppBannerPayload
import com.elroren.shared.component.modifier.onClickable as debounceClickable
import modifiers.shimmer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import widgets.BannerImage
import widgets.PagerIndicator

@Composable
fun FlightLandingVoucherBanner(
    modifier: Modifier = Modifier,
    uiState: FlightLandingViewModel.BannerState,
    onClick:(AppCoreFetchAppBannerPayload) -> Unit ={}
) {
    when (uiState) {
        is FlightLandingViewModel.BannerState.Empty -> {
            // Nothing is shown when there are no banners
        }
        is FlightLandingViewModel.BannerState.Loading -> {
            // The placeholder uses the same 3:1 ratio as each banner image, so the layout keeps
            // its height when the banners arrive.
            VoucherSectionHolder(modifier = modifier)
        }
        is FlightLandingViewModel.BannerState.Success -> {
            VoucherSlide(modifier = modifier, list = uiState.data, onClick = onClick)
        }
    }
}

@Composable
fun VoucherSectionHolder(modifier: Modifier) {
    Box(
        modifier =
            modifier
                .aspectRatio(3f)
                .shimmer(),
    )
}

@Composable
fun VoucherSlide(modifier: Modifier,
      list: List<AppCoreFetchAppBannerPayload>,
                 onClick:(AppCoreFetchAppBannerPayload) -> Unit ={}
         ) {
    val pagerState = rememberPagerState(pageCount = { list.size })
    val currentPage = remember { mutableIntStateOf(0) }

    // Moves to the next banner after 6 seconds, wrapping back to the first one
    LaunchedEffect(key1 = pagerState.currentPage) {
        launch {
            // Syncing to the visible page first makes the later write a real change. After
            // auto-advancing to 2 and swiping back to 1, the tick writes 2 again, which would not
            // restart the scroll effect if the stored value were still 2.
            currentPage.intValue = pagerState.currentPage
            // A swipe changes the pager's page, which cancels this wait and starts a fresh
            // six-second one.
            delay(6000)
            currentPage.intValue =
                if (pagerState.currentPage == list.lastIndex) 0 else pagerState.currentPage + 1
        }
    }

    LaunchedEffect(key1 = currentPage.intValue) {
        // Wrapping to the first page jumps without animation. With three banners, page 2 goes
        // straight to 0 instead of scrolling back across page 1.
        if (currentPage.intValue == 0) {
            pagerState.scrollToPage(0)
        } else {
            pagerState.animateScrollToPage(
                currentPage.intValue,
                animationSpec = tween(durationMillis = 500),
            )
        }
    }

    Box(modifier = modifier) {
        HorizontalPager(
            state = pagerState,
        ) { page ->
            BannerImage(
                Modifier
                    .fillMaxWidth()
                    .debounceClickable {
                       onClick(list[page])
                    }
                    .aspectRatio(3f),
                imageUrl = list[page].imageUrl ?: "",
                SwdImageType.BANNER,
                contentScale = ContentScale.Crop
            ) }
        // The indicator is drawn over the bottom of the pager and follows the pager's visible
        // page, so it tracks swipes as well as automatic moves.
        PagerIndicator(
            pageCount = list.size,
            currentPage =pagerState.currentPage,
            modifier = Modifier
                .padding(top = 12.dp, bottom = 8.dp)
                .align(Alignment.BottomCenter),
        )
    }
}
