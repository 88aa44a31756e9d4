/*
 * Captures CommonResponse<AppTaxiRequestPayload> at runtime so Gson can deserialize the typed
 * payload.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppTaxiRequestPayload
import com.google.gson.reflect.TypeToken

class TaxiRequestResponseType : TypeToken<CommonResponse<AppTaxiRequestPayload>>()
