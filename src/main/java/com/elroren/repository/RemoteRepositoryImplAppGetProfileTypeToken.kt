/*
 * Subclassing TypeToken keeps CommonResponse<ProfilePayload> available at runtime for Gson
 * deserialization of the envelope.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.ProfilePayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppGetProfileTypeToken : TypeToken<CommonResponse<ProfilePayload>>()
