/*
 * Backs the flight search result screen. It pages through a remote flight search, keeps the
 * results gathered so far and exposes them as a UiState, and sends one-off UiEvents for errors,
 * add/remove outcomes and the tutorial. initSearch stores the criteria and starts the first
 * fetchFlight. Each later fetchFlight asks for the next page, using resultCount as the offset, and
 * appends that page to flightList. Add and remove calls go to the server and, on success, flip
 * isAdded on the matching cached flight through updateFlightAdded so the list redraws. flightList
 * is touched by the IO fetch coroutine and by main-thread updates, so its writes and its mapping
 * to UI models run inside synchronized blocks.
 */
package com.elroren.flight.screen.search_result

import analytic.AnalyticManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import apiresult.ApiResult
import com.elroren.core_logic.base.BaseViewModel
import com.elroren.core_logic.navigation.NavActivityController
import com.elroren.core_logic.utils.CommonSharedPreference
import com.elroren.model.payload.AppSearchFlightPayload
import com.elroren.model.request.AppSearchFlightRequest
import datepicker.DatePair
import flightmodel.UiFlight
import flightpref.FlightPrefUseCase
import flightusecase.AppAddUserFlightUseCase
import flightusecase.AppRemoveMyFlightUseCase
import flightusecase.AppSearchFlightUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.elroren.common.utils.DeepLinkManager
import com.elroren.core_ui.localization.LocalizedStringProvider
import utils.addDays
import utils.consume
import java.util.concurrent.CancellationException

