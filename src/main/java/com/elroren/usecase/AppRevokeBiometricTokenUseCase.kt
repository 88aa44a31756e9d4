/*
 * Revokes a biometric token: execute forwards the caller's AppRevokeBiometricTokenRequest to
 * RemoteRepository.appRevokeBiometricToken and returns a Result of BiometricTokenStatusPayload;
 * this class clears nothing locally, such as a stored token.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.BiometricTokenStatusPayload
import com.elroren.model.request.AppRevokeBiometricTokenRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppRevokeBiometricTokenUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
): BaseUseCase<AppRevokeBiometricTokenRequest, BiometricTokenStatusPayload>() {

    override suspend fun execute(parameters: AppRevokeBiometricTokenRequest): Result<BiometricTokenStatusPayload> {
        return remoteRepository.appRevokeBiometricToken(parameters)
    }

}
