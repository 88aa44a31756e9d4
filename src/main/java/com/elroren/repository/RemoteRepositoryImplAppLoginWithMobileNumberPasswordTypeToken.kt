/*
 * Preserves CommonResponse<TokenPayload> through erasure so Gson can parse this response into
 * typed objects.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.TokenPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppLoginWithMobileNumberPasswordTypeToken : TypeToken<CommonResponse<TokenPayload>>()
