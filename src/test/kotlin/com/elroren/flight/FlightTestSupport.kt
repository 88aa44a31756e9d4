package com.elroren.flight

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.elroren.StartSupport
import com.elroren.common.base.Result
import com.elroren.flight.ui.flight.FlightActivity
import com.elroren.model.payload.AppSearchFlightPayload
import com.elroren.model.request.AppSearchFlightRequest
import com.elroren.taxi.TaxiTestSupport
import com.elroren.usecase.flight.AppAddUserFlightUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDisplay
import java.time.Duration
import java.time.LocalDate

/** A BKK to CNX flight on the stand-in server's schedule, the given number of days from today. */
fun TaxiTestSupport.flight(daysFromToday: Long): AppSearchFlightPayload = runBlocking {
    val date = LocalDate.now().plusDays(daysFromToday).toString()
    (repository.appSearchFlight(AppSearchFlightRequest(null, "BKK", 10, 0, date, "CNX")) as Result.Success).data.first()
}

/** The id of a BKK to CNX flight on the stand-in server's schedule, the given number of days from today. */
fun TaxiTestSupport.flightId(daysFromToday: Long): String = flight(daysFromToday).aotFlightId!!

/** Follows those flights (days from today) as the signed-in member. */
fun TaxiTestSupport.follow(vararg daysFromToday: Long) = runBlocking {
    daysFromToday.forEach { AppAddUserFlightUseCase(repository).execute(flightId(it)) }
}

/**
 * Opens FlightActivity as DeepLinkManager and NavActivityController start it: the "route" extra (CHECK_FLIGHT,
 * FLIGHT_BOARD, SEARCH_FLIGHT_NO, MY_FLIGHT, FLIGHT_DETAIL) and, for a detail, the flight id as "data".
 */
fun openFlight(route: String, data: String? = null): FlightActivity {
    val intent = Intent(ApplicationProvider.getApplicationContext(), FlightActivity::class.java).putExtra("route", route)
    if (data != null) intent.putExtra("data", data)
    return Robolectric.buildActivity(FlightActivity::class.java, intent).setup().get()
}

private fun View.tree(): Sequence<View> = sequence {
    yield(this@tree)
    if (this@tree is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).tree())
}

private fun View.onScreen() = isShown && width > 0 && height > 0

/** The views of the screen that are shown and take room. */
fun Activity.shownViews(): List<View> = window.decorView.tree().filter { it.onScreen() }.toList()

/** The texts the screen shows, each in a view that takes room. */
fun Activity.texts(): List<String> = shownViews().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

/** The shown view of that id. */
fun Activity.shown(id: Int): View = shownViews().firstOrNull { it.id == id } ?: throw AssertionError(
    "no shown view ${resources.getResourceEntryName(id)}: " +
        window.decorView.tree().filter { it.id == id }.map { v -> generateSequence(v) { it.parent as? View }.joinToString(" < ") { "${it.javaClass.simpleName} ${it.visibility} ${it.width}x${it.height}${if (it.isLayoutRequested) " requested" else ""}" } }.toList() +
        " on a screen showing ${texts()}"
)

/**
 * Scrolls the list of that id from its top to its end and back, and returns the texts of the views of id [textId]
 * that its rows showed on the way (a list shows only the rows that fit in its height).
 */
fun Activity.textsInList(listId: Int, textId: Int): Set<String> {
    val list = shown(listId) as RecyclerView
    list.scrollToPosition(0)
    settle()
    val seen = linkedSetOf<String>()
    while (true) {
        seen += list.tree().filter { it.id == textId && it.onScreen() }.map { (it as TextView).text.toString() }
        if (!list.canScrollVertically(1)) break
        list.scrollBy(0, list.height / 2)
        settle()
    }
    list.scrollToPosition(0)
    settle()
    return seen
}

/** Runs the main looper until [done] (the server answers, debounces and animations run on it). */
fun waitUntil(done: () -> Boolean) = StartSupport.idleUntil(done)

/** Lets the main looper run what a tap posted (navigation, transitions). */
fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

/** Waits until the screen shows [text], then returns the view that shows it. */
fun Activity.waitForText(text: String): TextView {
    try {
        waitUntil { texts().contains(text) }
    } catch (e: IllegalStateException) {
        throw AssertionError("'$text' not shown; the screen shows ${texts()}")
    }
    return shownViews().filterIsInstance<TextView>().first { it.text.toString() == text }
}

/** Taps the view of that id, which must take room on the screen. */
fun Activity.tap(id: Int) {
    shown(id).performClick()
    settle()
}

/** Taps the middle of the view as a finger does: the touch goes down through its window, so it reaches the view only if nothing covers it there. */
fun View.touch() {
    val at = IntArray(2).also(::getLocationInWindow)
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        MotionEvent.obtain(time, time, action, at[0] + width / 2f, at[1] + height / 2f, 0).also { rootView.dispatchTouchEvent(it) }.recycle()
    }
    settle()
}

/** Taps the text as a finger does: the click goes to the nearest view around it that listens for clicks. */
fun Activity.tapText(text: String) {
    var target: View = waitForText(text)
    while (!target.hasOnClickListeners()) target = target.parent as? View ?: throw AssertionError("nothing around '$text' is tappable")
    assertTrue(target.onScreen())
    target.performClick()
    settle()
}

/** Taps the button of that text in the dialog or sheet shown last. */
fun tapInDialog(text: String) {
    waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
    val dialog = ShadowDialog.getLatestDialog().window!!.decorView
    var target: View = dialog.tree().filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }
        ?: throw AssertionError("no '$text' in the dialog: ${dialog.tree().filterIsInstance<TextView>().map { it.text }.toList()}")
    while (!target.hasOnClickListeners()) target = target.parent as View
    target.performClick()
    settle()
}

/**
 * Types into the search field of that id. The search screens search only while the keyboard is up
 * (View.isKeyboardOpen: the window's visible frame a quarter or more shorter than the window), so the display
 * frame loses its lower half to the keyboard while the text goes in.
 */
fun Activity.type(id: Int, text: String) {
    val field = shown(id).tree().filterIsInstance<EditText>().first()
    val display = ShadowDisplay.getDefaultDisplay()
    val frame = Rect().also(display::getRectSize)
    shadowOf(display).setHeight(frame.height() / 2)
    try {
        field.requestFocus()
        field.setText(text)
    } finally {
        shadowOf(display).setHeight(frame.height())
    }
}

/** Every text in sight stands apart from the others: none is drawn over another. */
fun Activity.assertTextsApart() {
    val inSight = shownViews().filterIsInstance<TextView>().filter { it.text.isNotBlank() }
        .mapNotNull { v -> Rect().takeIf { v.getGlobalVisibleRect(it) }?.let { v.text to it } }
    for (i in inSight.indices) for (j in i + 1 until inSight.size) {
        assertTrue("'${inSight[i].first}' is drawn over '${inSight[j].first}'", !Rect.intersects(inSight[i].second, inSight[j].second))
    }
}
