/*
 * Loads destination contents into highlightState: with refresh it first shows loading, then waits,
 * fetches, and publishes the list on success or the error state on failure.
 */
package com.elroren.home.ui.home.screen

import apiresult.ApiResult
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

internal suspend fun HomeViewModel.getDestinationContents(
    refresh: Boolean,
) {
    if (refresh) highlightState.value = HomeViewModel.HighlightState.HighlightLoadingState

    // Fixed 200 ms pause before every fetch, so a refresh shows loading at least that long.
    delay(200)
    when (val result = contentHighlightUseCase.repository.fetchDestinationContents()) {
        is ApiResult.Success -> highlightState.value = HomeViewModel.HighlightState.HighlightSuccessState(result.data ?: arrayListOf())
        is ApiResult.Failure ->
            if (result.error.cause is CancellationException) {
                // A cancelled request leaves highlightState unchanged, possibly still loading.
                return
            } else {
                highlightState.value = HomeViewModel.HighlightState.HighlightErrorState
                handleError(result.error, {}, {})
            }
    }
}
