/*
 * Captures CommonResponse<Unit> for Gson, because this response carries no typed payload.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.google.gson.reflect.TypeToken

import kotlin.Unit

class RemoteRepositoryImplAppSetAccountPasswordTypeToken : TypeToken<CommonResponse<Unit>>()
