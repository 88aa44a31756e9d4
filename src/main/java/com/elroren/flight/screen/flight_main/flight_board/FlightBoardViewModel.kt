/*
 * Drives a flight board screen. On creation it starts two independent coroutines: one loads
 * flights for the airport code read from config under ConfigKey(0), and the other loads the list
 * of airport sites. Both write into one StateFlow of UI state through update, so neither
 * overwrites the other's fields. The flight load marks the list as loading, waits, then keeps
 * either departures or arrivals according to selectedTypeIndex and maps them to FlightItem rows.
 * Failures other than cancellation go to handleError with a retry object, and the error's request
 * id is emitted on the event flow.
 */
package com.elroren.flight.screen.flight_main.flight_board

import A5.AirportRetry
import A5.ConfigKey
import A5.FlightRetry
import B5.FlightItem
import I7.AppColor
import I7.Primary100
import N7.AppFetchFlightBoardUseCase
import S4.AnalyticsManager
import T4.ApiResult
import V4.parseColor
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.common.utils.SawasdeeSingleton
import a5.getConfigValue
import androidx.lifecycle.viewModelScope
import com.elroren.core_logic.base.BaseViewModel
import com.elroren.core_logic.navigation.NavActivityController
import com.elroren.core_logic.utils.CommonSharedPreference
import com.elroren.model.payload.AirportSitePayload
import com.elroren.model.request.AppFetchFlightBoardRequest
import com.elroren.model.response.AppFetchFlightBoardPayload
import com.elroren.usecase.home.AppFetchAotSiteUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class FlightBoardViewModel (
    private val localize: LocalizedStringProvider,
    private val analyticManager: AnalyticsManager,
    private val commonSharedPreference: CommonSharedPreference,
    private val navActivityController: NavActivityController,
    private val sawasdeeSingleton: SawasdeeSingleton,
    private val appFetchFlightBoardUseCase: AppFetchFlightBoardUseCase,
    private val appFetchAotSiteUseCase: AppFetchAotSiteUseCase
) : BaseViewModel() {
    /**
     * One-off events for the screen. OnError carries only the request id of the failed call.
     */
    interface FlightBoardEvent {

        data class OnError(
            val requestId: String
        ) : FlightBoardEvent
    }

    /**
     * Set only when a flight fetch succeeds and never cleared on failure, so after an error it
     * still holds the previous payload. It is null until the first success.
     */
    var flightBoardPayload: AppFetchFlightBoardPayload? = null

    /**
     * The starting state shows the list as loading, the last-update text as "-", and type index 0,
     * which fetchFlightBoard treats as departures.
     */
    private val _uiState: MutableStateFlow<FlightBoardUiState> =
        MutableStateFlow(
            FlightBoardUiState(
                airportUiState = FlightBoardUiState.AirportUiState(),
                lastUpdateDate = "-",
                selectedTypeIndex = 0,
                list = FlightBoardUiState.ListUiState(
                    isLoading = true,
                    list = arrayListOf(),
                ),
            )
        )
    val uiState: StateFlow<FlightBoardUiState>
        get() = _uiState

    /**
     * Created with no replay, so an event emitted while nothing collects is not delivered later.
     */
    private val _event: MutableSharedFlow<FlightBoardEvent> = MutableSharedFlow()
    val event: SharedFlow<FlightBoardEvent>
        get() = _event

    data class FlightBoardUiState(
        val airportUiState: AirportUiState,
        val lastUpdateDate: String,
        val selectedTypeIndex: Int,
        val list: ListUiState,
    ) {
        data class ListUiState(
            val isLoading: Boolean,
            val list: List<FlightItem>,
        )

        /**
         * The defaults mark airports as loading with no selection until fetchAirportSite finishes.
         */
        data class AirportUiState(
            val isLoading: Boolean = true,
            val airportSelector: AirportSitePayload? = null,
            val data: List<AirportSitePayload> = arrayListOf(),
        )
    }

    /**
     * Both fetches are launched here and run concurrently, so either result may reach _uiState
     * first.
     */
    init {
        fetchFlightBoard()
        fetchAirportSite()
    }

    fun fetchAirportSite() {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher and replaces the whole AirportUiState in one update.
            when (val result = appFetchAotSiteUseCase.fetch(false)) {
                is ApiResult.Success -> {
                    val data = result.data
                    _uiState.update {
                        it.copy(
                            airportUiState = FlightBoardUiState.AirportUiState(
                                isLoading = false,
                                airportSelector = data?.firstOrNull {
                                    it.iata_code == getConfigValue(sawasdeeSingleton.config, ConfigKey(0))
                                },
                                data = data ?: arrayListOf()
                            )
                        )
                    }
                }

                is ApiResult.Failure -> {
                    // A cancelled call, for example when the view model is cleared, ends quietly
                    // with no error event and no retry.
                    if (result.error.throwable is CancellationException) {
                        return@launch
                    }
                    // Passes AirportRetry bound to this view model so the base class can retry the
                    // airport fetch.
                    handleError(
                        error = result.error,
                        retry = AirportRetry(this@FlightBoardViewModel),
                        handleMain = { error ->
                            _event.emit(FlightBoardEvent.OnError(error.requestId))
                        }
                    )
                }
            }
        }
    }

    fun fetchFlightBoard() {
        viewModelScope.launch {
            // The list is flagged as loading before each request, keeping its previous rows, so a
            // refresh shows progress over the old data.
            _uiState.update {
                it.copy(
                    list = it.list.copy(
                        isLoading = true
                    )
                )
            }
            // Waits 500 ms before the request on every call, including retries.
            delay(500)
            // The request goes straight to the use case's repository and uses the same configured
            // airport code as the airport selector.
            val result = appFetchFlightBoardUseCase.repository.fetch(
                AppFetchFlightBoardRequest(
                    getConfigValue(sawasdeeSingleton.config, ConfigKey(0))
                )
            )

            when (result) {
                is ApiResult.Success -> {
                    val flightBoardPayload = result.data
                    this@FlightBoardViewModel.flightBoardPayload = flightBoardPayload

                    _uiState.update {
                        it.copy(
                            lastUpdateDate = (if (it.selectedTypeIndex == 0) {
                                flightBoardPayload?.departure?.lastUpdated
                            } else {
                                flightBoardPayload?.arrival?.lastUpdated
                            }) ?: "",
                            list = FlightBoardUiState.ListUiState(
                                isLoading = false,
                                list = mapFlights(
                                    it.selectedTypeIndex,
                                    if (it.selectedTypeIndex == 0) {
                                        // A missing departure or arrival section yields an empty
                                        // list, not an error.
                                        flightBoardPayload?.departure?.flights ?: emptyList()
                                    } else {
                                        flightBoardPayload?.arrival?.flights ?: emptyList()
                                    }
                                ),
                            )
                        )
                    }
                }

                is ApiResult.Failure -> {
                    // Cancellation is ignored here as well, so the list may stay marked as
                    // loading.
                    if (result.error.throwable is CancellationException) {
                        return@launch
                    }
                    handleError(
                        error = result.error,
                        retry = FlightRetry(this@FlightBoardViewModel, 0),
                        handleMain = { error ->
                            launch {
                                _event.emit(FlightBoardEvent.OnError(error.requestId))
                            }
                        }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Maps one direction's flights to rows. Type 0 builds departure rows, and any other value
         * builds arrival rows.
         */
        private fun mapFlights(
            type: Int,
            flights: List<AppFetchFlightBoardPayload.Flight>
        ): List<FlightItem> {
            return flights.map {
                FlightItem(
                    aotFlightId = it.aotFlightId.orEmpty(),
                    time = if (type == 0) it.depTime.orEmpty() else it.arrTime.orEmpty(),
                    scheduleOriginalTime = it.scheduleOriginalTime.orEmpty(),
                    airlineLogo11 = it.airlineLogo11 ?: "",
                    number = it.number.orEmpty(),
                    statusRemark = it.statusRemark.orEmpty(),
                    statusRemarkColor = parseColor(AppColor.Primary100, it.statusRemarkColor),
                    detail = if (type == 0) {
                        // Missing detail fields are shown as "-". The emergencyContact value is
                        // filled from checkInRow.
                        FlightItem.Detail.Departure(
                            destinationAirportName = it.destinationAirportName ?: "-",
                            gate = it.boardingGate ?: "-",
                            terminal = it.departureTerminal ?: "-",
                            entrance = it.entrance ?: "-",
                            emergencyContact = it.checkInRow ?: "-"
                        )
                    } else {
                        // Arrival rows carry only the origin airport, baggage belt and arrival
                        // terminal.
                        FlightItem.Detail.Arrival(
                            originAirportName = it.originAirportName ?: "-",
                            baggageBelt = it.baggageBelt ?: "-",
                            terminal = it.arrivalTerminal ?: "-"
                        )
                    },
                    isExpanded = false
                )
            }.toMutableList()
        }
    }
}
