/*
 * Receives Huawei Push Kit messages, shows each one as a local notification and saves refreshed
 * push tokens. onMessageReceived passes the notification part, the data map and the raw payload to
 * sendNotification. That method routes to DeepLinkActivity when action_url matches a deep link and
 * to NotificationActivity otherwise, then makes sure the channel exists and posts under a fixed
 * id. A foreground flag, updated by a process lifecycle observer between onCreate and onDestroy,
 * decides whether the intent carries task flags.
 */
package com.elroren.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner

import com.elroren.R
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.DeepLinkManager
import com.elroren.deeplink.DeepLinkActivity
import com.elroren.notification.NotificationActivity
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class HmsMessagingService : Hilt_HmsMessagingService() {

    companion object {
        private const val TAG = "HmsMessagingService"
        /**
         * These match FirebaseCloudMessagingService's channel constants, so both services share
         * one channel, and whichever service creates it first fixes its settings.
         */
        const val CHANNEL_ID = "default_channel_id" // Define a constant for your channel ID
        const val CHANNEL_NAME = "Default Channel" // Define a human-readable name for your channel
        const val CHANNEL_DESC = "Default Notification Channel" // Define a description for your channel
    }

    @Inject
    lateinit var commonSharedPreference: CommonSharedPreference

    @Inject
    lateinit var deepLinkManager: DeepLinkManager

    private var isAppInForeground = false // Track if the app is in the foreground

    /**
     * Follows the app's process lifecycle, not this service's own: ON_START when the app becomes
     * visible, ON_STOP when it leaves.
     */
    private var lifecycleEventObserver: LifecycleEventObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> isAppInForeground = true
            Lifecycle.Event.ON_STOP -> isAppInForeground = false
            else -> {}
        }
    }

    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleEventObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleEventObserver)
    }

    /**
     * HMS may pass a null token, which is stored as an empty string; nothing is stored while no
     * access token is saved.
     */
    override fun onNewToken(token: String?) {
        if (commonSharedPreference.getAccessToken().isNotEmpty()) {
            commonSharedPreference.notificationToken = token ?: ""
        }
    }

    /**
     * A null message is dropped, so no notification appears for it.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        if (remoteMessage != null) {
            val notification = remoteMessage.notification
            // dataOfMap is the data payload as a key-value map used for routing; data is the same
            // payload as a raw string and is only logged.
            val dataOfMap = remoteMessage.dataOfMap
            sendNotification(notification, dataOfMap, remoteMessage.data)
        }
    }

    private fun sendNotification(notification: RemoteMessage.Notification?, dataOfMap: MutableMap<String, String>, payload: String?) {
        Log.d(TAG, "DataOfMap: $dataOfMap")
        Log.d(TAG, "Payload: $payload")

        val deepLink: Uri = Uri.parse(dataOfMap["action_url"] ?: "")
        val intent = when {
            deepLinkManager.matchesUrlDeeplink(deepLink) -> {
                Intent(this, DeepLinkActivity::class.java).apply {
                    data = deepLink
                    // Task flags are set only while the app is visible; in the background the
                    // intent has no flags.
                    if (isAppInForeground) flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            }

            else -> {
                Intent(this, NotificationActivity::class.java).apply {
                    if (isAppInForeground) flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            }
        }

        // FLAG_IMMUTABLE is required from Android 12; with FLAG_UPDATE_CURRENT, a matching pending
        // intent takes this one's extras.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val notificationChannel = createNotificationChannel()
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notificationBuilder = createNotification(notification, pendingIntent)

        notificationManager.createNotificationChannel(notificationChannel)
        // Because the id is fixed, a new push replaces the notification on screen rather than
        // adding another.
        notificationManager.notify(0, notificationBuilder.build())
    }

    private fun createNotificationChannel(): NotificationChannel {
        return NotificationChannel(HmsMessagingService.CHANNEL_ID, HmsMessagingService.CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH).apply {
            description = HmsMessagingService.CHANNEL_DESC
            setShowBadge(false)
            canShowBadge()
            enableLights(true)
            lightColor = Color.RED
            enableVibration(true)
            // The delay comes first, then on and off alternate: 200 ms on, 300 off, 400 on, then a
            // 500 ms pause.
            vibrationPattern = longArrayOf(100, 200, 300, 400, 500)
        }
    }

    private fun createNotification(notification: RemoteMessage.Notification?, pendingIntent: PendingIntent): NotificationCompat.Builder {
        val soundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        return NotificationCompat.Builder(this, CHANNEL_ID).apply {
            setContentTitle(notification?.title)
            setContentText(notification?.body)
            setAutoCancel(true)
            setSound(soundUri)
            priority = NotificationManager.IMPORTANCE_HIGH
            setContentIntent(pendingIntent)
            setSmallIcon(R.mipmap.ic_launcher_round)
            setLights(Color.RED, 1000, 300)
            // Where channels are used, the channel's vibration and light settings decide the
            // outcome over these builder defaults.
            setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        }
    }
}
