/*
 * Captures CommonResponse<List<AppFetchTaxiCancelReasonPayload>> so Gson deserializes each element
 * as that payload type.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchTaxiCancelReasonPayload
import com.google.gson.reflect.TypeToken

class TaxiCancelReasonListResponseType :
    TypeToken<CommonResponse<List<AppFetchTaxiCancelReasonPayload>>>() {}
