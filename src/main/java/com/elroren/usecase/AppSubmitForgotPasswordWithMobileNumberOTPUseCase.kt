/*
 * Submits a mobile-number OTP for the forgot-password flow through RemoteRepository. It takes the
 * same SubmitOTPRequest as the email variant and differs only in the repository method it calls.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.ChangePasswordPayload
import com.elroren.model.request.SubmitOTPRequest
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppSubmitForgotPasswordWithMobileNumberOTPUseCase @Inject constructor(private val remoteRepository: RemoteRepository) :
    BaseUseCase<SubmitOTPRequest, ChangePasswordPayload>() {

    /**
     * The request is not checked or changed here, and the repository's Result is returned as is.
     */
    override suspend fun execute(parameters: SubmitOTPRequest): Result<ChangePasswordPayload> {
        return remoteRepository.appSubmitForgotPasswordWithMobileNumberOTP(parameters)
    }
}
