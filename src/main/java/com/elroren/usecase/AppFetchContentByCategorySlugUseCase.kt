/*
 * Fetches content for a category slug from the remote repository and returns the single content
 * payload inside its Result.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.request.AppFetchContentByCategorySlugRequest
import com.elroren.model.response.AppContentPayload
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchContentByCategorySlugUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<AppFetchContentByCategorySlugRequest, AppContentPayload>() {

    /**
     * The slug in the request is not checked here, and the payload, typed from the response
     * package, comes back exactly as the repository returns it.
     */
    override suspend fun execute(parameters: AppFetchContentByCategorySlugRequest): Result<AppContentPayload> {
        return remoteRepository.appFetchContentByCategorySlug(parameters)
    }

}
