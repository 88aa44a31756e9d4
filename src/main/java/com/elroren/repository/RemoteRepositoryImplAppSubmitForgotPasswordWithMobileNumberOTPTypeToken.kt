/*
 * Captures CommonResponse<ChangePasswordPayload>, the same pairing used for the email OTP variant,
 * so Gson can parse the payload with its type.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.ChangePasswordPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppSubmitForgotPasswordWithMobileNumberOTPTypeToken : TypeToken<CommonResponse<ChangePasswordPayload>>()
