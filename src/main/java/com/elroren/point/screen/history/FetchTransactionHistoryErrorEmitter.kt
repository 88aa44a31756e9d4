/*
 * Emits a ShowError event carrying the transaction error's message.
 */
package com.elroren.point.screen.history

import errors.ApiError

internal suspend fun PointHistoryViewModel.emitTransactionError(error: ApiError) {
    events.emit(PointHistoryViewModel.Event.ShowError(error.message))
}
