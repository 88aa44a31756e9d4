/*
 * Covers the flight share screen and its pager. The first test opens FlightActivity with
 * NavigateActivity.Flight.share and waits for three FlightShareImageView cards with 9:16 pictures.
 * It then checks that each flight text is drawn in each template's colour and that Share starts a
 * chooser wrapping an image send. The other two tests host FlightShareCenterSnapPager alone in a
 * ComponentActivity and swap its template list in place. They check that new thumbnails are
 * requested and that page selection reports the new list's templates.
 */
package com.elroren.flight.ui.flight.flight_share

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.Snapshot
import coil.Coil
import coil.EventListener
import coil.request.ImageRequest
import com.elroren.flight.ui.flight.flight_share.component.FlightShareCenterSnapPager
import com.elroren.model.payload.AppFetchShareFlightTemplatesPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.TextLayoutResult
import com.elroren.ScreenSupport
import com.elroren.ScreenSupport.texts
import com.elroren.StartSupport
import com.elroren.common.navigation.NavigateActivity
import com.elroren.common.utils.Localize
import com.elroren.flight.ui.flight.flight_share.component.FlightShareImageView
import com.elroren.flight.ui.flight.FlightActivity
import com.elroren.model.argument.FlightShareBundle
import com.elroren.taxi.TaxiTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.math.roundToInt

