/*
 * Turns a balance fetch error into a ShowError event carrying its message.
 */
package com.elroren.point.screen.history

import errors.ApiError

internal suspend fun PointHistoryViewModel.emitBalanceError(error: ApiError) {
    events.emit(PointHistoryViewModel.Event.ShowError(error.message))
}
