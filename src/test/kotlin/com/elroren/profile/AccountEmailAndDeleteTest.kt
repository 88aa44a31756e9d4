/*
 * Drives the change-email screen and the delete-account OTP flow under Robolectric against a
 * StubServer, with AuthTestSupport signing members up, building view models and idling until their
 * work settles. The first test loads translations through SettingViewModel so the localized
 * contact number exists before ChangeEmailScreen is composed, then checks the dial intent its
 * button starts. The second test takes the OTP arguments out of the same intent the app navigates
 * with, verifies with the code the server issued, and proves the old token no longer opens the
 * profile.
 */
package com.elroren.profile

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import com.elroren.auth.AuthTestSupport
import com.elroren.auth.otp.VerifyOTPViewModel
import com.elroren.common.base.Result
import com.elroren.common.navigation.NavigateActivity
import com.elroren.model.argument.VerifyOTPArgsModel
import com.elroren.model.request.SubmitOTPRequest
import com.elroren.profile.screen.change_email.ChangeEmailScreen
import com.elroren.profile.screen.change_email.ChangeEmailViewModel
import com.elroren.profile.screen.setting.SettingViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** J15 change-email info (call centre), J16 delete the account with an e-mailed OTP. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountEmailAndDeleteTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, which tearDown
     * closes.
     */
    private val server = StubServer.start().useForApp()
    private val auth = AuthTestSupport(server)

    @After
    fun tearDown() = server.close()

    @Test
    fun changeEmailScreenTellsTheCallCentreAndDialsIt() {
        auth.app.signUp("change@example.com")
        val settings = auth.make<SettingViewModel>()
        settings.fetchTranslate("en")
        // Waiting for this key means the translation fetch has finished, so the screen composed
        // below can read the number at once.
        auth.idleUntil(settings) { auth.localize.byKey("contact_request_phone") == "1722" }
        // Android guards ACTION_CALL with CALL_PHONE, so the permission is granted before the
        // button is tapped.
        shadowOf(auth.app.context).grantPermissions(Manifest.permission.CALL_PHONE)
        val vm = ChangeEmailViewModel(auth.localize, auth.preference)
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        host.setContent { ChangeEmailScreen(vm, rememberNavController()) }

        compose.onNodeWithText("Call: 1722").assertExists()
        compose.onNodeWithText("Contact us").performClick()
        // Robolectric records started activities instead of launching them; nextStartedActivity
        // hands back the one the click started.
        val call = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:1722", call.dataString)
        // a composition left attached keeps later Compose tests from ever getting idle
        host.findViewById<android.view.ViewGroup>(android.R.id.content).removeAllViews()
    }

    @Test
    fun deleteAccountWithTheEmailedOtp() {
        auth.app.signUp("leave@example.com")
        // Kept so that, once deletion clears it locally, it can be put back to ask the server
        // whether it still works.
        val token = auth.preference.accessToken
        val intent = NavigateActivity.Authentication.deleteAccountOTP(auth.app.context, "leave@example.com")
        // The String-only getParcelableExtra is deprecated on newer APIs; the result is forced
        // non-null so missing arguments fail here.
        @Suppress("DEPRECATION")
        val args = intent.getParcelableExtra<VerifyOTPArgsModel>("verifyOTPArgsModel")!!
        val otp = auth.make<VerifyOTPViewModel>()
        otp.initWithType(args, "device-1")
        // initWithType asks for the OTP, and the reference id it stores must go back with the code
        // in the submit request.
        auth.idleUntil(otp) { otp.getReferenceId().isNotEmpty() }

        otp.deleteAccountVerifyOTP(SubmitOTPRequest(server.otpFor("leave@example.com"), otp.getReferenceId()))
        auth.idleUntil(otp) { otp.navigateDeleteCompleteLiveData.value != null }
        // An empty token shows the app ended the session on its side.
        assertEquals("", auth.preference.accessToken)
        auth.preference.accessToken = token
        // With the old token restored, an error from the profile call shows the server no longer
        // accepts it.
        assertTrue(runBlocking { auth.app.repository.appGetProfile() } is Result.Error)
    }
}
