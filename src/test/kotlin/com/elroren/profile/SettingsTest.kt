/*
 * Launches ProfileActivity on its SETTING route with ActivityScenario and drives the Compose
 * settings screens through semantic matchers, checking the language, biometric, notification and
 * consent settings against the server. Helpers keep the steps short: text matches a localized key
 * in whatever language is loaded, tap waits before clicking, allow grants only permissions the
 * manifest requests, and answerPermission plays the part of the system permission dialog.
 * Robolectric shadows provide the biometric hardware and prompt, and the repository is called
 * directly to set server state up front or to check whether a biometric token is still accepted.
 * The answered field carries state between answerPermission calls within one test.
 */
package com.elroren.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import com.elroren.ScreenSupport
import com.elroren.model.request.AppSettingUserNotificationRequest
import com.elroren.StartSupport
import com.elroren.auth.AuthTestSupport
import com.elroren.common.base.Result
import com.elroren.common.utils.Localize
import com.elroren.model.request.AppLoginWithBiometricRequest
import com.elroren.model.request.ConsentApprove
import com.elroren.model.request.ConsentApproveRequest
import com.elroren.profile.ui.ProfileActivity
import com.elroren.webview.ui.AgentWebViewActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import java.time.Duration

/** J17 language switch and biometric toggle, J18 notification settings, J19 consent settings and links, and the back arrows. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StartSupport.server()
    private val auth = AuthTestSupport(server)

    @After
    fun tearDown() = server.close()

    private companion object {
        /** A tapped row takes no new tap for 500 ms (Modifier.onClickable), counted on the Compose test clock. */
        const val CLICK_DEBOUNCE = 600L
    }

    /**
     * Sends the device name and token the way a biometric login does; the Result shows whether the
     * server accepts the token.
     */
    private fun biometricLogin(token: String) = runBlocking {
        auth.app.repository.appLoginWithBiometric(AppLoginWithBiometricRequest(auth.preference.deviceName, token))
    }

    /** The settings screen as the Me tab's gear opens it. */
    private fun openSettings() = ActivityScenario.launch<ProfileActivity>(
        Intent(auth.app.context, ProfileActivity::class.java).putExtra("route", "SETTING")
    )

    /** What the screen shows for [key] in the language loaded now. */
    private fun text(key: String) = hasText(Localize(auth.preference).byKey(key))

    /** Allows [permission] as Android does: only a permission that the manifest asks for can be granted. */
    private fun allow(permission: String) {
        val app = auth.app.context
        // requestedPermissions is null when the manifest requests none; orEmpty turns that into an
        // empty array, so nothing is granted.
        val asked = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        if (permission in asked) shadowOf(app).grantPermissions(permission)
    }

    /**
     * Uses the shared wait, so a node that loads late is found before it is used.
     */
    private fun waitFor(node: SemanticsMatcher) = ScreenSupport.waitFor(compose, node)

    private fun tap(node: SemanticsMatcher) {
        // onNode fails if the node is not there yet, so the click waits for it to appear first.
        waitFor(node)
        compose.onNode(node).performClick()
    }

    @Test
    fun languageSwitchesToThaiAndBackToEnglish() {
        auth.app.signUp("settings@example.com")
        openSettings().use {
            tap(text("language_setting"))
            tap(hasText("ไทย"))
            // The Thai home label only resolves once the Thai translations are loaded, so waiting
            // for it means the switch has finished before the stored language is checked.
            StartSupport.idleUntil { Localize(auth.preference).byKey("menu_home") == "หน้าแรก" }
            assertEquals("th", auth.preference.language)

            // Moves the Compose clock past the debounce so the second tap on the language row is
            // not ignored.
            compose.mainClock.advanceTimeBy(CLICK_DEBOUNCE)
            tap(text("language_setting"))
            tap(hasText("English"))
            StartSupport.idleUntil { Localize(auth.preference).byKey("menu_home") == "Home" }
            assertEquals("en", auth.preference.language)
        }
    }

    @Test
    fun biometricTurnsOnThroughThePromptAndOff() {
        auth.app.signUp("biometric@example.com")
        // biometricLogin sends this name with the token, so it is set before the screen turns
        // biometrics on.
        auth.preference.deviceName = "robolectric"
        // a phone with a strong biometric enrolled
        Shadow.extract<ShadowBiometricManager>(auth.app.context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        openSettings().use {
            // onNode needs exactly one match, so the biometric switch is the only toggleable node
            // on this screen.
            tap(isToggleable())
            // The prompt is shown asynchronously after the toggle, so the looper is run in 50 ms
            // steps until Robolectric reports a current prompt.
            compose.waitUntil(20_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                ShadowBiometricPrompt.getCurrentPrompt() != null
            }
            assertEquals(Localize(auth.preference).byKey("login_finger_dialog_title"), ShadowBiometricPrompt.getCurrentPrompt()?.title)
            // Completes the prompt as a successful scan, which should turn the switch on.
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            waitFor(isOn())
            // The token stored after the prompt succeeds must be one the server accepts.
            val token = auth.preference.biometricToken
            assertTrue(biometricLogin(token) is Result.Success)

            // Turning the switch off must both clear the local token and make the server reject
            // the old one.
            tap(isToggleable())
            waitFor(isOff())
            StartSupport.idleUntil { auth.preference.biometricToken == "" }
            assertTrue(biometricLogin(token) is Result.Error)
        }
    }

    @Test
    fun bothNotificationSwitchesTurnOn() {
        auth.app.signUp("notify@example.com")
        // the stand-in's new user has both on: both off first, so that each switch is turned on from the screen
        runBlocking { auth.app.repository.appSettingUserNotification(AppSettingUserNotificationRequest(flightReminder = false, flightStatus = false)) }
        // Granted up front if the manifest requests it, so turning a switch on does not stop for a
        // permission request.
        allow(Manifest.permission.POST_NOTIFICATIONS)
        openSettings().use {
            tap(text("noti_setting_label"))
            waitFor(isToggleable())
            // The second switch is tapped only after the first shows on, so the two changes do not
            // overlap.
            compose.onAllNodes(isToggleable())[0].performClick()
            waitFor(isOn())
            compose.onAllNodes(isToggleable())[1].performClick()
            // Done once both switches report on.
            compose.waitUntil(20_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                compose.onAllNodes(isOn()).fetchSemanticsNodes().size == 2
            }
        }
    }

    /** A phone that has not granted the permission: the screen asks as it opens and the user says no; the switch asks again. */
    @Test
    fun aNotificationSwitchAsksForThePermissionAndStaysOnOnceAllowed() {
        auth.app.signUp("ask@example.com")
        val app = auth.app.context
        // Starts denied, so opening the screen triggers a request.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // a first "Don't allow" is not final
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        openSettings().use { scenario ->
            tap(text("noti_setting_label"))
            // Answers the request made as the screen opened, so the next request can only come
            // from the switch.
            answerPermission(scenario, allowed = false)
            compose.onAllNodes(isToggleable())[0].performClick()
            // The tap on the first switch must raise a new request, distinct from the one already
            // answered.
            answerPermission(scenario, allowed = true)
            waitFor(isOn())
            // Runs two more seconds of main-looper time, then checks the switch has not turned
            // back off.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            compose.onAllNodes(isToggleable())[0].assertIsOn()
        }
    }

    /**
     * Holds the last request already answered. lastRequestedPermission keeps returning the same
     * object until a new request is made, and an identity check against this field stops one
     * request from being answered twice. JUnit creates a new instance for each test, so it starts
     * null in every test.
     */
    private var answered: ShadowActivity.PermissionsRequest? = null

    /** Waits for the screen to ask for POST_NOTIFICATIONS again and answers as the user does. */
    private fun answerPermission(scenario: ActivityScenario<ProfileActivity>, allowed: Boolean) {
        var asked: ShadowActivity.PermissionsRequest? = null
        // Polls the activity's shadow every 50 ms of looper time for up to 20 seconds.
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            scenario.onActivity { asked = shadowOf(it).lastRequestedPermission }
            asked != null && asked !== answered
        }
        val request = asked!!.also { answered = it }
        // The request must ask for this one permission alone, matching the single result sent back
        // below.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        if (allowed) allow(Manifest.permission.POST_NOTIFICATIONS)
        val result = if (allowed) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // as the system's permission dialog returns its answer
        val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result))
        // Dispatches the answer under the request code the activity used, with the key Activity
        // uses for permission results, so the screen's permission callback runs as it does after a
        // real dialog.
        scenario.onActivity { shadowOf(it).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer) }
    }

    @Test
    fun aConsentTakenBackIsConfirmedAndStaysTakenBack() {
        auth.app.signUp("consent@example.com")
        // Both consents start granted on the server, so the analytics "allow" radio begins
        // selected.
        runBlocking {
            auth.app.repository.appUpdateConsentProfile(ConsentApproveRequest(listOf(
                ConsentApprove("term_and_condition", "3", true), ConsentApprove("analytics", "2", true)
            )))
        }
        openSettings().use {
            tap(text("consent_manage_label"))
            waitFor(isSelectable())
            // the radio buttons: analytics allow, don't allow, newsletter allow, don't allow ...
            compose.onAllNodes(isSelectable())[0].assertIsSelected()
            // Selects "don't allow" for analytics.
            compose.onAllNodes(isSelectable())[1].performClick()
            tap(text("button_save"))
            waitFor(text("update_consent_success_toast"))
        }
        // A new launch loads the consents again, so the selection shown comes from what the save
        // sent to the server.
        openSettings().use {
            tap(text("consent_manage_label"))
            waitFor(isSelectable())
            compose.onAllNodes(isSelectable())[1].assertIsSelected()
        }
    }

    /** Native graphics: text laid out with real font metrics, so a tap lands on the link. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aConsentLinkOpensItsPageAndTheBackArrowsLeave() {
        auth.app.signUp("links@example.com")
        openSettings().use { scenario ->
            tap(text("consent_manage_label"))
            val consentText = hasText("Privacy Policy", substring = true)
            waitFor(consentText)
            val layout = mutableListOf<TextLayoutResult>()
            // Runs the node's GetTextLayoutResult action, which adds the text's layout to the list
            // so character positions can be measured.
            compose.onNode(consentText).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layout)
            // Aims at the character one past the start of the link text: its box lies inside the
            // link, and its centre is where the click goes.
            val link = layout[0].getBoundingBox(layout[0].layoutInput.text.indexOf("Privacy Policy") + 1).center
            // The click uses the position measured just above on this node.
            compose.onNode(consentText).performTouchInput { click(link) }
            scenario.onActivity {
                val opened = shadowOf(it).nextStartedActivity
                assertEquals(AgentWebViewActivity::class.java.name, opened.component?.className)
                // Only the end of the URL is checked: the page path appended to whatever base URL
                // the app uses.
                assertTrue(opened.getStringExtra("url")!!.endsWith("pages/privacy"))
            }
            // consent back to settings, settings back out of the activity
            compose.onAllNodes(hasClickAction())[0].performClick()
            waitFor(text("language_setting"))
            compose.onAllNodes(hasClickAction())[0].performClick()
            // After the second back arrow the activity must be finishing.
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }
}
