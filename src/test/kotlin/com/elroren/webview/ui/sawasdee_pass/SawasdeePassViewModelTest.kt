package com.elroren.webview.ui.sawasdee_pass

import android.app.Application
import com.elroren.common.utils.Localize
import com.elroren.taxi.TaxiTestSupport
import com.elroren.usecase.web_view.AppLoginSawasdeePassUseCase
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** V3: the pass web page gets the member's pass login token; a non-member gets none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SawasdeePassViewModelTest {
    private val server = StubServer.start().useForApp()

    @After
    fun tearDown() = server.close()

    @Test
    fun memberGetsAPassTokenTheWebLoginAcceptsAndANonMemberNone() {
        val app = TaxiTestSupport(server)
        app.signUp()
        val vm = SawasdeePassViewModel(app.context, AppLoginSawasdeePassUseCase(app.repository), app.preference, Localize(app.preference))
        var token: String? = null
        vm.tokenLiveData.observeForever { token = it }
        vm.appLoginSawasdeePass()
        app.idleUntil { token != null }
        assertTrue(token!!.isNotEmpty())
        val page = OkHttpClient().newCall(Request.Builder().url("${server.url}pages/pass?token=$token").build()).execute().use { it.body!!.string() }
        assertTrue(page, page.contains("Signed in as"))

        app.preference.userProfile = app.preference.userProfile!!.copy(userType = "GUEST")
        token = null
        vm.appLoginSawasdeePass()
        app.idleUntil { token != null }
        assertEquals("", token)
    }
}
