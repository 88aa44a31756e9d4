/*
 * Gives Gson the full CommonResponse<AppTaxiRequestPayload> type, which erasure would otherwise
 * hide at runtime.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppTaxiRequestPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppTaxiRequestTypeToken : TypeToken<CommonResponse<AppTaxiRequestPayload>>()
