/*
 * Sends an update of the user's banner to the remote repository and is called directly through
 * invoke.
 */
package com.elroren.usecase

import com.elroren.common.base.Result
import com.elroren.model.request.AppCoreUpdateUserBannerRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppCoreUpdateUserBannerUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) {
    /**
     * Success carries only Unit, so callers learn only whether the update went through.
     */
    suspend operator fun invoke(
        param: AppCoreUpdateUserBannerRequest
    ): Result<Unit> {
        return remoteRepository.appCoreUpdateUserBanner(param = param)
    }
}
