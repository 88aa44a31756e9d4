/*
 * Submits an email OTP for the forgot-password flow through RemoteRepository. The class is a
 * BaseUseCase typed from SubmitOTPRequest to ChangePasswordPayload.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.ChangePasswordPayload
import com.elroren.model.request.SubmitOTPRequest
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppSubmitForgotPasswordWithEmailOTPUseCase @Inject constructor(private val remoteRepository: RemoteRepository) :
    BaseUseCase<SubmitOTPRequest, ChangePasswordPayload>() {

    /**
     * Forwards the request unchanged, so success or failure comes straight from the repository's
     * Result, with no validation added here.
     */
    override suspend fun execute(parameters: SubmitOTPRequest): Result<ChangePasswordPayload> {
        return remoteRepository.appSubmitForgotPasswordWithEmailOTP(parameters)
    }
}
