/*
 * Submits a privilege order and turns the API result into a navigation event. It raises
 * loadingState, then calls api.service.createOrder with the selected payment method's soiKey and
 * the ticket quantity. loadingState is cleared on success and on any failure that is not a
 * cancellation. Success emits a Redirect carrying the payload's redirectUrl, or an empty
 * ErrorMessage when there is none. Failures go through handleError, which is given createOrder
 * itself as the retry action.
 */
package com.elroren.privilege.screen.order

import T4.ApiResult
import com.elroren.model.payload.AppPrivilegeCreateOrderPayload
import com.elroren.model.request.AppPrivilegeCreateOrderRequest
import java.util.concurrent.CancellationException
import kotlin.text.o_2

suspend fun PrivilegeOrderDetailViewModel.createOrder() {
    loadingState.value = true

    val result = api.service.createOrder(
        AppPrivilegeCreateOrderRequest(
            soiKey = uiState.value.paymentMethod?.soiKey,
            quantity = o_2.g(uiState.value.ticketQty)
        )
    )

    when (result) {
        is ApiResult.Success -> {
            val data = result.data as AppPrivilegeCreateOrderPayload
            loadingState.value = false
            val redirectUrl = data.redirectUrl
            navigation.emit(if (redirectUrl != null) {
                PrivilegeOrderDetailViewModel.UiEvent.Redirect(redirectUrl)
            } else{
                PrivilegeOrderDetailViewModel.UiEvent.ErrorMessage("")
            })
        }
        is ApiResult.Failure -> {
            // When the cause is a CancellationException nothing is emitted and loadingState stays
            // true.
            if (result.error.cause !is CancellationException) {
                loadingState.value = false
                handleError(result.error, { createOrder() }) {
                    // Known error codes map to dialogs built from title and detail resource keys,
                    // and the flag is true only for 3016 and 3020. Any other code, for example
                    // 3021, falls back to an ErrorMessage holding the error's message.
                    navigation.emit(when(it.code){
                        3016,3020 -> PrivilegeOrderDetailViewModel.UiEvent.ErrorDialog("privilege_payment_error_title","privilege_payment_error_details",true)
                        3017 -> PrivilegeOrderDetailViewModel.UiEvent.ErrorDialog("privilege_payment_expired_title","privilege_payment_expired_details",false)
                        3018 -> PrivilegeOrderDetailViewModel.UiEvent.ErrorDialog("privilege_payment_out_of_stock_title","privilege_payment_out_of_stock_details",false)
                        3019 -> PrivilegeOrderDetailViewModel.UiEvent.ErrorDialog("privilege_error_title","privilege_already_redeem",false)
                        3022 -> PrivilegeOrderDetailViewModel.UiEvent.ErrorDialog("privilege_payment_not_enough","privilege_payment_not_enough_details",false)

                        else -> PrivilegeOrderDetailViewModel.UiEvent.ErrorMessage(result.error.message)
                    })
                }
            }
        }
    }
}
