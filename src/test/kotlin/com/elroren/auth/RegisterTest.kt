/*
 * Follows registration through RegisterMainViewModel, VerifyOTPViewModel and
 * CreatePasswordViewModel, each made by AuthTestSupport on the same repository and preference. A
 * repository login from another device then shows that the new password works. A second test
 * checks the password rules and the e-mail checks without a screen. The third opens
 * AuthenticationActivity on its register route and reads the backend's reasons to create an
 * account, scrolling to reach the last one.
 */
package com.elroren.auth

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elroren.SawasdeeApplication
import com.elroren.ScreenSupport
import com.elroren.StartSupport
import com.elroren.auth.create_password.CreatePasswordViewModel
import com.elroren.auth.otp.VerifyOTPViewModel
import com.elroren.auth.register.main.RegisterMainViewModel
import com.elroren.common.base.Result
import com.elroren.common.button.CommonButtonView
import com.elroren.model.RegisterConsentApprove
import com.elroren.model.request.AppLoginWithEmailPasswordRequest
import com.elroren.model.request.AppRegisterVerifyOTPRequest
import com.elroren.model.request.ConsentApprove
import com.elroren.model.request.ConsentApproveRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** J6: register with a new e-mail address: address check, consents, the e-mail OTP, then a password; why create an account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegisterTest {
    private val server = StubServer.start().useForApp()

    @After
    fun tearDown() = server.close()

    @Test
    fun newAddressRegistersAndSetsPassword() {
        val auth = AuthTestSupport(server)
        val email = "nina@example.com"
        val register = auth.make<RegisterMainViewModel>()

        register.callCheckEmailExist(email)
        auth.idleUntil(register) { register.checkEmailExistLiveData.value != null }
        // false means the address is free, which registration needs.
        assertEquals(false, register.checkEmailExistLiveData.value)
        register.callFetchConsent()
        auth.idleUntil(register) { register.consentListLiveData.value != null }
        // Every consent the backend lists is accepted, keeping each type and version as listed.
        val consents = ConsentApproveRequest(register.consentListLiveData.value!!.map {
            ConsentApprove(it.consentType, it.consentVersion, true)
        })
        // The consents travel in the OTP arguments, and the verify step below maps them back into
        // RegisterConsentApprove entries.
        register.registerSendOTP(email, consents, "device-1")
        auth.idleUntil(register) { register.navigateOTPLiveData.value != null }
        val args = register.navigateOTPLiveData.value!!
        assertEquals("REGISTER" to "EMAIL", args.mode to args.type)

        // the OTP screen, as VerifyOTPFragment drives it
        val otp = auth.make<VerifyOTPViewModel>()
        otp.initWithType(args, "device-1")
        auth.idleUntil(otp) { otp.getReferenceId().isNotEmpty() }
        otp.verifyOTP(args.mode, args.type)
        auth.idleUntil(otp) { otp.registerVerifyOTPLiveData.value != null }
        // Sends the reference id, the backend's real code and the address from the arguments; a
        // null consent list in the arguments becomes null here.
        otp.registerVerifyOTP(AppRegisterVerifyOTPRequest(otp.getReferenceId(), server.otpFor(email), args.value, "device-1",
            args.consentApprove?.consentApprove?.map { RegisterConsentApprove(it.consentType, it.consentVersion, it.userConsentStatus) }))
        auth.idleUntil(otp) { otp.navigateCreatePasswordLiveData.value != null }
        // The create-password step is reached in REGISTER mode with an empty second value, and the
        // welcome-new-member flag is set.
        assertEquals("REGISTER" to "", otp.navigateCreatePasswordLiveData.value)
        assertTrue(auth.preference.isShowWelcomeNewMemberFirstTimeOnly)

        val create = auth.make<CreatePasswordViewModel>()
        // Welcome1 has 8 characters, a capital and a digit, so all three rules pass and the button
        // is enabled.
        create.validateConditions("Welcome1")
        assertEquals(CommonButtonView.ButtonState.ENABLE, create.isButtonEnableLiveData.value)
        create.setAccountPassword("Welcome1")
        auth.idleUntil(create) { create.createPasswordSuccessLiveData.value != null }

        // A fresh repository login with the new password on another device; success shows that
        // setAccountPassword stored it.
        val login = runBlocking {
            auth.app.repository.appLoginWithEmailPassword(AppLoginWithEmailPasswordRequest(email, "Welcome1", "device-2"))
        }
        assertTrue(login is Result.Success)
    }

    @Test
    fun passwordRulesAndTakenAddress() {
        val auth = AuthTestSupport(server)
        val create = auth.make<CreatePasswordViewModel>()
        // each rule on its own: length 8, one capital letter, one digit
        for ((password, rules) in listOf(
            "Short1" to listOf(false, true, true),
            "lowercase1" to listOf(true, false, true),
            "NoDigitsHere" to listOf(true, true, false),
        )) {
            // Each password breaks exactly one rule: Short1 has 6 characters, lowercase1 has no
            // capital and NoDigitsHere has no digit. The flags are in the order length, capital,
            // digit, and a single failure keeps the button disabled.
            create.validateConditions(password)
            assertEquals(password, rules, listOf(create.isLengthValidLiveData.value,
                create.isAtLeastOneCapitalLetterLiveData.value, create.isAtLeastOneNumericLiveData.value))
            assertEquals(CommonButtonView.ButtonState.DISABLE, create.isButtonEnableLiveData.value)
        }
        // Read right after the call without idling, so the format verdict has to be set before any
        // backend reply.
        create.setAccountPassword("lowercase1")
        assertEquals(false, create.isFormatPasswordLiveData.value)

        // Made after the password checks; it registers the address so the second existence check
        // reports it taken.
        auth.member("taken@example.com")
        val register = auth.make<RegisterMainViewModel>()
        register.callCheckEmailExist("not-an-address")
        auth.idleUntil(register) { register.emailFormatLiveData.value != null }
        assertFalse(register.emailFormatLiveData.value!!)
        register.callCheckEmailExist("taken@example.com")
        auth.idleUntil(register) { register.checkEmailExistLiveData.value != null }
        assertEquals(true, register.checkEmailExistLiveData.value)
    }

    /**
     * Collects text depth-first in child order. EditText counts as a TextView, and other leaf
     * views give nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    @Config(application = SawasdeeApplication::class, qualifiers = "w360dp-h780dp")
    fun whyCreateAnAccountListsTheBackendsReasons() {
        val auth = AuthTestSupport(server)
        val open = Intent(auth.app.context, AuthenticationActivity::class.java).putExtra("ROUTE", "REGISTER")
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java, open).setup().get()
        // Waits for a non-zero height rather than mere presence, so the reading-order check runs
        // on a laid-out screen.
        StartSupport.idleUntil { (activity.findViewById<View>(R.id.constraintLayoutCreatingAccount)?.height ?: 0) > 0 }
        // as a user reads and fills it: toolbar, title, e-mail, Continue, why create an account, the social row, log in
        ScreenSupport.assertReadingOrder(*listOf(R.id.viewTopToolBar, R.id.tvGuestLoginTitle, R.id.etEmail, R.id.btnContinue,
            R.id.constraintLayoutCreatingAccount, R.id.imvFacebookLogin, R.id.tvLogin).map { activity.findViewById<View>(it) }.toTypedArray())
        ScreenSupport.tap(activity.findViewById(R.id.tvCreatingAccount))
        StartSupport.idleUntil { "Members get gate and status changes of their flights" in texts(activity.window.decorView) }
        // the reasons stand one under the other: the last one is reached by scrolling
        activity.findViewById<RecyclerView>(R.id.recyclerViewCreatingAccount).scrollToPosition(2)
        StartSupport.idleUntil { "Book a taxi and follow the queue" in texts(activity.window.decorView) }
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.recyclerViewCreatingAccount).adapter?.itemCount)
    }
}
