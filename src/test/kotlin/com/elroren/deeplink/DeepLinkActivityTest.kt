/*
 * Checks how DeepLinkActivity routes https links on the app's host. openWhileRunning marks the
 * activity as not its task's root before create, which is when it decides; a root activity instead
 * hands the whole link to the splash screen. Each test signs a user up first, then reads the
 * activity Robolectric recorded as started, or null when the link opens nothing. The shared
 * StubServer is closed after each test.
 */
package com.elroren.deeplink

import android.content.Intent
import android.net.Uri
import com.elroren.R
import com.elroren.StartSupport
import com.elroren.flight.ui.flight.FlightActivity
import com.elroren.taxi.TaxiActivity
import com.elroren.taxi.TaxiTestSupport
import com.elroren.ui.splashscreen.SplashScreenActivity
import com.elroren.webview.ui.AgentWebViewActivity
import com.elroren.webview.ui.sawasdee_pass.SawasdeePassActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J23: a link opened from outside goes through DeepLinkActivity to DeepLinkManager, which opens its screen. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {
    private val server = StartSupport.server()

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun linkWhileTheAppRunsOpensItsScreenAndAColdLinkStartsAtTheSplash() {
        // Each test signs up its own address before opening links.
        TaxiTestSupport(server).signUp("deeplink@example.com")
        val activity = openWhileRunning("flight_board")

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(FlightActivity::class.java.name, opened.component?.className)
        // The flight board link reaches FlightActivity with the route extra FLIGHT_BOARD, and the
        // link activity finishes itself.
        assertEquals("FLIGHT_BOARD", opened.getStringExtra("route"))
        assertTrue(activity.isFinishing)

        // as the task's first screen it hands the link to the splash, which passes it on to home
        val cold = Robolectric.buildActivity(DeepLinkActivity::class.java, link("my_flight")).create().get()
        val splash = shadowOf(cold).nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, splash.component?.className)
        // The splash receives the full URL, not just the path.
        assertEquals("https://${cold.getString(R.string.host_sawasdee)}/my_flight", splash.getStringExtra("deeplink"))
    }

    @Test
    fun linkOpensInTheWebViewOnlyAPageOfTheAppsOwnHosts() {
        TaxiTestSupport(server).signUp("deeplink-web@example.com")
        // A url on an outside host opens nothing, for both the internal and the sawasdeepass
        // paths.
        assertNull(shadowOf(openWhileRunning("internal?url=https://outside.example/page")).nextStartedActivity)
        assertNull(shadowOf(openWhileRunning("sawasdeepass?url=https://outside.example/pass")).nextStartedActivity)

        // An address on the StubServer passes the host check and opens unchanged in
        // AgentWebViewActivity.
        val opened = shadowOf(openWhileRunning("internal?url=${server.url}pages/news")).nextStartedActivity
        assertEquals(AgentWebViewActivity::class.java.name, opened.component?.className)
        assertEquals("${server.url}pages/news", opened.getStringExtra("url"))
        val pass = shadowOf(openWhileRunning("sawasdeepass?url=${server.url}pages/pass")).nextStartedActivity
        assertEquals(SawasdeePassActivity::class.java.name, pass.component?.className)
    }

    @Test
    fun aTaxiLinkOpensTheTaxiScreenAndABareHostLinkOpensNothing() {
        TaxiTestSupport(server).signUp("deeplink-taxi@example.com")
        val taxi = shadowOf(openWhileRunning("aot_taxi")).nextStartedActivity
        assertEquals(TaxiActivity::class.java.name, taxi.component?.className)
        // An empty path, leaving only the host, starts no activity.
        assertNull(shadowOf(openWhileRunning("")).nextStartedActivity)
    }

    /** DeepLinkActivity opened with [path] while the app runs (not as its task's first screen). */
    private fun openWhileRunning(path: String) =
        Robolectric.buildActivity(DeepLinkActivity::class.java, link(path)).also { shadowOf(it.get()).setIsTaskRoot(false) }.create().get()

    /**
     * Links are built on host_sawasdee over https, the form DeepLinkActivity routes.
     */
    private fun link(path: String): Intent {
        val host = org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.host_sawasdee)
        return Intent(Intent.ACTION_VIEW, Uri.parse("https://$host/$path"))
    }
}
