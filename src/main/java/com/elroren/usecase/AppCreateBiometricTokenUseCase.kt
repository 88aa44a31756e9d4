/*
 * Requests a biometric token from the remote repository for the given request and returns the
 * repository's Result without change.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.PayloadBiometricToken
import com.elroren.model.request.AppCreateBiometricTokenRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppCreateBiometricTokenUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<AppCreateBiometricTokenRequest, PayloadBiometricToken>() {

    /**
     * Nothing here stores the token, so only the caller that receives the payload holds on to it.
     */
    override suspend fun execute(parameters: AppCreateBiometricTokenRequest): Result<PayloadBiometricToken> {
        return remoteRepository.appCreateBiometricToken(parameters)
    }

}
