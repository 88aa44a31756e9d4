/*
 * Searches SEARCH_FLIGHT_NO by typed flight number. The no-result panel must be absent before any
 * search and appear after an unknown number. A known number's row, "TG 102", must open its results
 * with CNX shown.
 */
package com.elroren.flight.ui.flight.search_no

import com.elroren.StartSupport
import com.elroren.flight.R
import com.elroren.flight.assertTextsApart
import com.elroren.flight.openFlight
import com.elroren.flight.tapText
import com.elroren.flight.texts
import com.elroren.flight.type
import com.elroren.flight.waitForText
import com.elroren.taxi.TaxiTestSupport
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** F2: search by flight number (SEARCH_FLIGHT_NO): the no-result panel only after a search that finds nothing; a found flight opens its results. */
@RunWith(RobolectricTestRunner::class)
class FlightSearchByNoTest {
    private val server = StartSupport.server()
    private val app = TaxiTestSupport(server)

    @After
    fun tearDown() = server.close()

    @Test
    fun noResultPanelShowsOnlyAfterAnUnknownNumberAndAFoundFlightOpensItsResults() {
        val screen = openFlight("SEARCH_FLIGHT_NO")
        screen.waitForText("flights_no_title")
        // This check runs only after the title has loaded, so the panel's absence does not just
        // mean a screen still drawing.
        assertFalse(screen.texts().contains("no_search_result"))

        screen.type(R.id.edtSearch, "ZZ999")
        screen.waitForText("no_search_result")
        screen.assertTextsApart()

        // The number is typed without a space, yet its row is found by the spaced form.
        screen.type(R.id.edtSearch, "TG102")
        screen.tapText("TG 102")
        screen.waitForText("TG 102 | ")
        screen.waitForText("CNX")
    }
}
