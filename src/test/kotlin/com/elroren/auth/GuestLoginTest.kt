package com.elroren.auth

import android.app.Application
import com.elroren.auth.guest_login.GuestLoginMainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** J7: use the app as a guest under a nickname. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuestLoginTest {
    private val server = StubServer.start().useForApp()

    @After
    fun tearDown() = server.close()

    @Test
    fun guestGetsAnAccountAndToken() {
        val auth = AuthTestSupport(server)
        val vm = auth.make<GuestLoginMainViewModel>()
        assertFalse(vm.isGuestNameFormat("two words"))
        assertTrue(vm.isGuestNameFormat("สมชาย99"))

        vm.callCreateGuestUser("Traveller7", "device-1")
        auth.idleUntil(vm) { vm.createGuestUserSuccessLiveData.value != null }

        assertEquals("Traveller7", auth.preference.guestUserName)
        assertTrue(auth.preference.guestAccountId.isNotEmpty())
        assertEquals(auth.preference.guestAccountId, auth.preference.userId)
        assertTrue(auth.preference.accessToken.isNotEmpty())
    }
}
