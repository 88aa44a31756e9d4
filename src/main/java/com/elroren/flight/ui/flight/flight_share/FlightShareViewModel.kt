/*
 * Loads the flight share templates and exposes the result, along with screen and loading state.
 * Each fetch marks the screen as loading, waits half a second, then calls the use case; on success
 * it publishes the payload and switches to OnSuccess.
 */
package com.elroren.flight.ui.flight.flight_share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.model.payload.AppFetchShareFlightTemplatesPayload
import com.elroren.usecase.flight.AppFetchShareFlightTemplates
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FlightShareViewModel @Inject constructor(
    val commonSharedPreference: CommonSharedPreference,
    val localize: Localize,
    private val appFetchShareFlightTemplates: AppFetchShareFlightTemplates
) : BaseViewModel() {
    /**
     * Filled only on success; it keeps its last value when a later fetch fails.
     */
    val flightSharePayload = MutableLiveData<AppFetchShareFlightTemplatesPayload>()
    val errorApi = MutableStateFlow(false)
    private val _stateUi = MutableStateFlow<StateUi>(StateUi.OnLoading)

    fun onState(): StateFlow<StateUi> = _stateUi

    fun fetchFlightShareTemplate() {
        viewModelScope.launch {
            _stateUi.value = StateUi.OnLoading
            loadingState.value = true
            // On success, the loading indicator stays up for at least this long.
            delay(500L)
            appFetchShareFlightTemplates().onSuccess {
                loadingState.value = false
                flightSharePayload.value = it
                _stateUi.value = StateUi.OnSuccess
            }.onError {
                // On error a new coroutine waits another half second, so loading stays set for
                // about a second in all before the error is handled.
                viewModelScope.launch {
                    delay(500L)
                    loadingState.value = false
                    // The retry lambda starts the whole fetch again, loading state and delay
                    // included. The second lambda sets errorApi, and nothing in this class sets it
                    // back to false.
                    handleError(it, { fetchFlightShareTemplate() }, {
                        errorApi.value = true
                    })
                }
            }
        }
    }

    /**
     * There is no error state, so after a failure the screen state stays OnLoading.
     */
    sealed class StateUi {
        object OnLoading : StateUi()
        object OnSuccess : StateUi()
    }
}
