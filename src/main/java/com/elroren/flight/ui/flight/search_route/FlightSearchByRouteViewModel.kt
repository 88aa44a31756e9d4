/*
 * Drives an airport search screen that shows either search results or a list of recent route
 * searches through one state flow. Typed text goes through searchDebounce, which after a pause
 * calls a supplied callback, normally fetchFlightByRoute. The running request is held in job, so
 * newer input or a switch to the recent list cancels it. fetchRecentSearch, the insert overloads
 * and the delete overloads work on stored recent entries, and both deletes reload the list through
 * fetchRecentSearch. All work runs in viewModelScope and publishes only by assigning _stateUi.
 */
package com.elroren.flight.ui.flight.search_route

import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.utils.Localize
import com.elroren.flight.model.FlightAirportModel
import com.elroren.flight.model.mapToDisplay
import com.elroren.model.local.AppGetAirportEntity
import com.elroren.model.request.AppGetAirportRequest
import com.elroren.usecase.flight.AppGetAirportUseCase
import com.elroren.usecase.flight.DeleteRecentSearchFlightByIdUseCase
import com.elroren.usecase.flight.DeleteRecentSearchFlightUseCase
import com.elroren.usecase.flight.FetchRecentSearchFlightUseCase
import com.elroren.usecase.flight.InsertRecentSearchFlightUseCase
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FlightSearchByRouteViewModel @Inject constructor(
    val localize: Localize,
    private val appGetAirportUseCase: AppGetAirportUseCase,
    private val fetchRecentSearchFlightUseCase: FetchRecentSearchFlightUseCase,
    private val insertRecentSearchFlightUseCase: InsertRecentSearchFlightUseCase,
    private val deleteRecentSearchFlightByIdUseCase: DeleteRecentSearchFlightByIdUseCase,
    private val deleteRecentSearchFlightUseCase: DeleteRecentSearchFlightUseCase,
) : BaseViewModel() {

    /**
     * Screen states: OnSuccess carries mapped search results and OnRecent carries stored recent
     * entries, while the objects carry nothing.
     */
    sealed class StateUi {
        object OnInit : StateUi()
        object OnLoading : StateUi()
        object OnEmpty : StateUi()
        object OnError : StateUi()
        data class OnSuccess(val data: List<FlightAirportModel>) : StateUi()
        data class OnRecent(val data: List<AppGetAirportEntity>) : StateUi()
    }

    /**
     * Starts at OnInit; only this class writes it, and onState hands out the read-only view.
     */
    private val _stateUi = MutableStateFlow<StateUi>(StateUi.OnInit)
    fun onState(): StateFlow<StateUi> = _stateUi

    /**
     * Holds the pending delayed callback so each new keystroke can drop the previous one.
     */
    private var debounceJob: Job? = null

    fun searchDebounce(
        string: String,
        function: (String) -> Unit,
    ) {
        debounceJob?.cancel()
        // Length is measured after trimming, so "ab " counts as 2 and resets to OnInit, cancelling
        // any running fetch; the callback still gets the untrimmed string.
        if (string.trim().length < 3) {
            job?.cancel()
            _stateUi.value = StateUi.OnInit
        } else {
            debounceJob = viewModelScope.launch {
                // The callback fires only if no further call cancels this job within 1500 ms.
                delay(1500)
                function(string)
            }
        }
    }

    fun fetchFlightByRoute(place: String) {
        // Cancelling before reassigning keeps one request in flight, so an older reply cannot
        // replace newer results.
        job?.cancel()
        job =
            viewModelScope.launch {
                _stateUi.value = StateUi.OnLoading
                // 30 and null are passed unchanged in the request next to the typed place.
                when (val response = appGetAirportUseCase.execute(
                    AppGetAirportRequest(place, 30, null),
                )) {
                    is Result.Success -> {
                        // Skips the update when the job from job is no longer active, for
                        // example after searchDebounce cancelled it for short input, so a late
                        // reply cannot overwrite OnInit.
                        if (job?.isActive == true) {
                            // A null list and an empty list both map to OnEmpty.
                            if (!response.data.isNullOrEmpty()) {
                                _stateUi.value = StateUi.OnSuccess(response.data.mapToDisplay())
                            } else {
                                _stateUi.value = StateUi.OnEmpty
                            }
                        }
                    }

                    is Result.Error -> {
                        if (job?.isActive == true) {
                            _stateUi.value = StateUi.OnError
                            // The error state is set before setError, which is given an empty
                            // callback.
                            setError(response.exception, true) {}
                        }
                    }
                }
            }
    }

    fun fetchRecentSearch() {
        // Both cancels stop a pending or running search that could otherwise overwrite the recent
        // list once it is shown.
        debounceJob?.cancel()
        job?.cancel()
        viewModelScope.launch {
            when (val response = fetchRecentSearchFlightUseCase.executeByRoute()) {
                is Result.Success -> {
                    // No entries and a failed read both fall back to OnInit.
                    if (response.data.size > 0) {
                        _stateUi.value = StateUi.OnRecent(
                            response.data,
                        )
                    } else {
                        _stateUi.value = StateUi.OnInit
                    }
                }

                is Result.Error -> {
                    _stateUi.value = StateUi.OnInit
                }
            }
        }
    }

    fun insertRecentSearch(data: FlightAirportModel) {
        // Missing airport fields are stored as empty strings, and createAt holds the current time
        // in milliseconds.
        val entity = AppGetAirportEntity(
            null,
            airportIata = data.airport.airportIata.orEmpty(),
            airportId = data.airport.airportId.orEmpty(),
            airportName = data.airport.airportName.orEmpty(),
            createAt = Date().time,
        )
        viewModelScope.launch {
            // Success and failure are both ignored, so the screen state never changes here.
            when (insertRecentSearchFlightUseCase.executeByRoute(entity)) {
                is Result.Success -> {
                }

                is Result.Error -> {
                }
            }
        }
    }

    fun insertRecentSearch(data: AppGetAirportEntity) {
        // Builds a new entity with a null first argument and the current time instead of reusing
        // data, so picking a recent entry stores it again with a fresh createAt.
        val entity = AppGetAirportEntity(
            null,
            airportIata = data.airportIata,
            airportId = data.airportId,
            airportName = data.airportName,
            createAt = Date().time,
        )
        viewModelScope.launch {
            when (insertRecentSearchFlightUseCase.executeByRoute(entity)) {
                is Result.Success -> {
                }

                is Result.Error -> {
                }
            }
        }
    }

    fun deleteRecentSearch(param: AppGetAirportEntity) {
        viewModelScope.launch {
            when (val response = deleteRecentSearchFlightByIdUseCase.executeByRoute(param)) {
                is Result.Success -> {
                    // The list is reloaded only for a non-zero result, and the reload shows OnInit
                    // when no entries remain.
                    if (response.data != 0) {
                        fetchRecentSearch()
                    }
                }

                is Result.Error -> {
                }
            }
        }
    }

    fun deleteRecentSearch() {
        viewModelScope.launch {
            // Takes no entry, unlike the overload above, and reloads the list the same way when
            // the result is non-zero.
            when (val response = deleteRecentSearchFlightUseCase.executeByRoute()) {
                is Result.Success -> {
                    if (response.data != 0) {
                        fetchRecentSearch()
                    }
                }

                is Result.Error -> {
                }
            }
        }
    }
}
