/*
 * Loads the detail of one taxi reservation from history and gives it to the UI as a StateFlow that
 * starts in Loading. The request runs in a coroutine on the IO dispatcher. The inherited
 * loadingState is set true before the call and cleared on both success and error. A non-null
 * payload moves the state to Success. On failure, handleError receives a retry that repeats the
 * same fetch and a fallback that raises errorApi.
 */
package com.elroren.taxi.screen.history_detail

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.utils.DeepLinkManager
import com.elroren.common.utils.Localize
import com.elroren.model.payload.AppFetchTaxiReservationHistoryDetailPayload
import com.elroren.model.request.AppFetchTaxiReservationHistoryDetailRequest
import com.elroren.usecase.taxi.AppFetchTaxiReservationHistoryDetailUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TaxiHistoryDetailViewModel @Inject constructor(
    val localize: Localize,
    val deepLinkManager: DeepLinkManager,
    private val appFetchTaxiReservationHistoryDetailUseCase: AppFetchTaxiReservationHistoryDetailUseCase
) : BaseViewModel() {

    /**
     * Only the error fallback below sets this flag, and nothing here resets it to false.
     */
    val errorApi = mutableStateOf(false)

    sealed interface TaxiHistoryDetailUiState {
        object Loading : TaxiHistoryDetailUiState
        data class Success(val payload: AppFetchTaxiReservationHistoryDetailPayload) :
            TaxiHistoryDetailUiState
    }

    /**
     * Nothing here sets Loading again, so a second fetch keeps showing the previous Success until
     * a new payload replaces it.
     */
    private val _taxiHistoryDetailUiState = MutableStateFlow<TaxiHistoryDetailUiState>(TaxiHistoryDetailUiState.Loading)
    val taxiHistoryDetailUiState: StateFlow<TaxiHistoryDetailUiState> = _taxiHistoryDetailUiState

    /**
     * A null id is not checked here and goes into the request unchanged.
     */
    fun fetchTaxiHistoryDetail(taxiReservationId: Int?) {
        viewModelScope.launch(Dispatchers.IO) {

            loadingState.value = true
            // Waits 300 ms after loadingState turns on and before the request is built and sent.
            delay(300)
            val payload = AppFetchTaxiReservationHistoryDetailRequest(taxiReservationId)
            appFetchTaxiReservationHistoryDetailUseCase.execute(payload)
                .onSuccess {
                    loadingState.value = false
                    // A null result clears the loading flag but leaves the UI state as it was, so
                    // a first fetch that returns null stays in Loading.
                    if (it != null) {
                        // Handle the result when the API call is successful
                        _taxiHistoryDetailUiState.value = TaxiHistoryDetailUiState.Success(it)
                    }
                }
                .onError {
                    loadingState.value = false
                    // The retry lambda calls this method again with the same id, so each retry
                    // starts over with loadingState and the delay.
                    handleError(it, { fetchTaxiHistoryDetail(taxiReservationId) }) {
                        // Handle the API error
                        errorApi.value = true
                    }

                }
        }
    }

}
