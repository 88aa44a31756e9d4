/*
 * Push provider contract: reports its type, then fetches or deletes that provider's token.
 */
package com.elroren.common.notification

interface PlatformManager {
    fun notificationType(): PushType

    suspend fun token(): String

    suspend fun deleteToken()
}
