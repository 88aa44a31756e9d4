/*
 * Supplies CommonResponse<List<AppFetchNotificationTypePayload>> as a Type so Gson parses
 * notification type replies into a list.
 */
package com.elroren.repository

import reflect.TypeHolder
import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchNotificationTypePayload

class TypeListTypeToken: TypeHolder<CommonResponse<List<AppFetchNotificationTypePayload>>>() {}
