/*
 * Preserves CommonResponse<TokenPayload> through erasure, so Gson parses the payload as
 * TokenPayload here.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.TokenPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppSubmitLoginWithEmailOTPTypeToken : TypeToken<CommonResponse<TokenPayload>>()
