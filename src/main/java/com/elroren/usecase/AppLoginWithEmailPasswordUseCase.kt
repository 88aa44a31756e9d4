/*
 * Logs in with email and password: the caller builds the AppLoginWithEmailPasswordRequest, and
 * execute only forwards it to RemoteRepository.appLoginWithEmailPassword, returning the
 * TokenPayload Result without storing any token here.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.TokenPayload
import com.elroren.model.request.AppLoginWithEmailPasswordRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppLoginWithEmailPasswordUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
): BaseUseCase<AppLoginWithEmailPasswordRequest, TokenPayload>() {

    override suspend fun execute(parameters: AppLoginWithEmailPasswordRequest): Result<TokenPayload> {
        return remoteRepository.appLoginWithEmailPassword(parameters)
    }
}
