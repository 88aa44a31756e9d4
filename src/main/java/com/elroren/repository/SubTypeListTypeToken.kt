/*
 * Supplies CommonResponse<List<AppFetchNotificationSubTypePayload>> as a Type so Gson parses
 * subtype replies into a list payload.
 */
package com.elroren.repository

import reflect.TypeHolder
import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchNotificationSubTypePayload

class SubTypeListTypeToken: TypeHolder<CommonResponse<List<AppFetchNotificationSubTypePayload>>>() {}
