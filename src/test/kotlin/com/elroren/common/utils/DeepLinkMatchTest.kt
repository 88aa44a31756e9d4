/*
 * Checks DeepLinkManager.matchesUrlDeeplink against the app's own scheme and hosts, taken from the
 * same string resources the manager is built with, so the test follows whatever those resources
 * hold.
 */
package com.elroren.common.utils

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.elroren.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkMatchTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val preference = CommonSharedPreference(context)
    private val manager = DeepLinkManager(
        context.getString(R.string.deeplink_sawasdee),
        context.getString(R.string.host_sawasdee),
        context.getString(R.string.host_airport_thai),
        preference,
        RemoteConfigPreference(context),
        Localize(preference)
    )

    @Test
    fun appSchemeAndUniversalHostsMatchOthersDoNot() {
        val scheme = context.getString(R.string.deeplink_sawasdee)
        val host = context.getString(R.string.host_sawasdee)
        val airport = context.getString(R.string.host_airport_thai)
        // The custom scheme matches whatever its host and query.
        assertTrue(manager.matchesUrlDeeplink(Uri.parse("$scheme://external?url=https://a.b")))
        assertTrue(manager.matchesUrlDeeplink(Uri.parse("https://$host/flight_board")))
        assertTrue(manager.matchesUrlDeeplink(Uri.parse("https://$airport/taxi")))
        // The same host over plain http does not match; only https counts for web links.
        assertFalse(manager.matchesUrlDeeplink(Uri.parse("http://$host/flight_board")))
        // An https link on a host outside the two configured ones is rejected.
        assertFalse(manager.matchesUrlDeeplink(Uri.parse("https://other.example/flight_board")))
    }
}
