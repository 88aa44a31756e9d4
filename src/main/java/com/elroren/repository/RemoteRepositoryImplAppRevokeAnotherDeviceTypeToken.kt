/*
 * Preserves CommonResponse<DeviceCheckPayload> through erasure so Gson returns a typed payload
 * from the response.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.DeviceCheckPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppRevokeAnotherDeviceTypeToken : TypeToken<CommonResponse<DeviceCheckPayload>>()
