/*
 * Exercises FlightActivity on the FLIGHT_BOARD route: the default airport's departures and
 * arrivals, the struck-through changed times, a row's details, the airport picker dialog, and the
 * airport name tapped after the server has closed. Flight numbers come from textsInList, which
 * scrolls the whole list, so rows below the fold count too.
 */
package com.elroren.flight.ui.flight.flight_board

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elroren.StartSupport
import com.elroren.flight.R
import com.elroren.flight.assertTextsApart
import com.elroren.flight.openFlight
import com.elroren.flight.settle
import com.elroren.flight.shown
import com.elroren.flight.tap
import com.elroren.flight.textsInList
import com.elroren.flight.touch
import com.elroren.flight.waitForText
import com.elroren.flight.waitUntil
import com.elroren.taxi.TaxiTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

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
        // waitUntil re-runs flightNumbers(), which rescrolls the list on every check, until the
        // server's rows are in.
        waitUntil { flightNumbers().containsAll(listOf("TG102", "PG271", "SQ709")) }
        screen.assertTextsApart()
        // The label needs a prefix and a colon, then a two-digit day, a capitalised three-letter
        // month, a four-digit year and an hh:mm time.
        assertTrue((screen.shown(R.id.textViewLastUpdateTime) as TextView).text.matches(Regex(".+: \\d\\d [A-Z][a-z]{2} \\d{4} \\d\\d:\\d\\d")))
        // a flight's scheduled time is struck through only when its time changed: no BKK departure, two arrivals
        fun struck() = screen.textsInList(R.id.recyclerViewFlightBoard, R.id.textViewOriginalTime)
        assertEquals(emptySet<String>(), struck())

        screen.tap(R.id.tabArrival)
        waitUntil { flightNumbers().containsAll(listOf("TG103", "JL708", "SQ706")) }
        // A departure number missing from the arrival list shows that the tab replaced the rows
        // instead of adding to them.
        assertFalse(flightNumbers().contains("TG102"))
        assertEquals(setOf("11:35", "15:30"), struck())

        // a row's arrow opens its details, which open the flight's own screen
        screen.tap(R.id.tabDeparture)
        // shown() takes the first matching view in tree order, so waiting for TG102 at the top
        // ties the arrow tapped next to that row.
        waitUntil { flightNumbers().first() == "TG102" }
        screen.tap(R.id.imageViewItemArrow)
        screen.tap(R.id.layoutFlightBoardDetails)
        screen.waitForText("TG 102")
    }

    @Test
    fun airportPickerListsTheAirportsAndSwitchesTheBoard() {
        val screen = openFlight("FLIGHT_BOARD")
        screen.waitForText("Suvarnabhumi Airport")
        // touch() sends a real down/up pair through the window, so it also fails when something
        // covers the airport name.
        screen.shown(R.id.layoutAirportName).touch()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.childCount > 1 }
        val rows = (0 until list.childCount).map(list::getChildAt)
        // Each row must be shown and at least 48 dp tall, with dp turned into pixels by the
        // display density.
        assertTrue(rows.all { it.isShown && it.height >= 48 * it.resources.displayMetrics.density })

        rows.first { it.findViewById<TextView>(R.id.tv_airport_name).text == "Don Mueang International Airport" }.touch()
        waitUntil { (screen.shown(R.id.textAirportName) as TextView).text == "Don Mueang International Airport" }
    }

    @Test
    fun airportNameTappedWhenTheAirportsCouldNotLoadKeepsTheBoard() {
        // The server is closed before the screen opens, so the airports cannot load; the test only
        // requires that the click does not finish the activity.
        server.close()
        val screen = openFlight("FLIGHT_BOARD")
        settle()
        // findViewById instead of shown(), so the click still happens if the layout takes no room
        // after the failed load.
        screen.findViewById<View>(R.id.layoutAirportName).performClick()
        settle()
        assertFalse(screen.isFinishing)
    }
}
