/*
 * Gives Gson the full CommonResponse<List<AppFetchConsentPayload>> type, which generic erasure
 * would otherwise lose.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchConsentPayload
import com.google.gson.reflect.TypeToken

class ProfileConsentListResponseType :
    TypeToken<CommonResponse<List<AppFetchConsentPayload>>>() {}
