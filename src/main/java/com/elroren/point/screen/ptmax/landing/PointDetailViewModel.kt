/*
 * Loads one partner's point detail into a state flow, at most once per view model after a success.
 * fetchPointPartnersDetail runs on the IO dispatcher and sets the inherited loading flag around
 * the use case call. It replaces the whole UI state on success. On a failure that is not a
 * cancellation, it hands the error to handleError with a listener that retries the same call and
 * emits an error event carrying the request id. clearError resets the inherited error state.
 */
package com.elroren.point.screen.ptmax.landing

import network.ApiResult
import com.elroren.common.utils.Localize
import com.elroren.core_ui.localization.LocalizedStringProvider
import androidx.lifecycle.viewModelScope
import com.elroren.core_logic.base.BaseViewModel
import com.elroren.model.payload.AppFetchPointPartnersDetailPayload
import com.elroren.model.request.AppFetchPointPartnersDetailRequest
import usecase.AppFetchPointPartnerDetailUseCase
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PointDetailViewModel @Inject constructor(
    val localize: Localize,
    private val appFetchPointPartnerDetailUseCase: AppFetchPointPartnerDetailUseCase,
) : BaseViewModel() {
    val localizer = LocalizedStringProvider(localize)
    val uiState = MutableStateFlow(PointDetailUiState())
    val events = MutableSharedFlow<PointDetailEvent>()

    fun fetchPointPartnersDetail(partnerId: Int?) {
        // Only a success sets isLoaded, so a failed load leaves this guard open for the retry
        // listener to fetch again.
        if (uiState.value.isLoaded) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            loadingState.value = true
            // fake delay
            delay(300)
            // call api
            val result = appFetchPointPartnerDetailUseCase(
                AppFetchPointPartnersDetailRequest(
                    partnerId = partnerId,
                ),
            )
            if (result is ApiResult.Success) {
                uiState.update {
                    // A fresh state object replaces the old one rather than copying it, so any
                    // field not listed here goes back to its default.
                    PointDetailUiState(
                        isLoaded = true,
                        partnerData = result.data,
                    )
                }
            }
            if (result is ApiResult.Failure) {
                val error = result.error
                // A cancelled call produces neither a retry listener nor an error event.
                if (error.throwable !is CancellationException) {
                    handleError(
                        error,
                        listener = { fetchPointPartnersDetail(partnerId) },
                    ) { failure ->
                        events.emit(PointDetailEvent.OnErrorDefault(requestId = failure.requestId))
                    }
                }
            }

            // Reached after both result branches, including a skipped cancellation failure, so
            // loading is cleared whichever branch ran.
            loadingState.value = false
        }
    }

    fun clearError() {
        newErrorState.value = null
    }

    sealed interface PointDetailEvent {
        data class OnErrorDefault(val requestId: String) : PointDetailEvent
    }

    data class PointDetailUiState(
        val isLoaded: Boolean = false,
        val partnerData: AppFetchPointPartnersDetailPayload? = null,
    )
}
