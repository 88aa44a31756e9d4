/*
 * Lets Gson parse responses into CommonResponse<AppTaxiCancelPayload> by keeping the type argument
 * available at runtime.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppTaxiCancelPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppTaxiCancelTypeToken : TypeToken<CommonResponse<AppTaxiCancelPayload>>()
