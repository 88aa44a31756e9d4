/*
 * Logs in with a social account: execute forwards the caller's AppLoginWithSocialRequest straight
 * to RemoteRepository.appLoginWithSocial and returns its Result of TokenPayload, the same payload
 * type the password logins return.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.TokenPayload
import com.elroren.model.request.AppLoginWithSocialRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppLoginSocialUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<AppLoginWithSocialRequest, TokenPayload>() {

    override suspend fun execute(parameters: AppLoginWithSocialRequest): Result<TokenPayload> {
        return remoteRepository.appLoginWithSocial(parameters)
    }
}
