package com.elroren.flight.ui.flight.flight_detail

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.elroren.StartSupport
import com.elroren.flight.R
import com.elroren.flight.assertTextsApart
import com.elroren.flight.flight
import com.elroren.flight.openFlight
import com.elroren.flight.tap
import com.elroren.flight.tapInDialog
import com.elroren.flight.waitForText
import com.elroren.taxi.TaxiTestSupport
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** F5: a flight's detail (FLIGHT_DETAIL link), followed through the two first-time sheets, then offered for disabling. */
@RunWith(RobolectricTestRunner::class)
class FlightDetailTest {
    private val server = StartSupport.server()
    private val app = TaxiTestSupport(server)

    @After
    fun tearDown() = server.close()

    @Test
    fun detailShowsTheFlightAndFollowsItAfterTheFirstTimeSheets() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.signUp("detail@example.com")
        val flight = app.flight(1)
        val screen = openFlight("FLIGHT_DETAIL", flight.aotFlightId)
        screen.waitForText(flight.flightNumber!!)
        screen.waitForText(flight.originAirportIata!!)
        screen.waitForText(flight.destinationAirportIata!!)
        screen.assertTextsApart()

        screen.tap(R.id.btnNotify)
        tapInDialog("button_next")
        tapInDialog("button_great")
        screen.waitForText("button_disable")
    }
}
