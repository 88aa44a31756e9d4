/*
 * Backs a flight landing screen with one state flow that combines the search form, the user's
 * flight list and two banner slots, plus an event flow for one-shot results. Creation puts today's
 * date into the search model and starts both banner fetches on the IO dispatcher. Nothing here
 * calls fetchMyFlight on its own, so the caller must invoke it. Failures whose cause is not a
 * cancellation go to handleError, along with the same method as retry callback and a lambda that
 * marks that section empty. Search validation writes error flags into the search model and emits a
 * success event only when the input passes.
 */
package com.elroren.flight.screen.flight_main.flight_landing

import com.elroren.flight.screen.flight_main.flight_landing.AnalyticManager
import androidx.lifecycle.viewModelScope
import com.elroren.flight.screen.flight_main.flight_landing.AppCoreFetchAppBannerUseCase
import com.elroren.flight.screen.flight_main.flight_landing.AppFetchAppBannerUseCase
import com.elroren.core_logic.base.BaseViewModel
import com.elroren.core_logic.navigation.NavActivityController
import com.elroren.core_logic.utils.CommonSharedPreference
import com.elroren.flight.screen.flight_main.flight_landing.component.FlightLandingSearchModel
import com.elroren.model.payload.AppCoreFetchAppBannerPayload
import com.elroren.model.payload.AppFetchMyFlightPayload
import dateutil.formatDate
import com.elroren.flight.screen.flight_main.flight_landing.FlightPrefUseCase
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.elroren.flight.screen.flight_main.flight_landing.DeepLinkManager
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.flight.screen.flight_main.flight_landing.WebViewManager
import com.elroren.flight.screen.flight_main.flight_landing.AppFetchMyFlightUseCase
import network.ApiResult

