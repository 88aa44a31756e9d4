/*
 * Lets Gson deserialize into CommonResponse<GenerateFirebaseCustomTokenPayload> by preserving the
 * type argument through subclassing the TypeToken.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.GenerateFirebaseCustomTokenPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplGenerateFirebaseCustomTokenTypeToken : TypeToken<CommonResponse<GenerateFirebaseCustomTokenPayload>>()
