/*
 * Loads a flight board for one airport and the list of airport sites, and exposes them through
 * single-shot LiveData events. A fetch cancels any pending fetch and mapping, empties the
 * departure and arrival lists, and calls the use case. A successful payload goes to the mapper,
 * which builds item models off the main thread, swaps them into the shared lists and then posts
 * the payload. Errors from either use case go to setError.
 */
package com.elroren.flight.ui.flight.flight_board

import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.extension.printDebug
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.SawasdeeSingleton
import com.elroren.common.utils.SingleLiveEvent
import com.elroren.flight.ui.flight.flight_board.FlightBoardFragment.Companion.FlightBoardTabType
import com.elroren.model.flight.FlightBoardDataModel
import com.elroren.model.flight.FlightBoardDataModel.ItemFlightBoard
import com.elroren.model.payload.AirportSitePayload
import com.elroren.model.request.AppFetchFlightBoardRequest
import com.elroren.model.response.AppFetchFlightBoardPayload
import com.elroren.usecase.AppFetchFlightBoardUseCase
import com.elroren.usecase.home.AppFetchAotSiteUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlightBoardViewModel @Inject constructor(
    val localize: Localize,
    val commonSharedPreference: CommonSharedPreference,
    private val appFetchFlightBoardUseCase: AppFetchFlightBoardUseCase,
    private val airportSiteUseCase: AppFetchAotSiteUseCase,
    val sawasdeeSingleton: SawasdeeSingleton

) : BaseViewModel() {
    var tabType: SingleLiveEvent<FlightBoardTabType> = SingleLiveEvent()
    val airportSiteList = SingleLiveEvent<List<AirportSitePayload>>()
    val selectedAirportSite = SingleLiveEvent<AirportSitePayload>()

    val flightBoardListLiveData: SingleLiveEvent<AppFetchFlightBoardPayload> = SingleLiveEvent()
    var flightBoardArrival = mutableListOf<FlightBoardDataModel>()
    val flightBoardDeparture = mutableListOf<FlightBoardDataModel>()
    private var fetchFlightBoardJob: Job? = null
    private var mapperFlightBoardJob: Job? = null

    fun fetchFlightBoard(airport: String) {
        // The mapper runs in its own viewModelScope coroutine, not as a child of the fetch job, so
        // both jobs are cancelled; otherwise an older response could still fill the lists or post
        // after a newer request.
        fetchFlightBoardJob?.cancel()
        mapperFlightBoardJob?.cancel()
        flightBoardDeparture.clear()
        flightBoardArrival.clear()

        fetchFlightBoardJob = viewModelScope.launch {
            when (val result = appFetchFlightBoardUseCase.execute(
                AppFetchFlightBoardRequest(
                    airport
                )
            )) {
                is Result.Success -> {
                    mapperFlightBoard(result.data)
                }

                is Result.Error -> {
                    setError(result.exception, true) {}
                }
            }
        }
    }

    fun fetchAirportSite() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                airportSiteUseCase.execute(Unit)
            }
            printDebug(this::class.java.name, "fetchAirportSite result", result.toString())
            when (result) {
                is Result.Success -> {
                    // Sites are posted ordered by their site id
                    val listSite = mutableListOf<AirportSitePayload>()
                    // If data is null, listSite stays empty and an empty list is still posted;
                    // sortedBy is stable, so sites with equal ids keep their received order.
                    result.data?.sortedBy { it.aot_site_id }?.forEach {
                        listSite.add(it)
                    }
                    airportSiteList.postValue(listSite)
                }

                is Result.Error -> setError(result.exception, true) {}
            }
        }
    }

    private fun mapperFlightBoard(appFetchFlightBoard: AppFetchFlightBoardPayload?) {
        // The flights are mapped on the IO dispatcher, and the lists are updated and the result
        // published on the main thread.
        mapperFlightBoardJob = viewModelScope.launch(Dispatchers.IO) {
            val departure = mutableListOf<FlightBoardDataModel>()
            val arrival = mutableListOf<FlightBoardDataModel>()
            // Null flights are dropped and a missing section gives an empty list, so three
            // departures with one null become two items.
            appFetchFlightBoard?.departure?.flights?.filterNotNull()?.forEach {
                departure.add(ItemFlightBoard(it))
            }

            appFetchFlightBoard?.arrival?.flights?.filterNotNull()?.forEach {
                arrival.add(ItemFlightBoard(it))
            }
            // The shared lists change only on the main thread, and the payload is posted after
            // both are refilled, so an observer reading flightBoardDeparture on that event finds
            // the new items.
            withContext(Dispatchers.Main) {
                flightBoardDeparture.clear()
                flightBoardDeparture.addAll(departure)
                flightBoardArrival.clear()
                flightBoardArrival.addAll(arrival)
                flightBoardListLiveData.postValue(appFetchFlightBoard)
            }
        }
    }
}
