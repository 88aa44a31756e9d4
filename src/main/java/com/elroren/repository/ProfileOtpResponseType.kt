/*
 * Gives Gson the CommonResponse<OTPPayload> type that generic erasure would otherwise hide.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.OTPPayload
import com.google.gson.reflect.TypeToken

class ProfileOtpResponseType : TypeToken<CommonResponse<OTPPayload>>()
