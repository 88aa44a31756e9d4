/*
 * Supplies CommonResponse<AppFetchNotificationUnreadPayload> as a Type, used by the repository
 * when parsing the unread status reply.
 */
package com.elroren.repository

import reflect.TypeHolder
import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchNotificationUnreadPayload

class UnreadTypeToken: TypeHolder<CommonResponse<AppFetchNotificationUnreadPayload>>() {}
