package com.elroren.content

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.drawToBitmap
import androidx.test.core.app.ActivityScenario
import com.elroren.R
import com.elroren.StartSupport
import com.elroren.deeplink.DeepLinkActivity
import com.elroren.taxi.TaxiTestSupport
import com.elroren.theme.AppColor
import com.elroren.webview.ui.AgentWebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import kotlin.math.pow

/** C1 on screen: a category's link opens its contents under the category's banner (the white title reads on it); a tap opens a content's page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class ContentListScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    // category 1's banner picture cannot be had: the screen keeps its placeholder under the white title and back icon
    private val server = StartSupport.server { it.replace("pages/img/cat1.png", "gone/cat1.png") }

    @After
    fun tearDown() = server.close()

    /** Opens category [id]'s link as the program does and, once [shown] are on the screen, runs [check] on it. */
    private fun open(id: Int, vararg shown: String, check: (Activity) -> Unit) {
        TaxiTestSupport(server).signUp("content@example.com")
        val host = RuntimeEnvironment.getApplication().getString(R.string.host_sawasdee)
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://$host/content_category?content_category_id=$id")))
        shadowOf(link.get()).setIsTaskRoot(false)
        val intent = shadowOf(link.create().get()).nextStartedActivity

        ActivityScenario.launch<ContentActivity>(intent).use { scenario ->
            compose.waitUntil(20_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                shown.all { compose.onAllNodes(hasText(it)).fetchSemanticsNodes().isNotEmpty() }
            }
            lateinit var screen: Activity
            scenario.onActivity { screen = it }
            check(screen)
        }
    }

    private fun shot(screen: Activity) = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).drawToBitmap()

    /** White text on [c]: luminance contrast, at least 4.5 to read. */
    private fun assertWhiteReadsOn(c: Int) {
        fun lum(c: Int) = listOf(Color.red(c), Color.green(c), Color.blue(c)).map { it / 255.0 }
            .map { if (it <= 0.03928) it / 12.92 else ((it + 0.055) / 1.055).pow(2.4) }
            .let { 0.2126 * it[0] + 0.7152 * it[1] + 0.0722 * it[2] }
        val contrast = 1.05 / (lum(c) + 0.05)
        assertTrue("white on ${Integer.toHexString(c)}: $contrast", contrast >= 4.5)
    }

    @Test
    fun aCategoryLinkListsItsContentsUnderAReadableHeaderAndATapOpensOne() = open(1, "Thai Kitchen", "Shop & Dine") { screen ->
        // the placeholder beside the header (right edge, half way down the 16:9 banner)
        assertWhiteReadsOn(shot(screen).let { it.getPixel(it.width - 4, it.width * 9 / 32) })

        compose.onNodeWithText("Thai Kitchen").performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(AgentWebViewActivity::class.java.name, opened.component?.className)
        assertEquals("1001", opened.getStringExtra("gtt_content_id"))
    }

    @Test
    fun theTitleReadsOnTheLoadedBanner() = open(2, "Quiet Lounge", "Services") { screen ->
        // behind the title's line, right of its text: the placeholder's grey until the banner's picture has loaded
        val title = compose.onNodeWithText("Services").fetchSemanticsNode().boundsInRoot
        fun behind() = shot(screen).getPixel(title.right.toInt() - 4, title.center.y.toInt())
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            behind() != AppColor.neutralN1.toArgb()
        }
        File(System.getProperty("start.out") ?: "target", "content-list.png").outputStream()
            .use { shot(screen).compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertWhiteReadsOn(behind())
    }
}
