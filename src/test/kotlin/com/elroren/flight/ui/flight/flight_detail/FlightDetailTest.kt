/*
 * Opens FlightActivity on the FLIGHT_DETAIL route in two ways: with a searched flight's id for the
 * follow flow, and with ids made from a flight number and tomorrow's Bangkok date for the status
 * line. The first test checks the Notify button's contrast, size and reachability, then steps
 * through two dialogs until the disable button appears. The second moves the server's clock to see
 * the status go from boarding to baggage belt, and checks a cancelled flight's grey colour.
 */
package com.elroren.flight.ui.flight.flight_detail

import android.Manifest
import android.app.Application
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.test.core.app.ApplicationProvider
import com.elroren.StartSupport
import com.elroren.common.base.Result
import com.elroren.common.utils.Localize
import com.elroren.flight.R
import com.elroren.flight.assertTextsApart
import com.elroren.flight.flight
import com.elroren.flight.openFlight
import com.elroren.flight.shown
import com.elroren.flight.tapInDialog
import com.elroren.flight.touch
import com.elroren.flight.waitForText
import com.elroren.flight.waitUntil
import com.elroren.flight.ui.flight.FlightActivity
import com.elroren.model.request.AppFetchTranslateRequest
import com.elroren.taxi.TaxiTestSupport
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** F5: a flight's detail (FLIGHT_DETAIL link), followed through the two first-time sheets, then offered for disabling. */
@RunWith(RobolectricTestRunner::class)
class FlightDetailTest {
    private val server = StartSupport.server()
    private val app = TaxiTestSupport(server)

    @After
    fun tearDown() = server.close()

    @Test
    fun detailShowsTheFlightAndFollowsItAfterTheFirstTimeSheets() {
        // POST_NOTIFICATIONS is granted to the Robolectric application before anything opens, so
        // the flow below runs with the permission already held.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.signUp("detail@example.com")
        val flight = app.flight(1)
        val screen = openFlight("FLIGHT_DETAIL", flight.aotFlightId)
        screen.waitForText(flight.flightNumber!!)
        screen.waitForText(flight.originAirportIata!!)
        screen.waitForText(flight.destinationAirportIata!!)
        screen.assertTextsApart()

        // Notify me: its text stands out from the button under it, and a finger's tap reaches it
        val notify = screen.shown(R.id.btnNotify)
        val text = (screen.shown(R.id.tvNotify) as TextView).currentTextColor
        // The text colour on the button's solid fill must reach a 4.5 to 1 contrast ratio; the
        // cast fails if the background is not a GradientDrawable with a colour.
        assertTrue(ColorUtils.calculateContrast(text, (notify.background as GradientDrawable).color!!.defaultColor) >= 4.5)
        assertTrue(notify.height >= 48 * notify.resources.displayMetrics.density)
        notify.touch()
        // The two first-time sheets come in order: each tapInDialog waits for the latest dialog to
        // show, then clicks the nearest clickable view around the matching text.
        tapInDialog("button_next")
        tapInDialog("button_great")
        screen.waitForText("button_disable")
    }

    /** The status line: the gate while boarding, the belt while the bags are on it, a greyed status when cancelled. */
    @Test
    fun statusShowsTheGateWhileBoardingTheBeltAfterLandingAndGreysACancelledFlight() {
        app.signUp("status@example.com")
        val texts = (runBlocking { app.repository.appFetchTranslate(AppFetchTranslateRequest("sawasdee")) } as Result.Success).data
        // The server's translations are loaded into Localize, so the status views show the
        // translated words compared below.
        Localize(app.preference).setLocalize(HashMap(texts.associate { it.key.orEmpty() to it.value.orEmpty() }))
        val bangkok = ZoneId.of("Asia/Bangkok")
        val day = LocalDate.now(bangkok).plusDays(1)
        // The detail id is the flight number followed by the day as eight digits in basic ISO
        // form.
        fun open(flight: String) = openFlight("FLIGHT_DETAIL", flight + day.format(DateTimeFormatter.BASIC_ISO_DATE))
        fun FlightActivity.status() = listOf(R.id.tvFlightStatus, R.id.tvFlightStatusDescription)
            .map { id -> findViewById<TextView>(id).takeIf { it.isShown }?.text?.toString() }
        // TG102 leaves gate A3 at 08:05 and lands at 09:15, its bags on belt 2 from 09:30 to 09:55
        server.advanceClock(day.atTime(7, 35).atZone(bangkok).toInstant().toEpochMilli() - System.currentTimeMillis())
        val boarding = open("TG102")
        waitUntil { boarding.status() == listOf("Boarding", "A3") }
        // Two more hours puts the clock at 09:35, inside the belt's 09:30 to 09:55 window.
        server.advanceClock(2 * 3600_000L)
        val landed = open("TG102")
        waitUntil { landed.status() == listOf("Baggage on belt", "2") }

        val cancelled = open("TG130")
        // null means the description view is not shown at all for a cancelled flight.
        waitUntil { cancelled.status() == listOf("Cancelled", null) }
        assertEquals(cancelled.getColor(R.color.neutralN3), cancelled.findViewById<TextView>(R.id.tvFlightStatus).currentTextColor)
    }
}
