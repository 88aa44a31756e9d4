/*
 * Keeps CommonResponse<AppPrivilegeRedeemPayload> available at runtime, so Gson produces a typed
 * payload inside the envelope.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppPrivilegeRedeemPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppPrivilegeRedeemTypeToken : TypeToken<CommonResponse<AppPrivilegeRedeemPayload>>()
