/*
 * Fetches the privilege list from the remote repository; the use case takes Unit and returns the
 * list inside a Result.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppFetchPrivilegePayload
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchPrivilegeUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<Unit, List<AppFetchPrivilegePayload>>() {

    /**
     * The input is ignored, and the repository's result passes through unchanged.
     */
    override suspend fun execute(parameters: Unit): Result<List<AppFetchPrivilegePayload>> {
        return remoteRepository.appFetchPrivilege()
    }

}
