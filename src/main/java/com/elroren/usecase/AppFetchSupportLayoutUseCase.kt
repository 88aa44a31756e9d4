/*
 * Fetches the support layout entries: execute takes Unit, calls
 * RemoteRepository.appFetchSupportLayout and returns that Result of a payload list as is, with no
 * caching, so each call reaches the repository.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppFetchSupportLayoutPayload
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchSupportLayoutUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
): BaseUseCase<Unit, List<AppFetchSupportLayoutPayload>>() {

    override suspend fun execute(parameters: Unit): Result<List<AppFetchSupportLayoutPayload>> {
        return remoteRepository.appFetchSupportLayout()
    }
}
