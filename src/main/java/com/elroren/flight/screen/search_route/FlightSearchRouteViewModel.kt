/*
 * Drives an airport search screen, turning typed text into a debounced airport lookup by route and
 * otherwise showing recent searches kept in storage. Each outcome is published as one UiState in
 * uiState_, and API failures are also sent once as an ErrorEvent. fetchRecentSearch cancels a
 * running route lookup through the inherited job, and it cancels any pending debounced search.
 * Deletes that report a non-zero value reload the recent list, but inserts do not.
 */
package com.elroren.flight.screen.search_route

import airport.AppGetAirportUseCase
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.elroren.core_logic.base.BaseViewModel
import com.elroren.model.local.AppGetAirportEntity
import com.elroren.model.payload.AppGetAirportPayload
import com.elroren.model.request.AppGetAirportRequest
import com.elroren.usecase.flight.DeleteRecentSearchFlightByIdUseCase
import com.elroren.usecase.flight.DeleteRecentSearchFlightUseCase
import com.elroren.usecase.flight.FetchRecentSearchFlightUseCase
import com.elroren.usecase.flight.InsertRecentSearchFlightUseCase
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.elroren.core_ui.localization.LocalizedStringProvider
import result.ApiResult

class FlightSearchRouteViewModel(
    val localize: LocalizedStringProvider,
    val appGetAirportUseCase: AppGetAirportUseCase,
    val fetchRecentSearchFlightUseCase: FetchRecentSearchFlightUseCase,
    val insertRecentSearchFlightUseCase: InsertRecentSearchFlightUseCase,
    val deleteRecentSearchFlightByIdUseCase: DeleteRecentSearchFlightByIdUseCase,
    val deleteRecentSearchFlightUseCase: DeleteRecentSearchFlightUseCase
) : BaseViewModel() {

    /**
     * Shared by searchDebounce and fetchRecentSearch, so showing the recent list can stop a
     * pending search.
     */
    var recentSearchJob: Job? = null
    var flag = false
    val query = mutableStateOf("")

    /**
     * Starts at OnInit, and every method here replaces this single value.
     */
    val uiState_ = MutableStateFlow<UiState>(UiState.OnInit)

    /**
     * Has no replay or buffer, so an event emitted while nothing collects is dropped.
     */
    val errorEvent_ = MutableSharedFlow<ErrorEvent>()

    // Runs the search 1.5 s after the last call, dropping the pending one
    fun searchDebounce(onSearch: (String) -> Unit, query: String) {
        // Cancelling before relaunching makes rapid calls collapse. For example, calls at 0 ms and
        // 1000 ms leave only the second, which fires at 2500 ms.
        recentSearchJob?.cancel()
        recentSearchJob = viewModelScope.launch {
            delay(1500L)
            onSearch(query)
        }
    }

    fun fetchFlightByRoute(route: String) {
        // Stops the previous lookup, so an older and slower response cannot overwrite the state
        // for a newer route.
        job?.cancel()
        job = viewModelScope.launch {
            uiState_.value = UiState.OnLoading

            val response = appGetAirportUseCase.repository.appGetAirport(AppGetAirportRequest(route, 30, null))

            when (response) {
                is ApiResult.Success -> {
                    // Null data is treated like an empty list, so both cases end in OnEmpty.
                    val result = response.data ?: emptyList()
                    if (result.isNotEmpty()) {
                        uiState_.value = UiState.OnSuccess(result)
                    } else {
                        uiState_.value = UiState.OnEmpty
                    }
                }
            }

            when (response) {
                is ApiResult.Failure -> {
                    val error = response.error
                    // A failure caused by cancellation, such as a newer lookup cancelling this
                    // one, shows no error.
                    if (error.cause !is CancellationException) {
                        // handleError gets a retry that repeats the same route and a handler that
                        // sets OnError and then emits the request id.
                        handleError(error, { fetchFlightByRoute(route) }) { err ->
                            uiState_.value = UiState.OnError
                            errorEvent_.emit(ErrorEvent.OnErrorApi(err.requestId))
                        }
                    }
                }
            }
        }
    }

    fun fetchRecentSearch() {
        // Cancels a route lookup but does not store this coroutine in job, so a later
        // fetchFlightByRoute leaves it running.
        job?.cancel()
        viewModelScope.launch {
          // Waits until the debounced search has stopped, so its delayed onSearch cannot run after
          // the recent list is set.
          if (recentSearchJob?.isActive == true) {
              recentSearchJob?.cancelAndJoin()
          }
            val result = fetchRecentSearchFlightUseCase()
            when (result) {
                is ApiResult.Success -> {
                    if (result.data.isNotEmpty()) {
                        uiState_.value = UiState.OnRecent(result.data)
                    } else {
                        uiState_.value = UiState.OnInit
                    }

                }
            }

            when (result) {
                is ApiResult.Failure -> {
                    // Failures other than cancellation quietly fall back to OnInit and emit no
                    // ErrorEvent.
                    if (result.error.cause !is CancellationException) {
                        uiState_.value = UiState.OnInit
                    }
                }
            }
        }
    }

    fun insertRecentSearch(airport: AppGetAirportPayload.Airport) {
        viewModelScope.launch {
            // Builds a new row from a chosen search result, with null as the first argument and
            // the current time in milliseconds.
            val entity = AppGetAirportEntity(
                null,
                airport.airportIata,
                airport.airportId,
                airport.airportName,
                Date().time
            )
            insertRecentSearchFlightUseCase(entity)
        }
    }

    /**
     * Saves an existing recent entry again as a new row stamped with the current time, without
     * reusing its first field.
     */
    fun insertRecentSearch(airport: AppGetAirportEntity) {
        viewModelScope.launch {
            val entity = AppGetAirportEntity(
                null,
                airport.airportIata,
                airport.airportId,
                airport.airportName,
                Date().time
            )
            insertRecentSearchFlightUseCase(entity)
        }
    }

    fun deleteRecentSearch(entity: AppGetAirportEntity) {
        viewModelScope.launch {
            val result = deleteRecentSearchFlightByIdUseCase(entity)
            when (result) {
                is ApiResult.Success -> {
                    // Reloads only on a non-zero result. A 0 leaves the current state as it is.
                    if (result.data != 0) {
                        fetchRecentSearch()
                    }
                }
            }
        }
    }

    /**
     * Clears every stored recent search, then reloads in the same way.
     */
    fun deleteRecentSearch() {
        viewModelScope.launch {
            val result = deleteRecentSearchFlightUseCase()
            when (result) {
                is ApiResult.Success -> {
                    if (result.data != 0) {
                        fetchRecentSearch()
                    }
                }

            }
        }
    }

    /**
     * OnSuccess holds lookup results and OnRecent holds stored searches. OnInit is both the start
     * state and the fallback when no recent entries load.
     */
    sealed class UiState {
        data object OnLoading : UiState()
        data class OnSuccess(val data: List<AppGetAirportPayload>) : UiState()
        data class OnRecent(val data: List<AppGetAirportEntity>) : UiState()
        data object OnEmpty : UiState()
        data object OnError : UiState()
        data object OnInit : UiState()
    }

    sealed class ErrorEvent {
        data class OnErrorApi(val requestId: String) : ErrorEvent()
    }
}
