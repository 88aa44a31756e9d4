/*
 * Revokes a user token identified by a string: execute passes the string straight to
 * RemoteRepository.appRevokeUserToken, with no request object built here, and returns its
 * DeviceCheckPayload Result.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.DeviceCheckPayload
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppRevokeUserTokenUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<String, DeviceCheckPayload>() {

    override suspend fun execute(parameters: String): Result<DeviceCheckPayload> {
        return remoteRepository.appRevokeUserToken(parameters)
    }
}
