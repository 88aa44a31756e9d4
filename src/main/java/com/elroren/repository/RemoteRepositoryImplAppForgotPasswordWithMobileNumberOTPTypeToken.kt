/*
 * Gives Gson the full generic type CommonResponse<OTPPayload>, which type erasure would otherwise
 * hide when parsing.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.OTPPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppForgotPasswordWithMobileNumberOTPTypeToken : TypeToken<CommonResponse<OTPPayload>>()
