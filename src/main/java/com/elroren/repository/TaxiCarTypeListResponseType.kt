/*
 * Keeps CommonResponse<List<AppFetchTaxiCarTypePayload>> at runtime so Gson builds typed list
 * elements.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchTaxiCarTypePayload
import com.google.gson.reflect.TypeToken

class TaxiCarTypeListResponseType :
    TypeToken<CommonResponse<List<AppFetchTaxiCarTypePayload>>>()
