/*
 * Fetches detail for one privilege by passing its id straight to RemoteRepository and returning
 * the repository's Result unchanged, with no checks or mapping.
 */
package com.elroren.usecase.privilege

import com.elroren.common.base.Result
import com.elroren.model.payload.AppFetchPrivilegeDetailPayload
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppFetchPrivilegeDetailUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository,
) {

    suspend operator fun invoke(privilegeId: String): Result<AppFetchPrivilegeDetailPayload> {
        return remoteRepository.appFetchPrivilegeDetail(privilegeId)
    }

}
