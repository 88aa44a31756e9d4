/*
 * Captures CommonResponse<List<AppCoreFetchConsentV2Payload>> as a runtime type, so Gson builds
 * typed list elements, not maps.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppCoreFetchConsentV2Payload
import com.google.gson.reflect.TypeToken

class ProfileConsentV2ListResponseType :
    TypeToken<CommonResponse<List<AppCoreFetchConsentV2Payload>>>() {}
