/*
 * Checks the passenger guide through its view model and the airport support screen through
 * ProfileActivity, both against the server after sign-up. The guide test calls no load method; it
 * only waits for stateUI to turn true, then compares the departure and arrival lists by type. The
 * support test first stores the remote config as a JSON map, then launches the activity with the
 * route and title extras a support row sends, and waits for both the AOT menu entry and a site
 * row.
 */
package com.elroren.profile

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.elroren.ScreenSupport
import com.elroren.StartSupport
import com.elroren.auth.AuthTestSupport
import com.elroren.common.base.onSuccess
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.profile.screen.passenger_guide.PassengerGuideViewModel
import com.elroren.profile.ui.ProfileActivity
import com.elroren.usecase.AppFetchRemoteConfigUseCase
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J20 passenger guide, J21 airport support (site contents from the backend, AOT menu from the remote config). */
@RunWith(RobolectricTestRunner::class)
class SupportScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StartSupport.server()
    private val auth = AuthTestSupport(server)

    @After
    fun tearDown() = server.close()

    @Test
    fun passengerGuideShowsDepartureAndArrivalSteps() {
        auth.app.signUp("guide@example.com")
        val vm = auth.make<PassengerGuideViewModel>()
        // stateUI turning true is the signal that the guide has finished loading.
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
        // the screen as the More tab opens it: the AOT menu, then each site's row with its airport code before its title
        ActivityScenario.launch<ProfileActivity>(Intent(auth.app.context, ProfileActivity::class.java)
            .putExtra("route", "AIRPORT_SUPPORT").putExtra("data", "Airport support")).use {
            // The AOT menu entry must come from the remote config stored above.
            ScreenSupport.waitFor(compose, hasText(auth.localize.byKey("aot_call_center")))
            // Combining the matchers with "and" requires both the airport code and the title to be
            // on the same node.
            ScreenSupport.waitFor(compose, hasText("BKK") and hasText("Suvarnabhumi Airport"))
        }
    }
}
