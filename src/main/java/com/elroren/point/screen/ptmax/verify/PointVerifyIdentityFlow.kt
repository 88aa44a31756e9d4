package com.elroren.point.screen.ptmax.verify

import result.ApiResult
import com.elroren.model.payload.AppPointPartnerVerifyIdentityPayload
import com.elroren.model.request.AppPointPartnerVerifyIdentityRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

/**
 * Verifies the partner identity for the request id held in the ui state.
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
            requestId = uiState.value.requestId,
            verifyId = null,
            verifyCode = null,
        ),
    )
    if (result is ApiResult.Success) {
        // Loading is cleared before OnVerified is emitted.
        loadingState.value = false
        events.emit(PointVerifyViewModel.PointVerifyEvent.OnVerified(result.data))
    }
    if (result is ApiResult.Failure) {
        val error = result.failure
        // Loading is cleared only for real failures, before handleError runs.
        if (error.throwable !is CancellationException) {
            loadingState.value = false
            handleError(
                failure = error,
                retryAction = { verifyIdentity(partnerId) },
            ) { failure ->
                val payload = failure.payload
                if (payload is AppPointPartnerVerifyIdentityPayload) {
                    // The message key ends in the trimmed response code; a null code becomes the
                    // text "null" in the key.
                    val messageKey = "point_exchange_error_detail_${payload.responseCode?.trim()}"
                    events.emit(
                        PointVerifyViewModel.PointVerifyEvent.ShowErrorMessage(
                            localize.localize(messageKey),
                        ),
                    )
                } else {
                    // Failures without a verify payload fall back to the default error carrying
                    // the request id.
                    events.emit(PointVerifyViewModel.PointVerifyEvent.OnErrorDefault(requestId = failure.requestId))
                }
            }
        }
    }
}
