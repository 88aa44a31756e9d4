package com.elroren

import android.os.Looper
import com.elroren.taxi.FakeAndroidKeyStore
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
