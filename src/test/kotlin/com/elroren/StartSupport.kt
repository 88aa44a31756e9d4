package com.elroren

import android.os.Looper
import android.view.View
import com.elroren.ui.splashscreen.SplashScreenActivity
import com.elroren.taxi.FakeAndroidKeyStore
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File
import java.time.Duration

/** The start's tests: the stand-in backend for the real application class, and a wait on the main looper. */
object StartSupport {
    /** Starts the stand-in backend (its seed changed by [seed], if given) and points the app at it. */
    fun server(seed: ((String) -> String)? = null): StubServer {
        FakeAndroidKeyStore.install()
        if (seed == null) return StubServer.start().useForApp()
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit() }
        file.writeText(seed(File("stubs/server/seed.json").readText()))
        System.setProperty("stub.server.seed", file.path)
        try {
            return StubServer.start().useForApp()
        } finally {
            System.clearProperty("stub.server.seed")
        }
    }

    /**
     * Opens the launcher. Robolectric's legacy graphics never tell the views that their window is shown, and the
     * splash's Lottie animation (whose end moves the splash on) waits for that: the test tells it.
     */
    fun launchSplash(): SplashScreenActivity =
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get().also {
            it.findViewById<View>(R.id.lottie).onVisibilityAggregated(true)
        }

    /** Runs the main looper (animations, posted results) while the app's own threads work, until [done] or 20 s. */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (!done()) {
            check(System.nanoTime() < deadline) { "did not settle in 20 s" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }
}
