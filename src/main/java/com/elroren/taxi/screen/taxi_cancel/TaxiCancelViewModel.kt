/*
 * Loads the taxi cancellation reasons as soon as the view model is created and submits the reason
 * the user picks for a booking. Both calls run in viewModelScope on Dispatchers.IO and share the
 * base class's loadingState, turning it on before the use case runs and off on either outcome. The
 * reasons reach the UI through taxiCancelReasonsUiState. Failures go to handleError with a retry
 * callback and a fallback that raises one of two Compose error flags.
 */
package com.elroren.taxi.screen.taxi_cancel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.utils.DeepLinkManager
import com.elroren.common.utils.Localize
import com.elroren.model.payload.AppFetchTaxiCancelReasonPayload
import com.elroren.model.request.AppTaxiUpdateCancelReasonRequest
import com.elroren.usecase.taxi.AppFetchTaxiCancelReasonUseCase
import com.elroren.usecase.taxi.AppTaxiUpdateCancelReasonUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TaxiCancelViewModel @Inject constructor(
    val localize: Localize,
    val deepLinkManager: DeepLinkManager,
    private val appFetchTaxiCancelReasonUseCase: AppFetchTaxiCancelReasonUseCase,
    private val appTaxiUpdateCancelReasonUseCase:AppTaxiUpdateCancelReasonUseCase
): BaseViewModel() {

    /**
     * Set only by handleError's fallback when fetching the reasons fails; the list state itself is
     * left as it was.
     */
    val errorApiFetchTaxiCancelReason = mutableStateOf(false)
    /**
     * Set only by handleError's fallback when submitting the cancel reason fails.
     */
    val errorApiAppTaxiCancel = mutableStateOf(false)

    private fun fetchTaxiCancelReasonUseCase() {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.value = true
            delay(300)
            appFetchTaxiCancelReasonUseCase.execute(Unit)
                .onSuccess {
                    loadingState.value = false
                    _taxiCancelReasonsUiState.value = TaxiCancelReasonsUiState.Success(payload = it)
                }
                .onError { error ->
                    loadingState.value = false
                    // onRetry points back at this function, so a retry repeats the loading flag,
                    // the 300 ms delay and the request.
                    handleError(
                        exception = error,
                        onRetry = ::fetchTaxiCancelReasonUseCase,
                        other = { errorApiFetchTaxiCancelReason.value = true }
                    )
                }
        }
    }

    /**
     * Stays Loading until a fetch succeeds, because the error path never writes this state.
     */
    sealed interface TaxiCancelReasonsUiState {
        object Loading : TaxiCancelReasonsUiState
        data class Success(val payload: List<AppFetchTaxiCancelReasonPayload>?) :
            TaxiCancelReasonsUiState
    }

    private val _taxiCancelReasonsUiState =
        MutableStateFlow<TaxiCancelReasonsUiState>(TaxiCancelReasonsUiState.Loading)
    val taxiCancelReasonsUiState: StateFlow<TaxiCancelReasonsUiState> =
        _taxiCancelReasonsUiState

    /**
     * Must come after _taxiCancelReasonsUiState, because properties and init blocks run in
     * declaration order and the launched coroutine writes that flow.
     */
    init {
        fetchTaxiCancelReasonUseCase()
    }

    fun taxiUpdateCancelReason(
        swdRefId: String?,
        reasonId: Int?,
        reasonRemark: String?,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.value = true
            val request  = AppTaxiUpdateCancelReasonRequest(
                swdRefId = swdRefId,
                reasonId = reasonId,
                reasonRemark = reasonRemark
            )
            appTaxiUpdateCancelReasonUseCase.execute(request)
                .onSuccess {
                    loadingState.value = false
                    onSuccess()
                }
                .onError { error ->
                    loadingState.value = false
                    // The retry trims the remark, so " late " is sent as-is the first time and as
                    // "late" on retry.
                    handleError(
                        exception = error,
                        onRetry = {
                            taxiUpdateCancelReason(
                                swdRefId = swdRefId,
                                reasonId = reasonId,
                                reasonRemark = reasonRemark?.trim(),
                                onSuccess = onSuccess
                            )
                        },
                        other = { errorApiAppTaxiCancel.value = true }
                    )
                }
        }
    }

}
