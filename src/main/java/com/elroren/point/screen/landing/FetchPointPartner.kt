/*
 * Loads the point partner list in the view model's coroutine scope after a one-second pause and
 * stores it in the UI state. Failures other than cancellation go to handleError, whose handler
 * emits a ShowError event.
 */
package com.elroren.point.screen.landing

import network.ApiResult
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun PointLandingViewModel.fetchPointPartner() {
    viewModelScope.launch {
        delay(1000)

        // Fetch.
        val result = fetchPointPartnersUseCase()
        if (result is ApiResult.Success) {
            // When partnerData is null, orEmpty below yields an empty list, so the state still
            // becomes Success rather than staying unchanged.
            val partner = result.data.partnerData
            _state.update {
                it.copy(
                    pointPartners = PointLandingViewModel.UiState.PartnerState.Success(
                        partner.orEmpty().toMutableList()
                    )
                )
            }
        }
        if (result is ApiResult.Failure) {
            val error = result.error
            // Cancelled requests are not reported.
            if (error.throwable !is CancellationException) {
                handleError(
                    error,
                    listener = {},
                    handler = { apiError ->
                        _event.emit(PointLandingViewModel.Event.ShowError(apiError.message))
                    }
                )
            }
        }
    }
}
