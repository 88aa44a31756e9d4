/*
 * Fetches the highlighted content list from the remote repository and returns the repository's
 * Result without change; this use case adds no mapping, caching or error handling of its own.
 */
package com.elroren.usecase.home

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.response.AppFetchContentHighlightPayload
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchContentHighlightUseCase @Inject constructor(
    private val repository: RemoteRepository,
) : BaseUseCase<Unit, List<AppFetchContentHighlightPayload>>() {

    override suspend fun execute(parameters: Unit): Result<List<AppFetchContentHighlightPayload>> {
        return repository.appFetchContentHighlight()
    }
}
