/*
 * Loads explore contents into recommendState: with refresh it first shows loading, then waits,
 * fetches, and publishes the list on success or the error state on failure.
 */
package com.elroren.home.ui.home.screen

import apiresult.ApiResult
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

internal suspend fun HomeViewModel.getExploreContents(
    refresh: Boolean,
) {
    if (refresh) recommendState.value = HomeViewModel.RecommendState.RecommendLoadingState

    // Fixed 200 ms pause before every fetch, so a refresh shows loading at least that long.
    delay(200)
    when (val result = contentRecommendUseCase.repository.fetchExploreContents()) {
        is ApiResult.Success -> recommendState.value = HomeViewModel.RecommendState.RecommendSuccessState(result.data ?: arrayListOf())
        is ApiResult.Failure ->
            if (result.error.cause is CancellationException) {
                // A cancelled request leaves recommendState unchanged, possibly still loading.
                return
            } else {
                recommendState.value = HomeViewModel.RecommendState.RecommendErrorState
                handleError(result.error, {}, {})
            }
    }
}
