/*
 * Checks the follow limit on FlightDetailViewModel directly. A member follows ten flights through
 * the use case, then the view model is asked to add an eleventh. The wait ends when either the
 * limit live data or the exception live data is set, so a general error also stops it and then
 * fails the assertion.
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
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** F5's follow limit (the screen is in FlightDetailTest): an eleventh flight is refused as over the limit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightDetailViewModelTest {
    private val server = StubServer.start().useForApp()
    private val app = TaxiTestSupport(server)

    @After
    fun tearDown() = server.close()

    /**
     * Builds the view model from real use cases and helpers over this test's repository,
     * preferences and context.
     */
    private fun viewModel(): FlightDetailViewModel {
        val localize = Localize(app.preference)
        val remoteConfig = RemoteConfigPreference(app.context)
        val deepLink = DeepLinkManager("sawasdee", "sawasdee.app", "airportthai.app", app.preference, remoteConfig, localize)
        return FlightDetailViewModel(localize, app.preference, AppFetchAppBannerUseCase(app.repository), AppFetchFlightDetailUseCase(app.repository),
            AppAddUserFlightUseCase(app.repository), AppRemoveMyFlightUseCase(app.repository), FlightPrefUseCase(app.context, app.preference),
            remoteConfig, WebViewManager(deepLink, remoteConfig))
    }

    @Test
    fun followingBeyondTheLimitIsReportedAsTheLimit() {
        app.signUp("limit@example.com")
        val add = AppAddUserFlightUseCase(app.repository)
        // Days 1 to 10 give ten different flights, so the follow list is full before the view
        // model is built.
        runBlocking { (1..10L).forEach { add.execute(app.flightId(it)) } }
        val detail = viewModel()
        detail.addFlightToMyFlight(app.flightId(11))
        app.idleUntil { detail.isAddMyFlightLimit.value != null || detail.exceptionLiveData.value != null }
        // The refusal arrives as Unit on isAddMyFlightLimit, and isNotify must still be null
        // afterwards.
        assertEquals(Unit, detail.isAddMyFlightLimit.value)
        assertEquals(null, detail.isNotify)
    }
}