/** F9: the share screen as the home's flight card opens it: the flight drawn on the server's templates, Share hands the image on. */
@RunWith(RobolectricTestRunner::class)
class FlightShareTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StartSupport.server()
    private val app = TaxiTestSupport(server)

    @After
    fun tearDown() = server.close()

    private fun waitFor(node: SemanticsMatcher) = ScreenSupport.waitFor(compose, node)

    /**
     * Flattens the view tree depth first with the root first, so FlightShareImageView views
     * anywhere under the decor view are found.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theTemplatesShowTheFlightCardAndShareStartsTheShareSheet() {
        val localize = Localize(app.preference)
        val bundle = FlightShareBundle("TG102-BKK-CNX", "Chiang Mai", "Thailand", "${server.url}pages/img/airline-tg.png", "Thai Airways", "TG102", "Airbus A350",
            "16 Dec 2026", "10:00", "16 Dec 2026", "11:15")
        // setup() takes the activity through create, start and resume, so the screen is live
        // before the waits.
        val activity = Robolectric.buildActivity(FlightActivity::class.java, NavigateActivity.Flight.share(app.context, bundle)).setup().get()
        waitFor(hasText(localize.byKey("flight_share_button_share")))
        // the template pictures load (the stand-in's are 9:16 cards) and the flight card is drawn on each; no error covers the screen
        fun cards() = views(activity.window.decorView).filterIsInstance<FlightShareImageView>()
        // Each check idles the main looper for 50 ms, since image loads and recomposition post to
        // it; the wait gives up after 20 seconds.
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            cards().size == 3
        }
        // Height over width is scaled by 9 and rounded to a whole number before dividing by 9: a
        // 9:16 picture gives exactly 16/9, and small scaling errors still pass.
        assertEquals(List(3) { 16 / 9f }, cards().map { it.painter!!.intrinsicSize.let { s -> (s.height / s.width * 9).roundToInt() / 9f } })
        assertEquals(0, compose.onAllNodes(hasText(localize.byKey("error_dialog_default_description"))).fetchSemanticsNodes().size)
        // each card writes the flight on its picture in its template's font colour (the stand-in's: white, near-black, navy)
        fun colour(n: SemanticsNode) = mutableListOf<TextLayoutResult>().also { n.config[SemanticsActions.GetTextLayoutResult].action!!(it) }[0].layoutInput.style.color
        val flight = listOf("CHIANG MAI", "Thailand", "Thai Airways", "TG102", "Airbus A350", "16 Dec 2026", "10:00", "11:15")
        val drawn = ScreenSupport.composeNodes(activity).flatMap { n -> n.texts().filter { it in flight }.map { it to colour(n) } }
        // Every flight text must appear in all three colours and in no other: the expected set
        // pairs each text with each colour. The city appears upper-cased even though the bundle
        // holds it in mixed case.
        assertEquals(flight.flatMap { t -> listOf(Color.White, Color(0xFF1B1B1B), Color(0xFF003366)).map { t to it } }.toSet(), drawn.toSet())

        compose.onNode(hasText(localize.byKey("flight_share_button_share"))).performClick()
        var started: Intent? = null
        // nextStartedActivity is polled until an activity start is recorded, and that intent is
        // kept in started.
        StartSupport.idleUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        @Suppress("DEPRECATION")
        val send = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "image/*", send.action to send.type)
        @Suppress("DEPRECATION")
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM))
    }

    /**
     * Builds a template whose thumbnail and page urls sit on this test's server under thumbs/ and
     * pages/ with the id as file name; the id is also its templateId.
     */
    private fun template(id: String) = AppFetchShareFlightTemplatesPayload.TemplateData(
        null, null, AppFetchShareFlightTemplatesPayload.Image(null, "${server.url}thumbs/$id.png", "${server.url}pages/$id.png"), id, null)

    @Test
    fun aReplacedTemplateListShowsTheNewThumbnails() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val requested = CopyOnWriteArrayList<String>()
        val appLoader = Coil.imageLoader(host)
        // Wraps the app's Coil loader with a listener that records each request's data, so the
        // test sees which thumbnails were asked for; the finally block restores the original
        // loader.
        Coil.setImageLoader(appLoader.newBuilder().eventListener(object : EventListener {
            override fun onStart(request: ImageRequest) { requested += request.data.toString() }
        }).build())
        try {
            // Kept in Compose state, so replacing the list recomposes the pager instead of
            // rebuilding it.
            var templates by mutableStateOf(listOf(template("a1"), template("a2")))
            host.setContent {
                // The page-count lambda reads templates, so the count follows the swapped list.
                FlightShareCenterSnapPager(listPageItem = templates, pagerState = rememberPagerState { templates.size })
            }
            compose.waitUntil(20_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                requested.any { it.endsWith("thumbs/a1.png") }
            }
            // the server's templates arrive anew in the same slots: each slot asks for its new thumbnail
            templates = listOf(template("b1"), template("b2"))
            // Hands the state change, made outside any composition, to the recomposer at once.
            Snapshot.sendApplyNotifications()
            compose.waitUntil(20_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                requested.any { it.endsWith("thumbs/b1.png") }
            }
        } finally {
            Coil.setImageLoader(appLoader)
            // Removing the content view detaches the composition so it does not outlive the test.
            host.findViewById<ViewGroup>(android.R.id.content).removeAllViews()
        }
    }

    @Test
    fun aPageChosenAfterTheTemplatesChangeReportsTheNewTemplate() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var templates by mutableStateOf(listOf(template("a1"), template("a2")))
        var selected: String? = null
        var composed: String? = null
        lateinit var pager: PagerState
        lateinit var scope: CoroutineScope
        host.setContent {
            // composed records the first template each composition sees, which tells the test when
            // the new list has been composed.
            composed = templates.first().templateId
            scope = rememberCoroutineScope()
            pager = rememberPagerState { templates.size }
            FlightShareCenterSnapPager(listPageItem = templates, pagerState = pager, onPageSelectChanged = { selected = it.templateId })
        }
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Without any scroll, the callback reports page 0's template, so a1 shows that the
            // pager has settled on the first list.
            selected == "a1"
        }
        // the templates are fetched anew, then the member moves to the second one
        templates = listOf(template("b1"), template("b2"))
        Snapshot.sendApplyNotifications()
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            composed == "b1"
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // scope comes from the composition, so the scroll runs on its frame clock the way a
        // swipe's would.
        scope.launch { pager.scrollToPage(1) }
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Requiring a selection other than a1 as well as page 1 keeps the test from reading
            // the callback left over from before the swap.
            pager.currentPage == 1 && selected != "a1"
        }
        // Page 1 of the new list must report b2, not a2 from the replaced list.
        assertEquals("b2", selected)
        host.findViewById<ViewGroup>(android.R.id.content).removeAllViews()
    }
}
