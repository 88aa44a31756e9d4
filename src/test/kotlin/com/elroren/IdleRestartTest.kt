package com.elroren

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.ui.splashscreen.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.security.Permission
import java.time.LocalDateTime

/**
 * J25: back from the background after more than the remote config's app_idle minutes, the app restarts from its
 * launcher in a new process. The minutes in the background are set on the application (no 6-minute wait), and the
 * process end is caught so that the test JVM lives on.
 */
@RunWith(RobolectricTestRunner::class)
class IdleRestartTest {
    private val app = ApplicationProvider.getApplicationContext<SawasdeeApplication>()
    private val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
    private val observer = field("applicationLifecycleOwner").get(app) as LifecycleEventObserver

    @Test
    fun backAfterMoreThanAppIdleMinutesRestartsFromTheLauncher() {
        RemoteConfigPreference(app).remoteConfig = """{"app_idle":"5"}"""
        process.currentState = Lifecycle.State.RESUMED

        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        backgroundSince(LocalDateTime.now().minusMinutes(4))
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        assertNull(shadowOf(app).nextStartedActivity)

        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        backgroundSince(LocalDateTime.now().minusMinutes(6))
        val exit = try {
            System.setSecurityManager(ExitCatcher())
            observer.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_RESUME)
            null
        } catch (e: ExitCatcher.Exit) {
            e.status
        } finally {
            System.setSecurityManager(null)
            // this application is gone after the test; its observer must not restart a later test's process
            backgroundSince(null)
            process.removeObserver(observer)
        }

        assertEquals(0, exit)
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, restart.component?.className)
        assertTrue(restart.flags and android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    private fun backgroundSince(time: LocalDateTime?) = field("backgroundStartTime").set(app, time)

    private fun field(name: String) = SawasdeeApplication::class.java.getDeclaredField(name).apply { isAccessible = true }

    /** Lets everything through but the end of the process, which it turns into an exception. */
    @Suppress("DEPRECATION")
    private class ExitCatcher : SecurityManager() {
        class Exit(val status: Int) : SecurityException("exit($status)")

        override fun checkPermission(perm: Permission?) = Unit
        override fun checkPermission(perm: Permission?, context: Any?) = Unit
        override fun checkExit(status: Int) = throw Exit(status)
    }
}
