/*
 * Fetches the app banners that match the request from the remote repository and returns them as a
 * list inside the Result.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppFetchAppBannerPayload
import com.elroren.model.request.AppFetchAppBannerRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchAppBannerUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<AppFetchAppBannerRequest, List<AppFetchAppBannerPayload>>() {

    /**
     * The list is returned exactly as the repository gives it, with no filtering, sorting or check
     * for an empty list here.
     */
    override suspend fun execute(parameters: AppFetchAppBannerRequest): Result<List<AppFetchAppBannerPayload>> {
        return remoteRepository.appFetchAppBanner(parameters)
    }

}
