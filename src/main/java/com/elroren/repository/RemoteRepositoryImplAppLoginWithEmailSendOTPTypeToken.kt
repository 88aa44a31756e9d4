/*
 * TypeToken subclass that records CommonResponse<OTPPayload> as a runtime type for Gson parsing.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.OTPPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppLoginWithEmailSendOTPTypeToken : TypeToken<CommonResponse<OTPPayload>>()
