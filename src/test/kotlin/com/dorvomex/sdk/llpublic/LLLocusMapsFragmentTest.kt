/*
 * Runs LLLocusMapsFragment inside a Robolectric FragmentActivity against a StubServer, opening
 * venue "bkk" of account "airport". Each test starts from showVenue, which replaces the SDK
 * singletons, installs listeners that record level-loading progress and the first failure, adds
 * the fragment and waits for a selected level. Tests act either by dispatching actions to
 * fragment.llViewModel or by clicking and touching views, then poll llState() and the views
 * through awaitUntil. The directions tests build on each other:
 * openDirectionsSummaryFromCheckInToGate first calls openDirectionsInputToGate. stop destroys the
 * activity before closing the server.
 */
package com.dorvomex.sdk.llpublic

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.LLAction
import com.dorvomex.sdk.llprivate.LLPrivateDependencyInjector
import com.dorvomex.sdk.llprivate.NavigationDirectionsSummaryFragment
import com.dorvomex.sdk.llprivate.NavigationInputFragment
import com.dorvomex.sdk.llprivate.SearchResultPOI
import com.dorvomex.sdk.llprivate.SearchResultPOIClickListener
import com.dorvomex.sdk.llprivate.SearchResultsAdapter
import com.dorvomex.sdk.llprivate.actionsForPOISelected
import com.dorvomex.sdk.llprivate.actionsForShowLevelSelector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.time.Duration

