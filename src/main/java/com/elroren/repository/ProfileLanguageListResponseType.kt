/*
 * Captures CommonResponse<ArrayList<AppFetchLanguagePayload>> for Gson; the declared list type is
 * ArrayList, not List.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchLanguagePayload
import com.google.gson.reflect.TypeToken

class ProfileLanguageListResponseType :
    TypeToken<CommonResponse<ArrayList<AppFetchLanguagePayload>>>() {}
