package push

import com.elroren.common.notification.PushType

/**
 * The push token of whichever push service backs the device (FCM or HMS).
 */
interface TokenPlatformManager {
    suspend fun getToken2(): String

    suspend fun deleteToken2()

    fun getPushType(): PushType?
}
