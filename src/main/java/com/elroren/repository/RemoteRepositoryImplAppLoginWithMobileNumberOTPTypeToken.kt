/*
 * Records CommonResponse<OTPPayload> for Gson, so the OTP payload is typed rather than an untyped
 * map.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.OTPPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppLoginWithMobileNumberOTPTypeToken : TypeToken<CommonResponse<OTPPayload>>()
