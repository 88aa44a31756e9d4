/*
 * Sets up the process once and restarts the app after a long idle spell. On creation it forces
 * light mode, creates a notification channel group and a channel, calls a device notification
 * check, initializes Firebase, and registers a process lifecycle observer. That observer shares
 * `backgroundStartTime` between its two branches. A pause records the time. The next resume
 * compares the elapsed minutes with a remote-config limit, then clears the time.
 */
package com.elroren

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.elroren.common.utils.DeviceUtility
import com.elroren.common.utils.RemoteConfigPreference
import com.google.firebase.Firebase
import com.google.firebase.initialize
import dagger.hilt.android.HiltAndroidApp
import java.time.Duration
import java.time.LocalDateTime
import javax.inject.Inject

@HiltAndroidApp
class SawasdeeApplication : Hilt_SawasdeeApplication() {
    /**
     * Observes the whole process, not one activity. ON_PAUSE stamps the time and ON_RESUME
     * consumes it, so a resume with no prior pause never restarts.
     */
    private val applicationLifecycleOwner = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (checkBackgroundTime()) {
                    restartApp()
                }
                // Cleared after each check so the next resume measures only the latest pause.
                backgroundStartTime = null
            }
            Lifecycle.Event.ON_PAUSE -> {
                backgroundStartTime = LocalDateTime.now()
            }
            else -> {}
        }
    }

    @Inject
    lateinit var remoteConfig: RemoteConfigPreference
    private var backgroundStartTime: LocalDateTime? = null

    /**
     * Read once, on the first resume that follows a pause, and then fixed for the life of the
     * process. A value that does not parse as an Int falls back to 30 minutes.
     */
    val timeCheckAppOnBackground: Int by lazy {
        remoteConfig.getByKey("app_idle").toIntOrNull() ?: 30
    }

    // Checks whether the app stayed in background too long, so it has to be restarted
    private fun checkBackgroundTime(): Boolean {
        val backgroundStartTime = backgroundStartTime ?: return false
        val currentDateTime = LocalDateTime.now()
        val differentMinute =
            Duration.between(backgroundStartTime, currentDateTime).toMinutes()
        // `toMinutes` truncates and the comparison is strict. With a limit of 30, an absence of 30
        // minutes 59 seconds gives 30, so there is no restart. An absence of 31 minutes restarts.
        return differentMinute > timeCheckAppOnBackground
    }


    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        initNotificationChannel(applicationContext)
        DeviceUtility.checkAllowNotificationService(applicationContext)
        Firebase.initialize(applicationContext)
        // Registered last, after channels and Firebase are ready.
        ProcessLifecycleOwner.get().lifecycle.addObserver(applicationLifecycleOwner)
    }


    private fun initNotificationChannel(context: Context) {
        val notificationChannelGroupId = "announcement"
        val notificationChannelGroup =
            NotificationChannelGroup(notificationChannelGroupId, "Announcement")

        val notificationChannelId = "default_channel_id"
        val notificationChannel = NotificationChannel(
            notificationChannelId, "Default Channel",
            NotificationManager.IMPORTANCE_HIGH
        )
        // The channel names its group by id, so the group is created first below.
        notificationChannel.group = notificationChannelGroupId

        val notificationManager = context.getSystemService(
            NOTIFICATION_SERVICE
        ) as NotificationManager

        notificationManager.createNotificationChannelGroup(notificationChannelGroup)
        notificationManager.createNotificationChannel(notificationChannel)
    }

    private fun restartApp() {
        val packageManager = packageManager
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        val componentName = intent!!.component
        // Starts the launch activity in a cleared task. `exit(0)` then ends this process, so the
        // app's state is rebuilt from `onCreate`.
        val mainIntent = Intent.makeRestartActivityTask(componentName)
        startActivity(mainIntent)
        Runtime.getRuntime().exit(0)
    }
}
