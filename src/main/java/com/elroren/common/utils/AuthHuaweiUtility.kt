/*
 * Signs a user in with a Huawei ID through an activity-result launcher and passes the union ID and
 * email to an IListener. login first registers the result callback, then builds sign-in parameters
 * that ask for uid, email and access token, and launches the service's sign-in intent. The
 * callback unregisters itself, parses the returned task, and reports success only when both values
 * are non-empty.
 */
package com.elroren.common.utils

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.api.client.Status

class AuthHuaweiUtility {
    interface IListener {
        fun onAuthHuaweiSuccess(uid: String, email: String)
        fun onAuthHuaweiError(ex: Exception)
    }

    companion object {
        private var TAG = "AuthHuaweiUtility"
        private const val REGIS_KEY_AUTH_HUAWEI_ID = "REGIS_KEY_AUTH_HUAWEI_ID"
    }

    /**
     * Null when login receives a null registry; the launch then starts nothing and no listener
     * method is called.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    fun login(activity: Activity, resultRegistry: ActivityResultRegistry?, listener: IListener? = null) {
        // The callback is registered again on every login under the same key. A task that is not
        // successful, such as a cancelled sign-in, reaches onAuthHuaweiError.
        resultLauncher = resultRegistry?.register(REGIS_KEY_AUTH_HUAWEI_ID, ActivityResultContracts.StartActivityForResult()) {
            resultLauncher?.unregister()
            val task = AccountAuthManager.parseAuthResultFromIntent(it.data)
            if (task.isSuccessful) {
                val authHuaweiId = task.result
                // The union ID, not the open ID, is what gets passed on as uid.
                val uid = authHuaweiId.unionId
                val email = authHuaweiId.email
                Log.d(TAG, "uid: $uid")
                Log.d(TAG, "email: $email")
                // A null or empty uid or email fails with a FAILURE status, so onAuthHuaweiSuccess
                // only ever gets two non-empty strings.
                if (uid.isNullOrEmpty() || email.isNullOrEmpty()) {
                    listener?.onAuthHuaweiError(ApiException(Status.FAILURE))
                    return@register
                }

                listener?.onAuthHuaweiSuccess(uid, email)
            } else {
                listener?.onAuthHuaweiError(task.exception ?: ApiException(Status.FAILURE))
            }
        }

        // Built after registration because the sign-in intent is launched through resultLauncher,
        // which must exist first.
        val options = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
            .setUid()
            .setEmail()
            .setAccessToken()
            .createParams()

        val service = AccountAuthManager.getService(activity, options)
        resultLauncher?.launch(service.signInIntent)
    }
}
