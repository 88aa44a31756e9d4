/*
 * Gives Gson the CommonResponse<AppFetchMyTaxiReservationPayload> type so the wrapped payload is
 * deserialized with its declared class.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchMyTaxiReservationPayload
import com.google.gson.reflect.TypeToken

class TaxiMyReservationResponseType :
    TypeToken<CommonResponse<AppFetchMyTaxiReservationPayload>>() {}
