package com.elroren.flight.ui.flight.check_flight

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.elroren.common.utils.DeepLinkManager
import com.elroren.common.utils.Localize
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.common.utils.WebViewManager
import com.elroren.flight.flightId
import com.elroren.flight.ui.flight.FlightMainAdapter
import com.elroren.flight.ui.flight.flight_board.FlightBoardFragment
import com.elroren.taxi.TaxiTestSupport
import com.elroren.usecase.AppFetchAppBannerUseCase
import com.elroren.usecase.flight.AppAddUserFlightUseCase
import com.elroren.usecase.flight.AppFetchMyFlightUseCase
import com.elroren.usecase.share_pref.FlightPrefUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** F1: the flight landing: its two tabs, the partner and bottom banners, and the member's active flights. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightCheckViewModelTest {
    private val server = StubServer.start().useForApp()
    private val app = TaxiTestSupport(server)

    @After
    fun tearDown() = server.close()

    private fun viewModel(): FlightCheckViewModel {
        val localize = Localize(app.preference)
        val remoteConfig = RemoteConfigPreference(app.context)
        val deepLink = DeepLinkManager("sawasdee", "sawasdee.app", "airportthai.app", app.preference, remoteConfig, localize)
        return FlightCheckViewModel(app.preference, localize, AppFetchAppBannerUseCase(app.repository), AppFetchMyFlightUseCase(app.repository),
            FlightPrefUseCase(app.context, app.preference), remoteConfig, WebViewManager(deepLink, remoteConfig))
    }

    @Test
    fun landingShowsBothTabsItsBannersAndTheMembersActiveFlights() {
        val host = Fragment()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(host, "flight").commitNow()
        val tabs = FlightMainAdapter(host)
        assertEquals(2, tabs.itemCount)
        assertTrue(tabs.createFragment(0) is FlightCheckFragment && tabs.createFragment(1) is FlightBoardFragment)

        app.signUp("flight@example.com")
        val id = app.flightId(1)
        runBlocking { AppAddUserFlightUseCase(app.repository).execute(id) }
        val landing = viewModel()
        app.idleUntil { landing.onMidStateUi().value is FlightCheckViewModel.BannerStateUi.OnSuccess && landing.onBottomStateUi().value is FlightCheckViewModel.BannerStateUi.OnSuccess }
        assertEquals(listOf("Free Wi-Fi"), (landing.onMidStateUi().value as FlightCheckViewModel.BannerStateUi.OnSuccess).data.map { it.title })
        assertEquals(listOf("Fast track at security"), (landing.onBottomStateUi().value as FlightCheckViewModel.BannerStateUi.OnSuccess).data.map { it.title })

        landing.fetchMyFlight()
        app.idleUntil { landing.onFlightStateUi().value is FlightCheckViewModel.FlightStateUi.OnSuccess }
        assertEquals(listOf(id), (landing.onFlightStateUi().value as FlightCheckViewModel.FlightStateUi.OnSuccess).data.map { it.aotFlightId })
    }
}
