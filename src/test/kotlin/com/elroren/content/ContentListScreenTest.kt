package com.elroren.content

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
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
import java.time.Duration
import kotlin.math.pow

/** C1 on screen: a category's link opens its contents under the category's banner; a tap opens a content's page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class ContentListScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    // the banner's picture cannot be had: the screen keeps its placeholder under the white title and back icon
    private val server = StartSupport.server { it.replace("pages/img/cat1.png", "gone/cat1.png") }

    @After
    fun tearDown() = server.close()

    @Test
    fun aCategoryLinkListsItsContentsUnderAReadableHeaderAndATapOpensOne() {
        TaxiTestSupport(server).signUp("content@example.com")
        val host = RuntimeEnvironment.getApplication().getString(R.string.host_sawasdee)
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://$host/content_category?content_category_id=1")))
        shadowOf(link.get()).setIsTaskRoot(false)
        val intent = shadowOf(link.create().get()).nextStartedActivity

        ActivityScenario.launch<ContentActivity>(intent).use { scenario ->
            compose.waitUntil(20_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                compose.onAllNodes(hasText("Thai Kitchen")).fetchSemanticsNodes().isNotEmpty() &&
                    compose.onAllNodes(hasText("Shop & Dine")).fetchSemanticsNodes().isNotEmpty()
            }
            lateinit var screen: Activity
            scenario.onActivity { screen = it }
            val shot = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).drawToBitmap()
            // the placeholder beside the header (right edge, half way down the 16:9 banner) against white: luminance contrast
            val placeholder = shot.getPixel(shot.width - 4, shot.width * 9 / 32)
            fun lum(c: Int) = listOf(Color.red(c), Color.green(c), Color.blue(c)).map { it / 255.0 }
                .map { if (it <= 0.03928) it / 12.92 else ((it + 0.055) / 1.055).pow(2.4) }
                .let { 0.2126 * it[0] + 0.7152 * it[1] + 0.0722 * it[2] }
            val contrast = 1.05 / (lum(placeholder) + 0.05)
            assertTrue("white on ${Integer.toHexString(placeholder)}: $contrast", contrast >= 4.5)

            compose.onNodeWithText("Thai Kitchen").performClick()
            val opened = shadowOf(screen).nextStartedActivity
            assertEquals(AgentWebViewActivity::class.java.name, opened.component?.className)
            assertEquals("1001", opened.getStringExtra("gtt_content_id"))
        }
    }
}
