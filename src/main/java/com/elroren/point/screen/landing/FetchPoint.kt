package com.elroren.point.screen.landing

import T4.ApiResult
import V4.formatDate
import androidx.lifecycle.viewModelScope
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun PointLandingViewModel.fetchPoint() {
    viewModelScope.launch {
        // Waits one second first; viewModelScope cancels this wait or the call when the view model
        // is cleared.
        delay(1000)

        // Fetch.
        val result = profileUseCase()
        if (result is ApiResult.Success) {
            // Null data on success leaves the point state unchanged.
            result.data?.let { payload ->
                _state.update {
                    it.copy(
                        point = PointLandingViewModel.UiState.PointState.Success(
                            item = payload.userPoint,
                            lastUpdated = formatDate(
                                "dd MMM yyyy HH:mm",
                                Date().time,
                                coreDataStore.getLanguage()
                            )
                        )
                    )
                }
            }
        }
        if (result is ApiResult.Error) {
            val error = result.error
            // Cancelled requests are not reported.
            if (error.throwable !is CancellationException) {
                handleError(
                    error,
                    onNoInternet = {},
                    onServerError = { apiError ->
                        _event.emit(PointLandingViewModel.Event.ShowError(apiError.message))
                    }
                )
            }
        }
    }
}