class FlightSearchResultViewModel(
    private val localize: LocalizedStringProvider,
    private val commonSharedPreference: CommonSharedPreference,
    private val navActivityController: NavActivityController,
    private val analyticManager: AnalyticManager,
    private val deepLinkManager: DeepLinkManager,
    private val appSearchFlightUseCase: AppSearchFlightUseCase,
    private val appAddUserFlightUseCase: AppAddUserFlightUseCase,
    private val appRemoveMyFlightUseCase: AppRemoveMyFlightUseCase,
    private val flightPrefUseCase: FlightPrefUseCase,
) : BaseViewModel() {

    companion object {

        /**
         * Page size sent as recordPerPage and the step by which resultCount advances; a server
         * page of 10 or more records keeps load-more on.
         */
        private const val LIMIT_DATA = 10

        // The selected date followed by the next four days
        fun getDatePickerList(date: String): ArrayList<DatePair> {
            // Only the first entry is flagged true, so the searched date starts out selected; the
            // other four come from addDays on the same date string.
            return arrayListOf(
                DatePair(date, true),
                DatePair(addDays(1L, date), false),
                DatePair(addDays(2L, date), false),
                DatePair(addDays(3L, date), false),
                DatePair(addDays(4L, date), false)
            )
        }

        /**
         * Copies each payload field as is; isLoading always starts false, and isCancelled is true
         * only when statusRemark equals "CANCELLED" exactly, so "Cancelled" stays false.
         */
        private fun toUiModel(payload: AppSearchFlightPayload): UiFlight {
            return UiFlight(
                aotFlightId = payload.aotFlightId,
                aotFlightActive = payload.aotFlightActive,
                durationDiffDate = payload.durationDiffDate,
                depTime = payload.depTime,
                originAirportIata = payload.originAirportIata,
                originAirportName = payload.originAirportName,
                airlineLogo = payload.airlineLogo,
                flightNumber = payload.flightNumber,
                arrTime = payload.arrTime,
                destinationAirportIata = payload.destinationAirportIata,
                destinationAirportName = payload.destinationAirportName,
                checkInCounter = payload.checkInCounter,
                statusRemark = payload.statusRemark,
                statusRemarkColor = payload.statusRemarkColor,
                departureGate = payload.departureGate,
                arrivalBelt = payload.arrivalBelt,
                isAdded = payload.isAdded,
                isLoading = false,
                isCancelled = payload.statusRemark == "CANCELLED"
            )
        }
    }

    /**
     * Starts in OnLoading with empty criteria and an empty picker until initSearch fills them.
     */
    data class UiState(
        val searchData: SearchData = SearchData(),
        val datePicker: List<DatePair> = arrayListOf(),
        val listState: FlightSearchResultStateUi = FlightSearchResultStateUi.OnLoading,
    )

    /**
     * Empty strings mean the value was not given; all four are sent as is in the request, and an
     * empty flightNo turns off the exact-match filter in fetchFlight.
     */
    data class SearchData(
        val date: String = "",
        val flightNo: String = "",
        val origin: String = "",
        val destination: String = "",
    )

    /**
     * OnSuccess carries the whole accumulated list, not just the latest page. OnError is set only
     * for SEARCH_EXCEED_LIMIT; other failures leave the state as it is and send an event instead.
     */
    sealed class FlightSearchResultStateUi {
        data object OnLoading : FlightSearchResultStateUi()
        data object OnError : FlightSearchResultStateUi()
        data object OnEmpty : FlightSearchResultStateUi()
        data class OnSuccess(val model: List<UiFlight>, val isLoadMore: Boolean) : FlightSearchResultStateUi()
    }

    /**
     * countActive is taken from the server response and falls back to 0 when the response body is
     * null.
     */
    sealed class UiEvent {
        data class OnDefaultError(val requestId: String) : UiEvent()
        data class OnAddMyFlightSuccess(val flightId: String, val countActive: Int) : UiEvent()
        data class OnRemoveMyFlight(val flightId: String, val countActive: Int) : UiEvent()
        data object OnLimitMyFlight : UiEvent()
        data object OnTutorialDisplay : UiEvent()
    }

    /**
     * Server offset for the next page, passed as startIndex. It grows by LIMIT_DATA per non-empty
     * page, so after two such pages the next request starts at 20.
     */
    private var resultCount by mutableIntStateOf(0)
    /**
     * While this is true, initSearch does nothing, so a second call on the same instance cannot
     * replace the criteria or restart paging.
     */
    var isInitialized = false
    /**
     * Raw payloads of every page fetched so far, in arrival order; each OnSuccess list is rebuilt
     * from all of it.
     */
    private val flightList = arrayListOf<AppSearchFlightPayload>()

    private val _uiState = MutableStateFlow(UiState())

    /**
     * With default settings there is no replay and no extra buffer: an event emitted while nothing
     * collects is dropped, and when collectors exist, emit waits until each has taken the event.
     */
    private val _uiEvents = MutableSharedFlow<UiEvent>()

    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    val uiEvents: SharedFlow<UiEvent> = _uiEvents.asSharedFlow()

    //region public method
    /**
     * Sets the search criteria and its date picker and runs the first fetch, once per view model.
     */
    fun initSearch(searchData: SearchData) {
        if (isInitialized) return
        isInitialized = true
        // This update must come before fetchFlight, because the request reads its criteria from
        // _uiState.
        _uiState.update { it.copy(searchData = searchData, datePicker = getDatePickerList(searchData.date)) }
        fetchFlight()
    }

    fun fetchFlight() {
        // Only the latest request updates state. The Failure branch skips errors whose original
        // error is a CancellationException, so a search cancelled here shows no error.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            loadingState.value = true
            // resultCount is never reset in this class, so each call continues from the last
            // offset rather than restarting at 0.
            val request = AppSearchFlightRequest(
                departureDate = _uiState.value.searchData.date,
                originAirportIata = _uiState.value.searchData.origin,
                recordPerPage = LIMIT_DATA,
                startIndex = resultCount,
                flightNumber = _uiState.value.searchData.flightNo,
                destinationAirportIata = _uiState.value.searchData.destination,
            )
            when (val result = appSearchFlightUseCase.repository.searchFlight(request)) {
                is ApiResult.Success -> {
                    val data = result.data
                    // OnEmpty is shown when the very first page is empty; an empty later page
                    // keeps the current list and turns load-more off.
                    if (data.isNullOrEmpty() && resultCount == 0) {
                        _uiState.update { it.copy(listState = FlightSearchResultStateUi.OnEmpty) }
                    } else {
                        // When a flight number is searched, keep only the exact matches
                        val filterData = if (_uiState.value.searchData.flightNo.isNotEmpty()) {
                            // The match is exact and case-sensitive, so a flightNo of "tg100"
                            // drops a returned "TG100".
                            data?.filter { flight -> flight.flightNumber == _uiState.value.searchData.flightNo }
                        } else {
                            data
                        }
                        val filterList = filterData ?: arrayListOf()
                        // Load-more follows the size of the server page, before filtering.
                        val isLoadMore = (data?.size ?: 0) >= LIMIT_DATA
                        // When nothing survives the filter, the current list is kept (OnEmpty if
                        // nothing is loaded yet) and resultCount still moves past the page.
                        if (filterList.isNotEmpty()) {
                            // Appending and mapping in one lock gives a snapshot that matches the
                            // list right after the append, even if updateFlightAdded runs at the
                            // same time.
                            val model = synchronized(flightList) {
                                flightList.addAll(filterList)
                                flightList.map { toUiModel(it) }.toList()
                            }
                            _uiState.update { currentState ->
                                currentState.copy(
                                    listState = FlightSearchResultStateUi.OnSuccess(
                                        model = model,
                                        isLoadMore = isLoadMore
                                    )
                                )
                            }

                            // Read before resultCount advances, so only the page fetched at offset
                            // 0 can trigger the tutorial.
                            val isFirstFetch = resultCount == 0
                            val tutorialKey = "KEY_SEARCH_RESULT_TUTORIAL_" + flightPrefUseCase.userPreference.getUserId()
                            // The tutorial runs only if the per-user flag is unset.
                            // checkTutorialGuide sets that flag before emitting, so later searches
                            // by the same user skip it.
                            if (!flightPrefUseCase.sharedPreferences.getBoolean(tutorialKey, false) && flightList.size > 0 && resultCount == 0 && isFirstFetch) checkTutorialGuide()
                            // Advances after the state update, for example from 0 to 10, so the
                            // next load asks for the following page.
                            resultCount += LIMIT_DATA
                        } else {
                            // Nothing is appended; the list is rebuilt from the cache so the new
                            // isLoadMore value still reaches the UI.
                            val model = synchronized(flightList) { flightList.map { toUiModel(it) }.toList() }
                            _uiState.update { currentState ->
                                currentState.copy(
                                    listState = if (model.isEmpty()) FlightSearchResultStateUi.OnEmpty
                                    else FlightSearchResultStateUi.OnSuccess(model = model, isLoadMore = isLoadMore)
                                )
                            }
                            // A page whose rows were all filtered out still advances the offset,
                            // so the next load does not ask for the same rows again. An empty page
                            // leaves the offset alone and has already turned load-more off.
                            if (!data.isNullOrEmpty()) resultCount += LIMIT_DATA
                        }
                    }
                }

                is ApiResult.Failure -> if (result.error.originalError !is CancellationException) {
                    val error = result.error
                    // Retrying calls fetchFlight again at the same offset, because resultCount
                    // does not change on failure. SEARCH_EXCEED_LIMIT replaces the list with
                    // OnError; any other code only emits an event.
                    handleError(
                        error = error,
                        retryAction = ::fetchFlight
                    ) { apiError ->
                        if (apiError.code == "SEARCH_EXCEED_LIMIT") {
                            _uiState.update { it.copy(listState = FlightSearchResultStateUi.OnError) }
                        } else _uiEvents.emit(UiEvent.OnDefaultError(apiError.requestId))
                    }
                }
            }
            // Reached after both the success and failure branches, once the state update for this
            // request is done.
            loadingState.value = false
        }
        job?.start()
    }

    fun updateFlightAdded(flightId: String, isAdded: Boolean) {
        // Matches on aotFlightId and takes the first hit; an unknown id changes nothing.
        val flightFound = synchronized(flightList) { flightList.firstOrNull { it.aotFlightId == flightId } }
        flightFound?.let { flight ->
            if (_uiState.value.listState is FlightSearchResultStateUi.OnSuccess) {
                // The payload is replaced with a copy rather than changed in place; indexOf finds
                // its position by equality.
                synchronized(flightList) { flightList[flightList.indexOf(flight)] = flight.copy(isAdded = isAdded) }
                _uiState.update { currentState ->
                    currentState.copy(
                        listState = FlightSearchResultStateUi.OnSuccess(
                            model = synchronized(flightList) { flightList.map { toUiModel(it) }.toList() },
                            isLoadMore = (currentState.listState as FlightSearchResultStateUi.OnSuccess).isLoadMore
                        )
                    )
                }
            }
        }
    }

    fun addFlightToMyFlight(flightId: String) {
        // Runs on viewModelScope's main dispatcher, unlike fetchFlight, which runs on IO.
        viewModelScope.launch {
            loadingState.value = true
            when (val result = appAddUserFlightUseCase.repository.addUserFlight(flightId)) {
                is ApiResult.Success -> {
                    loadingState.value = false
                    // The cache is updated before the event is emitted, so collectors reacting to
                    // it see the flight already marked as added.
                    updateFlightAdded(flightId, true)
                    _uiEvents.emit(
                        UiEvent.OnAddMyFlightSuccess(
                            flightId = flightId,
                            countActive = result.data?.countActive ?: 0
                        )
                    )
                }

                is ApiResult.Failure -> if (result.error.originalError !is CancellationException) {
                    loadingState.value = false
                    val error = result.error
                    // The retry action does nothing here. ADD_FLIGHT_EXCEEDED_LIMIT maps to
                    // OnLimitMyFlight, and any other code maps to OnDefaultError.
                    handleError(
                        error = error,
                        retryAction = {}
                    ) { apiError ->
                        if (apiError.code == "ADD_FLIGHT_EXCEEDED_LIMIT") {
                            _uiEvents.emit(UiEvent.OnLimitMyFlight)
                        } else _uiEvents.emit(UiEvent.OnDefaultError(apiError.requestId))
                    }
                }
            }
        }
    }

    fun removeFlight(flightId: String) {
        viewModelScope.launch {
            loadingState.value = true
            when (val result = appRemoveMyFlightUseCase.repository.removeMyFlight(flightId)) {
                is ApiResult.Success -> {
                    val data = result.data
                    // Running the update and emit in a child coroutine means this coroutine does
                    // not wait for event collectors before clearing loading.
                    launch {
                        updateFlightAdded(flightId, false)
                        _uiEvents.emit(
                            UiEvent.OnRemoveMyFlight(
                                flightId = flightId,
                                countActive = data?.countActive ?: 0
                            )
                        )
                    }
                }

                is ApiResult.Failure -> if (result.error.originalError !is CancellationException) {
                    val error = result.error
                    // Retrying calls removeFlight again with the same id, starting a new request.
                    handleError(
                        error = error,
                        retryAction = { removeFlight(flightId) }
                    ) { apiError ->
                        launch {
                            _uiEvents.emit(UiEvent.OnDefaultError(apiError.requestId))
                        }
                    }
                }
            }
            // Runs once for both branches and does not wait for the child coroutines launched in
            // them, so loading can clear before the update or event happens.
            loadingState.value = false
        }
    }

    /**
     * The flag key includes the user id, so each user sees the tutorial once. apply() writes
     * asynchronously, and the event is sent right after the write is queued.
     */
    fun checkTutorialGuide() {
        viewModelScope.launch {
            flightPrefUseCase.sharedPreferences.edit()
                .putBoolean("KEY_SEARCH_RESULT_TUTORIAL_" + flightPrefUseCase.userPreference.getUserId(), true)
                .apply()
            _uiEvents.emit(UiEvent.OnTutorialDisplay)
        }
    }
    //endregion

}
