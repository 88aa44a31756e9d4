/*
 * Subclassing TypeToken keeps CommonResponse<AppContentPayload> available at runtime, so Gson can
 * deserialize it.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.response.AppContentPayload
import com.google.gson.reflect.TypeToken

class ProfileAppContentResponseType : TypeToken<CommonResponse<AppContentPayload>>() {}
