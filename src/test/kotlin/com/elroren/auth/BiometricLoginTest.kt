/*
 * Runs the biometric path end to end on view models that share one AuthTestSupport preference. The
 * steps are: a password login that offers biometrics, FingerPrintViewModel storing a biometric
 * token, a logout, and a fresh LoginMainViewModel signing in with that token. The final checks
 * show that the biometric login restored a session and profile and replaced the stored biometric
 * token.
 */
package com.elroren.auth

import android.app.Application
import com.elroren.auth.biometric.FingerPrintViewModel
import com.elroren.auth.login.LoginMainViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** J10: enable biometric sign-in after a password login, then sign in with it after logging out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BiometricLoginTest {
    private val server = StubServer.start().useForApp()

    @After
    fun tearDown() = server.close()

    @Test
    fun enableThenLoginWithBiometrics() {
        val auth = AuthTestSupport(server)
        // Set before the login so the same device name reaches both createBiometricToken and
        // loginWithBiometric.
        auth.preference.deviceName = "pixel-1"
        auth.member("bea@example.com", "Secret123")
        val login = auth.make<LoginMainViewModel>()
        login.loginWithEmailPassword("bea@example.com", "Secret123", "pixel-1")
        auth.idleUntil(login) { login.navigateToEnableBioLiveData.value != null }

        // the prompt passed on FingerPrintFragment
        val finger = auth.make<FingerPrintViewModel>()
        finger.createBiometricToken(auth.preference.deviceName)
        auth.idleUntil(finger) { finger.navigateHomeLiveData.value != null }
        val firstBiometricToken = auth.preference.biometricToken
        assertTrue(firstBiometricToken.isNotEmpty())

        runBlocking { auth.app.repository.appLogout() }
        // Cleared by hand, so the later non-empty check can only pass if the biometric login
        // writes a new token.
        auth.preference.accessToken = ""
        // A new instance from make, so no LiveData value left by the first login can satisfy the
        // waits below.
        val again = auth.make<LoginMainViewModel>()
        again.checkBiometricEnable()
        auth.idleUntil(again) { again.isBiometricEnableLiveData.value != null }
        again.loginWithBiometric(auth.preference.deviceName, auth.preference.biometricToken)
        auth.idleUntil(again) { again.navigateToHomeLiveData.value != null }
        assertTrue(auth.preference.accessToken.isNotEmpty())
        assertNotEquals(firstBiometricToken, auth.preference.biometricToken)
        assertEquals("bea@example.com", auth.preference.userProfile?.userEmail)
    }
}