class FlightLandingViewModel(
    private val localize: LocalizedStringProvider,
    private val analyticManager: AnalyticManager,
    private val navActivityController: NavActivityController,
    private val commonSharedPreference: CommonSharedPreference,
    private val flightPrefUseCase: FlightPrefUseCase,
    private val webViewManager: WebViewManager,
    private val deepLinkManager: DeepLinkManager,
    appFetchAppBannerUseCase: AppFetchAppBannerUseCase,
    private val appFetchMyFlightUseCase: AppFetchMyFlightUseCase,
    private val appCoreFetchAppBannerUseCase: AppCoreFetchAppBannerUseCase
) : BaseViewModel() {

    /**
     * Every section starts in a loading state. Changes go through update with copy, so collectors
     * receive a new instance rather than a mutated one.
     */
    data class UiState(
        val searchModel: FlightLandingSearchModel = FlightLandingSearchModel(),
        val flightState: FlightState = FlightState.OnLoading,
        val flightMidBannerState: BannerState = BannerState.OnLoading,
        val flightBottomBannerState: BannerState = BannerState.OnLoading,
    )

    /**
     * One-shot outcomes travel on a shared flow rather than in UiState, so a collector reacts once
     * instead of re-reading them from the state.
     */
    sealed interface UiEvent {
        data class OnValidateFlightRouteSuccess(val origin: String? = null, val destination: String? = null): UiEvent
        data class OnValidateFlightNoSuccess(val flightNo: String? = null): UiEvent
        data class OnUpdateFlightCount(val count: Int): UiEvent
    }

    /**
     * OnGuest is used only when a stored profile exists and is not a member. A null profile still
     * goes on to fetch.
     */
    sealed interface FlightState {
        data object OnEmpty: FlightState
        data class OnSuccess(val model: List<AppFetchMyFlightPayload.Flight.FlightDetail>): FlightState
        data object OnGuest: FlightState
        data object OnLoading: FlightState
    }

    /**
     * OnEmpty covers both an empty banner list and the fallback after a failure.
     */
    sealed interface BannerState {
        data object OnEmpty: BannerState
        data class OnSuccess(val data: List<AppCoreFetchAppBannerPayload>): BannerState
        data object OnLoading: BannerState
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState>
        get() = _uiState

    /**
     * Created with no replay and no buffer, so an emit suspends until current subscribers take it,
     * and nothing is kept for later collectors.
     */
    private val _flightEvent = MutableSharedFlow<UiEvent>()
    val flightEvent: SharedFlow<UiEvent>
        get() = _flightEvent

    /**
     * Replaced on each successful fetch, never appended to, so it always mirrors the latest
     * response.
     */
    private var flightData = mutableListOf<AppFetchMyFlightPayload.Flight.FlightDetail>()

    /* ===========================================================
     * BUSINESS LOGIC
     * =========================================================== */
    init {updateDate(formatDate("yyyy-MM-dd", Date().time, "en"))
        // The two banner fetches launch separate coroutines, so their results can land in either
        // order and each only touches its own field.
        fetchFlightMidBanner()
        fetchFlightBottomBanner()}

    /**
     * Asks for the BOTTOM slot of the SEARCH_FLIGHT banners. An empty list becomes OnEmpty rather
     * than OnSuccess with nothing in it.
     */
    fun fetchFlightBottomBanner() {
        viewModelScope.launch(Dispatchers.IO) {
            val response =
                appCoreFetchAppBannerUseCase.fetchGlobalAppBanner(
                    type = "SEARCH_FLIGHT",
                    slot = "BOTTOM"
                )

            if (response is ApiResult.Success) {
                val data = response.data
                if (data.isEmpty()) {
                    _uiState.update { it.copy(flightBottomBannerState = BannerState.OnEmpty) }
                } else {
                    _uiState.update { it.copy(flightBottomBannerState = BannerState.OnSuccess(data)) }
                }
            }

            if (response is ApiResult.Failure) {
                // If the cause is a CancellationException, the error is dropped and the slot stays
                // OnLoading. The fallback lambda is not passed on in that case.
                response.error.takeIf { it.cause !is CancellationException }
                    ?.let { err ->
                        handleError(
                            err,
                            retryCallback = ::fetchFlightBottomBanner
                        ) {
                            _uiState.update { it.copy(flightBottomBannerState = BannerState.OnEmpty) }
                        }
                    }
            }
        }
    }

    /**
     * Same flow as fetchFlightBottomBanner, but for the MID slot, and it writes only
     * flightMidBannerState.
     */
    fun fetchFlightMidBanner() {
        viewModelScope.launch(Dispatchers.IO) {
            val response =
                appCoreFetchAppBannerUseCase.fetchGlobalAppBanner(
                    type = "SEARCH_FLIGHT",
                    slot = "MID"
                )

            if (response is ApiResult.Success) {
                val data = response.data
                if (data.isEmpty()) {
                    _uiState.update { it.copy(flightMidBannerState = BannerState.OnEmpty) }
                } else {
                    _uiState.update { it.copy(flightMidBannerState = BannerState.OnSuccess(data)) }
                }
            }

            if (response is ApiResult.Failure) {
                response.error.takeIf { it.cause !is CancellationException }
                    ?.let { err ->
                        handleError(
                            err,
                            retryCallback = ::fetchFlightMidBanner
                        ) {
                            _uiState.update { it.copy(flightMidBannerState = BannerState.OnEmpty) }
                        }
                    }
            }
        }
    }

    /**
     * Example: a profile with isMember false sets OnGuest and makes no request. A member or a null
     * profile goes on to the fetch.
     */
    fun fetchMyFlight() {
        val profile = commonSharedPreference.getUserProfile()
        if (profile != null && !profile.isMember) {
            _uiState.update { it.copy(flightState = FlightState.OnGuest) }
            return
        }

        // Loading is shown only when nothing has been shown yet. A refresh from OnSuccess or
        // OnEmpty keeps the old content on screen, while OnGuest or OnLoading becomes OnLoading.
        if (_uiState.value.flightState !is FlightState.OnSuccess) {
            if (_uiState.value.flightState !is FlightState.OnEmpty) {
                _uiState.update { it.copy(flightState = FlightState.OnLoading) }
            }
        }

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The coroutine starts on the view model scope, and the request, parsing and state
                // updates all run inside the IO context.
                when(val res = appFetchMyFlightUseCase.fetchMyFlight()) {
                    is ApiResult.Success -> {
                        val payload = res.data
                        if (payload != null) {
                            // Flights from every active entry are merged into one list. For
                            // example, entries holding 2 and 3 flights give a list of 5 and a
                            // count event of 5.
                            if (payload.active.isNotEmpty()) {
                                val mFlightData = mutableListOf<AppFetchMyFlightPayload.Flight.FlightDetail>()
                                payload.active.forEach {
                                    mFlightData.addAll(it.flights)
                                }
                                flightData = mFlightData.toMutableList()
                                // Emitting in a child coroutine keeps the state update below from
                                // waiting on subscribers of the unbuffered event flow.
                                launch {
                                    _flightEvent.emit(UiEvent.OnUpdateFlightCount(flightData.size))
                                }
                                _uiState.update { it.copy(flightState = FlightState.OnSuccess(flightData)) }
                            } else {
                                _uiState.update { it.copy(flightState = FlightState.OnEmpty) }
                            }
                        } else {
                            _uiState.update { it.copy(flightState = FlightState.OnEmpty) }
                        }
                    }
                    is ApiResult.Failure -> {
                        // A cancelled request emits no count and leaves the flight state as it
                        // was. Other failures reset the count to 0 before error handling.
                        res.error.takeIf { it.cause !is CancellationException }
                            ?.let { err ->
                                launch {
                                    _flightEvent.emit(UiEvent.OnUpdateFlightCount(0))
                                }
                                handleError(
                                    err,
                                    retryCallback = ::fetchMyFlight
                                ) {
                                    _uiState.update { it.copy(flightState = FlightState.OnEmpty) }
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * Route, flight number and date survive the switch; only the type and the error fields change.
     */
    fun updateSearchType(type: FlightLandingSearchModel.SearchSectionType) {
        // Switching the search type also clears every validation error
        _uiState.update {
            it.copy(
                searchModel = _uiState.value.searchModel.copy(
                    searchType = type,
                    isFlightNoError = false,
                    isRouteFromError = false,
                    isRouteToError = false,
                    errorMsg = null
                )
            )
        }
    }

    /**
     * Changes only dateSearch. Init calls it with the current date as yyyy-MM-dd.
     */
    fun updateDate(date: String) {
        _uiState.update {
            it.copy(searchModel = _uiState.value.searchModel.copy(dateSearch = date))
        }
    }

    /**
     * The passed model replaces the stored search model, except on a valid flight number, where
     * state is left untouched and only the event is sent.
     */
    fun onSearchValidation(
        searchType: FlightLandingSearchModel.SearchSectionType,
        model: FlightLandingSearchModel
    ) {
        viewModelScope.launch {
            when (searchType) {
                FlightLandingSearchModel.SearchSectionType.FLIGHT_ROUTE -> {
                    // An endpoint counts as missing when the route is null, its airportName is
                    // null, or the name is empty.
                    val fromError = model.routeFrom?.airportName.isNullOrEmpty()
                    val toError = model.routeTo?.airportName.isNullOrEmpty()

                    // The comparison is by airportName, not code. Example: "A" to "A" gives
                    // isSameRoute true, and both missing flags stay false.
                    val isSameRoute = !fromError && !toError &&
                        model.routeFrom?.airportName == model.routeTo?.airportName

                    val rErrorText = when {
                        isSameRoute -> localize.text("search_flight_route_same_airport_error")
                        // The same-airport message wins over the missing message. When either side
                        // is missing, both_from_to is shown, and each flag marks its own side.
                        fromError || toError -> localize.text("both_from_to")
                        else -> null
                    }

                    _uiState.update {
                        it.copy(
                            searchModel = model.copy(
                                isRouteFromError = fromError,
                                isRouteToError = toError || isSameRoute,
                                errorMsg = rErrorText
                            )
                        )
                    }

                    // The event carries airport codes, which can still be null even though both
                    // names passed the check.
                    if (fromError == false && toError == false && isSameRoute == false) {
                        _flightEvent.emit(
                            UiEvent.OnValidateFlightRouteSuccess(
                                origin = model.routeFrom?.airportCode,
                                destination = model.routeTo?.airportCode
                            )
                        )
                    }
                }

                FlightLandingSearchModel.SearchSectionType.FLIGHT_NUMBER -> {
                    // Only an empty string fails, so a value made of spaces passes and is sent as
                    // is.
                    val flightNoError = model.flightNo.isEmpty()

                    val fErrorText = when {
                        flightNoError -> localize.text("enter_your_flight_error")
                        else -> null
                    }

                    // When the number is valid, the stored state is not written, so an earlier
                    // isFlightNoError stays set until another validation or updateSearchType
                    // clears it.
                    if (flightNoError) {
                        _uiState.update {
                            val isError = true
                            it.copy(
                                searchModel = model.copy(
                                    isFlightNoError = isError,
                                    errorMsg = fErrorText
                                )
                            )
                        }
                    } else {
                        _flightEvent.emit(
                            UiEvent.OnValidateFlightNoSuccess(
                                model.flightNo
                            )
                        )
                    }
                }
            }
        }
    }
}
