/*
 * Supplies, through its type property, CommonResponse<AppSettingUserNotificationPayload> for Gson
 * to parse notification setting mutation replies.
 */
package com.elroren.repository

import reflect.TypeHolder
import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppSettingUserNotificationPayload

class SettingTypeToken: TypeHolder<CommonResponse<AppSettingUserNotificationPayload>>() {}
