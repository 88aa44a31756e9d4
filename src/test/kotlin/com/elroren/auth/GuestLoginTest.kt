package com.elroren.auth

import android.view.View
import android.widget.EditText
import com.elroren.ScreenSupport
import com.elroren.StartSupport
import com.elroren.common.R as CommonR
import com.elroren.home.ui.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J7: use the app as a guest under a nickname, from the launcher through onboarding's guest button. */
@RunWith(RobolectricTestRunner::class)
class GuestLoginTest {
    private val server = StartSupport.server()

    @After
    fun tearDown() = server.close()

    @Test
    fun aTapOnTheDisabledContinueDoesNotStopTheGuestGoingOn() {
        val auth = AuthTestSupport(server)
        val activity = ScreenSupport.onboarding()
        fun tap(id: Int) = ScreenSupport.tapButton(activity.findViewById(id))
        tap(R.id.buttonOnboardingUseAsGuest)
        StartSupport.idleUntil { activity.findViewById<View>(R.id.edtNickName)?.isShown == true }
        val name = activity.findViewById<View>(R.id.edtNickName).findViewById<EditText>(CommonR.id.edtMessage)

        fun startedHome() = generateSequence { shadowOf(activity).nextStartedActivity }.any { it.component?.className == HomeActivity::class.java.name }
        name.setText("")
        // a touch on the disabled button does nothing; a click that still reaches it (performClick) must not stop it for good
        activity.findViewById<View>(R.id.btnContinue).findViewById<View>(CommonR.id.linearLayoutCommonButton).performClick()
        assertFalse(startedHome())
        name.setText("Traveller7")
        tap(R.id.btnContinue)

        StartSupport.idleUntil { startedHome() }
        assertEquals("Traveller7", auth.preference.guestUserName)
        assertEquals(auth.preference.guestAccountId, auth.preference.userId)
        assertTrue(auth.preference.accessToken.isNotEmpty())
    }
}
