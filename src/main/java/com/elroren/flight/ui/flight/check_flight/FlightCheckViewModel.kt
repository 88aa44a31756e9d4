/*
 * Drives a flight-check screen: it loads the user's active flights and two banner placements into
 * StateFlows, and validates a flight search held in ObservableFields. Construction posts the
 * default BY_NUMBER search type and starts both banner loads. The flight list loads only when
 * fetchMyFlight is called, so its state stays OnLoading until then. Each loader sets Loading,
 * calls its use case on Dispatchers.IO and maps the Result to one sealed state. Any Error passes
 * setError a retry that reruns all three loads. The screen reads outcomes from the state getters
 * and from the validateSearch and validatePass events.
 */
package com.elroren.flight.ui.flight.check_flight

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.extension.getDateTime
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.common.utils.SingleLiveEvent
import com.elroren.common.utils.WebViewManager
import com.elroren.flight.model.FlightAirportModel
import com.elroren.model.payload.AppFetchAppBannerPayload
import com.elroren.model.payload.AppFetchMyFlightPayload.Flight.FlightDetail
import com.elroren.model.request.AppFetchAppBannerRequest
import com.elroren.usecase.AppFetchAppBannerUseCase
import com.elroren.usecase.flight.AppFetchMyFlightUseCase
import com.elroren.usecase.share_pref.FlightPrefUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class FlightCheckViewModel @Inject constructor(
    val commonSharedPreference: CommonSharedPreference,
    val localize: Localize,
    private val appFetchAppBannerUseCase: AppFetchAppBannerUseCase,
    private val appFetchMyFlightUseCase: AppFetchMyFlightUseCase,
    val prefUseCase: FlightPrefUseCase,
    val remoteConfigProfile: RemoteConfigPreference,
    val webViewManager: WebViewManager,
) : BaseViewModel() {

    /**
     * Evaluated once when the ViewModel is built, so a screen kept across midnight keeps the
     * earlier day unless the field is set again.
     */
    var date = ObservableField(getTodayDate())
    var flightNo = ObservableField("")
    var routeArrival = ObservableField<FlightAirportModel>()
    var routeDeparture = ObservableField<FlightAirportModel>()
    var routeTypeSelected = ObservableField<String>()
    var insertRouteOrder = hashMapOf<String, Int>()
    /**
     * On a failed check both events fire, with validateSearch carrying the localized message; a
     * passing check fires only validatePass with true.
     */
    var validateSearch = SingleLiveEvent<String>()
    var validatePass = SingleLiveEvent<Boolean>()
    private val _searchType = MutableLiveData<String>()
    /**
     * Exposed read-only; because updates arrive through postValue, a read right after
     * updateSearchType can still see the previous type.
     */
    var searchType: LiveData<String> = _searchType

    /**
     * OnEmpty covers both an empty result and a failed request, so the screen cannot tell them
     * apart from this state alone.
     */
    sealed class BannerStateUi {
        data object OnLoading : BannerStateUi()

        data class OnSuccess(val data: List<AppFetchAppBannerPayload>) : BannerStateUi()

        data object OnEmpty : BannerStateUi()
    }

    /**
     * OnGuest is decided locally from the stored profile without a network call.
     */
    sealed class FlightStateUi {
        data object OnGuest : FlightStateUi()

        data object OnLoading : FlightStateUi()

        data class OnSuccess(val data: List<FlightDetail>) : FlightStateUi()

        data object OnEmpty : FlightStateUi()

        data object OnError : FlightStateUi()
    }

    /**
     * Stays OnLoading until fetchMyFlight runs, since init does not start a flight fetch.
     */
    private val _flightStateUi = MutableStateFlow<FlightStateUi>(FlightStateUi.OnLoading)
    fun onFlightStateUi(): StateFlow<FlightStateUi> = _flightStateUi

    private val _midStateUi = MutableStateFlow<BannerStateUi>(BannerStateUi.OnLoading)
    fun onMidStateUi(): StateFlow<BannerStateUi> = _midStateUi

    private val _bottomStateUi = MutableStateFlow<BannerStateUi>(BannerStateUi.OnLoading)
    fun onBottomStateUi(): StateFlow<BannerStateUi> = _bottomStateUi

    /**
     * Until the posted BY_NUMBER is applied, searchType.value is null; validate then skips both
     * checks and passes.
     */
    init {
        _searchType.postValue("BY_NUMBER")
        fetchMidBanner()
        fetchBottomBanner()
    }

    fun fetchMyFlight() {
        val userProfile = commonSharedPreference.getUserProfile()
        // Only a known non-member profile is treated as guest; a missing profile still fetches
        if (userProfile != null && !userProfile.isMember) {
            _flightStateUi.value = FlightStateUi.OnGuest
            return
        }
        // MutableStateFlow.value may be set from the IO thread because StateFlow updates are
        // thread-safe.
        viewModelScope.launch {
            _flightStateUi.value = FlightStateUi.OnLoading
            withContext(Dispatchers.IO) {
                val result = appFetchMyFlightUseCase.execute(Unit)
                when (result) {
                    is Result.Success -> {
                        result.data?.let { data ->
                            if (data.active.isNotEmpty()) {
                                // Flattens every active entry's flights into one list in order,
                                // e.g. two entries holding 2 and 1 flights give a 3-item list.
                                val activeFlights = ArrayList<FlightDetail>()
                                for (active in data.active) {
                                    for (flight in active.flights) {
                                        activeFlights.add(flight)
                                    }
                                }
                                _flightStateUi.value = FlightStateUi.OnSuccess(activeFlights)
                            } else {
                                _flightStateUi.value = FlightStateUi.OnEmpty
                            }
                        } ?: run {
                            _flightStateUi.value = FlightStateUi.OnError
                        }
                        if (result.data == null) {
                            _flightStateUi.value = FlightStateUi.OnEmpty
                        }
                    }
                    is Result.Error -> {
                        val exception = result.exception
                        // The retry lambda reloads the flights and both banners together, not just
                        // the request that failed.
                        setError(exception, false) {
                            fetchMyFlight()
                            fetchMidBanner()
                            fetchBottomBanner()
                        }
                        _flightStateUi.value = FlightStateUi.OnError
                    }
                }
            }
        }
    }

    /**
     * Requests the MID_BANNER placement; a null payload is treated like an empty list, so success
     * with no banners ends as OnEmpty.
     */
    private fun fetchMidBanner() {
        viewModelScope.launch {
            _midStateUi.value = BannerStateUi.OnLoading
            withContext(Dispatchers.IO) {
                val result = appFetchAppBannerUseCase.execute(
                    AppFetchAppBannerRequest("MID_BANNER")
                )
                when (result) {
                    is Result.Success -> {
                        val data = result.data ?: emptyList()
                        if (data.isNotEmpty()) {
                            _midStateUi.value = BannerStateUi.OnSuccess(data)
                        } else {
                            _midStateUi.value = BannerStateUi.OnEmpty
                        }
                    }
                    is Result.Error -> {
                        val exception = result.exception
                        // Same retry as the other loaders, so a retry from any banner failure also
                        // refetches the flight list.
                        setError(exception, false) {
                            fetchMyFlight()
                            fetchMidBanner()
                            fetchBottomBanner()
                        }
                        // A failed banner load is shown as empty rather than as a distinct error
                        // state.
                        _midStateUi.value = BannerStateUi.OnEmpty
                    }
                }
            }
        }
    }

    /**
     * Same flow as fetchMidBanner but for the FLIGHT_BANNER placement, writing to the bottom
     * state.
     */
    private fun fetchBottomBanner() {
        viewModelScope.launch {
            _bottomStateUi.value = BannerStateUi.OnLoading
            withContext(Dispatchers.IO) {
                val result = appFetchAppBannerUseCase.execute(
                    AppFetchAppBannerRequest("FLIGHT_BANNER")
                )
                when (result) {
                    is Result.Success -> {
                        val data = result.data ?: emptyList()
                        if (data.isNotEmpty()) {
                            _bottomStateUi.value = BannerStateUi.OnSuccess(data)
                        } else {
                            _bottomStateUi.value = BannerStateUi.OnEmpty
                        }
                    }
                    is Result.Error -> {
                        val exception = result.exception
                        setError(exception, false) {
                            fetchMyFlight()
                            fetchMidBanner()
                            fetchBottomBanner()
                        }
                        _bottomStateUi.value = BannerStateUi.OnEmpty
                    }
                }
            }
        }
    }

    /**
     * postValue makes the change visible to observers and to validate only after the main thread
     * applies it.
     */
    fun updateSearchType(type: String) {
        _searchType.postValue(type)
    }

    private fun getTodayDate(): String {
        // Formats the current time in milliseconds with the yyyy-MM-dd pattern, e.g. a result
        // shaped like 2000-01-31.
        return Date().time.getDateTime("yyyy-MM-dd")
    }

    /**
     * Checks run in order and stop at the first failure; any search type other than BY_NUMBER or
     * ROUTE, including null, passes.
     */
    fun validate() {
        // isNullOrEmpty rejects both an unset and an empty flight number, but a string of spaces
        // still passes.
        if ((searchType.value == "BY_NUMBER") && (flightNo.get().isNullOrEmpty())) {
            validateSearch.postValue(localize.byKey("enter_your_flight_error"))
            validatePass.postValue(false)
            return
        }
        if (searchType.value == "ROUTE") {
            // Arrival is checked before departure, yet both missing cases post the same
            // both_from_to message.
            if (routeArrival.get() == null) {
                validateSearch.postValue(localize.byKey("both_from_to"))
                validatePass.postValue(false)
                return
            } else if (routeDeparture.get() == null) {
                validateSearch.postValue(localize.byKey("both_from_to"))
                validatePass.postValue(false)
                return
            } else if (routeDeparture.get()?.airport?.airportIata == routeArrival.get()?.airport?.airportIata) {
                validateSearch.postValue(localize.byKey("search_flight_route_same_airport_error"))
                validatePass.postValue(false)
                return
            }
        }

        // Reached only when no earlier branch returned.
        validatePass.postValue(true)
    }
}
