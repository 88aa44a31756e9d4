/*
 * Drives the splash screen against a StubServer from StartSupport, whose seed text a test can edit
 * before it is served, and waits with idleUntil for the screen's asynchronous work. The first test
 * checks a first start: the authentication screen opens, and the remote config and translations
 * are stored. Two tests narrow the active versions, so the force-update dialog appears and nothing
 * starts, also after the activity is recreated. The last signs a member up and raises the latest
 * version to get the soft update. It then dismisses that update and the consents and expects home,
 * and expects a second start to reach home with no prompt.
 */
package com.elroren.ui.splashscreen

import androidx.test.core.app.ApplicationProvider
import com.elroren.R
import com.elroren.SawasdeeApplication
import com.elroren.StartSupport
import com.elroren.auth.AuthenticationActivity
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.shared.bottomsheet.ForceUpdateDialog
import com.elroren.shared.bottomsheet.consent.ConsentManageDialog
import com.elroren.common.bottom_sheet.AlertBottomSheetDialog
import com.elroren.home.ui.home.HomeActivity
import com.elroren.taxi.TaxiTestSupport
import androidx.fragment.app.DialogFragment
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** J1: the splash loads languages, translations and remote config from the backend, checks the version, then goes on. */
@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {
    /**
     * Each test starts its own server, so this is set inside the test; tearDown closes it, and the
     * null check covers a test that failed before starting one.
     */
    private var server: StubServer? = null

    @After
    fun tearDown() {
        server?.close()
    }

    @Test
    fun firstStartLoadsSettingsThenOpensOnboarding() {
        server = StartSupport.server()
        val splash = StartSupport.launchSplash()

        // peekNextStartedActivity only looks, which leaves the intent for the nextStartedActivity
        // call in the assertion below; that call takes it.
        StartSupport.idleUntil { shadowOf(splash).peekNextStartedActivity() != null }

        assertEquals(AuthenticationActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        val app = ApplicationProvider.getApplicationContext<SawasdeeApplication>()
        // Both checks read what the splash stored from the backend: the remote config through the
        // preferences, and the text through the view model's Localize.
        assertEquals("30", RemoteConfigPreference(app).getByKey("app_idle"))
        assertEquals("Log in", splash.viewModel.localize.byKey("button_login"))
    }

    @Test
    fun versionNoLongerActiveShowsForceUpdateAndGoesNowhere() {
        // The edit leaves 5.5.0 as the only active version, and every other seed value is
        // unchanged. The search string must match the seed text exactly, or replace changes
        // nothing and no dialog appears.
        server = StartSupport.server { it.replace("\"androidActiveVersion\": [\"5.3.0\", \"5.4.0\"]", "\"androidActiveVersion\": [\"5.5.0\"]") }
        val splash = StartSupport.launchSplash()

        StartSupport.idleUntil { splash.supportFragmentManager.findFragmentByTag(ForceUpdateDialog::class.java.simpleName) != null }

        // Nothing may start while the force update is shown.
        assertNull(shadowOf(splash).nextStartedActivity)
        // the texts come with a seed the test changed: the close button shows its text, not its key "button_close_app"
        val dialog = splash.supportFragmentManager.findFragmentByTag(ForceUpdateDialog::class.java.simpleName)!!
        // The fragment is found as soon as it is added, but its view is made later, so the test
        // waits again before reading the button.
        StartSupport.idleUntil { dialog.view != null }
        val close = dialog.requireView().findViewById<View>(com.elroren.common.R.id.btnNegative)
        assertEquals("Close app", close.findViewById<TextView>(com.elroren.common.R.id.textViewCommonButtonText).text.toString())
    }

    @Test
    fun theForceUpdateIsShownAgainWhenTheScreenIsRecreated() {
        server = StartSupport.server { it.replace("\"androidActiveVersion\": [\"5.3.0\", \"5.4.0\"]", "\"androidActiveVersion\": [\"5.5.0\"]") }
        // launchSplash gives only the activity; the controller is kept here so that the same
        // screen can be recreated.
        val controller = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // The animation view is reported visible by hand; the recreated activity has a new view,
        // so the call is repeated on it after recreate.
        controller.get().findViewById<View>(R.id.lottie).onVisibilityAggregated(true)
        val tag = ForceUpdateDialog::class.java.simpleName
        StartSupport.idleUntil { controller.get().supportFragmentManager.findFragmentByTag(tag) != null }

        // a rotation while the dialog is shown: the system re-creates the dialog along with the screen
        controller.recreate()
        // recreate replaces the instance, so get() now returns the new activity, and the earlier
        // reference is not used again.
        val splash = controller.get()
        splash.findViewById<View>(R.id.lottie).onVisibilityAggregated(true)
        StartSupport.idleUntil { (splash.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.view != null }

        assertNull(shadowOf(splash).nextStartedActivity)
        // Exactly one dialog is expected: the one the system restored, with no second copy added
        // by the new activity.
        assertEquals(1, splash.supportFragmentManager.fragments.filterIsInstance<ForceUpdateDialog>().size)
        val close = splash.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<View>(com.elroren.common.R.id.btnNegative)
        assertEquals("Close app", close.findViewById<TextView>(com.elroren.common.R.id.textViewCommonButtonText).text.toString())
    }

    /** Taps the CommonButtonView [id] of the dialog fragment shown under [tag] once it is there. */
    private fun tap(splash: SplashScreenActivity, tag: String?, id: Int) {
        // The dialog is looked up again on each call, since the fragment can change between the
        // wait and the tap; a null tag finds no fragment, so the wait would not end.
        fun dialog() = splash.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
        StartSupport.idleUntil { dialog()?.view != null }
        dialog()!!.requireView().findViewById<View>(id).findViewById<View>(com.elroren.common.R.id.linearLayoutCommonButton).performClick()
    }

    @Test
    fun memberSeesTheSoftUpdateOnceADayThenAcceptsTheConsentsAndGoesHome() {
        // Only the latest version is raised to 5.5.0, and the installed version stays active, so
        // the splash offers the optional update instead of forcing it.
        server = StartSupport.server { it.replace("\"androidLatestVersion\": \"5.4.0\"", "\"androidLatestVersion\": \"5.5.0\"") }
        // Signing up first makes this a member's start, which leads through the consent dialog to
        // home.
        TaxiTestSupport(server!!).signUp("splash@example.com")
        val splash = StartSupport.launchSplash()

        tap(splash, AlertBottomSheetDialog::class.java.simpleName, com.elroren.common.R.id.btnNegative) // "later"
        tap(splash, ConsentManageDialog::class.simpleName, com.elroren.common.R.id.btnSave)
        StartSupport.idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)

        // the same day, with the consents accepted, the next start goes home without asking
        val again = StartSupport.launchSplash()
        StartSupport.idleUntil { shadowOf(again).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
        // The soft update is shown at most once a day, so the second start must not show it.
        assertNull(again.supportFragmentManager.findFragmentByTag(AlertBottomSheetDialog::class.java.simpleName))
    }
}
