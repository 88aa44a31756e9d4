/*
 * Verifies a registration OTP: execute passes the AppRegisterVerifyOTPRequest to
 * RemoteRepository.appRegisterVerifyOTP and returns a Result of VerifyOTPPayload, a different
 * payload type from the OTPPayload the send step returns.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.VerifyOTPPayload
import com.elroren.model.request.AppRegisterVerifyOTPRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppRegisterVerifyOTPUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
): BaseUseCase<AppRegisterVerifyOTPRequest, VerifyOTPPayload>() {

    override suspend fun execute(parameters: AppRegisterVerifyOTPRequest): Result<VerifyOTPPayload> {
        return remoteRepository.appRegisterVerifyOTP(parameters)
    }
}
