/*
 * Loads an origin airport and a list of taxi car types when created, exposing Loading, Error or
 * Success through reservationUiState, then sends a taxi request built from the loaded airport, the
 * selected car type and the caller's position and date. Loading and booking both run in
 * viewModelScope on the IO dispatcher after a short delay. The fetch helpers write the private
 * fields airportSite and taxiType, which fetchData and booking then read, so booking depends on a
 * finished load for its airport code and car type id.
 */
package com.elroren.taxi.screen.reservation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.exception.CommonException
import com.elroren.common.utils.DeepLinkManager
import com.elroren.common.utils.Localize
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.model.payload.AppFetchOriginAirportPayload
import com.elroren.model.payload.AppFetchTaxiCarTypePayload
import com.elroren.model.payload.AppTaxiRequestPayload
import com.elroren.model.request.AppTaxiRequestRequest
import com.elroren.taxi.model.ReservationType
import com.elroren.usecase.taxi.AppFetchOriginAirportUseCase
import com.elroren.usecase.taxi.AppFetchTaxiCarTypeUseCase
import com.elroren.usecase.taxi.AppTaxiRequestUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TaxiReservationViewModel @Inject constructor(
    val localize: Localize,
    val appFetchOriginAirportUseCase: AppFetchOriginAirportUseCase,
    val appFetchTaxiCarTypeUseCase: AppFetchTaxiCarTypeUseCase,
    val appTaxiRequestUseCase: AppTaxiRequestUseCase,
    val deepLinkManager: DeepLinkManager,
    val remoteConfigPreference: RemoteConfigPreference
) : BaseViewModel() {

    /**
     * Starts as Loading, and fetchData sets it back to Loading on every call, including the
     * retries passed to handleError.
     */
    val reservationUiState = MutableStateFlow<ReservationUiState>(ReservationUiState.Loading)
    private var airportSite: AppFetchOriginAirportPayload? = null
    /**
     * One list reused across fetches; Success receives this same list reference as its taxi value.
     */
    private val taxiType = mutableListOf<AppFetchTaxiCarTypePayload>()
    /**
     * fetchTaxiType sets this to the first car type, or null for an empty list, and selectTaxiType
     * overrides it; booking sends its carTypeId, or 0 when it is null.
     */
    val selectedTaxi = mutableStateOf<AppFetchTaxiCarTypePayload?>(null)

    /**
     * This class only ever sets these flags to true, from the booking failure branch.
     */
    val errorApi = mutableStateOf(false)
    val errorOutsideAirport = mutableStateOf(false)
    val errorBookingBefore30Min = mutableStateOf(false)

    init {
        fetchData()
    }

    sealed class ReservationUiState {
        object Error : ReservationUiState()
        object Loading : ReservationUiState()

        data class Success(
            val airport: AppFetchOriginAirportPayload,
            val taxi: List<AppFetchTaxiCarTypePayload>
        ) : ReservationUiState()
    }

    fun fetchData() {
        viewModelScope.launch(Dispatchers.IO) {
            reservationUiState.value = ReservationUiState.Loading
            // Keeps the Loading state on screen for at least one second before any request starts.
            delay(1000L)

            // Both requests run in sequence; the outcome combines the airport and taxi-type results
            val result = awaitAll(
                async {
                    // Because the airport result is stored first and fetchTaxiType() sits on the
                    // left of &&, the taxi-type fetch runs even after an airport failure; airport
                    // false with taxi true still gives false.
                    val airportOk = fetchAirportSite()
                    fetchTaxiType() && airportOk
                }
            )

            // The list holds the combined outcome, so a failed airport or taxi-type fetch
            // switches to Error.
            if (result.contains(false)) {
                reservationUiState.value = ReservationUiState.Error
                return@launch
            }

            // A failed airport fetch has already returned Error above, so this null check only
            // matters if airportSite is null despite a success; the state would then stay Loading.
            airportSite?.let { data ->
                reservationUiState.value = ReservationUiState.Success(
                    airport = data,
                    taxi = taxiType
                )
            }
        }
    }

    private suspend fun fetchAirportSite(): Boolean {
        // Gives true only for Result.Success; on error, handleError receives a retry that restarts
        // the whole fetchData, and its other branch does nothing.
        return appFetchOriginAirportUseCase().onSuccess {
            airportSite = it
        }.onError {
            handleError(
                exception = it,
                onRetry = {
                    fetchData()
                },
                other = {

                }
            )
        } is Result.Success
    }

    private suspend fun fetchTaxiType(): Boolean {
        return appFetchTaxiCarTypeUseCase().onSuccess {
            // Clearing before adding makes a repeated fetch replace the list instead of appending
            // duplicates.
            taxiType.clear()
            taxiType.addAll(it)
            selectedTaxi.value = it.getOrNull(0)
        }.onError {
            handleError(
                exception = it,
                onRetry = {
                    fetchData()
                },
                other = {

                }
            )
        } is Result.Success
    }

    fun booking(
        currentLat: Double?,
        currentLng: Double?,
        reservationDate: String?,
        reservationType: ReservationType,
        onSuccess: (AppTaxiRequestPayload) -> Unit = {}
    ) {
        // Missing values turn into empty strings or car type 0; a latitude of 13.5 is sent as
        // "13.5" and a null one as "".
        val request = AppTaxiRequestRequest(
            airportIata = airportSite?.airportIata ?: "",
            carTypeId = selectedTaxi.value?.carTypeId ?: 0,
            currentLat = currentLat?.toString().orEmpty(),
            currentLng = currentLng?.toString().orEmpty(),
            destinationLat = "",
            destinationLng = "",
            devTest = null,
            originLat = null,
            originLng = null,
            reservationDate = reservationDate.orEmpty(),
            reservationType = reservationType.name
        )

        viewModelScope.launch(Dispatchers.IO) {
            // Both result branches reset loadingState to false before running their own handling.
            loadingState.value = true
            delay(500L)

            appTaxiRequestUseCase(request).onSuccess {
                loadingState.value = false
                // The callback runs on the IO dispatcher coroutine, not on the main thread.
                onSuccess(it)
            }.onError {
                loadingState.value = false

                if (it is CommonException) {
                    // Messages are matched exactly; any other CommonException message raises the
                    // generic errorApi flag.
                    when (it.message) {
                        "CURRENT_POSITION_IS_OUTSIDE_AIRPORT" -> {
                            errorOutsideAirport.value = true
                        }

                        "INVALID_RESERVATION_DATE" -> {
                            errorBookingBefore30Min.value = true
                        }

                        else -> {
                            errorApi.value = true
                        }
                    }
                } else {
                    // The retry calls booking again with the original arguments, so the request is
                    // rebuilt from the airport and car type selected at that moment.
                    handleError(
                        exception = it,
                        onRetry = {
                            booking(currentLat, currentLng, reservationDate, reservationType, onSuccess)
                        },
                        other = {
                            errorApi.value = true
                        }
                    )
                }
            }
        }
    }

    fun selectTaxiType(data: AppFetchTaxiCarTypePayload) {
        // Only changes the car type used by later booking calls; reservationUiState stays as it
        // is.
        selectedTaxi.value = data
    }
}
