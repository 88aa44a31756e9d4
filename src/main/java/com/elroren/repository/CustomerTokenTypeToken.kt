/*
 * Fixes the generic type CommonResponse<AppUserGenerateCustomerTokenPayload> in a class, whose
 * type GameRemoteRepositoryImpl hands to Gson.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppUserGenerateCustomerTokenPayload
import reflect.TypeHolder

class CustomerTokenTypeToken : TypeHolder<CommonResponse<AppUserGenerateCustomerTokenPayload>>()
