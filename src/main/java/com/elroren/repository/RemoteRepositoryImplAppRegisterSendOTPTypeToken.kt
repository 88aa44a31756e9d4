/*
 * TypeToken subclass carrying CommonResponse<OTPPayload> through erasure for Gson deserialization.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.OTPPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppRegisterSendOTPTypeToken : TypeToken<CommonResponse<OTPPayload>>()
