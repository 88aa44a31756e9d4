package com.elroren

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.drawToBitmap
import com.elroren.taxi.FakeAndroidKeyStore
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * The README's start command, not a test (left out of the normal test run in pom.xml):
 *
 *     mvn -B test -Dtest=StartProgram
 *
 * Starts the stand-in backend from stubs/server, points the app's hosts at it (StubServer.useForApp), runs the launcher
 * activity under Robolectric, follows the screens it opens, prints the texts each one shows and writes a PNG of
 * each under target/ (start-1-*.png ...).
 */
class StartProgram {
    @Test
    fun start() {
        StubServer.start().use { server ->
            server.useForApp()
            println("[start] stand-in backend at ${server.url}")
            val missing = listOf(
                "com.elroren.SawasdeeApplication",
                "com.elroren.DaggerSawasdeeApplication_HiltComponents_SingletonC",
                LAUNCHER,
            ).firstOrNull { runCatching { Class.forName(it) }.isFailure }
            if (missing != null) {
                println("[start] the start stops here: $missing is not in the build yet")
                return
            }
            // Robolectric has no AndroidKeyStore, which CommonSharedPreference's encrypted preferences need
            FakeAndroidKeyStore.install()
            val result = JUnitCore().run(Screens::class.java)
            result.failures.forEach { println("[start] failed: ${it.trace}") }
        }
    }

    @RunWith(RobolectricTestRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    class Screens {
        private val out = File(System.getProperty("start.out") ?: "target")
        private var shot = 0

        @Test
        fun run() {
            @Suppress("UNCHECKED_CAST")
            var activityClass = Class.forName(LAUNCHER) as Class<out Activity>
            var intent: Intent? = null
            // Each screen runs until it starts the next one (or shows nothing new for 20 s).
            repeat(4) {
                val controller = Robolectric.buildActivity(activityClass, intent).setup()
                val activity = controller.get()
                val next = settle(activity)
                show(activity)
                if (next == null) return
                intent = next
                @Suppress("UNCHECKED_CAST")
                activityClass = Class.forName(next.component!!.className) as Class<out Activity>
            }
        }

        /** Lets the screen's work (network on real threads, animations on the main looper) run. */
        private fun settle(activity: Activity): Intent? {
            val looper = shadowOf(Looper.getMainLooper())
            val deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos()
            while (System.nanoTime() < deadline) {
                Thread.sleep(20)
                looper.idleFor(Duration.ofMillis(100))
                shadowOf(activity).nextStartedActivity?.let {
                    if (it.component != null) return it
                    // a system screen (permission request, browser ...): not one of the app's, so it stays here
                    println("[start] ${activity.javaClass.simpleName} asks the system for ${it.action}")
                }
                if (ShadowDialog.getLatestDialog()?.isShowing == true && System.nanoTime() > deadline - Duration.ofSeconds(15).toNanos()) break
            }
            return null
        }

        private fun show(activity: Activity) {
            val name = activity.javaClass.simpleName
            println("[start] screen ${++shot}: $name")
            texts(activity.window.decorView).forEach { println("    $it") }
            png(activity.window.decorView, "start-$shot-$name.png")
            val dialog: Dialog? = ShadowDialog.getLatestDialog()
            if (dialog?.isShowing == true) {
                println("[start] dialog over $name:")
                texts(dialog.window!!.decorView).forEach { println("    $it") }
                png(dialog.window!!.decorView, "start-$shot-$name-dialog.png")
            }
        }

        private fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        private fun png(view: View, file: String) {
            if (view.width == 0 || view.height == 0) return
            out.mkdirs()
            val target = File(out, file)
            target.outputStream().use { view.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("[start] picture: ${target.absolutePath}")
        }
    }

    companion object {
        const val LAUNCHER = "com.elroren.ui.splashscreen.SplashScreenActivity"
    }
}
