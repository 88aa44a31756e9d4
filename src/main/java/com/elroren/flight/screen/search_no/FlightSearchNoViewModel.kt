/*
 * Drives a flight-number search screen: it runs remote searches, keeps a stored list of recent
 * searches, and reports results through the uiState flow and one-off events. fetchFlightByNo and
 * fetchRecentSearch both write uiState and share searchJob, so a newer search or a recent-list
 * load cancels the older search first. searchDebounce delays a caller's action until input pauses.
 * Deleting recent entries reloads the list, and inserting one emits OnInsertRecent.
 */
package com.elroren.flight.screen.search_no

import searchflight.AppSearchFlightUseCase
import result.ApiResult
import com.elroren.core_ui.localization.LocalizedStringProvider
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.elroren.core_logic.base.BaseViewModel
import com.elroren.model.local.AppSearchFlightByNoEntity
import com.elroren.model.payload.AppSearchFlightPayload
import com.elroren.model.request.AppSearchFlightRequest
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

class FlightSearchNoViewModel(
    private val localize: LocalizedStringProvider,
    private val appSearchFlightUseCase: AppSearchFlightUseCase,
    private val fetchRecentSearchFlightUseCase: FetchRecentSearchFlightUseCase,
    private val insertRecentSearchFlightUseCase: InsertRecentSearchFlightUseCase,
    private val deleteRecentSearchFlightByIdUseCase: DeleteRecentSearchFlightByIdUseCase,
    private val deleteRecentSearchFlightUseCase: DeleteRecentSearchFlightUseCase,
) : BaseViewModel() {
  private val _uiState = MutableStateFlow<UiState>(UiState.OnInit)
  val uiState get() = _uiState

  private val _query = mutableStateOf("")
  val query get() = _query

  /**
   * There is no replay or buffer, so an event emitted while nothing collects is dropped, and emit
   * suspends until the current collectors take it.
   */
  private val _events = MutableSharedFlow<Event>()
  private var hasSearched = false
  private var searchJob: Job? = null
  private var debounceJob: Job? = null

  fun fetchFlightByNo(aotFlightNo: String, scheduledDateOfDeparture: String) {
    // Cancelling the previous search stops a slow older response from replacing the newest one's
    // state.
    searchJob?.cancel()
    searchJob = viewModelScope.launch {
      _uiState.value = UiState.OnLoading
      val result = appSearchFlightUseCase.graphQlService.searchFlight(
        AppSearchFlightRequest(scheduledDateOfDeparture, "", 10, 0, aotFlightNo, "")
      )

      when (result) {
        is ApiResult.Success -> {
          val data = result.data
          // Null and empty lists both count as no match.
          if (!data.isNullOrEmpty()) {
            _uiState.value = UiState.OnSuccess(data)
          } else {
            _uiState.value = UiState.OnEmpty
          }
        }

        is ApiResult.Failure -> {
          // A search cancelled by a newer search or by fetchRecentSearch leaves uiState to the
          // code that cancelled it, instead of showing an error.
          if (result.error.throwable is CancellationException) return@launch
          // The error goes to the base class with a retry that repeats this exact search. The last
          // lambda maps the limit code to OnSearchLimit, and any other error to OnError plus an
          // event carrying its requestId.
          handleError(
            result.error,
            { fetchFlightByNo(aotFlightNo, scheduledDateOfDeparture) }
          ) { error ->
            if (error.code == "SEARCH_EXCEED_LIMIT") {
              _uiState.value = UiState.OnSearchLimit
            } else {
              _uiState.value = UiState.OnError
              _events.emit(Event.OnErrorApi(error.requestId))
            }
          }
        }
      }
    }
  }

  fun fetchRecentSearch() {
    viewModelScope.launch {
      // stop a running search before loading the recent list
      val job = searchJob
      if (job?.isActive == true) {
        // Joining, not only cancelling, waits until the search coroutine has ended, so it cannot
        // write uiState after the recent list is shown.
        job.cancelAndJoin()
      }

      when (val result = fetchRecentSearchFlightUseCase.execute()) {
        is ApiResult.Success -> {
          if (result.data.isNotEmpty()) {
            _uiState.value = UiState.OnRecent(result.data)
          } else {
            _uiState.value = UiState.OnInit
          }
        }

        is ApiResult.Failure -> {
          if (result.error.throwable is CancellationException) return@launch
          _uiState.value = UiState.OnInit
        }
      }
    }
  }

  fun deleteRecentSearch(appSearchFlightByNoEntity: AppSearchFlightByNoEntity) {
    viewModelScope.launch {
      when (val result = deleteRecentSearchFlightByIdUseCase.execute(appSearchFlightByNoEntity)) {
        is ApiResult.Success -> {
          // The list is reloaded only for a non-zero result. On zero or on failure, uiState stays
          // as it was.
          if (result.data != 0) {
            fetchRecentSearch()
          }
        }

        is ApiResult.Failure -> {
        }
      }
    }
  }

  fun deleteRecentSearch() {
    viewModelScope.launch {
      when (val result = deleteRecentSearchFlightUseCase.execute()) {
        is ApiResult.Success -> {
          // The same rule as the single delete applies: reload only on a non-zero result.
          if (result.data != 0) {
            fetchRecentSearch()
          }
        }

        is ApiResult.Failure -> {
        }
      }
    }
  }

  /**
   * Each call runs its action 1500 ms later. Earlier pending calls are cancelled, and all are
   * dropped if the view model is cleared.
   */
  fun searchDebounce(action: (String) -> Unit, query: String) {
    // For example, calls at 0 ms and 1000 ms cancel the first call, so only the second action
    // runs, at 2500 ms.
    debounceJob?.cancel()
    debounceJob = viewModelScope.launch {
      delay(1500)
      action.invoke(query)
    }
  }

  fun insertRecentSearch(appSearchFlightPayload: AppSearchFlightPayload) {
    viewModelScope.launch {            // insert recent search flight by no
      val aotFlightNo = appSearchFlightPayload.flightNumber ?: ""
      // String templates print a null airport name as "null", while a null IATA code becomes
      // empty. For example, name "A" with code null gives "A ()".
      insertRecentSearchFlightUseCase.execute(
        AppSearchFlightByNoEntity(
          null,
          appSearchFlightPayload.aotFlightId ?: "",
          aotFlightNo,
          "${appSearchFlightPayload.originAirportName} (${appSearchFlightPayload.originAirportIata ?: ""})",
          "${appSearchFlightPayload.destinationAirportName} (${appSearchFlightPayload.destinationAirportIata ?: ""})",
          Date().time
        )
      )
      // The event is emitted in a child coroutine after the insert call returns. The insert's
      // result is not checked, so the event is sent either way.
      launch { _events.emit(Event.OnInsertRecent(aotFlightNo)) }
    }
  }

  fun insertRecentSearch(entity: AppSearchFlightByNoEntity) {
    viewModelScope.launch {            // insert recent search flight by no
      // Stores a copy with a null first field and the current time, carrying the other fields over
      // unchanged.
      insertRecentSearchFlightUseCase.execute(
        AppSearchFlightByNoEntity(
          null,
          entity.flightId,
          entity.number,
          entity.originAirportIata,
          entity.destinationAirportIata,
          Date().time
        )
      )
      launch { _events.emit(Event.OnInsertRecent(entity.number)) }
    }
  }

  /**
   * OnInit is both the starting state and the fallback when the recent list is empty or fails to
   * load.
   */
  sealed class UiState {
    data object OnInit : UiState()
    data object OnLoading : UiState()
    data object OnEmpty : UiState()
    data object OnError : UiState()
    data object OnSearchLimit : UiState()
    data class OnRecent(val data: List<AppSearchFlightByNoEntity>) : UiState()
    data class OnSuccess(val data: List<AppSearchFlightPayload>) : UiState()
  }

  sealed class Event {
    data class OnErrorApi(val requestId: String) : Event()
    data class OnInsertRecent(val flightNo: String) : Event()
  }
}
