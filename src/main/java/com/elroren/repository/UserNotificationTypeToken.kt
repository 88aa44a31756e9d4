/*
 * Supplies CommonResponse<AppFetchUserNotificationPayload> as a Type for Gson when parsing the
 * notification settings reply.
 */
package com.elroren.repository

import reflect.TypeHolder
import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchUserNotificationPayload

class UserNotificationTypeToken: TypeHolder<CommonResponse<AppFetchUserNotificationPayload>>() {}
