/*
 * Loads the landing layout from the remote repository; unlike the BaseUseCase classes, it is
 * called directly as a function through invoke.
 */
package com.elroren.usecase

import com.elroren.common.base.Result
import com.elroren.model.payload.AppCoreFetchLandingLayoutPayload
import com.elroren.model.request.AppCoreFetchLandingLayoutRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppCoreFetchLandingLayoutUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) {
    /**
     * Forwards the request by the named argument param and returns the repository's Result
     * untouched.
     */
    suspend operator fun invoke(
        param: AppCoreFetchLandingLayoutRequest
    ): Result<AppCoreFetchLandingLayoutPayload> {
        return remoteRepository.appCoreFetchLandingLayout(param = param)
    }
}
