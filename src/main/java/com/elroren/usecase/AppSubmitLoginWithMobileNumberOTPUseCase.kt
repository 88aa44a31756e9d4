/*
 * Submits a mobile-number OTP login through RemoteRepository. It mirrors the email login use case,
 * differing only in its request type and the repository method it calls.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.TokenPayload
import com.elroren.model.request.AppSubmitLoginWithMobileNumberOTPRequest
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppSubmitLoginWithMobileNumberOTPUseCase @Inject constructor(private val remoteRepository: RemoteRepository) :
    BaseUseCase<AppSubmitLoginWithMobileNumberOTPRequest, TokenPayload>() {

    /**
     * The request goes through unchanged, and the repository's Result, including any failure, is
     * returned as is.
     */
    override suspend fun execute(parameters: AppSubmitLoginWithMobileNumberOTPRequest): Result<TokenPayload> {
        return remoteRepository.appSubmitLoginWithMobileNumberOTP(parameters)
    }

}
