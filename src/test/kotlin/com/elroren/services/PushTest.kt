/*
 * Checks push handling end to end under Robolectric. HuaweiApiAvailability is forced to SUCCESS,
 * and after the splash starts, the member's backend profile must hold the token that HmsInstanceId
 * reports for the "HCM" scope. After that, messages handed to a Robolectric-built
 * HmsMessagingService must turn into notifications. Each notification's target activity is read
 * back from its content intent through the NotificationManager shadow. The availability result is
 * set on the class rather than on an instance, so tearDown has to put it back to SERVICE_MISSING.
 */
package com.elroren.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.elroren.StartSupport
import com.elroren.common.base.Result
import com.elroren.deeplink.DeepLinkActivity
import com.elroren.model.payload.ProfilePayload
import com.elroren.notification.NotificationActivity
import com.elroren.taxi.TaxiTestSupport
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.push.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J24: on a Huawei device the start uploads the push token to the backend, and a push message becomes a notification. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * A new server comes with each test instance. tearDown closes it after the test, whatever the
     * outcome.
     */
    private val server = StartSupport.server()

    @After
    fun tearDown() {
        HuaweiApiAvailability.result = ConnectionResult.SERVICE_MISSING
        server.close()
    }

    @Test
    fun startUploadsTheHmsTokenAndMessagesAreShown() {
        HuaweiApiAvailability.result = ConnectionResult.SUCCESS
        val member = TaxiTestSupport(server)
        member.signUp("push@example.com")

        val splash = StartSupport.launchSplash()
        // Each call fetches the profile again, so the polling below sees the value as it is now.
        // The cast throws if the call returns anything but Success, and that ends the wait with an
        // exception.
        fun uploaded() = (runBlocking { member.repository.appGetProfile() } as Result.Success<ProfilePayload>).data.notificationToken
        StartSupport.idleUntil { uploaded() != null }

        // The token read from HmsInstanceId here is compared with the one the start sent to the
        // backend.
        assertEquals(HmsInstanceId.getInstance(splash).getToken(splash.packageName, "HCM"), uploaded())

        val service = Robolectric.buildService(HmsMessagingService::class.java).create().get()
        // The data JSON is an empty object, so the message carries no link and is expected to open
        // NotificationActivity.
        service.onMessageReceived(RemoteMessage("{}", RemoteMessage.Notification("Gate change", "TG 102 boards at C4")))
        val notifications = shadowOf(splash.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // single() also asserts that exactly one notification has been posted so far.
        val shown = notifications.allNotifications.single()
        assertEquals("Gate change", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(NotificationActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component?.className)

        // a message that carries a link of the app opens it through DeepLinkActivity (it replaces the last one)
        service.onMessageReceived(RemoteMessage("{\"action_url\":\"sawasdee://flight_board\"}", RemoteMessage.Notification("Your flight", "Board now")))
        // savedIntent is the Intent that the PendingIntent was built from. Its component and data
        // show where a tap would go.
        val link = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(DeepLinkActivity::class.java.name, link.component?.className)
        assertEquals("sawasdee://flight_board", link.dataString)
    }
}
