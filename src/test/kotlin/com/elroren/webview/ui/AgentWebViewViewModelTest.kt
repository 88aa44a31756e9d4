/*
 * Checks two parts of the in-app web view. The view model, given only the preferences, checks a
 * link with the stub server and starts an ACTION_VIEW intent typed application/pdf for a PDF, and
 * nothing for a page. The activity, opened with a title and a URL extra, holds a web view. Its
 * client sends a tel: link to the dialer, and its chrome client answers a file request with a
 * chooser for images.
 */
package com.elroren.webview.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.elroren.taxi.TaxiTestSupport
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.elroren.SawasdeeApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** V1: a link the in-app web view follows is handed to a PDF viewer when the server says it is a PDF, a page is not; tel: links and the file chooser. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgentWebViewViewModelTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server, which tearDown
     * closes.
     */
    private val server = StubServer.start().useForApp()

    @After
    fun tearDown() = server.close()

    @Test
    fun pdfLinkOpensThePdfViewerAndAPageDoesNot() {
        val app = TaxiTestSupport(server)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val vm = AgentWebViewViewModel(app.preference)

        vm.checkPdfAndLoadUrl(activity, "${server.url}pages/airport-guide.pdf")
        var started: Intent? = null
        // The check answers later, so the test idles until an intent appears and keeps it, since
        // nextStartedActivity removes it from the record.
        app.idleUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertEquals("application/pdf", started!!.type)
        assertEquals("${server.url}pages/airport-guide.pdf", started!!.dataString)

        vm.checkPdfAndLoadUrl(activity, "${server.url}pages/terms")
        // When no intent comes, there is nothing to wait for, so the test gives the check time: 20
        // rounds of idling and a 25 ms sleep, about 500 ms, before asserting that nothing started.
        repeat(20) { app.idleUntil { true }; Thread.sleep(25) }
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /**
     * Searches the view tree depth first and returns the first WebView found, or null if there is
     * none.
     */
    private fun webViewIn(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webViewIn(g.getChildAt(it)) } }

    @Test
    @Config(application = SawasdeeApplication::class)
    fun telLinksOpenTheDialerAndThePageCanAskForAnImageFile() {
        TaxiTestSupport(server)
        val open = Intent(org.robolectric.RuntimeEnvironment.getApplication(), AgentWebViewActivity::class.java)
            .putExtra("title", "Airport guide").putExtra("url", "${server.url}pages/terms")
        val activity = Robolectric.buildActivity(AgentWebViewActivity::class.java, open).setup().get()
        val webView = webViewIn(activity.window.decorView)!!

        // The request is a dynamic proxy: getUrl answers tel:1722, and every other method gives
        // null.
        val tel = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, m, _ ->
            if (m.name == "getUrl") Uri.parse("tel:1722") else null
        } as WebResourceRequest
        // true means the web view does not load the link itself; the dial intent is then taken
        // from the activity's record.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, tel))
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:1722", dial.action to dial.dataString)

        // The chooser params are null here; true tells the web view that the request is taken, and
        // the started intent wraps the GET_CONTENT request in EXTRA_INTENT.
        assertTrue(webView.webChromeClient!!.onShowFileChooser(webView, ValueCallback { }, null))
        // getParcelableExtra without a class argument is deprecated from API 33.
        @Suppress("DEPRECATION")
        val chooser = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", chooser.action to chooser.type)
    }
}
