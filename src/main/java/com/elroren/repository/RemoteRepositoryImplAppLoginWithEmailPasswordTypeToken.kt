/*
 * Supplies Gson with CommonResponse<TokenPayload>, so the inner payload is parsed as TokenPayload
 * despite erasure.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.TokenPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppLoginWithEmailPasswordTypeToken : TypeToken<CommonResponse<TokenPayload>>()
