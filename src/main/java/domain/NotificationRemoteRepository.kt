/*
 * Declares seven suspend notification calls, covering the unread state, types and sub-types,
 * history, the user's settings, and the push token.
 */
package domain

import network.ApiResult
import com.elroren.model.payload.AppFetchNotificationHistoryPayload
import com.elroren.model.payload.AppFetchNotificationSubTypePayload
import com.elroren.model.payload.AppFetchNotificationTypePayload
import com.elroren.model.payload.AppFetchNotificationUnreadPayload
import com.elroren.model.payload.AppFetchUserNotificationPayload
import com.elroren.model.payload.AppSettingUserNotificationPayload
import com.elroren.model.payload.AppUpdateNotificationTokenPayload
import com.elroren.model.request.AppFetchNotificationHistoryRequest
import com.elroren.model.request.AppSettingUserNotificationRequest
import com.elroren.model.request.AppUpdateNotificationTokenRequest

/**
 * The calls NotificationRemoteRepositoryImpl makes to the app's GraphQL endpoint.
 */
interface NotificationRemoteRepository {
    /**
     * Has no parameters and returns one payload, not a list.
     */
    suspend fun appFetchNotificationUnRead(): ApiResult<AppFetchNotificationUnreadPayload>
    /**
     * Returns a list of types, and each type's id is the kind of value that
     * appFetchNotificationSubType takes.
     */
    suspend fun appFetchNotificationType(): ApiResult<List<AppFetchNotificationTypePayload>>
    /**
     * The request object shapes the history query.
     */
    suspend fun appFetchNotificationHistory(request: AppFetchNotificationHistoryRequest): ApiResult<AppFetchNotificationHistoryPayload>
    /**
     * Writes the user's settings and returns a payload rather than Unit.
     */
    suspend fun appSettingUserNotification(request: AppSettingUserNotificationRequest): ApiResult<AppSettingUserNotificationPayload>
    suspend fun appFetchUserNotification(): ApiResult<AppFetchUserNotificationPayload>
    /**
     * Sends the token inside the request object and returns a payload describing the result.
     */
    suspend fun appUpdateNotificationToken(request: AppUpdateNotificationTokenRequest): ApiResult<AppUpdateNotificationTokenPayload>
    /**
     * Takes one Int type id per call, so fetching sub-types for several types takes several calls.
     */
    suspend fun appFetchNotificationSubType(notificationTypeId: Int): ApiResult<List<AppFetchNotificationSubTypePayload>>
}
