/*
 * Keeps CommonResponse<List<ConsentProfilePayload>> available at runtime so Gson deserializes each
 * list element as ConsentProfilePayload.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.ConsentProfilePayload
import com.google.gson.reflect.TypeToken

class ProfileConsentProfileListResponseType :
    TypeToken<CommonResponse<List<ConsentProfilePayload>>>() {}
