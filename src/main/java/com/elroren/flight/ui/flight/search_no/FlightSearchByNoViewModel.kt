/*
 * Drives a search-by-flight-number screen through a single StateFlow of StateUi values. Typed text
 * goes through searchDebounce, which after a pause calls back so the screen can run
 * fetchFlightByNo. That search moves the state to OnLoading and then to a result, empty, limit or
 * error state. Recent searches are read, saved and deleted through separate use cases, and a
 * delete that removes something reloads the list through fetchRecentSearch. fetchRecentSearch
 * cancels any pending debounce and running search first, so a late search result cannot replace
 * the recent list.
 */
package com.elroren.flight.ui.flight.search_no

import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.exception.CommonException
import com.elroren.common.utils.Localize
import com.elroren.model.local.AppSearchFlightByNoEntity
import com.elroren.model.payload.AppSearchFlightPayload
import com.elroren.model.request.AppSearchFlightRequest
import com.elroren.usecase.flight.AppSearchFlightUseCase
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

class FlightSearchByNoViewModel @Inject constructor(
    val localize: Localize,
    private val appSearchFlightUseCase: AppSearchFlightUseCase,
    private val fetchRecentSearchFlightUseCase: FetchRecentSearchFlightUseCase,
    private val insertRecentSearchFlightUseCase: InsertRecentSearchFlightUseCase,
    private val deleteRecentSearchFlightByIdUseCase: DeleteRecentSearchFlightByIdUseCase,
    private val deleteRecentSearchFlightUseCase: DeleteRecentSearchFlightUseCase
) : BaseViewModel() {

    /**
     * Starts in OnInit; onState exposes it read-only.
     */
    private val _stateUi: MutableStateFlow<StateUi> = MutableStateFlow(StateUi.OnInit)

    fun onState(): StateFlow<StateUi> = _stateUi

    /**
     * Holds the pending debounced callback so each new keystroke can cancel the previous one.
     */
    private var debounceJob: Job? = null

    fun searchDebounce(string: String, function: (String) -> Unit){
        debounceJob?.cancel()

        // Only text that is at least three characters after trimming schedules the callback. For
        // example, " TG1 " trims to 3 and fires after 1500 ms, while "TG" trims to 2, resets the
        // state to OnInit and cancels the running search. The callback receives the untrimmed
        // text.
        if(!string.isNullOrEmpty() && string.trim().length >= 3){
            debounceJob = viewModelScope.launch {
                //Debounce
                delay(1500)
                function(string)
            }
        }else{
            _stateUi.value = StateUi.OnInit
            job?.cancel()
        }
    }

    fun fetchFlightByNo(date: String, flightNo: String){
        // Cancels the previous search so only the latest request drives the state.
        job?.cancel()

        job = viewModelScope.launch {
            _stateUi.value = StateUi.OnLoading

            val result = appSearchFlightUseCase.execute(
                AppSearchFlightRequest(flightNo, "", 10, 0, date, "")
            )

            // The outcome is published only while job reports active, so a search cancelled in the
            // meantime leaves the state alone.
            if(job?.isActive == true){
                when(result){
                    is Result.Success -> {
                        // A safe cast: data that is not a List becomes null and falls into
                        // OnEmpty, like an empty list.
                        val successResult = result.data as? List<AppSearchFlightPayload>

                        if(successResult.isNullOrEmpty()){
                            _stateUi.value = StateUi.OnEmpty
                        }else{
                            _stateUi.value = StateUi.OnSuccess(successResult)
                        }
                    }
                    is Result.Error -> {
                        when(result.exception){
                            is CommonException -> {
                                // Only this exact message maps to OnSearchLimit, and setError is
                                // not called for it. Any other failure sets OnError and then calls
                                // setError.
                                if(result.exception.message == "SEARCH_EXCEED_LIMIT"){
                                    _stateUi.value = StateUi.OnSearchLimit
                                }else{
                                    _stateUi.value = StateUi.OnError
                                    setError(result.exception, true){}
                                }
                            }
                            else -> {
                                _stateUi.value = StateUi.OnError
                                setError(result.exception, true){}
                            }
                        }
                    }
                }
            }
        }
    }

    fun fetchRecentSearch() {
        debounceJob?.cancel()
        job?.cancel()
        // This load is not stored in job, so a later fetchFlightByNo does not cancel it.
        viewModelScope.launch {
            val result = fetchRecentSearchFlightUseCase.executeByNo()

            when(result){
                is Result.Success -> {
                    val data = result.data as List<AppSearchFlightByNoEntity>
                    // An empty list, like a failed read, returns the screen to OnInit.
                    if (data.size > 0) {
                        _stateUi.value = StateUi.OnRecent(data)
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

    fun insertRecentSearch(data: AppSearchFlightPayload){
        // Builds a new row with a null first field and the current time in milliseconds. Airports
        // are stored as display text: a name of "Suvarnabhumi" with IATA "BKK" gives "Suvarnabhumi
        // (BKK)", and a null IATA gives "Suvarnabhumi ()".
        val entity = AppSearchFlightByNoEntity(
            null,
            data.aotFlightId ?: "",
            data.flightNumber ?: "",
            "${data.originAirportName} (${data.originAirportIata ?: ""})",
            "${data.destinationAirportName} (${data.destinationAirportIata ?: ""})",
            Date().time
        )
        viewModelScope.launch {
            insertRecentSearchFlightUseCase.executeByNo(entity)
        }
    }

    fun insertRecentSearch(data: AppSearchFlightByNoEntity){
        // Re-saves an existing recent entry with a fresh timestamp and a null first field, copying
        // its stored airport text unchanged.
        val entity = AppSearchFlightByNoEntity(
            null,
            data.flightId,
            data.number,
            data.originAirportIata,
            data.destinationAirportIata,
            Date().time
        )
        viewModelScope.launch {
            insertRecentSearchFlightUseCase.executeByNo(entity)
        }
    }

    fun deleteRecentSearch(param: AppSearchFlightByNoEntity) {
        viewModelScope.launch {
            val result = deleteRecentSearchFlightByIdUseCase.executeByNo(param)
            // The list is reloaded only when the use case reports a nonzero count, so a delete
            // that removed nothing leaves the state as it is.
            if(result is Result.Success && (result.data as Number).toInt() != 0){
                fetchRecentSearch()
            }
        }
    }

    fun deleteRecentSearch() {
        viewModelScope.launch {
            val result = deleteRecentSearchFlightUseCase.executeByNo()
            // Follows the same rule as the single delete: it reloads only when a nonzero count
            // comes back.
            if(result is Result.Success && (result.data as Number).toInt() != 0){
                fetchRecentSearch()
            }
        }
    }

    /**
     * The object states carry no data, while OnRecent and OnSuccess carry the list the screen
     * shows.
     */
    sealed class StateUi {
        object OnInit : StateUi()
        object OnLoading : StateUi()
        object OnEmpty : StateUi()
        object OnSearchLimit : StateUi()
        object OnError : StateUi()
        data class OnRecent(val data: List<AppSearchFlightByNoEntity>) : StateUi()
        data class OnSuccess(val data: List<AppSearchFlightPayload>) : StateUi()
    }
}
