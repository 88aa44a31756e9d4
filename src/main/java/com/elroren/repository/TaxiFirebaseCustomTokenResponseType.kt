/*
 * Captures CommonResponse<GenerateFirebaseCustomTokenPayload> as a runtime type so Gson can
 * deserialize the wrapped payload.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.GenerateFirebaseCustomTokenPayload
import com.google.gson.reflect.TypeToken

class TaxiFirebaseCustomTokenResponseType :
    TypeToken<CommonResponse<GenerateFirebaseCustomTokenPayload>>() {}
