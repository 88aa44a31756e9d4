/*
 * Gives the repository the Type for CommonResponse<AppFetchNotificationHistoryPayload>, read
 * through type when Gson parses history replies.
 */
package com.elroren.repository

import reflect.TypeHolder
import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchNotificationHistoryPayload

class NotificationHistoryTypeToken: TypeHolder<CommonResponse<AppFetchNotificationHistoryPayload>>() {}
