package com.elroren

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import com.elroren.auth.AuthenticationActivity
import com.elroren.taxi.FakeAndroidKeyStore
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** What the XML screens show and how a user touches them, for the screen tests. */
object ScreenSupport {
    /** The onboarding screen, opened as the program opens it: from the launcher, once the splash has loaded the settings. */
    fun onboarding(): AuthenticationActivity {
        FakeAndroidKeyStore.install()
        val splash = StartSupport.launchSplash()
        StartSupport.idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        StartSupport.idleUntil { auth.findViewById<View>(R.id.buttonOnboardingLogin)?.isShown == true }
        return auth
    }

    /** Taps the CommonButtonView [button] (its clickable body). */
    fun tapButton(button: View) = tap(button.findViewById(R.id.linearLayoutCommonButton))

    /** The non-empty texts of the shown, laid-out text views (not edit fields) under [root], with where each stands on screen. */
    fun shown(root: View): List<Pair<String, Rect>> {
        if (!root.isShown || root.width == 0 || root.height == 0) return emptyList()
        if (root is TextView && root !is EditText) {
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            return if (root.text.isNullOrBlank()) emptyList()
            else listOf(root.text.toString() to Rect(at[0], at[1], at[0] + root.width, at[1] + root.height))
        }
        return if (root is ViewGroup) (0 until root.childCount).flatMap { shown(root.getChildAt(it)) } else emptyList()
    }

    fun texts(root: View): List<String> = shown(root).map { it.first }

    /** The Compose nodes (merged, as a user sees them) of the activity's window and of its shown dialogs, in that order. */
    fun composeNodes(activity: Activity): List<SemanticsNode> {
        fun roots(v: View): List<ViewRootForTest> = listOfNotNull(v as? ViewRootForTest) + // and those inside its AndroidViews
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        val windows = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        return windows.flatMap { roots(it) }.flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    }

    /** Waits up to 20 s, stepping the main looper 50 ms at a time, until [node] matches a node of [compose]'s screens (or, [gone], none). */
    fun waitFor(compose: ComposeTestRule, node: SemanticsMatcher, gone: Boolean = false) = compose.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        compose.onAllNodes(node).fetchSemanticsNodes().isEmpty() == gone
    }

    /** The texts of a Compose node. */
    fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Fails when two texts shown under [root] lie on each other. */
    fun assertTextsApart(root: View) {
        val all = shown(root)
        for (i in all.indices) for (j in i + 1 until all.size)
            assertTrue("\"${all[i].first}\" lies on \"${all[j].first}\"", !Rect.intersects(all[i].second, all[j].second))
    }

    /** Fails unless [views] are shown at a usable size inside their window and stand top to bottom in this order. */
    fun assertReadingOrder(vararg views: View) {
        val bounds = views.map { v ->
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            assertTrue("$v is not shown at a usable size", v.isShown && v.width > 0 && v.height > 0 && at[1] + v.height <= v.rootView.height)
            at[1] to at[1] + v.height
        }
        for (i in 1 until views.size)
            assertTrue("${views[i]} does not stand below ${views[i - 1]}", bounds[i].first >= bounds[i - 1].second)
    }

    /** Touches the middle of [view] where it stands in its window, as a finger would: the view that takes the touch there gets it. */
    fun tap(view: View) {
        assertTrue("$view is not shown", view.isShown && view.width > 0 && view.height > 0)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(time, time, action, x, y, 0).also { view.rootView.dispatchTouchEvent(it) }.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
