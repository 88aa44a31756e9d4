package com.elroren.flight.ui.flight.flight_board

import com.elroren.StartSupport
import com.elroren.flight.R
import com.elroren.flight.assertTextsApart
import com.elroren.flight.openFlight
import com.elroren.flight.tap
import com.elroren.flight.textsInList
import com.elroren.flight.waitForText
import com.elroren.flight.waitUntil
import com.elroren.taxi.TaxiTestSupport
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** F7: the flight board (FLIGHT_BOARD link) of the airport, its departures, its arrivals, and a flight opened from it. */
@RunWith(RobolectricTestRunner::class)
class FlightBoardTest {
    private val server = StartSupport.server()
    private val app = TaxiTestSupport(server)

    @After
    fun tearDown() = server.close()

    @Test
    fun boardListsTheAirportsDeparturesAndArrivalsAndOpensAFlight() {
        val screen = openFlight("FLIGHT_BOARD")
        fun flightNumbers() = screen.textsInList(R.id.recyclerViewFlightBoard, R.id.textViewFlightNo)
        screen.waitForText("Suvarnabhumi Airport")
        waitUntil { flightNumbers().containsAll(listOf("TG102", "PG271", "SQ709")) }
        screen.assertTextsApart()

        screen.tap(R.id.tabArrival)
        waitUntil { flightNumbers().containsAll(listOf("TG103", "JL708", "SQ706")) }
        assertFalse(flightNumbers().contains("TG102"))

        // a row's arrow opens its details, which open the flight's own screen
        screen.tap(R.id.tabDeparture)
        waitUntil { flightNumbers().first() == "TG102" }
        screen.tap(R.id.imageViewItemArrow)
        screen.tap(R.id.layoutFlightBoardDetails)
        screen.waitForText("TG 102")
    }
}
