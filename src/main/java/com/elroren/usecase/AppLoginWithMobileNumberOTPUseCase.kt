/*
 * Requests a login OTP for a mobile number: execute takes a caller-built
 * AppLoginWithMobileNumberOTPRequest, forwards it to RemoteRepository.appLoginWithMobileNumberOTP
 * and returns its Result of OTPPayload, the same type the email OTP flows use.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.OTPPayload
import com.elroren.model.request.AppLoginWithMobileNumberOTPRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppLoginWithMobileNumberOTPUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
): BaseUseCase<AppLoginWithMobileNumberOTPRequest, OTPPayload>() {

    override suspend fun execute(parameters: AppLoginWithMobileNumberOTPRequest): Result<OTPPayload> {
        return remoteRepository.appLoginWithMobileNumberOTP(parameters)
    }
}
