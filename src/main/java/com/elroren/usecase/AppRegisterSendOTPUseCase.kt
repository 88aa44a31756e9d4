/*
 * Sends a registration OTP: execute forwards the caller's AppRegisterSendOTPRequest to
 * RemoteRepository.appRegisterSendOTP and returns the Result of OTPPayload unchanged, with no
 * retry or throttling in this class.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.OTPPayload
import com.elroren.model.request.AppRegisterSendOTPRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppRegisterSendOTPUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
): BaseUseCase<AppRegisterSendOTPRequest, OTPPayload>() {

    override suspend fun execute(parameters: AppRegisterSendOTPRequest): Result<OTPPayload> {
        return remoteRepository.appRegisterSendOTP(parameters)
    }
}
