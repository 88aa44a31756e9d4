/*
 * Runs the sign-in conflict through LoginMainViewModel against the stub backend. A repository
 * login on "phone-2" opens a second session, so the view model's login on "phone-1" must raise the
 * another-device sheet. Each test then picks one answer, revokeAnotherDevice or revokeCurrentUser.
 * It then uses appCheckAnotherDevice to see which session the backend still accepts. Each test
 * instance starts its own server, and the server is closed after the test.
 */
package com.elroren.auth

import android.app.Application
import com.elroren.auth.login.LoginMainViewModel
import com.elroren.common.base.Result
import com.elroren.model.request.AppCheckAnotherDeviceRequest
import com.elroren.model.request.AppLoginWithEmailPasswordRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** J9: signing in while the account is signed in on another device asks first, then signs that device out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnotherDeviceTest {
    private val server = StubServer.start().useForApp()

    @After
    fun tearDown() = server.close()

    @Test
    fun otherDeviceIsReportedThenSignedOut() {
        val auth = AuthTestSupport(server)
        auth.member("dan@example.com", "Secret123")
        // the same account signs in on another phone
        val otherPhone = runBlocking {
            // The phone-2 login happens before the view model's login, so that login meets an
            // existing session. The cast fails the test at once if this setup login is refused.
            auth.app.repository.appLoginWithEmailPassword(AppLoginWithEmailPasswordRequest("dan@example.com", "Secret123", "phone-2"))
        } as Result.Success
        val vm = auth.make<LoginMainViewModel>()

        vm.loginWithEmailPassword("dan@example.com", "Secret123", "phone-1")
        auth.idleUntil(vm) { vm.displayCheckAnotherDeviceBottomSheetLiveData.value != null }
        vm.revokeAnotherDevice()
        auth.idleUntil(vm) { vm.navigateToEnableBioLiveData.value != null || vm.navigateToHomeLiveData.value != null }

        // The phone-2 token must now be refused. The token the view model stored must report no
        // other device (status false).
        val otherToken = otherPhone.data.accessToken.orEmpty()
        val check = runBlocking { auth.app.repository.appCheckAnotherDevice(AppCheckAnotherDeviceRequest(otherToken)) }
        assertTrue(check is Result.Error)
        val mine = runBlocking { auth.app.repository.appCheckAnotherDevice(AppCheckAnotherDeviceRequest(auth.preference.accessToken)) }
        assertEquals(false, (mine as Result.Success).data.status)
    }

    @Test
    fun laterSignsThisLoginOut() {
        val auth = AuthTestSupport(server)
        auth.member("eve@example.com", "Secret123")
        runBlocking {
            auth.app.repository.appLoginWithEmailPassword(AppLoginWithEmailPasswordRequest("eve@example.com", "Secret123", "phone-2"))
        } as Result.Success
        val vm = auth.make<LoginMainViewModel>()

        vm.loginWithEmailPassword("eve@example.com", "Secret123", "phone-1")
        auth.idleUntil(vm) { vm.displayCheckAnotherDeviceBottomSheetLiveData.value != null }
        // Read before revokeCurrentUser so the poll below checks the token this login received,
        // whatever revoking does to the stored one.
        val mine = auth.preference.accessToken
        vm.revokeCurrentUser() // "Later"
        // Queries the backend on every pass. It settles only once the phone-1 token is refused,
        // showing that "Later" signs this login out rather than the other device.
        auth.idleUntil(vm) {
            runBlocking { auth.app.repository.appCheckAnotherDevice(AppCheckAnotherDeviceRequest(mine)) } is Result.Error
        }
    }
}
