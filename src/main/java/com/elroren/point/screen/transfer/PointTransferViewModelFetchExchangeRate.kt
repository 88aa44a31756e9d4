/*
 * Reports a failed exchange-rate fetch by emitting an ExchangeRateError event with the error's
 * message.
 */
package com.elroren.point.screen.transfer

import com.elroren.point.screen.transfer.PointTransferViewModel.Event
import errors.ApiError

internal suspend fun PointTransferViewModel.onExchangeRateFailure(error: ApiError) {
    _event.emit(Event.ExchangeRateError(error.message))
}
