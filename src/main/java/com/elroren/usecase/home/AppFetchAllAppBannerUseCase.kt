/*
 * Fetches all app banners from the remote repository as one payload and passes the repository's
 * Result through unchanged; the Unit parameter carries no input.
 */
package com.elroren.usecase.home

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AllBannerPayload
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchAllAppBannerUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<Unit, AllBannerPayload>() {
    override suspend fun execute(parameters: Unit): Result<AllBannerPayload> {
        return remoteRepository.appFetchAllAppBanner()
    }
}
