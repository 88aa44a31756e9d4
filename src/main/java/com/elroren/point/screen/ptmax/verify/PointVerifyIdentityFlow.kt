/*
 * Verifies a partner identity for PointVerifyViewModel and reports the outcome as events instead
 * of state. The current UI input is sent as the first reference number, and the other two are sent
 * as null. Success emits Verified with the payload. A failure that is not a cancellation clears
 * loading, then goes to handleError with a retry through verifyIdentity. That failure callback
 * emits a translated ShowError when the failure carries a verify payload, and ShowException with
 * the request id otherwise.
 */
package com.elroren.point.screen.ptmax.verify

import network.ApiResult
import com.elroren.model.payload.AppPointPartnerVerifyIdentityPayload
import com.elroren.model.request.AppPointPartnerVerifyIdentityRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

/**
 * Verifies the partner identity for the id typed into the ui state.
 * */
internal suspend fun PointVerifyViewModel.verifyIdentityFlow(
    partnerId: Int?,
) {
    loadingState.value = true
    // fake delay
    delay(300)
    // call api
    val result = verifyIdentityUseCase(
        AppPointPartnerVerifyIdentityRequest(
            partnerId = partnerId,
            refNo1 = uiState.value.input,
            refNo2 = null,
            refNo3 = null,
        ),
    )
    if (result is ApiResult.Success) {
        // Loading is cleared before Verified is emitted.
        loadingState.value = false
        events.emit(PointVerifyViewModel.Event.Verified(result.data))
    }
    if (result is ApiResult.Failure) {
        val error = result.error
        if (error.throwable !is CancellationException) {
            loadingState.value = false
            handleError(
                error,
                listener = { verifyIdentity(partnerId) },
            ) { failure ->
                val payload = failure.payload
                if (payload is AppPointPartnerVerifyIdentityPayload) {
                    // The response code is trimmed before it is built into the key, so " E01 "
                    // gives "point_exchange_error_detail_E01". A null code is interpolated as the
                    // text "null".
                    val messageKey = "point_exchange_error_detail_${payload.responseCode?.trim()}"
                    events.emit(
                        PointVerifyViewModel.Event.ShowError(
                            appStrings.translate(messageKey),
                        ),
                    )
                } else {
                    events.emit(PointVerifyViewModel.Event.ShowException(message = failure.requestId))
                }
            }
        }
    }
}
