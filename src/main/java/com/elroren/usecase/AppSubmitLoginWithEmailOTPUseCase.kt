/*
 * Submits an email OTP login through RemoteRepository. The class is a BaseUseCase that maps
 * AppSubmitLoginWithEmailOTPRequest to a TokenPayload Result.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.TokenPayload
import com.elroren.model.request.AppSubmitLoginWithEmailOTPRequest
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppSubmitLoginWithEmailOTPUseCase @Inject constructor(private val remoteRepository: RemoteRepository) :
    BaseUseCase<AppSubmitLoginWithEmailOTPRequest, TokenPayload>() {

    /**
     * Forwards the request unchanged and returns the repository's Result directly. Any token
     * payload is not stored or inspected here.
     */
    override suspend fun execute(parameters: AppSubmitLoginWithEmailOTPRequest): Result<TokenPayload> {
        return remoteRepository.appSubmitLoginWithEmailOTP(parameters)
    }

}
