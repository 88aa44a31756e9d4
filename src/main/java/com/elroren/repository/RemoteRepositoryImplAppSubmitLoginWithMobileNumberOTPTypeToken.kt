/*
 * TypeToken subclass recording CommonResponse<TokenPayload> as a runtime generic type for Gson
 * parsing.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.TokenPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppSubmitLoginWithMobileNumberOTPTypeToken : TypeToken<CommonResponse<TokenPayload>>()
