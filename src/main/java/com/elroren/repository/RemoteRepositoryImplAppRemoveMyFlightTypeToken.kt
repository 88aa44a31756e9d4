/*
 * Captures CommonResponse<AppRemoveMyFlightPayload> as a runtime generic type that Gson can use
 * for typed parsing.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppRemoveMyFlightPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppRemoveMyFlightTypeToken : TypeToken<CommonResponse<AppRemoveMyFlightPayload>>()
