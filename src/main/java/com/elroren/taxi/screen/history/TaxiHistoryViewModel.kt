/*
 * Loads the taxi reservation history once, when the view model is created, and publishes it as a
 * state flow that starts in Loading. Each fetch runs on the IO dispatcher. A non-empty result maps
 * to Success, and a null or empty one maps to Empty. Failures go to handleError with a retry
 * callback that reruns the whole fetch and a give-up callback that sets errorApi, which the UI
 * reads apart from the flow.
 */
package com.elroren.taxi.screen.history

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.utils.Localize
import com.elroren.model.payload.AppFetchTaxiReservationHistoryPayload
import com.elroren.usecase.taxi.AppFetchTaxiReservationHistoryUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TaxiHistoryViewModel @Inject constructor(
    val localize: Localize,
    private val appFetchTaxiReservationHistoryUseCase: AppFetchTaxiReservationHistoryUseCase

) : BaseViewModel() {

    /**
     * Success always holds at least one entry, because empty results become Empty instead.
     */
    interface TaxiHistoryUiState {
        object Loading : TaxiHistoryUiState
        data class Success(val payload: List<AppFetchTaxiReservationHistoryPayload>) :
            TaxiHistoryUiState

        object Empty : TaxiHistoryUiState
    }

    private val _taxiHistoryUiState = MutableStateFlow<TaxiHistoryUiState>(TaxiHistoryUiState.Loading)
    val taxiHistoryUiState: StateFlow<TaxiHistoryUiState> = _taxiHistoryUiState

    /**
     * Set to true only by the give-up path and never reset here, while the state flow stays at
     * Loading after a failure.
     */
    val errorApi = mutableStateOf(false)

    init {
        fetchTaxiHistory()
    }

    private fun fetchTaxiHistory() {

        viewModelScope.launch(Dispatchers.IO) {

            // Set before every call, including retries, so each run starts from Loading.
            _taxiHistoryUiState.value = TaxiHistoryUiState.Loading
            appFetchTaxiReservationHistoryUseCase.execute(Unit)
                .onSuccess { result ->
                    if (!result.isNullOrEmpty()) {
                        _taxiHistoryUiState.value = TaxiHistoryUiState.Success(result)
                    } else {
                        _taxiHistoryUiState.value = TaxiHistoryUiState.Empty
                    }
                }.onError { e ->
                    // Retry reloads the history; giving up flags the API error for the UI
                    handleError(e, {
                        fetchTaxiHistory()
                    }, {
                        errorApi.value = true
                    })
                }
        }
    }
}
