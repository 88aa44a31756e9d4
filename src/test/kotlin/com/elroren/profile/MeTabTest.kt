/*
 * Tests the Me tab in two ways: by building MeViewModel directly from real use cases, an in-memory
 * Room database and a RemoteConfigPreference, and by clicking through the real HomeActivity. The
 * first test checks the menu order, the intents the support rows and the points row start, and
 * that logout invalidates the token on the server. The second test drives the logout confirmation
 * dialog: staying keeps the token, while confirming opens AuthenticationActivity and empties the
 * token. Each test gets a fresh server and database, closed in tearDown.
 */
package com.elroren.profile

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.room.Room
import com.elroren.StartSupport
import com.elroren.auth.AuthTestSupport
import com.elroren.auth.AuthenticationActivity
import com.elroren.common.base.Result
import com.elroren.common.utils.DeepLinkManager
import com.elroren.common.utils.Localize
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.common.utils.WebViewManager
import com.elroren.home.ui.home.HomeActivity
import com.elroren.local.SawasdeeDatabase
import com.elroren.profile.ui.me.MeViewModel
import com.elroren.profile.ui.me.screen.MeMenuModel
import com.elroren.repository.LocalRepositoryImpl
import com.elroren.usecase.flight.DeleteRecentSearchFlightUseCase
import com.elroren.usecase.me.AppFetchMeUseCase
import com.elroren.usecase.AppFetchRemoteConfigUseCase
import com.elroren.webview.ui.AgentWebViewActivity
import com.elroren.webview.ui.lost_and_found.LostAndFoundActivity
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** J12: the Me tab of a member (menu, name, support rows: J20/J21) and logout, which ends the session on the backend too. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StartSupport.server()
    private val auth = AuthTestSupport(server)
    /**
     * allowMainThreadQueries lets Room run on the Robolectric main thread; the database only backs
     * DeleteRecentSearchFlightUseCase.
     */
    private val db = Room.inMemoryDatabaseBuilder(auth.app.context, SawasdeeDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        db.close()
        server.close()
    }

    @Test
    @Config(application = Application::class)
    fun memberSeesMenuAndLogoutEndsTheSession() {
        auth.app.signUp("me@example.com")
        val token = auth.preference.accessToken
        val remoteConfig = RemoteConfigPreference(auth.app.context)
        // The arguments are positional; each bare auth.make() takes its type from the parameter it
        // fills.
        val vm = MeViewModel(
            auth.app.context, auth.preference, auth.make<AppFetchMeUseCase>(), auth.make(),
            DeleteRecentSearchFlightUseCase(LocalRepositoryImpl(db.sawasdeeDao())), auth.localize,
            WebViewManager(auth.make<DeepLinkManager>(), remoteConfig), auth.make(), auth.make(), remoteConfig
        )
        vm.fetchMeContent()
        // Waiting until the state leaves OnLoading, rather than until success, lets a failure
        // reach the assertion below instead of timing out.
        auth.idleUntil(vm) { vm.onState().value != MeViewModel.StateUi.OnLoading }
        assertEquals(MeViewModel.StateUi.OnSuccess, vm.onState().value)
        val types = vm.menuLiveData.value!!.map { it.type }
        assertEquals(MeMenuModel.Type.MY_FLIGHTS, types.first())
        assertEquals(MeMenuModel.Type.LOGOUT, types.last())
        // About lists the privacy policy and the terms, found by their consent variable keys
        assertEquals(2, vm.menuLiveData.value!!.single { it.type == MeMenuModel.Type.ABOUT }.menus.size)
        assertTrue(vm.isMember())

        // J20/J21: the support rows open the airport support and passenger guide screens
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Row index follows list position: row 0 is airport support and row 1 the passenger guide,
        // and each intent carries its route and title as the "route" and "data" extras.
        listOf("AIRPORT_SUPPORT" to "Airport support", "PASSENGER_GUIDE" to "Passenger guide").forEachIndexed { row, (route, title) ->
            vm.onClickSupportMenuItem(host, row)
            val opened = shadowOf(host).nextStartedActivity
            assertEquals(route to title, opened?.getStringExtra("route") to opened?.getStringExtra("data"))
        }
        // the lost-and-found row opens its screen; "Your points" opens the points page (remote config as the splash stores it)
        vm.onClickSupportMenuItem(host, 2)
        assertEquals(LostAndFoundActivity::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)
        // The cast and the non-null assertion fail the test if the server returns no config.
        val config = runBlocking { (AppFetchRemoteConfigUseCase(auth.app.repository).execute(Unit) as Result.Success).data }
        remoteConfig.remoteConfig = Gson().toJson(config!!.associate { it.key to it.value })
        vm.onClickMePoint(host)
        val points = shadowOf(host).nextStartedActivity
        // The expected URL is the server's base URL with the page path appended, so the points
        // link must be built from the remote config just stored.
        assertEquals(AgentWebViewActivity::class.java.name to server.url + "pages/point-system", points?.component?.className to points?.getStringExtra("url"))

        // Logout clears the local token; it is then restored so the profile call can show whether
        // the server ended the session too.
        vm.clearSessionLogout()
        auth.idleUntil(vm) { auth.preference.accessToken.isEmpty() }
        auth.preference.accessToken = token
        assertTrue(runBlocking { auth.app.repository.appGetProfile() } is Result.Error)
    }

    /**
     * Polls for up to 20 seconds, running the main looper 50 ms per round, until exactly count
     * nodes match; a count of 0 waits for the node to go away.
     */
    private fun waitFor(node: SemanticsMatcher, count: Int = 1) = compose.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        compose.onAllNodes(node).fetchSemanticsNodes().size == count
    }

    @Test
    fun stayKeepsTheSessionAndLogoutAsksAgain() {
        auth.app.signUp("stay@example.com")
        val token = auth.preference.accessToken
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // A click on the bottom tab's view switches HomeActivity to the Me tab.
        home.findViewById<View>(com.elroren.home.R.id.tab_me).performClick()
        // Matchers are built from Localize, so they follow whichever language is loaded.
        val logout = hasText(Localize(auth.preference).byKey("button_logout"))
        val question = hasText(Localize(auth.preference).byKey("you_want_logout"))
        // The logout button may lie below the visible part of the list, so the test waits for a
        // scrollable container and scrolls to it first.
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.onAllNodes(hasScrollAction()).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(logout)

        compose.onNode(logout).performClick()
        // Waits for the question to appear before choosing an answer.
        waitFor(question)
        compose.onNode(hasText(Localize(auth.preference).byKey("button_stay"))).performClick()
        waitFor(question, 0)
        assertEquals(token, auth.preference.accessToken)

        // the logout button takes no new tap for 500 ms (Modifier.onClickable), counted on the Compose test clock
        compose.mainClock.advanceTimeBy(600)
        compose.onNode(logout).performClick()
        waitFor(question)
        // With the question showing, the tap goes to the second node that carries the logout text
        // rather than the first, which is the menu row tapped above.
        compose.onAllNodes(logout)[1].performClick()
        // the login screen, beside the home tab's location permission dialog when that was asked first
        StartSupport.idleUntil { generateSequence { shadowOf(home).nextStartedActivity }.any { it.component?.className == AuthenticationActivity::class.java.name } }
        StartSupport.idleUntil { auth.preference.accessToken.isEmpty() }
    }
}
