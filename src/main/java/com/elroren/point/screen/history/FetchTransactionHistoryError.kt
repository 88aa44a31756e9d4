package com.elroren.point.screen.history

import error.ApiError

/**
 * System errors passed to handleError end up in emitTransactionError.
 */
internal suspend fun PointHistoryViewModel.handleTransactionError(error: ApiError) {
    handleError(
        error = error,
        messageFormatter = { code -> },
        onEmitSystemError = { err -> emitTransactionError(err) },
    )
}
