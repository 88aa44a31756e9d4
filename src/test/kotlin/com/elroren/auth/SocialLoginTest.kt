/*
 * Checks social sign-in on LoginMainViewModel: a first Facebook login that registers a new account
 * and a Google login of an existing member. LoginManager.account and SignInClient.account are
 * static values the test sets before each login, and tearDown clears them so a later test starts
 * without an account. The Facebook path runs through a registered FacebookCallback that forwards
 * success and error to the view model as the login screen would. After each login the test waits
 * on the LiveData that marks the next step, and reads the stored profile from auth.preference.
 */
package com.elroren.auth

import android.app.Application
import com.elroren.auth.login.LoginMainViewModel
import com.elroren.model.request.ConsentApprove
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInCredential
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** J4: Facebook and Google sign-in through their stand-ins, handed to the login view model as the login screen does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SocialLoginTest {
    private val server = StubServer.start().useForApp()

    @After
    fun tearDown() {
        // These accounts outlive the test instance, so they are reset even when an assertion
        // failed.
        LoginManager.account = null
        SignInClient.account = null
        server.close()
    }

    @Test
    fun newFacebookUserAcceptsConsentsAndGoogleMemberSignsIn() {
        val auth = AuthTestSupport(server)
        val vm = auth.make<LoginMainViewModel>()

        // Facebook: a first sign-in registers the account, so the consents come first
        LoginManager.account = AccessToken("fb-token", "fb-42", "fay@example.com")
        val callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onCancel() {}
            override fun onError(error: FacebookException) = vm.onLoginFacebookError(error)
            override fun onSuccess(result: LoginResult) = vm.onLoginFacebookSuccess(result.accessToken)
        })
        // The login result reaches the view model only through the callback registered on the same
        // callbackManager.
        LoginManager.getInstance().logInWithReadPermissions(null, callbackManager, listOf("email"))
        auth.idleUntil(vm) { vm.consentListLiveData.value != null }
        // A first sign-in must be flagged as a registration and already hold an access token
        // before any consent is given.
        assertTrue(vm.isSocialRegister)
        assertTrue(auth.preference.accessToken.isNotEmpty())
        // Every consent in the offered list is accepted, whatever its type or version.
        vm.updateConsent(vm.consentListLiveData.value!!.map {
            ConsentApprove(it.consentType, it.consentVersion, true)
        })
        auth.idleUntil(vm) { vm.updateConsentSuccess.value != null }
        // The jump to the biometric prompt is only checked after the consent update has succeeded.
        vm.checkNavigateToHome()
        auth.idleUntil(vm) { vm.navigateToEnableBioLiveData.value != null }
        assertEquals("fay@example.com", auth.preference.userProfile?.userEmail)

        // Google: an existing member signs in with the account picked in One Tap
        auth.member("gus@example.com")
        SignInClient.account = SignInCredential("gus@example.com", "g-id-token")
        val credential = Identity.getSignInClient(auth.app.context).getSignInCredentialFromIntent(null)
        // A fresh view model keeps the Facebook run's isSocialRegister and LiveData values out of
        // the Google check.
        val googleVm = auth.make<LoginMainViewModel>()
        googleVm.onLoginGoogleSuccess(credential.googleIdToken!!, credential.id, credential.id)
        auth.idleUntil(googleVm) { googleVm.navigateToEnableBioLiveData.value != null }
        assertEquals(false, googleVm.isSocialRegister)
        // The stored profile now belongs to the Google member, replacing the Facebook user's.
        assertEquals("gus@example.com", auth.preference.userProfile?.userEmail)
    }

    @Test
    fun facebookAccountThatSharesNoEmailGetsTheHiddenEmailDialog() {
        val auth = AuthTestSupport(server)
        val vm = auth.make<LoginMainViewModel>()
        // The third AccessToken argument, the e-mail in the first test, is null here; the test
        // only waits for the hidden-email error to be posted.
        vm.onLoginFacebookSuccess(AccessToken("fb-token", "fb-7", null))
        auth.idleUntil(vm) { vm.displayErrorAccessEmailLiveData.value != null }
    }
}
