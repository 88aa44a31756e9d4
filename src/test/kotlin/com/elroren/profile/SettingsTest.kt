package com.elroren.profile

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.elroren.StartSupport
import com.elroren.auth.AuthTestSupport
import com.elroren.common.base.Result
import com.elroren.common.utils.Localize
import com.elroren.model.request.AppLoginWithBiometricRequest
import com.elroren.model.request.ConsentApprove
import com.elroren.model.request.ConsentApproveRequest
import com.elroren.profile.screen.setting.SettingViewModel
import com.elroren.profile.ui.ProfileActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J17 language switch and biometric toggle, J18 notification settings, J19 consent settings. */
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
        val asked = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        if (permission in asked) shadowOf(app).grantPermissions(permission)
    }

    private fun waitFor(node: SemanticsMatcher) = compose.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        compose.onAllNodes(node).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tap(node: SemanticsMatcher) {
        waitFor(node)
        compose.onNode(node).performClick()
    }

    @Test
    fun languageSwitchesToThaiAndBackToEnglish() {
        auth.app.signUp("settings@example.com")
        openSettings().use {
            tap(text("language_setting"))
            tap(hasText("ไทย"))
            StartSupport.idleUntil { Localize(auth.preference).byKey("menu_home") == "หน้าแรก" }
            assertEquals("th", auth.preference.language)

            compose.mainClock.advanceTimeBy(CLICK_DEBOUNCE)
            tap(text("language_setting"))
            tap(hasText("English"))
            StartSupport.idleUntil { Localize(auth.preference).byKey("menu_home") == "Home" }
            assertEquals("en", auth.preference.language)
        }
    }

    @Test
    fun biometricTurnsOnAndOff() {
        auth.app.signUp("biometric@example.com")
        auth.preference.deviceName = "robolectric"
        val vm = auth.make<SettingViewModel>()
        vm.createBiometricToken()
        auth.idleUntil(vm) { vm.isEnableBiometric.value == true }
        val token = auth.preference.biometricToken
        assertTrue(biometricLogin(token) is Result.Success)
        vm.revokeBiometric()
        auth.idleUntil(vm) { vm.isEnableBiometric.value == false }
        assertEquals("", auth.preference.biometricToken)
        assertTrue(biometricLogin(token) is Result.Error)
    }

    @Test
    fun bothNotificationSwitchesTurnOn() {
        auth.app.signUp("notify@example.com")
        allow(Manifest.permission.POST_NOTIFICATIONS)
        openSettings().use {
            tap(text("noti_setting_label"))
            waitFor(isToggleable())
            compose.onAllNodes(isToggleable())[0].performClick()
            waitFor(isOn())
            compose.onAllNodes(isToggleable())[1].performClick()
            compose.waitUntil(20_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                compose.onAllNodes(isOn()).fetchSemanticsNodes().size == 2
            }
        }
    }

    @Test
    fun aConsentTakenBackIsConfirmedAndStaysTakenBack() {
        auth.app.signUp("consent@example.com")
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
            compose.onAllNodes(isSelectable())[1].performClick()
            tap(text("button_save"))
            waitFor(text("update_consent_success_toast"))
        }
        openSettings().use {
            tap(text("consent_manage_label"))
            waitFor(isSelectable())
            compose.onAllNodes(isSelectable())[1].assertIsSelected()
        }
    }
}
