/*
 * Robolectric tests that drive the legacy airport screens against feeds served by a local
 * StubServer. Each test sets globalvariables.MENU and opens the page inside its hosting activity
 * group, the way the side menu does. It then runs the main looper until the feed work has filled
 * the views, and checks texts, list counts, the order of fields on screen, touch sizes, and the
 * intents or saved flights that a tap produces. Assertions compare against the globalvariables
 * arrays the pages fill, so they follow whatever the feed returned rather than fixed values.
 */
package com.ELROREN

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.test.core.app.ApplicationProvider
import com.elroren.ScreenSupport
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import stubserver.StubServer
import java.time.Duration

/**
 * The legacy screens (L1) against the stand-in server's feeds (stubs/server, LegacyFeeds), each page opened as the side
 * menu opens it: hosted by SlideMenuAirportPage (home) or SlideMenuContentGroup beside the side menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [LegacyScreensTest.ShadowPmWithSandbox::class])
class LegacyScreensTest {
    /**
     * A new server is started for each test in startFeeds and closed in stopFeeds. Pages reach it
     * only through the legacy.feed.url system property.
     */
    private lateinit var server: StubServer
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun startFeeds() {
        server = StubServer.start()
        // Pages read this property as their feed base, so it must be set before any page is
        // started.
        System.setProperty("legacy.feed.url", server.url + "legacy/")
        // globalvariables fields are static and outlive a single test. Resetting the menu and the
        // flight and transport arrays stops one test's data from satisfying another test's checks.
        globalvariables.MENU = "home"
        globalvariables.mainornot = "not"
        globalvariables.flightsboardarr = null
        globalvariables.transportarray = null
        // Robolectric's ActivityThread has no system context, which LocalActivityManager's launch reads
        ReflectionHelpers.setField(RuntimeEnvironment.getActivityThread(), "mSystemContext", (ctx as Application).baseContext)
    }

    @After
    fun stopFeeds() {
        server.close()
        // Clearing the property stops later tests in the same JVM from reading this test's closed
        // server URL.
        System.clearProperty("legacy.feed.url")
    }

    /** Runs the main looper (and its frames) until the feed task has filled the screen. */
    private fun waitFor(what: String, cond: () -> Boolean) {
        // Runs up to 300 rounds of 20 ms looper time plus a 20 ms real sleep, about 6 s of each.
        // idleFor only advances the main looper, so the sleep gives work running off the main
        // thread time to progress.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (cond()) return
            Thread.sleep(20)
        }
        // Reached only when cond stayed false through all 300 rounds.
        fail("timed out waiting for $what")
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so the activity
     * returned is already resumed. Every extra is passed as a string.
     */
    private fun <T : Activity> start(cls: Class<T>, vararg extras: Pair<String, String>): T =
        Robolectric.buildActivity(cls, Intent(ctx, cls).apply { extras.forEach { putExtra(it.first, it.second) } })
            .setup().get()

    /**
     * Removes and returns the next intent this activity started, or null when none remain, so
     * repeated calls return different intents.
     */
    private fun nextStarted(a: Activity): Intent = shadowOf(a).nextStartedActivity

    /** The page of side-menu entry [menu] ("home", "flightboard" ...), opened in its group as the side menu does. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> page(menu: String, airport: String): T {
        // Set before the group is built, as the side menu does before starting it.
        globalvariables.MENU = menu
        // The home entry is hosted by SlideMenuAirportPage and every other entry by
        // SlideMenuContentGroup. airportname is the only extra passed.
        val group = start(if (menu == "home") SlideMenuAirportPage::class.java else SlideMenuContentGroup::class.java, "airportname" to airport)
        // The page is the group's LocalActivityManager entry named ContentActivity. The cast to T
        // is unchecked, so a wrong T only fails where the caller assigns the result.
        return group.localActivityManager.getActivity("ContentActivity") as T
    }

    /** Taps [v] as a finger would, once it has been checked to be at least 48 dp either way. */
    private fun tapUsable(v: android.view.View) {
        // Converts 48 dp to pixels using the screen density, e.g. 144 px at a density of 3.0.
        val min = 48 * ctx.resources.displayMetrics.density
        // Both width and height must reach the minimum. A view that is too small in either
        // direction fails here, before any tap is sent.
        assertTrue("$v is ${v.width} x ${v.height}", v.width >= min && v.height >= min)
        ScreenSupport.tap(v)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // a list row's click follows the touch
    }

    /** The texts [a] shows, none lying on another. */
    private fun shown(a: Activity): List<String> = a.window.decorView.let { ScreenSupport.assertTextsApart(it); ScreenSupport.texts(it) }

    /**
     * Opens the home page and checks the weather, the clock, a three-slide flipper, five flights,
     * five news items and ten photos. It then checks the order of fields in a flight's pop-up and
     * the My Flights add and remove toggle stored in the getarr preferences.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone's screen: the flight's pop-up stands whole on it
    fun airportPageShowsWeatherClockSlidesFlightsNewsAndPhotos_andSavesAFlight() {
        val a = page<Airport_page>("home", "SUVARNABHUMI")
        val flights = a.findViewById<ListView>(R.id.listView1)
        // The flight list's adapter is used as the sign that the feeds have loaded. The later
        // checks on the other lists expect them to be filled by then as well.
        waitFor("lists") { flights.adapter != null }
        assertTrue(shown(a).containsAll(listOf("Latest Flights", globalvariables.latestflightsarr[4][1], "Latest News")))
        assertTrue(a.findViewById<TextView>(R.id.textViewtemperature).text.endsWith("\u00B0"))
        assertTrue(a.findViewById<TextView>(R.id.textViewdate).text.endsWith(",BANGKOK"))
        assertTrue(a.findViewById<android.widget.ImageView>(R.id.imageViewweathericon).drawable != null)
        // Two digits, a colon and two digits, e.g. 09:05.
        assertTrue(a.findViewById<TextView>(R.id.fragment_clock_digital).text.matches(Regex("\\d\\d:\\d\\d")))
        assertEquals(5, flights.adapter.count)
        assertEquals(5, a.findViewById<ListView>(R.id.listView2).adapter.count)
        assertEquals(10, a.findViewById<ViewGroup>(R.id.ig_listview).childCount)
        val flipper = a.findViewById<ViewFlipper>(R.id.flipper)
        assertEquals(3, flipper.childCount)
        // Worked through: 10.2 s of looper time covers the change at 100 ms and one more change 10
        // s later, at 10.1 s, so the flipper ends on slide 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_200))
        assertEquals(2, flipper.displayedChild) // slides change after 100 ms, then every 10 s

        // the flight's pop-up reads down its side: airport, city, day and time, status, then terminal and gate
        flights.performItemClick(null, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val popup = ShadowDialog.getLatestDialog()
        // Field 10 of a flight row is its type. For an arrival the checked fields are in the
        // pop-up's to column; otherwise they are in the from column.
        val column = if (globalvariables.latestflightsarr[0][10] == "arrival")
            listOf(R.id.textViewtocode, R.id.textViewtocity, R.id.textViewtotoday, R.id.textViewtotime, R.id.remarksto, R.id.textViewtoterminal, R.id.textViewtogate)
        else listOf(R.id.textViewfromcode, R.id.textViewfromcity, R.id.textViewfromtoday, R.id.textViewfromtime, R.id.remarksfrom, R.id.textViewfromterminal, R.id.textViewfromgate)
        // Takes each TextView's top edge in screen coordinates, which is index 1 of the pair
        // getLocationOnScreen fills.
        val tops = column.map { popup.findViewById<TextView>(it).let { v -> IntArray(2).also { at -> v.getLocationOnScreen(at) }[1] } }
        // Sorted tops equal to the listed order means no field sits above the one listed before
        // it. For example, tops 100, 140, 140 pass, while 140, 100 fail.
        assertEquals(tops.sorted(), tops)
        // it adds the flight to My Flights and, tapped again, removes it
        val add = popup.findViewById<TextView>(R.id.buttonaddflight)
        // The add button must be at least 48 dp in both directions. Tapping it stores the flight
        // as one JSON string in the getarr set of the getarr preferences.
        tapUsable(add)
        // The !! fails the test if the set is missing, and single() below also requires exactly
        // one saved flight.
        val saved = ctx.getSharedPreferences("getarr", 0).getStringSet("getarr", null)!!
        assertEquals(globalvariables.latestflightsarr[0][1], JSONObject(saved.single()).getString("flight_no"))
        assertEquals(ctx.getString(R.string.str_removefrommyflight), add.text)
        // A plain click is enough for the second press. It must leave an empty set in place rather
        // than remove the preference, since the next line uses !!.
        add.performClick()
        assertTrue(ctx.getSharedPreferences("getarr", 0).getStringSet("getarr", null)!!.isEmpty())
    }

    /**
     * Opens the flight board, expects 16 arrivals, filters them by flight number, switches to
     * departures, then pulls the list down to reload it.
     */
    @Test
    fun flightBoardSearchesSwitchesTabsAndRefreshesOnPull() {
        val a = page<FlightBoard>("flightboard", "PHUKET")
        // lvlatestflights is assigned once the board has loaded. Each reload assigns a new
        // ListView, which the identity checks below rely on.
        waitFor("board") { a.lvlatestflights != null }
        assertEquals(16, a.lvlatestflights.adapter.count)
        assertTrue(shown(a).containsAll(listOf("Flight Board", "Arrival", "Departure", globalvariables.flightsboardarr[0][1])))
        assertTrue(globalvariables.flightsboardarr.all { it[10] == "arrival" })

        a.findViewById<EditText>(R.id.editTextsearchflight).setText("tg1")
        // Counts rows whose lowercased field 1 contains tg1, the same case-insensitive match the
        // filter is expected to apply.
        val matching = globalvariables.flightsboardarr.count { it[1].lowercase().contains("tg1") }
        // Between 1 and 15 of the 16 rows, so the filter has both kept some rows and dropped
        // others.
        assertTrue(matching in 1..15)
        // Checked without running the looper, so the filter must already have applied when the
        // text was set.
        assertEquals(matching, a.lvlatestflights.adapter.count)

        val arrivals = a.lvlatestflights
        tapUsable(a.findViewById(R.id.textViewdeparture))
        // Switching tabs replaces the list object, so identity rather than content signals that
        // departures have loaded.
        waitFor("departures") { a.lvlatestflights !== arrivals }
        assertTrue(globalvariables.flightsboardarr.all { it[10] == "departure" })

        // pull the list down from its top: the board loads again into a new list
        val before = a.lvlatestflights
        val t = SystemClock.uptimeMillis()
        // The down lands 5 px below the list's top and the up 5 px above its bottom 300 ms later,
        // giving a downward drag over the whole list with no move events between.
        before.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, 5f, 0))
        before.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 50f, before.height - 5f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        waitFor("refresh") { a.lvlatestflights !== before }
    }

    /**
     * Opens the news page, expects seven articles, and follows the second article to web_details
     * with its link as the url extra.
     */
    @Test
    fun latestNewsListsArticlesAndOpensOne() {
        val a = page<Latest_News>("latestnews", "CHIANGMAI")
        waitFor("news") { a.lvlatestnews != null }
        assertEquals(7, a.lvlatestnews.adapter.count)
        // Field 3 of a news row is the text shown in the list; field 2 is the link checked below.
        assertTrue(shown(a).contains(globalvariables.latestnewsarray_all[1][3]))
        // No row view is passed, so the click reaches only the list's item-click listener, at
        // position 1 with id 1.
        a.lvlatestnews.performItemClick(null, 1, 1)
        val open = nextStarted(a)
        assertEquals(web_details::class.java.name, open.component!!.className)
        assertEquals(globalvariables.latestnewsarray_all[1][2], open.getStringExtra("url"))
        // The article page, built from the captured intent, must show exactly one text, news.
        assertEquals(listOf("news"), shown(Robolectric.buildActivity(web_details::class.java, open).setup().get()))
    }

    /**
     * The photo grid must hold 12 items. Tapping the first opens a dialog whose caption equals
     * field 1 of the first row of igphotodetailarray.
     */
    @Test
    fun liveAtAirportShowsThePhotoGridAndAPhotoFullScreen() {
        val a = page<LiveatAirport>("liveatairport", "HATYAI")
        val grid = a.findViewById<GridView>(R.id.gridViewnewarrival)
        waitFor("photos") { grid.adapter != null }
        assertEquals(12, grid.adapter.count)
        grid.performItemClick(null, 0, 0)
        val caption = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textViewcaption)
        assertEquals(globalvariables.igphotodetailarray[0][1], caption.text.toString())
    }

    @Test
    fun myFlightsListsSavedFlightsAndSwipeDeletesOne() {
        // Thirteen keys per saved flight. Every value except the flight number and time is the
        // literal string null.
        val keys = listOf("id", "flight_no", "final_datetime", "remark", "airlinename", "airlinelogo", "fromcity",
            "fromcode", "tocode", "tocity", "type", "terminal", "gate")
        val saved = listOf("TG101", "FD208").map { no ->
            JSONObject().apply { keys.forEach { put(it, if (it == "flight_no") no else if (it == "final_datetime") "2026-01-02 10:30:00" else "null") } }.toString()
        }.toSet()
        // commit() writes synchronously, so both flights are stored before MyFlights starts.
        ctx.getSharedPreferences("getarr", 0).edit().putStringSet("getarr", saved).commit()
        val a = start(MyFlights::class.java, "airportname" to "DONMUEANG") // the side menu starts it on its own
        // Waits until both saved flights exist as row views, since the swipe below needs a real
        // row's position.
        waitFor("my flights") { a.lvlatestflights != null && a.lvlatestflights.childCount == 2 }
        assertTrue(shown(a).containsAll(listOf("My Flights", "TG101", "FD208")))
        val list = a.lvlatestflights
        val row = list.getChildAt(0) as ViewGroup
        // The vertical middle of the first row. All three touch events use it, so the gesture
        // stays on that row.
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        // Drags right to left across the row over 100 ms, from 10 px inside the right edge to 10
        // px from the left.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.width - 10f, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, list.width / 2f, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10f, y, 0))
        // Records the flight number shown first before the delete changes the list.
        val shown = a.myflightarr[0][1]
        (row.getChildAt(0) as ViewGroup).getChildAt(0).performClick() // the swipe menu's delete button
        // Deleting assigns a new list, so identity marks when the delete has finished.
        waitFor("list after delete") { a.lvlatestflights !== list }
        val left = ctx.getSharedPreferences("getarr", 0).getStringSet("getarr", null)!!
        assertEquals(1, left.size)
        // Checked against the number actually shown rather than TG101, because the order of the
        // stored set need not match the list's order.
        assertFalse(JSONObject(left.single()).getString("flight_no") == shown)
        assertEquals(1, a.lvlatestflights.adapter.count)
    }

    /**
     * For each of five category menus, resets transportarray, opens the page and waits for its
     * first ListView. It then checks the header row, the titles of the first two rows, and the url
     * and type extras of the entry a tap opens.
     */
    @Test
    fun categoryPagesListHeadersAndOpenEntries() {
        for (menu in listOf("transportation", "shopdine", "guideinfo", "facility", "contact-us")) {
            // Cleared each round so rows left by the previous category cannot satisfy this page's
            // checks.
            globalvariables.transportarray = null
            val a = page<Activity>(menu, "CHIANGRAI")
            val holder = a.findViewById<LinearLayout>(R.id.latestnewslinear)
            waitFor(menu) { (holder.getChildAt(0) as? ListView)?.adapter != null }
            val list = holder.getChildAt(0) as ListView
            // Row 0 is disabled, so row 1 is the first entry that can be opened; its data is row 1
            // of transportarray.
            assertFalse(menu, list.adapter.isEnabled(0)) // the page's first row is a header
            assertTrue(menu, shown(a).containsAll(listOf(globalvariables.transportarray[0][2], globalvariables.transportarray[1][2])))
            // Row 1 must be at least 48 dp in both directions before it is tapped.
            tapUsable(list.getChildAt(1))
            val open = nextStarted(a)
            // The row's field 1 is sent as the url extra and field 2, its title, as the type
            // extra.
            assertEquals(globalvariables.transportarray[1][1], open.getStringExtra("url"))
            assertEquals(globalvariables.transportarray[1][2], open.getStringExtra("type"))
        }
    }

    /** Robolectric's package manager lacks the SDK-sandbox query that LocalActivityManager's launch makes. */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    class ShadowPmWithSandbox : ShadowApplicationPackageManager() {
        /**
         * Answers the framework's call with a fixed package name, so the activity launch can
         * continue.
         */
        @Implementation
        protected fun getSdkSandboxPackageName(): String = "com.android.sdksandbox"
    }

    /**
     * Opens the news page in its group and checks that the slide menu holds two windows. It then
     * opens the side menu from the page's menu icon, scrolls to the contact entry and taps it,
     * which sets MENU and starts a new group.
     */
    @Test
    fun slideMenusHostTheSideMenuAndASectionAndSwitchSections() {
        val news = page<Latest_News>("latestnews", "CHIANGMAI")
        val menu = SlideMenuContentGroup.mSlideMenu
        assertEquals(2, menu.childCount)
        val side = menu.getChildAt(0) // the side menu's window (role 2), then the section's
        // The side menu shows the airport from the extra in title case, e.g. CHIANGMAI becomes
        // Chiangmai.
        assertEquals("Chiangmai", side.findViewById<TextView>(R.id.textViewhome).text.toString())
        // The icon tap needs measured sizes, so the menu must have been laid out first.
        waitFor("laid out") { menu.width > 0 }
        tapUsable(menu.getChildAt(1).findViewById(R.id.imageViewmenu)) // Latest_News.clickmenu
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // 300 ms of looper time lets the opening finish before isOpen is read.
        assertTrue(menu.isOpen)
        // the last entry, below the screen's edge: the side menu scrolls to it, and a touch there opens it
        val contact = side.findViewById<LinearLayout>(R.id.linearcontact)
        // immediate=true asks for a scroll without animation, so the entry is on screen by the
        // time it is tapped.
        contact.requestRectangleOnScreen(Rect(0, 0, contact.width, contact.height), true)
        ScreenSupport.tap(contact)
        assertEquals("contact-us", globalvariables.MENU)
        // The contact page is opened in a new SlideMenuContentGroup, read from the intents the
        // news page started.
        assertEquals(SlideMenuContentGroup::class.java.name, nextStarted(news).component!!.className)
    }
}
