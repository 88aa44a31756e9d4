/*
 * Turns a failed use-voucher call on the scan screen into one ScanEvent emitted on _events.
 */
package com.elroren.privilege.screen.voucher_scan

import apierror.ApiError

// The code of [error] picks the event; unknown codes report the message of [failure].
internal suspend fun PrivilegeVoucherScanViewModel.handlePrivilegeUseVoucherError(
    error: ApiError,
    failure: ApiError,
) {
    // Both expired codes share Expired, and each other known code has its own event; only the
    // fallback carries a message.
    when (error.code) {
        "PRIVILEGE_EXPIRED",
        "VOUCHER_EXPIRED",
        -> _events.emit(PrivilegeVoucherScanViewModel.ScanEvent.Expired)

        "PRIVILEGE_SOLD_OUT" -> _events.emit(PrivilegeVoucherScanViewModel.ScanEvent.SoldOut)

        "PRIVILEGE_VOUCHER_NOT_FOUND" -> _events.emit(
            PrivilegeVoucherScanViewModel.ScanEvent.VoucherNotFound,
        )

        "PRIVILEGE_IS_NOT_AVAILABLE_TO_USED" -> _events.emit(PrivilegeVoucherScanViewModel.ScanEvent.NotAvailable)

        else -> _events.emit(
            PrivilegeVoucherScanViewModel.ScanEvent.Failure(failure.message),
        )
    }
}
