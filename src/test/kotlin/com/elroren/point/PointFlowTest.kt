/*
 * Runs the points journey through PointActivity's real screens with Compose clicks, on the stub
 * server that StartSupport starts and tearDown closes. Each step waits for its next control before
 * tapping it, because the screens fetch on the main looper's clock. Many controls are found by the
 * key text they show. After the transfer, the balance is read straight from the points repository
 * to confirm the screens really moved points.
 */
package com.elroren.point

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.elroren.ScreenSupport
import com.elroren.StartSupport
import com.elroren.taxi.TaxiTestSupport
import kotlinx.coroutines.runBlocking
import network.ApiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** S3+S4 as PointActivity joins them: landing → partner detail → member verification → transfer → result → landing. */
@RunWith(RobolectricTestRunner::class)
class PointFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StartSupport.server()
    private val app = TaxiTestSupport(server)

    @After
    fun tearDown() = server.close()

    /** Waits for [node] while the main looper's clock moves on (the screens' view models delay their fetches on it). */
    private fun waitFor(node: SemanticsMatcher) = ScreenSupport.waitFor(compose, node)

    /**
     * The node must be both shown and enabled, so a button still greyed out while its screen loads
     * is not clicked too early.
     */
    private fun tapWhenShown(text: String) {
        waitFor(hasText(text) and isEnabled())
        compose.onNode(hasText(text) and isEnabled()).performClick()
    }

    private fun balance(): Int? {
        // The cast fails the test if the balance fetch is not a Success; a null total gives null
        // instead of a number.
        return runBlocking { (app.points.fetchUserPointBalance() as ApiResult.Success).data.totalPoint?.toInt() }
    }

    @Test
    fun aMemberTransfersPointsToAVerifiedPartnerAndComesBackToTheLanding() {
        app.signUp("points@example.com")
        ActivityScenario.launch(PointActivity::class.java).use {
            tapWhenShown("SkyMiles Club")
            tapWhenShown("point_exchange_button_transfer")
            // The member number field is the only node taking text input, so it is found by that
            // action alone.
            waitFor(hasSetTextAction())
            compose.onNode(hasSetTextAction()).performTextInput("SM123456")
            tapWhenShown("point_exchange_member_verification_button")

            tapWhenShown("point_exchange_transfer_select_point_hint")
            tapWhenShown("100")
            tapWhenShown("airport_taxi_button_submit")
            tapWhenShown("button_confirm")

            waitFor(hasText("point_exchange_transfer_success"))
            // The member starts at 1000 points, so 900 shows that exactly the 100 chosen left the
            // account.
            assertEquals(900, balance())
            tapWhenShown("button_ok")
            waitFor(hasText("SkyMiles Club"))
            // After OK, the partner list is back and the success text is gone.
            compose.onAllNodes(hasText("point_exchange_transfer_success")).assertCountEquals(0)
        } // closing the scenario destroys the activity: no composition stays attached for later Compose tests
    }
}
