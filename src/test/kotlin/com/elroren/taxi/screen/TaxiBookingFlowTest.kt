/*
 * Follows a taxi booking from the landing screen through the queue to a driver, and covers advance
 * bookings. UI taps go through TaxiActivity's Compose nodes. Queue and driver states are read from
 * view models built by hand, which get their data from the realtime tree that the stub server
 * writes. Server time moves only through advanceClock, in milliseconds, so each state change
 * follows an explicit clock step.
 */
package com.elroren.taxi.screen

import android.Manifest
import android.app.Application
import com.elroren.SawasdeeApplication
import com.elroren.ScreenSupport
import com.elroren.ScreenSupport.texts
import com.elroren.common.base.Result
import com.elroren.common.navigation.NavigateActivity
import com.elroren.common.utils.DeepLinkManager
import com.elroren.common.utils.Localize
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.model.payload.AppTaxiRequestPayload
import com.elroren.taxi.TaxiActivity
import com.elroren.taxi.TaxiTestSupport
import com.elroren.taxi.model.ReservationType
import com.elroren.taxi.screen.advance.TaxiAdvanceViewModel
import com.elroren.taxi.screen.queue.TaxiQueueViewModel
import com.elroren.taxi.screen.reservation.TaxiReservationViewModel
import com.elroren.usecase.taxi.AppFetchOriginAirportUseCase
import com.elroren.usecase.taxi.AppFetchTaxiCarTypeUseCase
import com.elroren.usecase.taxi.AppTaxiCancelUseCase
import com.elroren.usecase.taxi.AppTaxiRequestUseCase
import com.elroren.usecase.taxi.TaxiFirebaseUseCase
import kotlinx.coroutines.runBlocking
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
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** T1-T4: book a taxi now from the taxi landing, wait in the queue fed by the realtime database, then the driver arrives; an advance booking. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaxiBookingFlowTest {
    private val server = StubServer.start().useForApp()
    private val app = TaxiTestSupport(server)
    private val localize = Localize(app.preference)
    private val remoteConfig = RemoteConfigPreference(app.context)
    private val deepLink = DeepLinkManager("sawasdee", "sawasdee.app", "airportthai.app", app.preference, remoteConfig, localize)

    @After
    fun tearDown() = app.close()

    /**
     * Each call builds a new view model. Its data starts loading at construction, so callers wait
     * for Success before booking.
     */
    private fun reservationViewModel() = TaxiReservationViewModel(
        localize, AppFetchOriginAirportUseCase(app.repository), AppFetchTaxiCarTypeUseCase(app.repository),
        AppTaxiRequestUseCase(app.repository), deepLink, remoteConfig
    )

    @Test
    @Config(application = SawasdeeApplication::class)
    fun bookNowQueuesThenTheDriverArrivesAndASecondBookingIsRefused() {
        app.signUp()
        // Location permission is granted before the activity is built, since the landing is
        // expected to pick the nearest taxi airport.
        shadowOf(app.context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // the landing that the home Taxi shortcut and banner open (DeepLinkManager's AOT_TAXI): the nearest taxi airport
        val controller = Robolectric.buildActivity(TaxiActivity::class.java, NavigateActivity.Taxi.landing(app.context)).setup()
        app.tap(controller.get(), localize.byKey("airport_taxi_book_now"))
        // Checked straight after the tap, with no further waiting.
        assertTrue(ScreenSupport.composeNodes(controller.get()).any { "Suvarnabhumi Airport" in it.texts() })
        app.idleUntil { ScreenSupport.composeNodes(controller.get()).any { localize.byKey("airport_taxi_found_taxi") in it.texts() } }
        // Reads the member's reservation straight from the backend rather than from the screen.
        val booked = (runBlocking { app.repository.appFetchMyTaxiReservation() } as Result.Success).data
        assertEquals("WAIT", booked.reservationStatus)

        val queue = TaxiQueueViewModel(
            localize, app.preference, TaxiFirebaseUseCase(app.preference), deepLink, remoteConfig,
            AppTaxiCancelUseCase(app.repository)
        )
        // the realtime tree gets the booking a moment after its reply
        app.idleUntil { queue.queueModel.value.swdRefId == booked.swdRefId }
        // The queue view model reports 2 waiting for this booking.
        assertEquals(2, queue.queueModel.value.queueWait)
        // The activity is destroyed before the clock moves. From here on, only the view model
        // follows the realtime tree.
        controller.pause().stop().destroy()

        server.advanceClock(31_000)
        // Checked straight after a 31 000 ms advance, with no idling in between.
        assertEquals("READY", queue.currentStatus.value)
        assertTrue(queue.driverData.driverName in listOf("Somchai Jaidee", "Somsak Rakdee"))
        // The driver assigned must be one of these two names, in one of these two lanes.
        assertTrue(queue.driverData.laneNumber in listOf(5, 7))

        val reservation = reservationViewModel()
        app.idleUntil { reservation.reservationUiState.value is TaxiReservationViewModel.ReservationUiState.Success }
        // A second booking while the first is READY. The callback is left empty because the test
        // expects errorApi instead.
        reservation.booking(13.69, 100.75, null, ReservationType.NORMAL) { }
        app.idleUntil { reservation.errorApi.value }
        assertTrue(reservation.errorApi.value)
    }

    @Test
    @Config(application = SawasdeeApplication::class)
    fun theLiveQueueCountStaysWhenTheActivityIsRecreated() {
        // ours signs up first: the realtime tree outlives this server, and a later test's first account watches the same node
        app.signUp()
        // Keeps our member's token and profile so they can be put back after the other passenger
        // books.
        val mine = app.preference.accessToken to app.preference.userProfile
        // another passenger books first, so ours opens the queue screen with 3 waiting
        app.signUp("ahead@example.com")
        val ahead = reservationViewModel()
        app.idleUntil { ahead.reservationUiState.value is TaxiReservationViewModel.ReservationUiState.Success }
        var aheadBooked: AppTaxiRequestPayload? = null
        ahead.booking(13.69, 100.75, null, ReservationType.NORMAL) { aheadBooked = it }
        app.idleUntil { aheadBooked != null }
        // Moves the server clock forward 15 000 ms, or 15 seconds.
        server.advanceClock(15_000)
        // Switches the stored session back to our member before the activity opens.
        app.preference.accessToken = mine.first
        app.preference.userProfile = mine.second
        shadowOf(app.context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val controller = Robolectric.buildActivity(TaxiActivity::class.java, NavigateActivity.Taxi.landing(app.context)).setup()
        // True when any node on the current screen includes exactly this text among its texts.
        fun shows(text: String) = ScreenSupport.composeNodes(controller.get()).any { text in it.texts() }
        app.tap(controller.get(), localize.byKey("airport_taxi_book_now"))
        // Our booking is queued behind the other passenger, so 3 are waiting.
        app.idleUntil { shows("3") }

        // the passenger ahead gets a driver, and the realtime tree brings 2
        server.advanceClock(15_000)
        // After a further 15 s, 30 s in total, the count is expected to drop to 2.
        app.idleUntil { shows("2") }
        // recreate() destroys the activity and builds a new one, so the screen starts over from
        // its view models and the realtime tree.
        controller.recreate()
        app.idleUntil { shows(localize.byKey("airport_taxi_found_taxi")) }
        // The count must still be 2 after recreation, not back at its earlier value.
        assertTrue(shows("2"))
    }

    @Test
    fun advanceBookingLessThanHalfAnHourAheadIsRefusedALaterOneWaitsForItsTime() {
        app.signUp()
        val reservation = reservationViewModel()
        app.idleUntil { reservation.reservationUiState.value is TaxiReservationViewModel.ReservationUiState.Success }
        // as the schedule picker hands it on: "yyyy-MM-dd HH:mm", local time at the airport
        val bangkok = ZoneId.of("Asia/Bangkok")
        val picker = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        // For example, inMinutes(10) is the airport's local time 10 minutes from now, written
        // without seconds.
        fun inMinutes(m: Long) = LocalDateTime.now(bangkok).plusMinutes(m).format(picker)

        // Ten minutes ahead is under the 30-minute limit, so the view model must raise
        // errorBookingBefore30Min.
        reservation.booking(13.69, 100.75, inMinutes(10), ReservationType.ADVANCE) { }
        app.idleUntil { reservation.errorBookingBefore30Min.value }

        var booked: AppTaxiRequestPayload? = null
        // Two hours ahead is over the limit, so this booking is accepted.
        val date = inMinutes(120)
        reservation.booking(13.69, 100.75, date, ReservationType.ADVANCE) { booked = it }
        app.idleUntil { booked != null }
        assertEquals("ADVANCE", booked?.reservationStatus)
        val advance = TaxiAdvanceViewModel(
            localize, app.preference, TaxiFirebaseUseCase(app.preference), AppTaxiCancelUseCase(app.repository), deepLink, remoteConfig
        )
        // Waits until the advance view model shows the date the server returned for this booking.
        app.idleUntil { advance.advanceModel.value.reservationDate == booked?.advanceData?.reservationDate }

        // The picked time is turned into epoch milliseconds in Bangkok time. The current real time
        // is subtracted and 1 000 ms added, so the server clock passes the booked time by about
        // one second. The picker drops seconds, so the step is up to a minute shorter than 120
        // minutes plus one second.
        server.advanceClock(LocalDateTime.parse(date, picker).atZone(bangkok).toInstant().toEpochMilli() - System.currentTimeMillis() + 1_000)
        // Read straight after the advance: the advance booking must now be waiting in the queue
        // under the same ref.
        assertEquals("WAIT", advance.currentStatus.value)
        assertEquals(booked?.swdRefId, advance.queueModel.swdRefId)
    }
}
