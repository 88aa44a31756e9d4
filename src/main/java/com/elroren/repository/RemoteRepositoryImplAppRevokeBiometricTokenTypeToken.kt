/*
 * Records CommonResponse<BiometricTokenStatusPayload> as a runtime type so Gson can build the
 * typed payload inside the envelope.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.BiometricTokenStatusPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppRevokeBiometricTokenTypeToken : TypeToken<CommonResponse<BiometricTokenStatusPayload>>()
