/*
 * Records CommonResponse<AppUserGenerateCustomerTokenPayload> as a runtime generic type, so Gson
 * can parse the payload into that class despite erasure.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppUserGenerateCustomerTokenPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppUserGenerateCustomerTokenTypeToken : TypeToken<CommonResponse<AppUserGenerateCustomerTokenPayload>>()
