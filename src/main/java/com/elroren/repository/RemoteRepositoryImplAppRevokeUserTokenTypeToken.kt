/*
 * Gives Gson CommonResponse<DeviceCheckPayload>, the same envelope and payload pairing as the
 * revoke-another-device token.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.DeviceCheckPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppRevokeUserTokenTypeToken : TypeToken<CommonResponse<DeviceCheckPayload>>()
