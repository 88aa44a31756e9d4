/*
 * Keeps the generic CommonResponse<LoginBiometricPayload> type readable by Gson at runtime through
 * this TypeToken subclass.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.LoginBiometricPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppLoginWithBiometricTypeToken : TypeToken<CommonResponse<LoginBiometricPayload>>()
