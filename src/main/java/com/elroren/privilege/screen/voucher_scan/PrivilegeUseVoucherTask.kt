/*
 * Sends a use-voucher request for the given privilege and code, and shows loading while it runs.
 * Success emits the redeem time, and failure goes through handleError with a retry that repeats
 * the same request.
 */
package com.elroren.privilege.screen.voucher_scan

import apiresult.ApiResult
import com.elroren.model.request.AppPrivilegeUseVoucherRequest
import java.util.concurrent.CancellationException

internal suspend fun PrivilegeVoucherScanViewModel.privilegeUseVoucherTask(
    privilegeId: Int?,
    voucherCode: String?,
) {
    isSubmitting = true
    loadingState.value = true
    when (
        val result = privilegeRepository.remoteDataSource.useVoucher(
            AppPrivilegeUseVoucherRequest(
                null,
                privilegeId,
                voucherCode,
            ),
        )
    ) {
        is ApiResult.Success -> {
            loadingState.value = false
            // A missing redeem time is sent as an empty string.
            _events.emit(
                PrivilegeVoucherScanViewModel.ScanEvent.Success(
                    result.data.privilegeRedeemAt.orEmpty(),
                ),
            )
        }

        is ApiResult.Failure -> {
            // A cancelled call returns at once, leaving loadingState and events untouched.
            if (result.error.cause is CancellationException) {
                return
            }
            loadingState.value = false
            // The handler gets result.error as the fallback, and its message fills the Failure
            // event for an unknown code.
            handleError(
                error = result.error,
                retry = RetryUseVoucher(
                    viewModel = this@privilegeUseVoucherTask,
                    privilegeId = privilegeId,
                    voucherCode = voucherCode,
                ),
                block = { handlePrivilegeUseVoucherError(it, result.error) },
            )
        }
    }
}
