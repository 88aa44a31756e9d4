/*
 * Shows the home screen's voucher banners based on a HomeViewModel banner state: nothing on error,
 * a shimmer placeholder while loading, and an auto-advancing pager once banners arrive.
 * VoucherSlide rotates pages with two effects. One restarts on every page change and, after the
 * delay, writes the next index into currentPage. The other reacts to that index by scrolling the
 * pager. The placeholder and the images both use a 3:1 aspect ratio, so the height stays the same
 * between states.
 */
package com.elroren.home.ui.home.component

import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elroren.shared.component.view.SwdImage
import com.elroren.core_ui.component.view.SwdTriggerBox
import com.elroren.home.ui.home.screen.HomeViewModel
import com.elroren.model.payload.AppFetchAppBannerPayload

import indicator.PagerIndicator

import loading.shimmer

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun VoucherSection(
	modifier: Modifier,
	uiState: HomeViewModel.VoucherBannerState,
	onClick: (AppFetchAppBannerPayload) -> Unit = {},
	onSecondaryClick: (AppFetchAppBannerPayload) -> Unit = {},
) {
	// On error the function returns early, so the section takes up no space at all.
	when (uiState) {
		is HomeViewModel.VoucherBannerState.VoucherBannerErrorState -> return
		is HomeViewModel.VoucherBannerState.VoucherBannerLoadingState -> {
			VoucherSectionHolder(modifier = modifier)
		}
		is HomeViewModel.VoucherBannerState.VoucherBannerSuccessState -> {
			VoucherSlide(
				modifier = modifier,
				banner = uiState.list,
				onClick = onClick,
				onSecondaryClick = onSecondaryClick,
			)
		}
	}
}

@Composable
fun VoucherSectionHolder(modifier: Modifier) {
	Box(
		modifier
			.aspectRatio(3f)
			.shimmer(),
	)
}

@Composable
fun VoucherSlide(
	modifier: Modifier,
	banner: List<AppFetchAppBannerPayload>,
	onClick: (AppFetchAppBannerPayload) -> Unit = {},
	onSecondaryClick: (AppFetchAppBannerPayload) -> Unit = {},
) {
	val pagerState =
		rememberPagerState { banner.size }
	// Holds the target page index that the second effect scrolls to, while pagerState stays the
	// source of the page actually shown.
	val currentPage = remember { mutableStateOf(0) }

	// Moves to the next banner after 6 seconds, wrapping back to the first one
	LaunchedEffect(pagerState.currentPage) {
		// The effect is keyed on the shown page, so a manual swipe cancels the pending advance and
		// starts a fresh timer from the new page.
		launch {
			currentPage.value = pagerState.currentPage
			delay(timeMillis = 6000)
			// With 3 banners, page 2 is the last index and wraps to 0, while page 1 advances to 2.
			currentPage.value = if (pagerState.currentPage == banner.lastIndex) 0 else pagerState.currentPage + 1
		}
	}

	LaunchedEffect(currentPage.value) {
		// Wrapping back to 0 jumps there without animation, and every other page is reached with a
		// 500 ms animated scroll.
		if (currentPage.value == 0) {
			pagerState.scrollToPage(page = 0)
		} else {
			pagerState.animateScrollToPage(
				page = currentPage.value,
				animationSpec = tween(
					durationMillis = 500,
					easing = o0.y_2.a,
				),
			)
		}
	}

	Box(modifier) {
		HorizontalPager(
			state = pagerState,
		) { page ->
			SwdTriggerBox(
				modifier = Modifier,
				scaleTo = .8f,
				onSwipeToLeft = { onClick(banner[page]) },
			) {
				// Tapping the image fires onSecondaryClick, while swiping left on the trigger box
				// fires onClick, both with this page's banner.
				SwdImage(
					modifier =
					Modifier
						.fillMaxWidth()
						.aspectRatio(3f)
						.clickable {
							onSecondaryClick(
								banner[page],
							)
						},
					imagePath = banner[page].image,
				)
			}
		}
		// The indicator sits over the bottom of the pager and follows pagerState.currentPage, so
		// it also tracks manual swipes.
		PagerIndicator(
			modifier =
			Modifier
				.padding(top = 12.dp, bottom = 8.dp)
				.align(Alignment.BottomCenter),
			size = banner.size,
			currentPage = pagerState.currentPage,
		)
	}
}
