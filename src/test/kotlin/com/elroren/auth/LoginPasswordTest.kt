package com.elroren.auth

import android.app.Application
import com.elroren.auth.login.LoginMainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * J3: log in with e-mail or mobile number and password (a first sign-in on a device with biometrics
 * offers to enable them); wrong passwords count down to a locked account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginPasswordTest {
    private val server = StubServer.start().useForApp()

    @After
    fun tearDown() = server.close()

    @Test
    fun emailAndMobileLoginSignInAndOfferBiometrics() {
        val auth = AuthTestSupport(server)
        auth.member("ann@example.com", "Secret123")
        auth.member("cat@example.com", "Secret456", mobile = "812345678")
        val vm = auth.make<LoginMainViewModel>()

        vm.loginWithEmailPassword("ann@example.com", "Secret123", "device-1")
        auth.idleUntil(vm) { vm.navigateToEnableBioLiveData.value != null }
        assertTrue(auth.preference.accessToken.isNotEmpty())
        assertEquals("ann@example.com", auth.preference.userProfile?.userEmail)

        // the number as typed, with its leading zero
        val mobileVm = auth.make<LoginMainViewModel>()
        mobileVm.onMobileNumberTabSelected()
        mobileVm.loginWithMobileNumberPassword("66", "0812345678", "Secret456", "device-1")
        auth.idleUntil(mobileVm) { mobileVm.navigateToEnableBioLiveData.value != null }
        assertEquals("cat@example.com", auth.preference.userProfile?.userEmail)
    }

    @Test
    fun wrongPasswordsCountDownThenLockTheAccount() {
        val auth = AuthTestSupport(server)
        auth.member("bob@example.com", "Secret123")
        val vm = auth.make<LoginMainViewModel>()

        vm.loginWithEmailPassword("bob@example.com", "wrong", "device-1")
        auth.idleUntil(vm) { vm.displayLoginErrorLiveData.value != null }
        assertEquals(4, vm.displayLoginErrorLiveData.value)

        repeat(4) {
            vm.displayLoginErrorLiveData.value = null
            vm.loginWithEmailPassword("bob@example.com", "wrong", "device-1")
            auth.idleUntil(vm) { vm.displayLoginErrorLiveData.value != null }
        }
        assertEquals(-1, vm.displayLoginErrorLiveData.value)
        assertTrue(vm.isLocked)

        // the right password is refused while the lock lasts
        vm.displayLoginErrorLiveData.value = null
        vm.loginWithEmailPassword("bob@example.com", "Secret123", "device-1")
        auth.idleUntil(vm) { vm.displayLoginErrorLiveData.value != null }
        assertEquals(-1, vm.displayLoginErrorLiveData.value)
        assertEquals("", auth.preference.accessToken)
    }
}
