/*
 * Sends a consent approval to RemoteRepository to update the consent profile. The class is a
 * BaseUseCase typed from ConsentApproveRequest to AppUpdateConsentProfileResponse.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppUpdateConsentProfileResponse
import com.elroren.model.request.ConsentApproveRequest
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppUpdateConsentProfileUseCase @Inject constructor(private val remoteRepository: RemoteRepository) :
    BaseUseCase<ConsentApproveRequest, AppUpdateConsentProfileResponse>() {

    /**
     * Forwards the request unchanged and returns the repository's Result without mapping or error
     * handling of its own.
     */
    override suspend fun execute(parameters: ConsentApproveRequest): Result<AppUpdateConsentProfileResponse> {
        return remoteRepository.appUpdateConsentProfile(parameters)
    }

}
