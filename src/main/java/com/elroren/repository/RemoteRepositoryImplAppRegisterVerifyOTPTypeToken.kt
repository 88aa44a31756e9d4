/*
 * Supplies Gson with CommonResponse<VerifyOTPPayload>, so the payload is parsed into that class
 * instead of a map.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.VerifyOTPPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppRegisterVerifyOTPTypeToken : TypeToken<CommonResponse<VerifyOTPPayload>>()
