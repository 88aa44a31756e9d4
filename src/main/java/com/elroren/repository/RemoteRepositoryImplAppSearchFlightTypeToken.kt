/*
 * Captures CommonResponse<List<AppSearchFlightPayload>> so Gson parses each list element as
 * AppSearchFlightPayload rather than a map.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppSearchFlightPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppSearchFlightTypeToken : TypeToken<CommonResponse<List<AppSearchFlightPayload>>>()
