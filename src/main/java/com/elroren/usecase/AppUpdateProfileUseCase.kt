/*
 * Sends a profile update through RemoteRepository. The Result carries Unit, so a success reports
 * only that the call finished and returns no data.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.request.AppUpdateProfileRequest
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppUpdateProfileUseCase @Inject constructor(private val remoteRepository: RemoteRepository) :
    BaseUseCase<AppUpdateProfileRequest, Unit>() {

    /**
     * The request is passed through unchanged, and the repository's Result is returned directly.
     */
    override suspend fun execute(parameters: AppUpdateProfileRequest): Result<Unit> {
        return remoteRepository.appUpdateProfile(parameters)
    }

}
