/*
 * Exercises GameViewModel against a stub server, then GameActivity under the app's own application
 * class. The view model is built by hand from use cases over the test app's repository. Each test
 * triggers a fetch and polls the matching state with idleUntil until it leaves loading or reaches
 * the expected state. The activity test taps Compose buttons through their semantic click actions
 * and reads the intents they start.
 */
package com.elroren.game

import android.app.Application
import android.os.Looper
import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import com.elroren.SawasdeeApplication
import com.elroren.ScreenSupport
import com.elroren.ScreenSupport.texts
import com.elroren.common.navigation.NavigateActivity
import com.elroren.common.utils.Localize
import com.elroren.game.model.mapGameLandingBundle
import com.elroren.taxi.TaxiTestSupport
import com.elroren.usecase.AppCoreFetchLandingLayoutUseCase
import com.elroren.usecase.AppUserGenerateCustomerTokenUseCase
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

/** G1: the game landing page from its layout, its buttons open the game and the rules; G2: the launcher URL carries the user's token. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameViewModelTest {
    private val server = StubServer.start().useForApp()
    private val app = TaxiTestSupport(server)
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and view model.
     */
    private val vm = GameViewModel(
        Localize(app.preference), AppCoreFetchLandingLayoutUseCase(app.repository), AppUserGenerateCustomerTokenUseCase(app.repository)
    )

    @After
    fun tearDown() = server.close()

    @Test
    fun landingLayoutBecomesTheLandingBundleAndAnUnknownPageFails() {
        vm.fetchGameLanding(1)
        // This waits only for loading to end, so an error here fails on the cast below instead of
        // hanging.
        app.idleUntil { vm.gameLandingUiState.value != GameViewModel.GameLandingUiState.OnLoading }
        val bundle = (vm.gameLandingUiState.value as GameViewModel.GameLandingUiState.OnSuccess).data.mapGameLandingBundle()
        assertEquals("Spin and win", bundle.title)
        assertEquals("Play now", bundle.buttonPrimary?.text)
        // The primary button's background must carry two colours from the layout.
        assertEquals(2, bundle.buttonPrimary?.backgroundColors?.size)

        // An unknown page id must end in the error state.
        vm.fetchGameLanding(99)
        app.idleUntil { vm.gameLandingUiState.value == GameViewModel.GameLandingUiState.OnError }
    }

    @Test
    fun launcherUrlGetsTheMembersTokenAndAGuestGetsTheError() {
        // No one is signed up yet, so this call must end in the error state.
        vm.fetchUserToken("${server.url}pages/game?t={customerToken}")
        app.idleUntil { vm.gameLauncherUiState.value == GameViewModel.GameLauncherUiState.OnError }

        app.signUp()
        vm.fetchUserToken("${server.url}pages/game?t={customerToken}")
        app.idleUntil { vm.gameLauncherUiState.value is GameViewModel.GameLauncherUiState.OnSuccess }
        val url = (vm.gameLauncherUiState.value as GameViewModel.GameLauncherUiState.OnSuccess).data.url
        // The URL must keep its prefix and have the {customerToken} placeholder replaced. The URL
        // itself is the failure message.
        assertTrue(url, url.startsWith("${server.url}pages/game?t=") && !url.contains("{customerToken}"))
    }

    /** Taps the Compose node (merged, as a user sees it) that shows [text] in the activity's window or its dialogs. */
    private fun tap(activity: Activity, text: String) {
        // Nodes are searched afresh on each call, because the tree can change between polls.
        fun button() = ScreenSupport.composeNodes(activity).firstOrNull { text in it.texts() && SemanticsActions.OnClick in it.config }
        app.idleUntil { button() != null }
        // Invokes the node's click action directly instead of sending a touch.
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    @Config(application = SawasdeeApplication::class)
    fun playNowOpensTheGameAndRulesTheRulesPage() {
        app.signUp()
        val controller = Robolectric.buildActivity(GameActivity::class.java, NavigateActivity.Game.landing(app.context, 1)).setup()
        val landing = controller.get()
        tap(landing, "Play now")
        val game = shadowOf(landing).nextStartedActivity
        // The started intent's url extra still holds the {customerToken} placeholder. Route and
        // url are compared as one pair.
        assertEquals("LAUNCHER" to "${server.url}pages/game?token={customerToken}", game?.getStringExtra("route") to game?.getStringExtra("url"))
        tap(landing, "Rules")
        assertEquals("${server.url}pages/game-rules", shadowOf(landing).nextStartedActivity?.getStringExtra("url"))
        // a composition left running would keep later Compose tests of this JVM from ever getting idle
        controller.pause().stop().destroy()
        // Idling the main looper lets the main-thread work queued by the teardown run.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
