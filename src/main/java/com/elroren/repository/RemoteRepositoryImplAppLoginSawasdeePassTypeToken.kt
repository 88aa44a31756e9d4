/*
 * Captures CommonResponse<AppLoginSawasdeePassPayload> so Gson can build the payload inside the
 * response envelope, not a raw map.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppLoginSawasdeePassPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppLoginSawasdeePassTypeToken : TypeToken<CommonResponse<AppLoginSawasdeePassPayload>>()
