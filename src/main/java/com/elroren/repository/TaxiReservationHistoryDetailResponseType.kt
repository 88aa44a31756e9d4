/*
 * Gives Gson the full CommonResponse<AppFetchTaxiReservationHistoryDetailPayload> type, which
 * generic erasure would otherwise hide from it.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchTaxiReservationHistoryDetailPayload
import com.google.gson.reflect.TypeToken

class TaxiReservationHistoryDetailResponseType :
    TypeToken<CommonResponse<AppFetchTaxiReservationHistoryDetailPayload>>() {}
