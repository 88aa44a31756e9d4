/*
 * Logs in with mobile number and password: the caller supplies the full
 * AppLoginWithMobileNumberPasswordRequest, execute passes it unchanged to
 * RemoteRepository.appLoginWithMobileNumberPassword, and the returned Result carries a
 * TokenPayload, as in the email password login.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.TokenPayload
import com.elroren.model.request.AppLoginWithMobileNumberPasswordRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppLoginWithMobileNumberPasswordUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
): BaseUseCase<AppLoginWithMobileNumberPasswordRequest, TokenPayload>() {

    override suspend fun execute(parameters: AppLoginWithMobileNumberPasswordRequest): Result<TokenPayload> {
        return remoteRepository.appLoginWithMobileNumberPassword(parameters)
    }
}
