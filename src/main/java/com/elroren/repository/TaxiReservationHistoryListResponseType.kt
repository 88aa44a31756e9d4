/*
 * Captures CommonResponse<List<AppFetchTaxiReservationHistoryPayload>> so Gson deserializes every
 * list element as that payload type.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchTaxiReservationHistoryPayload
import com.google.gson.reflect.TypeToken

class TaxiReservationHistoryListResponseType :
    TypeToken<CommonResponse<List<AppFetchTaxiReservationHistoryPayload>>>() {}
