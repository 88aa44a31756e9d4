/*
 * Turns a failed use-voucher call on the voucher detail screen into a one-shot event on _events,
 * or, for a missing voucher, into a snackbar message in _uiState.
 */
package com.elroren.privilege.screen.voucher_detail

import apierror.ApiError
import kotlinx.coroutines.flow.update

// The code of [error] picks the event; unknown codes report the message of [failure].
internal suspend fun PrivilegeVoucherDetailViewModel.handlePrivilegeUseVoucherError(
    error: ApiError,
    failure: ApiError,
) {
    when (error.code) {
        "PRIVILEGE_EXPIRED",
        "VOUCHER_EXPIRED",
        -> {
            // Both expired codes emit Success rather than an error event.
            _events.emit(
                PrivilegeVoucherDetailViewModel.VoucherDetailEvent.Success,
            )
        }

        "PRIVILEGE_SOLD_OUT" -> {
            _events.emit(
                PrivilegeVoucherDetailViewModel.VoucherDetailEvent.SoldOut,
            )
        }

        "PRIVILEGE_VOUCHER_NOT_FOUND" -> {
            // A missing voucher is reported as localized snackbar text in state, not as an event.
            _uiState.update {
                it.copy(
                    snackbarMessage = strings.getString("privilege_voucher_invalid_code"),
                )
            }
        }

        "PRIVILEGE_IS_NOT_AVAILABLE_TO_USED" -> {
            _events.emit(
                PrivilegeVoucherDetailViewModel.VoucherDetailEvent.NotAvailable,
            )
        }

        else -> _events.emit(
            PrivilegeVoucherDetailViewModel.VoucherDetailEvent.Failure(failure.message),
        )
    }
}
