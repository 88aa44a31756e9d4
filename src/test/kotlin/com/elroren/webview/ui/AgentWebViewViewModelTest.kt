package com.elroren.webview.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.elroren.taxi.TaxiTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** V1: a link the in-app web view follows is handed to a PDF viewer when the server says it is a PDF; a page is not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgentWebViewViewModelTest {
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
        app.idleUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertEquals("application/pdf", started!!.type)
        assertEquals("${server.url}pages/airport-guide.pdf", started!!.dataString)

        vm.checkPdfAndLoadUrl(activity, "${server.url}pages/terms")
        repeat(20) { app.idleUntil { true }; Thread.sleep(25) }
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
