/*
 * Supplies Gson with CommonResponse<ChangePasswordPayload> so the inner payload is parsed as that
 * class despite erasure.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.ChangePasswordPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppSubmitForgotPasswordWithEmailOTPTypeToken : TypeToken<CommonResponse<ChangePasswordPayload>>()
