/*
 * Gives Gson the CommonResponse<AppTaxiCancelPayload> type that generic erasure would otherwise
 * lose.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppTaxiCancelPayload
import com.google.gson.reflect.TypeToken

class TaxiCancelResponseType :
    TypeToken<CommonResponse<AppTaxiCancelPayload>>() {}
