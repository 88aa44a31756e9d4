/*
 * Keeps CommonResponse<AppFetchOriginAirportPayload> available at runtime so Gson fills the
 * payload with that class.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchOriginAirportPayload
import com.google.gson.reflect.TypeToken

class TaxiOriginAirportResponseType :
    TypeToken<CommonResponse<AppFetchOriginAirportPayload>>() {}
