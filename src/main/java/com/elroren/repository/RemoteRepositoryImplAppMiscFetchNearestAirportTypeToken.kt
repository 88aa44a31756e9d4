/*
 * Lets Gson deserialize into CommonResponse<AppMiscFetchNearestAirportPayload> by keeping the type
 * argument available at runtime through subclassing.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppMiscFetchNearestAirportPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppMiscFetchNearestAirportTypeToken : TypeToken<CommonResponse<AppMiscFetchNearestAirportPayload>>()
