/*
 * Checks FlightDetailViewModel.isPassedDate against depDate strings exactly as the server returns
 * them, for yesterday's flight and today's. The view model is assembled by hand from real use
 * cases over the test repository, with a fresh instance for each day. The test waits for the
 * flightDetail live data to be filled before it reads the date.
 */
package com.elroren.flight.ui.flight.flight_detail

import android.app.Application
import com.elroren.common.utils.DeepLinkManager
import com.elroren.common.utils.Localize
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.common.utils.WebViewManager
import com.elroren.flight.flightId
import com.elroren.taxi.TaxiTestSupport
import com.elroren.usecase.AppFetchAppBannerUseCase
import com.elroren.usecase.flight.AppAddUserFlightUseCase
import com.elroren.usecase.flight.AppFetchFlightDetailUseCase
import com.elroren.usecase.flight.AppRemoveMyFlightUseCase
import com.elroren.usecase.share_pref.FlightPrefUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** F5: the detail's "date passed" rule reads the departure date as the backend sends it: yesterday's flight has passed, today's has not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightDepartureDateTest {
    private val server = StubServer.start().useForApp()
    private val app = TaxiTestSupport(server)

    @After
    fun tearDown() = server.close()

    @Test
    fun yesterdaysFlightHasPassedTodaysHasNot() {
        val localize = Localize(app.preference)
        val remoteConfig = RemoteConfigPreference(app.context)
        val deepLink = DeepLinkManager("sawasdee", "sawasdee.app", "airportthai.app", app.preference, remoteConfig, localize)
        // Day -1 must count as passed and day 0 must not, which puts the boundary at today itself.
        for ((days, passed) in listOf(-1L to true, 0L to false)) {
            val detail = FlightDetailViewModel(localize, app.preference, AppFetchAppBannerUseCase(app.repository),
                AppFetchFlightDetailUseCase(app.repository), AppAddUserFlightUseCase(app.repository), AppRemoveMyFlightUseCase(app.repository),
                FlightPrefUseCase(app.context, app.preference), remoteConfig, WebViewManager(deepLink, remoteConfig))
            detail.fetchFlightDetail(app.flightId(days))
            // The date is read only once idleUntil sees a value, so flightDetail is non-null by
            // the time depDate is taken.
            app.idleUntil { detail.flightDetail.value != null }
            val date = detail.flightDetail.value!!.depDate.orEmpty()
            // The date string is the assertion message, so a failure shows the exact value the
            // rule was given.
            assertEquals(date, passed, detail.isPassedDate(date))
        }
    }
}
