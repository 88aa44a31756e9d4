package com.elroren.game

import android.app.Application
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** G1: the game landing page from its layout; G2: the launcher URL carries the user's token. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameViewModelTest {
    private val server = StubServer.start().useForApp()
    private val app = TaxiTestSupport(server)
    private val vm = GameViewModel(
        Localize(app.preference), AppCoreFetchLandingLayoutUseCase(app.repository), AppUserGenerateCustomerTokenUseCase(app.repository)
    )

    @After
    fun tearDown() = server.close()

    @Test
    fun landingLayoutBecomesTheLandingBundleAndAnUnknownPageFails() {
        vm.fetchGameLanding(1)
        app.idleUntil { vm.gameLandingUiState.value != GameViewModel.GameLandingUiState.OnLoading }
        val bundle = (vm.gameLandingUiState.value as GameViewModel.GameLandingUiState.OnSuccess).data.mapGameLandingBundle()
        assertEquals("Spin and win", bundle.title)
        assertEquals("Play now", bundle.buttonPrimary?.text)
        assertEquals(2, bundle.buttonPrimary?.backgroundColors?.size)

        vm.fetchGameLanding(99)
        app.idleUntil { vm.gameLandingUiState.value == GameViewModel.GameLandingUiState.OnError }
    }

    @Test
    fun launcherUrlGetsTheMembersTokenAndAGuestGetsTheError() {
        vm.fetchUserToken("${server.url}pages/game?t={customerToken}")
        app.idleUntil { vm.gameLauncherUiState.value == GameViewModel.GameLauncherUiState.OnError }

        app.signUp()
        vm.fetchUserToken("${server.url}pages/game?t={customerToken}")
        app.idleUntil { vm.gameLauncherUiState.value is GameViewModel.GameLauncherUiState.OnSuccess }
        val url = (vm.gameLauncherUiState.value as GameViewModel.GameLauncherUiState.OnSuccess).data.url
        assertTrue(url, url.startsWith("${server.url}pages/game?t=") && !url.contains("{customerToken}"))
    }
}
