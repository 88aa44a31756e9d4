/*
 * Exercises e-mail OTP login through LoginWithOtpViewModel and VerifyOTPViewModel against the stub
 * backend. openVerifyOtp requests the code from the login view model, hands its navigation
 * arguments to a new VerifyOTPViewModel and waits for a reference id. The tests then submit codes,
 * take the real code from server.otpFor, and move the server clock to expire it. The backend keeps
 * counts of wrong submissions and of sends, and the last test runs both up to their limits.
 */
package com.elroren.auth

import android.app.Application
import com.elroren.auth.login.LoginWithOtpViewModel
import com.elroren.auth.otp.VerifyOTPViewModel
import com.elroren.model.argument.VerifyOTPArgsModel
import com.elroren.model.request.AppSubmitLoginWithEmailOTPRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** J5: log in with a one-time code sent to the e-mail address; and the code's rules (wrong code, expiry, submit and send limits). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtpLoginTest {
    private val server = StubServer.start().useForApp()

    @After
    fun tearDown() = server.close()

    /**
     * Set by openVerifyOtp and reused by the last test's resends, so openVerifyOtp must run first
     * in any test that reads it.
     */
    private lateinit var args: VerifyOTPArgsModel

    /** The OTP screen opened from "log in with OTP" for [email], with its code requested. */
    private fun openVerifyOtp(auth: AuthTestSupport, email: String): Pair<VerifyOTPViewModel, String> {
        val login = auth.make<LoginWithOtpViewModel>()
        login.initWithType("EMAIL")
        login.loginWithEmailSendOTP(email)
        auth.idleUntil(login) { login.navigateVerifyOTPLiveData.value != null }
        args = login.navigateVerifyOTPLiveData.value!!
        assertEquals("LOGIN" to "EMAIL", args.mode to args.type)

        val otp = auth.make<VerifyOTPViewModel>()
        otp.initWithType(args, "device-1")
        // The reference id arrives from the backend after initWithType, so the returned pair holds
        // it only after this wait.
        auth.idleUntil(otp) { otp.getReferenceId().isNotEmpty() }
        return otp to otp.getReferenceId()
    }

    @Test
    fun emailOtpLoginSignsIn() {
        val auth = AuthTestSupport(server)
        auth.member("olga@example.com")
        val (otp, ref) = openVerifyOtp(auth, "olga@example.com")
        // the OTP screen takes over the code the login screen asked for: one e-mail, not two
        assertEquals(1, otp.otpPayloadLiveData.value?.countCurrent)

        otp.verifyOTP("LOGIN", "EMAIL")
        auth.idleUntil(otp) { otp.submitLoginWithEmailOTPLiveData.value != null }
        // The explicit submit follows verifyOTP as the screen makes it, carrying the backend's
        // real code and the reference id from openVerifyOtp.
        otp.submitLoginWithEmailOTP(AppSubmitLoginWithEmailOTPRequest(server.otpFor("olga@example.com"), ref, "device-1"))
        auth.idleUntil(otp) { otp.navigateBiometricLiveData.value != null }
        assertTrue(auth.preference.accessToken.isNotEmpty())
        assertEquals("olga@example.com", auth.preference.userProfile?.userEmail)
    }

    @Test
    fun wrongOrExpiredCodeIsRefused() {
        val auth = AuthTestSupport(server)
        auth.member("otto@example.com")
        val (otp, ref) = openVerifyOtp(auth, "otto@example.com")
        assertNotNull(otp.otpPayloadLiveData.value)

        // A code sure to differ from the real one: 000000, or 111111 when 000000 happens to be the
        // real code.
        otp.submitLoginWithEmailOTP(AppSubmitLoginWithEmailOTPRequest("000000".takeIf { it != server.otpFor("otto@example.com") } ?: "111111", ref, "device-1"))
        auth.idleUntil(otp) { otp.otpIncorrectLiveData.value != null }

        // Moves the backend clock on so that the correct code now counts as expired, and the test
        // checks that no token is stored.
        server.advanceClock(301_000)
        otp.submitLoginWithEmailOTP(AppSubmitLoginWithEmailOTPRequest(server.otpFor("otto@example.com"), ref, "device-1"))
        auth.idleUntil(otp) { otp.otpExpiredLiveData.value != null }
        assertEquals("", auth.preference.accessToken)
    }

    @Test
    fun aThirdWrongCodeAndASixthCodeInAnHourHitTheLimits() {
        val auth = AuthTestSupport(server)
        auth.member("oona@example.com")
        val (otp, ref) = openVerifyOtp(auth, "oona@example.com")
        val wrong = "000000".takeIf { it != server.otpFor("oona@example.com") } ?: "111111"
        // The first two wrong codes each report incorrect, with the LiveData cleared so every wait
        // sees a fresh reply. The third wrong code reports the maximum instead.
        repeat(2) {
            otp.otpIncorrectLiveData.value = null
            otp.submitLoginWithEmailOTP(AppSubmitLoginWithEmailOTPRequest(wrong, ref, "device-1"))
            auth.idleUntil(otp) { otp.otpIncorrectLiveData.value != null }
        }
        otp.submitLoginWithEmailOTP(AppSubmitLoginWithEmailOTPRequest(wrong, ref, "device-1"))
        auth.idleUntil(otp) { otp.otpMaximumLiveData.value != null }

        // "send again" on the screen: five codes an hour, then the wait is reported
        repeat(5) { otp.resendOTP(args, "device-1") }
        auth.idleUntil(otp) { otp.otpResentMaximumLiveData.value != null }
        val limit = otp.otpResentMaximumLiveData.value!!
        assertEquals(5 to 5, limit.countCurrent to limit.countLimit)
        assertTrue(limit.timeRemaining!! > 0)
    }
}
