/*
 * Signs a user in with Google, then into a backend auth service, choosing the path by push type.
 * For HMS, the Google Sign-In intent is launched and the returned ID token signs in to AppGallery
 * Connect. Otherwise, One Tap supplies an intent sender whose result yields an ID token for
 * Firebase sign-in. login stores the listener and registers the matching result callback on the
 * given registry before starting the flow, because each flow launches through that launcher. Each
 * callback unregisters its launcher on the first result, so every login registers again, and both
 * paths report through IListener.
 */
package com.elroren.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.elroren.common.notification.PushType
import com.elroren.resource.R
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.huawei.agconnect.auth.AGConnectAuth
import com.huawei.agconnect.auth.GoogleAuthProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import com.google.firebase.auth.GoogleAuthProvider as FirebaseGoogleAuthProvider

class AuthGoogleUtility(private val context: Context) {
    interface IListener {
        fun onGoogleAuthSuccess(uid: String?, email: String)
        fun onGoogleAuthError(ex: Exception)
    }

    companion object {
        private const val REGIS_KEY_AUTH_GOOGLE_FCM = "REGIS_KEY_AUTH_GOOGLE_FCM"
        private const val REGIS_KEY_AUTH_GOOGLE_HMS = "REGIS_KEY_AUTH_GOOGLE_HMS"
    }

    /**
     * Created on first use from the constructor's context, and used both to begin One Tap and to
     * read the credential from its result.
     */
    private val oneTapClient: SignInClient by lazy {
        Identity.getSignInClient(context)
    }

    private val agcInstance: AGConnectAuth by lazy {
        AGConnectAuth.getInstance()
    }

    /**
     * Both launchers stay null when login gets a null registry, so the ?.launch calls start
     * nothing.
     */
    private var resultLauncherFcm: ActivityResultLauncher<IntentSenderRequest>? = null
    private var resultLauncherHms: ActivityResultLauncher<Intent>? = null
    private var listener: IListener? = null

    fun login(pushType: PushType?, activity: Activity, resultRegistry: ActivityResultRegistry?, listener: IListener? = null) {
        this.listener = listener

        // HMS devices go through Google Sign-In and AppGallery Connect, all others through One Tap and Firebase
        if (pushType != null) {
            when (pushType) {
                PushType.HMS -> {
                    registerResultGoogleHms(resultRegistry)
                    hmsGoogleLogin(activity)
                    return
                }
                else -> {
                }
            }
        }

        // Reached for a null push type and for every type other than HMS.
        registerResultGoogleFcm(resultRegistry)
        fcmGoogleLogin()
    }

    private fun fcmGoogleLogin() {
        val signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(context.resources.getString(R.string.google_web_client_id))
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .build()

        oneTapClient.beginSignIn(signInRequest)
            .addOnSuccessListener { result ->
                resultLauncherFcm?.launch(IntentSenderRequest.Builder(result.pendingIntent.intentSender).build())
            }
            .addOnFailureListener { e ->
                e.printStackTrace()
                // Unregisters here because the result callback, which would otherwise unregister,
                // will not run.
                resultLauncherFcm?.unregister()
                listener?.onGoogleAuthError(e)
            }
    }

    private fun hmsGoogleLogin(activity: Activity) {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.resources.getString(R.string.google_web_client_id))
            .requestProfile()
            .build()
        val service = GoogleSignIn.getClient(activity, options)
        // The chosen account comes back in the callback set up by registerResultGoogleHms.
        resultLauncherHms?.launch(service.signInIntent)
    }

    private fun registerResultGoogleFcm(resultRegistry: ActivityResultRegistry?) {
        resultLauncherFcm = resultRegistry?.register(
            REGIS_KEY_AUTH_GOOGLE_FCM,
            ActivityResultContracts.StartIntentSenderForResult()
        ) {
            // Unregistered on the first result, so this launcher serves a single launch.
            resultLauncherFcm?.unregister()
            // GlobalScope.launch without a dispatcher runs on Dispatchers.Default, so the listener
            // methods below are called off the main thread.
            GlobalScope.launch {
                try {
                    // Throws when the result holds no usable credential, and the catch block
                    // reports that exception.
                    val credential = oneTapClient.getSignInCredentialFromIntent(it.data)
                    val idToken = credential.googleIdToken
                    if (idToken != null) {
                        val firebaseCredential = FirebaseGoogleAuthProvider.getCredential(idToken, null)
                        val signInResult = Firebase.auth.signInWithCredential(firebaseCredential).await()
                        // uid is null if Firebase returns no user, and the email argument is the
                        // One Tap credential id.
                        listener?.onGoogleAuthSuccess(signInResult.user?.uid, credential.id)
                    } else {
                        // A credential without an ID token is reported as a bare Exception.
                        listener?.onGoogleAuthError(Exception())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener?.onGoogleAuthError(e)
                }
            }
        }
    }

    private fun registerResultGoogleHms(resultRegistry: ActivityResultRegistry?) {
        resultLauncherHms = resultRegistry?.register(REGIS_KEY_AUTH_GOOGLE_HMS, ActivityResultContracts.StartActivityForResult()) {
            resultLauncherHms?.unregister()
            GoogleSignIn.getSignedInAccountFromIntent(it.data)
                .addOnSuccessListener { account ->
                    val credential = GoogleAuthProvider.credentialWithToken(account.idToken)
                    agcInstance.signIn(credential).addOnSuccessListener { signInResult ->
                        val user = signInResult.user
                        listener?.apply { onGoogleAuthSuccess(user?.uid, user.email) }
                    }.addOnFailureListener { e ->
                        listener?.onGoogleAuthError(e)
                    }
                }
                .addOnFailureListener { e ->
                    e.printStackTrace()
                    listener?.onGoogleAuthError(e)
                }
        }
    }
}
