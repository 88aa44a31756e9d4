/*
 * Keeps CommonResponse<AppUpdateNotificationTokenPayload> available at runtime, so Gson
 * deserializes the payload into its typed class rather than a map.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppUpdateNotificationTokenPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppUpdateNotificationTokenTypeToken : TypeToken<CommonResponse<AppUpdateNotificationTokenPayload>>()
