/*
 * Gives Gson the parameterized CommonResponse<TokenPayload> type that a plain class reference
 * cannot carry.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.TokenPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppLoginWithSocialTypeToken : TypeToken<CommonResponse<TokenPayload>>()
