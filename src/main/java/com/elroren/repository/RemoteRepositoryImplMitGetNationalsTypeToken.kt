/*
 * Captures CommonResponse<List<NationalPayload>> so Gson parses each list element into a typed
 * payload.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.NationalPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplMitGetNationalsTypeToken : TypeToken<CommonResponse<List<NationalPayload>>>()
