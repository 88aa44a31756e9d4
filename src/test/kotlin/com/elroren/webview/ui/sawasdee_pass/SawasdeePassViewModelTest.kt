/*
 * Signs a member up on the stub server and checks the pass login in two ways. The view model posts
 * a non-empty token to tokenLiveData for a member, and an empty one once the stored profile says
 * GUEST. The activity, opened with a pass URL, loads it into its web view. The test then sends
 * that request itself with OkHttp and the headers the screen gave, and the page must name the
 * member.
 */
package com.elroren.webview.ui.sawasdee_pass

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.elroren.SawasdeeApplication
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** V3: the pass web page opens with the member signed in by the pass login token; a non-member gets none. */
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
        // observeForever needs no lifecycle owner; the observer keeps the latest value in token.
        vm.tokenLiveData.observeForever { token = it }
        vm.appLoginSawasdeePass()
        // The call answers later, so the test idles until a value arrives.
        app.idleUntil { token != null }
        assertTrue(token!!.isNotEmpty())

        // Only the stored profile changes, and the same view model then gives an empty token, so
        // it reads the profile at call time.
        app.preference.userProfile = app.preference.userProfile!!.copy(userType = "GUEST")
        // The token is reset first so that the wait below does not pass on the old value; an empty
        // string is not null, so the guest case ends the wait too.
        token = null
        vm.appLoginSawasdeePass()
        app.idleUntil { token != null }
        assertEquals("", token)
    }

    private fun webViewIn(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webViewIn(g.getChildAt(it)) } }

    @Test
    @Config(application = SawasdeeApplication::class)
    fun passPageShowsTheMemberSignedIn() {
        val app = TaxiTestSupport(server)
        val member = app.signUp()
        val open = Intent(app.context, SawasdeePassActivity::class.java).putExtra("url", "${server.url}pages/pass")
        val activity = Robolectric.buildActivity(SawasdeePassActivity::class.java, open).setup().get()
        // Robolectric's WebView fetches nothing and only records the URL and headers given to
        // loadUrl, so the test waits for that record.
        app.idleUntil { webViewIn(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        // the page as the web view asks for it: the URL with the headers the screen gives it
        val web = shadowOf(webViewIn(activity.window.decorView)!!)
        // The request is rebuilt from that record; OkHttp sends it to the stub server, and use
        // closes the response once the body is read.
        val ask = Request.Builder().url(web.lastLoadedUrl).apply { web.lastAdditionalHttpHeaders.forEach { (k, v) -> header(k, v) } }.build()
        val page = OkHttpClient().newCall(ask).execute().use { it.body!!.string() }
        // member is what signUp returned; the page is the assertion's message, so a failure shows
        // it.
        assertTrue(page, page.contains("Signed in as $member"))
    }
}
