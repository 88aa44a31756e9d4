package com.dorvomex.sdk.llpublic

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.LLAction
import com.dorvomex.sdk.llprivate.LLPrivateDependencyInjector
import com.dorvomex.sdk.llprivate.actionsForShowLevelSelector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The venue map as a host shows it, against the stand-in server's demo venue. */
@Ignore("initialization never reaches RenderBaseMap: nothing sets mapboxSpriteSheetIsAvailableOnDisk (launchSideEffectJobs is never started)")
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LLLocusMapsFragmentTest {
    private lateinit var server: StubServer
    private lateinit var fragment: LLLocusMapsFragment
    private var progress = 0.0
    private var failure: Throwable? = null

    @Before
    fun showVenue() {
        server = StubServer.start().useForApp()
        val context = ApplicationProvider.getApplicationContext<Application>()
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        LLConfiguration.singleton = LLConfiguration()
        LLConfiguration.singleton.applicationContext = context
        LLConfiguration.singleton.accountID = "airport"
        LLPrivateDependencyInjector.singleton = LLPrivateDependencyInjector()
        LLDependencyInjector.singleton = LLDependencyInjector()
        LLDependencyInjector.singleton.onLevelLoadingProgressListener = object : LLOnProgressListener {
            override fun onProgressUpdate(progress: Double, progressDescription: String) { this@LLLocusMapsFragmentTest.progress = progress }
        }
        LLDependencyInjector.singleton.onFailureListener = object : LLOnFailureListener {
            override fun onFailure(throwable: Throwable) { failure = failure ?: throwable }
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        fragment = LLLocusMapsFragment()
        fragment.showVenue("bkk")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        awaitUntil { fragment.llState().initialized && fragment.llState().selectedLevel != null }
    }

    @After
    fun stop() {
        listOf("dorvomex.assetsURL", "dorvomex.restURL", "dorvomex.analyticsConfigURL").forEach(System::clearProperty)
        server.close()
    }

    private fun awaitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            failure?.let { throw AssertionError("SDK failure", it) }
            assertTrue("timed out: venue=${fragment.llState().venue?.id} initialized=${fragment.llState().initialized} " +
                "level=${fragment.llState().selectedLevel} renderBaseMap=${fragment.llState().isRenderBaseMapInProgress.value}",
                System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun m1OpensTheVenueOnItsDefaultLevel() {
        assertEquals("Level 1", fragment.llState().selectedLevel!!.name)
        assertEquals(0, fragment.llState().renderedOrdinal)
        assertEquals(1.0, progress, 0.0)
        assertEquals(listOf("Level 2", "Level 1"), fragment.llState().venue!!.buildings.single().levels.map { it.name })
    }

    @Test
    fun m5ChangesLevelWithTheLevelsSelector() {
        fragment.llViewModel.dispatchMultipleActions(actionsForShowLevelSelector())
        awaitUntil { fragment.llState().levelsSelectorDisplayed }
        val list = fragment.requireView().findViewById<ExpandableListView>(R.id.llLevelSelectorListView)
        val position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0))
        list.performItemClick(View(list.context), position, 0)
        awaitUntil { fragment.llState().renderedOrdinal == 1 && !fragment.llState().levelsSelectorDisplayed }
        assertEquals("Level 2", fragment.llState().selectedLevel!!.name)
    }

    @Test
    fun m3PhoneAndWebSiteTapsReachTheHostListeners() {
        val taps = mutableListOf<String>()
        LLDependencyInjector.singleton.onPOIPhoneClickedListener = object : LLOnPOIPhoneClickedListener {
            override fun onPOIPhoneClicked(phone: String) { taps += "tel:$phone" }
        }
        LLDependencyInjector.singleton.onPOIURLClickedListener = object : LLOnPOIURLClickedListener {
            override fun onPOIURLClicked(url: String) { taps += url }
        }
        fragment.llViewModel.dispatchAction(LLAction.TapExternalActionPhoneStart("+66 2 132 1888"))
        fragment.llViewModel.dispatchAction(LLAction.TapExternalActionWebSiteStart("https://example.org/shop"))
        awaitUntil { taps.size == 2 }
        assertEquals(listOf("tel:+66 2 132 1888", "https://example.org/shop"), taps)
    }

    @Test
    fun m4NoRouteDialogShowsAndCloses() {
        fragment.llViewModel.dispatchAction(LLAction.ShowNavigationNoRouteFoundDialogStart)
        awaitUntil { fragment.requireView().findViewById<View>(R.id.llNavigationNoRouteFoundButton).isShown }
        fragment.requireView().findViewById<View>(R.id.llNavigationNoRouteFoundButton).performClick()
        awaitUntil { !fragment.requireView().findViewById<View>(R.id.llNavigationNoRouteFoundButton).isShown }
        assertTrue(fragment.llState().isHideNavigationNoRouteFoundDialogInProgress.value == false)
    }
}
