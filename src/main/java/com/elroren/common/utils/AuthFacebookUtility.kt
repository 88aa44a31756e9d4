/*
 * Runs a Facebook login from a fragment with the email permission and, on success, sends a Graph
 * request for the user's id and email, passing them to an IListener. login stores the listener and
 * registers a new callback manager before starting the login. The success path continues in
 * onLoginSuccess, whose asynchronous request ends in either onAuthFacebookSuccess or
 * onAuthFacebookError.
 */
package com.elroren.common.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class AuthFacebookUtility {
    interface IListener {
        fun onAuthFacebookSuccess(uid: String, email: String)
        fun onAuthFacebookError(ex: FacebookException)
    }

    companion object {
        private var TAG = "AuthFacebookUtility"
    }

    private var listener: IListener? = null

    fun login(fragment: Fragment, listener: IListener? = null) {
        this.listener = listener
        val callbackManager = CallbackManager.Factory.create()

        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                onLoginSuccess(result.accessToken)
            }

            // A cancelled login calls neither listener method.
            override fun onCancel() {
            }

            override fun onError(error: FacebookException) {
                this@AuthFacebookUtility.listener?.onAuthFacebookError(error)
            }
        })

        LoginManager.getInstance().logInWithReadPermissions(fragment, callbackManager, listOf("email"))
    }

    private fun onLoginSuccess(accessToken: AccessToken) {
        val request = GraphRequest.newMeRequest(accessToken) { obj, response ->
            if (obj == null || !obj.has("email") || !obj.has("id")) {
                listener?.onAuthFacebookError(FacebookException())
                return@newMeRequest
            }

            val uid = obj.getString("id") ?: ""
            val email = obj.getString("email") ?: ""

            listener?.onAuthFacebookSuccess(uid, email)
        }
        val parameters = Bundle()
        // Limits the Graph response to the two fields checked in the callback.
        parameters.putString("fields", "id,email")
        request.parameters = parameters
        request.executeAsync()
    }
}
