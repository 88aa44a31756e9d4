/*
 * Keeps CommonResponse<List<AppFetchTranslatePayload>> at runtime so Gson builds typed list
 * elements, not maps.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchTranslatePayload
import com.google.gson.reflect.TypeToken

class ProfileTranslateListResponseType :
    TypeToken<CommonResponse<List<AppFetchTranslatePayload>>>() {}
