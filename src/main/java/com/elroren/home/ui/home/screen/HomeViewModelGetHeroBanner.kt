/*
 * Loads the hero banners into bannerState by requesting the "HERO_BANNER" key. It may first show
 * loading, then waits 200 ms before the request. A null or empty list counts as an error here,
 * unlike getMidBanner, which shows an empty list as success. Failures other than cancellation set
 * the error state and go to handleError with no-op callbacks.
 */
package com.elroren.home.ui.home.screen

import com.elroren.home.ui.home.screen.HomeViewModel.BannerState
import com.elroren.model.request.AppFetchAppBannerRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import network.ApiResult

private suspend fun HomeViewModel.getHeroBanner(showLoading: Boolean) {
        if (showLoading) {
            bannerState.value = BannerState.BannerLoadingState
        }
        delay(200L)

        val request = AppFetchAppBannerRequest("HERO_BANNER")
        val result = appBannerUseCase.repository.fetchAppBanner(request)

        if (result is ApiResult.Success) {
            val bannerList = result.value
            // Both a null body and a list with zero banners lead to the error state.
            if (bannerList.isNullOrEmpty()) {
                bannerState.value = BannerState.BannerErrorState
            } else {
                bannerState.value = BannerState.BannerSuccessState(bannerList)
            }
        }
        if (result is ApiResult.Failure) {
            if (result.error.throwable !is CancellationException) {
                bannerState.value = BannerState.BannerErrorState
                handleError(
                    apiFailure = result.error,
                    handler = {},
                    dismiss = {},
                )
            }
        }
    }
