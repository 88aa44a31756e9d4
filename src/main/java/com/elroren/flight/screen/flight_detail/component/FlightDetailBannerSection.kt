/*
 * Renders a tappable, horizontally paged banner strip that advances itself after six seconds on a
 * page. Two effects share autoScrollPage. The first restarts on every current-page change; it
 * records that page, waits, then stores the next index, or 0 after the last. The second is keyed
 * on that value and moves the pager. Nothing is drawn for an empty list, and the indicator shows
 * only with more than one banner and showIndicator set.
 */
package com.elroren.flight.screen.flight_detail.component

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
import androidx.compose.animation.core.tween
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elroren.model.payload.AppFetchAppBannerPayload
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.elroren.shared.component.modifier.onClickable as safeClickable
import widgets.BannerImage
import widgets.PagerIndicator

@Composable
fun FlightDetailBannerSection(
    modifier: Modifier = Modifier,
    data: List<AppFetchAppBannerPayload>,
    autoScroll: Boolean = true,
    showIndicator: Boolean = true,
    onBannerClick: (AppFetchAppBannerPayload) -> Unit = {}
) {
    val pagerState = rememberPagerState(pageCount = { data.size })
    val autoScrollPage = remember { mutableIntStateOf(0) }

    // After 6 seconds on a page, move on to the next one, wrapping back to the first.
    LaunchedEffect(pagerState.currentPage) {
        // A page change, including a manual swipe, cancels this coroutine, so the six-second wait
        // starts over from the new page.
        launch {
            autoScrollPage.intValue = pagerState.currentPage
            delay(6000)
            // With three banners, page 2 is lastIndex and yields 0, while page 1 yields 2.
            autoScrollPage.intValue = if (pagerState.currentPage == data.lastIndex) {
                0
            } else {
                pagerState.currentPage + 1
            }
        }
    }

    LaunchedEffect(autoScrollPage.intValue) {
        // Wrapping back is an instant jump rather than a 500 ms animation across every earlier
        // page.
        if (autoScrollPage.intValue == 0) {
            pagerState.scrollToPage(0)
        } else {
            pagerState.animateScrollToPage(
                autoScrollPage.intValue,
                animationSpec = tween(500, easing = o0.y_2.a)
            )
        }
    }

    if (data.isNotEmpty()) {
        Box(
            modifier = modifier,
            contentAlignment = Y0.c_2.a_2.a
        ) {
            HorizontalPager(state = pagerState) { index ->
                BannerImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(3f)
                        .safeClickable {
                            // index is the page being drawn, so a tap reports that page's own
                            // payload.
                            onBannerClick(data[index])
                        },
                    imageUrl = data[index].imageUrl ?: "",
                    type = SwdImageType.BANNER,
                    contentScale = u1.c_2.a_2.d
                )
            }
            if (data.size > 1 && showIndicator) {
                // Reading pagerState.currentPage keeps the indicator in step with both swipes and
                // automatic moves.
                PagerIndicator(
                    modifier = Modifier
                        .padding(top = 12.dp, bottom = 12.dp)
                        .align(Y0.c_2.a_2.h),
                    pageCount = data.size,
                    currentPage = pagerState.currentPage
                )
            }
        }
    }
}
