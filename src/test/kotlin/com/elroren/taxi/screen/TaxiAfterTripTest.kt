/*
 * Covers what happens after a taxi is booked, against the stub server. Part of it goes through
 * view models constructed by hand and part through TaxiActivity's Compose tree. The helpers book()
 * and cancelWithReason() chain the reservation, queue and cancel view models as the screens would,
 * waiting on their state flows with idleUntil. advanceClock moves the server's clock forward in
 * milliseconds to reach driver and trip states without real waiting. Tests that compose UI tear
 * their compositions down themselves. tearDown also clears the realtime database listeners through
 * TaxiTestSupport.close.
 */
package com.elroren.taxi.screen

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import com.elroren.SawasdeeApplication
import com.elroren.ScreenSupport
import com.elroren.ScreenSupport.texts
import com.elroren.taxi.TaxiActivity
import com.elroren.common.utils.DeepLinkManager
import com.elroren.common.utils.Localize
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.model.payload.AppFetchTaxiCancelReasonPayload
import com.elroren.model.payload.AppTaxiRequestPayload
import com.elroren.taxi.TaxiTestSupport
import com.elroren.taxi.model.ReservationType
import com.elroren.taxi.screen.driver.TaxiDriverViewModel
import com.elroren.taxi.screen.history.TaxiHistoryViewModel
import com.elroren.taxi.screen.history_detail.TaxiHistoryDetailViewModel
import com.elroren.taxi.screen.queue.TaxiQueueViewModel
import com.elroren.taxi.screen.reservation.TaxiReservationViewModel
import com.elroren.taxi.screen.taxi_cancel.TaxiCancelScreen
import com.elroren.taxi.screen.taxi_cancel.TaxiCancelViewModel
import com.elroren.usecase.taxi.AppFetchOriginAirportUseCase
import com.elroren.usecase.taxi.AppFetchTaxiCancelReasonUseCase
import com.elroren.usecase.taxi.AppFetchTaxiCarTypeUseCase
import com.elroren.usecase.taxi.AppFetchTaxiReservationHistoryDetailUseCase
import com.elroren.usecase.taxi.AppFetchTaxiReservationHistoryUseCase
import com.elroren.usecase.taxi.AppTaxiCancelUseCase
import com.elroren.usecase.taxi.AppTaxiConfirmDriverUseCase
import com.elroren.usecase.taxi.AppTaxiRequestUseCase
import com.elroren.usecase.taxi.AppTaxiUpdateCancelReasonUseCase
import com.elroren.usecase.taxi.TaxiFirebaseUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.time.Duration

