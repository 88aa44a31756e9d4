/*
 * Captures CommonResponse<ProfilePayload> at runtime so Gson can fill in the typed payload.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.ProfilePayload
import com.google.gson.reflect.TypeToken

class ProfileResponseType : TypeToken<CommonResponse<ProfilePayload>>() {}
