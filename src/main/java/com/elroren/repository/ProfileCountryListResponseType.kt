/*
 * Gives Gson the CommonResponse<List<CountryPayload>> type for deserializing a wrapped country
 * list.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.CountryPayload
import com.google.gson.reflect.TypeToken

class ProfileCountryListResponseType :
    TypeToken<CommonResponse<List<CountryPayload>>>() {}
