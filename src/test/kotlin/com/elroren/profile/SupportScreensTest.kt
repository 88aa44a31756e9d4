package com.elroren.profile

import android.app.Application
import com.elroren.auth.AuthTestSupport
import com.elroren.common.base.onSuccess
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.profile.screen.airport_support.AirportSupportViewModel
import com.elroren.profile.screen.passenger_guide.PassengerGuideViewModel
import com.elroren.usecase.AppFetchRemoteConfigUseCase
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** J20 passenger guide, J21 airport support (site contents from the backend, AOT menu from the remote config). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SupportScreensTest {
    private val server = StubServer.start().useForApp()
    private val auth = AuthTestSupport(server)

    @After
    fun tearDown() = server.close()

    @Test
    fun passengerGuideShowsDepartureAndArrivalSteps() {
        auth.app.signUp("guide@example.com")
        val vm = auth.make<PassengerGuideViewModel>()
        auth.idleUntil(vm) { vm.stateUI.value }
        assertEquals(listOf("AIRPORT_PROCEDURE_BANNER_DEPARTURE"), vm.departureGuide.map { it.type })
        assertEquals(listOf("AIRPORT_PROCEDURE_BANNER_ARRIVAL"), vm.arrival.map { it.type })
    }

    @Test
    fun airportSupportListsSiteContactsAndTheAotMenu() {
        auth.app.signUp("support@example.com")
        // as the splash screen stores it
        runBlocking { auth.make<AppFetchRemoteConfigUseCase>().execute(Unit) }.onSuccess { items ->
            RemoteConfigPreference(auth.app.context).remoteConfig =
                Gson().toJson(items.orEmpty().filter { it.key != null }.associate { it.key to (it.value ?: it.key) })
        }
        val vm = auth.make<AirportSupportViewModel>()
        auth.idleUntil(vm) { vm.stateUi.value }
        assertFalse(vm.errorApi.value)
        assertEquals(listOf("Suvarnabhumi Airport"), vm.airportSite.map { it.contentTitle })
        assertEquals(listOf("tel:1722"), vm.aotSite.map { it.url })
    }
}
