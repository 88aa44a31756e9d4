/*
 * Fetches and deletes this device's push token from Firebase or Huawei messaging. The provider is
 * chosen afresh on every call from DeviceUtility, with FCM as the fallback. The FCM token is
 * awaited from its Task, while the Huawei calls run inside withContext on the IO dispatcher.
 */
package com.elroren.common.notification

import android.content.Context
import com.elroren.common.utils.DeviceUtility
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.aaid.HmsInstanceId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

class TokenPlatformManagerImpl(private val context: Context) : PlatformManager {

    override fun notificationType(): PushType {
        // A null result from DeviceUtility also falls back to FCM.
        return DeviceUtility.getNotificationType(context, PushType.FCM) ?: PushType.FCM
    }

    override suspend fun token(): String {
        return when (notificationType()) {
            PushType.FCM -> FirebaseMessaging.getInstance().token.await()
            PushType.HMS -> {
                // The HMS token call is synchronous, so it is kept off the caller's thread.
                withContext(Dispatchers.IO) {
                    HmsInstanceId.getInstance(context).getToken(context.packageName, HMS_TOKEN_SCOPE)
                }
            }
            else -> ""
        }
    }

    override suspend fun deleteToken() {
        when (notificationType()) {
            PushType.FCM -> {
                FirebaseMessaging.getInstance().deleteToken()
            }
            PushType.HMS -> {
                withContext(Dispatchers.IO) {
                    HmsInstanceId.getInstance(context).deleteToken(context.packageName, HMS_TOKEN_SCOPE)
                }
            }
        }
    }

    companion object {
        /**
         * Scope passed with the package name to both HMS token calls.
         */
        private const val HMS_TOKEN_SCOPE = "HCM"
    }
}
