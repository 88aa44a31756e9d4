/*
 * Drives CHECK_FLIGHT's route search: both airports are picked through the search box and the
 * search is run. The list must then hold the app's first flight. Tapping tomorrow's date chip must
 * relist with tomorrow's date and the second flight.
 */
package com.elroren.flight.ui.flight.search_route

import com.elroren.StartSupport
import com.elroren.flight.R
import com.elroren.flight.assertTextsApart
import com.elroren.flight.flight
import com.elroren.flight.openFlight
import com.elroren.flight.tap
import com.elroren.flight.tapText
import com.elroren.flight.type
import com.elroren.flight.ui.flight.FlightActivity
import com.elroren.flight.waitForText
import com.elroren.taxi.TaxiTestSupport
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** F3 and F4: a route picked through the airport search lists its flights; another day's chip lists that day's. */
@RunWith(RobolectricTestRunner::class)
class FlightSearchByRouteTest {
    private val server = StartSupport.server()
    private val app = TaxiTestSupport(server)

    @After
    fun tearDown() = server.close()

    /**
     * Taps the airport field, types a query into the shared search box and taps the matching row
     * by its full text.
     */
    private fun FlightActivity.pickAirport(field: Int, typed: String, row: String) {
        tap(field)
        type(R.id.edtSearch, typed)
        tapText(row)
    }

    @Test
    fun aPickedRouteListsItsFlightsAndAnotherDateChipListsThatDay() {
        val screen = openFlight("CHECK_FLIGHT")
        screen.tap(R.id.tutorialView)
        screen.tapText("route_title")
        screen.pickAirport(R.id.tvDeparture, "Suvarnabhumi", "Suvarnabhumi Airport (BKK)")
        screen.waitForText("Suvarnabhumi Airport")
        screen.pickAirport(R.id.tvArrival, "Chiang Mai", "Chiang Mai International Airport (CNX)")
        screen.tapText("search_button")

        screen.waitForText("BKK ")
        screen.waitForText(app.flight(0).flightNumber!!)
        screen.assertTextsApart()
        // The dates come from the device clock, so the chip tapped and the header expected move
        // with the day the test runs.
        val tomorrow = LocalDate.now().plusDays(1)
        // The chip is found by its two-digit day, so day 5 is tapped as "05". The results then
        // show the full date, with English month names, followed by " |".
        screen.tapText(tomorrow.format(DateTimeFormatter.ofPattern("dd")))
        screen.waitForText(tomorrow.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)) + " |")
        screen.waitForText(app.flight(1).flightNumber!!)
    }
}
