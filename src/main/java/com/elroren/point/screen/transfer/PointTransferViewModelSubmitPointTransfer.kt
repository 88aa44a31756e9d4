/*
 * Sends a point transfer to a partner, using the point amount and exchange-rate id already held in
 * the UI state, then reports the outcome through events. Each result branch clears loadingState
 * before it emits anything.
 */
package com.elroren.point.screen.transfer

import com.elroren.model.payload.AppPointTransferToPartnerPayload
import com.elroren.model.request.AppPointTransferToPartnerRequest
import com.elroren.point.screen.transfer.PointTransferViewModel.Event
import com.elroren.point.screen.transfer.PointTransferViewModel.TransferStatus
import java.util.concurrent.CancellationException
import network.ApiResult

internal suspend fun PointTransferViewModel.submitPointTransfer(partnerId: Int?) {
    loadingState.value = true
    // A null partnerId, transfer rate or rate is passed into the request as null.
    val request = AppPointTransferToPartnerRequest(
        partnerId = partnerId,
        point = _uiState.value.transferRate?.point,
        pointExchangeRateId = _uiState.value.rate?.exchangeRateId
    )
    val result = pointTransferUseCase.repository.transferPointToPartner(request)
    if (result is ApiResult.Success) {
        val payload: AppPointTransferToPartnerPayload = result.data
        loadingState.value = false
        _event.emit(Event.TransferResult(TransferStatus.SUCCESS))
    }
    if (result is ApiResult.Failure) {
        val error = result.error
        loadingState.value = false
        // A cancelled request emits nothing.
        if (error.cause is CancellationException) return
        // No retry action is given; a failure whose payload is the transfer payload type reports
        // FAILED, and any other failure emits Completed.
        handleError(error, { }, { apiError ->
            if(apiError.payload is AppPointTransferToPartnerPayload) {
                _event.emit(Event.TransferResult(TransferStatus.FAILED))
            } else {
                _event.emit(Event.Completed)
            }
        })
    }
}
