/*
 * Captures CommonResponse<List<AppGetAirportPayload>> as a runtime type so Gson can parse the list
 * elements.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppGetAirportPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppGetAirportTypeToken : TypeToken<CommonResponse<List<AppGetAirportPayload>>>()
