/*
 * Requests a forgot-password OTP by email: callers pass only the email string, and execute builds
 * the request body itself.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.OTPPayload
import com.elroren.model.request.AppForgotPasswordWithEmailOTPRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppForgotPasswordWithEmailOTPUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
): BaseUseCase<String, OTPPayload>() {

    override suspend fun execute(parameters: String): Result<OTPPayload> {
        // AppForgotPasswordWithEmailOTPRequest takes the string as its one argument; nothing here
        // validates or trims it, so an empty string is passed on as is.
        return remoteRepository.appForgotPasswordWithEmailOTP(
            AppForgotPasswordWithEmailOTPRequest(parameters)
        )
    }
}
