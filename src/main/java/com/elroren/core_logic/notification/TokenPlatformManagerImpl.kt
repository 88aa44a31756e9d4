/*
 * Gets and deletes the push token through Firebase Messaging or Huawei HMS, according to the push
 * type from DeviceUtility. FCM tasks are awaited, and HMS calls run on the IO dispatcher.
 */
package com.elroren.core_logic.notification

import push.TokenPlatformManager
import android.content.Context
import com.elroren.common.notification.PushType
import com.elroren.common.utils.DeviceUtility
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.aaid.HmsInstanceId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class TokenPlatformManagerImpl(
	val context: Context,
) : TokenPlatformManager {


	override suspend fun getToken2(): String {
		return when (getPushType()) {
			PushType.FCM -> {
				try {
					// Any FCM failure gives an empty string, while HMS exceptions are not caught.
					FirebaseMessaging.getInstance().token.await()
				} catch (e: Exception) {
					""
				}
			}

			PushType.HMS -> {
				val token = withContext(Dispatchers.IO) {
					HmsInstanceId.getInstance(context)
						.getToken(
							context.packageName,
							"HCM",
						)
				}
				// Returns from getToken2 directly.
				return token
			}

			else -> ""
		}

	}


	override suspend fun deleteToken2() {
		when (getPushType()) {
			PushType.FCM -> {
				FirebaseMessaging.getInstance().deleteToken().await()
			}

			PushType.HMS -> {
				withContext(Dispatchers.IO) {
					HmsInstanceId.getInstance(context).deleteToken(
						context.packageName,
						"HCM",
					)
				}
			}

			else -> {}
		}
	}

	override fun getPushType(): PushType? {
		// FCM is passed as the second argument; a null result makes getToken2 return an empty
		// string and deleteToken2 do nothing.
		return DeviceUtility.getNotificationType(context, PushType.FCM)
	}
}
