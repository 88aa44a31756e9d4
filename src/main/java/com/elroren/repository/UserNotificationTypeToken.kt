package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchUserNotificationPayload

/**
 * Holds the generic Type for parsing the user notification settings envelope.
 */
class UserNotificationTypeToken: Wc.a_2<CommonResponse<AppFetchUserNotificationPayload>>() {}
