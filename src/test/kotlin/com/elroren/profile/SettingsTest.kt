package com.elroren.profile

import android.app.Application
import com.elroren.auth.AuthTestSupport
import com.elroren.common.base.Result
import com.elroren.model.request.AppLoginWithBiometricRequest
import com.elroren.profile.screen.setting.SettingViewModel
import com.elroren.profile.screen.setting_consent.ConsentSettingViewModel
import com.elroren.profile.screen.setting_notification.NotificationSettingViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** J17 language switch and biometric toggle, J18 notification settings, J19 consent settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsTest {
    private val server = StubServer.start().useForApp()
    private val auth = AuthTestSupport(server)

    @After
    fun tearDown() = server.close()

    private fun biometricLogin(token: String) = runBlocking {
        auth.app.repository.appLoginWithBiometric(AppLoginWithBiometricRequest(auth.preference.deviceName, token))
    }

    @Test
    fun languageSwitchesToThaiAndBiometricTurnsOnAndOff() {
        auth.app.signUp("settings@example.com")
        auth.preference.deviceName = "robolectric"
        val vm = auth.make<SettingViewModel>()
        vm.fetchLanguage()
        auth.idleUntil(vm) { vm.languageData.value != null }
        assertTrue(vm.languageData.value!!.any { it.key == "th" })
        vm.fetchTranslate("th")
        auth.idleUntil(vm) { auth.localize.byKey("menu_home") == "หน้าแรก" }
        assertEquals("th", auth.preference.language)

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
    fun flightNotificationSwitchesAreStoredOnTheBackend() {
        auth.app.signUp("notify@example.com")
        val vm = auth.make<NotificationSettingViewModel>()
        vm.fetchUserNotification()
        auth.idleUntil(vm) { vm.isInit }
        vm.updateFlightStatus(true)
        auth.idleUntil(vm) { vm.switchFlightStatus.value == true }
        val again = auth.make<NotificationSettingViewModel>()
        again.fetchUserNotification()
        auth.idleUntil(again) { again.switchFlightStatus.value == true }
        assertEquals(vm.switchFlightReminder.value, again.switchFlightReminder.value)
    }

    @Test
    fun consentChoicesAreSavedAndTermsStayAccepted() {
        auth.app.signUp("consent@example.com")
        val vm = auth.make<ConsentSettingViewModel>()
        auth.idleUntil(vm) { vm.consentProfileLiveData.value != null }
        vm.onChangedConsentSetting("newsletter", true)
        var saved = false
        vm.updateConsentProfile { saved = true }
        auth.idleUntil(vm) { saved }
        assertEquals(false, vm.saveEnableState.value)

        val again = auth.make<ConsentSettingViewModel>()
        auth.idleUntil(again) { again.consentProfileLiveData.value != null }
        val status = again.consentProfileLiveData.value!!.associate { it.consentType to it.userConsentStatus }
        assertEquals(true, status["newsletter"])
        assertEquals(true, status["term_and_condition"])
    }
}
