/*
 * Fetches the recommended content list from the remote repository; success or error comes straight
 * from the repository's Result, which is returned unchanged, and the Unit parameter means no
 * input.
 */
package com.elroren.usecase.home

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.response.AppFetchContentRecommendPayload
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchContentRecommendUseCase @Inject constructor(
    private val repository: RemoteRepository
) : BaseUseCase<Unit, List<AppFetchContentRecommendPayload>>() {

    override suspend fun execute(parameters: Unit): Result<List<AppFetchContentRecommendPayload>> {
        return repository.appFetchContentRecommend()
    }
}
