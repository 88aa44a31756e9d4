/*
 * Robolectric test of the background flight reminder. With another app's activity on top,
 * StarterService is started and must schedule exactly one repeating alarm. Two flights, due in one
 * and two hours, are then saved as JSON strings in the getarr preferences. Firing the alarm must
 * post exactly one notification, for the flight due in an hour. Its text must name the flight's
 * type, number, cities, terminal and gate, and tapping it must open SlideMenuWithActivityGroup.
 */
package com.ELROREN.notification

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ELROREN.SlideMenuWithActivityGroup
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date

/** L2: the service's alarm wakes the receiver, which posts a reminder for a saved flight due in an hour. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FlightReminderTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    /**
     * Builds one saved flight as a JSON string. Its time is formatted in the default time zone as
     * yyyy-MM-dd HH:mm:ss, which drops the milliseconds.
     */
    private fun flight(no: String, at: Long) = JSONObject().apply {
        put("id", no); put("flight_no", no); put("final_datetime", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(at)))
        put("remark", "On Time"); put("airlinename", "Thai Airways"); put("airlinelogo", "null")
        put("fromcity", "Bangkok"); put("fromcode", "BKK"); put("tocode", "CNX"); put("tocity", "Chiang Mai")
        // terminal is JSON null, which the reminder text is expected to show as --.
        put("type", "departure"); put("terminal", JSONObject.NULL); put("gate", "D4")
    }.toString()

    @Test
    fun alarmPostsAReminderOnlyForTheFlightDueInAnHour() {
        // the app is in the background: another app's activity is on top
        shadowOf(ctx.getSystemService(ActivityManager::class.java)).setTasks(listOf(ActivityManager.RunningTaskInfo().apply {
            topActivity = ComponentName("com.other.app", "com.other.app.Main")
        }))
        Robolectric.buildService(StarterService::class.java).create().startCommand(0, 1)
        val alarm = shadowOf(ctx.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        // The alarm repeats every 1000 ms, so due flights are checked once a second.
        assertEquals(1000L, alarm.interval)

        // start at the beginning of a second, so that "an hour from now" stays within its one-second window
        while (System.currentTimeMillis() % 1000 > 300) Thread.sleep(20)
        // Example: a now of x.250 s is stored as x.000 s one hour later, so the saved time lies at
        // most 300 ms before the exact hour.
        val now = System.currentTimeMillis()
        ctx.getSharedPreferences("getarr", 0).edit().putStringSet("getarr",
            setOf(flight("TG102", now + 3600_000L), flight("FD300", now + 2 * 3600_000L))).commit()
        // Fires the alarm directly instead of waiting on the clock; the receiver then reads the
        // flights just stored.
        shadowOf(ctx.getSystemService(AlarmManager::class.java)).fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()

        val posted = shadowOf(ctx.getSystemService(NotificationManager::class.java)).allNotifications
        // Only TG102 qualifies; FD300, two hours away, must post nothing.
        assertEquals(1, posted.size)
        // android.text is the key of the notification's body text extra.
        val text = posted[0].extras.getCharSequence("android.text").toString()
        assertTrue(text, text.startsWith("You have departure flight code TG102 from Bangkok to Chiang Mai at Terminal -- Gate D4"))
        // The content intent's saved Intent is what a tap on the reminder would start.
        val open = shadowOf(posted[0].contentIntent).savedIntent
        assertEquals(SlideMenuWithActivityGroup::class.java.name, open.component!!.className)
    }
}
