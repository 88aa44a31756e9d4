/*
 * Revokes a session on another device: execute takes an AppCheckAnotherDeviceRequest and passes it
 * unchanged to RemoteRepository.appRevokeAnotherDevice, returning its Result of
 * DeviceCheckPayload, the same payload type AppRevokeUserTokenUseCase returns.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.DeviceCheckPayload
import com.elroren.model.request.AppCheckAnotherDeviceRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppRevokeAnotherDeviceUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<AppCheckAnotherDeviceRequest, DeviceCheckPayload>() {

    override suspend fun execute(parameters: AppCheckAnotherDeviceRequest): Result<DeviceCheckPayload> {
        return remoteRepository.appRevokeAnotherDevice(parameters)
    }
}
