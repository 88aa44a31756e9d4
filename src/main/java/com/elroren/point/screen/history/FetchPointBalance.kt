/*
 * Fetches the user's point balance from pointRepository and publishes it into the view model's UI
 * state as a loaded balance. On failure the balance state is left unchanged, and the error goes
 * through handleError to emitBalanceError.
 */
package com.elroren.point.screen.history

import com.elroren.model.payload.AppFetchUserPointBalancePayload
import com.elroren.point.screen.history.PointHistoryViewModel.UiState.BalanceState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import network.ApiResult

internal suspend fun PointHistoryViewModel.fetchPointBalance() {
    when (val result = pointRepository.fetchUserPointBalance()) {
        is ApiResult.Success -> {
            val data = result.data as AppFetchUserPointBalancePayload
            // A null totalPoint is still shown as a loaded balance of 0, not as an error state.
            val balance = data.totalPoint?.toInt() ?: 0
            _uiState.update { it.copy(balance = BalanceState.Loaded(balance)) }
        }

        is ApiResult.Failure ->
            if (result.error.cause !is CancellationException) {
                // A cancelled request is skipped by the check above, so leaving the screen raises
                // no error event. Every other failure ends as a ShowError event.
                handleError(
                    error = result.error,
                    listener = {},
                    handler = { err -> emitBalanceError(err) },
                )
            }
    }
}
