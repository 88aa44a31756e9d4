/*
 * Checks the MY_FLIGHT screen end to end for a user who follows three flights. The active list
 * must hold the rows dated one and two days ahead, and the history tab must hold only the one
 * three days back. That history row, dragged left and deleted through the dialog's confirm, must
 * leave the empty-history text. Each test gets its own server and app helper, and the server is
 * closed after it.
 */
package com.elroren.flight.ui.flight.my_flight

import android.os.SystemClock
import android.view.MotionEvent
import com.elroren.StartSupport
import com.elroren.flight.R
import com.elroren.flight.assertTextsApart
import com.elroren.flight.follow
import com.elroren.flight.openFlight
import com.elroren.flight.settle
import com.elroren.flight.shown
import com.elroren.flight.shownViews
import com.elroren.flight.textsInList
import com.elroren.flight.tap
import com.elroren.flight.tapInDialog
import com.elroren.flight.waitForText
import com.elroren.flight.waitUntil
import com.elroren.taxi.TaxiTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** F6: my flights (MY_FLIGHT): each followed flight a row, active and history apart; a past flight swiped away. */
@RunWith(RobolectricTestRunner::class)
class MyFlightTest {
    private val server = StartSupport.server()
    private val app = TaxiTestSupport(server)

    @After
    fun tearDown() = server.close()

    /** A row's date as the list heads it. */
    private fun dateLabel(daysFromToday: Long) =
        LocalDate.now().plusDays(daysFromToday).format(DateTimeFormatter.ofPattern("EEE, dd MMM yyyy", Locale.ENGLISH))

    @Test
    fun twoFollowedFlightsDrawTwoRowsAndAPastOneIsSwipedAwayFromTheHistory() {
        app.signUp("myflights@example.com")
        // The offsets match the dates asserted below: the two positive ones land in the active
        // list and the negative one in history.
        app.follow(1, 2, -3)
        val screen = openFlight("MY_FLIGHT")
        fun rowDates() = screen.textsInList(R.id.recyclerViewMyFlight, R.id.textViewDateFlight)
        waitUntil { screen.shownViews().any { it.id == R.id.viewFlight } }
        // The rows are compared as sets, so their order does not matter and two rows sharing a
        // date would count once.
        assertEquals(listOf(1L, 2L).map(::dateLabel).toSet(), rowDates())
        screen.assertTextsApart()

        screen.tap(R.id.historyLayout)
        waitUntil { rowDates() == setOf(dateLabel(-3)) }
        // a finger drags the row to the left, which uncovers its delete button
        val row = screen.shown(R.id.swipeLayout)
        val time = SystemClock.uptimeMillis()
        // All four events share one timestamp. The drag starts 10 px in from the right edge at
        // half the row's height and ends 10 px from the left, so it spans nearly the whole row.
        listOf(MotionEvent.ACTION_DOWN to row.width - 10f, MotionEvent.ACTION_MOVE to row.width - 60f,
            MotionEvent.ACTION_MOVE to 10f, MotionEvent.ACTION_UP to 10f).forEach { (action, x) ->
            row.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, row.height / 2f, 0))
        }
        settle()
        screen.tap(R.id.buttonDelete)
        tapInDialog("button_delete")
        screen.waitForText("no_flights_history")
    }
}
