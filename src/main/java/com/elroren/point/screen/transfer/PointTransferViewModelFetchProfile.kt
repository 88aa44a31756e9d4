/*
 * Loads the user's profile and writes its point balance and an enough-points verdict into the UI
 * state, with loadingState raised across the whole call. Errors other than cancellation go to
 * handleError with a retry that relaunches this fetch.
 */
package com.elroren.point.screen.transfer

import androidx.lifecycle.viewModelScope
import com.elroren.point.screen.transfer.PointTransferViewModel.Event
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.elroren.common.base.Result
import errors.ApiError

internal suspend fun PointTransferViewModel.fetchProfile() {
    loadingState.value = true
    delay(1000)
    val result = appFetchProfileUseCase.execute(Unit)
    if (result is Result.Success) {
        val profile = result.data
        // A null profile counts as 0 points, so it is reported as not enough.
        val userPoint = profile?.getUserPoint() ?: 0
        // A transfer needs at least 600 points
        val isEnough = userPoint >= 600
        _uiState.update {
            it.copy(
                pointBalance = userPoint,
                isEnough = isEnough,
                errorMessage = if (isEnough) ""
                else stringProvider.getString("point_exchange_transfer_error_point_not_enough")
            )
        }
    }
    if (result is Result.Error) {
        // Wraps the exception as an ApiError with code -1, keeping it as the cause for the
        // cancellation check below.
        val error = ApiError(-1, result.exception.message.orEmpty(), "", result.exception)
        if (error.cause !is CancellationException) {
            handleError(error, { viewModelScope.launch { fetchProfile() } }, {
                _event.emit(Event.ProfileError(it.message))
            })
        }
    }
    loadingState.value = false
}
