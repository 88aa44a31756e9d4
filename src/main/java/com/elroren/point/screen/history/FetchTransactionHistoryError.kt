/*
 * Runs a transaction error through handleError a second time, with emitTransactionError as the
 * final handler.
 */
package com.elroren.point.screen.history

import errors.ApiError

internal suspend fun PointHistoryViewModel.handleTransactionError(error: ApiError) {
    handleError(
        error = error,
        listener = {},
        handler = { err -> emitTransactionError(err) },
    )
}
