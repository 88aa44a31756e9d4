package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchNotificationHistoryPayload

/**
 * Holds the generic Type for parsing the history response envelope with Gson.
 */
class NotificationHistoryTypeToken: Wc.a_2<CommonResponse<AppFetchNotificationHistoryPayload>>() {}
