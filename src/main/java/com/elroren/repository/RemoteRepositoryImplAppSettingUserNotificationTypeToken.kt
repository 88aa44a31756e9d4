/*
 * Keeps CommonResponse<AppSettingUserNotificationPayload> readable at runtime so Gson can produce
 * a typed payload through this TypeToken subclass.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppSettingUserNotificationPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppSettingUserNotificationTypeToken : TypeToken<CommonResponse<AppSettingUserNotificationPayload>>()
