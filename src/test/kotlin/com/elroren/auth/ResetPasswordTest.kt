/*
 * Drives the forgot-password journey end to end against a StubServer, from the forgot-password
 * screen's view model through the OTP screen's to the create-password one, then proves the outcome
 * by logging in directly through the repository. Each view model is built by AuthTestSupport, and
 * each step waits with idleUntil until the LiveData the next step reads has a value. The order
 * matters because the OTP view model is initialised with the arguments the first screen emitted,
 * and the submit request needs the reference id it fetched.
 */
package com.elroren.auth

import android.app.Application
import com.elroren.auth.create_password.CreatePasswordViewModel
import com.elroren.auth.forgot_password.ForgotPasswordMainViewModel
import com.elroren.auth.otp.VerifyOTPViewModel
import com.elroren.common.base.Result
import com.elroren.model.request.AppLoginWithEmailPasswordRequest
import com.elroren.model.request.SubmitOTPRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** J8: reset a forgotten password with a code sent to the e-mail address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResetPasswordTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own server, closed
     * again in tearDown.
     */
    private val server = StubServer.start().useForApp()

    @After
    fun tearDown() = server.close()

    @Test
    fun codeFromEmailLetsUserSetNewPassword() {
        val auth = AuthTestSupport(server)
        val email = "rita@example.com"
        auth.member(email, "Oldpass1")
        val forgot = auth.make<ForgotPasswordMainViewModel>()

        forgot.onEmailTabSelected()
        // Waiting on the LiveData rather than reading it at once lets idleUntil run the pending
        // work until the navigation arguments arrive.
        forgot.onContinueClick(email, null, "")
        auth.idleUntil(forgot) { forgot.navigateVerifyOTPLiveData.value != null }
        val args = forgot.navigateVerifyOTPLiveData.value!!
        assertEquals("FORGOT_PASSWORD" to "EMAIL", args.mode to args.type)

        val otp = auth.make<VerifyOTPViewModel>()
        otp.initWithType(args, "device-1")
        // The submit request at 48 carries this reference id, so reading it before it is filled
        // would send an empty one.
        auth.idleUntil(otp) { otp.getReferenceId().isNotEmpty() }
        otp.verifyOTP(args.mode, args.type)
        auth.idleUntil(otp) { otp.submitForgotPasswordWithEmailOTPLiveData.value != null }
        // The test types the code itself, taking the OTP the server holds for the address.
        otp.submitForgotPasswordWithEmailOTP(SubmitOTPRequest(server.otpFor(email), otp.getReferenceId()))
        auth.idleUntil(otp) { otp.navigateCreatePasswordLiveData.value != null }
        assertEquals("FORGOT_PASSWORD" to "EMAIL", otp.navigateCreatePasswordLiveData.value)

        val create = auth.make<CreatePasswordViewModel>()
        create.setAccountPassword("Newpass2")
        auth.idleUntil(create) { create.createPasswordSuccessLiveData.value != null }

        runBlocking {
            // The old password must now fail; the cast throws if it still succeeds, which also
            // fails the test.
            val old = auth.app.repository.appLoginWithEmailPassword(AppLoginWithEmailPasswordRequest(email, "Oldpass1", "d"))
            val new = auth.app.repository.appLoginWithEmailPassword(AppLoginWithEmailPasswordRequest(email, "Newpass2", "d"))
            assertEquals("PASSWORD_INCORRECT", (old as Result.Error).exception.message)
            assertTrue(new is Result.Success)
        }
    }
}
