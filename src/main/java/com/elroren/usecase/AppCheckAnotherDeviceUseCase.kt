/*
 * Asks the remote repository whether another device applies for the request and hands back its
 * Result as it is, with no caching or mapping.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.DeviceCheckPayload
import com.elroren.model.request.AppCheckAnotherDeviceRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppCheckAnotherDeviceUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<AppCheckAnotherDeviceRequest, DeviceCheckPayload>() {

    /**
     * Passes the request through unchanged; any failure arrives as the Result the repository
     * builds, since nothing here catches or wraps it.
     */
    override suspend fun execute(parameters: AppCheckAnotherDeviceRequest): Result<DeviceCheckPayload> {
        return remoteRepository.appCheckAnotherDevice(parameters)
    }

}
