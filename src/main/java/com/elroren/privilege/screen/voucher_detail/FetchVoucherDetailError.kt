/*
 * Sets the voucher detail UI state to an error content state that carries the API error's message.
 */
package com.elroren.privilege.screen.voucher_detail

import apierror.ApiError
import kotlinx.coroutines.flow.update

internal suspend fun PrivilegeVoucherDetailViewModel.fetchVoucherDetailError(
    error: ApiError,
) {
    _uiState.update {
        it.copy(
            contentState = PrivilegeVoucherDetailViewModel.ContentState.Error(error.message),
        )
    }
}
