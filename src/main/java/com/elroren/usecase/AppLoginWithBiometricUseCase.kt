/*
 * Logs in with biometric data: execute passes the AppLoginWithBiometricRequest unchanged to
 * RemoteRepository.appLoginWithBiometric and returns a Result of LoginBiometricPayload, not the
 * TokenPayload the password and social logins return.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.LoginBiometricPayload
import com.elroren.model.request.AppLoginWithBiometricRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppLoginWithBiometricUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<AppLoginWithBiometricRequest, LoginBiometricPayload>() {

    override suspend fun execute(parameters: AppLoginWithBiometricRequest): Result<LoginBiometricPayload> {
        return remoteRepository.appLoginWithBiometric(parameters)
    }
}
