package com.elroren.flight.ui.flight.flight_board

import android.app.Application
import com.elroren.common.exception.CommonException
import com.elroren.common.utils.Localize
import com.elroren.common.utils.SawasdeeSingleton
import com.elroren.model.flight.FlightBoardDataModel.ItemFlightBoard
import com.elroren.taxi.TaxiTestSupport
import com.elroren.usecase.AppFetchFlightBoardUseCase
import com.elroren.usecase.home.AppFetchAotSiteUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** F7: the flight board of an airport picked from the site list, departures and arrivals; an unknown airport. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightBoardViewModelTest {
    private val server = StubServer.start().useForApp()
    private val app = TaxiTestSupport(server)
    private val board = FlightBoardViewModel(Localize(app.preference), app.preference, AppFetchFlightBoardUseCase(app.repository),
        AppFetchAotSiteUseCase(app.repository), SawasdeeSingleton())

    @After
    fun tearDown() = server.close()

    @Test
    fun boardOfAnAirportListsItsDeparturesAndArrivals() {
        board.fetchAirportSite()
        app.idleUntil { board.airportSiteList.value != null }
        val site = board.airportSiteList.value!!.first()
        assertEquals("BKK", site.iata_code)

        board.fetchFlightBoard(site.iata_code!!)
        app.idleUntil { board.flightBoardListLiveData.value != null }
        val departures = board.flightBoardDeparture.map { (it as ItemFlightBoard).flightDetail }
        val arrivals = board.flightBoardArrival.map { (it as ItemFlightBoard).flightDetail }
        assertTrue(departures.isNotEmpty() && departures.all { it.originAirportIata == "BKK" })
        assertTrue(arrivals.isNotEmpty() && arrivals.all { it.destinationAirportIata == "BKK" })

        board.fetchFlightBoard("XXX")
        app.idleUntil { board.exceptionLiveData.value != null }
        assertEquals("AIRPORT_NOT_FOUND", (board.exceptionLiveData.value!!.exception as CommonException).code)
        assertTrue(board.flightBoardDeparture.isEmpty() && board.flightBoardArrival.isEmpty())
    }
}
