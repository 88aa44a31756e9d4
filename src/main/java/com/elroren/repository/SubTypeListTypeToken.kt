package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchNotificationSubTypePayload

/**
 * Holds the generic Type for parsing the sub-type list envelope with Gson.
 */
class SubTypeListTypeToken: Wc.a_2<CommonResponse<List<AppFetchNotificationSubTypePayload>>>() {}