/** T4 (the driver's countdown), T5 (cancel with a reason, a confirmed trip completes) and T6 (history and its detail). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaxiAfterTripTest {
    /**
     * A fresh server for each test instance. The realtime database listeners it feeds are cleared
     * in tearDown.
     */
    private val server = StubServer.start().useForApp()
    private val app = TaxiTestSupport(server)
    private val localize = Localize(app.preference)
    private val remoteConfig = RemoteConfigPreference(app.context)
    private val deepLink = DeepLinkManager("sawasdee", "sawasdee.app", "airportthai.app", app.preference, remoteConfig, localize)

    @After
    fun tearDown() = app.close()

    /**
     * Requires a signed-up member. Constructing the view model starts loading its data. booking is
     * only called once that data has reached Success.
     */
    private fun book(): AppTaxiRequestPayload {
        val reservation = TaxiReservationViewModel(
            localize, AppFetchOriginAirportUseCase(app.repository), AppFetchTaxiCarTypeUseCase(app.repository),
            AppTaxiRequestUseCase(app.repository), deepLink, remoteConfig
        )
        app.idleUntil { reservation.reservationUiState.value is TaxiReservationViewModel.ReservationUiState.Success }
        var booked: AppTaxiRequestPayload? = null
        // The callback receives the request payload. If it never comes, idleUntil gives up after
        // its 600 rounds with "did not settle".
        reservation.booking(13.69, 100.75, null, ReservationType.NORMAL) { booked = it }
        app.idleUntil { booked != null }
        return booked!!
    }

    /**
     * Books a taxi, then cancels it through the queue view model. Afterwards it loads the cancel
     * reasons and saves the last one with a remark. It returns the booking's ref, or "" when the
     * ref is null.
     */
    private fun cancelWithReason(): String {
        val ref = book().swdRefId
        val queue = TaxiQueueViewModel(
            localize, app.preference, TaxiFirebaseUseCase(app.preference), deepLink, remoteConfig,
            AppTaxiCancelUseCase(app.repository)
        )
        var canceled = false
        queue.cancelDriver(ref) { canceled = true }
        // Both conditions are needed: the cancel call's callback alone does not show that the
        // realtime status has reached CANCELED.
        app.idleUntil { canceled && queue.currentStatus.value == "CANCELED" }

        val cancel = TaxiCancelViewModel(
            localize, deepLink, AppFetchTaxiCancelReasonUseCase(app.repository), AppTaxiUpdateCancelReasonUseCase(app.repository)
        )
        app.idleUntil { cancel.taxiCancelReasonsUiState.value is TaxiCancelViewModel.TaxiCancelReasonsUiState.Success }
        // Throws if the Success state carries a null payload.
        val reasons = (cancel.taxiCancelReasonsUiState.value as TaxiCancelViewModel.TaxiCancelReasonsUiState.Success).payload!!
        var saved = false
        // The last reason in the server's list is saved together with the typed remark "Flight
        // delayed".
        cancel.taxiUpdateCancelReason(ref, reasons.last().reasonId, "Flight delayed") { saved = true }
        app.idleUntil { saved }
        return ref.orEmpty()
    }

    @Test
    fun cancelWithAReasonThenAConfirmedTripCompletes() {
        app.signUp()
        // A booking that was canceled first shows that a new booking is accepted after a cancel.
        cancelWithReason()

        val ref = book().swdRefId.orEmpty()
        // Moves the server clock forward 31 000 ms, which is 31 seconds.
        server.advanceClock(31_000)
        val driver = TaxiDriverViewModel(
            localize, app.preference, AppTaxiConfirmDriverUseCase(app.repository), AppTaxiCancelUseCase(app.repository),
            deepLink, remoteConfig, TaxiFirebaseUseCase(app.preference)
        )
        // Waits until the driver view model has picked up the new booking. Only then does
        // confirmDriver get called for the same ref.
        app.idleUntil { driver.driverData.value.swdRefId == ref }
        driver.confirmDriver(ref)
        app.idleUntil { driver.currentStatus.value == "CONFIRMED" }
        // 1 800 000 ms is 30 minutes of server time after the confirm, and after it the trip is
        // expected to be COMPLETED.
        server.advanceClock(1_800_000)
        app.idleUntil { driver.currentStatus.value == "COMPLETED" }
    }

    @Test
    @Config(application = SawasdeeApplication::class)
    fun driverScreenCountsDownAndACancelOpensTheReasonSurvey() {
        app.signUp()
        book()
        server.advanceClock(31_000)
        // setup() takes the activity through create, start, resume and visible before the
        // countdown is looked for.
        val controller = Robolectric.buildActivity(TaxiActivity::class.java).setup()
        val taxi = controller.get()
        // T4: the driver waits auto_timeout (300 s) from the moment he was ready: minutes and seconds left
        app.idleUntil { ScreenSupport.composeNodes(taxi).any { n -> n.texts().any { Regex("0[1-5]:[0-5]\\d").matches(it) } } }

        // T5: the cancel call's reply opens the reason survey; the realtime CANCELED comes after and does not skip it
        app.tap(taxi, localize.byKey("airport_taxi_button_cancel"))
        // The second tap confirms the cancel that the first tap offered.
        app.tap(taxi, localize.byKey("airport_taxi_button_cancel_booking"))
        // The survey is recognised by one of its reason labels.
        app.idleUntil { ScreenSupport.composeNodes(taxi).any { "Waited too long" in it.texts() } }
        // Runs 25 rounds of a 50 ms looper idle plus an 80 ms sleep. This gives the later realtime
        // CANCELED time to arrive before checking that the survey is still shown.
        repeat(25) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(80) }
        assertTrue(ScreenSupport.composeNodes(taxi).any { "Changed my plans" in it.texts() })
        // a composition left running would keep later Compose tests of this JVM from ever getting idle
        controller.pause().stop().destroy()
        // Drains the callbacks posted while the activity was being destroyed.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Runs only the cancel screen, hosted in a bare ComponentActivity with a fixed reason list, so
     * no server call is made.
     */
    @Test
    fun aReasonWithoutATextBoxDropsTheTypedRemark() {
        // Only the second reason has true as its third argument. The test expects a text field to
        // appear only after that reason is tapped.
        val reasons = listOf(AppFetchTaxiCancelReasonPayload(2, "Changed my plans", false), AppFetchTaxiCancelReasonPayload(3, "Other", true))
        var remark = ""
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        host.setContent {
            // The fourth argument records every remark the screen reports. The other callbacks do
            // nothing.
            TaxiCancelScreen(Modifier, TaxiCancelViewModel.TaxiCancelReasonsUiState.Success(reasons), localize, { remark = it }, {}, {}, {})
        }
        app.tap(host, "Other")
        app.idleUntil { ScreenSupport.composeNodes(host).any { SemanticsActions.SetText in it.config } }
        // The first node with a SetText action is taken as the field. Invoking that action enters
        // the text as typing would.
        ScreenSupport.composeNodes(host).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Flight delayed"))
        app.idleUntil { remark == "Flight delayed" }

        // the route submits the last text the screen reported
        app.tap(host, "Changed my plans")
        // idleUntil idles the looper once before it checks the condition, so an always-true
        // condition means exactly one 50 ms idle.
        app.idleUntil { true }
        // Switching to a reason without a text field must have reported an empty remark.
        assertEquals("", remark)
        // a composition left attached keeps later Compose tests from ever getting idle
        host.findViewById<ViewGroup>(android.R.id.content).removeAllViews()
    }

    /**
     * Signs up, cancels a booking with a reason, then reads the history and the detail of that
     * single reservation.
     */
    @Test
    fun historyListsTheCanceledReservationAndOpensItsDetail() {
        app.signUp()
        val ref = cancelWithReason()

        val history = TaxiHistoryViewModel(localize, AppFetchTaxiReservationHistoryUseCase(app.repository))
        app.idleUntil { history.taxiHistoryUiState.value is TaxiHistoryViewModel.TaxiHistoryUiState.Success }
        val groups = (history.taxiHistoryUiState.value as TaxiHistoryViewModel.TaxiHistoryUiState.Success).payload
        // The two single() calls assert that there is exactly one group holding exactly one
        // reservation.
        val item = groups.single().history!!.single()
        // shown as sent, in the app's date label form
        assertTrue(item.reservationDate, item.reservationDate!!.matches(Regex("\\d{2} [A-Z][a-z]{2} \\d{4} \\d{2}:\\d{2}")))

        val detail = TaxiHistoryDetailViewModel(localize, deepLink, AppFetchTaxiReservationHistoryDetailUseCase(app.repository))
        // The detail is looked up by the reservationId from the history item, not by the ref.
        detail.fetchTaxiHistoryDetail(item.reservationId)
        app.idleUntil { detail.taxiHistoryDetailUiState.value is TaxiHistoryDetailViewModel.TaxiHistoryDetailUiState.Success }
        val payload = (detail.taxiHistoryDetailUiState.value as TaxiHistoryDetailViewModel.TaxiHistoryDetailUiState.Success).payload
        assertEquals(ref, payload.swdRefId)
        assertEquals("CANCELED", payload.reservationStatus)
        // The complain URL must end with the booking's ref.
        assertTrue(payload.complainUrl.orEmpty().endsWith(ref))
    }
}