/** The venue map as a host shows it, against the stand-in server's demo venue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LLLocusMapsFragmentTest {
    private lateinit var server: StubServer
    private lateinit var fragment: LLLocusMapsFragment
    private lateinit var activityController: ActivityController<FragmentActivity>
    /**
     * Last value reported by the level-loading listener; m1 expects it to have reached 1.0 once
     * the venue is shown.
     */
    private var progress = 0.0
    /**
     * Only the first SDK failure is kept, because the listener's elvis ignores later ones;
     * awaitUntil rethrows it as the cause of an AssertionError.
     */
    private var failure: Throwable? = null

    @Before
    fun showVenue() {
        server = StubServer.start().useForApp()
        val context = ApplicationProvider.getApplicationContext<Application>()
        // WorkManager stays initialized between tests in one process, and initializing it a second
        // time throws, so it is initialized only when it isn't already.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        // Fresh singletons for every test, so no account, listener or state carries over from the
        // previous test.
        LLConfiguration.singleton = LLConfiguration()
        LLConfiguration.singleton.applicationContext = context
        LLConfiguration.singleton.accountID = "airport"
        LLPrivateDependencyInjector.singleton = LLPrivateDependencyInjector()
        LLDependencyInjector.singleton = LLDependencyInjector()
        LLDependencyInjector.singleton.onLevelLoadingProgressListener = object : LLOnProgressListener {
            // The qualified this is needed because the parameter named progress hides the test's
            // field.
            override fun onProgressUpdate(progress: Double, progressDescription: String) { this@LLLocusMapsFragmentTest.progress = progress }
        }
        LLDependencyInjector.singleton.onFailureListener = object : LLOnFailureListener {
            override fun onFailure(throwable: Throwable) { failure = failure ?: throwable }
        }
        // setup() creates, starts and resumes the activity, so the fragment is added to a live
        // activity.
        activityController = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = activityController.get()
        // The theme is set before the fragment inflates its views, since Material components need
        // a MaterialComponents theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        fragment = LLLocusMapsFragment()
        // The venue is requested before the fragment is attached.
        fragment.showVenue("bkk")
        // commitNow attaches the fragment synchronously, so requireView() works as soon as this
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Both conditions are required: the state can be initialized before a level has been
        // chosen.
        awaitUntil { fragment.llState().initialized && fragment.llState().selectedLevel != null }
    }

    @After
    fun stop() {
        // Clears the view models, so the SDK's coroutines end with the test.
        activityController.pause().stop().destroy()
        // These properties are cleared so the next test's server can set them again.
        listOf("dorvomex.assetsURL", "dorvomex.restURL", "dorvomex.analyticsConfigURL").forEach(System::clearProperty)
        server.close()
    }

    private fun awaitUntil(condition: () -> Boolean) {
        // The 20 s deadline is on the wall clock, not on the looper's clock that idleFor moves
        // forward.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            // The failure is checked on every round, so an SDK error ends the wait at once instead
            // of timing out.
            failure?.let { throw AssertionError("SDK failure", it) }
            // The timeout message lists the venue, level and render flags, which shows where
            // loading stopped.
            assertTrue("timed out: venue=${fragment.llState().venue?.id} initialized=${fragment.llState().initialized} " +
                "level=${fragment.llState().selectedLevel} renderBaseMap=${fragment.llState().isRenderBaseMapInProgress.value}",
                System.currentTimeMillis() < deadline)
            // The SDK polls with delay() on the main dispatcher: move the looper's clock on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The short real sleep lets work on other threads, such as network calls to the
            // server, make progress.
            Thread.sleep(5)
        }
        // A final idle runs whatever was posted by the step that made the condition true, before
        // the test reads the views.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun m1OpensTheVenueOnItsDefaultLevel() {
        assertEquals("Level 1", fragment.llState().selectedLevel!!.name)
        // Level 1 is rendered at ordinal 0.
        assertEquals(0, fragment.llState().renderedOrdinal)
        assertEquals(1.0, progress, 0.0)
        // Levels are listed with Level 2 first, so m5's child 0 of group 0 is Level 2, which is
        // rendered at ordinal 1.
        assertEquals(listOf("Level 2", "Level 1"), fragment.llState().venue!!.buildings.single().levels.map { it.name })
    }

    @Test
    fun m5ChangesLevelWithTheLevelsSelector() {
        fragment.llViewModel.dispatchMultipleActions(actionsForShowLevelSelector())
        awaitUntil { fragment.llState().levelsSelectorDisplayed }
        val list = fragment.requireView().findViewById<ExpandableListView>(R.id.llLevelSelectorListView)
        // The packed child position is converted to a flat one because flat list positions also
        // count group headers.
        val position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0))
        // A bare View stands in for the row; the item click is resolved through the position.
        list.performItemClick(View(list.context), position, 0)
        // The test waits both for the new level to render and for the selector to close, since
        // they finish separately.
        awaitUntil { fragment.llState().renderedOrdinal == 1 && !fragment.llState().levelsSelectorDisplayed }
        assertEquals("Level 2", fragment.llState().selectedLevel!!.name)
    }

    @Test
    fun m2SearchesPOIsFromTheSearchSheet() {
        val view = fragment.requireView()
        view.findViewById<EditText>(R.id.llSearchEditText).setText("Coffee")
        val suggestedLocations = view.findViewById<RecyclerView>(R.id.llSuggestedLocationsRecyclerView)
        // Typing only starts the search, so the test waits until results exist and the list is
        // shown.
        awaitUntil { (suggestedLocations.adapter?.itemCount ?: 0) > 0 && suggestedLocations.isShown }
        // Every item is cast to SearchResultPOI; an item of any other type would throw
        // ClassCastException.
        val results = (suggestedLocations.adapter as SearchResultsAdapter).dataItems.map { (it as SearchResultPOI).poi.name }
        assertEquals("Coffee Corner", results.first())
    }

    @Test
    fun m2AboutTypedInTheSearchShowsTheAboutDialog() {
        val view = fragment.requireView()
        // Typing this text opens the about dialog instead of starting a search.
        view.findViewById<EditText>(R.id.llSearchEditText).setText("about:")
        val ok = view.findViewById<View>(R.id.llAboutOkButton)
        awaitUntil { ok.isShown }
        assertEquals("SDK version: 4.0.2 (40002)", view.findViewById<TextView>(R.id.llAboutLocusMapsAndroidSDKVersionTextView).text.toString())
        ok.performClick()
        // The test waits for the dialog to close after OK.
        awaitUntil { !ok.isShown }
    }

    @Test
    fun m3PhoneAndWebSiteTapsInThePOIViewReachTheHostListeners() {
        // Taps are recorded in the order the listeners receive them.
        val taps = mutableListOf<String>()
        LLDependencyInjector.singleton.onPOIPhoneClickedListener = object : LLOnPOIPhoneClickedListener {
            override fun onPOIPhoneClicked(phone: String) { taps += "tel:$phone" }
        }
        LLDependencyInjector.singleton.onPOIURLClickedListener = object : LLOnPOIURLClickedListener {
            override fun onPOIURLClicked(url: String) { taps += url }
        }
        val cafe = fragment.llState().poisByID!!.getValue("cafe")
        // The café is selected through an action, using the map's current camera position.
        fragment.llViewModel.dispatchMultipleActions(actionsForPOISelected(cafe, fragment.llViewModel, fragment.llViewModel.mapboxMap.cameraPosition))
        val view = fragment.requireView()
        val phone = view.findViewById<TextView>(R.id.llPOIInformationPhoneTextView)
        awaitUntil { phone.isShown }
        assertEquals("Coffee Corner", view.findViewById<TextView>(R.id.llPOITitleTextView).text.toString())
        phone.performClick()
        view.findViewById<TextView>(R.id.llPOIInformationWebSiteTextView).performClick()
        // The test waits for both callbacks; the list then shows the phone tap first, then the web
        // site tap.
        awaitUntil { taps.size == 2 }
        assertEquals(listOf("tel:+66 2 000 0000", "https://coffee.example/"), taps)
    }

    @Test
    fun m4DirectionsWithSecurityLaneChoiceSummaryAndRouteGuidance() {
        val view = fragment.requireView()
        val destination = openDirectionsSummaryFromCheckInToGate()
        assertEquals("Gate A1", destination.text.toString())
        // The route must have at least three navigation segments.
        assertTrue(fragment.llState().currentNavSegments.size > 2)
        // single() fails if the child fragment manager holds no summary fragment or more than one.
        val summary = fragment.childFragmentManager.fragments.filterIsInstance<NavigationDirectionsSummaryFragment>().single()
        // The click goes to the Go button's background view.
        summary.requireView().findViewById<View>(R.id.llNavigationGoButtonBackground).performClick()
        val instruction = view.findViewById<TextView>(R.id.llNavigationRouteGuidanceHeaderForCurrentInstructionInfoInstructionTextView)
        awaitUntil { instruction.isShown }
        assertTrue(instruction.text.isNotBlank())
    }

    @Test
    fun m4StepsButtonInTheDirectionsSummaryKeepsTheMapOpen() {
        val destination = openDirectionsSummaryFromCheckInToGate()
        val summary = fragment.childFragmentManager.fragments.filterIsInstance<NavigationDirectionsSummaryFragment>().single()
        summary.requireView().findViewById<View>(R.id.llNavigationStepsMapToggleButtonBackground).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The steps toggle must not finish the host activity, and the summary's destination must
        // stay on screen.
        assertFalse(activityController.get().isFinishing)
        assertTrue(destination.isShown)
    }

    @Test
    fun m4DraggingAStopByItsHandleDownTwoRowsMovesItThere() {
        val input = openDirectionsInputToGate()
        val stops = input.requireView().findViewById<RecyclerView>(R.id.ll_multipoint_view)
        // Each stop is added by tapping add-stop and then passing the POI to the listener, as a
        // search-result tap would. This gives four rows: the empty from row, the gate, the café
        // and the duty-free shop.
        for (stop in listOf("cafe", "duty-free")) {
            input.requireView().findViewById<View>(R.id.add_stop_button).performClick()
            SearchResultPOIClickListener(input).onSearchResultClick(SearchResultPOI(fragment.llState().poisByID!!.getValue(stop), null))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Each row is read as its text, or as its hint when the text is empty. The !! requires
        // every row to be laid out.
        val rows = { (0 until stops.adapter!!.itemCount).map { stops.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<EditText>(R.id.ll_multipoint_edittext).run { text.ifEmpty { hint }.toString() } } }
        // Rows are read only after all four are laid out.
        awaitUntil { stops.childCount == 4 }
        val (from, gate, cafe, dutyFree) = rows()
        assertEquals(input.getString(R.string.ll_directions_from), from)
        // The empty "from" row, taken by its reorder handle and dragged down over the two rows below it.
        val row = stops.findViewHolderForAdapterPosition(0)!!.itemView
        val handle = row.findViewById<View>(R.id.ll_multipoint_drag_indicator)
        // The touch point is the handle's centre in the RecyclerView's coordinates, found by
        // adding the row's offset to the handle's offset.
        val x = row.left + handle.left + handle.width / 2f
        val y = row.top + handle.top + handle.height / 2f
        // One down time is shared by every event, so they form a single gesture.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, dy: Float) {
            stops.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + dy, 0))
            // 20 ms of looper time passes between events, so the drag is seen as moving over time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        touch(MotionEvent.ACTION_DOWN, 0f)
        // Twelve steps of a fifth of a row each move 2.4 rows in all. With rows 100 px high, the
        // finger goes from 20 px to 240 px down, past two rows.
        for (step in 1..12) touch(MotionEvent.ACTION_MOVE, row.height * step / 5f)
        // The finger is lifted at the last move's offset, so the release adds no movement.
        touch(MotionEvent.ACTION_UP, row.height * 12 / 5f)
        // One second of looper time lets the row settle into its new place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A middle placeholder's hint is relabelled to none when the drag ends.
        assertEquals(listOf(gate, cafe, "", dutyFree), rows())
    }

    /** Gate A1's place, then its Get Directions; returns the directions input that opens. */
    private fun openDirectionsInputToGate(): NavigationInputFragment {
        val gate = fragment.llState().poisByID!!.getValue("gate-a1")
        fragment.llViewModel.dispatchMultipleActions(actionsForPOISelected(gate, fragment.llViewModel, fragment.llViewModel.mapboxMap.cameraPosition))
        val getDirections = fragment.requireView().findViewById<View>(R.id.llPOIGetDirectionsButton)
        awaitUntil { getDirections.isShown }
        getDirections.performClick()
        // single() requires exactly one directions input fragment after Get Directions.
        val input = fragment.childFragmentManager.fragments.filterIsInstance<NavigationInputFragment>().single()
        // The input fragment's view can be shown later than the click, so the test waits for it.
        awaitUntil { input.requireView().isShown }
        return input
    }

    /** Gate A1's directions from check-in, past the security-lane choice; returns the summary's destination. */
    private fun openDirectionsSummaryFromCheckInToGate(): TextView {
        val view = fragment.requireView()
        val input = openDirectionsInputToGate()
        // Check-in is chosen as the start by calling the listener directly, as a search-result tap
        // would.
        SearchResultPOIClickListener(input).onSearchResultClick(SearchResultPOI(fragment.llState().poisByID!!.getValue("checkin"), null))
        val summaryButton = view.findViewById<View>(R.id.llDirectionsSummaryButton)
        awaitUntil { summaryButton.isShown }
        summaryButton.performClick()
        // The security-lane step comes between the summary button and the summary itself; Next is
        // clicked without choosing a lane here.
        val next = view.findViewById<View>(R.id.llSecurityLaneSelectionNextButton)
        awaitUntil { next.isShown }
        next.performClick()
        val destination = view.findViewById<TextView>(R.id.llDirectionsSummaryDestinationTextView)
        awaitUntil { destination.isShown }
        return destination
    }

    @Test
    fun m4NoRouteDialogShowsAndCloses() {
        // The dialog is opened directly through its start action, not by asking for a route.
        fragment.llViewModel.dispatchAction(LLAction.ShowNavigationNoRouteFoundDialogStart)
        awaitUntil { fragment.requireView().findViewById<View>(R.id.llNavigationNoRouteFoundButton).isShown }
        fragment.requireView().findViewById<View>(R.id.llNavigationNoRouteFoundButton).performClick()
        awaitUntil { !fragment.requireView().findViewById<View>(R.id.llNavigationNoRouteFoundButton).isShown }
        // After closing, the hide-in-progress flag must be false again, which shows the hide has
        // finished.
        assertTrue(fragment.llState().isHideNavigationNoRouteFoundDialogInProgress.value == false)
    }
}
