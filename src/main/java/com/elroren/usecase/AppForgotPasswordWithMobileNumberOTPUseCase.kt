/*
 * Requests a forgot-password OTP by mobile number; unlike the email variant, which builds its
 * request from a string, execute takes a ready AppForgotPasswordWithMobileNumberRequest from the
 * caller and forwards it unchanged to RemoteRepository.appForgotPasswordWithMobileNumberOTP.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.OTPPayload
import com.elroren.model.request.AppForgotPasswordWithMobileNumberRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppForgotPasswordWithMobileNumberOTPUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
): BaseUseCase<AppForgotPasswordWithMobileNumberRequest, OTPPayload>() {

    override suspend fun execute(parameters: AppForgotPasswordWithMobileNumberRequest): Result<OTPPayload> {
        return remoteRepository.appForgotPasswordWithMobileNumberOTP(parameters)
    }
}
