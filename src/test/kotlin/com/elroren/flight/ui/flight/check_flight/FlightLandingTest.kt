/*
 * Drives the flight landing screen, opened with the CHECK_FLIGHT route, against a server that each
 * test creates and closes afterwards. One test signs a member up and follows tomorrow's flight. It
 * then checks the flight number, a single mid banner and non-overlapping texts, runs the route
 * search's check and switches to the board tab. The other test reads the date picker's range
 * straight from the picker fragment's arguments.
 */
package com.elroren.flight.ui.flight.check_flight

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elroren.StartSupport
import com.elroren.flight.R
import com.elroren.flight.assertTextsApart
import com.elroren.flight.flight
import com.elroren.flight.follow
import com.elroren.flight.openFlight
import com.elroren.flight.shown
import com.elroren.flight.tap
import com.elroren.flight.tapText
import com.elroren.flight.texts
import com.elroren.flight.waitForText
import com.elroren.flight.waitUntil
import com.elroren.taxi.TaxiTestSupport
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneOffset

/** F1: the flight landing (CHECK_FLIGHT): the member's followed flight, the partner banners, the route search's check, the board tab. */
@RunWith(RobolectricTestRunner::class)
class FlightLandingTest {
    private val server = StartSupport.server()
    private val app = TaxiTestSupport(server)

    @After
    fun tearDown() = server.close()

    @Test
    fun landingShowsTheFollowedFlightAndBannersAndChecksTheRouteSearch() {
        app.signUp("flight@example.com")
        // follow(1) and flight(1) both search the same BKK to CNX day, so the number waited for
        // below is the followed flight's.
        app.follow(1)
        val screen = openFlight("CHECK_FLIGHT")
        // tap() goes through shown(), which throws unless the tutorial view is shown and takes
        // room, so this also checks that the tutorial appears on open.
        screen.tap(R.id.tutorialView)
        screen.waitForText(app.flight(1).flightNumber!!)
        waitUntil { (screen.shown(R.id.rcvMidBanner) as RecyclerView).childCount == 1 }
        screen.assertTextsApart()

        screen.tapText("route_title")
        screen.tapText("search_button")
        screen.waitForText("both_from_to")

        screen.tap(R.id.constFlightBoard)
        // texts() counts only views that take room, so both copies of the board button's key must
        // be on screen at once.
        waitUntil { screen.texts().count { it == "flight_board_button" } == 2 }
    }

    @Test
    fun theDatePickerOffersFromTwoDaysBackToEightyNineDaysAhead() {
        val screen = openFlight("CHECK_FLIGHT")
        screen.tap(R.id.tutorialView)
        screen.tap(R.id.lvDate)
        fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }
        // The picker can sit inside another fragment, so all() walks every child fragment manager;
        // single() fails on none or on more than one picker.
        val picker = screen.supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance<MaterialDatePicker<*>>().single()
        val days = picker.requireArguments().getParcelable<CalendarConstraints>("CALENDAR_CONSTRAINTS_KEY")!!.dateValidator
        // The picker's days are midnight UTC.
        fun day(fromToday: Long) = LocalDate.now().plusDays(fromToday).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        // -2 and 89 are the outermost valid days and -3 and 90 the first invalid ones, so an
        // off-by-one at either end breaks the list.
        assertEquals(listOf(false, true, true, false), listOf(-3L, -2L, 89L, 90L).map { days.isValid(day(it)) })
    }
}
