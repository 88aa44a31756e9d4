/*
 * Asks for a login OTP sent to an email address, taking just the address string as input.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.OTPPayload
import com.elroren.model.request.AppLoginWithEmailSendOTPRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppLoginWithEmailSendOTPUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
): BaseUseCase<String, OTPPayload>() {

    override suspend fun execute(parameters: String): Result<OTPPayload> {
        // The string is wrapped as the sole argument of AppLoginWithEmailSendOTPRequest, and the
        // OTPPayload Result comes back from the repository unchanged.
        return remoteRepository.appLoginWithEmailSendOTP(
            AppLoginWithEmailSendOTPRequest(parameters)
        )
    }
}
