/*
 * Loads the mid-page banners into midBannerState by requesting the "MID_BANNER" key. It may first
 * show loading, then waits 200 ms before the request. Any successful response is success,
 * including an empty list. Failures other than cancellation set the error state and go to
 * handleError with no-op callbacks.
 */
package com.elroren.home.ui.home.screen

import com.elroren.home.ui.home.screen.HomeViewModel.MidBannerState
import com.elroren.model.request.AppFetchAppBannerRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import network.ApiResult

private suspend fun HomeViewModel.getMidBanner(showLoading: Boolean) {
    if (showLoading) {
        midBannerState.value =
            MidBannerState.MidBannerLoadingState
    }
    delay(200L)

    val request = AppFetchAppBannerRequest("MID_BANNER")
    val result = appBannerUseCase.repository.fetchAppBanner(request)

    if (result is ApiResult.Success) {
        val bannerList = result.value
        // A null body becomes an empty list, so the success state always holds a non-null list.
        midBannerState.value =
            MidBannerState.MidBannerSuccessState(
                bannerList ?: mutableListOf(),
            )
    }
    if (result is ApiResult.Failure) {
        // A cancelled request leaves the current state and shows no error.
        if (result.error.throwable !is CancellationException) {
            midBannerState.value =
                MidBannerState.MidBannerErrorState
            handleError(
                apiFailure = result.error,
                handler = {},
                dismiss = {},
            )
        }
    }
}
