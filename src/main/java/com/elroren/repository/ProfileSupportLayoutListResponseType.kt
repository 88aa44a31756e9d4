/*
 * Gives Gson CommonResponse<List<AppFetchSupportLayoutPayload>> so each list element is
 * deserialized as that payload.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchSupportLayoutPayload
import com.google.gson.reflect.TypeToken

class ProfileSupportLayoutListResponseType :
    TypeToken<CommonResponse<List<AppFetchSupportLayoutPayload>>>() {}
