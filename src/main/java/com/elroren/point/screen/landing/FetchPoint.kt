/*
 * Loads the user's point total in the view model's coroutine scope after a one-second pause, then
 * writes it into the UI state with a timestamp of when it was read, formatted for the stored
 * language. Failures other than cancellation go to handleError, whose handler emits a ShowError
 * event with the error message.
 */
package com.elroren.point.screen.landing

import com.elroren.common.base.Result
import com.elroren.common.extension.getDateTime
import errors.ApiError
import androidx.lifecycle.viewModelScope
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun PointLandingViewModel.fetchPoint() {
    viewModelScope.launch {
        delay(1000)

        // Fetch.
        val result = profileUseCase.execute(Unit)
        if (result is Result.Success) {
            // A success with null data leaves the state untouched, so the point section keeps
            // whatever it showed before.
            result.data?.let { payload ->
                _state.update {
                    it.copy(
                        point = PointLandingViewModel.UiState.PointState.Success(
                            item = payload.getUserPoint(),
                            lastUpdated = Date().time.getDateTime(
                                "dd MMM yyyy HH:mm",
                                coreDataStore.language
                            )
                        )
                    )
                }
            }
        }
        if (result is Result.Error) {
            // The exception is wrapped in an ApiError with code -1, and a null exception message
            // becomes an empty string.
            val error = ApiError(-1, result.exception.message.orEmpty(), "", result.exception)
            // Cancelled requests are not reported.
            if (error.throwable !is CancellationException) {
                handleError(
                    error,
                    listener = {},
                    handler = { apiError ->
                        _event.emit(PointLandingViewModel.Event.ShowError(apiError.message))
                    }
                )
            }
        }
    }
}
